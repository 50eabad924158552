/*
 * Parses the popular search words reply with Gson into datas, whose dataList holds word entries
 * with a seq, word and wordId; a parse exception leaves a stub with resultCode -1 and a fixed
 * message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class QZ_GetSearchPopularWprdsResult extends HttpResult
{
	public QZ_GetSearchPopularWprds datas;

	public QZ_GetSearchPopularWprdsResult(int id, Object tag, int responseCode,
			String content)
	{
		super(id, tag, responseCode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content, QZ_GetSearchPopularWprds.class);

		} catch (Exception be)
		{
			datas = new QZ_GetSearchPopularWprds();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class QZ_GetSearchPopularWprds implements Serializable
	{
		public String _rc;
		public int resultCode;
		public String resultMsg;
		public List<QZPopularSearchWord> dataList;
	}

	public static class QZPopularSearchWord implements Serializable
	{
		/**
		 * All three fields are Strings, so Gson accepts a numeric seq such as 2 as "2".
		 */
		public String seq;
		public String word;
		public String wordId;
	}
}
