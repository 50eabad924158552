// Part of the server replacement (see YbtServer) for the class zone (cn.dortanor.module.classzone): the
// signed-in user's classes (those of the user's children) and a class's feed with the user's child in it.
package ybtserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Classzone implements YbtServer.Module {

    static final String API = "api.example";

    /** each class zone's posts (qid to posts, newest first); a post carries its msgId */
    final Map<String, List<Map<String, Object>>> posts = new HashMap<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/ajax/q/unitlistget.do", call -> {
            Platform.User user = call.user();
            List<Object> units = new ArrayList<>();
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                Platform.School school = data.school(schoolClass.schoolId);
                Platform.Teacher teacher = data.teacher(schoolClass.teacherId);
                Map<String, Object> unit = new LinkedHashMap<>();
                unit.put("unit_id", schoolClass.id);
                unit.put("unit_name", schoolClass.name);
                unit.put("org_id", school.id);
                unit.put("org_name", school.name);
                unit.put("qid", schoolClass.qid);
                unit.put("t_person_id", teacher == null ? null : teacher.id);
                unit.put("personName", teacher == null ? null : teacher.name);
                unit.put("msgPower", schoolClass.msgPower);
                unit.put("replyPower", 1);
                unit.put("albumPower", 1);
                unit.put("commentFlag", 1);
                units.add(unit);
            }
            if (units.isEmpty()) {
                throw new YbtServer.Refused(YbtServer.fail(2, "您还没有加入班级"));
            }
            return YbtServer.ok(units);
        });
        server.on(API, "/ajax/q/quanmsglistget.do", call -> {
            Platform.User user = call.user();
            String qid = call.need("qid", "请选择班级");
            Platform.Child mine = null;
            for (Platform.Child child : data.childrenOf(user)) {
                Platform.SchoolClass schoolClass = data.schoolClass(child.classId);
                mine = mine == null && schoolClass != null && schoolClass.qid.equals(qid) ? child : mine;
            }
            if (mine == null) {
                throw new YbtServer.Refused(YbtServer.fail(2, "没有该班级的权限"));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("resultList", page(posts.getOrDefault(qid, new ArrayList<>()), call.param("refMsgId", "0"),
                    call.param("direction", "1"), Integer.parseInt(call.param("pageSize", "10"))));
            page.put("qid", Integer.parseInt(qid));
            page.put("stuInfo", data.stuInfo(mine));
            return YbtServer.ok(page);
        });
    }

    /** A page of posts (newest first): from the top, or those older (direction -1) than the post refMsgId. */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, String refMsgId, String direction, int size) {
        int from = 0;
        if ("-1".equals(direction)) {
            for (int i = 0; i < all.size(); i++) {
                from = String.valueOf(all.get(i).get("msgId")).equals(refMsgId) ? i + 1 : from;
            }
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }
}
