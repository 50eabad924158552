/*
 * Parses the JSON body of an app login reply into a nested structure holding base account info and
 * a list of linked accounts. It also stores the raw body in shared preferences under the key
 * "YBT_AppLoginResponse" when resultCode is 1. If parsing throws, datas becomes a struct with
 * resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.login;

import cn.dortanor.ybt.YBTAppliction;
import cn.evrovik.framework.net.HttpResult;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_AppLoginResponse extends HttpResult {

	public YBT_AppLoginResponse_struct datas;

	public YBT_AppLoginResponse(int callid, Object tag, int statusCode,String content) {
		super(callid, tag, statusCode,content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_AppLoginResponse_struct.class);
			// Only a resultCode of 1 stores the body. If Gson returns null for empty content,
			// reading resultCode here throws, and the catch below builds the fallback struct.
			if (datas.resultCode == 1) {
				SharePrefUtil.saveString(YBTAppliction.getInstance() ,"YBT_AppLoginResponse" , content);
			}
		} catch (Exception e) {
			datas = new YBT_AppLoginResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}

	}

	public static class YBT_AppLoginResponse_struct implements Serializable{
		public BaseInfo baseInfo;
		public int resultCode;
		public String resultMsg;
		public String _rc;
		public List<JxlxAccounts> jxlxAccounts;
	}

	public static class BaseInfo implements Serializable{
		public String accountName;
		public int accountId;
		public String nickName;
		public String imageUrl;
		public int sex;
	}

	public static class JxlxAccounts implements Serializable{
		public int jxlxUserId;
		public int jxlxUserType;
		public boolean ybtFlag;
		public int jxlxOrgId;
		public String formName;
		public String info;
		public int webId;
	}
}
