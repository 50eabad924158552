/*
 * Shows the phone book one school at a time in an expandable list of groups and members, and
 * passes on the member the user taps. At startup, groups are read from the local database. If none
 * are found, a background ReadPhoneBookThread is started, and its end message to handle reloads
 * the database. filterDataSchool collects the schools and shows the first one. A school picked in
 * PBShowSchoolChoosePopup comes back through notifyHandler as message 1. A tapped member is either
 * returned as the result or sent to SendNoticeActivity, and the activity then finishes.
 */
package cn.dortanor.ybt.ui.phonebook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.ybt.ui.phonebook.adapter.PhoneBookViewerAdapter2;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookUtils;
import cn.dortanor.ybt.ui.phonebook.utils.PBShowSchoolChoosePopup;
import cn.dortanor.ybt.ui.phonebook.utils.ReadPhoneBookThread;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XExpendListView;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookViewerActivity2 extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	
	private TitleBarView titleView;
	private TextView schoolname;
	private RelativeLayout rl_schoolchoose;
	private XExpendListView phonebook_list_lv;
	SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Both codes are passed to ReadPhoneBookThread, but handle acts only on what_readend.
	 */
	private final int what_readbegin = 11;
	private final int what_readend = 12;
	
	/**
	 * superList holds every group of every school, schoolList holds one entry per school, and list
	 * holds only the current school's groups that back the adapter.
	 */
	List<PhoneBookGroupBean> superList;
	List<PhoneBookSchoolBean> schoolList;
	List<PhoneBookGroupBean> list;
	/**
	 * Index into schoolList of the school on screen; the popup uses it to mark the current choice.
	 */
	private int position = 0;
	/**
	 * When true, the pick is returned to the caller; otherwise it opens SendNoticeActivity.
	 */
	private boolean isResult = false;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_phone_book_viewer2);
		isResult = getIntent().getBooleanExtra("isResult", false);
		superList = new ArrayList<>();
		schoolList = new ArrayList<>();
		list = new ArrayList<>();
		initView();
	}
	
	@Override
	public void bindController() {
		initEvent();
	}
	
	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	@Override
	public void initDatas() {
		List<PhoneBookGroupBean> _list = PhoneBookUtils.getPhonebookFromDbOld(this);
		if (_list != null && _list.size() > 0) {
			superList.addAll(_list);
			filterDataSchool();
		}else {
			ReadClistListFromNet();
		}
	}
	
	@Override
	public void setDatas() {
		
	}
	
	/**
	 * <Pre>
	 * 初始化加载View
	 * </Pre>
	 */
	private void initView() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		schoolname = (TextView) findViewById(R.id.schoolname);
		rl_schoolchoose = (RelativeLayout) findViewById(R.id.rl_schoolchoose);
		phonebook_list_lv = (XExpendListView) findViewById(R.id.phonebook_list_lv);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.phone_swiperefresh_layout);
		// The list's own pull header and footer are turned off, so refreshing goes through
		// mSwipeRefreshLayout and onRefresh.
		phonebook_list_lv.removeFootView();
		phonebook_list_lv.setPullLoadEnable(false);
		phonebook_list_lv.removeHeaderView();
		phonebook_list_lv.setPullRefreshEnable(false);
		
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		rl_schoolchoose.setOnClickListener(this);
	}
	
	/**
	 * <Pre>
	 * 初始化控件数据事件
	 * </Pre>
	 */
	private void initEvent() {
		phonebook_list_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				result(groupPosition,childPosition);
				// The listener returns false, so the click is not reported as consumed; result has
				// already finished the activity.
				return false;
			}
		});
	}
	
	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case what_readbegin:
				break;
			case what_readend:
				// The thread's end only triggers a reread of the database, and the refresh spinner
				// is stopped after the list is rebuilt.
				initPhoneBook();
				mSwipeRefreshLayout.setRefreshing(false);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_schoolchoose://学校切换
			if (schoolList!=null&&schoolList.size()>0) {
				// The popup is given the current school's orgId and notifyHandler, through which
				// the chosen position comes back.
				new PBShowSchoolChoosePopup(this,schoolList,notifyHandler,schoolList.get(position).orgId).showPopup(rl_schoolchoose);
			}
			break;
		default:
			break;
		}
	}
	
	public void ReadClistListFromNet() {
		ReadPhoneBookThread readPhoneBookThread = new ReadPhoneBookThread(this.handle, true, what_readbegin, what_readend, null);
		readPhoneBookThread.start();
	}
	
	/**
	 * <Pre>
	 * handler界面处理
	 * </Pre>
	 */
	private void initPhoneBook() {
		// superList is cleared before the reload, so repeated refreshes do not pile up duplicate
		// groups.
		superList.clear();
		superList.addAll(PhoneBookUtils.ReadPhonebookFromDbAndReturn(YBTAppliction.getInstance()));
		filterDataSchool();
	}
	
	@Override
	public void onRefresh() {
		ReadClistListFromNet();
	}
	
	/**
	 * <Pre>
	 * 学校过滤并显示
	 * </Pre>
	 */
	private void filterDataSchool() {
		schoolList.clear();
		for (PhoneBookGroupBean groupBean : superList) {
			PhoneBookSchoolBean bean = new PhoneBookSchoolBean();
			bean.orgId = groupBean.getOrgId();
			bean.orgName = groupBean.getOrgName();
			// contains compares beans with equals, so whether groups of one school collapse to a
			// single entry depends on PhoneBookSchoolBean.equals.
			if (!schoolList.contains(bean)) {
				schoolList.add(bean);
			}
		}
		// With no schools, the selector is hidden and the old adapter stays. With one school, it
		// is hidden because there is nothing to switch to. For example, groups from schools A, A,
		// B give the schools [A, B], the selector is shown, and A is listed first.
		if (schoolList.size()<=0) {
			rl_schoolchoose.setVisibility(View.GONE);
			return;
		}else if (schoolList.size()==1) {
			rl_schoolchoose.setVisibility(View.GONE);
		}else {
			rl_schoolchoose.setVisibility(View.VISIBLE);
		}
		// After every load or refresh, the view goes back to the first school, whatever was
		// selected before.
		filterDataBySchool(0);
	}
	
	/**
	 * <Pre>
	 * 根据选择的学校过滤数据
	 * </Pre>
	 * @param position
	 */
	private void filterDataBySchool(int position) {
		this.position = position;
		schoolname.setText(schoolList.get(position).orgName);
		list.clear();
		PhoneBookSchoolBean schoolBean =  schoolList.get(position);
		for (PhoneBookGroupBean groupBean : superList) {
			// The chosen school's orgId must be non-null, because equals is called on it.
			if (schoolBean.orgId.equals(groupBean.getOrgId())) {
				list.add(groupBean);
			}
		}
		// A new adapter is built for each selection instead of updating the old one.
		PhoneBookViewerAdapter2 adapter = new PhoneBookViewerAdapter2(activity, list);
		phonebook_list_lv.setAdapter(adapter);
	}
	
	private Handler notifyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int selectedindex = msg.what;
			switch (selectedindex) {
			case 1:
				// The Bundle key "position" is an index into schoolList.
				int position = msg.getData().getInt("position");
				filterDataBySchool(position);
				break;
			}
		}
	};
	
	/**
	 * <Pre>
	 * 结果处理
	 * </Pre>
	 * @param groupPosition
	 * @param childPosition
	 */
	private void result(int groupPosition, int childPosition) {
		ArrayList<PhoneBookGroupBean> _list = new ArrayList<>();
		PhoneBookGroupBean groupBean = list.get(groupPosition);
		// The member and group beans inside list are changed in place: flag 1 on the tapped member
		// and 2 on its group. Only this one group is sent on.
		groupBean.member_list_js.get(childPosition).selectFlag = 1;
		groupBean.selectFlag = 2;
		_list.add(groupBean);
		if (isResult) {
			Intent intent = new Intent();
			intent.putExtra("Status", "5");
			intent.putExtra("data", _list);
			// The count is always 1, because a single tap selects one member.
			intent.putExtra("selectcount", 1);
			intent.putExtra("orgId", groupBean.getOrgId());
			setResult(Activity.RESULT_OK, intent);
		}else{
			Intent intent = new Intent(activity,SendNoticeActivity.class);
			intent.putExtra("Status", "5");
			intent.putExtra("data", _list);
			intent.putExtra("orgId", groupBean.getOrgId());
			startActivity(intent);
			
		}
		// The activity finishes in both branches, whether it returns a result or opens
		// SendNoticeActivity.
		finish();
	}
}
