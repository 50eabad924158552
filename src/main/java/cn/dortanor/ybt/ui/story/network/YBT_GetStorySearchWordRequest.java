/*
 * Requests the story search word with no parameters of its own and converts each reply through the
 * ResultFactory methods below: a parsed YBT_GetStorySearchWordResult on success, or an
 * HttpFailResult that also keeps the response headers and the thrown error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetStorySearchWordRequest extends HttpRequest implements
		ResultFactory {
	public YBT_GetStorySearchWordRequest(int what) {
		super(what, Constansss.STORY_FIRST_STORE,
				"utf-8");
	    // Makes this object its own result factory, so the create methods below build the results
	    // for this request.
	    resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.STORY_SEARCH_WORD);
	}

	@Override
	public void addParams() {

	}

	@Override
	public HttpResultBase createSuccessResult(int what, Object tag,
											  int statusCode, Headers headers, String responseString) {
		return new YBT_GetStorySearchWordResult(what, tag, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int what, Object tag,
										   int statusCode, Headers headers, Throwable error, String errorString) {
		HttpFailResult result =  new HttpFailResult(what, tag, statusCode, errorString);
		result.headers= headers;
		result.error = error;
		return result;
	}

}
