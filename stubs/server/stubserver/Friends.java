// Part of the stand-in for the app's API server: friendships, friend requests, friend groups, remarks, finding users.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.page;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import stubserver.ApiServer.Rec;

/** friends: one row per direction {owner, friend, groupid ("" = default group), remark};
 *  fgroups: {id, userid, group_name}; requests: {id, userid = asker, friend = asked, request_status 0/1/2}. */
class Friends {
    static final String DEFAULT_GROUP = "我的好友";

    static Rec friendship(ApiServer s, String owner, String friend) {
        for (Rec f : s.t("friends")) if (f.s("owner").equals(owner) && f.s("friend").equals(friend)) return f;
        return null;
    }

    static String groupName(ApiServer s, Rec f) {
        Rec g = s.find("fgroups", "id", f.s("groupid"));
        return g == null ? DEFAULT_GROUP : g.s("group_name");
    }

    /** A user seen by `me` (FriendBean): profile plus remark and group when they are friends. */
    static Rec bean(ApiServer s, String me, Rec u) {
        Rec b = Users.profile(u);
        Rec f = friendship(s, me, u.s("id"));
        b.with("remark", f == null ? "" : f.s("remark"), "group_name", f == null ? "" : groupName(s, f));
        return b;
    }

    /** A friend row (GroupAndChildBean) with moreinfo and the count of unread messages from that friend. */
    static Rec child(ApiServer s, Rec f) {
        Rec u = s.user(f.s("friend"));
        String noread = String.valueOf(Chat.unread(s, f.s("friend"), f.s("owner")).size());
        Rec more = bean(s, f.s("owner"), u).with("noread", noread);
        return new Rec().with("userid", u.s("id"), "group_name", groupName(s, f), "remark", f.s("remark"),
                "noread", noread, "is_look", u.s("is_look"), "moreinfo", more);
    }

    static List<Rec> friendsOf(ApiServer s, String me) { return s.where("friends", "owner", me); }

