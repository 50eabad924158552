/*
 * Success result that keeps a raw result string and an optional apptoken string, with helpers that
 * reparse them with org.json on each call. Every helper catches JSONException, prints the stack
 * trace and returns null, or -1 for the int reader, so a failed lookup and an absent result look
 * the same to callers.
 */
package cn.evrovik.framework.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求结果
 *
 */
public class HttpResult extends HttpResultBase {

	public HttpResult(int callid, Object tag, int statusCode,
			String result, String content) {
		super(callid, tag, statusCode, content);
		this.result = result;
	}

	public HttpResult(int callid, Object tag, int statusCode,
			String result, String apptoken, String content) {
		super(callid, tag, statusCode, content);
		this.result = result;
		this.apptoken = apptoken;
	}

	/**
	 * This form leaves result and apptoken null, so every JSON helper returns null or -1 for it.
	 */
	public HttpResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);

	}

	/**
	 * Returns the same field as getResult.
	 */
	public String getString() {
		return result;
	}

	private String result;

	private String apptoken;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getApptoken() {
		return apptoken;
	}

	public void setApptoken(String apptoken) {
		this.apptoken = apptoken;
	}

	public JSONObject getJSONObject() {
		JSONObject returnjobj = null;
		if (result != null) {
			try {
				JSONObject jobj = new JSONObject(result);
				returnjobj = jobj;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnjobj;
	}

	public JSONArray getJSONArray() {
		JSONArray returnjarr = null;
		if (result != null) {
			try {
				JSONArray jarr = new JSONArray(result);
				returnjarr = jarr;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnjarr;
	}

	/**
	 * Wraps a top-level array under the given key; e.g. result "[1,2]" with key "items" gives
	 * {"items":[1,2]}.
	 */
	public JSONObject getJSONArrayToJSONObject(String anyObName) {
		JSONObject returnjobj = null;
		if (result != null) {
			try {
				JSONObject jobj = new JSONObject();
				JSONArray jArr = new JSONArray(result);
				jobj.put(anyObName, jArr);
				returnjobj = jobj;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnjobj;
	}

	/**
	 * A stored value of -1 cannot be told apart from a missing key or bad JSON, since both return
	 * -1.
	 */
	public int getJsonInt(String jsonBody) {
		int returnInt = -1;
		if (result != null) {
			try {
				JSONObject jobj = new JSONObject(result);
				returnInt = jobj.getInt(jsonBody);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnInt;
	}

	/**
	 * 获取json类中的一个json对象
	 * @param jsonBody
	 * @return
	 */
	public JSONObject getBodyJsonJs(String jsonBody)
	{
		JSONObject value = null;
		if (result != null) {
			try {
				JSONObject jobj = new JSONObject(result);
				// Throws, and so yields null, when the key is absent or its value is not an
				// object.
				value = jobj.getJSONObject(jsonBody);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public String getJsonString(String jsonBody)
	{
		String returnmsg = null;
		if (result != null) {
			try {
				JSONObject jobj = new JSONObject(result);
				returnmsg = jobj.getString(jsonBody);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnmsg;
	}

	/**
	 * Reads from the apptoken string instead of result; apptoken must itself be JSON object text.
	 */
	public String getJsonString_apptoken(String jsonBody)
	{
		String returnmsg = null;
		if (apptoken != null) {
			try {
				JSONObject jobj = new JSONObject(apptoken);
				returnmsg = jobj.getString(jsonBody);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnmsg;
	}
}
