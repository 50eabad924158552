/*
 * Sign-up step where the user picks one class from the headmaster list passed in by
 * RegisterStep2Activity and submits the registration. The list backs a ChooseClassAdapter shown in
 * an XListView with paging, refresh, header and footer turned off. A row tap toggles that row's
 * isChecked flag and clears every other row, then a Handler message redraws the adapter. The
 * submit button sends an XXT_RegisterRequest built from the checked item plus the phone number and
 * student name from the Intent. A response with the matching call id opens RegisterStep4Activity.
 */
package cn.dortanor.ybt.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.register.XXT_GetClassListByTeacherNumResponse.HeadmasterList;
import cn.dortanor.ybt.register.XXT_RegisterResponse.XXT_RegisterResponse_struct;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;

public class RegisterStep3Activity extends BaseActivity {

	private RelativeLayout back_area;
	private TextView tv_title;
	private Button btn_register_step3;
	private XListView schoolList;
	/**
	 * The item click listener edits isChecked on these items in place and then asks the adapter to
	 * redraw.
	 */
	private ArrayList<HeadmasterList> headmasterList;
	private ChooseClassAdapter adapter;
	private Intent intent;
	private String stuname;
	private String phonenumContent;
	private int callid = 1;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_registerstep3);
	}

	@Override
	public void bindController() {
		schoolList = (XListView) findViewById(R.id.schoolList);
		btn_register_step3 = (Button) findViewById(R.id.btn_register_step3);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_register_step3.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		headmasterList = (ArrayList<HeadmasterList>) intent
				.getSerializableExtra("headmasterList");
		stuname = intent.getStringExtra("stuname");
		phonenumContent = intent.getStringExtra("phonenumContent");
	}

	@Override
	public void setDatas() {
		tv_title.setText("班级选择");
		adapter = new ChooseClassAdapter(headmasterList, this, mHandler);
		schoolList.setAdapter(adapter);
		schoolList.removeFootView();
		schoolList.removeHeaderView();
		schoolList.setPullLoadEnable(false);
		schoolList.setPullRefreshEnable(false);
		schoolList.setRefreshAble(false);
		schoolList.setOnItemClickListener(oicl);
	}

	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(btn_register_step3)) {
				HeadmasterList headmasterListItem = null;
				// Takes the last item whose isChecked is set; after any row tap at most one is
				// checked, and none checked means no class was chosen.
				for (int i = 0; i < headmasterList.size(); i++) {
					if (headmasterList.get(i).isChecked) {
						headmasterListItem = headmasterList.get(i);
					}
				}
				if (headmasterListItem == null) {
					alertCommonText("请选择班级");
				} else {
					XXT_RegisterRequest request = new XXT_RegisterRequest(
							RegisterStep3Activity.this, callid,
							headmasterListItem.orgid,
							headmasterListItem.orgname,
							headmasterListItem.unitid,
							headmasterListItem.unitname, phonenumContent,
							stuname);
					SendRequets(request, "post", false);
				}
			} else if (v.equals(back_area)) {
				finish();
			}
		}
	};// oncl

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (result.getCallid() == callid) {
			XXT_RegisterResponse response = (XXT_RegisterResponse) result;
			XXT_RegisterResponse_struct datas = response.datas;
			Intent intento = new Intent();
			intento.setClass(this, RegisterStep4Activity.class);
			// No _rc check is made here: any response with this call id moves on, and
			// RegisterStep4Activity shows whatever resultMsg it carries.
			intento.putExtra("datas", datas);
			startActivity(intento);
		}
	}

	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			for (int i = 0; i < headmasterList.size(); i++) {
				// The tapped position is offset by one from the list index: tapping position 3
				// toggles item 2 and clears every other item, and tapping a checked row again
				// unchecks it, leaving nothing selected.
				if (i == position - 1) {
					if (headmasterList.get(i).isChecked) {
						headmasterList.get(i).isChecked = false;
					} else {
						headmasterList.get(i).isChecked = true;
					}
				} else {
					headmasterList.get(i).isChecked = false;
				}
			}
			// The adapter is refreshed through the Handler; message 1 is the only one it handles.
			mHandler.sendEmptyMessage(1);
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				break;
			}
		};
	};
}
