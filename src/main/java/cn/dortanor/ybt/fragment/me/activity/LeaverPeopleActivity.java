/*
 * Lets the user review a list of students for a leave entry and send it back to the caller.
 * setDatas takes the list from the "data" intent extra. When that list is null or empty, it asks
 * the server for the account's students and sets each one flagged. Either way the list is copied
 * into stu_leave, and message 1 tells the handler to build the adapter. The 完成 button returns
 * stu_leave as the "stu_leave" extra with result code 200, and a what==0 message can replace it
 * first.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.network.YBT_GeyLeaveStuListRequest;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.fragment.me.adapter.LeavePeopleAdapter;
import cn.evrovik.framework.util.SharePrefUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaverPeopleActivity extends BaseActivity implements View.OnClickListener{

	
	private ImageButton bt_back,bt_logo;
	  private RelativeLayout back_area;
	  private  TextView tv_title,btn_right;
	  private ListView mp_list;
	  private LeavePeopleAdapter adapter;
	  private Intent intent;
	  /**
	   * Feeds the adapter. It is replaced by the intent list or the server list, so the handler
	   * builds a new adapter each time instead of notifying the old one.
	   */
	  private List<STU> stulist = new ArrayList<STU>();
	  private String account_id;
	  private static HashMap<String, Boolean> stuId = new HashMap<String, Boolean>();
	  /**
	   * Selection sent back to the caller. It starts as a copy of stulist, and a what==0 message
	   * replaces its whole contents.
	   */
	  List<STU> stu_leave=new ArrayList<STU>();
	  private int CALL_ID_GET_CHILD=1;
	  /**
	   * Message 1 builds an adapter from the current stulist and passes it this handler. Message 0
	   * expects msg.obj to be a List<STU>.
	   */
	  private Handler handler =new Handler(){
		  public void handleMessage(Message msg) {
			  super.handleMessage(msg);
			  switch (msg.what) {
			case 1:
				adapter = new LeavePeopleAdapter(stulist,
                        getApplicationContext(), handler);
				mp_list.setAdapter(adapter);
				break;
			case 0:
				 stu_leave.clear();
				 List<STU> stulist1=(List<STU>) msg.obj;
				 stu_leave.addAll(stulist1);
				break;

			default:
				break;
			}
		  };
	  };
	
	@Override
	public void setContentView() {
		setContentView(R.layout.me_leave_people);
	}

	@Override
	public void bindController() {
		  bt_back = (ImageButton) this.findViewById(R.id.btn_back);
	        bt_logo = (ImageButton) this.findViewById(R.id.btn_logo);
	        back_area = (RelativeLayout) findViewById(R.id.back_area);
	        tv_title=(TextView) findViewById(R.id.tv_title);
	        btn_right=(TextView)findViewById(R.id.btn_right);
	        mp_list=(ListView)findViewById(R.id.mp_list);
	}

	@Override
	public void setListener() {
		 bt_back.setOnClickListener(this);
	        bt_logo.setOnClickListener(this);
	        back_area.setOnClickListener(this);
	        tv_title.setOnClickListener(this);
	        btn_right.setOnClickListener(this);
		
	}

	@Override
	public void initDatas() {
		
	}

	@Override
	public void setDatas() {
		tv_title.setText("请假人");
		btn_right.setText("完成");
		// Falls back to "0" when no account id is stored.
		account_id=SharePrefUtil.getString(getApplicationContext(),
				UserMethod.Key_accountId, "0");
		intent =this.getIntent();
		stulist=(List<STU>) intent.getSerializableExtra("data");
		if(stulist!=null && stulist.size()>0){
			stu_leave.clear();
			stu_leave.addAll(stulist);
			// Both the intent path and the network path create the adapter through message 1.
			handler.obtainMessage(1).sendToTarget();
		}else{
			YBT_GeyLeaveStuListRequest stuListRequest = new YBT_GeyLeaveStuListRequest(CALL_ID_GET_CHILD, account_id);
			SendRequets(stuListRequest, "post", false);	
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
		// These taps finish without setResult, so the caller gets RESULT_CANCELED and no list.
		case R.id.back_area:
		case R.id.btn_logo:
		case R.id.tv_title:
			finish();
			break;
		case R.id.btn_right:
			// The cast works because stu_leave is an ArrayList, which is Serializable. The extra
			// goes on the intent that started this screen, which is returned with code 200.
			intent.putExtra("stu_leave", (Serializable)stu_leave);
			setResult(200, intent);
			finish();
			break;
		default:
			break;
		}
		
	}
	   @Override
		public void onSuccessResult(HttpResultBase result) {
			super.onSuccessResult(result);
			if (result.getCallid() == CALL_ID_GET_CHILD) {
				YBT_GeyMyStuLisResult myStuResult = (YBT_GeyMyStuLisResult) result;
				if(stulist!=null){
					stulist.clear();
				}
				stulist=myStuResult.datas.data;
				// An empty server list leaves stu_leave and the list view unchanged.
				if(stulist.size()>0){
					for (int i = 0; i < stulist.size(); i++) {
						stulist.get(i).setFlage(true);
					}	
					stu_leave.clear();
					stu_leave.addAll(stulist);
					handler.obtainMessage(1).sendToTarget();
				}
			}
							
		}

}
