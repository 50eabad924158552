/*
 * Parses the payment confirmation reply with Gson into datas, which carries only resultCode,
 * resultMsg and _rc; a parse exception leaves a stub with resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class QZ_OrderPayConfirmResult extends HttpResult
{
	public QZ_OrderPayConfirmDatas datas;

	public QZ_OrderPayConfirmResult(int id, Object tag, int responseCode,
			String content)
	{
		super(id, tag, responseCode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content, QZ_OrderPayConfirmDatas.class);
		} catch (Exception be)
		{
			datas = new QZ_OrderPayConfirmDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class QZ_OrderPayConfirmDatas implements Serializable
	{
		/**
		 * Stays 0 when the reply omits resultCode.
		 */
		public int resultCode;
		public String resultMsg;
		public String _rc;
	}

}
