/*
 * Shows the user's history units as a list and opens a detail screen for the one tapped. The
 * BaseActivity hooks in this class bind the views and the back and item listeners. initDatas then
 * binds an empty list and sends a single request with call id 1. On success, the parsed units are
 * copied into unitList and a new adapter is bound. onStopResult then picks between the empty-state
 * image and the list, based on how many units unitList holds.
 */
package cn.dortanor.ybt.czda;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.czda.YBT_HistoryUnitListResponse.HistoryUnitList_Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长足迹列表界面
 */

public class HistoryClasszoneListActivity extends BaseActivity {
	/**
	 * Outer-class reference used as the Intent context inside the anonymous item listener, where
	 * plain this would be the listener.
	 */
	HistoryClasszoneListActivity activity = this;
	/**
	 * The result callbacks switch on the literal 1 rather than this field, so changing this value
	 * alone stops the list response being handled.
	 */
	private int CALLID_LIST = 1;
	private TextView tv_title;
	private RelativeLayout back_area;
	private ImageView nullIv;

	private ListView zonelist;
	/**
	 * Backing list shared with the adapter: created once in initDatas, then cleared and refilled
	 * in place by initClassListValue.
	 */
	private List<HistoryUnitList_Unit> unitList;
	private HistoryClasszoneListAdapter adapter;
	private LinearLayout listLayout;
     ProgressBar mProgressBar;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_historyclasszone_list_activity);
	}

	@Override
	public void bindController() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		zonelist = (ListView) findViewById(R.id.zonelist);
		nullIv = (ImageView) findViewById(R.id.zonelist_layout_null_iv);
		listLayout = (LinearLayout) findViewById(R.id.zonelist_layout);
		mProgressBar = (ProgressBar) findViewById(R.id.title_progressbar);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		zonelist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items are only opened while the list holds units; the unit is read back from the
				// ListView's adapter at the tapped position and passed whole as the Serializable
				// extra "bean".
				if(unitList.size()>0){
					ListView lv = (ListView) parent;
					HistoryUnitList_Unit bean = (HistoryUnitList_Unit) lv.getItemAtPosition(position);
					Intent intent = new Intent(activity,HistoryClasszoneActivity.class);
					intent.putExtra("bean", bean);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void initDatas() {
		tv_title.setText("成长足迹");

		// Keeps an existing list if initDatas runs again, so units already loaded are not dropped.
		if(unitList==null){
			unitList = new ArrayList<HistoryUnitList_Unit>();
		}
		// Binding before the request lets the list show empty until a response arrives.
		adapter = new HistoryClasszoneListAdapter(unitList, this);
		zonelist.setAdapter(adapter);
		
		YBT_HistoryUnitListRequest request = new YBT_HistoryUnitListRequest(CALLID_LIST);
		SendRequets(request, "post", false);
		
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onFailResult(HttpResultBase result) {
		switch (result.getCallid()) {
		case 1:
			
			alertCommonText("历史班级列表加载失败");
			break;
		}
	}
	
	@Override
	public void onStartResult(int callid, Object tag) {
		switch (callid) {
		case 1:
			showLoadDialog("历史班级列表加载中");
			break;
		}
		// The progress bar is shown for every call id, not only the list call.
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
		
		// For example, a reply with zero units (or a failed call on the first load) leaves
		// unitList empty, so the image is shown and the list hidden.
		if (unitList != null && unitList.size() > 0) {
			nullIv.setVisibility(View.GONE);
			zonelist.setVisibility(View.VISIBLE);
		} else {
			nullIv.setVisibility(View.VISIBLE);
			zonelist.setVisibility(View.GONE);
		}
		
		mProgressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		switch (result.getCallid()) {
		case 1:
			YBT_HistoryUnitListResponse response = (YBT_HistoryUnitListResponse) result;
			initClassListValue(response);
			
			break;
		}
		
	}

	private void initClassListValue(YBT_HistoryUnitListResponse response) {
	// Only resultCode 1 replaces the list; a parse failure gives -1, so the units already shown
	// are kept. Each unit is cloned so the list holds its own copies.
	if(response.datas.resultCode==1){
		unitList.clear();
		for(HistoryUnitList_Unit bean:response.datas.data){
			unitList.add(bean.clone());
		}
		// A fresh adapter is bound instead of notifying the old one, which makes the list redraw
		// from the refilled unitList.
		adapter = new HistoryClasszoneListAdapter(unitList, this);
		zonelist.setAdapter(adapter);
	}
	}
	private OnClickListener oncl = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only back_area is handled; clicks from any other view do nothing.
			if (v.equals(back_area)) {
				finish();
			} 
		}
	};
	
}
