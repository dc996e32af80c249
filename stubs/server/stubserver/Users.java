// Part of the stand-in for the app's API server: accounts, passwords, profiles, schools, version info.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import stubserver.ApiServer.Rec;

class Users {
    /** Profile fields a user may set (register, detail_info). */
    static final List<String> PROFILE = Arrays.asList("username", "name", "nick", "personal_introduce", "sex", "shool",
            "union_campus", "birthday", "address", "department", "grade", "enrollment_time", "education_back",
            "constellation", "emotional_state", "email", "city", "referrer_id", "device_code");

    /** A user as the app reads it (LoginInfo / FriendBean / FriendItemBean keys): no passwords, userid set. */
    static Rec profile(Rec u) {
        Rec p = new Rec();
        for (Map.Entry<String, Object> e : u.entrySet())
            if (!e.getKey().equals("password") && !e.getKey().equals("pass2") && !e.getKey().equals("id")) p.put(e.getKey(), e.getValue());
        p.put("userid", u.s("id"));
        if (p.get("name") == null || p.s("name").isEmpty()) p.put("name", u.s("username"));
        return p;
    }

    static void install(ApiServer s) {
        s.on("register", r -> {
            if (!r.has("username") || !r.has("password")) return fail("用户名和密码不能为空");
            if (s.find("users", "username", r.s("username").trim()) != null) return fail("用户名已存在");
            Rec u = new Rec();
            for (String k : PROFILE) u.put(k, r.s(k, ""));
            u.put("username", r.s("username").trim());
            u.with("password", r.s("password"), "label", new ArrayList<>(r.list("label")), "head_image", "",
                    "is_look", "0", "inputtime", ApiServer.now());
            s.insert("users", u);
            return ok("注册成功", u.s("id"));
        });
        s.on("login", r -> {
            Rec u = s.find("users", "username", r.s("username", "").trim());
            if (u == null) return fail("用户名不存在");
            if (!u.s("password").equals(r.s("password")) && !r.s("password", "").equals(u.s("pass2")))
                return fail("密码错误");
            return ok("登录成功", profile(u));
        });
        s.on("detail_info", r -> {
            Rec u = s.user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            if (r.has("username")) {
                Rec other = s.find("users", "username", r.s("username").trim());
                if (other != null && other != u) return fail("用户名已存在");
            }
            for (String k : PROFILE) if (r.p.containsKey(k)) u.put(k, k.equals("username") && r.has(k) ? r.s(k).trim() : r.s(k));
            if (r.p.containsKey("label")) u.put("label", new ArrayList<>(r.list("label")));
            if (u.s("username").isEmpty()) return fail("用户名不能为空");
            return ok("修改成功");
        });
        s.on("head_image", r -> {
            Rec u = s.user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            if (!r.has("photo")) return fail("没有图片");
            u.put("head_image", s.save(r, r.s("photo")));
            return ok("上传成功", u.s("head_image"));
        });
        s.on("change_pwd", r -> {
            Rec u = s.find("users", "username", r.s("username", "").trim());
            if (u == null) return fail("用户名不存在");
            if (!r.has("old_pwd")) return fail("密码不能为空");
            if (!r.has("new_pwd")) {
                // Only one password sent: it becomes the user's second (independent) password.
                u.put("pass2", r.s("old_pwd"));
                return ok("设置独立密码成功");
            }
            if (!u.s("password").equals(r.s("old_pwd"))) return fail("原密码错误");
            u.put("password", r.s("new_pwd"));
            return ok("修改密码成功");
        });
        s.on("public_test_mail1", r -> {
            Rec u = s.find("users", "username", r.s("username", "").trim());
            if (u == null) return fail("用户名不存在");
            if (!r.has("email") || !r.s("email").trim().equalsIgnoreCase(u.s("email"))) return fail("邮箱与用户名不匹配");
            return ok("已发送");
        });
        s.on("forget_password", r -> {
            String who = r.s("data", "").trim();
            Rec u = s.find("users", "username", who);
            if (u == null && !who.isEmpty()) u = s.find("users", "email", who);
            return u == null ? fail("用户不存在") : ok("已发送");
        });
        s.on("set_look", r -> {
            Rec u = s.user(r.s("userid"));
            if (u == null) return fail("用户不存在");
            if (!"0".equals(r.s("is_look")) && !"1".equals(r.s("is_look"))) return fail("参数错误");
            u.put("is_look", r.s("is_look"));
            return ok(r.s("is_look").equals("1") ? "打开成功" : "关闭成功");
        });
        s.on("get_university", r -> {
            List<String> names = s.texts.schools.get(r.s("city", "").trim());
            if (names == null) return fail("暂无该城市的学校");
            return ok("获取成功", String.join(",", names));
        });
        s.on("version_info", r -> {
            Map<String, String> v = s.texts.settings;
            String apk = v.get("apk");
            long size;
            try {
                size = Files.size(s.data.resolve(apk));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return ok("已是最新版本", new Rec().with("version", v.get("version"), "innerversion", v.get("innerversion"),
                    "filesize", String.format(java.util.Locale.ROOT, "%.2fKB", size / 1024.0), "update", v.get("update"),
                    "download", r.base + "/Uploadfile/app/" + apk));
        });
    }
}
