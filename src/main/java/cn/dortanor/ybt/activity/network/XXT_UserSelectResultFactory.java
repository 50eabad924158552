/*
 * Builds user-select results and pulls session values out of the response cookies. On success it
 * prints every header with the Set-Cookie values masked. It then scans the Set-Cookie values for
 * XXT_ID and XXT_TICKET and stores them on the result. Failures become an HttpFailResult with the
 * headers and error.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class XXT_UserSelectResultFactory implements ResultFactory {

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		XXT_UserSelectResult result = new XXT_UserSelectResult(callid, tag,statusCode, content);
		result.headers = headers;
		if(headers != null){
			Map<String, List<String>> headerMap = headers.toMultimap();
			// toMultimap groups all values of one header under a single key, so this one entry
			// holds every Set-Cookie line, and the break after it ends the scan.
			for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
				System.out.println("Key = " + entry.getKey() + ", Value = "
						+ ("Set-Cookie".equalsIgnoreCase(entry.getKey()) ? "***" : entry.getValue()));

				// Pick the XXT_ID and XXT_TICKET values out of the first Set-Cookie header
				if("Set-Cookie".equalsIgnoreCase(entry.getKey())){
					List<String> txt = entry.getValue();
					for(int i=0;i<txt.size();i++){
						String cookie = txt.get(i);
						// For example, "XXT_ID=abc; Path=/" splits into XXT_ID, "abc; Path" and
						// "/", and the text before the first semicolon, abc, is kept. "XXT_ID="
						// splits into one part and is skipped.
						String[] list = cookie.split("=");
						if(list.length <= 1){
							continue;
						}
						String key = list[0];
						String[] value = list[1].split(";");
						// When a cookie name repeats, the later value overwrites the earlier one.
						if("XXT_ID".equals(key))
							result.XXT_ID = value[0];
						else if("XXT_TICKET".equals(key))
							result.TICKET_ID = value[0];
					}
					break;
				}
			}
		}
		return result;
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult failResult = new HttpFailResult(callid, tag,statusCode, content);
		failResult.headers = headers;
		failResult.error = error;
		return failResult;
	}

}
