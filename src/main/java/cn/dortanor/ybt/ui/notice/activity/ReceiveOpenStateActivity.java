/*
 * Shows the screen a notice recipient sees before reading a notice: it asks the server whether
 * this user can receive it, and lets them request activation of the service. initDatas reads the
 * notice id and sender name from the launching Intent, fills the title and posts a status request.
 * onSuccessResult matches each reply by call id and sends it either to handleGetOpenState or to
 * the activation branch. The open button's label is both the displayed state and the switch that
 * onClick reads, so whatever the result handlers write there decides what the next click does. The
 * loading dialog opens when a request starts and closes on stop or failure.
 */
package cn.dortanor.ybt.ui.notice.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.login.activity.YbtRegDealActivity;
import cn.dortanor.ybt.ui.notice.bean.ReceiveState;
import cn.dortanor.ybt.ui.notice.db.NoticeUtil;
import cn.dortanor.ybt.ui.notice.network.YBT_GetOpenStateRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_GetOpenStateResult;
import cn.dortanor.ybt.ui.notice.network.YBT_OpenXxtRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_OpenXxtResult;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;

/**
 * 接收者，开通信通服务界面
 * */
public class ReceiveOpenStateActivity extends BaseActivity implements OnClickListener{
	/**
	 * Call ids attached to the two requests and matched in onSuccessResult to tell the replies
	 * apart; GET_OPEN_STATE is also the only what value the dialog handler names.
	 */
	private static final int GET_OPEN_STATE=0,OPEN_XXT_STATE=1;//开通信通状态
	
	private TitleBarView titleView;
	private ImageButton receive_state_faq_btn;
	private Button receive_state_open_btn;
	private TextView receive_state_xieyi;
	
	private TextView receive_state_title_tv, open_hint_tv;
	private ImageView titleIcon;
	RelativeLayout mainLayout;
	LinearLayout infoLayout,content2_layout;
	
