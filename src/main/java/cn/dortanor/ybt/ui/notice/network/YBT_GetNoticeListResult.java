/*
 * Maps the notice-list response into nested static structs with Gson. The body holds a result
 * code, a server message, a page size and a list of notices. Each notice carries its sender,
 * times, content, channel and targets. A body that fails to parse becomes an empty struct with
 * resultCode 0 and a parse-failure message, so resultDatas stays null in that case.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

/**
 * 获得通知返回
 */

public class YBT_GetNoticeListResult extends HttpResult {
 public GetNoticeBody_struct datas;
 
 public YBT_GetNoticeListResult(int id, Object object, int httpCode, String data) {
  super(id, object, httpCode, data);
  Gson gson=new Gson();
  try {
   // Gson matches JSON keys to these field names exactly. A missing key leaves null for objects
   // and 0 for ints.
   datas=gson.fromJson(data, GetNoticeBody_struct.class);
  }
  catch (Exception e){
   datas = new GetNoticeBody_struct();
   datas.resultCode = 0;
   datas.resultMsg="JSON解析失败";
  }
 }
 public static class GetNoticeBody_struct{
  /**
   * 返回结果代码
   */
  public int resultCode;
  /**
   * 错误消息(服务器端)
   */
  public String resultMsg;
  /**
   * 每页多少条
   */
  public int pageSize;
  /**
   * 通知列表
   */
  public List<GetNoticeList_Notice> resultDatas;
 }
 
 public static class GetNoticeList_Notice{
  /**
   * 教育云消息id
   */
  public String notifyMsgId;
  public String sendAccountId;
  public String orgId;
  public String sendName;
  public String sendTime;
  /**
   * 创建时间
   */
  public String createTime;
  public String xxtMsgId;
  public String sendWebId;
  /**
   * 消息内容
   */
  public String msgContent;
  /**
   * 消息渠道
   */
  public int msgChannel;

  /**
   * 消息接收方式 0 系统消息 1 APP消息 2 公众号消息 3短信消息
   */
  public int msgType;
  /**
   * 消息目的地单位id串（多个逗号隔开
   */
  public String destInfo;
  /**
   * 消息目的的详细信息
   */
  public List<NoticeDestPerson_struct> destPersons;
  /**
   * 消息目的地单位id列表
   */
  public List<String> destUnitIds;
 }
 public static class NoticeDestPerson_struct{
  /**
   * 人id, 区分调用类型IReceiverType
   */
  public String dest_person_id;
  /**
   * 调用类型, reference IReceiverType
   */
  public int dest_person_type;
  /**
   * 接收平台账户ID
   */
  public String dest_account_id;
 }

}
