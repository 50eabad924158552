/*
 * Shows a phone-book member's profile and, from a server lookup, decides which contact actions the
 * viewer may use. initDatas reads the member bean from the "dataj" extra and sends one member-info
 * request keyed by its account id. onSuccessResult stores the reply in memberResult and, when the
 * result code is 1, posts message 0 to uiHandle. The handler copies the server's basic data into
 * the shared item bean and shows or hides the chat button and the call/SMS row from chatPower,
 * userRelation and msgPower. The click listener reads the same item and memberResult to dial, open
 * a chat or show the avatar.
 */
package cn.dortanor.ybt.ui.chat.activity;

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
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.module.chat.ChatActivity;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMemberInfoRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMemberInfoResult;
import cn.dortanor.ybt.ui.main.activity.ImageBrowserActivity;
import cn.dortanor.ybt.ui.notice.utils.NoticeReplyUtil;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.utils.AuthFromYBTMethod;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;

public class MemberInfoActivityVersion2 extends BaseActivity {


    private LinearLayout callorsmsliner;
    private RelativeLayout btn_call, btc_SMS, btn_sendchatmessage;
    private TextView name, phonenum, tv_sms;
    private ImageView memberinfo_ybtflag__logo;
    private Intent intent;
    private PhoneBookItemBean item;
    private String memberAccountId;
    private YBT_GetMemberInfoResult memberResult;
    /**
     * Call id of the member-info request; onSuccessResult matches result.getCallid() against it to
     * recognise this reply.
     */
    private int REQUEST_CODE_GETMEMBETINFO = 1;
    private AuthFromYBTMethod auth = null;
    /**
     * accountId, personId and personType are filled by preReplyConnector with the values of the
     * last SMS tap.
     */
    private String accountId;
    private String personId;
    private String personType;
    ProgressBar mProgressBar;

