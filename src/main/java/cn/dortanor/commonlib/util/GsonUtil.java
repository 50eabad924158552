/*
 * Converts between JSON text and Java objects through one static Gson with default settings,
 * shared by every method. toObject and toListObject catch all parse errors, print the stack trace
 * and return null, or whatever list was built so far. The static fromJson with a TypeToken adds no
 * checks and lets Gson's exceptions reach the caller.
 */
package cn.dortanor.commonlib.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具: 解析失败或输入为空时返回 null(列表返回空列表)
 */
public class GsonUtil {

    /**
     * Created lazily without synchronization; it holds no state of its own, since all work goes
     * through the static gson.
     */
    private static GsonUtil instance;
    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonUtil();
        }
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> cls) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the whole text as a JsonArray, then converts each element on its own. If the third of
     * five elements fails, the first two are returned. A top level that is not an array throws
     * inside the try and gives an empty list.
     */
    public <T> List<T> toListObject(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.length() == 0) {
            return list;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Needed for generic targets such as a List of some type, which a Class argument cannot
     * express.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
