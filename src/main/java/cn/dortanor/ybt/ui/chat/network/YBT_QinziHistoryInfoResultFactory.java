/*
 * Builds history results and reads session cookies from the response headers: the XXT_TICKET value
 * is stored through setJSESSIONID and the ybtuser value through setYbtuser. A failure becomes an
 * HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.log.YBTLog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * 家长历史记录返回工厂，从Cookie中取出会话信息
 */
public class YBT_QinziHistoryInfoResultFactory implements ResultFactory
{

	@Override
	public HttpResultBase createSuccessResult(int action, Object from,
			int resultNo, Headers headers, String content) {
		YBT_QinziHistoryInfoResult result = new YBT_QinziHistoryInfoResult(action, from, resultNo, content);
		result.headers = headers;
		// 解析header，只看Set-Cookie项
		if (headers != null) {
			// Only the Set-Cookie entry matters. equalsIgnoreCase matches it whatever the header's
			// case, and the loop stops after it because the multimap already groups every
			// Set-Cookie value under one key.
			for (Iterator<Map.Entry<String, List<String>>> it = headers.toMultimap().entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, List<String>> headEntry = it.next();
				System.out.println("Key = " + headEntry.getKey());
				if ("Set-Cookie".equalsIgnoreCase(headEntry.getKey())) {
					List<String> values = headEntry.getValue();
					for (int i = 0; i < values.size(); i++) {
						// Example: "XXT_TICKET=abc; Path=/" splits on "=" into "XXT_TICKET", "abc;
						// Path" and "/", and splitting the second part on ";" gives "abc". Cookies
						// without "=" are skipped.
						String[] sessions = values.get(i).split("=");
						if (sessions.length > 1) {
							String key = sessions[0];
							String[] vals = sessions[1].split(";");
							if ("XXT_ID".equals(key)) {
								// XXT_ID 不处理
							} else if ("XXT_TICKET".equals(key)) {
								YBTLog.d("ybt","得到session");
								result.setJSESSIONID(vals[0]);
							}else if("ybtuser".equals(key)){
								result.setYbtuser(vals[0]);
							}
						}
					}
					break;
				}
			}
		}

		return result;
	}

	@Override
	public HttpResultBase createFailResult(int action, Object from,
			int resultNo, Headers headers, Throwable e, String content) {
		HttpFailResult result = new HttpFailResult(action, from, resultNo, content);
		result.headers = headers;
		result.error = e;
		
		return result;
	}

}
