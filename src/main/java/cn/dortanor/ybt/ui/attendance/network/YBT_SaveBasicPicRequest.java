/*
 * Posts a student's basic-photo file ids to Constansss.API_USERBASICPHOTO, sending stuId and
 * fileIds as parameters. The class is its own ResultFactory, producing a YBT_SaveBasicPicResult on
 * success and an HttpFailResult with headers and error on failure.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SaveBasicPicRequest extends HttpRequest implements ResultFactory
{
	public String   stuId;
	public String   fileIds;

	/**
	 * The argument order puts fileIds before stuId, the reverse of the field order, so callers
	 * must pass the file-id string first.
	 */
	public YBT_SaveBasicPicRequest(int requestCode, String fileIds, String stuId)
	{
		super(requestCode, Constansss.API_USERBASICPHOTO, "utf-8");
		this.resultMacker = this;

		this.stuId  = stuId;
		this.fileIds = fileIds;

	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.API_USERBASICPHOTO);
	}

	@Override
	public void addParams()
	{
		// Parameter keys here are camel case (stuId, fileIds), unlike the snake-case keys of the
		// leave and card requests.
		params.add("stuId",  stuId);
		params.add("fileIds",fileIds);
	}

	@Override
	public HttpResultBase createSuccessResult(int what, Object obj, int statusCode, Headers headers, String responseString)
	{
		return new YBT_SaveBasicPicResult(what, obj, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int what, Object obj, int statusCode, Headers headers, Throwable e, String responseString)
	{
		HttpFailResult failResult = new HttpFailResult(what, obj, statusCode, responseString);
        failResult.headers = headers;
        failResult.error = e;
		return failResult;
	}
}
