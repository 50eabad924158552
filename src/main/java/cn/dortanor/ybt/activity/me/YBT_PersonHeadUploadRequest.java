/*
 * Builds a file-upload request whose body carries the file at filePath plus three text fields:
 * msgType, fileType, and param sent as fileParam. The constructor keeps its arguments in fields
 * and makes the object its own ResultFactory. geturlByMethod points at the upload endpoint
 * constant, and a successful reply becomes a YBT_PersonHeadUploadResult.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

import java.io.File;

/**
 * 头像  请求
 *
 */

public class YBT_PersonHeadUploadRequest  extends HttpRequest implements
ResultFactory{

	Context context;
	int callid;
	String filePath;
	String msgType;
	String fileType;
	String param;
	String url;
	
	
	public YBT_PersonHeadUploadRequest(Context context, int callid,String filePath,String url,String fileType,String msgType,String param) {
		super(context, callid,null,"utf-8");
		resultMacker = this;
		this.context = context;
		this.callid = callid;
		this.filePath=filePath;
		this.msgType = msgType;
		this.fileType = fileType;
		this.param = param;
		this.url = url;
		
	}
	@Override
	public void addParams() {

		// The File is built from the path without checking that it exists, and a null filePath
		// makes the File constructor throw NullPointerException.
		params.add("fileContent", new File(filePath));
		params.add("msgType", msgType);
		params.add("fileType", fileType);
		params.add("fileParam", param);

		
	}
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_FILEUPLOAD);
	}

	@Override
	public HttpResultBase createSuccessResult(int requestCode, Object tag,
			int statusCode, Headers headers, String responseString) {
		return new YBT_PersonHeadUploadResult(requestCode, tag, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int requestCode, Object tag,
			int statusCode, Headers headers, Throwable error, String responseString) {
		
		HttpFailResult result = new HttpFailResult(requestCode, tag, statusCode, responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
