/*
 * Parses the child-update response into the static nested YBT_AddChildInfoResponse_struct with
 * _rc, resultCode and resultMsg. If Gson throws, datas holds a fallback with resultCode -1 and a
 * fixed message, while a null response string gives a null datas instead.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_UpdateMyChildInfoResponse extends HttpResult
{
	public static class YBT_AddChildInfoResponse_struct implements Serializable
	{
		public  String    _rc;
		public  int       resultCode;
		public  String    resultMsg;
	}

	public  YBT_AddChildInfoResponse_struct datas;

	public YBT_UpdateMyChildInfoResponse(int requestCode, Object obj, int statusCode, String responseString)
	{
		super(requestCode, obj, statusCode, responseString);
		try
		{
			datas  = new Gson().fromJson(responseString, YBT_AddChildInfoResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_AddChildInfoResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg  = "JSON解析失败";
		}
	}
}
