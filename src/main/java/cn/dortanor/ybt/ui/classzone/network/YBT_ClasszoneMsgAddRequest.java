/*
 * Builds the request that posts a new class-zone message. geturlByMethod picks the endpoint, and
 * addParams turns the fields filled through the setters into form parameters. The class acts as
 * its own ResultFactory. The client-side tempId ties both outcomes together: on success it is
 * handed to YBT_ClasszoneMsgAddResponse, and on failure it becomes the HttpFailResult tag. The
 * setters must be called before addParams runs, because it reads the fields at that moment.
 */
package cn.dortanor.ybt.ui.classzone.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

public class YBT_ClasszoneMsgAddRequest extends HttpRequest implements
		ResultFactory {

	public YBT_ClasszoneMsgAddRequest(int id) {
		super(id, null, "utf-8");
		// Assigning itself to resultMacker routes result creation to createSuccessResult and
		// createFailResult below.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {

		setUrl(Constansss.METHOD_CLASSZONE_MSG_ADD);
	}

	@Override
	public void addParams() {

		// An empty or null qid falls back to the int stored under "classzoneId", turned into text
		// by concatenation, e.g. 42 becomes "42".
		if (TextUtils.isEmpty(qid)) {
			params.add("qid", "" + SharePrefUtil
					.getShareIntData("classzoneId"));
		} else {
			params.add("qid", qid);
		}
		params.add("content", content);
		params.add("fileIds", fileIds);
		// albumId is never checked, so an album that was never set is sent as "0".
		params.add("albumId", "" + albumId);
		// msgFlag is sent only when smsCheck is true; otherwise the parameter is absent rather
		// than "0".
		if (smsCheck) {
			params.add("msgFlag", "1");
		}
		// Only null skips topicId; an empty string is still sent.
		if (topicId != null)
			params.add("topicId", topicId);
	}

	@Override
	public HttpResultBase createSuccessResult(int mid, Object tag, int code,
			Headers headers, String json) {

		return new YBT_ClasszoneMsgAddResponse(mid, tag, code, json, tempId);
	}

	@Override
	public HttpResultBase createFailResult(int mid, Object tag, int code,
			Headers headers, Throwable error, String json) {

		HttpFailResult httpFailResult = new HttpFailResult(mid, tag, code, json);
		//失败后 tag 中传入的是临时id
		httpFailResult.setTag(tempId);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}

	private String content, fileIds, tempId, qid;
	private int albumId;

	private String topicId;
	private boolean smsCheck;

	public void setSmsCheck(boolean smsCheck) {
		this.smsCheck = smsCheck;
	}

	/**
	 *
	 * @param tempId
	 *            // 临时id
	 */
	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setQid(String toClassZoneid) {
		this.qid = toClassZoneid;
	}
}
