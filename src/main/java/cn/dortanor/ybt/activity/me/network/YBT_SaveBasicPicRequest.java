/*
 * Sends a student id and a file-id string to the API_USERBASICPHOTO endpoint and parses the reply
 * into YBT_SaveBasicPicResult. The request is its own result factory, and the URL is given both to
 * the super constructor and again in geturlByMethod. Failures become an HttpFailResult with the
 * headers and thrown error attached.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * Description: 保存头像
 */
public class YBT_SaveBasicPicRequest extends HttpRequest implements ResultFactory {
	/**
	 * Sent exactly as given; nothing in this class checks or formats it.
	 */
	public String fileIds;
	public String stuId;
	
	
	public YBT_SaveBasicPicRequest(int callid, String fileIds, String stuId) {
		super(callid, Constansss.API_USERBASICPHOTO , "utf-8");
		resultMacker = this;
		this.stuId = stuId;
		this.fileIds = fileIds;
	}
	


	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_USERBASICPHOTO);
	}

	/**
	 * 向网路请求发送那几个参数
	 */
	@Override
	public void addParams() {
		// The keys here are camel case (stuId, fileIds), unlike the stuid key used by the
		// quit-class and child-info requests.
		params.add("stuId",this.stuId);
		params.add("fileIds", this.fileIds);
		
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int stateCode, Headers headers, String result) {

		// 内部进行了json的解析操作
		YBT_SaveBasicPicResult ybt_SaveSuggestResult = new YBT_SaveBasicPicResult(
				callid, tag, stateCode, result);
		return ybt_SaveSuggestResult;
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int stateCode, Headers headers, Throwable error, String result) {
		HttpFailResult res = new HttpFailResult(callid, tag, stateCode,
				result);
		// The headers and error are set after construction because HttpFailResult's constructor
		// does not take them.
		res.headers = headers;
		res.error = error;
		return res;
	}
}
