/*
 * Parses the children info response with Gson into MessageResultClass, which holds a result code,
 * a message and a list of children. Here resultCode is a String rather than an int, so the
 * parse-failure fallback stores "-1" as text.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_GetChildrenInfoResult extends HttpResult
{
	public MessageResultClass messageresult;
	
	public YBT_GetChildrenInfoResult(int method, Object tag, int statusCode,String result)
    {
		super(method, tag, statusCode, result);
		
		try {
			messageresult = new Gson().fromJson(result, MessageResultClass.class);
		} catch (Exception e) {
			
			// Callers compare against the text "-1", not the number -1.
			messageresult = new MessageResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
    }
	
	
	public class MessageResultClass implements Serializable {
		
		private static final long serialVersionUID = -7532997928459606343L;
		
		
		public String resultCode;
		public String resultMsg;
		/**
		 * Has no initializer, so it is null when parsing fails or when the key is absent from the
		 * response.
		 */
		public List<Childrens> childrens;	
	}
	
	public class Childrens implements Serializable
	{
		private static final long serialVersionUID = -5683647552449142894L;
		
		public String childId;
		public String childName;
		public String childSex;
		/**
		 * The birthday is kept as the raw string from the response.
		 */
		public String childBirthday;
	}
}
