/*
 * Shows the user's saved favourites as a paged list. Pages of ten are fetched with POST requests
 * and appended to one shared list that backs the adapter. Each successful fetch advances nextpage
 * and posts message 1 to mHandler. The handler then decides whether pull-up loading stays on,
 * builds or refreshes the adapter, and shows an empty background when the list has no items. A
 * successful delFavor resets paging to page 1, clears the list and fetches again, while isLoadMore
 * keeps pull-up from sending a second page request before the first one finishes.
 */
package cn.dortanor.ybt.ui.user.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.ui.chat.utils.VoiceUtil;
import cn.dortanor.ybt.ui.user.adapter.FavorItemBean;
import cn.dortanor.ybt.ui.user.adapter.FavorListAdapter;
import cn.dortanor.ybt.ui.user.network.YBT_DelFavorRequest;
import cn.dortanor.ybt.ui.user.network.YBT_GetFavorListRequest;
import cn.dortanor.ybt.ui.user.network.YBT_GetFavorListResult;
import cn.dortanor.ybt.ui.user.network.YBT__DelFavorResult;
import cn.dortanor.ybt.view.TitleBarView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：我的收藏
 */

public class FavorMainActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private TitleBarView titleView;
	private ListView favor_list;
	
	private LinearLayout ll_background;
	/**
	 * Call ids are sent with each request and read back from each result to tell fetch responses
	 * from delete responses.
	 */
	private final int REQUEST_GETFAVORLIST = 1;
	private final int REQUEST_DELFAVORLIST = 2;
	private FavorListAdapter adapter;
	PullToRefreshListView mRefreshListView;
	protected BaseApplication mApplication;
	EmptyLayout emptyLayout;

	/**
	 * Every fetch uses this as its page size, but the handler's full-page check compares against
	 * the literal 10, so the two must change together.
	 */
	private String pageSize = "10";
	/**
	 * Page number for the next fetch: it starts at 1, goes up only after a successful fetch, and
	 * returns to 1 after a successful delete.
	 */
	private int nextpage = 1;
	/**
	 * The adapter is built on this same list, so the list view updates by adding to or clearing
	 * this list and then calling notifyDataSetChanged.
	 */
	private List<FavorItemBean> favorList = new ArrayList<FavorItemBean>();
	/**
	 * Keeps the latest fetch result so the handler can read that page's size after onSuccessResult
	 * posts message 1.
	 */
	YBT_GetFavorListResult datas;
	private boolean isLoadMore = false;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_favor);
	}

	@Override
	public void bindController() {
		if (getApplication() instanceof BaseApplication) {
			mApplication = (BaseApplication) getApplication();
		}
		titleView = (TitleBarView) findViewById(R.id.title_view);
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.favor_list);
		favor_list = mRefreshListView.getRefreshableView();
		// Pull-up loading stays off until a full page has arrived.
		mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mRefreshListView.setOnRefreshListener(this);
		ll_background = (LinearLayout) findViewById(R.id.ll_background);
		emptyLayout = (EmptyLayout) findViewById(R.id.favor_empty_layout);
		emptyLayout.bindView(favor_list);
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YBT_GetFavorListRequest mRequest = new YBT_GetFavorListRequest(
						REQUEST_GETFAVORLIST, "1", pageSize);
				SendRequets(mRequest,
						"post",
						false);
			}
		});
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		YBT_GetFavorListRequest mRequest = new YBT_GetFavorListRequest(
				REQUEST_GETFAVORLIST, String.valueOf(nextpage), pageSize);
		SendRequets(mRequest, "post", false);
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onStartResult(int callid, Object o) {
		super.onStartResult(callid, o);
		// While a request runs against an empty list, the empty layout is hidden so it does not
		// show over the loading state.
		if (favorList == null || favorList.size() <= 0) {
			emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		}
		titleView.setProgressBarVisiaility(View.VISIBLE);
	}

	@Override
	public void onStopResult(int callid, Object o) {
		super.onStopResult(callid, o);
		DismissLoadDialog();
		if (callid == REQUEST_GETFAVORLIST) {
			// Clearing the flag here and in onFailResult lets the next pull-up send a request.
			isLoadMore = false;
			mRefreshListView.onRefreshComplete();
		}
		titleView.setProgressBarVisiaility(View.GONE);
	}

	@Override
	public void onSuccessResult(HttpResultBase baseresult) {
		super.onSuccessResult(baseresult);
		DismissLoadDialog();
		if (baseresult.getCallid() == REQUEST_GETFAVORLIST) {
			if(favorList == null || favorList.size() <= 0){
				emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			}
			datas = (YBT_GetFavorListResult) baseresult;
			// "1" is the success code; any other code leaves nextpage and the list unchanged and
			// posts nothing.
			if ("1".equals(datas.messageresult.resultCode)) {
				nextpage++;
				if (datas.messageresult.data != null) {
					for(int i = 0;i<datas.messageresult.data.size();i++){
						favorList.add(datas.messageresult.data.get(i));
					}
				}
				mHandler.sendEmptyMessage(1);
			}
		}else if(baseresult.getCallid() == REQUEST_DELFAVORLIST){
			YBT__DelFavorResult d = (YBT__DelFavorResult)baseresult;
			if("1".equals(d.messageresult.resultCode)){
				// Paging restarts after a delete, and the list is cleared and the adapter notified
				// before page 1 is requested again, so removed items are not shown while the new
				// page loads.
				nextpage = 1;
				favorList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				SendRequets(new YBT_GetFavorListRequest(REQUEST_GETFAVORLIST, String.valueOf(nextpage), pageSize), "post", false);
			}else{
				alertCommonText(d.messageresult.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase baseresult) {
		super.onFailResult(baseresult);
		DismissLoadDialog();

		if (baseresult.getCallid() == REQUEST_GETFAVORLIST) {
			isLoadMore = false;
			// If items are already shown, they stay visible with a toast; only an empty list
			// switches to the network error layout.
			if(favorList != null && favorList.size() > 0){
				alertFailText("获取失败");
			}else{
				emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}else if(baseresult.getCallid() == REQUEST_DELFAVORLIST){
			alertFailText("删除失败");
		}
	}
	
	public void delFavor(String favorid){
		YBT_DelFavorRequest msg = new YBT_DelFavorRequest(REQUEST_DELFAVORLIST,favorid);
		SendRequets(msg, "post", false);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				break;
			case 1:
				// 满一页时才允许上拉加载更多
				if (datas.messageresult.data != null) {
					// For example, 10 items returned turns on PULL_FROM_END, while 7 items means
					// this was the last page and pull-up is disabled.
					if(datas.messageresult.data.size() >= 10){
						mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					}else{
						mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				}else{
					mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				
				// Message 2 swaps in the empty background and hides the list, and the adapter is
				// still created below.
				if(favorList.size() <= 0){
					mHandler.sendEmptyMessage(2);
				}
					if (adapter == null) {
						adapter = new FavorListAdapter(mApplication,
								FavorMainActivity.this, favorList);
						favor_list.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}

				break;
			case 2:
				ll_background.setBackgroundResource(R.drawable.favr_is_null);
				favor_list.setVisibility(View.GONE);
				break;
			}
		};
	};

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any voice playback still running through VoiceUtil's shared player when the screen
		// closes.
		if (VoiceUtil.getMMediaPlayer().isPlaying()) {
			VoiceUtil.getMMediaPlayer().stop();
		}
	}
	
	/**
	 * Pull-down is never enabled, because the mode is only ever set to DISABLED or PULL_FROM_END.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Ignores the pull while a page request is still pending, so the same nextpage is not
		// fetched twice.
		if (isLoadMore)
			return;
		isLoadMore = true;
		YBT_GetFavorListRequest mRequest = new YBT_GetFavorListRequest(
				REQUEST_GETFAVORLIST, String.valueOf(nextpage), pageSize);
		SendRequets(mRequest, "post", false);
	}
}
