/*
 * Parses the login response into a LoginResponse_struct, and when resultCode is 1 also stores the
 * raw body in shared preferences under "YBT_AppLoginResponse".
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.login.bean.LoginResponse_struct;

import com.google.gson.Gson;

public class YBT_AppLoginResponse extends HttpResult {
	public LoginResponse_struct datas;

	public YBT_AppLoginResponse(int method, Object arg, int resultCode,
			String content) {
		super(method, arg, resultCode, content);

		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, LoginResponse_struct.class);

			// Only a resultCode of 1 is saved; other codes leave any earlier stored body in place.
			if (datas.resultCode == 1) {
				SharePrefUtil.saveString(YBTAppliction.getInstance(),
						"YBT_AppLoginResponse", content);
			}

		} catch (Exception e) {
			// Any parse failure, including Gson returning null, yields resultCode -1 and stores
			// nothing.
			datas = new LoginResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

}
