/*
 * Builds the JSON body for a notice send request and hands it over as a single "json" parameter.
 * The constructor copies the message fields into a YBT_SendNoticeBody, then initDestUser turns the
 * selected phone-book groups into either per-person or per-unit recipients, depending on msgType.
 * The YBT_SendNoticeResultFactory assigned at the end builds YBT_SendNoticeResult from a
 * successful response.
 */
package cn.dortanor.ybt.ui.notice.network;

import android.text.TextUtils;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.log.YBTLog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_SendNoticeRequest extends HttpRequest {
	public static int type_ly = 1;//留言
	public static int type_gg = 2;//公告
	
	public YBT_SendNoticeBody datas;
	
	public YBT_SendNoticeRequest(int clientFlag, List<PhoneBookGroupBean> destUsers, String webId, String xxtMsgId, int msgType, int msgSrcType, String msgContent, String signName, List<String> fileIds, String destUserInfo, String orgId) {
		super(clientFlag, "sendNotice", "utf-8");
		datas = new YBT_SendNoticeBody();
		datas.webId = webId;
		datas.xxtMsgId = xxtMsgId;
		datas.msgType = msgType;
		datas.msgSrcType = msgSrcType;
		datas.msgContent = msgContent;
		datas.fileIds = fileIds;
		datas.signName = signName;
		datas.destUserInfo = destUserInfo;
		datas.orgId = orgId;
		
		// This runs after msgType is assigned because initDestUser branches on it, and destUsers
		// must be non-null or the loop throws.
		initDestUser(destUsers);
		
		resultMacker = new YBT_SendNoticeResultFactory();
	}

	/**
	 * For msgType 1, every member with selectFlag 1 in every group becomes a recipient person; for
	 * other types, only groups with selectFlag 1 add their unitId. Example: one group with unitId
	 * "" that holds a selected teacher and an unselected parent yields one person with unitId "0"
	 * and personType 0.
	 */
	public void initDestUser(List<PhoneBookGroupBean> destUsers) {
		if (datas.msgType == type_ly) {
			datas.destPersons = new ArrayList<YBT_SendNoticeRequest.YBT_SendNoticePerson>();
			for(PhoneBookGroupBean temp : destUsers) {
				YBTLog.d("ybt",temp.getunitName());
				for(PhoneBookItemBean temp1 : temp.getMember_list()) {
					if (temp1.selectFlag == 1) {
						YBT_SendNoticePerson person = new YBT_SendNoticePerson();
						person.destAccountId = temp1.getAccountId();
						person.personId = temp1.getConnectorId();
						person.unitId = TextUtils.isEmpty(temp.getunitId()) ? "0" : temp.getunitId();
						if(temp1.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
							person.personType = 0;
						}else {
							person.personType = 2;
						}
						datas.destPersons.add(person);
					}
				}
			}
		}else {
			datas.destUnitIds = new ArrayList<String>();
			for(PhoneBookGroupBean temp : destUsers) {
				if (temp.selectFlag == 1) {
					datas.destUnitIds.add(temp.getunitId());
				}
			}
		}
	}
	
	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_SENDNOTICE);
	}
	
	@Override
	public void addParams() {
		Gson gson = new Gson();
		// Gson skips null fields by default, so the body carries only the list that initDestUser
		// filled, destPersons or destUnitIds.
		String ret = gson.toJson(datas);
		params.add("json", ret);
	}
	
	public class YBT_SendNoticeBody {
		public String webId;
		public String xxtMsgId;
		public int msgType;
		public int msgSrcType;
		public String msgContent;
		public List<String> fileIds;
		public String orgId;
		public String signName;
		public String destUserInfo;
		public List<YBT_SendNoticePerson> destPersons;
		public List<String> destUnitIds;
	}
	
	public class YBT_SendNoticePerson {
		public String destAccountId;
		public String personId;
		public int personType;
		public String unitId;
	}

}
