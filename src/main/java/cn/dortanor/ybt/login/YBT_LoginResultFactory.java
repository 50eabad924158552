/*
 * Turns raw login replies into result objects. On success it builds a YBT_LoginResult, attaches
 * the headers, and scans the first header key that matches Set-Cookie. Among that key's values, a
 * cookie named XXT_TICKET supplies the session value. On failure it wraps status, body, headers
 * and error in an HttpFailResult.
 */
package cn.dortanor.ybt.login;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.log.YBTLog;

import okhttp3.Headers;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class YBT_LoginResultFactory implements ResultFactory {

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode,Headers headers,String content) {
		YBTLog.d("ybt2", "YBT_LoginResultFactory createSuccessResult");
		YBT_LoginResult responses = new YBT_LoginResult(callid, tag, statusCode,content);
        responses.headers = headers;
        if(headers != null){
            Map<String, List<String>> map = headers.toMultimap();
            Set<Entry<String, List<String>>> values = map.entrySet();
            for(Entry<String, java.util.List<String>> entry : values) { 
            	System.out.println("Key = " + entry.getKey());  
            	
            	String key = entry.getKey();
            	// The key match ignores case.
            	if("Set-Cookie".equalsIgnoreCase(key)){
            		
            		List<String> valuess = entry.getValue();
            		for (int i = 0; i < valuess.size(); i++) {
						String value = valuess.get(i);
						// Splitting on "=" gives the cookie name in strs[0]; the value is the part
						// of strs[1] before the first ";". For example, "XXT_TICKET=abc; Path=/"
						// yields name XXT_TICKET and value abc. A value with no "=" fails the
						// length check and is skipped.
						String[] strs = value.split("=");
						if(strs.length > 1 ) {
							 String skey = strs[0];
							 String[] dd = strs[1].split(";");
							 if("XXT_ID".equals(skey)){
							 }else if("XXT_TICKET".equals(skey)){
								 YBTLog.d("ybt", "得到session");
								 responses.setJSESSIONID(dd[0]);
							 }
						 }
					}
            		// Only the first header key matching Set-Cookie is processed; the outer loop
            		// stops after it.
            		break;
            	}
            }  
        }        
    	return  responses;  
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode,Headers headers,Throwable error,String content) {
		HttpFailResult responses = new HttpFailResult(callid, tag, statusCode,content);
        responses.headers = headers;
        responses.error = error;
		return responses;
	}

}
