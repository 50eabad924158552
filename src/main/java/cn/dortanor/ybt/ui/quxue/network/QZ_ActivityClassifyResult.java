/*
 * Parses the classification reply with Gson into datas, whose dataList holds QzClassify entries;
 * any parse exception is swallowed and replaced by a stub marked resultCode -1 with a fixed
 * message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.module.quwan.bean.QzClassify;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class QZ_ActivityClassifyResult extends HttpResult
{
	public QZ_ClassifyDatas datas;

	public QZ_ActivityClassifyResult(int id, Object tag, int responseCode,
			String content)
	{
		super(id, tag, responseCode, content);
		try
		{
			Gson mGson = new Gson();
			// Gson yields null for null or empty content without throwing, so datas can still be
			// null after this line.
			datas = mGson.fromJson(content, QZ_ClassifyDatas.class);
		} catch (Exception e)
		{
			datas = new QZ_ClassifyDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class QZ_ClassifyDatas implements Serializable
	{
		public String _rc;
		public String resultMsg;
		public int resultCode;
		public List<QzClassify> dataList;
	}
}
