/*
 * Parses the payment configuration reply with Gson into datas, whose alipay field is filled from
 * the JSON object of that name; if parsing throws, a stub with resultCode -1 and a fixed message
 * replaces it.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.util.pay.AlipayConfig;

import com.google.gson.Gson;

import java.io.Serializable;

public class QZ_PayConfigResult extends HttpResult
{
	public QZ_PayConfigDatas datas;

	public QZ_PayConfigResult(int id, Object tag, int responseCode,
			String content)
	{
		super(id, tag, responseCode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content, QZ_PayConfigDatas.class);

		} catch (Exception be)
		{
			datas = new QZ_PayConfigDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}

	}

	public static class QZ_PayConfigDatas implements Serializable
	{
		public String _rc;
		public String resultMsg;
		public int resultCode;
		public AlipayConfig alipay;
	}

}
