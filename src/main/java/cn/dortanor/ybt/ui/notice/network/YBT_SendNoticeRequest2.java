/*
 * Builds a notice send request that also carries a source id and a send date, and acts as its own
 * result factory. Either constructor fills a YBT_SendNoticeBody2, then initDestUser derives
 * recipients from the selected phone-book groups. addParams serialises the body into the "json"
 * parameter and adds a fixed msgDirection of "4". A successful response becomes
 * YBT_SendNoticeResult2, and a failure becomes an HttpFailResult that carries the headers and the
 * error.
 */
package cn.dortanor.ybt.ui.notice.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.log.YBTLog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class YBT_SendNoticeRequest2 extends HttpRequest implements ResultFactory {
	public static int type_ly = 1;//留言
	public static int type_gg = 2;//公告
	
	/**
	 * Every instance shares this value, and it is sent as its own parameter rather than inside the
	 * JSON body.
	 */
	public static String msgDirection="4";
	public YBT_SendNoticeBody2 datas;
	
	public YBT_SendNoticeRequest2(int clientFlag,  String webId, List<PhoneBookGroupBean> destUsers,int msgType, int msgSrcType, String msgContent, String signName, List<String> fileIds,String sourceId,String sendDateStr,String destUserInfo, String orgId) {
		super(clientFlag, "sendNotice", "utf-8");
		datas = new YBT_SendNoticeBody2();
		datas.webId = webId;
		datas.msgType = msgType;
		datas.msgSrcType = msgSrcType;
		datas.msgContent = msgContent;
		datas.fileIds = fileIds;
		datas.signName = signName;
		datas.sourceId=sourceId;
		datas.sendDate=sendDateStr;
		datas.destUserInfo = destUserInfo;
		datas.orgId = orgId;
		
		initDestUser(destUsers);
		
		// The request implements ResultFactory itself, so the factory methods at the end of the
		// class build its response objects.
		resultMacker = this;
	}
	public YBT_SendNoticeRequest2(int clientFlag,  String webId, List<PhoneBookGroupBean> destUsers,int msgType, int msgSrcType,String msgContent, String signName, List<String> fileIds,String sourceId, String destUserInfo, String orgId) {
		super(clientFlag, "sendNotice", "utf-8");
		datas = new YBT_SendNoticeBody2();
		datas.webId = webId;
		datas.msgType = msgType;
		datas.msgSrcType = msgSrcType;
		datas.msgContent = msgContent;
		datas.fileIds = fileIds;
		datas.signName = signName;
		datas.sourceId=sourceId;
		datas.destUserInfo = destUserInfo;
		// Without a date, this constructor sends an empty string, which Gson still writes out,
		// unlike a null.
		datas.sendDate="";
		datas.orgId = orgId;
		
		initDestUser(destUsers);
		
		resultMacker = this;
	}

	/**
	 * For msgType 1 it fills both lists: selected members become destPersons and flagged groups
	 * become destUnitIds. Other types get only destUnitIds. It runs after msgType is set, and
	 * destUsers must be non-null.
	 */
	public void initDestUser(List<PhoneBookGroupBean> destUsers) {
		if (datas.msgType == type_ly) {
			datas.destPersons = new ArrayList<YBT_SendNoticeRequest2.YBT_SendNoticePerson>();
			for(PhoneBookGroupBean temp : destUsers) {
				YBTLog.d("ybt",temp.getunitName());
				for(PhoneBookItemBean temp1 : temp.getMember_list()) {
					if (temp1.selectFlag == 1) {
						YBT_SendNoticePerson person = new YBT_SendNoticePerson();
						person.destAccountId = temp1.getAccountId();
						person.personId = temp1.getConnectorId();
						// Members of a group with an empty unitId are reported under unit "0".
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
			datas.destUnitIds = new ArrayList<String>();
			for(PhoneBookGroupBean temp : destUsers) {
				// Here any non-zero selectFlag includes the group, so a flag of 2 counts, while
				// the branch below accepts only 1.
				if (temp.selectFlag != 0) {
					datas.destUnitIds.add(temp.getunitId());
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
		String ret = gson.toJson(datas);
		params.add("json", ret);
		params.add("msgDirection",msgDirection);
	}
	
	public class YBT_SendNoticeBody2 {
		public String webId;
		public int msgType;
		public int msgSrcType;
		public String msgContent;
		public List<String> fileIds;
		public String orgId;
		public String signName;
		public String sourceId;
		public String destUserInfo;
		public String sendDate;
		public List<YBT_SendNoticePerson> destPersons;
		public List<String> destUnitIds;
	}
	
	public class YBT_SendNoticePerson {
		public String destAccountId;
		public String personId;
		public int personType;
		public String unitId;
	}
	
	@Override
	public HttpResultBase createSuccessResult(int flag,  Object aTag, int responseCode, Headers responseHeaders, String result) {
		// Response headers are not passed to the success result.
		return new YBT_SendNoticeResult2(flag, aTag, responseCode, result);
	}
	
	@Override
	public HttpResultBase createFailResult(int flag,  Object aTag, int responseCode, Headers responseHeaders, Throwable error, String responseString) {
		// The failure result keeps the response body, the headers and any thrown error.
		HttpFailResult result = new HttpFailResult(flag,  aTag, responseCode, responseString);
		result.headers =  responseHeaders;
		result.error = error;
		return result;
	}
}
