/*
 * Parses an upload reply with Gson into NetFileUtil.FileUploadResultBean. When parsing throws, it
 * falls back to a bean with resultCode "-1" and a parse-failure message.
 */
package cn.dortanor.ybt.activity.me;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.util.NetFileUtil;

import com.google.gson.Gson;

public class YBT_PersonHeadUploadResult extends HttpResult{

	public NetFileUtil.FileUploadResultBean bean;
	
	public YBT_PersonHeadUploadResult(int requestCode, Object tag,
			int statusCode, String responseString) {
		super(requestCode, tag, statusCode, responseString);
		try {
			Gson gson = new Gson();
			bean = gson.fromJson(responseString, NetFileUtil.FileUploadResultBean.class);
		} catch (Exception e) {
			// FileUploadResultBean is an inner class of NetFileUtil, so a NetFileUtil instance is
			// created only to construct it.
			bean = new NetFileUtil().new FileUploadResultBean();
			bean.resultCode= "-1";
			bean.resultMsg = "JSON解析失败";
		}
	}
	
}
