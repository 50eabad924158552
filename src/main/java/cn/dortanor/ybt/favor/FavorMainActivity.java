/*
 * Shows the user's saved favorites as a paged list that grows when pulled up from the end, and
 * deletes a favorite by its favourite id. Each page is fetched with a list request carrying the
 * next page number and a page size of 10. The success callback appends the returned items to
 * favorList and posts message 1 to mHandler, which picks the pull mode, switches to an empty
 * background when nothing is held, and creates or refreshes the one adapter over that list. A
 * successful delete clears the list, resets the page counter to 1 and reloads from the first page.
 * The request callbacks share favorList, nextpage and isLoadMore, and the empty layout depends on
 * whether anything has loaded yet.
 */
package cn.dortanor.ybt.favor;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.activity.chat.VoiceUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class FavorMainActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{

    private RelativeLayout back_area;
    private TextView tv_title;
    /**
     * Call ids let the shared result callbacks tell a list fetch from a delete.
     */
    private final int REQUEST_GETFAVORLIST = 1;
    private final int REQUEST_DELFAVORLIST = 2;
    /**
     * Holds the latest list result so mHandler can read the page that was just received.
     */
    YBT_GetFavorListResult datas;
    /**
     * Kept as a string for the request and parsed back to an int in mHandler to detect a full
     * page.
     */
    private String pageSize = "10";
    /**
     * Page number sent with the next list request; it starts at 1 and advances only after a
     * response whose resultCode is "1".
     */
    private int nextpage = 1;
    /**
     * This list object is handed to the adapter and then changed in place, with
     * notifyDataSetChanged called after the changes.
     */
    private List<FavorItemBean> favorList = new ArrayList<FavorItemBean>();
    private FavorListAdapter adapter;
    private ListView favor_list;
    PullToRefreshListView mRefreshListView;
    /**
     * Blocks a second pull-up request while one is in flight; onStopResult and onFailResult clear
     * it for list calls.
     */
    private boolean isLoadMore = false;// 点击加载更多
    private LinearLayout ll_background;
    ProgressBar mProgressBar;
    EmptyLayout emptyLayout;
    protected BaseApplication mApplication;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_favor);
    }

    @Override
    public void bindController() {
        if (getApplication() instanceof BaseApplication) {
            mApplication = (BaseApplication) getApplication();
        }
        back_area= (RelativeLayout) findViewById(R.id.back_area);
        tv_title= (TextView) findViewById(R.id.tv_title);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.favor_list);
        favor_list = mRefreshListView
                .getRefreshableView();
        // Pulling starts disabled and is switched on only after a full page arrives.
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRefreshListView.setOnRefreshListener(this);
        ll_background = (LinearLayout) findViewById(R.id.ll_background);
        mProgressBar = (ProgressBar) findViewById(R.id.title_progressbar);
        emptyLayout = (EmptyLayout) findViewById(R.id.favor_empty_layout);
        emptyLayout.bindView(favor_list);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry always asks for page "1" as a literal and leaves nextpage unchanged.
                YBT_GetFavorListRequest request = new YBT_GetFavorListRequest(
                        REQUEST_GETFAVORLIST, "1", pageSize);
                SendRequets(request, "post", false);
            }
        });
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(oncl);
    }

    @Override
    public void initDatas() {
        tv_title.setText("我的收藏");
        // nextpage is still 1 here, so the first screen loads page "1".
        YBT_GetFavorListRequest request = new YBT_GetFavorListRequest(
                REQUEST_GETFAVORLIST, String.valueOf(nextpage), pageSize);
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {

    }

    private View.OnClickListener oncl=new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.equals(back_area)){
                finish();
            }
        }
    };

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        // The empty layout gets HIDE_LAYOUT only while nothing is loaded, so a later load keeps the
        // shown items.
        if (this.favorList == null || this.favorList.size() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        DismissLoadDialog();
        // Only list calls reset the load-more guard and end the pull-to-refresh animation.
        if (callid == REQUEST_GETFAVORLIST) {
            isLoadMore = false;
            mRefreshListView.onRefreshComplete();
        }
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        DismissLoadDialog();
        if (result.getCallid() == REQUEST_GETFAVORLIST) {
            if (this.favorList == null || this.favorList.size() <= 0) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
            datas = (YBT_GetFavorListResult) result;
            if ("1".equals(datas.messageresult.resultCode)) {
                // nextpage advances even when data is null or empty; for example, page 1 returning
                // 10 items leaves nextpage at 2.
                nextpage++;
                if (datas.messageresult.data != null) {
                    for (int i = 0; i < datas.messageresult.data.size(); i++) {
                        this.favorList.add(datas.messageresult.data.get(i));
                    }
                }
                // View updates for the new page run in mHandler message 1. A resultCode other than
                // "1" appends nothing and keeps nextpage, so the next request asks for the same
                // page again.
                mHandler.sendEmptyMessage(1);
            }
        } else if (result.getCallid() == REQUEST_DELFAVORLIST) {
            YBT__DelFavorResult item = (YBT__DelFavorResult) result;
            if ("1".equals(item.messageresult.resultCode)) {
                // After a delete the list is rebuilt from page 1 instead of being patched. The
                // adapter is notified first so the cleared list is shown while the reload runs.
                nextpage = 1;
                this.favorList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                YBT_GetFavorListRequest request = new YBT_GetFavorListRequest(
                        REQUEST_GETFAVORLIST, String.valueOf(nextpage), pageSize);
                SendRequets(request, "post", false);
            } else {
                // A rejected delete shows the server's resultMsg.
                alertCommonText(item.messageresult.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        DismissLoadDialog();
        // With nothing loaded the failure shows in the empty layout as NETWORK_ERROR. Otherwise the
        // loaded items stay and only a toast appears.
        if (result.getCallid() == REQUEST_GETFAVORLIST) {
            // Clearing the guard lets the user pull again after a failed page.
            isLoadMore = false;
            if (this.favorList == null || this.favorList.size() <= 0) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            } else {
                alertFailText("获取失败");
            }
        } else if (result.getCallid() == REQUEST_DELFAVORLIST) {
            alertFailText("删除失败");
        }
    }

    /**
     * Message 1 follows each successful page, and message 2 switches to the empty-favorites
     * background.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("deprecation")
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A full page suggests more may follow. For example, 10 items set
                    // PULL_FROM_END, while 7 items or null data set DISABLED.
                    if (datas.messageresult.data != null
                            && datas.messageresult.data.size() >= Integer
                            .parseInt(pageSize)) {
                        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    // When nothing is held after the load, message 2 hides the list and shows the
                    // favr_is_null background.
                    if (favorList.size() <= 0) {
                        mHandler.sendEmptyMessage(2);
                    }
                    // The adapter is created once over favorList, and later pages only notify it.
                    if (adapter == null) {
                        adapter = new FavorListAdapter(
                                FavorMainActivity.this.mApplication,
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

                default:
                    break;
            }
        };
    };

    /**
     * Sends the delete request; the outcome arrives in the REQUEST_DELFAVORLIST branches of
     * onSuccessResult and onFailResult.
     */
    public void delFavor(String favouriteId) {
        YBT_DelFavorRequest request = new YBT_DelFavorRequest(REQUEST_DELFAVORLIST,
                favouriteId);
        SendRequets(request, "post", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player from VoiceUtil, which VoiceFavorItem also uses for playback, so audio
        // does not go on after the screen closes.
        if (VoiceUtil.getMMediaPlayer().isPlaying()) {
            VoiceUtil.getMMediaPlayer().stop();
        }
    }

    /**
     * The mode is only ever DISABLED or PULL_FROM_END, so a pull-down refresh is not offered.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The guard turns repeated pull-up events into a single request for nextpage.
        if (isLoadMore == false) {
            isLoadMore = true;
            YBT_GetFavorListRequest request = new YBT_GetFavorListRequest(
                    REQUEST_GETFAVORLIST, String.valueOf(nextpage), pageSize);
            SendRequets(request, "post", false);
        }
    }

}
