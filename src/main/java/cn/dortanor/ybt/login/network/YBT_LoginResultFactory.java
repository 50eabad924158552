/*
 * Creates login results from raw responses and pulls a session value out of the cookies. On
 * success it builds a YBT_LoginResult, keeps the headers on it, scans the Set-Cookie values for
 * XXT_TICKET and stores that value through setJSESSIONID. On failure it returns an HttpFailResult
 * holding the headers and the error.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.log.YBTLog;

import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class YBT_LoginResultFactory implements ResultFactory {

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		   YBTLog.d("ybt2", "YBT_LoginResultFactory createSuccessResult");
		   YBT_LoginResult result1 = new YBT_LoginResult(
				callid, tag, statusCode, content);
		result1.headers = headers;
		if (null != headers) {
			Map<String, List<String>> headerMap = headers.toMultimap();
			for (Map.Entry<String, List<String>> entry : headerMap
					.entrySet()) {
				System.out.println("Key = " + entry.getKey());
				String key = entry.getKey();
				if ("Set-Cookie".equalsIgnoreCase(key)) {
					List<String> value = entry
							.getValue();
					for (int i = 0; i < value.size(); i++) {
						// Worked example: XXT_TICKET=abc123; Path=/ splits on = into XXT_TICKET,
						// abc123; Path and /. s[1] then splits on ; so array[0] is abc123, which
						// is stored as the session value.
						String s[] = value.get(i).split("=");
						if (s.length > 1) {
							String s2 = s[0];
							String[] array = s[1].split(";");
							if ("XXT_ID".equals(s2)) {
							} else if ("XXT_TICKET"
									.equals(s2)) {

								YBTLog.d("ybt", "得到session");
								result1.setJSESSIONID(array[0]);
							}

						}
					}
					// only the first Set-Cookie entry is examined
					break;
				}
			}
		}
		return result1;
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag,
				statusCode, content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
