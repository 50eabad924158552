/*
 * Parses the class-list response body with Gson into datas, which holds the teacher's name and a
 * list of units, each with names, organisation ids, a price string and a product id. A parse
 * exception never leaves the constructor. Instead datas becomes an empty struct with resultCode -1
 * and a fixed failure message, so callers should check resultCode before reading data.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class YBT_GetClassListByTeacherNumResponse extends HttpResult {
	public YBT_GetClassListByTeacherNumResponse_struct datas;
	public YBT_GetClassListByTeacherNumResponse(int flag, Object requestj, int type, String body) {
		super(flag, requestj, type, body);
		try {
			// A null body makes Gson return null without throwing, so datas can be null here
			// without the catch block running.
			datas = new Gson().fromJson(body, YBT_GetClassListByTeacherNumResponse_struct.class);
		}catch (Exception e){
			datas = new YBT_GetClassListByTeacherNumResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class YBT_GetClassListByTeacherNumResponse_struct extends BaseEntity {
		private static final long serialVersionUID = 6158937365101410271L;
		public HeadmasterData data;
	}
	public static class HeadmasterData implements Serializable {
		public String teachername;
		public ArrayList<HeadmasterList> unitlist;
	}
	public static class HeadmasterList  implements Serializable{
		private static final long serialVersionUID = -6184077417975932799L;
		public String unitname;
		public String price;
		public String orgname;
		public String unitid;
		public String orgid;
		public boolean selected = false;
		public int prodid;
	}

}
