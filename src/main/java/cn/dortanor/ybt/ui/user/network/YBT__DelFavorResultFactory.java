/*
 * Factory that the network layer uses for the delete-favorite call. A success builds a
 * YBT__DelFavorResult from the body text, and a failure builds an HttpFailResult.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT__DelFavorResultFactory  implements ResultFactory{
	 @Override
	    public HttpResultBase createSuccessResult(int callid, Object tag,
	                                              int result_code, Headers headers, String result_msg) {
	        return new YBT__DelFavorResult(callid, tag,result_code, result_msg);
	    }

	    @Override
	    public HttpResultBase createFailResult(int callid, Object tag,
	                                           int result_code, Headers headers, Throwable e, String result_msg) {
	        // The failure result also keeps the response headers and the throwable, so callers can
	        // inspect why the call failed; the success path does not keep the headers.
	        HttpFailResult fail = new HttpFailResult(callid, tag,result_code, result_msg);
	        fail.headers = headers;
	        fail.error = e;
	        return fail;
	    } 
}
