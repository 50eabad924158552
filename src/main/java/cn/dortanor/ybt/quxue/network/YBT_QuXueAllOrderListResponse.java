/*
 * Parses the order-list body with Gson into a struct holding the result code, message, paging
 * strings and QzOrder list. On any parsing exception it substitutes a struct with resultCode -1
 * and a fixed message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.module.order.bean.QzOrder;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_QuXueAllOrderListResponse extends HttpResult{
	
	public YBT_QuXueOrderListResponse_struct datas;
	public YBT_QuXueAllOrderListResponse(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try
		{
		  Gson gson = new Gson();
		  datas = gson.fromJson(content, YBT_QuXueOrderListResponse_struct.class);
		}
		catch(Exception e)
		{
			datas = new YBT_QuXueOrderListResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class YBT_QuXueOrderListResponse_struct implements Serializable{
		
		public  String _rc;
		public  int resultCode;
		public  String pageCurrent;
		public  String totalPage;
		/**
		 * This field has no initializer, so it stays null when the body has no resultList key.
		 */
		public List<QzOrder> resultList;
		public  String resultMsg;
		
	}

}
