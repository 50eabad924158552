/*
 * Parses a version-check response body with Gson into datas: a result code, a message, and a data
 * block with the version, update content, checksum, download address and force flag.
 */
package cn.dortanor.ybt.ui.setting.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class GetVersionResult extends HttpResult {


	public class GVR_BODY{
		public String versionName;
		public int versionCode;
		public String content ;// 更新内容
		public String md5code; // md5code
		public String createdate; // 生成升级版本时间
		public String downUrl; // Android升级版本地址
		public int forceUpdate; // 是否强制更新
	}

	public class GVR{
		public int resultCode;
		public String resultMsg;
		public GVR_BODY data;
	}
	
	public GVR datas;
	
	public GetVersionResult(int requestId, Object realRequestTarget,
                            int httpCode, String contentString) {
		super(requestId, realRequestTarget, httpCode, contentString);

		try {
			datas = new Gson().fromJson(contentString, GVR.class);
		} catch (Exception e) {
			datas = new GVR();
			datas.resultMsg = "JSON解析失败";
			datas.resultCode = 0;
		}
		
	}
	
}
