/*
 * Builds the request that saves the user's story interests. The chosen word ids are kept as one
 * string and sent as the single "wordids" parameter. The request acts as its own result factory,
 * so a success is wrapped in the shared YBT_NetBaseEntityResult and a failure in an HttpFailResult
 * that carries the headers and the error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;

import okhttp3.Headers;

/**
 * 保存故事兴趣
 * 
 *
 */
public class YBT_GetStoryHobbiesSaveSetRequest extends HttpRequest implements ResultFactory{
	/**
	 * Sent exactly as given; nothing here splits, trims or checks the id list.
	 */
	private String wordids;
	
	public YBT_GetStoryHobbiesSaveSetRequest(int requestid, String wordids) {
		super(requestid, Constansss.STORY_HOME_LIKE_SAVE, "utf-8");
		this.wordids = wordids;
		resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_HOME_LIKE_SAVE);
	}
	
	@Override
	public void addParams() {
		params.add("wordids", wordids);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,  
			int httpCode, Headers headers, String datas) {
		// Uses the shared base-entity result from the main network package rather than a
		// story-specific result class.
		return new YBT_NetBaseEntityResult(requestId, tag, httpCode, datas);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag, int errorCode,
			Headers headers, Throwable error,String errorMsg) {
		// The failure result copies the response headers and the throwable, so the handler can
		// inspect both.
		HttpFailResult httpFailResult = new HttpFailResult(requestId, tag, errorCode, errorMsg);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}
}
