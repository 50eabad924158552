/*
 * Parses the Mp list response with Gson into MpResultClass, whose mpList holds the name, logo and
 * id of each entry. If parsing throws, a MpResultClass with resultCode "-1" and a parse-failure
 * message is built instead, leaving mpList null.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 功能描述：获取公众号列表
 */
public class YBT_GetMpListResult extends HttpResult
{
	public MpResultClass messageresult;
	
	public YBT_GetMpListResult(int action, Object from, int resultNo, String content) {
		super(action, from, resultNo, content);
		
		try
		{
			Gson _g = new Gson();
			messageresult = _g.fromJson(content, MpResultClass.class);
		}
		catch(Exception e)
		{
			messageresult = new MpResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}
	public class MpResultClass implements Serializable
	{
		private static final long serialVersionUID = -7532997928459606343L;
		
		public String resultCode;
		public String resultMsg;
		
		/**
		 * Null when the JSON has no mpList field or parsing failed, so callers should check it
		 * before iterating.
		 */
		public List<MpInfo> mpList;
	}
	public class MpInfo implements Serializable
	{

		private static final long serialVersionUID = -5683647552449142894L;
		
		public String mpName;
		public String logo;
		public String mpId;
	}
}
