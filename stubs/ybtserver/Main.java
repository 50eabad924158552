// Part of the server replacement (see YbtServer) for the home screen (cn.dortanor.module.main): what it asks
// when it opens (splash ads, business modules, the platform's settings, the latest version) and the
// signed-in user's base info for the "me" tab; the user's addresses (list, add, edit, delete) in the areas
// the platform publishes (platform.json, "areas"); the home menu's online course for a child whose service
// is open (its address, and there the child's course page for the ticket given); the web pages the platform
// publishes ("webPages": help pages, ads' pages, public accounts' pages), each at its address.
package ybtserver;

import com.google.gson.reflect.TypeToken;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Main implements YbtServer.Module {

    static final String API = "api.school-portal.example";

    /** A page the platform publishes at its address (host, path and the query that names it). */
    public static class WebPage {
        public String url, title;
        public List<String> paragraphs = new ArrayList<>();
    }

    /** the users' addresses, each with its userId */
    final List<Map<String, Object>> addresses = new ArrayList<>();
    private int ids = 0;
    /** the online course's tickets given out, each with the token of the session it was given to */
    final Map<String, String> tickets = new HashMap<>();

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
        server.on(API, "/ajax/ybtToEoc.do", call -> {
            Platform.User user = call.user();
            Platform.Child child = Child.mine(data, user, call.need("stuId", "请选择宝贝"));
            if (child.xxtFlag != 1) {
                // 3: the app offers to open the service for the child
                return YbtServer.fail(3, "宝贝未开通业务, 开通后才能使用在线课程");
            }
            String ticket = Platform.md5(call.token() + child.id);
            tickets.put(ticket, call.token());
            return YbtServer.ok("https://eoc.example/course/index.html?stuId=" + child.id + "&ticket=" + ticket);
        });
        server.on("eoc.example", "/course/index.html", call -> {
            // the child of a session still open whose ticket it is, with its service open; else refused
            String ticket = call.param("ticket", "");
            String token = tickets.get(ticket);
            Platform.User user = token == null ? null : data.session(null, token);
            for (Platform.Child child : user == null ? new ArrayList<Platform.Child>() : data.childrenOf(user)) {
                if (child.id.equals(call.param("stuId")) && ticket.equals(Platform.md5(token + child.id)) && child.xxtFlag == 1) {
                    Map<String, Object> stu = data.stuInfo(child);
                    List<String> paragraphs = new ArrayList<>();
                    paragraphs.add("学生: " + child.name);
                    paragraphs.add("班级: " + stu.get("unitname"));
                    paragraphs.add("学校: " + stu.get("orgname"));
                    return html(child.name + "的在线课程", paragraphs);
                }
            }
            List<String> refused = new ArrayList<>();
            refused.add("链接已失效或没有权限, 请从应用中重新进入在线课程。");
            return html("无法进入在线课程", refused);
        });
        List<WebPage> pages = data.section("webPages", new TypeToken<List<WebPage>>() { }.getType());
        for (WebPage page : pages == null ? new ArrayList<WebPage>() : pages) {
            URI address = URI.create(page.url);
            server.on(address.getHost(), address.getPath(), call -> page(pages, call));
        }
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

    /** The published page at the request's host and path whose query the request carries; else a not-found page. */
    private static String page(List<WebPage> pages, YbtServer.Call call) {
        for (WebPage page : pages) {
            URI address = URI.create(page.url);
            boolean named = address.getHost().equals(call.host) && address.getPath().equals(call.path);
            for (String pair : address.getQuery() == null ? new String[0] : address.getQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                named &= kv[1].equals(call.param(kv[0]));
            }
            if (named) {
                return html(page.title, page.paragraphs);
            }
        }
        return html("页面不存在", new ArrayList<>());
    }

    /** A page's handler: a refusal (an unknown id) answers as a plain page with its message. */
    static YbtServer.Handler page(YbtServer.Handler page) {
        return call -> {
            try {
                return page.handle(call);
            } catch (YbtServer.Refused refused) {
                return html(refused.getMessage(), new ArrayList<>());
            }
        };
    }

    /** A plain page: its title as heading, then each paragraph (escaped). */
    static String html(String title, List<String> paragraphs) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(Reviews.escape(title)).append("</title></head><body><h1>").append(Reviews.escape(title)).append("</h1>");
        for (String paragraph : paragraphs) {
            html.append("<p>").append(Reviews.escape(paragraph)).append("</p>");
        }
        return html.append("</body></html>").toString();
    }
}
