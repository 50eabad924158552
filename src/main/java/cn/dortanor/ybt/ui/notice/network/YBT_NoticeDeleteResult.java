/*
 * Parses a delete response into a plain BaseEntity. A parse exception yields resultCode -1 and a
 * parse-failure message. Both delete requests build this result.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_NoticeDeleteResult extends HttpResult {

	public BaseEntity datas;

	public YBT_NoticeDeleteResult(int id, Object object, int httpCode,
			String data) {
		super(id, object, httpCode, data);
		Gson gson = new Gson();
		try {
			datas = gson.fromJson(data, BaseEntity.class);
		} catch (Exception e) {
			datas = new BaseEntity();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

}
