/*
 * Lets the user report a class-zone message by picking one reason and writing a description, then
 * posts both with the message and circle ids. The views are built in onCreate, and the base
 * lifecycle hooks are left empty. rtList is shared with the adapter; rtClick keeps one button
 * checked, and submit reads the checked button's tag as the reason type. A result code of 1 closes
 * the screen, and the server's message is shown in either case.
 */
package cn.dortanor.ybt.ui.classzone.activity;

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
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneComplainRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneComplainResponse;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneComplainActivity extends BaseActivity implements View.OnClickListener ,ComplainTextAdapter.ComplainCallback{

	ClasszoneComplainActivity activity = this;
	String quanId;
	int msgId;
	private TitleBarView titleView;
	private GridView  gv;
	private EditText ed;
	private Button btn;
	/**
	 * Reasons appear in the grid in this order.
	 */
	private String[]  complains = {"欺诈信息","淫秽信息","政治谣言","营销广告","常识性谣言","其他"};
	ComplainTextAdapter adapter;
	private List<RadioButton> rtList;
	
	/**
	 * Call id of the complaint request, matched in onSuccessResult.
	 */
	private static final int RESULT_MSG_COMPLAIN =  0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		rtList = new ArrayList<RadioButton>();
		setContentView(R.layout.activity_classzone_complain);
		Intent intent = getIntent();
		quanId = intent.getStringExtra("quanId");
		// msgId defaults to 0 and is sent as a string.
		msgId = intent.getIntExtra("msgId",0);
		initView();
		initValue();
	}
	private void initView()
	{
		titleView = (TitleBarView) findViewById(R.id.title_view);
		gv = (GridView) findViewById(R.id.cz_complain_gv);
		ed = (EditText) findViewById(R.id.cz_complain_ed);
		btn = (Button) findViewById(R.id.cz_complain_btn);
		btn.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activity.finish();
			}
		});
	}
	private void initValue()
	{
		adapter = new ComplainTextAdapter(activity, complains,rtList);
		gv.setAdapter(adapter);
	}
	
	@Override
    public void bindController ()
    {
    }

    @Override
    public void initDatas ()
    {
    }

    @Override
    public void setContentView ()
    {
    }

    @Override
    public void setDatas ()
    {
    }
    
    @Override
    public void setListener ()
    {
    }

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.cz_complain_btn){
			submit();
		}
	}
	private void submit()
	{
		if (!NetworkProber.isNetworkAvailable(activity))
		{
			alertCommonText("无法连接到网络，请检查网络连接后重试");
			return;
		}
		// type stays 0 when nothing is checked; each tag must be an Integer or the cast throws,
		// and the last checked button wins.
		int type = 0;
		for(RadioButton rt :rtList){
			if(rt.isChecked()){
				
				type =(Integer) rt.getTag();
				
			} 
		}
		// A zero or negative type is treated as no reason chosen.
		if(type <= 0){
			alertCommonText("请选择投诉原因");
			return;
		}
		// Trimmed, so a description of only spaces is rejected.
		String content = ed.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			alertCommonText("请填写投诉描述");
			return;
		}
		doClaszoneMsgComplain(type,content);
	}
	
	private void doClaszoneMsgComplain(int type,String content)
	{
		YBT_ClasszoneComplainRequest request = new YBT_ClasszoneComplainRequest(RESULT_MSG_COMPLAIN);
		request.setContent(content);
		request.setMsgId(String.valueOf(msgId));
		request.setQuanId(quanId);
		request.setType(type);
		
		SendRequets(request, "post",false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result)
	{
		switch(result.getCallid()){
		case RESULT_MSG_COMPLAIN:
			YBT_ClasszoneComplainResponse response = (YBT_ClasszoneComplainResponse) result;
			// finish() does not stop this method, so the server message is still shown.
			if(1 ==response.datas.resultCode){
				finish();
			}
			alertCommonText(response.datas.resultMsg);
			
			break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase result)
	{
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int what, Object obj)
	{
		super.onStartResult(what, obj);
		// A loading dialog covers each request from start to stop.
		showLoadDialog("");
	}

	@Override
	public void onStopResult(int what, Object obj)
	{
		super.onStopResult(what, obj);
		DismissLoadDialog();
	}

	@Override
	public void rtClick(View view)
	{
		// Compared by identity: the clicked button is checked and every other one unchecked.
		if(rtList != null && rtList.size() > 0){
			for(int i = 0; i < rtList.size();i++){
				RadioButton rt = rtList.get(i);
				if(view == rt){
					rt.setChecked(true);
				}else{
					rt.setChecked(false);
				}
			}
		}
	}

}
