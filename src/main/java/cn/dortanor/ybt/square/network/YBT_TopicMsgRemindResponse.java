/*
 * Parses the remind reply with Gson into a TopicRemindResult. If parsing throws, the stack trace
 * is logged and datas becomes a result with code -1 and a parse-failure message.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.square.entity.TopicRemindResult;

import com.google.gson.Gson;

/**
 * 话题广场 - 催更新
 */
public class YBT_TopicMsgRemindResponse extends HttpResult {
	public TopicRemindResult datas;

	public YBT_TopicMsgRemindResponse(int callid, Object tag, int resultType,
			String content) {
		super(callid, tag, resultType, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, TopicRemindResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			datas = new TopicRemindResult();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	
}
