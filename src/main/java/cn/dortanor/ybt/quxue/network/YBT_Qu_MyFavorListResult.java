/*
 * Parses the favourites-list body with Gson into paging strings, a result code, a message and a
 * list of QuXueMyCare items. A parsing exception yields a struct with resultCode -1 and a fixed
 * message instead.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_Qu_MyFavorListResult extends HttpResult
{
	public YBT_QuXueMyFarorList_struct datas;
	
	public YBT_Qu_MyFavorListResult(int callid, Object tag, int statusCode,
			String content)
	{
		super(callid, tag, statusCode, content);
		try
		{
		  Gson gson = new Gson();
		  datas = gson.fromJson(content, YBT_QuXueMyFarorList_struct.class);
		}
		catch(Exception e)
		{
			datas = new YBT_QuXueMyFarorList_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class YBT_QuXueMyFarorList_struct implements Serializable
	{
		public  String _rc;
		/**
		 * This field is not initialized, so it is null when the body has no resultList key.
		 */
		public List<QuXueMyCare> resultList;
		public  String pageCurrent;
		public  String totalPage;
		public  int resultCode;
		public  String resultMsg;
	}
	
	public static class QuXueMyCare implements Serializable
	{
		public  String id;
		public String name;
		public String price;
		public String totalAmount;
		public String coverImgUrl;
		public String soldCount;
		public String area;
		public String fromAge;
		public String endAge;
		public String soldShowType;
		public String applyStatus;
		public String isSoldOut;
		public String isLowPrice;
		public String status;
		
	}
}
