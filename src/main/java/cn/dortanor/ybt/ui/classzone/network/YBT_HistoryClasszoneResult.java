/*
 * Parses a history class-circle reply with Gson and stamps it with the hisId of the request. The
 * data class declares its own resultCode, resultMsg and list of HistoryClasszone items instead of
 * extending BaseEntity. It implements Serializable with a fixed serialVersionUID.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_HistoryClasszoneResult extends HttpResult{

	public YBT_HistoryClasszone_data datas;
	
	public YBT_HistoryClasszoneResult(int reqId, Object tag, int statusCode,
                                      String jsonString, int hisId) {
		super(reqId, tag, statusCode, jsonString);
		try {
			datas = new Gson().fromJson(jsonString, YBT_HistoryClasszone_data.class);
			// An empty body makes Gson return null, so this line throws and the fallback is used.
			// The fallback leaves hisId at 0 and data null.
			datas.hisId = hisId;
		} catch (Exception e) {
			datas = new YBT_HistoryClasszone_data();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

  public static class YBT_HistoryClasszone_data implements Serializable{
	  private static final long serialVersionUID = -7199829765929756031L;
	  	public int resultCode;
	  	public String resultMsg;
	  	public List<HistoryClasszone> data;

		public int hisId;
  }

}
