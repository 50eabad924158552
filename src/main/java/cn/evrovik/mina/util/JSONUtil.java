package cn.evrovik.mina.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JSONUtil {

	private static final Gson gson = new Gson();

	public static String toJSON(Object obj) {
		return gson.toJson(obj);
	}

	/**
	 * Returns null when the text is not valid JSON for the type.
	 */
	public static Object parseJSON(String json, Type type) {
		try {
			return gson.fromJson(json, type);
		} catch (Exception e) {
			Logger.error("JSONUtil", e.getMessage());
			return null;
		}
	}
}
