/*
 * Shows whether the user may open one received notice, and lets them ask for it to be opened so it
 * can be viewed. initDatas reads noticeId and fromName from the launching Intent, sets the title
 * and posts a state query. onSuccessResult tells the two requests apart by callid: a state result
 * goes to handleGetOpenState, and a successful open request switches the screen to the pending
 * layout and shows a hint dialog. The open button's label carries the screen state:
 * handleGetOpenState and the open-success path set it, and onClick reads it back to choose between
 * finishing and submitting. A loading dialog is shown when each request starts and dismissed when
 * it stops or fails.
 */
package cn.dortanor.ybt.activity.notice.receive;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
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
import cn.dortanor.ybt.activity.YbtRegDealActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.NoticeUtil;
import cn.dortanor.ybt.activity.notice.bean.ReceiveState;
import cn.dortanor.ybt.activity.notice.network.YBT_GetOpenStateRequest;
import cn.dortanor.ybt.activity.notice.network.YBT_GetOpenStateResult;
import cn.dortanor.ybt.activity.notice.network.YBT_OpenXxtRequest;
import cn.dortanor.ybt.activity.notice.network.YBT_OpenXxtResult;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;

/**
 * 接收到的通知信息de 开通状态
 *
 */
public class ReceiveOpenStateActivity extends BaseActivity implements
		View.OnClickListener {

	private Button receiver_state_back_btn,receive_state_open_btn;
	private ImageButton receive_state_faq_btn;
	private TextView receive_state_title_tv, receive_state_xieyi,open_hint_tv;
	private ImageView titleIcon;
	RelativeLayout mainLayout;
	LinearLayout infoLayout,content2_layout;
	
	/**
	 * Call ids tag each request so onSuccessResult can pick the matching result type to cast to;
	 * the two values must differ.
	 */
	private final static int GET_OPEN_STATE = 0 ;
	private final static int OPEN_XXT_STATE = 1 ;
	
	 // 信息id
    int noticeId = 0;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_receive_open_state);
	}

	/**
	 * initView fills the view fields that initDatas and the result handlers later write to.
	 */
	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent() ;
		// A missing extra gives 0, and the state query is then sent for "0".
		noticeId = intent.getIntExtra("noticeId", 0);
		String name = intent.getStringExtra("fromName") ;
		receive_state_title_tv.setText("您收到1条"+name+"的公告信息") ;
		// Until this result arrives, the button and sections keep whatever the layout sets.
		doGetXxtOpenState(String.valueOf(noticeId)) ;
	}

	@Override
	public void setDatas() {

	}

	private void initView() {
		receiver_state_back_btn = (Button) findViewById(R.id.receiver_state_back_btn);
		receive_state_faq_btn = (ImageButton) findViewById(R.id.receive_state_faq_btn);
		receive_state_title_tv = (TextView) findViewById(R.id.receive_state_title_tv);
		receive_state_open_btn = (Button) findViewById(R.id.receive_state_open_btn);
		receive_state_xieyi = (TextView) findViewById(R.id.receive_state_xieyi);
		titleIcon = (ImageView) findViewById(R.id.receive_state_title_icon) ;
		mainLayout = (RelativeLayout) findViewById(R.id.receive_state_main_layout) ;
		open_hint_tv = (TextView) findViewById(R.id.receive_state_open_hint) ;
		infoLayout = (LinearLayout) findViewById(R.id.receive_state_info2) ;
		content2_layout = (LinearLayout) findViewById(R.id.receive_state_content2_layout) ;
		// All four clickable views share this activity's onClick, which switches on the view id.
		receiver_state_back_btn.setOnClickListener(this);
		receive_state_faq_btn.setOnClickListener(this);
		receive_state_open_btn.setOnClickListener(this) ;
		receive_state_xieyi.setOnClickListener(this) ;
	}

	/**
	 * Handler passed to the FAQ alert dialog; no message code gets its own branch.
	 */
	private Handler dialogHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.receiver_state_back_btn:
			finish();
			break;
		case R.id.receive_state_faq_btn: // 常见问题
			new AlertDialogForSure(dialogHandler,getString(R.string.receive_open_state_info),"开通说明",1,"知道了").showDialog(this); 
			break ;
		
		case R.id.receive_state_open_btn: // 开通查看
			// The action depends on the exact label text. "返回即可查看" finishes, "立刻开通查看" submits the
			// open request, and any other label does nothing. The labels must stay the same as the
			// strings set in handleGetOpenState and onSuccessResult.
			String text1 = receive_state_open_btn.getText().toString() ;
			if("返回即可查看".equals(text1)){ // 提交开通申请成功，返回即可查看
				finish() ;
			}else if("立刻开通查看".equals(text1)){
				// 接口--提交开通申请
				doOpenXxt(String.valueOf(noticeId)) ;
			}
			break;
		
		case R.id.receive_state_xieyi: // 公共服务合作协议
			Intent intent = new Intent(this,YbtRegDealActivity.class) ;
			startActivity(intent) ;// 移动公共服务合作协议
			break ;
		default:
			break;
		}
	}
	
	/**获取训信通开通状态*/
	private void doGetXxtOpenState(String notifyid){
		YBT_GetOpenStateRequest request = new YBT_GetOpenStateRequest(GET_OPEN_STATE,notifyid) ;
		SendRequets(request, "post", false);
	}
	
	/**提交开通申请*/
	private void doOpenXxt(String notifyid){
		YBT_OpenXxtRequest request = new YBT_OpenXxtRequest(OPEN_XXT_STATE,notifyid) ;
		SendRequets(request, "post", false);
	}
	
	/**处理返回的状态问题*/
	private void handleGetOpenState(ReceiveState rState){
		// Four outcomes. If the ishacmcc flag does not match, the button is disabled with a
		// carrier message. If xxtFlag is XXT_FLAG_0, the button is enabled to submit. If it is
		// XXT_FLAG_1, the button is enabled to return, the yes icon shows and the local record is
		// updated. Any other xxtFlag is treated as pending, with the button disabled.
		if(ReceiveState.IS_HA_CMCC == rState.getIshacmcc()){ // 河南移动用户
			content2_layout.setVisibility(View.VISIBLE) ;
			if(ReceiveState.XXT_FLAG_0 == rState.getXxtFlag()){ // 未开通训信通
				receive_state_open_btn.setEnabled(true) ;
				receive_state_open_btn.setText("立刻开通查看");
				open_hint_tv.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
			}else if(ReceiveState.XXT_FLAG_1 == rState.getXxtFlag()){ // 已开通训信通
				receive_state_open_btn.setEnabled(true) ;
				receive_state_open_btn.setText("返回即可查看");
				titleIcon.setImageResource(R.drawable.ic_receiver_state_title_yes_icon);
				content2_layout.setVisibility(View.GONE);
				//更新本地数据开通状态
	            NoticeUtil.updateReceiveNoticeOpenState(this, String.valueOf(noticeId));
			}else { // 开通中
				// Disabling the button matters because onClick ignores the "开通中" label anyway, and
				// this keeps the user from pressing it.
				receive_state_open_btn.setEnabled(false) ;
				receive_state_open_btn.setText("开通中");
				open_hint_tv.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
			}
		}else{
			receive_state_open_btn.setEnabled(false) ;
			receive_state_open_btn.setText("请用河南移动号码开通查看");
			open_hint_tv.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// For the state query, a resultCode other than 1 leaves the screen unchanged with no
		// message. The open request instead shows the server's resultMsg.
		if (result.getCallid() == GET_OPEN_STATE) {
			YBT_GetOpenStateResult re = (YBT_GetOpenStateResult) result;
			if (1 == re.datas.getResultCode()) {
				 handleGetOpenState(re.datas.data) ;
			}
		} else if (result.getCallid() == OPEN_XXT_STATE) {
			YBT_OpenXxtResult re = (YBT_OpenXxtResult) result;
			if (1 == re.datas.getResultCode()) {
				 // Puts the screen into the same pending layout as the fallback branch of
				 // handleGetOpenState, so a later state query that reports pending shows the same
				 // thing.
				 open_hint_tv.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
				receive_state_open_btn.setEnabled(false) ;
				receive_state_open_btn.setText("开通中");
				 
				// 提示框提示
				 showResultInfoDialog() ;
			} else {
				alertCommonText(re.datas.getResultMsg());
			}
		} 
	}
	
	@Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // The loading dialog is dismissed here as well as in onStopResult.
        DismissLoadDialog();
    }
	
	@Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        // One loading dialog per request start; either stop or failure closes it.
        showLoadDialog("加载中");
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        DismissLoadDialog();
    }
    
    // 点击开通查看后展示的提示信息
    private void showResultInfoDialog(){
    	// The dialog is shown first and filled in afterwards. With the cancel button hidden, only
    	// confirm is visible, and both buttons just dismiss the dialog.
    	final NewNormalDialog dialog = new NewNormalDialog(
    			ReceiveOpenStateActivity.this,R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setCancelBtnVisible(View.GONE);
        dialog.setContentText(getResources().getString(R.string.receive_open_hint));
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setOnClickListener(new View.OnClickListener() {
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
