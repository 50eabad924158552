/*
 * Result for the received-notice list. The constructor parses the response body with Gson into
 * datas. If parsing throws, datas becomes a fresh struct with resultCode -1 and a parse-failure
 * message, so callers look only at resultCode and resultMsg. Each list entry describes one notice,
 * with its sender and its list of recipients.
 */
package cn.dortanor.ybt.activity.notice.receive;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 校园公告通知-获取收到的公告信息列表  result
 * 
 */
public class YBT_GetReceiveNoticeResult  extends HttpResult{
	
	public GetReceiveNotice_struct datas;

	public YBT_GetReceiveNoticeResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);

		try {
			Gson gson = new Gson();
			// resultCode and resultMsg come from BaseEntity, and data holds the notice entries.
			datas = gson.fromJson(content,GetReceiveNotice_struct.class);
		} catch (Exception e) {
			datas = new GetReceiveNotice_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class GetReceiveNotice_struct extends BaseEntity {
		public List<GetReceiveNotice_body_struct> data;
	}

	public static class GetReceiveNotice_body_struct{
		public int notifyMsgId;//通知消息ID
		public String msgContent;//消息内容
		public int sendAccountId;//发件人账号ID
		public String sendTime;//发送时间
		public int msgChannel;//1-Web通道, 2-网关／webservice服务
		public String orgId;//机构号（手机号码）
		public String sendName;//发件人名称
		public String webId;
		public String xxtMsgId;//学习通通知消息ID
		public String createTime;
		public int showKaiTong;// 为1时，展示开通学习通按钮，并展示开通相关说明信息
		
		/**
		 * One entry per recipient of the notice.
		 */
		public List<GetReceiveNotice_destperson_struct> destPersons;
		
	}
	
	public static class GetReceiveNotice_destperson_struct{
		public String dest_account_id;//接收人ID
		public int dest_person_type;//接收人类型。1-教师 2-学生 3-家长 4-领导 5-机构
		public String dest_person_id;//接收人机构ID
	}
	
}
