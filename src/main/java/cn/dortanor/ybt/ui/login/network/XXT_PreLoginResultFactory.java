/*
 * Turns pre-login responses into XXT_PreLoginResult objects. On success it takes the session value
 * from the _XSID_ Set-Cookie header. It then parses the JSON body into msgcontent with Gson and
 * copies the crypt type and key into UserMethod's static state. Failures are wrapped in an
 * HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.relogin.network.XXT_PreLoginResult;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.log.YBTLog;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

public class XXT_PreLoginResultFactory implements ResultFactory {

	@Override
	public HttpResultBase createSuccessResult(int method, Object arg,
			int resultCode, Headers headers, String content) {
		XXT_PreLoginResult result = new XXT_PreLoginResult(method, arg,
				resultCode, content);

		result.headers = headers;
		if (headers != null) {
			Set<Map.Entry<String, List<String>>> eSet = headers.toMultimap()
					.entrySet();

			for (Map.Entry<String, List<String>> entry : eSet) {

				System.out.println("Key = " + entry.getKey());
				String key = entry.getKey();
				// Both spellings are checked because the header name can arrive in either case;
				// only the first matching entry is processed before the loop breaks.
				if ("Set-Cookie".equals(key) || "set-cookie".equals(key)) {

					List<String> cookies = entry.getValue();

					for (int i = 0; i < cookies.size(); i++) {
						String cookie = cookies.get(i);
						// strs[0] is the cookie name and the value is strs[1] up to the first ";";
						// e.g. "_XSID_=abc; Path=/" gives name _XSID_ and value abc.
						String[] strs = cookie.split("=");

						if (strs.length > 1) {
							String auth_cookie_name = strs[0];
							String authNotKeep_cookie_name = strs[1].split(";")[0];

							if ("XXT_ID".equals(auth_cookie_name)) {

							} else if ("_XSID_".equals(auth_cookie_name)) {
								YBTLog.d("ybt", "得到session");
								// setJSESSIONID also copies the value into CommonData.JESSIONID.
								result.setJSESSIONID(authNotKeep_cookie_name);

							}
						}
					}

					break;
				}

			}
		}

		Gson gson = new Gson();
		try {
			result.msgcontent = gson.fromJson(content,
					XXT_PreLoginResult.msgBody.class);
			UserMethod.setCrypttype(result.msgcontent.cryptType);
			UserMethod.key = result.msgcontent.key;
		} catch (Exception e) {
			result.msgcontent = null;
			UserMethod.setCrypttype(null);
			UserMethod.key = null;
		}
		return result;
	}

	@Override
	public HttpResultBase createFailResult(int what, Object arg, int resultCode,
			Headers headers, Throwable error, String content) {

		HttpFailResult result = new HttpFailResult(what, arg, resultCode,
				content);

		result.headers = headers;
		result.error = error;

		return result;

	}

}