	/**
	 * Notice id taken from the Intent. It is sent as a string with both requests, and when the
	 * server says the service is already open it is used to mark the notice in local storage.
	 */
	private int noticeId=0;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_receive_open_state);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void setDatas() {
		
	}

	/**
	 * Writes to receive_state_title_tv, which initView looks up, so it depends on bindController
	 * having run first; otherwise the view is null.
	 */
	@Override
	public void initDatas() {
		Intent intent=getIntent();
		// A missing extra yields 0, and that 0 is still sent to the server.
		noticeId = intent.getIntExtra("noticeId", 0);
		String sendBy = intent.getStringExtra("fromName");
		// If "fromName" is absent, sendBy is null and Java string concatenation puts the text
		// "null" into the title.
		receive_state_title_tv.setText("您收到1条"+sendBy+"的公告信息");
		doGetXxtOpenState(String.valueOf(noticeId));
	}
	
	private void initView()
	{
		titleView = (TitleBarView) findViewById(R.id.title_view);
		receive_state_faq_btn = (ImageButton) findViewById(R.id.receive_state_faq_btn);
		receive_state_title_tv = (TextView) findViewById(R.id.receive_state_title_tv);
		receive_state_open_btn = (Button) findViewById(R.id.receive_state_open_btn);
		receive_state_xieyi = (TextView) findViewById(R.id.receive_state_xieyi);
		
		titleIcon = (ImageView) findViewById(R.id.receive_state_title_icon);
		
		mainLayout = (RelativeLayout) findViewById(R.id.receive_state_main_layout);
		open_hint_tv = (TextView) findViewById(R.id.receive_state_open_hint);
		infoLayout = (LinearLayout) findViewById(R.id.receive_state_info2);
		content2_layout = (LinearLayout) findViewById(R.id.receive_state_content2_layout);
		
		receive_state_faq_btn.setOnClickListener(this);
		receive_state_open_btn.setOnClickListener(this);
		receive_state_xieyi.setOnClickListener(this);
		// The title bar's left button only closes this screen; it sends no request.
		titleView.setLeftClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.receive_state_faq_btn:
			// Explanation dialog; dialogHandler is passed in but ignores every message it
			// receives.
			AlertDialogForSure dialog = new AlertDialogForSure(dialogHandler, getString(R.string.receive_open_state_info), "开通说明", 1, "知道了");
			dialog.showDialog(ReceiveOpenStateActivity.this);
			break;

		case R.id.receive_state_open_btn:
			// Compares against the exact labels written in handleGetOpenState and onSuccessResult,
			// so changing a label in one place breaks the other. Any other label, such as the
			// disabled pending or unsupported ones, falls through and does nothing.
			String openBtnStr = receive_state_open_btn.getText().toString();
			if ("返回即可查看".equals(openBtnStr)) {
				finish();
			}else if("立刻开通查看".equals(openBtnStr))
			{
				doOpenXxt(String.valueOf(noticeId));
			}
			break;
			
		case R.id.receive_state_xieyi:
			// Opens the agreement screen; no data is passed with the Intent.
			Intent intent = new Intent(this,YbtRegDealActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("HandlerLeak") 
	Handler dialogHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_OPEN_STATE:
				
				break;

			default:
				break;
			}
		}
	};
	
	private void doGetXxtOpenState(String noticeId)
	{
		// The status reply comes back through onSuccessResult with call id GET_OPEN_STATE.
		YBT_GetOpenStateRequest request = new YBT_GetOpenStateRequest(GET_OPEN_STATE, noticeId);
		SendRequets(request, "post", false);
	}
	
	private void doOpenXxt(String noticeId)
	{
		// Activation request; its reply is recognised in onSuccessResult by OPEN_XXT_STATE.
		YBT_OpenXxtRequest request = new YBT_OpenXxtRequest(OPEN_XXT_STATE, noticeId);
		SendRequets(request, "post", false);
	}
	
	/**
	 * 处理获取开通信通状态结果
	 * */
	private void handleGetOpenState(ReceiveState datas)
	{
		// When ishacmcc does not match, the else branch disables the button without looking at
		// XxtFlag at all.
		if (ReceiveState.IS_HA_CMCC == datas.getIshacmcc()) //是河南移动号码
		{
			content2_layout.setVisibility(View.VISIBLE);
			// Not yet activated: the button is enabled with the label that makes onClick send
			// doOpenXxt.
			if (ReceiveState.XXT_FLAG_0 == datas.getXxtFlag()) //未开通信通，需先开通才能收取
			{
				receive_state_open_btn.setEnabled(true);
				receive_state_open_btn.setText("立刻开通查看");
				open_hint_tv.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
				
			}else if (ReceiveState.XXT_FLAG_1 == datas.getXxtFlag()) //已开通信通，直接收取完完好
			{
				// Already activated: the label makes onClick simply finish, and the notice is
				// marked locally using the noticeId field, not a value from the reply.
				receive_state_open_btn.setEnabled(true);
				receive_state_open_btn.setText("返回即可查看");
				titleIcon.setImageResource(R.drawable.ic_receiver_state_title_yes_icon);
				content2_layout.setVisibility(View.GONE);
				NoticeUtil.updateReceiveNoticeOpenState(this, String.valueOf(noticeId));
			}else //开通信通中，需要稍后才能收取
			{
				// Any XxtFlag other than the two constants is treated as activation in progress;
				// the button is disabled, so clicks are not delivered.
				receive_state_open_btn.setEnabled(false);
				receive_state_open_btn.setText("开通中");
				open_hint_tv.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
			}
		}
		else //不是河南移动，暂不支持接收信通
		{
			// Unsupported number: the button is disabled and the explanatory label replaces the
			// action.
			receive_state_open_btn.setEnabled(false);
			receive_state_open_btn.setText("请用河南移动号码开通查看");
			open_hint_tv.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase base) {
		// A status reply whose result code is not 1 is dropped without any message, whereas a
		// failed activation shows the server's message below.
		if (base.getCallid() == GET_OPEN_STATE)
		{
			YBT_GetOpenStateResult result = (YBT_GetOpenStateResult) base;
			if (1 == result.datas.getResultCode())
			{
				ReceiveState datas = result.datas.data;
				handleGetOpenState(datas);
			}
		}
		
		else if (base.getCallid() == OPEN_XXT_STATE)
		{
			YBT_OpenXxtResult result = (YBT_OpenXxtResult) base;
			if (1 == result.datas.getResultCode())
			{
				// Puts the screen into the same pending state as handleGetOpenState's last branch;
				// disabling the button stops a second activation request from being sent.
				open_hint_tv.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
				receive_state_open_btn.setEnabled(false);
				receive_state_open_btn.setText("开通中");
				showResultInfoDialog();
			}else
			{
				// The server's message text is shown as is.
				alertCommonText(result.datas.getResultMsg());
			}
		}
		
	}
	
	@Override
	public void onFailResult(HttpResultBase base) {
		super.onFailResult(base);
		// Failure closes the loading dialog here as well as in onStopResult.
		DismissLoadDialog();
	}
	
	@Override
	public void onStartResult(int callid, Object o) {
		super.onStartResult(callid, o);
		// Opened for every request, both status and activation.
		showLoadDialog("加载中");
	}

	@Override
	public void onStopResult(int callid, Object o) {
		super.onStopResult(callid, o);
		DismissLoadDialog();
	}
	
	
	/**
	 * Confirmation shown after a successful activation. Both buttons only dismiss it, and the
	 * cancel button is hidden anyway.
	 */
	private void showResultInfoDialog(){
		//自定义主题及布局
		final NewNormalDialog dialog =  new NewNormalDialog(this, R.style.popup_dialog_style);
		
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		window.setWindowManager(m, null, null);
		dialog.setCanceledOnTouchOutside(true);
		// show() is called before the title, content and button texts are set, so those setters
		// act on a dialog that is already visible.
		dialog.show();
		
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setCancelBtnVisible(View.GONE);
	    dialog.setContentText(getResources().getString(R.string.receive_open_hint));
	    dialog.setConfirmButtonText("确定");
	    dialog.setCancelButtonText("取消");
	    
	    dialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_cancel_layout:
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_confirm_layout:
					dialog.dismiss();
					break;
	
				}
			}
		});
	}
	
}
