/*
 * Parses the send-notice response with Gson into SendNoticeResult_Struct. Any parse exception is
 * replaced by a struct whose _rc is "fail", with a parse-failure alertMessage. A null or empty
 * body makes fromJson return null instead, leaving datas null.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 发送消息返回
 */

public class XXT_SendNoticeResult extends HttpResult {
 public SendNoticeResult_Struct datas;
 
 public XXT_SendNoticeResult(int id, Object object, int httpCode, String data) {
  super(id, object, httpCode, data);
  try {
   Gson gson=new Gson();
   datas=gson.fromJson(data, SendNoticeResult_Struct.class);
  }
  catch (Exception e){
   datas = new SendNoticeResult_Struct();
   datas._rc="fail";
   datas.alertMessage="JSON解析失败";
  }
 }
 

 public class SendNoticeResult_Struct{
  public String _rc;
  public String msgType;
  public String msgId;
  public String alertMessage;
  public String destUserType;

 }
}
