/*
 * Parses the time card list response with Gson into datas, a BaseEntity subclass with a list of
 * TimeCard. It extends HttpResultBase. If parsing throws, datas is a new holder with resultCode
 * -1, a fixed message and a null list.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.fragment.me.TimeCard;

import com.google.gson.Gson;

import java.util.List;

public class YBT_MyTimeCardListResult extends HttpResultBase{

	public YBT_MyTimeCardListDatas datas;
	public YBT_MyTimeCardListResult(int callid, Object tag, int code, String content) {
		super(callid, tag, code, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_MyTimeCardListDatas.class);
		} catch (Exception e) {
			datas = new YBT_MyTimeCardListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class YBT_MyTimeCardListDatas extends BaseEntity{
		
		public List<TimeCard> data;

	}
}
