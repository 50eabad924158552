/*
 * Parses the unit-title reply into datas, a struct with a result code, a message and a list of
 * UnitTitles. Each UnitTitles entry holds an int orgId and a string array of titles. On a parse
 * exception, datas becomes a fresh struct with resultCode -1.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

/**
 * 获取单位科组结果封装
 * 
 */
public class YBT_GetSignNameFromYBTResponse extends HttpResult
{

	public YBT_GetSignNameFromYBTResponse(int _requestCode, Object _tag,int _statusCode, String _body) 
	{
		super(_requestCode, _tag, _statusCode, _body);
		
		try 
		{
			// Gson returns null for a null or empty body, so datas can be null here without any
			// exception.
			datas =  new Gson().fromJson(_body, YBT_GetSignNameFromYBTResponse_struct.class);
		} 
		catch (Exception e)
		{
			// unitTitles has no initializer, so it stays null in this fallback and callers must
			// null-check it.
			datas = new YBT_GetSignNameFromYBTResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	/**
	 * Declared static, so it can be created without an enclosing response, whereas UnitTitles is
	 * an inner class.
	 */
	public static class YBT_GetSignNameFromYBTResponse_struct
	{
		/**
		 * RPC调用的返回码 0调用成功，1系统错误，2参数错误
		 */
		public int		resultCode;
		
		/**
		 * resultCode=0时（为0表示调用成功）为常量RETURN_STRING，
		 * resultCode=1时为错误信息
		 * resultCode=2时为错误信息
		 */
		public String	resultMsg;
		
		/**
		 * 单位科组列表
		 */
		public List<UnitTitles> unitTitles;
		
		/**
		 * 系统错误入库错误标识
		 */
		public String		_rc;
	}
	
	/**
	 * 单位科组
	 * 
	 *
	 */
	public class UnitTitles
	{
		/**
		 * 组织id
		 */
		public int orgId;
		
		/**
		 * 科室信息集合
		 */
		public String[] titles;
	}
	
	public YBT_GetSignNameFromYBTResponse_struct datas;
}
