/*
 * Turns a first-message response into a result and then pulls cookie values out of the Set-Cookie
 * headers. The XXT_TICKET value goes to setJSESSIONID and the ybtuser value to setYbtuser.
 * Failures are wrapped in an HttpFailResult without any cookie handling.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.log.YBTLog;

import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class YBT_FirstParentsSendMessageResultFactory implements ResultFactory{

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,
			int statusCode, Headers headers, String bodyString) {
		YBT_FirstParentsSendMessageResult result = new YBT_FirstParentsSendMessageResult(requestId, tag, statusCode, bodyString);
		// The raw headers are kept on the result, unlike the other success factories here.
		result.headers = headers;
		// With null headers there are no cookies to read, so the result returns with both cookie
		// fields null.
		if (headers == null) {
			return result;
		}
		 Map<String, List<String>>  map = headers.toMultimap();
		// the loop ends once the cookie header entry has been handled
		for (Map.Entry<String, List<String>> entry : map.entrySet()) {
			System.out.println("Key = " + entry.getKey());
			// The name comparison ignores case, so a lowercased header key still matches.
			if("Set-Cookie".equalsIgnoreCase(entry.getKey())){
				List<String> list = entry.getValue();
				for(int i=0;i<list.size();i++){
				    // For example, "XXT_TICKET=abc; Path=/" splits on "=" into "XXT_TICKET", "abc;
				    // Path" and "/". An entry with nothing after "=" splits into a single part and
				    // is skipped.
				    String[] cookieString = list.get(i).split("=");
					if(cookieString.length>1){
						String cookieName = cookieString[0];
						// Cutting the second part at ";" keeps just the value. In the example
						// above, "abc; Path" becomes "abc".
						String[] cookieValue = cookieString[1].split(";");
				       if("XXT_ID".equals(cookieName)){
				       }else if("XXT_TICKET".equals(cookieName)){
							YBTLog.d("ybt","得到session");
							// The ticket value is stored through setJSESSIONID, so getJSESSIONID
							// returns it.
							result.setJSESSIONID(cookieValue[0]);
				    	}else if("ybtuser".equals(cookieName)){
							result.setYbtuser(cookieValue[0]);
						}
					}
				}
				
				break;
			}
		}
		return result;
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag,
			int statusCode, Headers headers, Throwable error, String bodyString) {
		HttpFailResult result = new HttpFailResult(requestId, tag, statusCode, bodyString);
		result.headers = headers;
		result.error = error;
		return result;
	}  

}
