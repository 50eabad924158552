/*
 * Parses the paged consultation reply with Gson into datas; the nested types mirror those in
 * QZ_ConsultListResult field for field but are distinct classes, so an object of one cannot be
 * assigned to the other's type. A parse exception yields a stub with resultCode -1 and a fixed
 * message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class QZ_MyConsultListResult extends HttpResult
{

	public YBT_QuXueMyConsult_struct datas;

	public QZ_MyConsultListResult(int id, Object tag, int responseCode,
			String content)
	{
		super(id, tag, responseCode, content);
		try
		{
			// Gson returns null for null or empty content, so datas may be null without the catch
			// running.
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
		public String totalPage;
		public int resultCode;
		public String pageCurrent;
		public List<ConsultListBean> resultList;
	}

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
