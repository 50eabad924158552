/*
 * Parses the detail reply for a single class-circle message with Gson into a BaseEntity subclass
 * whose data field holds the ClasszoneMessage.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;

import com.google.gson.Gson;

/**
 * @描述  主要是读取班级圈的某一条通知的详细信息
 */
public class YBT_ClasszoneMsgDetailResponse extends HttpResult{

	public YBT_ClasszoneDetailData datas;

	public YBT_ClasszoneMsgDetailResponse(int reqId, Object tag, int statusCode,
                                          String jsonString) {
		super(reqId, tag, statusCode, jsonString);
		try {
			datas = new Gson().fromJson(jsonString,
					YBT_ClasszoneDetailData.class);
		} catch (Exception e) {
			// For malformed JSON the stack trace is logged and an entity with resultCode -1, a
			// parse-failure message and null data is used, so resultCode must be checked before
			// data is read.
			e.printStackTrace();
			datas = new YBT_ClasszoneDetailData();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class YBT_ClasszoneDetailData extends BaseEntity {
		public ClasszoneMessage data;
	}

}
