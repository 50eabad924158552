/*
 * Lets the user file a complaint about one story comment by picking a reason from a grid of radio
 * buttons and writing a description. The story and comment ids come from the intent extras "msgId"
 * and "replyId" and are sent with the complaint. rtList is passed to ComplainTextAdapter, and both
 * rtClick and submit work on the radio buttons held in it. submit requires a network connection, a
 * chosen reason and non-empty text before it sends. Only a success response closes the screen.
 */
package cn.dortanor.ybt.story.activity;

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
import cn.dortanor.ybt.story.db.YBT_StoryCommentComplainRequest;
import cn.dortanor.ybt.story.db.YBT_StoryCommentComplainResponse;
import cn.evrovik.framework.util.NetworkProber;

import java.util.ArrayList;
import java.util.List;

public class StoryCommentComplainActivity extends BaseActivity implements View.OnClickListener,ComplainTextAdapter.ComplainCallback{
	
	StoryCommentComplainActivity activity=this;
	
	private Button back_btn;
	private GridView gv;
	private EditText ed;
	private Button btn;
	ComplainTextAdapter adapter;
	/**
	 * Starts empty; submit and rtClick see only the buttons that end up in this list.
	 */
	private List<RadioButton> rtList;
	private String[] complains={"欺诈信息","淫秽信息","政治谣言","营销广告","常识性谣言","其他"};
	String msgId,replyId=null;// 故事Id、评论Id
	
	/**
	 * Call id that onSuccessResult uses to recognise the complaint response.
	 */
	private static final int RESULT_MSG_COMPLAIN=0x00;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		rtList=new ArrayList<RadioButton>();
		setContentView(R.layout.activity_classzone_complain);
		Intent intent=getIntent();
		msgId=intent.getStringExtra("msgId");
		replyId=intent.getStringExtra("replyId");
		
		initView();
		initValue();
	}

	private void initView() {
		back_btn=(Button)findViewById(R.id.cz_complain_back_btn);
		gv=(GridView)findViewById(R.id.cz_complain_gv);
		ed=(EditText)findViewById(R.id.cz_complain_ed);
		btn=(Button)findViewById(R.id.cz_complain_btn);
		
		back_btn.setOnClickListener(this);
		btn.setOnClickListener(this);
	}
	private void initValue() {
		
		adapter=new ComplainTextAdapter(this, complains, rtList);
		gv.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cz_complain_back_btn:// 返回
			finish();
			break;
		case R.id.cz_complain_btn:// 提交
			submit();
			break;
		}
	}
	
	/**
	 * 提交
	 */
	private void submit(){
		if(!NetworkProber.isNetworkAvailable(this)){
			alertCommonText("无法连接到网络，请检查网络连接后重试");
			return;
		}
		
		// The reason id is read from the Integer tag of a checked button; 0 or below means no
		// reason was chosen, and if several buttons were checked the last one wins.
		int complainId=0;
		for (RadioButton rt : rtList) {
			if(rt.isChecked()){
				complainId=(Integer)rt.getTag();
			}
		}
		
		if(complainId<=0){
			alertCommonText("请选择投诉原因");
			return;
		}else{
			// The trimmed text is what is sent, so a description made only of spaces is refused.
			String text=ed.getText().toString().trim();
			if(TextUtils.isEmpty(text)){
				alertCommonText("请填写投诉描述");
				return;
			}
			doClaszoneMsgComplain(complainId,text);
		}
	}
	
	private void doClaszoneMsgComplain(int complainId,String content){
		YBT_StoryCommentComplainRequest request=new YBT_StoryCommentComplainRequest(RESULT_MSG_COMPLAIN);
		request.setContent(content);
		request.setStoryId(String.valueOf(this.msgId));
		request.setType(complainId);
		request.setReplyId(replyId);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		
		switch (result.getCallid()) {
		case RESULT_MSG_COMPLAIN:
			YBT_StoryCommentComplainResponse re=(YBT_StoryCommentComplainResponse)result;	
			// Success needs both resultMsg "success" and resultCode 1; anything else shows the
			// server message and keeps the screen open.
			if("success".equals(re.datas.resultMsg)&&1==re.datas.resultCode){
				alertCommonText("发送成功");
				finish();
			}else{
				alertCommonText(re.datas.resultMsg);
			}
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
		// The loading dialog shown here is dismissed in onStopResult.
		showLoadDialog("");
	}
	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		DismissLoadDialog();
	}
	
	/**
	 * Enforces single selection: the clicked view is matched by reference and every other button
	 * in rtList is unchecked.
	 */
	@Override
	public void rtClick(View v){	
		if(rtList!=null&&rtList.size()>0){
			for(int i=0;i<rtList.size();i++){
				RadioButton rt=rtList.get(i);
				if(v==rt){
					rt.setChecked(true);
				}else{
					rt.setChecked(false);
				}
			}
		}
	}
	
	
	/**
	 * These base-class setup hooks stay empty because onCreate does all the setup.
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
