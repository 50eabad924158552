/*
 * Parses an open-state response into ReceiveStateResult, a BaseEntity that adds a ReceiveState
 * payload. On a parse exception, it sets resultCode 0 and a parse-failure message through
 * BaseEntity's setters, leaving data null.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.notice.bean.ReceiveState;

import com.google.gson.Gson;

public class YBT_GetOpenStateResult extends HttpResult {
	public ReceiveStateResult datas;

	public YBT_GetOpenStateResult(int id, Object object, int httpCode,
			String data) {
		super(id, object, httpCode, data);
		Gson gson = new Gson();
		try {
			datas = gson.fromJson(data, ReceiveStateResult.class);
		} catch (Exception e) {
			datas = new ReceiveStateResult();
			datas.setResultCode(0);
			datas.setResultMsg("JSON解析失败");
		}
	}

	public class ReceiveStateResult extends BaseEntity {
		public ReceiveState data;


	}

}
