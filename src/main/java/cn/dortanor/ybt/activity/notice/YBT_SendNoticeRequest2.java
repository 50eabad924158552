/*
 * Builds the send-notice request: the constructors copy the message settings into datas, then turn
 * the selected phone-book groups and members into recipient lists. When the request is sent,
 * geturlByMethod sets the endpoint and addParams serializes all of datas into one JSON string
 * beside msgDirection. The request is its own ResultFactory, so a response becomes a
 * YBT_SendNoticeResult2 and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.activity.notice;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.log.YBTLog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class YBT_SendNoticeRequest2 extends HttpRequest implements ResultFactory{
	/**
	 * initDestUser compares datas.msgType with this value, and only this type builds per-person
	 * recipients.
	 */
	public static int type_ly=1;//老油条
	public static int type_gg=2;//小喇叭
	/**
	 * Sent as a separate form field outside the JSON body, and static, so every instance sends the
	 * same value.
	 */
	public static String msgDirection="4";//家长版直发
	
	public YBT_SendNoticeBody2 datas=new YBT_SendNoticeBody2();
	
	//sendData直接调接口一般传空字符串就OK了
	public YBT_SendNoticeRequest2(int callid,String wsStatus,List<PhoneBookGroupBean> memberList,int type,int source,String msgs,String sign,List<String> fileId,String sourceId,String sendData,String destUserInfo,String orgId) {
		super(callid,"sendNotice","utf-8");
		datas.webId = wsStatus; //要短信补发时生效 0不生效 1生效; 
		datas.msgType = type;// type_ly老油条
		datas.msgSrcType = source;//msgType=1时，必填。课吧要统计来源，需要按照约定进行分类 
		datas.msgContent = msgs;//必填 
		datas.fileIds = fileId;//从上传里拿到的图片id序列
		datas.signName = sign;
		datas.sourceId = sourceId;//备课编号 
		datas.sendDate = sendData;//不指定是立即发，yyyy-MM-dd HH:mm:ss
		datas.destUserInfo=destUserInfo;
		datas.orgId=orgId;
		initDestUser(memberList);
		resultMacker = this;
	}

	//sendData直接调接口一般传空字符串就OK了
	public YBT_SendNoticeRequest2(int callid,String wsStatus,List<PhoneBookGroupBean> memberList,int type,int source,String msgs,String sign,List<String> fileId,String sourceId,String destUserInfo,String orgId) {
		super(callid,"sendNotice","utf-8");
		datas.webId = wsStatus; //要短信补发时生效 0不生效 1生效; 
		datas.msgType = type;// type_ly老油条
		datas.msgSrcType = source;//msgType=1时，必填。课吧要统计来源，需要按照约定进行分类 
		datas.msgContent = msgs;//必填 
		datas.fileIds = fileId;//从上传里拿到的图片id序列
		datas.signName = sign;
		datas.sourceId = sourceId;//备课编号 
		datas.destUserInfo = destUserInfo;
		datas.sendDate="";//不指定是立即发，yyyy-MM-dd HH:mm:ss
		datas.orgId=orgId;
		initDestUser(memberList);
		resultMacker = this;
	}
	
	/**
	 * For type_ly, each member whose selectFlag is 1 becomes a YBT_SendNoticePerson, and each
	 * group with a nonzero selectFlag adds its unit id. Any other type fills only destUnitIds,
	 * from groups flagged exactly 1, and leaves destPersons null. Both lists are recreated on each
	 * call, so calling this again replaces them rather than adding to them.
	 */
	public void initDestUser(List<PhoneBookGroupBean> memberList){
		/**
		 *  "destUnitIds": ["1000","1002"] // 选择单位的话，有这个字段，没有的话，没有这个字段
		 *	"destPersons": [  //没有选择单位的话，只有这个字段
		 *	                {
		 *	                    "destAccountId":"223",
		 *                     "unitId":"1002", 
		 *  	                "personId":"88888888", 
		 *  	                "personType":1
		 *                	} … ]
		 *personType   数据类型：number   是否必有：N   说明：发接口时可传可可不传  0老师，1班长 ，2家长
		 */
		if(datas.msgType==type_ly){
			datas.destPersons=new ArrayList<YBT_SendNoticeRequest2.YBT_SendNoticePerson>();
			for(PhoneBookGroupBean group : memberList){
				YBTLog.d("ybt",group.getunitName());
				for(PhoneBookItemBean person : group.getMember_list()){
					if(person.selectFlag == 1){
						YBT_SendNoticePerson items=new YBT_SendNoticePerson();
						items.destAccountId=person.getAccountId();
						items.personId=person.getConnectorId();
						// A group with a null or empty unit id is sent as "0" on each person,
						// while destUnitIds takes getunitId unchanged.
						items.unitId=TextUtils.isEmpty(group.getunitId())?"0":group.getunitId();
						// A member with the teacher flag becomes 0 and every other member becomes
						// 2, so 1 is never produced here.
						items.personType=(person.getTeacheFlag()==PhoneBookItemBean.FLAG_TEACHER)?0:2;
						datas.destPersons.add(items);
					}
				}
			}
			datas.destUnitIds=new ArrayList<String>();
			for(PhoneBookGroupBean group : memberList){
				// Any nonzero flag counts here, so a group flagged 2 is included, but the branch
				// below would skip it.
				if(group.selectFlag != 0)
					datas.destUnitIds.add(group.getunitId());
			}
		}else {
			datas.destUnitIds=new ArrayList<String>();
			for(PhoneBookGroupBean group : memberList){
				if(group.selectFlag == 1)
					datas.destUnitIds.add(group.getunitId());
			}
		}
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_SENDNOTICE);
	}
	
	@Override
	public void addParams() {
		
		Gson gs=new Gson();
		// Gson's default settings omit null fields, so a destPersons left null for a non-type_ly
		// notice is absent from the JSON.
		String jsonbody = gs.toJson(datas);
		
		params.add("json",jsonbody);
		params.add("msgDirection", msgDirection);
		
		
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String responseBody) {
		return new YBT_SendNoticeResult2(callid, tag, statusCode, responseBody);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String responseBody) {
		HttpFailResult result=new HttpFailResult(callid, tag, statusCode, responseBody);
		result.headers=headers;
		result.error=error;
		return result;
	}
	
	public class YBT_SendNoticeBody2{
		public String webId;
		public String sourceId;
		public int msgType;
		public int msgSrcType;
		public String msgContent;
		public List<String> fileIds;
		public String orgId;
		public String signName;
		public String sendDate;//未来某个时间点发送：格式yyyy-MM-dd HH:mm:ss  否则立即发布
		public List<String> destUnitIds;
		
		public List<YBT_SendNoticePerson> destPersons;
		public String destUserInfo;
	}
	
	public class YBT_SendNoticePerson{
		public String destAccountId;
		public String unitId;
		public String personId;
		public int personType;
	}
}
