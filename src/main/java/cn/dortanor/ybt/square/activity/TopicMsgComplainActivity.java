/*
 * Lets the user file a complaint against a topic message, or against a reply to it, by picking one
 * reason from a grid of radio buttons and typing a description. onCreate reads the message and
 * reply ids from the launching intent, then builds the views and hands rtList to
 * ComplainTextAdapter. The submit button calls submit, which checks the network, the chosen reason
 * and the text before posting a request. The reply is matched by RESULT_MSG_COMPLAIN in
 * onSuccessResult, and a loading dialog covers the time between onStartResult and onStopResult.
 */
package cn.dortanor.ybt.square.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.classzone.adapter.ComplainTextAdapter;
import cn.dortanor.ybt.square.network.YBT_TopicMsgComplainRequest;
import cn.dortanor.ybt.square.network.YBT_TopicMsgComplainResponse;
import cn.evrovik.framework.util.NetworkProber;

import java.util.ArrayList;
import java.util.List;

public class TopicMsgComplainActivity extends BaseActivity implements View.OnClickListener,ComplainTextAdapter.ComplainCallback {
	TopicMsgComplainActivity activity = this;
	
	/**
	 * Call id given to the request so that onSuccessResult can pick this response out of any
	 * others the base activity delivers.
	 */
	private static final int RESULT_MSG_COMPLAIN = 0;
	private Button back_btn;
	private GridView gv;
	private EditText ed;
	private Button btn;
	
	/**
	 * Reason labels shown in the grid, passed to ComplainTextAdapter in this order.
	 */
	private String[] complains = {"欺诈信息","淫秽信息","政治谣言","营销广告","常识性谣言","其他"};
	ComplainTextAdapter adapter;
	/**
	 * Shared with the adapter; submit and rtClick find the radio buttons only through this list.
	 */
	private List<RadioButton> rtList;
	
	String msgId;
	
	/**
	 * Stays null when the intent has no "replyId" extra, and is then passed to the request as
	 * null.
	 */
	String replyId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before initValue hands it to the adapter, or the adapter would receive null.
		rtList = new ArrayList<RadioButton>();
		setContentView(R.layout.activity_classzone_complain);
		Intent intent = getIntent();
		msgId = intent.getStringExtra("msgId");
		replyId = intent.getStringExtra("replyId");
		
		initView();
		initValue();
		
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		back_btn = (Button) findViewById(R.id.cz_complain_back_btn);
		gv = (GridView) findViewById(R.id.cz_complain_gv);
		ed = (EditText) findViewById(R.id.cz_complain_ed);
		btn = (Button) findViewById(R.id.cz_complain_btn);
		back_btn.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	private void initValue() {
		adapter = new ComplainTextAdapter(this, complains, rtList);
		gv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cz_complain_back_btn:
			finish();
			break;
		case R.id.cz_complain_btn:
			submit();
			break;
		}
	}
	
	/**
	 * 提交投诉信息
	 */
	private void submit() {
		if(!NetworkProber.isNetworkAvailable(this)){
			alertCommonText("无法连接到网络，请检查网络连接后重试");
			return;
		}
		// Zero means no reason chosen; the loop keeps the tag of the last checked button, and
		// rtClick leaves at most one checked.
		int complainId = 0;
		for (RadioButton rt : rtList) {
			if(rt.isChecked()){
				// Each button's tag must be an Integer; a tag of 0 or below is treated as no
				// selection by the check that follows.
				complainId = (Integer)rt.getTag();
			}
		}
		if(complainId > 0){
			// Trimming makes a description of only spaces count as empty.
			String text = ed.getText().toString().trim();
			if(TextUtils.isEmpty(text))
			{
				alertCommonText("请填写投诉描述");
			}else
			{
				doClaszoneMsgComplain(complainId, text);
			}
		}else{
			alertCommonText("请选择投诉原因");
		}
		
	}
	
	/**
	 * 请求接口
	 */
	private void doClaszoneMsgComplain(int complainId,String content){
		YBT_TopicMsgComplainRequest request = new YBT_TopicMsgComplainRequest(RESULT_MSG_COMPLAIN);
		request.setContent(content);
		// String.valueOf turns a null msgId into the text "null" rather than passing null.
		request.setMsgId(String.valueOf(msgId));
		request.setType(complainId);
		request.setReplyId(replyId);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		switch (result.getCallid()) {
		case RESULT_MSG_COMPLAIN:
			YBT_TopicMsgComplainResponse re = (YBT_TopicMsgComplainResponse)result;
			// A resultCode of 1 closes the screen, and because finish does not return early, the
			// server's message is shown in both cases.
			if(1 == re.datas.resultCode){
				finish();
			}
			alertCommonText(re.datas.resultMsg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		// The dialog shown here is closed in onStopResult, which runs whether the request succeeds
		// or fails.
		showLoadDialog("");
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		DismissLoadDialog();
	}

	@Override
	public void rtClick(View v) {
		if(rtList != null && rtList.size() > 0){
			for (int i = 0; i < rtList.size(); i++) {
				RadioButton rt = rtList.get(i);
				if(v == rt){
					rt.setChecked(true);
				}else{
					rt.setChecked(false);
				}
			}
		}
	}

	/**
	 * Left empty; layout, views and adapter are all set up from onCreate instead.
	 */
	@Override
	public void setContentView() {
		
	}

	@Override
	public void bindController() {
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initDatas() {
		
	}

	@Override
	public void setDatas() {
		
	}

}
