// Part of the stand-in for the app's API server: 1:1 messages, discussion groups and their messages.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;
import stubserver.ApiServer.Rec;
import stubserver.ApiServer.Req;

/** messages: {userid = from, friend = to, status 0 text/1 voice/2 image, content, path, read};
 *  discuss: {id, group_name, userid = owner, members}; gmessages: {group_id, userid, status, content, path, delivered}. */
class Chat {
    static final int MAX_MEMBERS = 20;

    static List<Rec> unread(ApiServer s, String from, String to) {
        return s.t("messages").stream().filter(m -> m.s("userid").equals(from) && m.s("friend").equals(to)
                && m.s("read").equals("0")).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static List<String> list(Rec r, String key) { return (List<String>) r.get(key); }

    static List<Rec> undelivered(ApiServer s, String groupId, String me) {
        return s.t("gmessages").stream().filter(m -> m.s("group_id").equals(groupId) && !list(m, "delivered").contains(me))
                .collect(Collectors.toList());
    }

    static boolean anyUnread(ApiServer s, String me) {
        if (s.t("messages").stream().anyMatch(m -> m.s("friend").equals(me) && m.s("read").equals("0"))) return true;
        for (Rec g : s.t("discuss")) if (list(g, "members").contains(me) && !undelivered(s, g.s("id"), me).isEmpty()) return true;
        return false;
    }

    /** Stores the file of a voice (1) or image (2) message; the row keeps the text, the voice's Base64, or the image URL. */
    static Rec message(ApiServer s, Req r) {
        String status = r.s("status", "0");
        String path = status.equals("0") ? "" : s.save(r, r.s("content"));
        return new Rec().with("userid", r.s("userid"), "status", status, "content", status.equals("2") ? path : r.s("content"),
                "path", path, "inputtime", ApiServer.now());
    }

    static String invalid(Req r) {
        if (!"0".equals(r.s("status", "0")) && !"1".equals(r.s("status")) && !"2".equals(r.s("status"))) return "消息类型错误";
        return r.has("content") ? null : "消息内容不能为空";
    }

    static Rec member(Rec u) {
        return new Rec().with("userid", u.s("id"), "name", Users.profile(u).s("name"), "username", u.s("username"), "shool", u.s("shool"));
    }

    static void install(ApiServer s) {
        s.on("fb_chat", r -> {
            if (s.user(r.s("userid")) == null || s.user(r.s("friend")) == null) return fail("用户不存在");
            if (invalid(r) != null) return fail(invalid(r));
            Rec m = s.insert("messages", message(s, r).with("friend", r.s("friend"), "read", "0"));
            return ok("发送成功", m.s("path"));
        });
        s.on("get_unread", r -> {
            Rec from = s.user(r.s("friend"));
            if (s.user(r.s("userid")) == null || from == null) return fail("用户不存在");
            List<Rec> data = new ArrayList<>();
            for (Rec m : unread(s, from.s("id"), r.s("userid"))) {
                m.put("read", "1");
                data.add(new Rec().with("status", m.s("status"), "content", m.s("content"), "path", m.s("path"),
                        "head_img", from.s("head_image"), "head_image", from.s("head_image"), "name", Users.profile(from).s("name"),
                        "friend", from.s("id"), "inputtime", m.s("inputtime")));
            }
            return data.isEmpty() ? fail("暂无新消息") : ok("获取成功", data);
        });
        s.on("is_noread", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            return anyUnread(s, r.s("userid")) ? ok("有未读消息") : fail("没有未读消息");
        });
        s.on("create_group", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("dis_name")) return fail("讨论组名不能为空");
            LinkedHashSet<String> members = new LinkedHashSet<>();
            members.add(r.s("userid"));
            for (String id : r.list("userids")) {
                if (s.user(id) == null) return fail("用户不存在");
                members.add(id);
            }
            if (members.size() < 2) return fail("请至少选择一位好友");
            if (members.size() > MAX_MEMBERS) return fail("讨论组最多" + MAX_MEMBERS + "人");
            Rec g = s.insert("discuss", new Rec().with("group_name", r.s("dis_name").trim(), "userid", r.s("userid"),
                    "members", new ArrayList<>(members), "inputtime", ApiServer.now()));
            return ok("创建讨论组成功", g.s("id"));
        });
        s.on("get_groups", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            List<Rec> data = s.t("discuss").stream().filter(g -> list(g, "members").contains(r.s("userid")))
                    .map(g -> new Rec().with("group_id", g.s("id"), "group_name", g.s("group_name"), "userid", g.s("userid"),
                            "member_info", list(g, "members").stream().map(id -> member(s.user(id))).collect(Collectors.toList()),
                            "inputtime", g.s("inputtime")))
                    .collect(Collectors.toList());
            return ok(data.isEmpty() ? "暂无讨论组" : "获取讨论组成功", data);
        });
        s.on("add_groupmember", r -> {
            Rec g = s.find("discuss", "id", r.s("groupid", r.s("group_id")));
            if (g == null) return fail("讨论组不存在");
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (list(g, "members").contains(r.s("userid"))) return fail("该用户已在讨论组中");
            if (list(g, "members").size() >= MAX_MEMBERS) return fail("讨论组最多" + MAX_MEMBERS + "人");
            list(g, "members").add(r.s("userid"));
            return ok("添加成员成功");
        });
        s.on("exit_group", r -> {
            Rec g = s.find("discuss", "id", r.s("group_id"));
            if (g == null || !list(g, "members").contains(r.s("userid"))) return fail("你不在该讨论组中");
            if (g.s("userid").equals(r.s("userid"))) return fail("创建者不能退出,请解散讨论组");
            list(g, "members").remove(r.s("userid"));
            return ok("已退出讨论组");
        });
        s.on("del_group", r -> {
            Rec g = s.find("discuss", "id", r.s("group_id"));
            if (g == null) return fail("讨论组不存在");
            if (!g.s("userid").equals(r.s("userid"))) return fail("只有创建者可以解散讨论组");
            s.t("discuss").remove(g);
            s.t("gmessages").removeIf(m -> m.s("group_id").equals(g.s("id")));
            return ok("已解散讨论组");
        });
        s.on("group_chat", r -> {
            Rec g = s.find("discuss", "id", r.s("group_id"));
            if (g == null) return fail("讨论组不存在");
            if (!list(g, "members").contains(r.s("userid"))) return fail("你不在该讨论组中");
            if (invalid(r) != null) return fail(invalid(r));
            List<String> delivered = new ArrayList<>();
            delivered.add(r.s("userid"));
            Rec m = s.insert("gmessages", message(s, r).with("group_id", g.s("id"), "delivered", delivered));
            return ok("发送成功", m.s("path"));
        });
        s.on("get_grunread", r -> {
            String me = r.s("userid");
            if (s.user(me) == null) return fail("用户不存在");
            List<Rec> data = new ArrayList<>();
            for (Rec g : s.t("discuss")) {
                if (!list(g, "members").contains(me) || r.has("group_id") && !g.s("id").equals(r.s("group_id"))) continue;
                for (Rec m : undelivered(s, g.s("id"), me)) {
                    list(m, "delivered").add(me);
                    Rec from = s.user(m.s("userid"));
                    data.add(new Rec().with("status", m.s("status"), "content", m.s("content"), "path", m.s("path"),
                            "head_image", from.s("head_image"), "head_img", from.s("head_image"),
                            "name", Users.profile(from).s("name"), "friend", from.s("id"), "group_id", g.s("id"),
                            "inputtime", m.s("inputtime")));
                }
            }
            return data.isEmpty() ? fail("暂无新消息") : ok("获取成功", data);
        });
    }
}
