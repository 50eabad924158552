/*
 * Parses the splash-list body with Gson into a list of SplashAd items. If parsing throws, it falls
 * back to an empty struct with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.login.bean.SplashAd;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetSplashListResult extends HttpResult {
	public YBT_GetSplashList_struct datas;
	public YBT_GetSplashListResult(int flag, Object requestj, int type, String body) {
		super(flag, requestj, type, body);
		try {
			datas = new Gson().fromJson(body, YBT_GetSplashList_struct.class);
		}catch (Exception e){
			datas = new YBT_GetSplashList_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	/**
	 * Declares resultCode and resultMsg itself instead of extending BaseEntity, which is why the
	 * catch block can set them on it.
	 */
	public static class YBT_GetSplashList_struct implements Serializable {
        public int resultCode;
        public String resultMsg;
        public List<SplashAd> data = new ArrayList<>();
    }
}
