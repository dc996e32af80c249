// Part of the stand-in for the app's API server: the articles the asset pages list (news, notices, shops, games...), read from data/articles.txt.
package stubserver;

import static stubserver.ApiServer.ok;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import stubserver.ApiServer.Rec;

/** get_article: the articles whose category starts with the sent category, of the sent school (or of every school), or the one with the sent id. */
class Articles {
    static void install(ApiServer s) {
        List<Rec> all = new ArrayList<>();
        try {
            for (String l : Files.readAllLines(s.data.resolve("articles.txt"), StandardCharsets.UTF_8)) {
                if (l.trim().isEmpty() || l.startsWith("#")) continue;
                String[] f = l.split("\\|", -1);
                all.add(new Rec().with("id", String.valueOf(all.size() + 1), "category", f[0].trim(), "school", f[1].trim(),
                        "title", f[2].trim(), "content", f[3].trim(), "phone", f[4].trim(), "image", f[5].trim(), "link", f[6].trim()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data file articles.txt: " + e, e);
        }
        s.on("get_article", r -> {
            String category = r.s("category", ""), school = r.s("school", "");
            List<Rec> rows = all.stream()
                    .filter(a -> r.has("id") ? a.s("id").equals(r.s("id"))
                            : a.s("category").startsWith(category) && (a.s("school").equals("*") || a.s("school").equals(school)))
                    .map(a -> withUrls(r, a)).collect(Collectors.toList());
            return rows.isEmpty() ? ApiServer.fail("暂无内容") : ok("获取成功", ApiServer.page(rows, r));
        });
    }

    /** Image and link name files of the data folder, served under /Uploadfile/app/. */
    static Rec withUrls(ApiServer.Req r, Rec a) {
        Rec out = new Rec();
        out.putAll(a);
        for (String k : new String[] { "image", "link" })
            if (!a.s(k).isEmpty()) out.put(k, r.base + "/Uploadfile/app/" + a.s(k));
        return out;
    }
}
