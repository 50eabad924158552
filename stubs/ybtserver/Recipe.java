// Part of the server replacement (see YbtServer) for recipes (cn.dortanor.module.recipe): a school's meals
// of the week that holds the day asked for. The meals are what the school publishes: platform.json keeps
// them under "recipes".
package ybtserver;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Recipe implements YbtServer.Module {

    static final String API = "recipe.service.example";

    /** A meal of a school's recipe sheet on a day (yyyy-MM-dd); type 1 breakfast, 3 lunch, 5 supper... */
    public static class Meal {
        public String id, recipeId, orgId, date, typeName, content, fileids;
        public int type;
        public List<Map<String, Object>> ingredients = new ArrayList<>();
    }

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        List<Meal> published = data.section("recipes", new TypeToken<List<Meal>>() { }.getType());
        List<Meal> meals = published == null ? new ArrayList<>() : published;
        server.on(API, "/ajax/recipeList.do", call -> {
            Platform.User user = call.user();
            String orgId = call.need("orgId", "请选择学校");
            Platform.School school = data.school(orgId);
            boolean member = false;
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                member |= schoolClass.schoolId.equals(orgId);
            }
            if (school == null || !member) {
                throw YbtServer.refuse("没有该学校的食谱");
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setLenient(false);
            Calendar monday = Calendar.getInstance();
            try {
                monday.setTime(day.parse(call.need("startdate", "请选择日期")));
            } catch (ParseException e) {
                throw YbtServer.refuse("日期格式错误");
            }
            // the week from Monday to Sunday
            monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            String from = day.format(monday.getTime());
            monday.add(Calendar.DATE, 6);
            String until = day.format(monday.getTime());
            String recipeId = call.param("recipeId", null);
            List<Object> mealList = new ArrayList<>();
            for (Meal meal : meals) {
                if (meal.orgId.equals(orgId) && meal.date.compareTo(from) >= 0 && meal.date.compareTo(until) <= 0
                        && (recipeId == null || recipeId.equals(meal.recipeId))) {
                    Calendar date = Calendar.getInstance();
                    date.setTime(day.parse(meal.date));
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("id", meal.id);
                    one.put("recipeId", meal.recipeId);
                    one.put("weekday", (date.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
                    one.put("type", meal.type);
                    one.put("typeName", meal.typeName);
                    one.put("recipeDate", date.getTimeInMillis());
                    one.put("content", meal.content);
                    one.put("fileids", meal.fileids);
                    one.put("ingredients", meal.ingredients);
                    mealList.add(one);
                }
            }
            Map<String, Object> week = new LinkedHashMap<>();
            week.put("orgId", school.id);
            week.put("orgName", school.name);
            week.put("mealList", mealList);
            return YbtServer.ok(List.of(week));
        });
    }
}
