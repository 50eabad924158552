/*
 * Parses a student list response with Gson into datas, which carries its own resultCode, resultMsg
 * and list of STU entries. If parsing throws, a new holder with resultCode -1 and a fixed message
 * is used instead.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.activity.me.bean.STU;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GeyMyStuLisResult extends HttpResult {

	public YBT_MyStuListDatas datas;

	public YBT_GeyMyStuLisResult(int callid, Object tag, int code, String content) {
		super(callid, tag, code, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_MyStuListDatas.class);
		} catch (Exception e) {
			datas = new YBT_MyStuListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_MyStuListDatas implements Serializable {

		public int resultCode;

		public String resultMsg;

		/**
		 * Starts as an empty list, so the fallback holder built in the catch block gives an empty
		 * list rather than null.
		 */
		public List<STU> data = new ArrayList<STU>();

	}

}
