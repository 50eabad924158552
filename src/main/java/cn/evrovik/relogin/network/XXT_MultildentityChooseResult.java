/*
 * Parses the multi-identity choose response with Gson into ResultBody, whose json part holds a
 * code and the account with its organisation, user details, three boolean power flags and master
 * units. The structs implement Serializable with a fixed serialVersionUID so they can be written
 * with Java serialization.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

public class XXT_MultildentityChooseResult extends HttpResult{
	
	public XXT_MultildentityChooseResult(	int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		Gson gson = new Gson();
		try {
			data = gson.fromJson(content, ResultBody.class);
		} catch (JsonSyntaxException e) {
			data = new ResultBody();
			data._rc = "error";
			data.json=new json_struct();
			data.json.code="0";
		}
	}
	
	public ResultBody data;
	
	public static class ResultBody implements Serializable{
		private static final long serialVersionUID = 1L;
		public json_struct json;
		public String _rc;
	}
	
	public static class json_struct implements Serializable{
		private static final long serialVersionUID = 1L;
		public String code;
		public account_struct account;
	}
	
	public static class account_struct implements Serializable{
		private static final long serialVersionUID = 1L;
		public String orgId;
		public String userid;
		public String province;
		public String nickname;
		public String account_id;
		public String usertype;

		public boolean unitDataManagePower;
		public boolean sendToParentsPower;
		public boolean sendToColleaguesPower;
		
		public List<masterUnits_struct> masterUnits;
	}
	
	public static class masterUnits_struct implements Serializable{
		private static final long serialVersionUID = 1L;
		public String unitid;
		public String unitname;
		
		
	}
}
