// Part of the server replacement (see YbtServer) for forms (cn.dortanor.module.form): the forms a school
// sends to its classes (platform.json publishes them under "forms"), received by each child of the
// signed-in user in those classes; a form's questions, its answers saved per child (an open form's answers
// may be saved again; a closed one takes none) and the answers filled. A daily form is a group of forms, one
// a day (its date); the list shows a group by its latest day, its schedule each day filled or not.
package ybtserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Form implements YbtServer.Module {

    static final String API = "form-api.example";

    /** A form: type 0 once, 1 daily (a day of its group, on its date); status 2 open, 3 closed; sent to the classes named. */
    public static class Survey {
        public int surveyId, surveyGroupId, type, status;
        public String title, subTitle, teacherId, date;
        public long pubTime, endTime;
        public List<String> classIds = new ArrayList<>();
        public List<Question> questions = new ArrayList<>();
    }

    /** A question: type 1 text, 2 single, 3 multiple, 4 pictures, 5 score, 6 position. */
    public static class Question {
        public int id, order, type, isRequired;
        public String question;
        public List<String> options = new ArrayList<>();
    }

    /** A child's answers to a form: question id to the answer value (a JSON list), and when. */
    static class Answers {
        String userId;
        long time;
        Map<Integer, String> values = new HashMap<>();
    }

    /** "surveyId:stuId" to the answers saved */
    final Map<String, Answers> answers = new HashMap<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        List<Survey> published = data.section("forms", new TypeToken<List<Survey>>() { }.getType());
        List<Survey> surveys = published == null ? new ArrayList<>() : published;
        server.on(API, "/survey/receiveList.do", call -> {
            Platform.User user = call.user();
            int page = Integer.parseInt(call.param("pageNum", "1"));
            int size = Integer.parseInt(call.param("pageSize", "10"));
            List<Map<String, Object>> received = new ArrayList<>();
            // in the order the platform holds them, newest first
            for (Survey survey : surveys) {
                for (Platform.Child child : data.childrenOf(user)) {
                    if (survey.classIds.contains(child.classId) && survey == latest(surveys, survey)) {
                        received.add(row(data, survey, child));
                    }
                }
            }
            Map<String, Object> struct = new LinkedHashMap<>();
            struct.put("surveys", received.subList(Math.min((page - 1) * size, received.size()), Math.min(page * size, received.size())));
            return YbtServer.ok(struct);
        });
        server.on(API, "/survey/surveyInfo.do", call -> {
            Platform.User user = call.user();
            Survey survey = survey(surveys, call.need("surveyId", "参数错误"));
            Platform.Child child = null;
            for (Platform.Child mine : data.childrenOf(user)) {
                child = child == null && survey.classIds.contains(mine.classId) ? mine : child;
            }
            if (child == null) {
                throw YbtServer.refuse("您没有收到该表单");
            }
            Map<String, Object> info = row(data, survey, child);
            List<Object> questions = new ArrayList<>();
            for (Question question : survey.questions) {
                Map<String, Object> one = question(question);
                List<Object> options = new ArrayList<>();
                for (int i = 0; i < question.options.size(); i++) {
                    options.add(Map.of("option", question.options.get(i), "order", i + 1));
                }
                one.put("surveyQuestionOption", options);
                questions.add(one);
            }
            info.put("surveyQuestion", questions);
            return YbtServer.ok(info);
        });
        server.on(API, "/survey/saveSurveyAnswer.do", call -> {
            Platform.User user = call.user();
            Survey survey = survey(surveys, call.need("surveyId", "参数错误"));
            Platform.Child child = child(data, user, survey, call.need("stuId", "参数错误"));
            if (survey.status != 2 || survey.endTime < System.currentTimeMillis()) {
                throw YbtServer.refuse("表单已截止，不能再提交");
            }
            List<Map<String, Object>> sent = new Gson().fromJson(call.need("answers", "请填写表单"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            Answers saved = new Answers();
            saved.userId = user.id;
            saved.time = System.currentTimeMillis();
            for (Map<String, Object> answer : sent) {
                int id = ((Number) answer.get("questionId")).intValue();
                Question question = null;
                for (Question one : survey.questions) {
                    question = one.id == id ? one : question;
                }
                if (question == null) {
                    throw YbtServer.refuse("表单已修改，请重新打开");
                }
                saved.values.put(id, String.valueOf(answer.get("answerValue")));
            }
            for (Question question : survey.questions) {
                String value = saved.values.get(question.id);
                if (question.isRequired == 1 && (value == null || value.equals("[]"))) {
                    throw YbtServer.refuse(String.format("请进行第%s题填写,此题为必填项", question.order));
                }
            }
            answers.put(survey.surveyId + ":" + child.id, saved);
            return YbtServer.ok("提交成功", null);
        });
        server.on(API, "/survey/userSurveyCalendar.do", call -> {
            Platform.User user = call.user();
            String group = call.need("surveyGroupId", "参数错误");
            List<Map<String, Object>> dates = new ArrayList<>();
            Platform.Child child = null;
            int filled = 0, status = 0;
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            for (Survey survey : surveys) {
                if (survey.type == 1 && String.valueOf(survey.surveyGroupId).equals(group)) {
                    child = child(data, user, survey, call.need("stuId", "参数错误"));
                    boolean done = answers.containsKey(survey.surveyId + ":" + child.id);
                    filled += done ? 1 : 0;
                    status = survey.status;
                    java.util.Calendar date = java.util.Calendar.getInstance();
                    date.setTime(day.parse(survey.date));
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("surveyId", survey.surveyId);
                    one.put("date", survey.date);
                    one.put("week", weeks[date.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
                    one.put("isFilled", done ? 1 : 0);
                    dates.add(one);
                }
            }
            if (child == null) {
                throw YbtServer.refuse("表单不存在");
            }
            dates.sort((a, b) -> ((String) a.get("date")).compareTo((String) b.get("date")));
            Map<String, Object> calendar = new LinkedHashMap<>();
            calendar.put("surveyGroupId", Integer.parseInt(group));
            calendar.put("filledUserId", Integer.parseInt(user.id));
            calendar.put("filledDays", filled);
            calendar.put("unFillDays", dates.size() - filled);
            calendar.put("status", status);
            calendar.put("dateList", dates);
            return YbtServer.ok(calendar);
        });
        server.on(API, "/survey/filledAnswerInfo.do", call -> {
            Platform.User user = call.user();
            Survey survey = survey(surveys, call.need("surveyId", "参数错误"));
            Platform.Child child = child(data, user, survey, call.need("stuId", "参数错误"));
            Answers saved = answers.get(survey.surveyId + ":" + child.id);
            if (saved == null) {
                throw YbtServer.refuse("还没有填写该表单");
            }
            List<Object> questions = new ArrayList<>();
            for (Question question : survey.questions) {
                Map<String, Object> one = question(question);
                one.put("answerValue", saved.values.get(question.id));
                List<Object> options = new ArrayList<>();
                for (String option : question.options) {
                    options.add(Map.of("option", option));
                }
                one.put("options", options);
                questions.add(one);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("title", survey.title);
            info.put("subTitle", survey.subTitle);
            info.put("submitTime", saved.time);
            info.put("submitUserId", Integer.parseInt(saved.userId));
            info.put("questions", questions);
            return YbtServer.ok(info);
        });
    }

    /** The form as a child received it. */
    private Map<String, Object> row(Platform data, Survey survey, Platform.Child child) {
        Platform.Teacher teacher = data.teacher(survey.teacherId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("surveyId", survey.surveyId);
        row.put("surveyGroupId", survey.surveyGroupId);
        row.put("type", survey.type);
        row.put("status", survey.status);
        row.put("submitStatus", answers.containsKey(survey.surveyId + ":" + child.id) ? 1 : 0);
        row.put("stuId", Integer.parseInt(child.id));
        row.put("stuName", child.name);
        row.put("userName", teacher == null ? null : teacher.name);
        row.put("title", survey.title);
        row.put("subTitle", survey.subTitle);
        row.put("pubTime", survey.pubTime);
        row.put("endTime", survey.endTime);
        return row;
    }

    /** A daily form's latest day in its group; a form once is its own. */
    private static Survey latest(List<Survey> surveys, Survey survey) {
        Survey latest = survey;
        for (Survey one : surveys) {
            if (survey.type == 1 && one.type == 1 && one.surveyGroupId == survey.surveyGroupId && one.date.compareTo(latest.date) > 0) {
                latest = one;
            }
        }
        return latest;
    }

    private static Map<String, Object> question(Question question) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("id", question.id);
        one.put("order", question.order);
        one.put("question", question.question);
        one.put("type", question.type);
        one.put("isRequired", question.isRequired);
        return one;
    }

    private static Survey survey(List<Survey> surveys, String id) {
        for (Survey survey : surveys) {
            if (String.valueOf(survey.surveyId).equals(id)) {
                return survey;
            }
        }
        throw YbtServer.refuse("表单不存在");
    }

    /** The user's child that the id names, in a class the form went to; refused otherwise. */
    private static Platform.Child child(Platform data, Platform.User user, Survey survey, String id) {
        for (Platform.Child child : data.childrenOf(user)) {
            if (child.id.equals(id) && survey.classIds.contains(child.classId)) {
                return child;
            }
        }
        throw YbtServer.refuse("您没有收到该表单");
    }
}
