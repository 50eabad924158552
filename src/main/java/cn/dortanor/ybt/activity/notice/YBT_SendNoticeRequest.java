/*
 * Builds a send-notice request whose whole payload travels as one JSON string. The constructor
 * copies its arguments into datas, initDestUser then fills recipients from the phone book, and
 * addParams serializes datas with Gson into a single "json" parameter. Fields left null are
 * omitted by Gson's default settings.
 */
package cn.dortanor.ybt.activity.notice;

import android.text.TextUtils;

import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.log.YBTLog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_SendNoticeRequest extends HttpRequest{
	
	/**
	 * Codes compared with datas.msgType: 2 selects unit recipients and 1 selects individual
	 * persons.
	 */
	public static int type_gg=2;
	public static int type_ly=1;
	
	public YBT_SendNoticeBody datas = new YBT_SendNoticeBody();
	
	public YBT_SendNoticeRequest(int callid, List<PhoneBookGroupBean> phoneBook,
										String webId, String xxtMsgId, int msgType, 
										int msgSourceType, String msgContent, String signName,
										List<String> fileIds, String destUserInfo, String orgId) {
		super(callid, "sendNotice", "utf-8");
		datas.webId=webId;
		datas.xxtMsgId=xxtMsgId;
		datas.msgType=msgType;
		datas.msgSrcType=msgSourceType;
		datas.msgContent=msgContent;
		datas.fileIds = fileIds;
		datas.signName=signName;
		datas.destUserInfo=destUserInfo;
		datas.orgId=orgId;
		
		initDestUser(phoneBook);
		resultMacker=new YBT_SendNoticeResultFactory();
	}

	/**
	 * Type 1 builds destPersons from each selected member of each group; any other type builds
	 * destUnitIds from selected groups only, so one of the two lists is created and the other
	 * stays null. datas.msgType must be set first.
	 */
	public void initDestUser(List<PhoneBookGroupBean> phoneBook){
		if(datas.msgType==type_ly){
			datas.destPersons = new ArrayList<YBT_SendNoticePerson>();
			for(PhoneBookGroupBean group:phoneBook){
				YBTLog.d("ybt", group.getunitName());
				for(PhoneBookItemBean item:group.getMember_list()){
					if(item.selectFlag==1){
						YBT_SendNoticePerson person = new YBT_SendNoticePerson();
						person.destAccountId=item.getAccountId();
						person.personId=item.getConnectorId();
						// An empty or null group unit id is sent as "0", so each person still
						// carries a unit.
						person.unitId=TextUtils.isEmpty(group.getunitId())?"0":group.getunitId();
						// Teachers get personType 0 and everyone else 2; for example a selected
						// parent in group "12" yields unitId "12" and personType 2.
						if(item.getTeacheFlag()==PhoneBookItemBean.FLAG_TEACHER)
							person.personType=0;
						else person.personType=2;
						
						datas.destPersons.add(person);
					}
				}
			}
		}else{
			datas.destUnitIds=new ArrayList<String>();
			for(PhoneBookGroupBean group:phoneBook){
				if(group.selectFlag==1){
					datas.destUnitIds.add(group.getunitId());
				}
			}
		}
	}
	
	public class YBT_SendNoticeBody{
		public String webId; //类型：STRING 描述：webId
		public String xxtMsgId; //类型：STRING 描述：校信通消息Id
		public int msgType; //类型：INT 描述：消息类型，2：公告，1：留言
		public String msgContent; //类型：STRING 描述：消息内容
		public int msgSrcType; //类型：INT 描述：消息的来源类型
		public List<String> fileIds; //描述：附件Id列表
		public String signName; //类型：STRING 描述：签名简称
		public List<String> destUnitIds; //描述：目标班级列表，公告时使用
		public List<YBT_SendNoticePerson> destPersons; //描述：留言时的消息发送对象
		public String destUserInfo; //类型：STRING 描述：目标用户信息
		public String orgId; //类型：STRING 描述：区域Id
	}
	
	public class YBT_SendNoticePerson{
		public String personId;
		public String destAccountId;
		public String unitId;
		public int personType;
	}
	
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_SENDNOTICE);
	}

	/**
	 * Serialization happens here, not in the constructor, so changes made to datas before
	 * addParams runs are included.
	 */
	@Override
	public void addParams() {
		Gson gson = new Gson();
		String jsonbody = gson.toJson(datas);
		params.add("json", jsonbody);
	}

}
