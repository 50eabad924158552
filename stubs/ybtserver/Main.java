// Part of the server replacement (see YbtServer) for the home screen (cn.dortanor.module.main): what it asks
// when it opens (splash ads, business modules, the platform's settings, the latest version) and the
// signed-in user's base info for the "me" tab; the user's addresses (list, add, edit, delete) in the areas
// the platform publishes (platform.json, "areas").
package ybtserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Main implements YbtServer.Module {

    static final String API = "api.school-portal.example";

    /** the users' addresses, each with its userId */
    final List<Map<String, Object>> addresses = new ArrayList<>();
    private int ids = 0;

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/ajax/splashlist.do", call -> YbtServer.ok(data.ads));
        server.on(API, "/ajax/sysConfig.do", call -> YbtServer.ok(data.config));
        server.on(API, "/ajax/getNewVersionInfo.do", call -> YbtServer.ok(data.version));
        server.on(API, "/ajax/bizModule.do", call -> {
            call.user();
            return YbtServer.ok(data.bizModules);
        });
        server.on(API, "/ajax/getMyBaseInfo.do", call -> {
            Platform.User user = call.user();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickName", user.nickName);
            info.put("imageUrl", user.imageUrl);
            info.put("sex", user.sex);
            return YbtServer.ok(info);
        });
        List<Map<String, String>> published = data.section("areas", new TypeToken<List<Map<String, String>>>() { }.getType());
        List<Map<String, String>> areas = published == null ? new ArrayList<>() : published;
        server.on(API, "/ajax/areadic.do", call -> YbtServer.ok(areas));
        server.on(API, "/ajax/myaddresslist.do", call -> {
            Platform.User user = call.user();
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> address : addresses) {
                if (user.id.equals(address.get("userId"))) {
                    Map<String, Object> shown = new LinkedHashMap<>(address);
                    shown.remove("userId");
                    mine.add(shown);
                }
            }
            return YbtServer.ok(mine);
        });
        server.on(API, "/ajax/myaddressedit.do", call -> {
            Platform.User user = call.user();
            String address = call.need("address", "请输入详细地址");
            String name = call.need("name", "请输入收货人");
            String telephone = call.need("telephone", "请输入联系方式");
            // the area chosen: a province, then (if given) a city in it, then a district in that city
            StringBuilder areaName = new StringBuilder();
            String parent = null;
            for (String key : new String[] {"provinceid", "areaid", "subareaid"}) {
                String id = call.param(key, null);
                if (id == null) {
                    if (parent == null) {
                        throw YbtServer.refuse("请选择所在地区");
                    }
                    break;
                }
                Map<String, String> area = null;
                for (Map<String, String> one : areas) {
                    area = one.get("id").equals(id) && (parent == null ? "1".equals(one.get("arealevel"))
                            : parent.equals(one.get("parentareaid"))) ? one : area;
                }
                if (area == null) {
                    throw YbtServer.refuse("所在地区不存在");
                }
                areaName.append(area.get("areaname"));
                parent = id;
            }
            Map<String, Object> saved = null;
            String id = call.param("addressid", null);
            for (Map<String, Object> one : addresses) {
                saved = one.get("id").equals(id) && user.id.equals(one.get("userId")) ? one : saved;
            }
            if (id != null && saved == null) {
                throw YbtServer.refuse("地址不存在");
            }
            if (saved == null) {
                saved = new LinkedHashMap<>();
                saved.put("id", String.valueOf(60000 + ++ids));
                saved.put("userId", user.id);
                addresses.add(saved);
            }
            int isDefault = "1".equals(call.param("isdefault")) ? 1 : 0;
            for (Map<String, Object> one : addresses) {
                if (isDefault == 1 && user.id.equals(one.get("userId"))) {
                    one.put("isdefault", 0);
                }
            }
            saved.put("provinceId", call.param("provinceid"));
            saved.put("areaId", call.param("areaid"));
            saved.put("subareaId", call.param("subareaid"));
            saved.put("areaName", areaName.toString());
            saved.put("address", address);
            saved.put("name", name);
            saved.put("telephone", telephone);
            saved.put("isdefault", isDefault);
            return YbtServer.ok("保存成功", null);
        });
        server.on(API, "/ajax/myaddressdel.do", call -> {
            Platform.User user = call.user();
            String id = call.need("addressid", "参数错误");
            if (!addresses.removeIf(one -> one.get("id").equals(id) && user.id.equals(one.get("userId")))) {
                throw YbtServer.refuse("地址不存在");
            }
            return YbtServer.ok("删除成功", null);
        });
    }
}
