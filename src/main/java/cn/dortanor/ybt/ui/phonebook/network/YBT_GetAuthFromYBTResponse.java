/*
 * Parses the permission-check reply into datas. datas holds a result code, a message and three
 * lists of unit entries, and one of those lists nests per-teacher permission ids. The constructor
 * hands the raw values to HttpResult first and then deserializes with Gson. If parsing throws,
 * datas becomes an empty struct whose resultCode of -1 marks the failure, so callers can test
 * resultCode instead of catching exceptions.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查用户读取通讯录权限接口接口,返回结果
 * 
 */
public class YBT_GetAuthFromYBTResponse extends HttpResult
{

	public YBT_GetAuthFromYBTResponse(int _requestCode, Object _tag,int _statusCode, String _body) 
	{
		super(_requestCode, _tag, _statusCode, _body);
		
		try 
		{
			// Gson returns null for a null or empty body without throwing, so datas can still be
			// null after this line.
			datas = new Gson().fromJson(_body, YBT_GetAuthFromYBTResponse_struct.class);
		} 
		catch (Exception e) 
		{
			// The struct is built with its normal constructor, so its three list fields keep their
			// empty ArrayList initializers, and a caller that loops over them after a parse
			// failure sees zero entries rather than null.
			datas = new YBT_GetAuthFromYBTResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
		
	}
	
	/**
	 * Gson matches JSON keys to these public field names, so renaming a field stops that key from
	 * being read. resultCode 0 means success.
	 */
	public class YBT_GetAuthFromYBTResponse_struct implements Serializable
	{
		private static final long	serialVersionUID	= -5332740888988116777L;
		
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
		 * 有管理地区
		 */
		public List<SendToParentUnits> sendToParentUnits = new ArrayList<SendToParentUnits>();
		
		/**
		 * 有端管理权限
		 */
		public List<ManagerUnits> managerUnits = new ArrayList<ManagerUnits>();
		
		/**
		 * 有科组加区
		 */
		public List<ParentPowers> parentPowers = new ArrayList<ParentPowers>();
		
		/**
		 * 系统错误入库错误标识
		 */
		public String		_rc;
	}

	/**
	 * 有管理地区
	 * 
	 *
	 */
	public class SendToParentUnits implements Serializable
	{
		private static final long	serialVersionUID	= -4770093513770824524L;

		/**
		 * 区域id
		 */
		public String unitid;
		
		/**
		 * 组织id
		 */
		public String orgid;
		
		/**
		 * 区域名称
		 */
		public String unitname;
	}
	
	/**
	 * 有端管理权限
	 * 
	 *
	 */
	public class ManagerUnits implements Serializable
	{
		private static final long	serialVersionUID	= -859785455280797053L;

		/**
		 * 端区id
		 */
		public String unitid;
		
		/**
		 * 端组织id
		 */
		public String orgid;
		
		/**
		 * 区域名称
		 */
		public String unitname;
	}
	
	/**
	 * 有科组加区
	 * 
	 *
	 */
	public class ParentPowers implements Serializable
	{
		private static final long	serialVersionUID	= -3529483967979318564L;

		/**
		 * 区域id
		 */
		public String unitid;
		
		/**
		 * 组织id
		 */
		public String orgid;
		
		/**
		 * 教师权限参数
		 */
		public List<Teacher> teacher;
	}
	
	/**
	 * Holds only jxlxid, a string whose listed values run from 1 to 5, so compare it as text, for
	 * example "1".equals(jxlxid).
	 */
	public class Teacher implements Serializable
	{
		private static final long	serialVersionUID	= 4028427922000200543L;

		/**
		 * 科组权限ID
		 * 
		 * 群内管理（选课）公有科组( 1)
		 * 
		 * 群内管理（选课）自定义科组( 2)
		 * 
		 * 群内选课 公有科组( 3)
		 * 
		 * 群内选课 自定义科组( 4)
		 * 
		 * 群内普通 公有科组( 5)
		 */
		public String jxlxid;
	}
	
	/**
	 * Assigned by the constructor, either to the parsed reply or, after a parse exception, to the
	 * -1 fallback.
	 */
	public YBT_GetAuthFromYBTResponse_struct datas;
}
