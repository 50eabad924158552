/*
 * Parses a notice-list page from JSON with Gson into GetNoticeBody_struct, whose resultDatas holds
 * one GetNoticeList_Notice per message with its recipient persons and unit ids. A parse exception
 * leaves datas with resultCode 0 and a parse-failure message instead of throwing.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_GetNoticeListResult extends HttpResult{

	public GetNoticeBody_struct datas;
	
	public YBT_GetNoticeListResult(int callid, Object tag, int statusCode,String content) {
		super(callid, tag, statusCode, content);
		Gson gson = new Gson(); 
		try {
			datas = gson.fromJson(content, GetNoticeBody_struct.class);
		} catch (Exception e) {
			datas = new GetNoticeBody_struct();
			datas.resultCode=0;
			datas.resultMsg="JSON解析失败";
		}
		
	}
	
	/**
	 * Gson matches these fields by name; keys missing from the JSON leave ints at 0 and lists
	 * null, so a body without resultCode also reads as 0.
	 */
	public static class GetNoticeBody_struct{
		public int pageSize;
		public int resultCode;
		public String resultMsg;
		public List<GetNoticeList_Notice> resultDatas;
	}
	
	public static class GetNoticeList_Notice{
		public String createTime; //消息的创建时间
		public String destInfo; //消息接收人信息
		public List<NoticeDestPerson_struct> destPersons; //消息目标人员
		public List<String> destUnitIds; //消息目标班级
		public int msgChannel; //消息发送渠道
		public String msgContent; //消息内容
		public int msgType; //消息发送类型，1：留言， 2：公告
		public String notifyMsgId; //消息Id
		public String orgId; //消息来源站点
		public String sendAccountId; //发送者帐号Id
		public String sendName; //发送者昵称
		public String sendTime; //消息发送时间
		public String sendWebId; //消息所属WebId
		public String xxtMsgId; //校信通消息Id
	}
	
	public static class NoticeDestPerson_struct{
		public String dest_account_id;
		public String dest_person_id;
		public int dest_person_type;
	}
	
}
