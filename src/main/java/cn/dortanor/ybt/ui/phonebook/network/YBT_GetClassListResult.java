/*
 * Turns the class-list reply body into classlist, a tree of classes. Each class has manager
 * fields, a teacher list and a student list, and each student carries a list of contacts. The
 * constructor passes the raw values to HttpResult and then parses with Gson. On any exception it
 * substitutes an empty ClassList with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取班级列表-返回结果
 *
 */
public class YBT_GetClassListResult extends HttpResult
{
	/**
	 * Called from YBT_GetClassListResultFactory.createSuccessResult with the body of a successful
	 * reply.
	 */
	public YBT_GetClassListResult(int requestCode, Object tag, int statusCode, String body) 
	{
		super(requestCode, tag, statusCode, body);
		try 
		{
			// Gson fills the nested classes by matching JSON keys to field names, and it yields
			// null rather than an exception for a null or empty body, which leaves classlist null.
			classlist = new Gson().fromJson(body, ClassList.class);
		} 
		catch (Exception e)
		{
			// ClassList is built normally here, so data is the empty ArrayList from its
			// initializer, and code that loops over it after a failure sees zero classes.
			classlist = new ClassList();
			classlist.resultCode = -1;
			classlist.resultMsg = "JSON解析失败";
		}
	}
	
	/**
	 * 班级列表结果结构体
	 */
	public ClassList classlist;
	
	/**
	 * 班级列表结构体
	 *
	 */
	public class ClassList
	{
		/**
		 * 状态码 为0表示调用成功
		 */
		public int resultCode;
		
		/**
		 * 状态码值 
		 * 0 调用服务成功
		 * 1 系统错误
		 * 2 参数错误
		 */
		public String resultMsg;
		
		/**
		 * 班级列表
		 */
		public List<ClassInfo> data = new ArrayList<ClassInfo>();
	}
	
	/**
	 * 班级结构体
	 */
	public class ClassInfo implements Serializable
	{
		/**
		 * 班级账号id
		 */
		public String managerAccountId;
		
		/**
		 * 班主任图标地址
		 */
		public String managerImageUrl;
		
		/**
		 * 班主任id
		 */
		public String managerTeacherId;
		
		/**
		 * 班主任手机号
		 */
		public String managerTeacherMob;
		
		/**
		 * 班主任姓名
		 */
		public String managerTeacherName;
		
		/**
		 * 组织id
		 */
		public String orgId;
		
		/**
		 * 组织名称
		 */
		public String orgName;
		
		/**
		 * 班级id
		 */
		public String unitId;
		
		/**
		 * 班级名称
		 */
		public String unitName;
		
		/**
		 * 声明为List ，为了结构稳定，支持多教师，实际返回的都是一个数据。
		 */
		public List<TeacherInfo> unitTeachers;
		
		/**
		 * 班级学生列表
		 */
		public List<StudentInfo> unitPersons;
	}
	
	/**
	 * 班级教师结构体
	 */
	public class TeacherInfo implements Serializable
	{
		/**
		 * 班级科组账号id
		 */
		public String teacherAccountId;
		
		/**
		 * 教师id
		 */
		public String teacherId;
		
		/**
		 * 教师头像地址
		 */
		public String teacherImageUrl;
		
		/**
		 * 教师姓名
		 */
		public String teacherName;
		
	}
	
	/**
	 * 学生结构体
	 */
	public class StudentInfo implements Serializable
	{
		/**
		 * 学生id
		 */
		public String studentId;
		
		/**
		 * 学生姓名
		 */
		public String studentName;
		
		/**
		 * Gson leaves this null when the key is absent, so check it before iterating. In each
		 * Connector, relationship is a string code such as "1", not an int.
		 */
		public List<Connector> connectors;
		
	}
	
	/**
	 * 家长结构体
	 */
	public class Connector implements Serializable
	{
		
		/**
		 * 1：监护人 2：协管人 3.管理员
		 */
		public String relationship;
		
		/**
		 * 家长关系id
		 */
		public String relationno;
		
		/**
		 * 家长关系名称
		 */
		public String relationName;
		
		/**
		 * 家长id
		 */
		public String connectorId;
		
		/**
		 * 家长姓名
		 */
		public String connectorName;
		
		/**
		 * 家长手机号
		 */
		public String connectorMobile;
		
		/**
		 * 家长头像url
		 */
		public String connectorImageUrl;
		
		/**
		 * 家长远办通账号id
		 */
		public String connectorAccountId;

		/**
		 * yes表示开通远办通空间，no表示未开通
		 */
		public String connectorFlag;
	}
}
