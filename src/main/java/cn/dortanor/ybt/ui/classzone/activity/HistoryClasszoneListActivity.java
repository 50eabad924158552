/*
 * Lists the user's historical class units and opens the message screen for the one that is tapped.
 * initDatas sets up an empty list and adapter and sends a single request. A result code of 1
 * replaces the list contents with clones of the returned units and installs a new adapter. After
 * each request, onStopResult shows either the list or the empty image. Tapping a row passes that
 * unit as the "bean" extra to HistoryClasszoneActivity.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.adapter.HistoryClasszoneListAdapter;
import cn.dortanor.ybt.ui.classzone.network.YBT_HistoryUnitListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_HistoryUnitListResponse;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.classzone.HistoryClasszoneActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryClasszoneListActivity extends BaseActivity {



	HistoryClasszoneListActivity activity = this;
	private ImageView nullIv;
	private RelativeLayout back_area;
	private ListView zonelist;
	private LinearLayout listLayout;
	private HistoryClasszoneListAdapter adapter;
	
	/**
	 * Call id for the unit-list request, checked in the fail and success callbacks.
	 */
	private int CALLID_LIST = 1;
	/**
	 * Created in initDatas when null and filled only by initClassListValue.
	 */
	private List<YBT_HistoryUnitListResponse.HistoryUnitList_Unit> unitList;
	private TitleBarView titleView;
	ProgressBar mProgressBar ;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_historyclasszone_list_activity);
		

	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		back_area = (RelativeLayout) findViewById(R.id.back_area);

		zonelist = (ListView) findViewById(R.id.zonelist);
		nullIv = (ImageView) findViewById(R.id.zonelist_layout_null_iv);

		listLayout = (LinearLayout) findViewById(R.id.zonelist_layout);
		mProgressBar = (ProgressBar) findViewById(R.id.title_progressbar);

	}

	@Override
	public void setListener() {
		
		zonelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Ignores taps while no units are loaded; the unit is read back from the list view
				// at the tapped position.
				if(unitList.size() > 0){
					YBT_HistoryUnitListResponse.HistoryUnitList_Unit bean = (YBT_HistoryUnitListResponse.HistoryUnitList_Unit) ((ListView)parent).getItemAtPosition(position);
					Intent intent = new Intent(activity, HistoryClasszoneActivity.class);
					intent.putExtra("bean", bean);
					startActivity(intent);
				}
			}
		});
		
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setDatas() {


	}

	@Override
	public void initDatas() {
		
		if(unitList == null){
			unitList = new ArrayList<YBT_HistoryUnitListResponse.HistoryUnitList_Unit>();
		}
		
		adapter = new HistoryClasszoneListAdapter(unitList, this);
		zonelist.setAdapter(adapter);
		
		// The list is requested only once, when the screen starts; there is no refresh.
		SendRequets(new YBT_HistoryUnitListRequest(CALLID_LIST), "post", false);
		
		
	}

	@Override
	public void onFailResult(HttpResultBase hrb) {
		if(hrb.getCallid() == CALLID_LIST){
			alertCommonText("历史班级列表加载失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object info) {
		if(callid == CALLID_LIST){
			showLoadDialog("历史班级列表加载中");
		}
		
		mProgressBar.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onStopResult(int callid, Object info) {
		DismissLoadDialog();
		// The choice between the empty image and the list is made after every request, so a failed
		// first load shows the empty image.
		if(unitList!=null&&unitList.size()>0){
			nullIv.setVisibility(View.GONE);
			zonelist.setVisibility(View.VISIBLE);
		}else{
			nullIv.setVisibility(View.VISIBLE);
			zonelist.setVisibility(View.GONE);
		}
		
		mProgressBar.setVisibility(View.GONE);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if( result.getCallid() == CALLID_LIST){
			initClassListValue((YBT_HistoryUnitListResponse)result);
		}
	}

	

	private void initClassListValue(YBT_HistoryUnitListResponse result) {
		// Only result code 1 updates the list; other codes leave it as it is and show nothing.
		if(result.datas.resultCode == 1){
			
			this.unitList.clear();
			for (YBT_HistoryUnitListResponse.HistoryUnitList_Unit sizeunit : result.datas.data) {
				// Each unit is cloned before it is added to the list.
				this.unitList.add(sizeunit.clone());
			}
			
			// A new adapter is installed on each success instead of notifying the existing one.
			adapter = new HistoryClasszoneListAdapter(unitList, this);
			zonelist.setAdapter(adapter);
		}
		
	}

	
}
