/*
 * Parses the child-profile update reply into the static nested YBT_AddChildInfoResponse_struct. If
 * Gson throws, the int resultCode is set to -1 with a parse-failure message. The datas field has
 * no initializer, so the value assigned in the constructor stays even though the field is declared
 * later.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_UpdateMyChildInfoResponse extends HttpResult 	
{

    public YBT_UpdateMyChildInfoResponse(int callid, Object tag, int stateCode,
			String result) {
		super(callid, tag, stateCode, result);

		try
        {   
			Gson gson = new Gson();
			datas = gson.fromJson(result, YBT_AddChildInfoResponse_struct.class);
			
        }catch(final Exception e){
        	datas = new YBT_AddChildInfoResponse_struct();
        	datas.resultCode = -1;
        	datas.resultMsg = "JSON解析失败";
        }
	}
    
	public YBT_AddChildInfoResponse_struct datas ;
	/**
	 * Static nested, so it can be created without an outer instance, unlike the inner data classes
	 * of the other results.
	 */
	public static class YBT_AddChildInfoResponse_struct implements Serializable
	{
		public int resultCode;
		public String resultMsg;
	    public String _rc;
	}
}
