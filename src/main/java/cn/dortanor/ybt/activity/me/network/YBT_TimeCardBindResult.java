/*
 * Parses the bind or delete card reply into YBT_TimeCardBindDatas, which has an int resultCode. If
 * Gson throws, it falls back to -1 and a parse-failure message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResultBase;

import com.google.gson.Gson;

/**
 * 绑定时光卡返回结果
 */
public class YBT_TimeCardBindResult extends HttpResultBase{

	public YBT_TimeCardBindDatas datas ;
	
	public YBT_TimeCardBindResult(int callid, Object tag, int stateCode,
			String result) {
		super(callid, tag, stateCode, result);
		
		try
        {   
			Gson gson = new Gson();
			datas = gson.fromJson(result, YBT_TimeCardBindDatas.class);

        }catch(final Exception e){
        	datas = new YBT_TimeCardBindDatas();
        	datas.resultCode = -1;
        	datas.resultMsg = "JSON解析失败";
        }
	}
	
	public class YBT_TimeCardBindDatas
	{
		public int resultCode;
		public String resultMsg;
		/**
		 * Filled from the JSON key _rc, with the underscore; YBT_QuitClassDatas reads rc without
		 * it.
		 */
		public String _rc;

	}
}
