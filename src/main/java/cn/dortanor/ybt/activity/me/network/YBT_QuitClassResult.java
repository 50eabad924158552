/*
 * Deserializes the quit-class reply into the nested YBT_QuitClassDatas. If Gson throws, it
 * substitutes resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QuitClassResult extends HttpResult {
	
	public YBT_QuitClassDatas datas ;
	public YBT_QuitClassResult(int callid, Object tag, int stateCode, String result){
		super(callid,tag,stateCode,result);	

		try
        {   
			Gson gson = new Gson();
			datas = gson.fromJson(result, YBT_QuitClassDatas.class);
        }catch(final Exception e){
        	// The fallback is created inside the outer constructor, which supplies the enclosing
        	// instance this non-static inner class needs.
        	datas = new YBT_QuitClassDatas();
        	datas.resultCode = -1;
        	datas.resultMsg = "JSON解析失败";
        }
		
		
		
	}
	/**
	 * Gson fills the public fields by name from the JSON keys resultCode, resultMsg and rc.
	 */
	public class YBT_QuitClassDatas implements Serializable
	{   
		public int resultCode;
		public String resultMsg;
        public String rc;
	}
}
