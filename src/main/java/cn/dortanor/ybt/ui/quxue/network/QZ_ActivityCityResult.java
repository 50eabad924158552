/*
 * Parses the city list reply with Gson into datas; if parsing throws, datas becomes a stub with
 * resultCode -1 and a fixed failure message, so callers test resultCode instead of catching.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.module.quwan.bean.QzArea;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class QZ_ActivityCityResult extends HttpResult
{
	public QZ_CityDatas datas;

	public QZ_ActivityCityResult(int id, Object tag, int responseCode,
			String content)
	{
		super(id, tag, responseCode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content, QZ_CityDatas.class);

		} catch (Exception be)
		{
			// A body such as {"resultCode":"abc"} throws during parsing and ends here with code
			// -1.
			datas = new QZ_CityDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class QZ_CityDatas implements Serializable
	{
		public String _rc;
		public String resultMsg;
		public int resultCode;
		public List<QzArea> areaList;
	}
}
