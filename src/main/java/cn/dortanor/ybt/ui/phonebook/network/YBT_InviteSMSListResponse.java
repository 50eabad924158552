/*
 * Parses the invite-message reply into datas, whose inviteMsgs list holds pairs of an id and
 * message text. Both nested structs are static. A parse exception leaves datas as a new struct
 * with resultCode -1.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class YBT_InviteSMSListResponse extends HttpResult
{
	public YBT_InviteSMSListResponse(int _requestCode, Object _tag, int _statusCode, String _body)
	{
		super(_requestCode, _tag, _statusCode, _body);

		try 
		{
			// Gson fills the struct by matching the keys resultCode, resultMsg, _rc and
			// inviteMsgs, and it returns null for a null or empty body.
			datas = new Gson().fromJson(_body, YBT_UnitListResponse_struct.class);
		} 
		catch (Exception e)
		{
			// inviteMsgs has no initializer, so it stays null in this fallback.
			datas = new YBT_UnitListResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	
	/**
	 * 邀请短信结构体
	 *
	 */
	public static class UnitList_Unit implements Serializable
	{
		private static final long serialVersionUID = 6523671104223319129L;
		
		/**
		 * id
		 */
		public String id;
		
		/**
		 * 短信内容
		 */
		public String msg;
	}
	
	/**
	 * 邀请短信列表请求结果的结构体
	 *
	 */
	public static class YBT_UnitListResponse_struct
	{
		/**
		 * RPC调用的返回码 0调用成功，1系统错误，2参数错误
		 */
		public int resultCode;
		
		/**
		 * resultCode=0时（为0表示调用成功）为常量RETURN_STRING，resultCode=1时为错误信息
		 * resultCode=2时为错误信息
		 */
		public String resultMsg;
		
		/**
		 * 系统错误入库错误标识
		 */
		public String _rc;
		
		/**
		 * 邀请短信列表
		 */
		public ArrayList<UnitList_Unit> inviteMsgs;
	}


	/**
	 * 邀请短信列表请求结果的结构体
	 */
	public YBT_UnitListResponse_struct datas;

}
