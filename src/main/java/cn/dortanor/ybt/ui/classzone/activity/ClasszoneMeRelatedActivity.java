/*
 * Shows the "related to me" entries for one circle, identified by the quanId extra, in a
 * pull-to-refresh list. Opening the page requests the newest entries and deletes the locally
 * stored unread messages for that circle. A refresh replaces the shared list and a load-more
 * appends to it; onSuccessResult tells the two replies apart by call id. onStopResult ends both
 * list animations and switches between the list and an empty-state layout. Tapping an entry opens
 * ClasszoneDetailActivity, and long-pressing a deletable entry opens a two-choice dialog.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewListDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.adapter.ClasszoneMeRelatedAdapter;
import cn.dortanor.ybt.ui.classzone.entity.CzMeRelated;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMeRelatedRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMeRelatedResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;
import cn.dortanor.ybt.view.listViews.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 与我相关的消息页面
 */
public class ClasszoneMeRelatedActivity extends BaseActivity implements OnClickListener,
		IXListViewListener {
	TitleBarView titleView;
	XListView lv;
	ClasszoneMeRelatedAdapter adapter;
	LinearLayout nullLayout;
	/**
	 * The adapter holds this same list instance, so responses change it in place rather than
	 * replacing it. Its last element also supplies the paging cursor for load-more.
	 */
	List<CzMeRelated> list;
	String quanId;
	/**
	 * Call ids passed into each request and read back from getCallid() to decide whether a reply
	 * replaces the list or extends it.
	 */
	private static final int REQUEST_ME_RELATED_LIST_REFRESH = 0;
	private static final int REQUEST_ME_RELATED_LIST_LOADMORE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classzone_me_related);
		list = new ArrayList<CzMeRelated>();
		// The circle id arrives as an int extra and becomes "0" when absent. It is kept as a
		// string because the request and the unread-message deletion both take a string.
		quanId = getIntent().getIntExtra("quanId", 0) + "";
		initView();
		initEvent();
		initValue();
		doClasszoneMeRelatedRefresh();
		ClasszoneDbUtil.deleteClasszoneUnreadMsg(quanId);
	}

	private void initView() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		lv = (XListView) findViewById(R.id.cz_related_lv);
		nullLayout = (LinearLayout) findViewById(R.id.cz_related_null_layout);
	}

	private void initValue() {
	}

	private void initEvent() {
		titleView.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClasszoneMeRelatedActivity.this.finish();
			}
		});
		lv.setXListViewListener(this);
		lv.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView lv = (ListView) parent;
				CzMeRelated meRelatedItem = (CzMeRelated) lv
						.getItemAtPosition(position);
				// only items of type 2 can be deleted
				if (meRelatedItem != null && 2 == meRelatedItem.getType()) {
					showDeleteDialog(position);
				}
				// Returning true consumes the long press, so the item click listener below does
				// not also open the detail page.
				return true;
			}
		});
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				ListView lv = (ListView) parent;
				CzMeRelated meRelatedItem = (CzMeRelated) lv.getItemAtPosition(position);
				Intent intent = new Intent(ClasszoneMeRelatedActivity.this, ClasszoneDetailActivity.class);
				// The detail page receives its values as strings: a fixed position of "0" and the
				// entry's message id. The unit bean comes from the local database lookup for this
				// circle.
				intent.putExtra("position", String.valueOf(0));
				intent.putExtra("msgId", String.valueOf(meRelatedItem.getQ_msg_id()));
				intent.putExtra("unitBean", dbByQid(Integer.parseInt(quanId)));
				startActivity(intent);
			}
		});
	}

	@Override
	public void initDatas() {
	}

	@Override
	public void setDatas() {
	}

	@Override
	public void bindController() {
	}

	@Override
	public void setContentView() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void onClick(View v) {
		// No view id is matched here, so clicks routed to this listener do nothing.
		switch (v.getId()) {
		default:
			break;
		}
	}

	// MARK :: 下拉刷新
	private void doClasszoneMeRelatedRefresh() {
		YBT_ClasszoneMeRelatedRequest req = new YBT_ClasszoneMeRelatedRequest(
				REQUEST_ME_RELATED_LIST_REFRESH);
		req.setQuanId(quanId);
		// Direction 1 with no feed id asks for the newest page.
		req.setDirection(1);
		SendRequets(req, "post", false);
	}

	// MARK :: 上拉加载
	private void doClasszoneMeRelatedLoadmore() {
		YBT_ClasszoneMeRelatedRequest req = new YBT_ClasszoneMeRelatedRequest(
				REQUEST_ME_RELATED_LIST_LOADMORE);
		req.setQuanId(quanId);
		req.setDirection(-1);
		// The cursor is the feed id of the last loaded entry, and an empty list sends 0. For
		// example, if 10 entries are loaded and the last has feed id 345, the request carries
		// feedId 345 with direction -1.
		int feedId = 0;
		if (list != null && list.size() > 0) {
			CzMeRelated czMeRelated = list.get(list.size() - 1);
			feedId = czMeRelated.getQ_msg_feed_id();
		}
		req.setFeedId(feedId);
		SendRequets(req, "post", false);
	}

	private void doClasszoneMeRelatedDelete(int feedId) {
	}

	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		switch (httpResultBase.getCallid()) {
		case REQUEST_ME_RELATED_LIST_REFRESH: {
			YBT_ClasszoneMeRelatedResponse resp = (YBT_ClasszoneMeRelatedResponse) httpResultBase;
			if (1 == resp.datas.resultCode) {
				// A page shorter than 10 entries is taken as the end of the data and turns
				// load-more off. A page of 10 or more keeps it on.
				if (resp.datas.data.size() < 10) {
					lv.setPullLoadEnable(false);
				} else {
					lv.setPullLoadEnable(true);
				}
				// Clearing and refilling the existing list keeps the adapter's reference valid.
				// The adapter is built on the first successful reply and only notified after that.
				list.clear();
				list.addAll(resp.datas.data);
				if (adapter == null) {
					adapter = new ClasszoneMeRelatedAdapter(this, list);
					lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
			break;
		}
		case REQUEST_ME_RELATED_LIST_LOADMORE: {
			YBT_ClasszoneMeRelatedResponse resp = (YBT_ClasszoneMeRelatedResponse) httpResultBase;
			// Any result code other than 1 leaves the list and the load-more setting unchanged.
			if (1 == resp.datas.resultCode) {
				if (resp.datas.data.size() < 10) {
					lv.setPullLoadEnable(false);
				} else {
					lv.setPullLoadEnable(true);
				}
				// New entries go after the existing ones, continuing from the cursor sent in the
				// request.
				list.addAll(resp.datas.data);
				if (adapter == null) {
					adapter = new ClasszoneMeRelatedAdapter(this, list);
					lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
		super.onFailResult(httpResultBase);
	}

	@Override
	public void onStartResult(int callId, Object obj) {
		super.onStartResult(callId, obj);
		// The title bar spinner appears when a request starts and is hidden again in onStopResult.
		titleView.setProgressBarVisiaility(View.VISIBLE);
	}

	@Override
	public void onStopResult(int callId, Object obj) {
		super.onStopResult(callId, obj);
		// Both stop calls run because this one callback ends refresh and load-more requests alike.
		lv.stopRefresh();
		lv.stopLoadMore();
		// The empty layout replaces the list whenever no entries are held, for example after a
		// first refresh that returned zero items.
		if (null != list && list.size() > 0) {
			nullLayout.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
		} else {
			nullLayout.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
		titleView.setProgressBarVisiaility(View.GONE);
	}

	@Override
	public void onRefresh() {
		doClasszoneMeRelatedRefresh();
	}

	@Override
	public void onLoadMore() {
		doClasszoneMeRelatedLoadmore();
	}

	/**
	 * Receives the tapped list position. The dialog lists two plain strings, and choosing either
	 * one dismisses the dialog.
	 */
	private void showDeleteDialog(long id) {
		final NewListDialog dialog;
		String[] strs = new String[] { "删除", "取消" };
		dialog = new NewListDialog(this, R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		window.setWindowManager(m, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setListArray(strs);
		dialog.setListOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ListView lv = (ListView) parent;
				String item = (String) lv.getItemAtPosition(position);
				if ("删除".equals(item)) {
					dialog.dismiss();
				} else if ("取消".equals(item)) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Looks up the circle's unit record in the local database by its numeric id.
	 */
	private YBT_UnitListResponse.UnitList_Unit dbByQid(int qid) {
		return ClasszoneDbUtil.getClasszoneUnitListFromDbByQid(qid);
	}
}
