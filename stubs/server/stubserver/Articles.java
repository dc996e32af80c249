// Part of the stand-in for the app's API server: the articles the asset pages list (news, notices, shops, games...), read from data/articles.txt, and the stored says on the xzzq board.
package stubserver;

import static stubserver.ApiServer.ok;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import stubserver.ApiServer.Rec;

/**
 * get_article: the articles whose category starts with the sent category, of the sent school or city (or of every school),
 * or the one with the sent id. The xzzq board lists the says stored by p_shou.
 */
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
            String category = r.s("category", ""), school = r.s("school", ""), city = r.s("city", "");
            List<Rec> rows = Stream.concat(all.stream().map(a -> withUrls(r, a)), says(s))
                    .filter(a -> r.has("id") ? a.s("id").equals(r.s("id")) : a.s("category").startsWith(category)
                            && (a.s("school").equals("*") || a.s("school").equals(school) || a.s("school").equals(city)))
                    .collect(Collectors.toList());
            return rows.isEmpty() ? ApiServer.fail("暂无内容") : ok("获取成功", ApiServer.page(rows, r));
        });
    }

    /** The says, newest first, as xzzq articles of their school; an anonymous one shows 匿名 for the name. */
    static Stream<Rec> says(ApiServer s) {
        return ApiServer.newestFirst(s.t("says")).stream().map(say -> new Rec().with("id", "say" + say.s("id"), "category", "xzzq",
                "school", say.s("school"), "title", say.s("anonymous").equals("1") ? "匿名" : Users.profile(s.user(say.s("userid"))).s("name"),
                "content", say.s("content"), "image", say.s("photo")));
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
