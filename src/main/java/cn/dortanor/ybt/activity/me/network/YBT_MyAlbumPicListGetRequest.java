/*
 * Requests one page of album pictures. pageSize and type come from the constructor, while
 * refFileId and direction are optional and set through setters. addParams turns them all into
 * string parameters, and YBT_MyAlbumPicListResult parses the reply.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_MyAlbumPicListGetRequest extends HttpRequest implements ResultFactory {
	private int pageSize;
	private String refFileId;
	private int direction;
	private int type;
	
	
	
	/**
	 * direction is not set here, so it stays 0 unless setDirection is called.
	 */
	public YBT_MyAlbumPicListGetRequest(int callid,int pageSize, int type) {
		super(callid, Constansss.API_USER_PHOTO_LIST, "utf-8");
		this.pageSize=pageSize;
		this.type=type;
		resultMacker = this;
		
	}
	/**
	 * The setters take effect only if they are called before addParams builds the parameters.
	 */
	public void setRefFileId(String refFileId) {
		this.refFileId = refFileId;
	}
	public void setDirection(int direction){
		this.direction=direction;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USER_PHOTO_LIST);
	}

	@Override
	public void addParams() {
		params.add("pageSize", "" + pageSize);
		// refFileId is sent only when it is non-null and non-empty. For example, pageSize 20 and
		// type 1 with no setters called give pageSize=20, direction=0 and type=1, with no
		// refFileId key.
		if (refFileId != null && !refFileId.equals("")) {
			params.add("refFileId", "" + refFileId);
		}
		params.add("direction",""+direction);
		params.add("type",""+type);
		
	}
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int code, Headers headers, String content) {
		return new YBT_MyAlbumPicListResult(callid, tag, code, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int code, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, code, content);
		result.headers = headers;
		result.error = error;
		return result;
	}



}
