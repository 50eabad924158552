/*
 * Builds results for a log-in call. On success it parses the body into a YBT_LoginResult, attaches
 * the headers, and scans every Set-Cookie header for an XXT_TICKET cookie, whose value is stored
 * with setJSESSIONID. On failure it returns an HttpFailResult carrying the status, body, headers
 * and error.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import android.util.Log;

import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class YBT_LoginResultFactory implements ResultFactory{

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,int statusCode,
											  Headers headers,
											  String json) {
		Log.d("ybt2", "YBT_LoginResultFactory createSuccessResult");
		YBT_LoginResult result = new YBT_LoginResult(requestId, tag, statusCode, json);
		result.headers = headers;

		// With null headers the scan is skipped, and the result keeps a null session value.
		if (headers != null) {
			Map<String, List<String>> map = headers.toMultimap();
			String key;
			for (Map.Entry<String, List<String>> entry : map.entrySet()) {

				key = entry.getKey();
				System.out.println("Key = " + key);

				// Compares header names ignoring case, so both "set-cookie" and "Set-Cookie" are
				// scanned.
				if ("Set-Cookie".equalsIgnoreCase(key)) {
					List<String> cookies = entry.getValue();
					String[] split, split2;
					String key2;
					for (int i = 0; i < cookies.size(); i++) {
						// For example, "XXT_TICKET=abc; Path=/" splits into "XXT_TICKET", "abc;
						// Path" and "/". Splitting the second part on ";" then gives "abc" as the
						// value.
						split = cookies.get(i).split("=");
						if (split.length > 1) {
							key2 = split[0];
							split2 = split[1].split(";");
							if ("XXT_ID".equals(key2)) {
							} else if ("XXT_TICKET".equals(key2)) {
								Log.d("ybt", "得到session");
								// If several cookies match, each call overwrites the last, so the
								// final XXT_TICKET seen is the one kept.
								result.setJSESSIONID(split2[0]);
							}
						}
					}
				}
			}
		}

		return result;
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag, int statusCode,
										   Headers headers, Throwable error, String json) {
		HttpFailResult result = new HttpFailResult(requestId, tag, statusCode,json);
		result.headers = headers;
		result.error = error;
		return result;
	}
	
	

}
