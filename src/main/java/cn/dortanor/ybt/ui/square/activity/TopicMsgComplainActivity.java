/*
 * Lets the user file a complaint against a topic message or one of its replies. It reads the
 * message id and an optional reply id from the launching intent and shows the six reasons in a
 * grid through ComplainTextAdapter. On the submit button it checks the network, a chosen reason
 * and a non-empty description, then posts one request. The reply is matched by call id, and a
 * result code of 1 closes the screen.
 */
package cn.dortanor.ybt.ui.square.activity;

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
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.adapter.ComplainTextAdapter;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgComplainRequest;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgComplainResponse;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class TopicMsgComplainActivity extends BaseActivity implements
		View.OnClickListener, ComplainTextAdapter.ComplainCallback {
	/**
	 * Call id attached to the complaint request and compared in onSuccessResult to recognise its
	 * reply.
	 */
	private final static int RESULT_MSG_COMPLAIN = 0;
	TitleBarView titleView;
	private GridView gv;
	private EditText ed;
	String msgId;
	/**
	 * Only filled through the adapter, which receives this list in initValue. submit and rtClick
	 * read whatever RadioButtons it holds.
	 */
	private List<RadioButton> rtList;
	private Button btn;
	ComplainTextAdapter adapter;
	/**
	 * Reason labels shown in the grid, in display order.
	 */
	private String[] complains = { "欺诈信息", "淫秽信息", "政治谣言", "营销广告", "常识性谣言",
			"其他" };
	TopicMsgComplainActivity activity = this;
	String replyId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rtList = new ArrayList<RadioButton>();
		setContentView(R.layout.activity_classzone_complain);
		Intent in = getIntent();
		msgId = in.getStringExtra("msgId");
		// Stays null when the intent has no replyId extra, and is passed to the request unchanged.
		replyId = in.getStringExtra("replyId");
		// initView must run before initValue, because the adapter is attached to gv, which
		// initView looks up.
		initView();
		initValue();
	}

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

	private void initView() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		gv = (GridView) findViewById(R.id.cz_complain_gv);
		ed = (EditText) findViewById(R.id.cz_complain_ed);
		btn = (Button) findViewById(R.id.cz_complain_btn);
		btn.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initValue() {
		adapter = new ComplainTextAdapter(this, complains, rtList);
		gv.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.cz_complain_btn) {
			submit();
		}

	}

	/**
	 * 提交
	 */
	private void submit() {
		boolean hasNetWork = NetworkProber.isNetworkAvailable(this);
		if (!hasNetWork) {
			alertCommonText("无法连接到网络，请检查网络连接后重试");
			return;
		}
		// Each button's tag is read as an Integer reason type. The last checked button wins, and 0
		// remains when none is checked.
		int currentStatus = 0;
		for (RadioButton rt : rtList) {
			if (rt.isChecked()) {
				currentStatus = (Integer) rt.getTag();
			}
		}
		// Only a positive type counts as a choice, so a checked button tagged 0 is treated like no
		// selection.
		if (currentStatus > 0) {
		} else {
			alertCommonText("请选择投诉原因");
			return;
		}
		String msgContent = ed.getText().toString().trim();
		if (TextUtils.isEmpty(msgContent)) {
			alertCommonText("请填写投诉描述");
			return;
		}
		doClaszoneMsgComplain(currentStatus, msgContent);

	}

	/**
	 * 投诉数据
	 * 
	 * @param currentStatus
	 * @param msgContent
	 */
	private void doClaszoneMsgComplain(int currentStatus, String msgContent) {
		YBT_TopicMsgComplainRequest request = new YBT_TopicMsgComplainRequest(
				RESULT_MSG_COMPLAIN);
		request.setContent(msgContent);
		// String.valueOf turns a missing msgId into the text "null" instead of throwing.
		request.setMsgId(String.valueOf(msgId));
		request.setType(currentStatus);
		request.setReplyId(replyId);
		SendRequets(request, "post", false);

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == RESULT_MSG_COMPLAIN) {
			YBT_TopicMsgComplainResponse response = (YBT_TopicMsgComplainResponse) result;
			// On result code 1 the screen finishes. The server's resultMsg is shown in both cases.
			if (1 == response.datas.resultCode) {
				finish();
			}
			alertCommonText(response.datas.resultMsg);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int CallId, Object Tag) {
		super.onStartResult(CallId, Tag);
		// Shown at each request start and dismissed in onStopResult.
		showLoadDialog("");
	}

	@Override
	public void onStopResult(int CallId, Object Tag) {
		super.onStopResult(CallId, Tag);
		DismissLoadDialog();
	}

	@Override
	public void rtClick(View view) {
		if (rtList != null && rtList.size() > 0) {
			for (int i = 0; i < rtList.size(); i++) {
				RadioButton rt = rtList.get(i);
				if (view == rt) {
					rt.setChecked(true);
				} else {
					rt.setChecked(false);
				}
			}
		}
	}
}