    static void install(ApiServer s) {
        s.on("get_friend", r -> {
            Rec me = s.user(r.s("userid"));
            if (me == null) return fail("用户不存在");
            List<Rec> group = new ArrayList<>();
            List<List<Rec>> data = new ArrayList<>();
            for (Rec g : s.where("fgroups", "userid", me.s("id"))) {
                group.add(new Rec().with("groupid", g.s("id"), "group_name", g.s("group_name")));
                data.add(friendsOf(s, me.s("id")).stream().filter(f -> f.s("groupid").equals(g.s("id")))
                        .map(f -> child(s, f)).collect(Collectors.toList()));
            }
            List<Rec> ungrouped = friendsOf(s, me.s("id")).stream().filter(f -> s.find("fgroups", "id", f.s("groupid")) == null)
                    .map(f -> child(s, f)).collect(Collectors.toList());
            List<List<Rec>> defaultData = new ArrayList<>();
            defaultData.add(ungrouped);
            return ok("获取成功").with("group", group, "data", data, "defoultdata", defaultData);
        });
        s.on("get_nearfriend", r -> {
            Rec me = s.user(r.s("userid"));
            if (me == null) return fail("用户不存在");
            String school = r.s("shool", me.s("shool"));
            if (school == null || school.isEmpty()) return fail("请先设置学校");
            List<Rec> same = s.t("users").stream().filter(u -> school.equals(u.s("shool")) && u != me)
                    .map(u -> bean(s, me.s("id"), u)).collect(Collectors.toList());
            return ok("获取成功", page(same, r));
        });
        s.on("find_friend", r -> {
            if (!r.has("username")) return fail("请输入要查找的用户名");
            String term = r.s("username").trim();
            List<Rec> found = s.t("users").stream()
                    .filter(u -> u.s("username").contains(term) || u.s("name").contains(term))
                    .map(u -> bean(s, r.s("userid", ""), u)).collect(Collectors.toList());
            if (found.isEmpty()) return fail("没有找到该用户");
            return ok("查找成功", page(found, r));
        });
        s.on("add_friend", r -> {
            Rec me = s.user(r.s("userid"));
            Rec other = s.user(r.s("friend"));
            if (me == null || other == null) return fail("用户不存在");
            String status = r.s("status", "0");
            if (status.equals("0")) {
                if (me == other) return fail("不能添加自己为好友");
                if (friendship(s, me.s("id"), other.s("id")) != null) return fail("你们已经是好友了");
                for (Rec q : s.where("requests", "userid", me.s("id")))
                    if (q.s("friend").equals(other.s("id")) && q.s("request_status").equals("0")) return fail("已发送过好友请求,请等待对方回应");
                s.insert("requests", new Rec().with("userid", me.s("id"), "friend", other.s("id"), "request_status", "0",
                        "inputtime", ApiServer.now()));
                return ok("好友请求已发送");
            }
            // "1" accept / "2" refuse: userid answers the pending request that friend sent.
            Rec q = null;
            for (Rec x : s.where("requests", "userid", other.s("id")))
                if (x.s("friend").equals(me.s("id")) && x.s("request_status").equals("0")) q = x;
            if (q == null) return fail("没有待处理的好友请求");
            if (status.equals("2")) {
                q.put("request_status", "2");
                return ok("已拒绝");
            }
            if (!status.equals("1")) return fail("参数错误");
            q.put("request_status", "1");
            for (String[] pair : new String[][] {{me.s("id"), other.s("id")}, {other.s("id"), me.s("id")}})
                if (friendship(s, pair[0], pair[1]) == null)
                    s.t("friends").add(new Rec().with("owner", pair[0], "friend", pair[1], "groupid", "", "remark", "",
                            "inputtime", ApiServer.now()));
            return ok("已添加为好友");
        });
        s.on("request_info", r -> {
            Rec me = s.user(r.s("userid"));
            if (me == null) return fail("用户不存在");
            List<Rec> asked = ApiServer.newestFirst(s.where("requests", "friend", me.s("id")));
            asked.removeIf(q -> !q.s("request_status").equals("0"));
            if (asked.isEmpty()) return fail("暂无好友请求");
            List<Rec> data = asked.stream().map(q -> new Rec().with("id", q.s("id"), "userid", q.s("userid"),
                    "friend", q.s("friend"), "request_status", q.s("request_status"),
                    "moreinfo", Users.profile(s.user(q.s("userid"))))).collect(Collectors.toList());
            return ok("获取成功", data);
        });
        s.on("del_friend", r -> {
            Rec f = friendship(s, r.s("userid", ""), r.s("friend", ""));
            if (f == null) return fail("你们不是好友");
            s.t("friends").remove(f);
            s.t("friends").remove(friendship(s, r.s("friend"), r.s("userid")));
            return ok("删除好友成功");
        });
        s.on("add_group", r -> {
            Rec me = s.user(r.s("userid"));
            if (me == null) return fail("用户不存在");
            if (!r.has("group_name")) return fail("分组名不能为空");
            String name = r.s("group_name").trim();
            if (name.equals(DEFAULT_GROUP) || s.where("fgroups", "userid", me.s("id")).stream().anyMatch(g -> g.s("group_name").equals(name)))
                return fail("分组已存在");
            Rec g = s.insert("fgroups", new Rec().with("userid", me.s("id"), "group_name", name));
            return ok("添加分组成功", new Rec().with("groupid", g.s("id"), "group_name", name));
        });
        s.on("delete_group", r -> {
            Rec g = s.find("fgroups", "id", r.s("groupid"));
            if (g == null || !g.s("userid").equals(r.s("userid"))) return fail("分组不存在");
            s.t("fgroups").remove(g);
            for (Rec f : friendsOf(s, g.s("userid"))) if (f.s("groupid").equals(g.s("id"))) f.put("groupid", "");
            return ok("删除分组成功");
        });
        s.on("edit_group", r -> {
            Rec f = friendship(s, r.s("userid", ""), r.s("friend", ""));
            if (f == null) return fail("你们不是好友");
            Rec g = r.has("groupid") ? s.find("fgroups", "id", r.s("groupid")) : null;
            if (g == null && r.has("group_name"))
                for (Rec x : s.where("fgroups", "userid", f.s("owner"))) if (x.s("group_name").equals(r.s("group_name").trim())) g = x;
            boolean toDefault = g == null && (!r.has("groupid") || r.s("groupid").equals("0")) && (!r.has("group_name") || r.s("group_name").trim().equals(DEFAULT_GROUP));
            if (g == null && !toDefault || g != null && !g.s("userid").equals(f.s("owner"))) return fail("分组不存在");
            f.put("groupid", g == null ? "" : g.s("id"));
            return ok("修改分组成功");
        });
        s.on("edit_remark", r -> {
            Rec f = friendship(s, r.s("userid", ""), r.s("friend", ""));
            if (f == null) return fail("你们不是好友");
            f.put("remark", r.s("remark", "").trim());
            return ok("修改备注成功");
        });
        s.on("get_allunread", r -> {
            Rec me = s.user(r.s("userid"));
            if (me == null) return fail("用户不存在");
            List<Rec> rows = friendsOf(s, me.s("id")).stream().map(f -> child(s, f))
                    .filter(c -> !c.s("noread").equals("0")).collect(Collectors.toList());
            return ok("获取成功", page(rows, r));
        });
        s.on("get_group", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            return ok("获取成功", s.where("fgroups", "userid", r.s("userid")).stream()
                    .map(g -> new Rec().with("groupid", g.s("id"), "group_name", g.s("group_name"))).collect(Collectors.toList()));
        });
    }
}
