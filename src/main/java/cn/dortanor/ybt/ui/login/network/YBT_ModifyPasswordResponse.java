/*
 * Parses the change-password reply with Gson into resultCode, resultMsg and _rc. If parsing
 * throws, resultCode becomes -1 with a fixed failure message, and _rc stays null.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_ModifyPasswordResponse extends HttpResult {
	public YBT_ModifyPasswordResponse_struct datas;
	public YBT_ModifyPasswordResponse(int flag, Object requestj, int type, String body) {
		super(flag, requestj, type, body);
		try {
			datas = new Gson().fromJson(body, YBT_ModifyPasswordResponse_struct.class);
		}catch (Exception e){
			datas = new YBT_ModifyPasswordResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class YBT_ModifyPasswordResponse_struct {
        public int resultCode;
        public String resultMsg;
        public String _rc;
    }
}
