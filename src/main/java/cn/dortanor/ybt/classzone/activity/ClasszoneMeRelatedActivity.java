/*
 * Shows a paged list of CzMeRelated entries for one class zone, named by the quanId intent extra.
 * onCreate loads the first page and clears that zone's stored unread messages. Pulling down
 * reloads from the top; pulling up asks for entries after the last loaded feed id. Both replies
 * reach onSuccessResult, which replaces or extends the shared list behind the adapter.
 * onStartResult and onStopResult drive the progress bar, the list's refresh indicators and the
 * switch between list and empty layout. Tapping an entry opens its detail page, and long-pressing
 * a type-2 entry opens a delete/cancel dialog.
 */
package cn.dortanor.ybt.classzone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewListDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.entity.CzMeRelated;
import cn.dortanor.ybt.classzone.adapter.ClasszoneMeRelatedAdapter;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMeRelatedRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMeRelatedResponse;
import cn.dortanor.ybt.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneMeRelatedActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * 初始化数据
	 */
	private static final int REQUEST_ME_RELATED_LIST_REFRESH = 0;
	/**
	 * 加载更多
	 */
	private static final int REQUEST_ME_RELATED_LIST_LOADMORE = 1;

	/**
	 * Left empty; onCreate sets the layout through the layout-id overload of setContentView
	 * instead.
	 */
	@Override
	public void setContentView() {
	}

	Button backBtn;
	XListView lv;
	LinearLayout nullLayout;
	ProgressBar mProgressBar;

	/**
	 * The single list instance the adapter is built on. onSuccessResult changes it in place and
	 * then notifies the adapter, so it must not be reassigned once the adapter exists.
	 */
	List<CzMeRelated> list;
	/**
	 * Kept as a string for the requests and the unread cleanup. It becomes "0" when the extra is
	 * missing, and is parsed back to an int when a detail page is opened.
	 */
	String quanId;
	ClasszoneMeRelatedAdapter adapter;

	@Override
	public void bindController() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classzone_me_related);
		list = new ArrayList<CzMeRelated>();
		quanId = String.valueOf(getIntent().getIntExtra("quanId", 0));
		// Views and listeners are bound before the first request because onStartResult and
		// onStopResult use mProgressBar, lv and nullLayout.
		initView();
		initEvent();
		initValue();
		doClasszoneMeRelatedRefresh();
		ClasszoneDbUtil.deleteClasszoneUnreadMsg(quanId);
	}

	private void initView() {
		backBtn = (Button) findViewById(R.id.cz_related_back_btn);
		lv = (XListView) findViewById(R.id.cz_related_lv);
		nullLayout = (LinearLayout) findViewById(R.id.cz_related_null_layout);
		mProgressBar = (ProgressBar) findViewById(R.id.cz_related_progressbar);
	}

	private void initEvent() {
		backBtn.setOnClickListener(this);
		lv.setXListViewListener(this);
		// Only entries of type 2 get the dialog. Returning true for every long press consumes the
		// event, so the item click does not also fire.
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				XListView xlv = (XListView) parent;
				CzMeRelated item = (CzMeRelated) xlv.getItemAtPosition(position);
				if (item != null) {
					if (2 == item.getType()) {
						showDeleteDialog(position);
					}
				}
				return true;
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListView lv = (ListView) parent;
				CzMeRelated item = (CzMeRelated) lv.getItemAtPosition(position);
				// The detail page receives position "0", the entry's message id as a string, and
				// the unit record looked up from the local database by quanId.
				Intent i = new Intent(ClasszoneMeRelatedActivity.this, ClasszoneDetailActivity.class);
				i.putExtra("position", String.valueOf(0));
				i.putExtra("msgId", String.valueOf(item.getQ_msg_id()));
				i.putExtra("unitBean", dbByQid(Integer.parseInt(quanId)));
				ClasszoneMeRelatedActivity.this.startActivity(i);
			}
		});
	}

	private void initValue() {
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
		switch (v.getId()) {
		case R.id.cz_related_back_btn:
			finish();
			break;

		default:
			break;
		}
	}

	private void doClasszoneMeRelatedRefresh() {
		YBT_ClasszoneMeRelatedRequest request = new YBT_ClasszoneMeRelatedRequest(
				REQUEST_ME_RELATED_LIST_REFRESH);
		request.setQuanId(quanId);
		// Direction 1 with no feed id requests the first page.
		request.setDirection(1);
		SendRequets(request, "post", false);
	}

	private void doClasszoneMeRelatedLoadmore() {
		YBT_ClasszoneMeRelatedRequest request = new YBT_ClasszoneMeRelatedRequest(
				REQUEST_ME_RELATED_LIST_LOADMORE);
		request.setQuanId(quanId);
		request.setDirection(-1);
		// Pages from the last loaded entry. If the last item's feed id is 57, the request asks for
		// entries from 57 with direction -1; an empty or null list sends feed id 0.
		request.setFeedId(list == null || list.size() <= 0 ? 0 : list.get(list.size()-1).getQ_msg_feed_id());
		SendRequets(request, "post", false);
	}

	private void doClasszoneMeRelatedDelete(int type) {

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		switch (result.getCallid()) {
		case REQUEST_ME_RELATED_LIST_REFRESH:
			YBT_ClasszoneMeRelatedResponse refreshRes = (YBT_ClasszoneMeRelatedResponse) result;
			if (1 == refreshRes.datas.resultCode) {
				// A page of fewer than 10 entries is taken as the end, so pull-to-load is turned
				// off. A page of 10 or more turns it back on.
				if (refreshRes.datas.data.size() < 10) {
					lv.setPullLoadEnable(false);
				} else {
					lv.setPullLoadEnable(true);
				}
				// A refresh replaces the contents, while load-more below appends them.
				list.clear();
				list.addAll(refreshRes.datas.data);
				// The adapter is created on the first successful reply and shares the list, so
				// later replies only need notifyDataSetChanged.
				if (adapter == null) {
					adapter = new ClasszoneMeRelatedAdapter(this, list);
					lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case REQUEST_ME_RELATED_LIST_LOADMORE:
			YBT_ClasszoneMeRelatedResponse loadMoreRes = (YBT_ClasszoneMeRelatedResponse) result;
			if (1 == loadMoreRes.datas.resultCode) {
				if (loadMoreRes.datas.data.size() < 10) {
					lv.setPullLoadEnable(false);
				} else {
					lv.setPullLoadEnable(true);
				}
				list.addAll(loadMoreRes.datas.data);
				if (adapter == null) {
					adapter = new ClasszoneMeRelatedAdapter(this, list);
					lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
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
		mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs after each request whether it succeeded or not: it stops both pull indicators and shows
	 * the empty layout whenever the list holds nothing.
	 */
	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		lv.stopRefresh();
		lv.stopLoadMore();
		if (list != null && list.size() > 0) {
			nullLayout.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
		} else {
			nullLayout.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
		mProgressBar.setVisibility(View.GONE);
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
	 * Options are matched by their label text, and either choice closes the dialog.
	 */
	private void showDeleteDialog(long position) {
		String[] array = new String[] { "删除", "取消" };
		final NewListDialog dialog = new NewListDialog(this, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setListArray(array);
		dialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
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
	 * Reads the unit record stored locally for the given quanId.
	 */
	private YBT_UnitListResponse.UnitList_Unit dbByQid(int qid) {
		return ClasszoneDbUtil.getClasszoneUnitListFromDbByQid(qid);
	}

}
