/*
 * Collects a complaint against a comment: the user picks one reason from a grid of radio buttons
 * and writes a description, then both are posted with the course and comment ids received in the
 * intent. Setup happens in onCreate, so the BaseActivity template methods stay empty. A success
 * response closes the screen; any other shows the server's message and keeps the form open.
 */
package cn.dortanor.ybt.ui.weke.activity;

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
import cn.dortanor.ybt.ui.weke.network.YBT_WekeCommentComplainRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeCommentComplainResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class WekeCommentComplainActivity extends BaseActivity implements View.OnClickListener, ComplainTextAdapter.ComplainCallback {
    WekeCommentComplainActivity activity = this;
    private TitleBarView titleView;
    private GridView gv;
    private Button btn;
    private EditText ed;
    private List<RadioButton> rtList;
    ComplainTextAdapter adapter;

    /**
     * Reason labels handed to ComplainTextAdapter; the numeric type that is sent comes from each
     * button's Integer tag, not from the array index.
     */
    private String[] complains = new String[]{"欺诈信息", "淫秽信息", "政治谣言", "营销广告", "常识性谣言", "其他"};
    
    String msgId;
    String replyId = null;//回复id
    /**
     * Call id used to match the complaint response in onSuccessResult.
     */
    private static final int RESULT_MSG_COMPLAIN = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Created before the adapter and passed to ComplainTextAdapter in initValue; submit and
    	// rtClick read the radio buttons from this same list.
    	rtList = new ArrayList<RadioButton>();
        setContentView(R.layout.activity_classzone_complain);
        Intent intent = getIntent();
        msgId = intent.getStringExtra("msgId");
        replyId = intent.getStringExtra("replyId");
        initView();
        initValue();
    }

    private void initView() {
    	titleView = (TitleBarView) findViewById(R.id.title_view);
        gv = (GridView) findViewById(R.id.cz_complain_gv);
        ed = (EditText) findViewById(R.id.cz_complain_ed);
        btn = (Button) findViewById(R.id.cz_complain_btn);
        btn.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
    }

    private void initValue() {
        adapter = new ComplainTextAdapter(this, complains, rtList);
        gv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cz_complain_btn:
                submit();
                break;
        }
    }

    private void submit() {
        // The network check only shows a notice; validation and sending continue.
        if (!NetworkProber.isNetworkAvailable(this)) {
        	alertCommonText("无法连接到网络，请检查网络连接后重试");
        }
        // type stays 0 when nothing is checked; if several were checked the last in list order
        // would win, though rtClick normally leaves just one checked.
        int type = 0;
        for (RadioButton rt : rtList) {
            if (rt.isChecked()) {
                type = (Integer) rt.getTag();
            }
        }
        // Any tag of 0 or below counts as no reason chosen.
        if (type <= 0) {
        	alertCommonText("请选择投诉原因");
            return;
        }
        // Trimmed, so a description of only spaces is rejected and the trimmed text is what gets
        // sent.
        String content = ed.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
        	alertCommonText("请填写投诉描述");
            return;
        }
        doClaszoneMsgComplain(type, content);
    }

    private void doClaszoneMsgComplain(int type, String content) {
    	YBT_WekeCommentComplainRequest req = new YBT_WekeCommentComplainRequest(RESULT_MSG_COMPLAIN);
    	req.setContent(content);
    	req.setCourseId(String.valueOf(msgId));
    	req.setType(type);
    	req.setCommentId(replyId);
		SendRequets(req, "post", false);
    }

	@Override
	public void onSuccessResult(HttpResultBase result) {
    	switch (result.getCallid()) {
		case RESULT_MSG_COMPLAIN:
			YBT_WekeCommentComplainResult resultValue = (YBT_WekeCommentComplainResult) result;
			// Success needs both resultMsg "success" and resultCode 1; otherwise the server
			// message is shown and the screen stays open.
			if ("success".equals(resultValue.datas.resultMsg) && 1 == resultValue.datas.resultCode) {
				alertCommonText("发送成功");
				finish();
			} else {
				alertCommonText(resultValue.datas.resultMsg);
			}
		break;
		}
	}

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
    }

    @Override
    public void onStartResult(int callid, Object params) {
        super.onStartResult(callid, params);
        // The loading dialog spans the request: shown here at start and dismissed in onStopResult.
        showLoadDialog("");
    }

    @Override
    public void onStopResult(int callid, Object params) {
        super.onStopResult(callid, params);
        DismissLoadDialog();

    }


    @Override
    public void bindController() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setContentView() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setDatas() {

    }

	@Override
	public void rtClick(View view) {
        // Makes the buttons behave as a single-choice group: the clicked button, matched by
        // reference, is checked and every other one unchecked; a null or empty list does nothing.
        if (null != rtList && rtList.size() > 0) {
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
