/*
 * Parses the consultation list reply with Gson into datas, a paged wrapper whose resultList
 * entries each pair a consultData entry with a responseData entry and the activity they concern. A
 * parse exception yields a stub with resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class QZ_ConsultListResult extends HttpResult
{

	public YBT_QuXueMyConsult_struct datas;

	public QZ_ConsultListResult(int id, Object tag, int responseCode,
			String content)
	{
		super(id, tag, responseCode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content,
					YBT_QuXueMyConsult_struct.class);

		} catch (Exception be)
		{
			datas = new YBT_QuXueMyConsult_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class YBT_QuXueMyConsult_struct implements Serializable
	{
		public String _rc;
		public String resultMsg;
		/**
		 * Paging values are Strings; Gson copies a JSON number such as 3 into them as "3".
		 */
		public String totalPage;
		public int resultCode;
		public String pageCurrent;
		public List<ConsultListBean> resultList;
	}

	/**
	 * Serializable because ConsultListBean holds it; a non-serializable field would make
	 * serializing the bean fail.
	 */
	public static class ConsultData implements
			Serializable
	{
		public String createdate;
		public String content;
		public String username;
	}

	public static class ResponseData implements
			Serializable
	{
		public String responseName;
		public String responseDate;
		public String content;
	}

	public static class ConsultListBean implements Serializable
	{
		public String activityName;
		public String consultId;
		public ResponseData responseData;
		public ConsultData consultData;
		public String activityId;
		public String coverImgUrl;
	}
}
