/*
 * Fetches one topic's detail from METHOD_SQUARE_TOPIC_DETAIL. The topic id comes in through the
 * constructor, and an optional flag comes in through setAdFlag, which must be called before
 * addParams runs for the flag to carry a value. The class is also its own result factory, parsing
 * success bodies into YBT_SquareTopicDetailResponse.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicDetailRequest extends HttpRequest implements ResultFactory
{
   private String topicId;
   
   /**
    * Stays null unless setAdFlag is called.
    */
   private String adFlag;
   
   public void setAdFlag(String adFlag) {
	this.adFlag = adFlag;
}
   
 public YBT_SquareTopicDetailRequest(int callid,String topicId) 
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
		this.topicId = topicId;
	}
	
	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPIC_DETAIL);
	}

	@Override
	public void addParams() 
	{
		params.add("topicId", topicId);
		// Added whatever its value, with no null check, under the key "flash" rather than under
		// the field's own name.
		params.add("flash",adFlag);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		return new YBT_SquareTopicDetailResponse(callid,tag,statusCode, result);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error, String result) 
	{
		HttpFailResult failResult = new HttpFailResult(callid, tag, statusCode, result);
		failResult.headers = headers;
		failResult.error = error;
		return failResult;	
	}
}
