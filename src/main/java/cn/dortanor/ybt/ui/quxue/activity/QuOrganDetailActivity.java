package cn.dortanor.ybt.ui.quxue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.quxue.adapter.QuEvaluateListAdapter;
import cn.dortanor.ybt.ui.quxue.bean.Evaluates;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuGetOrganEvaluateRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuGetOrganEvaluatelResponse;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuOrganDetailRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuOrganDetailResponse;
import cn.dortanor.ybt.util.share.QuXueShare;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Agency detail screen: the first evaluations come inside the detail response, and later ones are
 * paged by loadmore using the last evaluateId.
 */
public class QuOrganDetailActivity extends BaseActivity implements View.OnClickListener,
		QuEvaluateListAdapter.ILoadMore {
	private TextView quxue_detail_title_tv;
	private TextView quxue_detail_score_tv;
	private TextView quxue_detail_address_tv;
	private TextView quxue_detail_phone;
	private TextView quxue_detail_desc_tv;
	private LoadImageView quxue_detail_head_iv;
	private RelativeLayout rl_agency_activitylist;
	private String agencyId;
  private   TitleBarView titleView;

	/**
	 * Also used as Handler msg.what; handleMessage matches the literals 1 and 2, so these two
	 * values must not change.
	 */
	private static int OrganDetaiCallid = 1;
	private static int OrganGetEvaluate = 2;
	private ListViewPlus lv_evaluate;
	List<Evaluates> list = new ArrayList<Evaluates>();
	private QuEvaluateListAdapter adapter;
	YBT_QuOrganDetailResponse.YBT_QuOrganDetailResponse_struct datas;
	private ImageView qu_evaluate_nothing;

	/**
	 * Blocks a second evaluate request while one is pending; onStopResult clears it for
	 * OrganGetEvaluate.
	 */
	private boolean isLoadMore = false;
	private String agencyName;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_quxue_organ_detail);
	}

	@Override
	public void bindController() {
		titleView=(TitleBarView)findViewById(R.id.title_view);
		quxue_detail_title_tv = (TextView) findViewById(R.id.quxue_detail_title_tv);
		quxue_detail_score_tv = (TextView) findViewById(R.id.quxue_detail_score_tv);
		quxue_detail_address_tv = (TextView) findViewById(R.id.quxue_detail_address_tv);
		quxue_detail_phone = (TextView) findViewById(R.id.quxue_detail_phone);
		quxue_detail_desc_tv = (TextView) findViewById(R.id.quxue_detail_desc_tv);
		lv_evaluate = (ListViewPlus) findViewById(R.id.lv_evaluate);
		lv_evaluate.setFocusable(false);
		rl_agency_activitylist = (RelativeLayout) findViewById(R.id.rl_agency_activitylist);
		qu_evaluate_nothing = (ImageView) findViewById(R.id.qu_evaluate_nothing);
		quxue_detail_head_iv = (LoadImageView) findViewById(R.id.quxue_detail_head_iv);
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		rl_agency_activitylist.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleView.setRightClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// datas is set only by a detail response with resultCode 1, so sharing does
				// nothing before that.
				if (datas!=null && datas.dataInfo!=null) {
					ShareDialog dialog = new ShareDialog();
					dialog.setData(new QuXueShare().organShare(activity, datas.dataInfo.agencyId, datas.dataInfo.description, datas.dataInfo.agencyName, datas.dataInfo.coverImg));
					dialog.show(getSupportFragmentManager(), "share_dialog");
				}
			}
		});
	}
	
	

	@Override
	public void initDatas() {
		agencyId = this.getIntent().getStringExtra("agencyId");
		// Without an agencyId nothing is requested, the list stays empty, and loadmore never
		// sends.
		if(agencyId != null){
		  SendRequets(new YBT_QuOrganDetailRequest(OrganDetaiCallid, agencyId), "post", false);
		}
		
		adapter = new QuEvaluateListAdapter(list, this, true);
		adapter.isFootView(false);
		lv_evaluate.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_agency_activitylist:
			// agencyName is set only in initDetail, so this click is ignored until the detail has
			// loaded.
			if(agencyName!=null){
				Intent programIntent = new Intent(QuOrganDetailActivity.this, QuAgencyProgramListActivity.class);
				programIntent.putExtra("agencyId", agencyId);
				programIntent.putExtra("agencyName", agencyName);
				startActivity(programIntent);
			}
			
			break;
		}

	}

	@Override
	public void onSuccessResult(HttpResultBase httpResult) {
		super.onSuccessResult(httpResult);
		if (httpResult.getCallid() == OrganDetaiCallid) {
			YBT_QuOrganDetailResponse response = (YBT_QuOrganDetailResponse) httpResult;
			// Any resultCode other than 1 is dropped without updating the screen.
			if (response.datas.resultCode == 1) {
				datas = response.datas;
				// Views are updated from mHandler, and the struct travels in the Bundle, so it
				// must stay Serializable.
				Bundle bundle = new Bundle();
				bundle.putSerializable("datas", response.datas);
				Message msg = new Message();
				msg.what = OrganDetaiCallid;
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
		}else if(httpResult.getCallid() == OrganGetEvaluate){
			YBT_QuGetOrganEvaluatelResponse response = (YBT_QuGetOrganEvaluatelResponse) httpResult;
			if (response.datas.resultCode == 1) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("datas", response.datas);
				Message msg = new Message();
				msg.what = OrganGetEvaluate;
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase httpResult) {
		super.onFailResult(httpResult);
	}

	@Override
	public void onStartResult(int callid, Object code) {
		super.onStartResult(callid, code);
	}

	@Override
	public void onStopResult(int callid, Object code) {
		super.onStopResult(callid, code);
		if(callid == OrganGetEvaluate){
			isLoadMore = false;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				YBT_QuOrganDetailResponse.YBT_QuOrganDetailResponse_struct responce = (YBT_QuOrganDetailResponse.YBT_QuOrganDetailResponse_struct) msg
						.getData().getSerializable("datas");
				initDetail(responce);
				break;
			case 2:
				YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct res = (YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct) msg.getData().getSerializable("datas");
				dealEvaluateList(res);
			}
		};
	};

	private void initDetail(YBT_QuOrganDetailResponse.YBT_QuOrganDetailResponse_struct response) {
		titleView.setTitleText(response.dataInfo.agencyName);
		quxue_detail_title_tv.setText(response.dataInfo.agencyName);
		agencyName = response.dataInfo.agencyName;
		quxue_detail_score_tv.setText(response.dataInfo.score+"分");
		quxue_detail_address_tv.setText(response.dataInfo.address);
		quxue_detail_phone.setText(response.dataInfo.mobile);
		quxue_detail_desc_tv.setText(response.dataInfo.description);
		if (response.dataInfo.coverImg != null) {
			quxue_detail_head_iv.setImageUrl(response.dataInfo.coverImg);
		}
		// A non-empty first batch shows the footer and hides the placeholder; an empty one does
		// the reverse.
		list.addAll(response.evaluates);
		if (response.evaluates.size() > 0) {
			adapter.isFootView(true);
			qu_evaluate_nothing.setVisibility(View.GONE);
		} else {
			adapter.isFootView(false);
			qu_evaluate_nothing.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}
	
	private void dealEvaluateList(YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct response){
		// The footer stays only while the server reports more than one page.
		if(response.totalPage <= 1){
			adapter.isFootView(false);
		}else{
			adapter.isFootView(true);
		}
		// An empty batch adds nothing, but the footer still follows totalPage.
		if(response.resultList.size() > 0){
			list.addAll(response.resultList);
		}
		adapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unused")
	public int Dp2Px(float dp) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive values to the nearest pixel, e.g. 10dp at density 1.5 gives
		// 15.5 and then 15.
		return (int) (dp * scale + 0.5f);
	}

	@Override
	public void loadmore() {
		// With no evaluations there is no last evaluateId to page from, so no request is sent.
		if(list.size() > 0){
			if(isLoadMore){
				return;
			}
			isLoadMore = true;
			// The last loaded evaluateId is the cursor for the next batch.
			String	evaluateId = list.get(list.size()-1).evaluateId;
			SendRequets(new YBT_QuGetOrganEvaluateRequest(OrganGetEvaluate, agencyId, evaluateId, null), "post", false);
		}
		
	}

}
