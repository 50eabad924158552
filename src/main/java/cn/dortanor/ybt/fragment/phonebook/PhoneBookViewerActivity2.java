/*
 * Shows a teacher phone book split by school and lets the user pick one contact. Startup loads
 * groups from the local database and falls back to a network read when the cache is empty. A
 * network read ends with a what_readend message on handle, which reloads the database into
 * superList. superList is the full set of groups, schoolList holds its distinct schools, and list
 * holds the groups of the shown school that back the adapter. Picking a child either returns the
 * choice to the caller or opens SendNoticeActivity, depending on the isResult extra.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.view.listViews.XExpendListView;

import java.util.ArrayList;
import java.util.List;

/** 新通讯录 */
public class PhoneBookViewerActivity2 extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
	/**
	 * Message codes passed to ReadPhoneBookThread; handle acts only on the end code and ignores
	 * the begin code.
	 */
	private final int what_readbegin = 11;
	private final int what_readend = 12;
	private ImageButton btn_back;
	private ImageButton btn_logo;
	private TextView tv_title;
	private RelativeLayout back_area;
	private ProgressBar loading_progressbar;
	private ProgressBar sendingstatus;
	private TextView btn_right;
	private RelativeLayout rl_schoolchoose;
	private TextView schoolname;
	private XExpendListView phonebook_list_lv;
	SwipeRefreshLayout mSwipeRefreshLayout;

	List<PhoneBookGroupBean> list;  // 适配list
	List<PhoneBookGroupBean> superList;
	List<PhoneBookSchoolBean> schoolList;
	/**
	 * Index into schoolList of the school being shown, kept so the picker popup can be given the
	 * current school's orgId.
	 */
	private int position = 0;
	/**
	 * When true, a pick is returned through setResult instead of starting a new screen.
	 */
	private boolean isResult = false;

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_phone_book_viewer2);
		// The lists are created here, before initDatas fills them, because the click and refresh
		// callbacks read them.
		isResult =getIntent().getBooleanExtra("isResult",false);
		superList = new ArrayList<PhoneBookGroupBean>();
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

	}

	@Override
	public void initDatas() {
		// A non-empty local cache is used as is, with no network read; a pull-to-refresh is needed
		// to get fresh data.
		List<PhoneBookGroupBean> tmpPhoneBook = PhoneBookUtils.getPhonebookFromDbOld(this);
		if (tmpPhoneBook != null && tmpPhoneBook.size()>0){
			superList.addAll(tmpPhoneBook);
			filterDataSchool();
		}else {
			ReadClistListFromNet();
		}
	}

	@Override
	public void setDatas() {

	}

	private void initView() {
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_logo = (ImageButton) findViewById(R.id.btn_logo);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		loading_progressbar = (ProgressBar) findViewById(R.id.loading_progressbar);
		sendingstatus = (ProgressBar) findViewById(R.id.sendingstatus);
		btn_right = (TextView) findViewById(R.id.btn_right);
		schoolname = (TextView) findViewById(R.id.schoolname);
		rl_schoolchoose = (RelativeLayout) findViewById(R.id.rl_schoolchoose);
		phonebook_list_lv = (XExpendListView) findViewById(R.id.phonebook_list_lv);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.phone_swiperefresh_layout);

		tv_title.setText("联系老师");
		btn_right.setVisibility(View.GONE);
		// The list's own header and footer pulling is turned off so the surrounding
		// SwipeRefreshLayout does all refreshing.
		phonebook_list_lv.removeFootView();
		phonebook_list_lv.setPullLoadEnable(false);
		phonebook_list_lv.removeHeaderView();
		phonebook_list_lv.setPullRefreshEnable(false);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		btn_back.setOnClickListener(this);
		btn_logo.setOnClickListener(this);
		rl_schoolchoose.setOnClickListener(this);
	}

	private void initEvent() {
		phonebook_list_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				result(groupPosition,childPosition);
				// Returning false leaves the click to the default ExpandableListView handling,
				// even though result has already finished the activity.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_back:
				onBackPressed();
				break;
			case R.id.btn_logo:
				onBackPressed();
				break;
			case R.id.rl_schoolchoose:
				if (schoolList != null && schoolList.size() > 0){
					// Guarded by the size check so schoolList.get(position) cannot fail on an
					// empty list.
					PBShowSchoolChoosePopup popup = new PBShowSchoolChoosePopup(this, schoolList,notifyHandler,schoolList.get(position).orgId);
					popup.showPopup(rl_schoolchoose);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 从网络读取联系人列表
	 */
	public void ReadClistListFromNet() {
		// The thread reports to handle, so its results are applied on the thread that owns handle.
		ReadPhoneBookThread thread = new ReadPhoneBookThread(handle,
				true, what_readbegin, what_readend, null);
		thread.start();
	}

	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case what_readend:
					// Reads the database again instead of using a message payload, so the network
					// thread must have stored its data before sending what_readend.
					initPhoneBook();
					mSwipeRefreshLayout.setRefreshing(false);

					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	private void initPhoneBook() {
		// superList is cleared first so repeated refreshes do not add the same groups twice.
		superList.clear();
		superList.addAll(PhoneBookUtils.ReadPhonebookFromDbAndReturn(YBTAppliction.getInstance()));
		filterDataSchool();
	}

	private Handler notifyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// This local position shadows the field; filterDataBySchool stores it in the
					// field.
					int position = msg.getData().getInt("position");
					filterDataBySchool(position);
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onRefresh() {
		ReadClistListFromNet();
	}

	private void filterDataSchool(){
		schoolList.clear();
		for (PhoneBookGroupBean item: superList){
			PhoneBookSchoolBean bean = new PhoneBookSchoolBean();
			bean.orgId = item.getOrgId();
			bean.orgName = item.getOrgName();
			// Duplicates are found through PhoneBookSchoolBean's equals, so the same school met in
			// several groups is added once if that equals matches them.
			if (!schoolList.contains(bean)){
				schoolList.add(bean);
			}
		}
		// With one school there is nothing to pick, so the selector is hidden; with none, nothing
		// is shown and the old list is left as it was.
		if (schoolList.size()<=0){
			rl_schoolchoose.setVisibility(View.GONE);
		}else {
			if (schoolList.size()== 1){
				rl_schoolchoose.setVisibility(View.GONE);
			}else {
				rl_schoolchoose.setVisibility(View.VISIBLE);
			}
			// Each reload shows the first school again. For example, groups from orgs A, A, B give
			// schoolList [A, B], the selector is visible and list holds A's two groups.
			filterDataBySchool(0);
		}
	}

	private void filterDataBySchool(int position){
		this.position = position;
		schoolname.setText(schoolList.get(position).orgName);
		list.clear();
		PhoneBookSchoolBean school = schoolList.get(position);
		for (PhoneBookGroupBean bean: superList){
			if (school.orgId.equals(bean.getOrgId())){
				list.add(bean);
			}
		}
		// A new adapter is built on every switch instead of notifying the old one.
		PhoneBookViewerAdapter2 adapter = new PhoneBookViewerAdapter2(activity, list);
		phonebook_list_lv.setAdapter(adapter);
	}

	private void result(int groupPosition,int childPosition){
		ArrayList<PhoneBookGroupBean> items = new ArrayList<>();
		PhoneBookGroupBean item = list.get(groupPosition);
		PhoneBookItemBean childItem = item.member_list_js.get(childPosition);
		// These flags are set on the shared bean inside list, so the picked group carries one
		// selected child and is marked 2 for the receiver.
		childItem.selectFlag = 1;
		item.selectFlag = 2;
		items.add(item);
		if (isResult){
			Intent intent = new Intent();
			// Both branches send the same Status and data keys, so the receiver reads the pick in
			// the same way.
			intent.putExtra("Status", "5");
			intent.putExtra("data", items);
			intent.putExtra("selectcount", 1);
			intent.putExtra("orgId", item.getOrgId());
			setResult(RESULT_OK, intent);
		}else{
			Intent it = new Intent(activity, SendNoticeActivity.class);
			it.putExtra("Status", "5");
			it.putExtra("data", items);
			it.putExtra("orgId", item.getOrgId());
			startActivity(it);
		}
		// The viewer closes after every pick, whether the result went back to the caller or a new
		// screen was opened.
		finish();
	}
}
