// Part of the server replacement (see YbtServer) for scores (cn.dortanor.module.score): the report cards the
// teachers publish (platform.json "score") for the signed-in user's children, newest first and paged, and a
// card's detail; a child's marks are shown where the school service is open for it.
package ybtserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Score implements YbtServer.Module {

    static final String API = "api.example";

    /** A report card for a class: each child's marks by child id (headName: subject, content: mark). */
    static class Card {
        String templateId, templateName, typeId, typeName, teacherId, classId, pubDate;
        Map<String, List<Map<String, String>>> marks = new LinkedHashMap<>();
    }

    static class Published {
        List<Card> cards = new ArrayList<>();
    }

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        Published section = data.section("score", Published.class);
        Published published = section == null ? new Published() : section;
        server.on(API, "/app/scm/schlist.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = published.cards.size() - 1; i >= 0; i--) {
                Card card = published.cards.get(i);
                for (Platform.Child child : data.childrenOf(user)) {
                    if (card.classId.equals(child.classId) && card.marks.containsKey(child.id)) {
                        rows.add(card(data, card, child, false));
                    }
                }
            }
            int size = Integer.parseInt(call.param("pageSize", "20"));
            int from = (Math.max(1, Integer.parseInt(call.param("pageNum", "1"))) - 1) * size;
            return YbtServer.ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        });
        server.on(API, "/app/scm/schdetail.do", call -> {
            Platform.Child child = Child.mine(data, call.user(), call.need("stuId", "参数错误"));
            String templateId = call.need("templateId", "参数错误");
            for (Card card : published.cards) {
                if (card.templateId.equals(templateId) && card.marks.containsKey(child.id)) {
                    return YbtServer.ok(card(data, card, child, true));
                }
            }
            throw YbtServer.refuse("成绩单不存在");
        });
    }

    private static Map<String, Object> card(Platform data, Card card, Platform.Child child, boolean marks) {
        Platform.Teacher teacher = data.teacher(card.teacherId);
        long date = Notify.millis(card.pubDate);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("templateId", card.templateId);
        row.put("templateName", card.templateName);
        row.put("typeId", card.typeId);
        row.put("typeName", card.typeName);
        row.put("pubDate", date);
        row.put("createdate", date);
        row.put("pubUserName", teacher == null ? "" : teacher.name);
        row.put("pubUserId", card.teacherId);
        row.put("stuId", child.id);
        row.put("stuName", child.name);
        row.put("stuFlag", child.xxtFlag);
        row.put("subjectList", marks && child.xxtFlag == 1 ? card.marks.get(child.id) : new ArrayList<>());
        return row;
    }
}
