/*
 * Decodes the photo-list response with Gson into YBT_BasePhotoListDatas, which holds a result
 * code, a message and a list of BasePicNetEntity items.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.activity.me.bean.BasePicNetEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_BasePhotoLisResult extends HttpResult {

	public YBT_BasePhotoListDatas datas;

	public YBT_BasePhotoLisResult(int requestId, Object taskTag,
			int statusCode, String responseString) {
		super(requestId, taskTag, statusCode, responseString);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(responseString, YBT_BasePhotoListDatas.class);
		} catch (Exception e) {
			// On a parse exception datas is still created, with result code -1 and a fixed
			// message, so callers can branch on the code.
			datas = new YBT_BasePhotoListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_BasePhotoListDatas implements Serializable {
		public int resultCode;
		public String resultMsg;
		public List<BasePicNetEntity> data = new ArrayList<>();
	}

}
