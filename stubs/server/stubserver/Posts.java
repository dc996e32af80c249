// Part of the stand-in for the app's API server: posts (activities, trips, goods, jobs), joins, says and feedback.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.page;

import java.util.List;
import java.util.stream.Collectors;
import stubserver.ApiServer.Rec;
import stubserver.ApiServer.Req;

/** Each post table keeps the sent fields plus its own state; lists are the poster's own rows, newest first. */
class Posts {
    /** The named fields as sent ("" when left out). */
    static Rec fields(Req r, String... keys) {
        Rec row = new Rec();
        for (String k : keys) row.put(k, r.s(k, ""));
        return row.with("inputtime", ApiServer.now());
    }

    static List<Rec> mine(ApiServer s, String table, Req r) {
        return page(ApiServer.newestFirst(r.has("userid") ? s.where(table, "userid", r.s("userid")) : matching(s, table, r)), r);
    }

    /** Without userid (the asset pages): everyone's rows whose columns contain each value sent under that column's name. */
    static List<Rec> matching(ApiServer s, String table, Req r) {
        return s.t(table).stream().filter(row -> r.p.keySet().stream()
                .allMatch(k -> !row.containsKey(k) || !r.has(k) || row.s(k).contains(r.s(k)))).collect(Collectors.toList());
    }

    /** The post named by id (or act_id / del_act); a userid sent with the request must be its owner's. */
    static Rec own(ApiServer s, String table, Req r) {
        Rec row = s.find(table, "id", r.s("id", r.s("act_id", r.s("del_act"))));
        return row == null || r.has("userid") && !r.s("userid").equals(row.s("userid")) ? null : row;
    }

