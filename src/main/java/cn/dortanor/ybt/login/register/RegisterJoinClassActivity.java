/*
 * Shows the class chosen on the previous screen and submits a request to join it under a child's
 * name. initDatas reads the class, teacher number and import details from the intent, fills the
 * labels, and uses the stored ishacmcc value to decide whether to offer the service opt-in. The
 * join button sends YBT_RegisterJoinClassRequest with the class ids, the typed name, the opt-in
 * flag and stuid. onSuccessResult matches the reply by callid and, on a result code of 1, opens
 * the main screen. The info link shows the service description with the class's price.
 */
package cn.dortanor.ybt.login.register;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;
import cn.dortanor.ybt.login.network.YBT_GetClassListByTeacherNumResponse.HeadmasterList;
import cn.dortanor.ybt.login.network.YBT_RegisterJoinClassRequest;
import cn.dortanor.ybt.login.network.YBT_RegisterJoinClassResponse;
import cn.evrovik.framework.util.SharePrefUtil;

public class RegisterJoinClassActivity extends BaseActivity {

	/**
	 * Tag for the join request; onSuccessResult and onFailResult compare replies against it.
	 */
	private int callid = 1;
	private TextView tv_title;

	private RelativeLayout back_area;

	private Intent intent;
	private TextView master_phone_value,master_organ_school,master_organ_class,
	tv_open_xxt_info,tv_is_default;
	private EditText child_name_et;
	private Button btn_select_class;
	private ImageView is_default_img;
	private LinearLayout ll_isdefault;
	private RelativeLayout rl_open_xxt;
	private String teachernum = null;
	private HeadmasterList bean = null;//该老师所在班级
	
	/**
	 * Opt-in flag, sent with the join request as the string "0" or "1"; initDatas sets its
	 * starting value and the ll_isdefault click flips it.
	 */
	String isKTXXT = "0";
	private int type = 0;//0 通讯录 1手机
	private String stuname = null;//通讯录导入
	private String stuid = null;//通讯录导入
	
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_register_join_class);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		master_phone_value = (TextView) findViewById(R.id.master_phone_value);
		master_organ_school = (TextView) findViewById(R.id.master_organ_school);
		master_organ_class = (TextView) findViewById(R.id.master_organ_class);
		tv_open_xxt_info = (TextView) findViewById(R.id.tv_open_xxt_info);
		
		tv_is_default = (TextView) findViewById(R.id.tv_is_default);
		child_name_et = (EditText) findViewById(R.id.child_name_et);
		btn_select_class = (Button) findViewById(R.id.btn_select_class);
		is_default_img = (ImageView)findViewById(R.id.is_default_img);
		ll_isdefault = (LinearLayout)findViewById(R.id.ll_isdefault);
		rl_open_xxt = (RelativeLayout)findViewById(R.id.rl_open_xxt);
		
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_select_class.setOnClickListener(oncl);
		ll_isdefault.setOnClickListener(oncl);
		tv_open_xxt_info.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		tv_title.setText("加入班级");
		
		intent = getIntent();
		type = intent.getIntExtra("type", 0);
		stuname = intent.getStringExtra("stuname");
		teachernum = intent.getStringExtra("teachernum");
		stuid = intent.getStringExtra("stuid");
		bean = (HeadmasterList) intent.getSerializableExtra("datas");
		master_phone_value.setText(teachernum);
		master_organ_school.setText(bean.orgname);
		master_organ_class.setText(bean.unitname);
		//通讯录导入
		if(type==0&&null!=stuname){
			child_name_et.setText(stuname);
			child_name_et.setFocusable(false);
			child_name_et.setEnabled(false);
		}
		
		// When the stored ishacmcc value is "1", the opt-in row is shown and starts ticked. Any
		// other value, or none, hides the row and forces "0", so the user cannot opt in.
		String ishacmcc=SharePreTableUtil.selectSharePr(this, "ishacmcc");
		if(ishacmcc != null && "1".equals(ishacmcc)){
			rl_open_xxt.setVisibility(View.VISIBLE);
			isKTXXT="1";
			is_default_img.setBackgroundResource(R.drawable.me_address_selected);
			// prodid 1 selects the home-school interaction wording and any other value selects the
			// other product's wording, matching the titles in the info dialog below.
			if(bean.prodid == 1){
				tv_is_default.setText("开通家校互动业务");
			}else{
				tv_is_default.setText("开通故事屋优蓓版");
			}
		}else{
			rl_open_xxt.setVisibility(View.GONE);
			isKTXXT="0";
		}
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (result.getCallid() == callid) {
			YBT_RegisterJoinClassResponse response = (YBT_RegisterJoinClassResponse) result;
			// resultCode 1 means the child was joined: needSupplyInfo is cleared and MainActivity
			// is started with CLEAR_TOP and NEW_TASK to take over from the registration screens.
			// Any other code shows the server's resultMsg and stays on this screen.
			if (response.datas.resultCode == 1) {
				SharePrefUtil.saveBoolean(this, "needSupplyInfo", false);
				Intent intento = new Intent();
				intento.setClass(this, MainActivity.class);
				intento.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intento);
			}else{
				alertCommonText(response.datas.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if (result.getCallid() == callid) {
			
		}
	}
	
	private OnClickListener oncl = new OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v.equals(back_area)) {
				// 退出
				finish();
			} else if(v.equals(btn_select_class)){
				//加入班级
				String stuname = child_name_et.getText().toString();
				if(TextUtils.isEmpty(stuname)){
					alertCommonText("请输入学生姓名");
				}else{
					// stuid comes from the intent and may be null on the phone path; the request
					// receives it as is.
					YBT_RegisterJoinClassRequest request = new YBT_RegisterJoinClassRequest(callid,bean.orgid,
							bean.unitid,stuname,isKTXXT,stuid);
					SendRequets(request, "post", false);
				}
			}else if(v.equals(ll_isdefault)){
				//选择开通互动
				if("1".endsWith(isKTXXT)){
					isKTXXT="0";
					is_default_img.setBackgroundResource(R.drawable.me_address_unselected);
				}else{
					isKTXXT="1";
					is_default_img.setBackgroundResource(R.drawable.me_address_selected);
				}
			}else if(v.equals(tv_open_xxt_info)){
				String title= "" ;
				String content = "";
				if(bean.prodid ==1){
					title= "家校互动" ;
					content = getResources().getString(R.string.register_xxt_info);
				}else{
					title= "故事屋优蓓版" ;
					content = getResources().getString(R.string.register_ybt_info);
				}
				// When the class carries a price, the fixed fee phrase in the description is
				// rewritten with it; for example, price "5" gives "资费：5元/月". If the resource text
				// lacks that exact phrase, replace leaves it unchanged.
				if(!TextUtils.isEmpty(bean.price)){
					content = content.replace("资费：3元/月", "资费："+bean.price+"元/月");
				}
	    		AlertDialogForSure dialog=new AlertDialogForSure(new Handler(),
	    				content,title,1,null);
    			dialog.showDialog(RegisterJoinClassActivity.this);
			}
		}
	};
}
