// Part of the stand-in for the app's API server: photo albums and uploaded photos.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.page;

import java.util.List;
import java.util.stream.Collectors;
import stubserver.ApiServer.Rec;

/** albums: {id, userid, ablum_name}; photos: {id, ablum_id, userid, thumb = served URL}. */
class Albums {
    static void install(ApiServer s) {
        s.on("add_ablum", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            if (!r.has("ablum_name")) return fail("相册名不能为空");
            Rec a = s.insert("albums", new Rec().with("userid", r.s("userid"), "ablum_name", r.s("ablum_name").trim(),
                    "inputtime", ApiServer.now()));
            return ok("创建相册成功", a.s("id"));
        });
        s.on("ablum_list", r -> {
            if (s.user(r.s("userid")) == null) return fail("用户不存在");
            List<Rec> data = s.where("albums", "userid", r.s("userid")).stream().map(a -> {
                List<Rec> photos = s.where("photos", "ablum_id", a.s("id"));
                return new Rec().with("ablum_id", a.s("id"), "ablum_name", a.s("ablum_name"),
                        "thumb", photos.isEmpty() ? "" : photos.get(photos.size() - 1).s("thumb"),
                        "num", String.valueOf(photos.size()), "userid", a.s("userid"), "inputtime", a.s("inputtime"));
            }).collect(Collectors.toList());
            return ok("获取相册成功", data);
        });
        s.on("upload_photos", r -> {
            Rec a = s.find("albums", "id", r.s("ablum_id"));
            if (a == null) return fail("相册不存在");
            if (!a.s("userid").equals(r.s("userid"))) return fail("不能上传到别人的相册");
            if (!r.has("thumb")) return fail("没有图片");
            Rec p = s.insert("photos", new Rec().with("ablum_id", a.s("id"), "userid", a.s("userid"),
                    "thumb", s.save(r, r.s("thumb")), "inputtime", ApiServer.now()));
            return ok("上传成功", new Rec().with("id", p.s("id"), "thumb", p.s("thumb")));
        });
        s.on("photos_list", r -> {
            Rec a = s.find("albums", "id", r.s("ablum_id"));
            if (a == null) return fail("相册不存在");
            List<Rec> data = s.where("photos", "ablum_id", a.s("id")).stream().map(p -> new Rec().with("id", p.s("id"),
                    "thumb", p.s("thumb"), "ablum_id", a.s("id"), "userid", p.s("userid"), "inputtime", p.s("inputtime")))
                    .collect(Collectors.toList());
            return ok("获取照片成功", page(data, r));
        });
        s.on("del_ablum", r -> {
            Rec a = s.find("albums", "id", r.s("ablum_id"));
            if (a == null) return fail("相册不存在");
            s.t("albums").remove(a);
            s.t("photos").removeIf(p -> p.s("ablum_id").equals(a.s("id")));
            return ok("删除相册成功");
        });
        s.on("del_photos", r -> {
            Rec p = s.find("photos", "id", r.s("id"));
            if (p == null) return fail("照片不存在");
            s.t("photos").remove(p);
            return ok("删除照片成功");
        });
    }
}
