/*
 * Parses the reply response into YBT_GSWComment. That type declares its own status fields and the
 * new replyId instead of extending BaseEntity. A parse that throws leaves a placeholder with
 * resultCode -1.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;

import com.google.gson.Gson;

public class YBT_GetGSWCommentResult extends HttpResultBase
{
	public YBT_GSWComment datas;
	public YBT_GetGSWCommentResult(int callid, Object tag, int resultcode,
			String content) {
		super(callid, tag, resultcode, content);
		try
		{
			Gson gson = new Gson();
			YBT_GSWComment oldDatas = gson.fromJson(content, YBT_GSWComment.class);
			datas = oldDatas;
		}
		catch (Exception e)
		{
			datas = new YBT_GSWComment();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
			
		}
	}
	
	public class YBT_GSWComment
	{
		public String  _rc;
		public int resultCode;
		public String resultMsg;
		/**
		 * This field stays null in the fallback placeholder, because only resultCode and resultMsg
		 * are set there.
		 */
		public String replyId;
		
	}

}
