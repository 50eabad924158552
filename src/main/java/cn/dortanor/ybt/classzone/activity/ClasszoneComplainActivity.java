/*
 * Files a complaint about one class-zone message, identified by the "msgId" and "quanId" intent
 * extras. The user picks a reason from radio buttons in a grid and types a description. rtList is
 * handed to the adapter, rtClick keeps at most one of its buttons checked, and submit reads the
 * checked one's tag as the reason id. Setup happens in onCreate, so the BaseActivity lifecycle
 * hooks stay empty. A loading dialog covers the request, and the server's message is shown on
 * reply.
 */
package cn.dortanor.ybt.classzone.activity;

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
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneComplainRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneComplainResponse;
import cn.evrovik.framework.util.NetworkProber;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容投诉
 */
public class ClasszoneComplainActivity extends BaseActivity implements View.OnClickListener, ComplainTextAdapter.ComplainCallback {

    /**
     * Callid of the complaint request; onSuccessResult matches responses against it.
     */
    private static final int RESULT_MSG_COMPLAIN = 0;
    private Button back_btn;
    private GridView gv;
    private EditText ed;
    private Button btn;
    ClasszoneComplainActivity activity = this;
    /**
     * Labels for the grid cells, passed to ComplainTextAdapter together with rtList.
     */
    private String[] complains = {"欺诈信息","淫秽信息","政治谣言","营销广告","常识性谣言","其他"};
    private List<RadioButton> rtList;
    ComplainTextAdapter adapter;
    int msgId;
    String quanId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rtList = new ArrayList<RadioButton>();
        setContentView(R.layout.activity_classzone_complain);
        Intent intent = getIntent();
        quanId = intent.getStringExtra("quanId");
        // Defaults to 0 when the extra is missing; it is sent as a string.
        msgId = intent.getIntExtra("msgId", 0);
        initView();
        initValue();
    }

    private void initView() {
        back_btn = (Button) findViewById(R.id.cz_complain_back_btn);
        gv = (GridView) findViewById(R.id.cz_complain_gv);
        ed =  (EditText) findViewById(R.id.cz_complain_ed);
        btn = (Button) findViewById(R.id.cz_complain_btn);
        back_btn.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    private void initValue() {
        adapter = new ComplainTextAdapter(this, complains,rtList);
        gv.setAdapter(adapter);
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

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.cz_complain_back_btn:
                finish();
                break;
            case R.id.cz_complain_btn:
            	submit();
                break;
            default:
            	break;
                
        }
    }
    private void submit(){
    	// The network check comes first, so no other validation message is shown while offline.
    	if (! NetworkProber.isNetworkAvailable(this)){
            alertCommonText("无法连接到网络，请检查网络连接后重试");
            return ;
    	}
    	int complainId = 0;
    	// If several buttons were checked, the last one in list order wins.
    	for(RadioButton rt:rtList){
    		if(rt.isChecked()){
    			// The tag must be an Integer, or the cast throws.
    			complainId = (Integer) rt.getTag();
    		}
    	}
    	// A value of 0 or below counts as no reason chosen.
    	if(complainId <= 0){
    		alertCommonText("请选择投诉原因");
    		return ;
    	}
    	// Trimmed first, so a description of only spaces is rejected.
    	String text = ed.getText().toString().trim();
    	if(TextUtils.isEmpty(text)){
    		alertCommonText("请填写投诉描述");
    		return ;
    	}
    	doClaszoneMsgComplain(complainId,text);
    	
    }
    private void doClaszoneMsgComplain(int complainId,String text){
		YBT_ClasszoneComplainRequest request = new YBT_ClasszoneComplainRequest(RESULT_MSG_COMPLAIN);
		request.setContent(text);
		request.setMsgId(String.valueOf(msgId));
		request.setQuanId(quanId);
		request.setType(complainId);
		SendRequets(request, "post", false);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		switch (result.getCallid()) {
		case RESULT_MSG_COMPLAIN:
			YBT_ClasszoneComplainResponse re = (YBT_ClasszoneComplainResponse)result;
			// On code 1 the screen finishes, but the server's message is still shown in both
			// cases.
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
		//打开正在等待控件
		showLoadDialog("");
	}
	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		//关闭正在等待控件
		DismissLoadDialog();
	}

	@Override
	public void rtClick(View v) {
		// The clicked button becomes checked and every other one unchecked, which gives radio
		// behaviour across grid cells.
		if(rtList!=null && rtList.size()>0){
			for(int i = 0;i<rtList.size();i++){
				RadioButton rt = rtList.get(i);
				if(v == rt){
					rt.setChecked(true);
				}else{
					rt.setChecked(false);
				}				
			}		
		}	
	}


}
