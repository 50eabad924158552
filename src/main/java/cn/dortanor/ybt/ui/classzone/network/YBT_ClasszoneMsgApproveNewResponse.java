/*
 * Parses the like reply with Gson, where the server's new zanId sits in the nested data object,
 * and adds the request's position to the outer struct.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgApproveNewResponse extends HttpResult {

	public YBT_ClasszoneMsgApproveNewResponse(int mid, Object tag, int code,
			String json, int position) {
		super(mid, tag, code, json);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(json,
					YBT_ClasszoneMsgApproveResponse_struct.class);

			// A null parse makes this line throw, so the fallback has resultCode -1, position 0
			// and a null data.
			datas.position = position;
		} catch (Exception e) {
			datas = new YBT_ClasszoneMsgApproveResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public YBT_ClasszoneMsgApproveResponse_struct datas;

	public static class YBT_ClasszoneMsgApproveResponse_struct extends BaseEntity {

		public int position;
		public YBT_ClasszoneMsgApproveResponse_data data;

	}

	public static class YBT_ClasszoneMsgApproveResponse_data {
		public int zanId;
	}
}
