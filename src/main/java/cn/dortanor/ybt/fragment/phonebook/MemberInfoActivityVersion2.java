/*
 * Shows a contact's detail card and lets the user call, text, chat with, or view the avatar of
 * that contact. initDatas reads the PhoneBookItemBean from "dataj" and posts a member-info
 * request; setDatas shows a provisional name built from that bean. When onSuccessResult sees
 * result code 1 for that call, it stores memberResult and posts message 0. uiHandle then copies
 * the server profile onto the bean and uses chatPower, userRelation and msgPower to decide which
 * action buttons show. The click listener reads the same memberResult and bean, so calling and
 * texting only work once the response is in.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImageBrowserActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.chat.ChatActivity;
import cn.dortanor.ybt.activity.notice.NoticeReplyUtil;
import cn.dortanor.ybt.ui.phonebook.utils.AuthFromYBTMethod;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.showmsg.ShowMsg;

public class MemberInfoActivityVersion2 extends BaseActivity {
	private TextView tv_title = null;

	private Intent intent = null;

	private PhoneBookItemBean item = null;

	private CircleImageView item_logo = null;
	private RelativeLayout btn_call = null;
	private RelativeLayout btc_SMS = null;
	private RelativeLayout btn_sendchatmessage = null;
	private TextView name = null;
	private LinearLayout callorsmsliner = null;
	private RelativeLayout back_area = null;
	private TextView phonenum = null;
	private TextView tv_sms = null;
	private ImageView memberinfo_ybtflag__logo;//云班通标识

	ProgressBar mProgressBar;
	/**
	 * Call id that onSuccessResult matches to pick out this request's result.
	 */
	private int REQUEST_CODE_GETMEMBETINFO = 1;//请求接口通讯时的标识

	private String memberAccountId;

	private YBT_GetMemberInfoResult memberResult;

	private AuthFromYBTMethod auth = null;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_memberinfo_version2);
	}

	@Override
	public void bindController() {
		tv_title = (TextView)findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		item_logo = (CircleImageView)findViewById(R.id.item_logo);
		btn_call = (RelativeLayout) findViewById(R.id.btn_call);
		btc_SMS = (RelativeLayout)findViewById(R.id.btc_SMS);
		btn_sendchatmessage = (RelativeLayout) findViewById(R.id.btn_sendchatmessage);
		name = (TextView)findViewById(R.id.name);
		callorsmsliner = (LinearLayout)findViewById(R.id.callorsmsliner);
		phonenum = (TextView)findViewById(R.id.phonenum);
		tv_sms = (TextView)findViewById(R.id.tv_sms);
		mProgressBar = (ProgressBar) findViewById(R.id.title_progressbar);
		memberinfo_ybtflag__logo = (ImageView) findViewById(R.id.memberinfo_ybtflag__logo);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_call.setOnClickListener(oncl);
		btn_sendchatmessage.setOnClickListener(oncl);
		item_logo.setOnClickListener(oncl);
	}

	/**
	 * 获取上个页面的传值
	 */
	@Override
	public void initDatas() {
		intent = getIntent();
		item = (PhoneBookItemBean)intent.getSerializableExtra("dataj");
		// The "dataj" extra is a precondition; without a bean this dereference throws.
		memberAccountId = item.getAccountId();
		YBT_GetMemberInfoRequest request = new YBT_GetMemberInfoRequest(REQUEST_CODE_GETMEMBETINFO, memberAccountId);
		SendRequets(request, "post", false);
		// An empty or "0" account id hides the flag icon, the call/SMS row and the chat button up
		// front. A later successful response can show the row and chat button again, but never the
		// flag icon.
		if(TextUtils.isEmpty(memberAccountId) || "0".equals(memberAccountId)){
			memberinfo_ybtflag__logo.setVisibility(View.GONE);
			callorsmsliner.setVisibility(View.GONE);
			btn_sendchatmessage.setVisibility(View.GONE);
		}
	}

	private String accountId;

	private String personId;

	private String personType;

	@Override
	public void setDatas() {
		tv_title.setText("详细资料");
		// Any flag other than 2 shows name plus "老师". Flag 2 shows the student name plus the
		// relation name, or "家长" when that is empty; e.g. student "Li" with no relation gives
		// "Li家长".
		if(item.getTeacheFlag() != 2){
			name.setText(item.getName()+"老师");
		}else{
			name.setText(item.getStudentName()+(TextUtils.isEmpty(item.getRelationname()) ? "家长" : item.getRelationname()));
		}
	}
	private Handler uiHandle = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Each null check leaves silently, keeping the provisional view from setDatas.
			case 0:{
				if(item == null){
					break;
				}
				if(memberResult == null){
					//异常，结果为空
					break;
				}
				if(memberResult.messageresult.data == null)
				{
					break;
				}
				if(memberResult.messageresult.data.basicData == null)
				{
					break;
				}
				// The bean is overwritten with server data, so the later chat and avatar clicks
				// use the server nickname, face URL and user type.
				item.setMobile(memberResult.messageresult.data.basicData.userMobile);
				item.setFace_url(memberResult.messageresult.data.basicData.imageUrl);
				item.setTeacheFlag(memberResult.messageresult.data.basicData.userType);
				item.setName(memberResult.messageresult.data.basicData.nickName);

				if(!TextUtils.isEmpty(item.getFace_url())){
					item_logo.setImageUrl(item.getFace_url(),R.drawable.face,R.drawable.face);
				}

				final String relationship = memberResult.messageresult.data.userRelation;

				String chatPower = memberResult.messageresult.data.chatPower;


				// The server nickname replaces the shown text when that text is two characters or
				// fewer or contains "null". For example, a null name gives "null老师", which
				// contains "null" and is replaced.
				if (name.getText().toString().length() <= 2 || name.getText().toString().contains("null")) {
					name.setText(memberResult.messageresult.data.basicData.nickName);

				}
				if("1".equals(chatPower)){//有权限发起聊天
					btn_sendchatmessage.setVisibility(View.VISIBLE);
				}else{ // 无权限
					btn_sendchatmessage.setVisibility(View.GONE);
				}
				// Relations "1", "2" and "3" with msgPower "1" show the call/SMS row; any other
				// combination hides it. Relations "1" and "2" label it "发短信", and relation "3"
				// labels it "联系老师".
				if("1".equals(relationship)||"2".equals(relationship)||"3".equals(relationship)){
					if("1".equals(memberResult.messageresult.data.msgPower)){//有短信权限
						callorsmsliner.setVisibility(View.VISIBLE);
						phonenum.setText(memberResult.messageresult.data.basicData.userMobile+"  ");
						if("1".equals(relationship) || "2".equals(relationship)){
							tv_sms.setText("发短信");
						}else if("3".equals(relationship)){
							tv_sms.setText("联系老师");
						}
						// The SMS listener is attached only here, not in setListener, so btc_SMS
						// does nothing until a usable response has arrived.
						btc_SMS.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Relation "1" maps to person type "2"; relations "2" and "3" map
								// to "0".
								String persontype = "";
								if("1".equals(relationship)){
									persontype = "2";
								}else {
									persontype = "0";
								}
								String connectorId = item.getConnectorId();
								if(connectorId==null){
									connectorId="";
									//点击师长名片对应的消息没有connectorId,就传一个空字符串
								}

								preReplyConnector(memberResult.messageresult.data.basicData.accountId, connectorId, persontype, memberResult.messageresult.data.basicData.orgId+"");

							}
						});
					}else{
						callorsmsliner.setVisibility(View.GONE);
					}
				}else{
					callorsmsliner.setVisibility(View.GONE);
				}

			}
			break;
			}
		};
	};
	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		mProgressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		mProgressBar.setVisibility(View.GONE);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if(result.getCallid() == REQUEST_CODE_GETMEMBETINFO){
			// A result code other than 1 still stores memberResult but posts nothing, so the
			// screen keeps its initDatas and setDatas state.
			DismissLoadDialog();
			memberResult = (YBT_GetMemberInfoResult)result;
			if(memberResult.messageresult.getResultCode() == 1)
			{
				// 获取成功
				Message msg = uiHandle.obtainMessage(0);
				uiHandle.sendMessage(msg);
			}
		}
	}
	@Override
	public void onFailResult(HttpResultBase result) {
		// Failures get no handling beyond the base class; the screen keeps its provisional state.
		super.onFailResult(result);
	}

	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.equals(back_area)){
				finish();
			}else if(v.equals(btn_call)){ //拨打电话
				// Taps do nothing until member data has arrived. The number checked is the same
				// server field that is dialled.
				if(memberResult!=null && memberResult.messageresult.data != null && memberResult.messageresult.data.basicData != null){

						if (!TextUtils.isEmpty(memberResult.messageresult.data.basicData.userMobile)){
						Uri data = Uri.parse("tel:" + memberResult.messageresult.data.basicData.userMobile);
						//动作：拨号
						Intent intent = new Intent(Intent.ACTION_DIAL, data);
						startActivity(intent);
					}else{
							ShowMsg.alertFailText(MemberInfoActivityVersion2.this, "手机号码为空");
					}
				}


			}else if(v.equals(btn_sendchatmessage)){//发起聊天
				// The chat screen gets a fresh bean carrying only account id, name and face URL,
				// plus cometype "1".
				Intent intent = new Intent(MemberInfoActivityVersion2.this, ChatActivity.class);
				PhoneBookItemBean bean = new PhoneBookItemBean();
				bean.setAccountId(item.getAccountId());
				bean.setName(item.getName());
				bean.setFace_url(item.getFace_url());
				intent.putExtra("dataj", bean);
				intent.putExtra("cometype", "1");
				startActivity(intent);

			}else if(v.equals(item_logo))//头像大图
			{
				// Fallback image when there is no face URL. A teacher with an empty or "0" account
				// id gets pb_teacher_nouse, any other teacher gets pb_teacher, and everyone else
				// keeps face.
				int faceId = R.drawable.face;
				if(item.getFace_url() == null || item.getFace_url().length() < 1){
					if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER)
					{
						if(item.getAccountId() == null || item.getAccountId().length() <= 0 || item.getAccountId().equals("0"))
						{
							faceId = R.drawable.pb_teacher_nouse;
						}
						else{
							faceId = R.drawable.pb_teacher;
						}
					}
				}
				Intent intent = new Intent(MemberInfoActivityVersion2.this,ImageBrowserActivity.class);
				intent.putExtra("image_type", "image_photo");
				intent.putExtra("path", item.getFace_url());
				intent.putExtra("MESSAGE_TYPE", "receiver");
				intent.putExtra("from", "MemberInfoActivity");
				intent.putExtra("imagesourceId", faceId);
				startActivity(intent);
			}

		}
	};


	/**
	 * Keeps the arguments in fields, then passes them to a new NoticeReplyUtil bound to this
	 * activity.
	 */
	private void preReplyConnector(String accountId, String personId, String personType, String orgId){
		this.accountId = accountId;
		this.personId = personId;
		this.personType = personType;

	NoticeReplyUtil replyUtil = new NoticeReplyUtil(MemberInfoActivityVersion2.this);
	replyUtil.replyConnector(accountId,personId,personType,orgId);

	}

}
