// Part of the stand-in for the app's API server: sign-ins, points ledger, draws, prizes and exchanges, ads, texts.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.page;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import stubserver.ApiServer.Rec;

/** ledger: {userid, point (+/-), prize_name = what it was for}; signs: {userid, date, sign_time, sign_point};
 *  draws: {userid, point}; exchanges: {userid, prize, goods_name, needs_point, thumb}. Each sign-in earns draws. */
class Points {
    static final Random RANDOM = new Random();

    static int total(ApiServer s, String userid) {
        return s.where("ledger", "userid", userid).stream().mapToInt(l -> Integer.parseInt(l.s("point"))).sum();
    }

    static int drawsLeft(ApiServer s, String userid) {
        return s.where("signs", "userid", userid).size() * s.texts.number("draws_per_sign") - s.where("draws", "userid", userid).size();
    }

    static void book(ApiServer s, String userid, int point, String what) {
        s.insert("ledger", new Rec().with("userid", userid, "point", String.valueOf(point), "prize_name", what, "inputtime", ApiServer.now()));
    }

    static void install(ApiServer s) {
        s.on("qiandao", r -> {
            String me = r.s("userid");
            if (s.user(me) == null) return fail("用户不存在");
            String today = ApiServer.today();
            if (s.where("signs", "userid", me).stream().anyMatch(x -> x.s("date").equals(today))) return fail("今天已签到");
            int n = s.texts.number("sign_point");
            s.insert("signs", new Rec().with("userid", me, "date", today, "sign_time", ApiServer.now(), "sign_point", String.valueOf(n)));
            book(s, me, n, "每日签到 +" + n + "积分");
            return ok("签到成功,获得" + n + "积分");
        });
        s.on("qiandao_record", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            List<Rec> rows = ApiServer.newestFirst(s.where("signs", "userid", r.s("userid"))).stream()
                    .map(x -> new Rec().with("sign_time", x.s("sign_time"), "sign_point", x.s("sign_point"))).collect(Collectors.toList());
            return ok("获取成功", page(rows, r)).with("point", String.valueOf(total(s, r.s("userid"))));
        });
        s.on("prize_times", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            return ok("获取成功", new Rec().with("times", String.valueOf(drawsLeft(s, r.s("userid"))),
                    "point", String.valueOf(total(s, r.s("userid")))));
        });
        s.on("draw", r -> {
            String me = r.s("userid");
            if (s.user(me) == null) return fail("用户不存在");
            if (drawsLeft(s, me) <= 0) return fail("刮奖次数已用完,每日签到可获得刮奖机会");
            int min = s.texts.number("draw_min");
            int n = min + RANDOM.nextInt(s.texts.number("draw_max") - min + 1);
            s.insert("draws", new Rec().with("userid", me, "point", String.valueOf(n), "inputtime", ApiServer.now()));
            book(s, me, n, "刮奖 +" + n + "积分");
            return ok(String.valueOf(n));
        });
        s.on("exchange_list", r -> {
            String city = r.s("city", "").trim();
            return ok("获取成功", s.texts.prizes.stream().filter(p -> p.s("city").equals(city))
                    .map(p -> new Rec().with("id", p.s("id"), "goods_name", p.s("goods_name"), "needs_point", p.s("needs_point"),
                            "thumb", r.base + "/Uploadfile/app/" + p.s("image"))).collect(Collectors.toList()));
        });
        s.on("credits_exchange", r -> {
            String me = r.s("userid");
            if (s.user(me) == null) return fail("用户不存在");
            Rec p = s.texts.prizes.stream().filter(x -> x.s("id").equals(r.s("id"))).findFirst().orElse(null);
            if (p == null) return fail("奖品不存在");
            int need = Integer.parseInt(p.s("needs_point"));
            if (total(s, me) < need) return fail("积分不足");
            book(s, me, -need, "兑换" + p.s("goods_name") + " -" + need + "积分");
            s.insert("exchanges", new Rec().with("userid", me, "prize", p.s("id"), "goods_name", p.s("goods_name"),
                    "needs_point", p.s("needs_point"), "thumb", r.base + "/Uploadfile/app/" + p.s("image"), "inputtime", ApiServer.now()));
            return ok("兑换成功");
        });
        s.on("exchange_record", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            List<Rec> rows = ApiServer.newestFirst(s.where("exchanges", "userid", r.s("userid"))).stream()
                    .map(x -> new Rec().with("id", x.s("prize"), "goods_name", x.s("goods_name"), "needs_point", x.s("needs_point"),
                            "thumb", x.s("thumb"), "inputtime", x.s("inputtime"))).collect(Collectors.toList());
            return ok("获取成功", page(rows, r));
        });
        s.on("get_record", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            List<Rec> rows = ApiServer.newestFirst(s.where("ledger", "userid", r.s("userid"))).stream()
                    .map(x -> new Rec().with("prize_name", x.s("prize_name"), "inputtime", x.s("inputtime"), "point", x.s("point")))
                    .collect(Collectors.toList());
            return ok("获取成功", page(rows, r));
        });
        s.on("point_rules", r -> ok("获取成功", s.texts.rules));
        s.on("help_center", r -> ok("获取成功", s.texts.help));
        s.on("jokes", r -> ok("获取成功", s.texts.jokes.get(RANDOM.nextInt(s.texts.jokes.size()))));
        for (String kind : new String[] {"first_poster", "campus_poster", "play_poster"})
            s.on(kind, r -> {
                String city = r.s("city", "").trim();
                List<Rec> ads = s.texts.ads.stream().filter(a -> a.s("city").equals(city) && a.s("kind").equals(kind))
                        .map(a -> new Rec().with("url", r.base + "/Uploadfile/app/" + a.s("image"), "alt", r.base + "/poster?id=" + a.s("id")))
                        .collect(Collectors.toList());
                return ads.isEmpty() ? fail("暂无广告") : ok("获取成功", ads);
            });
    }
}
