/*
 * Lets a registering user pick one class from those a teacher heads, then passes that class on to
 * the join screen. initDatas reads the teacher's class list from the launching intent and regroups
 * it by school into registerSchoolList, which feeds the expandable list adapter. Child clicks
 * toggle a selected flag on the shared HeadmasterList items, so at most one class is selected
 * across all schools. The confirm button scans the same list for that item and forwards it along
 * with the teacher number, type, student name and id, which pass through unchanged.
 */
package cn.dortanor.ybt.login.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.login.adapter.RegisterChooseClassAdapter;
import cn.dortanor.ybt.login.bean.RegisterSchoolBean;
import cn.dortanor.ybt.login.network.YBT_GetClassListByTeacherNumResponse;
import cn.dortanor.ybt.login.network.YBT_GetClassListByTeacherNumResponse.HeadmasterList;

import java.util.ArrayList;
import java.util.List;

public class RegisterChooseClassActivity extends BaseActivity {

	private int callid = 1;
	private TextView tv_title;

	private ExpandableListView elv_choose_class;
	private RelativeLayout back_area;
	private TextView btn_right;

	private Intent intent;
	private RegisterChooseClassAdapter adapter;
	private TextView teachername;//老师的名字
	/**
	 * Schools in first-seen order, each holding its classes; the adapter, both click handlers and
	 * initDatas all work on this one list, so it must be built before the adapter is created.
	 */
	private List<RegisterSchoolBean> registerSchoolList = new ArrayList<RegisterSchoolBean>();
	private String teachernum = null;
	//获取机构列表相应
	private YBT_GetClassListByTeacherNumResponse.YBT_GetClassListByTeacherNumResponse_struct datas;
	
	private int type = 0;//0通讯录导入，1手机验证获取
	private String stuname = null;//通讯录导入
	private String stuid = null;//通讯录导入的学生id

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_register_choose_class);
	}

	@Override
	public void bindController() {
		elv_choose_class = (ExpandableListView) findViewById(R.id.elv_choose_class);
		tv_title = (TextView) findViewById(R.id.tv_title);
		teachername = (TextView) findViewById(R.id.teachername);
		
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		btn_right = (TextView) findViewById(R.id.btn_right);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_right.setOnClickListener(oncl);
		elv_choose_class.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// Group and child positions index straight into registerSchoolList and its
				// xxtunitlist, the same lists the adapter was given.
				HeadmasterList bean = registerSchoolList.get(groupPosition).xxtunitlist.get(childPosition);
				// Toggling lets a second tap on the chosen class clear it, which leaves nothing
				// selected.
				bean.selected = !bean.selected;
				
				// Clears every other class in every school, so there is only one selection across
				// all groups, not one per group.
				for(RegisterSchoolBean registerSchoolBean:registerSchoolList){
					for(HeadmasterList item:registerSchoolBean.xxtunitlist){
						if(!item.equals(bean)){
							item.selected = false;
						}
					}
				}
				
				adapter.notifyDataSetChanged();
				
				// Returning true marks the click as handled.
				return true;
			}
		});
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		datas = (YBT_GetClassListByTeacherNumResponse.YBT_GetClassListByTeacherNumResponse_struct) intent.getSerializableExtra("datas");
		teachernum = intent.getStringExtra("teachernum");
		teachername.setText(datas.data.teachername);
		
		type = intent.getIntExtra("type", 0);
		stuname = intent.getStringExtra("stuname");
		stuid = intent.getStringExtra("stuid");
		
		//搞一个追踪的东西去保存学校id
		List<String> orgidList = new ArrayList<String>();
		// Clearing first keeps a repeated initDatas from adding the same schools twice.
		registerSchoolList.clear();
		for(HeadmasterList headmaster:datas.data.unitlist){
			if(!orgidList.contains(headmaster.orgid)){
				orgidList.add(headmaster.orgid);
				
				RegisterSchoolBean bean = new RegisterSchoolBean();
				bean.orgid = headmaster.orgid;
				bean.orgname = headmaster.orgname;
				
				bean.xxtunitlist.add(headmaster);
				registerSchoolList.add(bean);
			}else{
				int j = orgidList.indexOf(headmaster.orgid);
				registerSchoolList.get(j).xxtunitlist.add(headmaster);
			}
		}
		
		// With no classes, no adapter is set and the list stays empty, so the child click handler
		// never runs.
		if(registerSchoolList.size()>0){
			adapter = new RegisterChooseClassAdapter(this , registerSchoolList);
			elv_choose_class.setAdapter(adapter);
			
			// The count is read once, before any group is expanded, so it equals the number of
			// schools; expanding groups inside the loop does not change the bound.
			int groupCount = elv_choose_class.getCount();  
			for (int i=0; i<groupCount; i++) {  
			    elv_choose_class.expandGroup(i);  
			}  
		}
	}

	@Override
	public void setDatas() {
		tv_title.setText("班级列表");
		btn_right.setText("确定");

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (result.getCallid() == callid) {
		}
	}
	
	private OnClickListener oncl = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_right)) {
				// Since at most one item has selected set, the break leaves the inner loop and the
				// outer loop goes through the remaining schools without finding another.
				boolean isSeledted = false;
				HeadmasterList bean = null;
				for(RegisterSchoolBean registerSchoolBean:registerSchoolList){
					for(HeadmasterList item:registerSchoolBean.xxtunitlist){
						if(item.selected){
							isSeledted = true;
							bean = item;
							break;
						}
					}
				}
				
				if(!isSeledted){
					alertCommonText("请选择孩子所在班级");
				}else{
					// The chosen class travels as the "datas" extra; type, stuname and stuid are
					// forwarded as received, so the join screen can tell the contact-import path
					// from the phone path.
					Intent intento = new Intent(RegisterChooseClassActivity.this , RegisterJoinClassActivity.class);
					intento.putExtra("datas", bean);//孩子所在的班级
					intento.putExtra("teachernum", teachernum);//teachernum是老师帐号
					intento.putExtra("type", type);
					intento.putExtra("stuname", stuname);
					intento.putExtra("stuid", stuid);
					startActivity(intento);//只需验证学生姓名
				}
			} else if(v.equals(back_area)){
				finish();
			}
		}
	};
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	};
}
