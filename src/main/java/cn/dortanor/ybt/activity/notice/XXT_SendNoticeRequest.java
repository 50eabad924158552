/*
 * Builds a send-notice request from a phone book selection. The constructor stores the message
 * fields and then calls initIds, which joins the selected ids into dest_ids; addParams later sends
 * that string under a key chosen by msgType. The three file fields are sent only when non-null.
 */
package cn.dortanor.ybt.activity.notice;

import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.log.YBTLog;

import java.util.List;

public class XXT_SendNoticeRequest extends HttpRequest{

	public static String UserType_Teacher = "0";
	public static String UserType_Parent = "2";
	
	public static String MsgType_GG="gg";
	public static String MsgType_LY="cc";
	
	public static String FileType_YY="1";
	public static String FileType_TP="2";
	public static String FileType_Other="3";
	
	
	private String content;
	private String fileName;
	private String fileTimeLong;
	private String fileType;
	private String destUserType;
	private String msgType;
	/**
	 * Starts empty so initIds can append; each id is followed by a comma, so units 5 and 7 give
	 * "5,7," with a trailing comma.
	 */
	private String dest_ids="";
	private String name;
	private String ggname;
	
	
	public XXT_SendNoticeRequest(int callid,String fileType,String fileName,String fileTimeLong,String content,String destUserType,String msgType,List<PhoneBookGroupBean> phoneBook,String name) {
		super(callid, "xxt_sendNotice", "gb2312");
		this.fileName=fileName;
		this.fileType=fileType;
		this.fileTimeLong=fileTimeLong;
		this.content=content;
		this.destUserType=destUserType;
		this.msgType=msgType;
		this.name=name;
		
		initIds(phoneBook);
		resultMacker=new XXT_SendNoticeResultFactory();
	}
	
	/**
	 * For msgType "gg" only groups with selectFlag 1 add their unit id; for any other type every
	 * group's members are scanned and each member with selectFlag 1 adds its connector id. msgType
	 * must already be set, and a second call appends the ids again.
	 */
	public void initIds(List<PhoneBookGroupBean> phoneBook){
		
		if(msgType.equals(MsgType_GG)){
			for(PhoneBookGroupBean group:phoneBook){
				if(group.selectFlag==1){
				dest_ids+=group.getunitId();
				dest_ids+=",";
				}
			}
		}else{
			for(PhoneBookGroupBean group:phoneBook){
				YBTLog.d("ybt", group.getunitName());
				for(PhoneBookItemBean item:group.getMember_list()){
					if(item.selectFlag==1){
						YBTLog.d("ybt", item.toString());
						dest_ids+=item.getConnectorId();
						dest_ids+=",";
					}
				}
			}
		}
		
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_XXT_SEND_NOTICE);
	}

	@Override
	public void addParams() {

		if(fileType!=null)
		params.add("fileType", fileType);
		if(fileName!=null)
		params.add("fileName",fileName );
		if(fileTimeLong!=null)
		params.add("fileTimeLong", fileTimeLong);
		
		params.add("msgContent", content);
		
		params.add("direction","3");
		
		params.add("destUserType", destUserType);
		params.add("msgType", msgType);
		
		// Uses the same msgType test as initIds, so unit ids go under dest_unitId and person ids
		// under dest_id.
		if(msgType.equals(MsgType_GG)){
			params.add("dest_unitId", dest_ids);
			params.add("ggName", name);
		}else{
			params.add("dest_id", dest_ids);
			params.add("name",name);
		}
		
	}

}
