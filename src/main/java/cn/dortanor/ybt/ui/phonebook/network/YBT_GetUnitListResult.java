/*
 * Parses the unit-list reply into units, which holds a result code, a message and a list of units.
 * Each unit carries an int version and the teachers under it. If Gson throws, units becomes an
 * empty UNIT_RESULT marked with resultCode "-1".
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取机构列表 返回结果
 *
 */
public class YBT_GetUnitListResult extends HttpResult
{
	public YBT_GetUnitListResult(int requestCode, Object tag, int statusCode, String body) 
	{
		super(requestCode, tag, statusCode, body);
		try 
		{
			// unitVersion and teacherVersion are ints, so a missing key leaves 0. A non-numeric
			// value makes Gson throw, which sends the whole reply to the fallback below.
			units = new Gson().fromJson(body, UNIT_RESULT.class);
		} 
		catch (Exception e)
		{
			units = new UNIT_RESULT();
			// resultCode is a String in this struct, so callers compare it as text, for example
			// "0".equals(units.resultCode).
			units.resultCode = "-1";
			units.resultMsg = "JSON解析失败";
		}
	}
	
	
	/**
	 * 返回结果结构体
	 * 
	 *
	 */
	public class UNIT_RESULT
	{
		/**
		 * 状态码 为0表示调用成功
		 */
		public String resultCode;
		
		/**
		 * 状态码值 0 调用服务成功 1 系统错误  2 参数错误
		 */
		public String resultMsg;
		
		/**
		 * 机构列表
		 */
		public List<School_unit> data = new ArrayList<School_unit>();
		
	}

	/**
	 * 机构结构体
	 *
	 */
	public class School_unit
	{
		/**
		 * 机构名称
		 */
		public String unitName;
		
		/**
		 * 机构id
		 */
		public String unitId;
		
		/**
		 * 机构版本号
		 */
		public int unitVersion;
		
		/**
		 * 组织名称
		 */
		public String orgName;
		
		/**
		 * 组织id
		 */
		public String orgId;
		
		/**
		 * 教师列表
		 */
		public List<Teacher> unitPersons;
	}
	
	/**
	 * 教师结构体
	 *
	 */
	public class Teacher
	{
		/**
		 * 教师姓名
		 */
		public String teacherName;
		
		/**
		 * 教师id
		 */
		public String teacherId;
		
		/**
		 * 教师版本号
		 */
		public int teacherVersion;
		
		/**
		 * 老师远办通账号id
		 */
		public String teacherAccountId;
		
		/**
		 * 教师头像url
		 */
		public String teacherImageUrl;
		
		/**
		 * 教师手机号
		 */
		public String teacherMob;
	}
	
	/**
	 * 返回结果结构体
	 */
	public UNIT_RESULT units;

}
