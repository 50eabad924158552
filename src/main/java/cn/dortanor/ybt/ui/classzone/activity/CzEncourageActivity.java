/*
 * Lets the user send a message of encouragement to the teacher described by the CzWeekRank passed
 * in the launching intent. initDatas reads the "bean" and "msgId" extras, setDatas shows the
 * avatar and name from them, and the send button posts the trimmed text, or the field's hint when
 * the text is empty. While the request runs, the start and stop callbacks show and hide a loading
 * dialog. A result code of 1 plays an animation and then closes the screen, 3 opens a one-button
 * dialog, and any other code shows the message as an alert.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.common.service.classzone.bean.CzWeekRank;
import cn.dortanor.ybt.ui.classzone.entity.EncourageResult;
import cn.dortanor.ybt.ui.classzone.network.YBT_CzEncourageRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_CzEncourageResponse;

/**
 * 表彰鼓励
 *
 */
public class CzEncourageActivity extends BaseActivity implements OnClickListener {

	private Button backBtn;
	private ProgressBar progressbar;
	private CircleImageView headIv;
	private LinearLayout headLayout;
	private TextView headName;
	private EditText contentEd;
	private TextView contentTextSum;
	private Button sendBtn;
	/**
	 * Call id for the send request; onSuccessResult matches it to pick out the response.
	 */
	private static final int REQUEST_ENCOURAGE = 0;
	
	ImageView animIv;
	
	/**
	 * Set from the "bean" extra in initDatas; setDatas and submit read its fields without a null
	 * check, so the extra must be present.
	 */
	CzWeekRank czWeekRank;
	/**
	 * Stays 0 when the "msgId" extra is missing, and is sent as a string.
	 */
	int msgId = 0;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_cz_encourage);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		this.czWeekRank = (CzWeekRank) intent.getSerializableExtra("bean");
		msgId = intent.getIntExtra("msgId", 0);
	}

	@Override
	public void setDatas() {
		// The default face drawable serves as both the loading placeholder and the error image.
		headIv.setImageUrl(czWeekRank.userAvatar,R.drawable.moren_face,R.drawable.moren_face);
		// Appends the "老师" suffix to the teacher's name.
		headName.setText(czWeekRank.teaName+"老师");
	}
	
	private void initView() {
		backBtn = (Button) findViewById(R.id.back_btn);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		headIv = (CircleImageView) findViewById(R.id.head_iv);
		headLayout = (LinearLayout) findViewById(R.id.head_layout);
		headName = (TextView) findViewById(R.id.head_name);
		contentEd = (EditText) findViewById(R.id.content_ed);
		contentTextSum = (TextView) findViewById(R.id.content_text_sum);
		sendBtn = (Button) findViewById(R.id.send_btn);
		animIv = (ImageView)findViewById(R.id.anim_iv);
		
		backBtn.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.send_btn:
			submit();
			break;
		default:
			break;
		}
	}
	private void anim(){
		
		// Two paths close the screen: onAnimationEnd hides the view and finishes, and a 2000 ms
		// delayed runnable also finishes; the isFinishing checks make sure only the first one
		// calls finish.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.cz_encourage_anim);
		animIv.startAnimation(animation);
		animIv.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				animIv.setVisibility(View.GONE);
				if(!isFinishing()){
					finish();
				}
			}
		});
		// The delay is 2 * 1000 = 2000 ms.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(!isFinishing()){
					finish();
				}
			}
		}, 2 * 1000);
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * the delayed runnable runs on that thread.
	 */
	Handler handler = new Handler();
	private void submit(){
		// The text is trimmed, so whitespace-only input counts as empty and the hint text is sent
		// instead.
		String content=contentEd.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			content = contentEd.getHint().toString().trim();
		}
		
		YBT_CzEncourageRequest request = new YBT_CzEncourageRequest(REQUEST_ENCOURAGE);
		request.setMsgId(String.valueOf(msgId));
		request.setUser_id(this.czWeekRank.userId);
		request.setContent(content);
		SendRequets(request, "post", false);
	}

	@Override
	public void onFailResult(HttpResultBase hrb) {
		super.onFailResult(hrb);
	}
	@Override
	public void onStartResult(int callid, Object info) {
		showLoadDialog("加载中...");
	}

	@Override
	public void onStopResult(int callid, Object info) {
		DismissLoadDialog();
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Result code 1 animates and closes, 3 opens a dialog with the server message, and any
		// other code shows the message as an alert without closing.
		if (result.getCallid() == REQUEST_ENCOURAGE) {
			YBT_CzEncourageResponse response = (YBT_CzEncourageResponse) result;
			EncourageResult encourageResult = response.datas;
			if(1 == encourageResult.resultCode){
				anim();
			}else if(3 == encourageResult.resultCode){
				createNormalDialog(encourageResult.getResultMsg());
			}else{
				alertCommonText(encourageResult.resultMsg);
			}
		}
	}
	
	private void createNormalDialog(String text) {
		// The dialog is centred horizontally and closes on an outside touch; its title, button and
		// content setters run after show().
		final NewNormalDialog normalDialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window window = normalDialog.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		window.setWindowManager(windowManager, null, null);
		
		normalDialog.setCanceledOnTouchOutside(true);
		normalDialog.show();
		normalDialog.setTitleLayoutGoneOrText();
		normalDialog.setConfirmButtonText("知道了");
		normalDialog.setCancelBtnVisible(View.GONE);
		normalDialog.setContentText(text);
		normalDialog.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Only the confirm layout dismisses the dialog, and other clicks are ignored.
				case R.id.widget_normal_dialog_new_confirm_layout:
					//关闭dialog
					normalDialog.dismiss();
					break;

				default:
					break;
				}
			}
		});
		
	}
	
}
