/*
 * Parses the reply into a BaseEntity while the result is being built, and never leaves datas null.
 * An empty body or a parse error gives a bean with resultCode 0 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 * 只带 resultCode / resultMsg 的通用返回(删除、收藏、设置、领取等)
 */
public class YBT_NetBaseEntityResult extends HttpResultBase {
	public BaseEntity datas;

	public YBT_NetBaseEntityResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try {
			datas = new Gson().fromJson(content, BaseEntity.class);
		} catch (Exception e) {
			datas = null;
		}
		// 空内容或 JSON 格式错误时按失败处理
		if (datas == null) {
			datas = new BaseEntity();
			// resultCode is numeric here, unlike the string "0" used by
			// YBT_GetUnReadMessageResult.
			datas.resultCode = 0;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
