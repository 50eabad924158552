/*
 * Creates the results for the XXT login request. A success body becomes an XXT_LoginResult that
 * initStatus parses at once with the response headers, so callers receive it already filled. A
 * failure becomes an HttpFailResult carrying the headers and the error.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class XXT_LoginResultFactory implements ResultFactory{

	   @Override
	    public HttpResultBase createSuccessResult(int callId, Object tag, int statuscode,Headers head, String content) {
		   XXT_LoginResult r = new  XXT_LoginResult(callId, tag, statuscode, content);
		   r.initStatus(head);
		   return r;
	   }
	   @Override
	    public HttpResultBase createFailResult(int callId, Object tag, int statuscode,Headers head, Throwable error, String content) {
	        HttpFailResult r = new  HttpFailResult(callId, tag, statuscode, content);
	        r.headers = head;
	        r.error = error;
	        return r;
	 }
	
}
