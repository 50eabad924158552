/*
 * Parses the SKU calendar reply with Gson into a QzSkuCalendarResult; if parsing throws, a fresh
 * one gets resultCode -1 and a fixed message through its setters.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.QzSkuCalendarResult;

import com.google.gson.Gson;

public class QZ_SkuCalendarResult extends HttpResult
{

	public QzSkuCalendarResult datas;

	public QZ_SkuCalendarResult(int id, Object tag, int responseCode,
			String content)
	{
		super(id, tag, responseCode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content, QzSkuCalendarResult.class);

		} catch (Exception be)
		{
			datas = new QzSkuCalendarResult();
			datas.setResultCode(-1);
			datas.setResultMsg("JSON解析失败");
		}
	}
}