    static void install(ApiServer s) {
        // ---- activities
        s.on("activity_release", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("act_title")) return fail("活动标题不能为空");
            s.insert("activities", fields(r, "userid", "act_title", "act_content", "act_person", "act_number", "act_phone",
                    "act_startdate", "act_overdate", "act_school")
                    .with("act_state", s.texts.settings.get("act_state"), "act_status", "0", "is_share", "0"));
            return ok("发布活动成功");
        });
        s.on("my_activity", r -> r.has("userid") && s.user(r.s("userid")) == null ? fail("用户不存在") : ok("获取成功", mine(s, "activities", r)));
        s.on("del_activity", r -> {
            Rec a = own(s, "activities", r);
            if (a == null) return fail("活动不存在");
            s.t("activities").remove(a);
            return ok("删除活动成功");
        });
        s.on("terminate_activity", r -> {
            Rec a = own(s, "activities", r);
            if (a == null) return fail("活动不存在");
            if (a.s("act_status").equals("1")) return fail("活动已结束");
            a.put("act_status", "1");
            return ok("活动已结束");
        });
        s.on("activity_share", r -> {
            Rec a = own(s, "activities", r);
            if (a == null) return fail("活动不存在");
            List<String> imgs = s.saveAll(r, r.list("share_img"));
            imgs.addAll(s.saveAll(r, r.list("imgs")));
            a.with("is_share", "1", "share_content", r.s("share_content", ""), "act_taste", r.s("act_taste", ""), "share_imgs", imgs);
            return ok("分享成功");
        });
        // ---- trips
        s.on("exchange_travel", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("travel_title")) return fail("随行标题不能为空");
            s.insert("travels", fields(r, "userid", "travel_title", "travel_tag", "travel_sex", "travel_number", "travel_phone",
                    "travel_school", "travel_endschool", "travel_start", "travel_end", "travel_content")
                    .with("travel_imgs", s.saveAll(r, r.list("travel_imags")), "travel_status", "0", "travel_nownumber", "0", "share", "0"));
            return ok("发布信息成功");
        });
        s.on("get_travel", r -> r.has("userid") && s.user(r.s("userid")) == null ? fail("用户不存在") : ok("获取成功", mine(s, "travels", r)));
        s.on("share_travel", r -> {
            Rec t = own(s, "travels", r);
            if (t == null) return fail("随行不存在");
            t.with("share", "1", "share_content", r.s("share_content", ""), "share_imgs", s.saveAll(r, r.list("share_img")));
            return ok("分享成功");
        });
        s.on("del_travel", r -> {
            Rec t = own(s, "travels", r);
            if (t == null) return fail("随行不存在");
            s.t("travels").remove(t);
            return ok("删除成功");
        });
        s.on("travel_join", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("username") || !r.has("phone")) return fail("姓名和电话不能为空");
            boolean activity = r.s("type", "").toLowerCase().startsWith("act");
            Rec post = s.find(activity ? "activities" : "travels", "id", r.s("travel_id"));
            if (post == null) return fail(activity ? "活动不存在" : "随行不存在");
            String kind = activity ? "activity" : "travel";
            for (Rec j : s.where("joins", "travel_id", post.s("id")))
                if (j.s("kind").equals(kind) && j.s("userid").equals(r.s("userid"))) return fail("你已经报名了");
            if (!activity) {
                int now = Integer.parseInt(post.s("travel_nownumber"));
                String max = post.s("travel_number").replaceAll("\\D", "");
                if (!max.isEmpty() && now >= Integer.parseInt(max)) return fail("人数已满");
                post.put("travel_nownumber", String.valueOf(now + 1));
            }
            s.insert("joins", fields(r, "userid", "username", "school", "phone", "travel_id", "type").with("kind", kind));
            return ok("报名成功");
        });
        // ---- goods
        s.on("goods_add", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("goods_name")) return fail("物品名称不能为空");
            s.insert("goods", fields(r, "userid", "goods_name", "goods_type", "price", "failure_time", "tel", "introduce")
                    .with("campus", r.s("school", ""), "goods_pic", s.saveAll(r, r.list("imags"))));
            return ok("发布信息成功");
        });
        s.on("get_flea", r -> r.has("userid") && s.user(r.s("userid")) == null ? fail("用户不存在") : ok("获取成功", mine(s, "goods", r)));
        s.on("del_flea", r -> {
            Rec g = own(s, "goods", r);
            if (g == null) return fail("物品不存在");
            s.t("goods").remove(g);
            return ok("删除成功");
        });
        // ---- jobs: one table for 招聘 / 求职 / 兼职, told apart by job_type
        s.on("fbqz", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("job_name") || !r.has("job_type")) return fail("职位名称和类型不能为空");
            s.insert("jobs", fields(r, "userid", "job_name", "job_sex", "job_phone", "job_type", "job_position", "job_pay",
                    "job_worktime", "job_introduce", "job_address", "job_people", "job_partpay", "job_man", "job_parttime")
                    .with("job_number", r.s("job_people", ""), "job_experience", r.s("job_worktime", "")));
            return ok("发布信息成功");
        });
        s.on("get_jobs", r -> {
            if (!r.has("userid")) return ok("获取成功", mine(s, "jobs", r));
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            String want = r.s("job_type", "");
            List<Rec> rows = ApiServer.newestFirst(s.where("jobs", "userid", r.s("userid"))).stream()
                    .filter(j -> want.equals("兼职") ? j.s("job_type").contains("兼职") : j.s("job_type").equals(want))
                    .collect(Collectors.toList());
            return ok("获取成功", page(rows, r));
        });
        s.on("del_qz", r -> {
            Rec j = own(s, "jobs", r);
            if (j == null) return fail("信息不存在");
            s.t("jobs").remove(j);
            return ok("删除成功");
        });
        // ---- says and feedback
        s.on("p_shou", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("content") && !r.has("photo")) return fail("说说内容不能为空");
            s.insert("says", fields(r, "userid", "school", "content", "anonymous").with("photo", s.save(r, r.s("photo"))));
            return ok("发表说说成功");
        });
        s.on("tucao", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("content")) return fail("吐槽内容不能为空");
            s.insert("tucao", fields(r, "userid", "content"));
            return ok("吐槽成功");
        });
        s.on("user_retroaction", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("content")) return fail("反馈内容不能为空");
            s.insert("feedback", fields(r, "userid", "content", "school"));
            return ok("反馈成功");
        });
        s.on("usiness_regist", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("company_name") || !r.has("company_tel")) return fail("商家名称和电话不能为空");
            s.insert("business", fields(r, "userid", "company_name", "company_address", "company_tel", "business_scope",
                    "goods_introduce").with("company_certificate", s.save(r, r.s("company_certificate")),
                    "company_qualityimg", s.save(r, r.s("company_qualityimg")), "goods_img", s.saveAll(r, r.list("goods_img"))));
            return ok("申请已提交");
        });
    }
}
