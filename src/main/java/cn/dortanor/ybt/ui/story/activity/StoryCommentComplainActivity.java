/*
 * Lets the user report one story comment by choosing a reason from a fixed grid and writing a
 * description, which submit checks before sending one request. The story id and reply id come from
 * the intent extras the opener sets. rtList is handed to ComplainTextAdapter; rtClick keeps one of
 * its buttons checked, and submit reads the checked button's tag as the reason id. A loading
 * dialog covers each request, and a reply that reports success closes the screen.
 */
package cn.dortanor.ybt.ui.story.activity;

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
import cn.dortanor.ybt.ui.story.network.YBT_StoryCommentComplainRequest;
import cn.dortanor.ybt.ui.story.network.YBT_StoryCommentComplainResponse;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class StoryCommentComplainActivity extends BaseActivity implements View.OnClickListener,ComplainTextAdapter.ComplainCallback{
	/**
	 * Call id used to match the complaint response in onSuccessResult.
	 */
	private static final int RESULT_MSG_COMPLAIN = 0;
	private GridView gv;
	private EditText ed;
	private Button btn;
	private TitleBarView titleView;
	/**
	 * Starts empty and is passed to ComplainTextAdapter; submit and rtClick read the RadioButtons
	 * it holds.
	 */
	private List<RadioButton> rtList;
	/**
	 * Reason labels, in the order handed to the adapter.
	 */
	private String[] complains = new String[]{"欺诈信息","淫秽信息","政治谣言","营销广告","常识性谣言","其他"};
	ComplainTextAdapter adapter;

	StoryCommentComplainActivity activity = this;

	String msgId;
	String replyId = null;
	/**
	 * All setup happens here, so the BaseActivity hooks below stay empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void initValue() {
		adapter = new ComplainTextAdapter(this, complains,rtList);
		gv.setAdapter(adapter);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cz_complain_btn:
                submit();
                break;
            default:
                break;
        }
    }
    /** 提交前校验投诉原因和描述 */
    private void submit() {
        // Only warns; validation and sending continue.
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText("无法连接到网络，请检查网络连接后重试");
        }
        int complainId = 0;
        // If several buttons were checked, the last one in list order wins; each tag must be an
        // Integer.
        for (RadioButton rt : rtList) {
            if (rt.isChecked()) {
                complainId = (Integer) rt.getTag();
            }
        }

        // 0 means no reason was chosen, so only positive tags pass.
        if (complainId <= 0) {
            alertCommonText("请选择投诉原因");
            return;
        }
        String text = ed.getText().toString().trim();

        if (TextUtils.isEmpty(text)) {
            alertCommonText("请填写投诉描述");
            return;
        }
        doClaszoneMsgComplain(complainId, text);
    }
    /** 真正提交 */
    private void doClaszoneMsgComplain(int type, String content) {
        YBT_StoryCommentComplainRequest request = new YBT_StoryCommentComplainRequest(RESULT_MSG_COMPLAIN);
        request.setContent(content);
        // String.valueOf turns a missing msgId into the text "null".
        request.setStoryId(String.valueOf(msgId));
        request.setType(type);
        request.setReplyId(replyId);
        SendRequets(request, "post", false);
    }


    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        if (resultBase.getCallid() == RESULT_MSG_COMPLAIN) {
            YBT_StoryCommentComplainResponse result = (YBT_StoryCommentComplainResponse) resultBase;
            // Both the message "success" and code 1 are required; otherwise the server message is
            // shown and the screen stays open.
            if ("success".equals(result.datas.resultMsg)
                    && 1 == result.datas.resultCode) {
                alertCommonText("发送成功");
                finish();
            } else {
                alertCommonText(result.datas.resultMsg);
            }
        }
    }
    @Override
    public void onFailResult(HttpResultBase resultBase) {
        super.onFailResult(resultBase);
    }
    @Override
    public void onStartResult(int action, Object param) {
        super.onStartResult(action, param);
        // Shown for the length of each request and dismissed in onStopResult.
        showLoadDialog("");
    }
    @Override
    public void onStopResult(int action, Object param) {
        super.onStopResult(action, param);
        DismissLoadDialog();
    }
    @Override
	public void bindController() {

	}
	@Override
	public void setDatas() {

	}
	@Override
	public void setListener() {

	}
	@Override
	public void initDatas() {
	}
    @Override
    public void rtClick(View rt) {
        if (rtList != null && rtList.size() > 0) {
            for (int i = 0; i < rtList.size(); i++) {
                RadioButton rb = rtList.get(i);
                if (rt == rb) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
            }
        }
    }
	@Override
	public void setContentView() {

	}
}
