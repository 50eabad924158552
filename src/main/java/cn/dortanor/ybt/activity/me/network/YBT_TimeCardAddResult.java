/*
 * Parses the add-card reply into YBT_MyCardListDatas, which adds a TimeCard data field to
 * BaseEntity's result code and message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.fragment.me.TimeCard;

import com.google.gson.Gson;

/**
 * 添加时光卡返回结果
 */
public class YBT_TimeCardAddResult extends HttpResult{

	public YBT_MyCardListDatas datas ;
	
	public YBT_TimeCardAddResult(int callid, Object tag, int stateCode,
			String result) {
		super(callid, tag, stateCode, result);
		
		try
        {   
			Gson gson = new Gson();
			datas = gson.fromJson(result, YBT_MyCardListDatas.class);

        }catch(final Exception e){
        	// On a parse failure data stays null, so callers check resultCode before reading the
        	// card.
        	datas = new YBT_MyCardListDatas();
        	datas.resultCode = -1;
        	datas.resultMsg = "JSON解析失败";
        }
	}
	
	/**
	 * Non-static inner class holding one TimeCard, which Gson fills from the JSON key data.
	 */
	public class YBT_MyCardListDatas extends BaseEntity{

		public TimeCard data;
	}
}
