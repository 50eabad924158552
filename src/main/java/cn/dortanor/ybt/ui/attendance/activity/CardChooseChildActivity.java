/*
 * Lets the user pick one of the account's students to bind a card to. It fetches the student list
 * and shows it in a RecyclerView through TCChooseChildListAdapter, which receives the org id and
 * this screen's handler. When the handler gets message 1, the message's data bundle is returned
 * under "bundle" with result code 200 and the screen closes; BindChildActivity checks for exactly
 * this. EmptyLayout covers the list on a network failure or an empty result, and flage records
 * which case happened so that a tap retries or opens MyChildrenActivity.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.adapter.TCChooseChildListAdapter;
import cn.dortanor.ybt.ui.attendance.bean.STU;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyLeaveStuListRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyMyStuLisResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定考勤卡---选择孩子
 *
 */
public class CardChooseChildActivity extends BaseActivity {
	private RecyclerView chooseChild;
	private EmptyLayout emptyLayout;
	private ProgressBar progressBar;
	private TitleBarView titleView;
	/**
	 * True means a tap on the empty layout retries the request. It turns false only when the
	 * server returns an empty list and is set back to true on any failure.
	 */
	private boolean flage = true;
	private List<STU> list = new ArrayList<STU>();
	TCChooseChildListAdapter adapter;
	/**
	 * Only one request type exists here, so every reply is matched against this id.
	 */
	private final int CALLID = 0;
	String account_id = null;
	@SuppressLint("HandlerLeak")
	private Handler handler =  new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){ //选中孩子后返回结果
				// Refreshes the list before the result bundle is sent back, then finish() closes
				// the screen.
				adapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("bundle", msg.getData());
				// 200 is the result code that BindChildActivity's onActivityResult accepts
				// alongside request code 100.
				setResult(200, intent);
				finish();
			}
		}
	};
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_time_card_choose_child);
		// This check only warns the user; initDatas still sends the request afterwards.
		if (!NetworkProber.isNetworkAvailable(this)) {//网络是否可用
			alertCommonText(this.getResources().getString(
					R.string.network_text));
		}
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		progressBar = (ProgressBar) findViewById(R.id.title_progressbar);
		chooseChild = (RecyclerView) findViewById(R.id.card_choose_child_rv);
		emptyLayout = (EmptyLayout) findViewById(R.id.card_choose_child_emptylayout);
	}

	@Override
	public void setListener() {
		emptyLayout.bindView(chooseChild);//捆绑RecyclerView
		emptyLayout.setNoDataIv(R.drawable.card_child_no_class);
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flage) {
					//重新请求网络
					requestChooseStuList();
				} else {
					//跳转到我的孩子页面
					Jump(MyChildrenActivity.class);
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
		String org_id = getIntent().getStringExtra("org_id");//所属机构id，传给适配器
		// The adapter shares the same list instance, so later clear/addAll calls followed by
		// notifyDataSetChanged are enough to refresh it.
		adapter = new TCChooseChildListAdapter(CardChooseChildActivity.this, list,handler,org_id);
		chooseChild.setLayoutManager(new LinearLayoutManager(this));//设置线性布局
		chooseChild.setAdapter(adapter);//设置适配器
		// Defaults to "0" when no account id is stored. The id is kept in a field so retries from
		// the empty layout reuse it.
		account_id = SharePrefUtil.getString(getApplicationContext(), UserMethod.Key_accountId, "0");
		requestChooseStuList();
	}
	
	private void requestChooseStuList() {
		YBT_GeyLeaveStuListRequest request = new YBT_GeyLeaveStuListRequest(CALLID, account_id);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onStartResult(int callId, Object object) {
		super.onStartResult(callId, object);
		progressBar.setVisibility(View.VISIBLE);
		// Hides any earlier error or empty view while a new request is loading.
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
	}
	
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		progressBar.setVisibility(View.GONE);
		switch (result.getCallid()) {
		case CALLID:
			YBT_GeyMyStuLisResult object =  (YBT_GeyMyStuLisResult)result;
			if (object.datas.resultCode == 1 ) {
				if(object.datas.data.size()>0)
				{
					emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					list.clear();
					list.addAll(object.datas.data);
					adapter.notifyDataSetChanged();
				}else{
					// After this, tapping the empty layout opens MyChildrenActivity instead of
					// retrying.
					emptyLayout.setErrorType(EmptyLayout.NODATA);
					flage = false;
				}
			} else {
				// A resultCode other than 1 only shows the message, and the empty layout stays
				// hidden from onStartResult.
				alertFailText(object.datas.resultMsg);
			}
			break;
		}
		
	}
	
	@Override
	public void onFailResult(HttpResultBase failData) {
		super.onFailResult(failData);
		// Shows the network error view and re-arms flage so that a tap calls requestChooseStuList
		// again.
		emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		flage = true;
		progressBar.setVisibility(View.GONE);
	}

}
