// Part of the stand-in for the app's API server: the site's own data (schools, ads, prizes, texts, settings) read from stubs/server/data.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubserver.ApiServer.Rec;

/** Plain UTF-8 files: `#` starts a comment line; list files have one entry a line. */
class Data {
    final Map<String, List<String>> schools = new LinkedHashMap<>(); // schools.txt: city=School A,School B
    final List<Rec> ads = new ArrayList<>();                         // ads.txt: city|kind|image|title
    final List<Rec> prizes = new ArrayList<>();                      // prizes.txt: city|name|points|image
    final Map<String, String> settings = new HashMap<>();            // settings.txt: key=value
    final List<String> jokes;                                        // jokes.txt: one joke a line
    final String help;                                               // help.txt: the whole text
    final String rules;                                              // rules.txt: the whole text, {key} = a setting

    Data(Path dir) {
        for (String l : lines(dir, "settings.txt")) {
            int eq = l.indexOf('=');
            settings.put(l.substring(0, eq).trim(), l.substring(eq + 1).trim());
        }
        for (String l : lines(dir, "schools.txt")) {
            int eq = l.indexOf('=');
            List<String> names = new ArrayList<>();
            for (String n : l.substring(eq + 1).split(",")) if (!n.trim().isEmpty()) names.add(n.trim());
            schools.put(l.substring(0, eq).trim(), names);
        }
        for (String l : lines(dir, "ads.txt")) {
            String[] f = l.split("\\|");
            ads.add(new Rec().with("id", String.valueOf(ads.size() + 1), "city", f[0].trim(), "kind", f[1].trim(),
                    "image", f[2].trim(), "title", f[3].trim()));
        }
        for (String l : lines(dir, "prizes.txt")) {
            String[] f = l.split("\\|");
            prizes.add(new Rec().with("id", String.valueOf(prizes.size() + 1), "city", f[0].trim(), "goods_name", f[1].trim(),
                    "needs_point", f[2].trim(), "image", f[3].trim()));
        }
        jokes = lines(dir, "jokes.txt");
        help = String.join("\n", lines(dir, "help.txt"));
        String r = String.join("\n", lines(dir, "rules.txt"));
        for (Map.Entry<String, String> e : settings.entrySet()) r = r.replace("{" + e.getKey() + "}", e.getValue());
        rules = r;
    }

    int number(String key) { return Integer.parseInt(settings.get(key)); }

    private static List<String> lines(Path dir, String name) {
        try {
            List<String> out = new ArrayList<>();
            for (String l : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8))
                if (!l.trim().isEmpty() && !l.startsWith("#")) out.add(l.trim());
            return out;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data file " + name + ": " + e, e);
        }
    }
}
