/*
 * Parses received-notice lists with Gson into a BaseEntity subclass whose data is a list of notice
 * bodies. Any parse exception yields a struct with resultCode -1, a parse-failure message and a
 * null data list.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 获得接收消息返回
 */

public class YBT_GetReceiveNoticeResult extends HttpResult {
	public GetReceiveNotice_struct datas;

	public YBT_GetReceiveNoticeResult(int id, Object object, int httpCode,
			String data) {
		super(id, object, httpCode, data);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(data, GetReceiveNotice_struct.class);
		} catch (Exception e) {
			datas = new GetReceiveNotice_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class GetReceiveNotice_struct extends BaseEntity {
		public List<GetReceiveNotice_body_struct> data;
	}

	public static class GetReceiveNotice_body_struct {
		public String createTime;
		public String xxtMsgId;
		/**
		 * notifyMsgId and sendAccountId are ints here. A non-numeric value in either field makes
		 * fromJson throw, and the whole body falls back to the failure struct.
		 */
		public int notifyMsgId;
		public int sendAccountId;
		public String sendName;
		public String msgContent;
		public String sendTime;
		public int msgChannel;// 消息通道
		public String webId;
		public String orgId;
		public List<GetReceiveNotice_destperson_struct> destPersons;
		public int showKaiTong;

	}

	public static class GetReceiveNotice_destperson_struct {
		public String dest_person_id;
		public int dest_person_type;
		public String dest_account_id;
	}
}
