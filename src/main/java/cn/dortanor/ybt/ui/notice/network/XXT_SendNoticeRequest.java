/*
 * Builds the send-notice request: the constructor stores the file, content and target fields, then
 * initIds turns the selected phone book entries into one id string. addParams writes the form
 * fields and sends that string and the name under different keys for the gg type than for any
 * other type. Results come from XXT_SendNoticeResultFactory.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.log.YBTLog;

import java.util.List;

/**
 * 发送信息请求
 */

public class XXT_SendNoticeRequest extends HttpRequest {
 
 
 /**
  * Starts empty and only grows, with a comma after each selected id, so ids 12 and 34 give
  * "12,34,".
  */
 private String dest_ids="";
 private String fileType;
 private String fileName;
 private String fileTimeLong;
 private String content;
 private String destUserType;
 private String msgType;
 private String ggname;

 private String name;
 
 public static String MsgType_GG="gg";
 public static String MsgType_LY="cc";
 
 public static String UserType_Teacher="0";
 public static String UserType_Parent="2";
 
 public static String FileType_YY="1";//语音
 public static String FileType_TP="2";//图片
 public static String FileType_Other="3";//文件

 
 public XXT_SendNoticeRequest(int id,String fileType,String fileName,String fileTimeLong,String content,String destUserType,String msgType,List<PhoneBookGroupBean> destPersonList,String ggname) {
  super(id, "xxt_sendNotice", "gb2312");
  this.fileName=fileName;
  this.fileType=fileType;
  this.fileTimeLong=fileTimeLong;
  this.content=content;
  this.destUserType=destUserType;
  this.msgType=msgType;
  this.name=ggname;

  // Must run after msgType is assigned, because initIds branches on it; a null msgType throws
  // here.
  initIds(destPersonList);
  resultMacker=new XXT_SendNoticeResultFactory();
 }
 /**
  * For the gg type, only groups with selectFlag 1 add their unit id. For any other type, every
  * member with selectFlag 1 adds its connector id, whatever its group's flag. Calling this again
  * appends to the existing string.
  */
 public  void  initIds(List<PhoneBookGroupBean> destPersonList){
  if(msgType.equals(MsgType_GG)){
   for(PhoneBookGroupBean groupBean:destPersonList){
    if(groupBean.selectFlag==1){
     dest_ids+=groupBean.getunitId();
     dest_ids+=",";
    }
   }
  }
  else{
   for(PhoneBookGroupBean groupBean:destPersonList){
    YBTLog.d("ybt",groupBean.getunitName());
    for(PhoneBookItemBean itemBean:groupBean.getMember_list()){
     if(itemBean.selectFlag==1){
      YBTLog.d("ybt",itemBean.toString());
      dest_ids+=itemBean.getConnectorId();
      dest_ids+=",";
     }
    }
   }
  }
  
  
 }
 

 /**
  * 修正处理
  */
 @Override
 public void geturlByMethod() {
  setUrl(Constansss.API_XXT_SEND_NOTICE);
 }

 /**
  * 追加
  */
 @Override
 public void addParams() {

   // The three file fields are optional and are skipped when null. Content and destUserType are
   // always added.
   if(fileType!=null){
     params.add("fileType", fileType);
   }
   if(fileName!=null){
     params.add("fileName", fileName);
   }
   if(fileTimeLong!=null){
     params.add("fileTimeLong", fileTimeLong);
   }
   params.add("msgContent", content);
   params.add("direction", "3");
  params.add("destUserType", destUserType);
   params.add("msgType", msgType);
   // Selects the key pair: dest_unitId and ggName for gg, otherwise dest_id and name. Both keys
   // carry the same id string and name value.
   if(msgType.equals(MsgType_GG)){
    params.add("dest_unitId", dest_ids);
    params.add("ggName", name);
   }else {
    params.add("dest_id", dest_ids);
    params.add("name", name);
   }



 }
 
}
