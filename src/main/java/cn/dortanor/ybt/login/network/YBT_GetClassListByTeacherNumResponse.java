/*
 * Parses the class-list reply. The top-level struct extends BaseEntity for the status fields and
 * adds a data object with the teacher name and a list of units. On any parse exception the struct
 * is rebuilt with resultCode -1, which leaves data null.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class YBT_GetClassListByTeacherNumResponse extends HttpResult {

	public YBT_GetClassListByTeacherNumResponse_struct datas;
	public YBT_GetClassListByTeacherNumResponse(int requestId, Object tag, int httpCode, String content) {
		super(requestId, tag, httpCode, content);
		try{
			Gson g=new Gson();
			datas=g.fromJson(content, YBT_GetClassListByTeacherNumResponse_struct.class);
		}catch (Exception e) {
			datas=new YBT_GetClassListByTeacherNumResponse_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}

	
	
	/**
	 * resultCode and resultMsg come from BaseEntity; data is null whenever the JSON lacks it.
	 */
	public static class YBT_GetClassListByTeacherNumResponse_struct extends BaseEntity{
		private static final long serialVersionUID = 6158937365101410271L;
		public HeadmasterData data;
	}
	
	public static class HeadmasterData implements Serializable{

		public String teachername;
		public ArrayList<HeadmasterList> unitlist;
	}
	
	
	public static class HeadmasterList implements Serializable{
		
		private static final long serialVersionUID = -6184077417975932799L;
		public int prodid;
		public String unitid;
		public String orgname;
		public String unitname;
		public String orgid;
		public String price;
        /**
         * selected is not read from the server, so it starts false; it is available for marking a
         * unit as chosen.
         */
        public boolean selected=false;
	}
}
