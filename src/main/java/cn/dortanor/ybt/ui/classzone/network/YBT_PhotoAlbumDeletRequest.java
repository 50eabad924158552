/*
 * Deletes class-zone album pictures by sending the held fileIds string as one parameter to the
 * delete endpoint. This object is its own result factory: success bodies become
 * YBT_NetBaseEntityResult and failures become HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;

import okhttp3.Headers;

/**
 * 班级圈相册图片删除
 */
public class YBT_PhotoAlbumDeletRequest extends HttpRequest implements ResultFactory {

	/**
	 * Public, so the value may be replaced after construction. Whatever string it holds when
	 * addParams runs is sent as-is, so the format of several ids is up to the caller.
	 */
	public String fileIds;

	public YBT_PhotoAlbumDeletRequest(int requestTag, String fileIds) {
		// The delete endpoint constant goes to the superclass and is also set again in
		// geturlByMethod.
		super(requestTag, Constansss.API_USER_DELETE_PHONE, "utf-8");
		this.fileIds = fileIds;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USER_DELETE_PHONE);
	}

	@Override
	public void addParams() {
		// A single key carries all ids, so nothing here splits, checks or trims them.
		params.put("fileIds", fileIds);
	}

	@Override
	public HttpResultBase createSuccessResult(int httpTag, Object obj, int code,
			Headers headers, String content) {
		return new YBT_NetBaseEntityResult(httpTag, obj, code, content);
	}

	@Override
	public HttpResultBase createFailResult(int httpTag, Object obj, int code,
			Headers headers, Throwable throwable, String content) {
		HttpFailResult result = new HttpFailResult(httpTag, obj, code, content);
		result.headers = headers;
		result.error = throwable;
		return result;
	}

}