    private CircleImageView item_logo;
    private TitleBarView titleView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_memberinfo_version2);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        item_logo = (CircleImageView) findViewById(R.id.item_logo);
        btn_call = (RelativeLayout) findViewById(R.id.btn_call);
        btc_SMS = (RelativeLayout) findViewById(R.id.btc_SMS);
        btn_sendchatmessage = (RelativeLayout) findViewById(R.id.btn_sendchatmessage);
        name = (TextView) findViewById(R.id.name);
        callorsmsliner = (LinearLayout) findViewById(R.id.callorsmsliner);
        phonenum = (TextView) findViewById(R.id.phonenum);
        tv_sms = (TextView) findViewById(R.id.tv_sms);
        mProgressBar = (ProgressBar) findViewById(R.id.title_progressbar);
        memberinfo_ybtflag__logo = (ImageView) findViewById(R.id.memberinfo_ybtflag__logo);
    }

    @Override
    public void setListener() {
        btn_call.setOnClickListener(oncl);
        btn_sendchatmessage.setOnClickListener(oncl);
        item_logo.setOnClickListener(oncl);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        intent = getIntent();
        // The caller must put a PhoneBookItemBean under "dataj": getAccountId is called on it at
        // once.
        item = (PhoneBookItemBean) intent.getSerializableExtra("dataj");
        memberAccountId = item.getAccountId();
        YBT_GetMemberInfoRequest mybtGetMemberInfoRequest = new YBT_GetMemberInfoRequest(REQUEST_CODE_GETMEMBETINFO, memberAccountId);
        // The request is sent for any id, including empty or "0". The check below hides the flag,
        // call/SMS row and chat button for such members, but the handler can show the chat button
        // and call/SMS row again if the reply grants those powers.
        SendRequets(mybtGetMemberInfoRequest, "post", false);
        if (TextUtils.isEmpty(memberAccountId) || "0".equals(memberAccountId)) {
            memberinfo_ybtflag__logo.setVisibility(View.GONE);
            callorsmsliner.setVisibility(View.GONE);
            btn_sendchatmessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDatas() {
        // A teacheFlag of 2 is treated as a parent: the student name plus the relation name, or
        // "家长" when that is empty. Any other flag shows the name plus "老师", so a null name gives
        // "null老师", which the handler later replaces.
        if (item.getTeacheFlag().intValue() != 2) {
            name.setText(item.getName() + "老师");
        } else {
            name.setText(item.getStudentName() + (TextUtils.isEmpty(item.getRelationname()) ? "家长" : item.getRelationname()));
        }

    }

    private View.OnClickListener oncl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks are told apart by comparing the clicked view with the stored views.
            if (v.equals(btn_call)) {
                // Calls are ignored until a member result with a data block has been stored.
                if (memberResult == null || memberResult.messageresult.data == null || memberResult.messageresult.data.basicData == null)
                    return;
                // The number checked is the same server field that is dialled.
                if (!TextUtils.isEmpty(memberResult.messageresult.data.basicData.userMobile)) {
                    Uri uri = Uri.parse("tel:" + memberResult.messageresult.data.basicData.userMobile);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else {
                    ShowMsg.alertFailText(MemberInfoActivityVersion2.this, "手机号码为空");
                }

            } else if (v.equals(btn_sendchatmessage)) { //发起聊天
                Intent intent = new Intent(MemberInfoActivityVersion2.this, ChatActivity.class);
                // The chat screen gets a fresh bean with only id, name and face URL. After the
                // handler has run, these are the server's nickname and image URL.
                PhoneBookItemBean dataj = new PhoneBookItemBean();
                dataj.setAccountId(item.getAccountId());
                dataj.setName(item.getName());
                dataj.setFace_url(item.getFace_url());
                intent.putExtra("dataj", dataj);
                intent.putExtra("cometype", "1");
                // module.chat's ChatActivity reads its chat partner from the "session" extra.
                ChatSession session = new ChatSession();
                session.setSessionId(item.getAccountId());
                session.setSessionName(item.getName());
                session.setSessionType(-1);
                intent.putExtra("session", session);
                startActivity(intent);
            } else if (v.equals(item_logo)) {
                // The fallback drawable is chosen only when there is no face URL. A teacher with
                // an account id that is neither empty nor "0" gets pb_teacher, a teacher without
                // one gets pb_teacher_nouse, and anyone else keeps face.
                int imagesourceId = R.drawable.face;
                if (item.getFace_url() == null || item.getFace_url().length() < 1) {
                    if (item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
                        if (item.getAccountId() != null && item.getAccountId().length() > 0 && !item.getAccountId().equals("0")) {
                            imagesourceId = R.drawable.pb_teacher;
                        } else {
                            imagesourceId = R.drawable.pb_teacher_nouse;
                        }
                    }
                }
                Intent intent = new Intent(MemberInfoActivityVersion2.this, ImageBrowserActivity.class);
                intent.putExtra("image_type", "image_photo");
                intent.putExtra("path", item.getFace_url());
                intent.putExtra("MESSAGE_TYPE", "receiver");
                intent.putExtra("from", "MemberInfoActivity");
                intent.putExtra("imagesourceId", imagesourceId);
                MemberInfoActivityVersion2.this.startActivity(intent);
            }
        }
    };
    /**
     * Runs the reply on the main thread. Only what == 0, posted by onSuccessResult, is handled.
     */
    private Handler uiHandle = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                // A reply without a data or basic-data block changes nothing on screen.
                if (item == null || memberResult == null || memberResult.messageresult.data == null || memberResult.messageresult.data.basicData == null)
                    return;
                // These writes overwrite the intent's bean, so later avatar and chat taps use
                // server values; the teacher/parent flag becomes the server's userType.
                item.setMobile(memberResult.messageresult.data.basicData.userMobile);
                item.setFace_url(memberResult.messageresult.data.basicData.imageUrl);
                item.setTeacheFlag(memberResult.messageresult.data.basicData.userType); //老师家长标志
                item.setName(memberResult.messageresult.data.basicData.nickName);
                // An empty image URL leaves the current avatar in place.
                if (!TextUtils.isEmpty(item.getFace_url())) {
                    item_logo.setImageUrl(
                            item.getFace_url(),
                            R.drawable.face,
                            R.drawable.face
                    );
                }
                final String relationship = memberResult.messageresult.data.userRelation;
                String chatPower = memberResult.messageresult.data.chatPower;


                // Replaces the name text set by setDatas when it looks unusable. An empty teacher
                // name gives "老师" (length 2) and a null name gives "null老师"; both switch to the
                // nickname. A one-character name plus "老师" has length 3 and is kept.
                if (name.getText().toString().length() <= 2 || name.getText().toString().contains("null")) {
                    name.setText(memberResult.messageresult.data.basicData.nickName);
                }

                // Only the string "1" shows the chat button. Any other value, including null,
                // hides it, even when initDatas left it visible.
                if ("1".equals(chatPower)) {
                    btn_sendchatmessage.setVisibility(View.VISIBLE);

                } else {
                    btn_sendchatmessage.setVisibility(View.GONE);
                }

                // The call/SMS row needs a relation of "1", "2" or "3" and msgPower "1". Otherwise
                // it is hidden, so the dial button is hidden as well.
                if (("1".equals(relationship) || "2".equals(relationship) || "3".equals(relationship))
                        && "1".equals(memberResult.messageresult.data.msgPower)) {
                    callorsmsliner.setVisibility(View.VISIBLE);
                    phonenum.setText(memberResult.messageresult.data.basicData.userMobile + "  ");


                    // Relations 1 and 2 label the button "发短信", and relation 3 labels it "联系老师".
                    if ("1".equals(relationship) || "2".equals(relationship)) {
                        tv_sms.setText("发短信");

                    } else if ("3".equals(relationship)) {
                        tv_sms.setText("联系老师");
                    }
                    //发短信功能
                    btc_SMS.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The reply type is "2" for relation "1" and "0" for the others. A
                            // missing connector id is sent as an empty string.
                            String noticeReplyType = "0";
                            if ("1".equals(relationship)) {
                                noticeReplyType = "2";
                            }
                            String connectorId = item.getConnectorId();
                            if (connectorId == null) {
                                connectorId = "";
                            }
                            // orgId is turned into a string by concatenation, so a null value
                            // would be sent as "null".
                            preReplyConnector(memberResult.messageresult.data.basicData.accountId, connectorId, noticeReplyType, "" + memberResult.messageresult.data.basicData.orgId);
                        }
                    });
                } else {
                    callorsmsliner.setVisibility(View.GONE);
                }
            }
        }

        ;
    };

    @Override
    public void onStartResult(int callid, Object obj) {
        super.onStartResult(callid, obj);
        // The progress bar in the title is shown at the start of every request callback and hidden
        // at its stop.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopResult(int callId, Object obj) {
        super.onStopResult(callId, obj);
        mProgressBar.setVisibility(View.GONE);
    }

    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == REQUEST_CODE_GETMEMBETINFO) {
            // The loading dialog is dismissed here for this call id only.
            DismissLoadDialog();
            // Stored even when the result code is not 1; the call button still checks for a data
            // block.
            memberResult = (YBT_GetMemberInfoResult) result;
            // Any result code other than 1 stores the reply but posts nothing, so the screen keeps
            // what initDatas and setDatas set.
            if (memberResult.messageresult.getResultCode() == 1) {
                Message msg = uiHandle.obtainMessage(0);
                uiHandle.sendMessage(msg);
            }
        }
    }

    public void onFailResult(HttpResultBase result) {
        // Failures get only the base class handling. The screen keeps its initial state and
        // memberResult stays null, so the dial button does nothing.
        super.onFailResult(result);
    }


	/*
     * 向平台发送连接器回复的条件以及内容
	 */

    private void preReplyConnector(String accountId, String connectorId, String connectorType, String orgId) {
        this.accountId = accountId;
        this.personId = connectorId;
        this.personType = connectorType;
        NoticeReplyUtil noticeReplyUtil = new NoticeReplyUtil(this);
        noticeReplyUtil.replyConnector(accountId, connectorId, connectorType, orgId);
    }

}
