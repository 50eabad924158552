/*
 * Converts JSON text, a Gson JsonObject or an org.json JSONObject into a Map<String, Object> by
 * parsing its string form through GsonUtil with a Map type token. Every overload catches any
 * exception and returns null instead of throwing.
 */
package cn.dortanor.module.reviews.webview.util;

import cn.dortanor.commonlib.util.GsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONObject;

/**
 * 利用GSON将json字符串转换成Map格式
 */
public class JsonToMapUtil {
	private static final Gson GSON = new Gson();

	/**
	 * 将json对象字符串转换成map对象，解析失败或不是json对象时返回null
	 *
	 * @param json
	 * @return Map
	 */
	public static Map<String, Object> toMap(String json) {
		Map<String, Object> map = null;
		try {
			// Only the first and last characters are checked, so surrounding whitespace or an
			// array such as "[1]" is rejected and null returned.
			if (json != null && !"".equals(json)
					&& json.startsWith("{")
					&& json.endsWith("}")
					) {
				map = GsonUtil.fromJson(json, new TypeToken<Map<String, Object>>() {

				});
			}
		} catch (Exception e) {
		}
		return map;
	}


	/**
	 * A null argument throws inside the try and so also yields null.
	 */
	public static Map<String, Object> toMap(JsonObject jsonObject) {
		Map<String, Object> map = null;
		try {
			map = GsonUtil.fromJson(jsonObject.toString(), new TypeToken<Map<String, Object>>() {

			});

		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * Uses the same string round trip for an org.json object.
	 */
	public static Map<String, Object> toMap(JSONObject jsonObject) {
		Map<String, Object> map = null;
		try {
			map = GsonUtil.fromJson(jsonObject.toString(), new TypeToken<Map<String, Object>>() {

			});

		} catch (Exception e) {
		}
		return map;
	}
}
