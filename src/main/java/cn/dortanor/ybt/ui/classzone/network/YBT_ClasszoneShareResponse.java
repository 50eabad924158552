/*
 * Parses the share reply with Gson into a small struct that declares its own resultCode and
 * resultMsg instead of extending BaseEntity. Any parse exception gives resultCode -1 and a
 * parse-failure message.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * @描述 班级圈分享结果
 */
public class YBT_ClasszoneShareResponse extends HttpResult {

	public YBT_ClasszoneShareResponse_struct datas;

	public YBT_ClasszoneShareResponse(int reqId, Object tag, int statusCode,
                                      String jsonString) {
		super(reqId, tag, statusCode, jsonString);
		try {
			datas = new Gson().fromJson(jsonString,
					YBT_ClasszoneShareResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_ClasszoneShareResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	/**
	 * Only the two status fields are kept; Gson ignores any other keys in the reply.
	 */
	public static class YBT_ClasszoneShareResponse_struct {
		public int resultCode;
		public String resultMsg;
	}
}
