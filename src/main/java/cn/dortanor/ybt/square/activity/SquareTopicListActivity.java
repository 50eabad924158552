/*
 * Lists square topics ten per page, using pull-down to reload page 1 and pull-up to load the next
 * page. Each request carries one of two call ids. The success callback uses that id to pass the
 * response body to the Handler, which either replaces or appends to topicList and then decides
 * whether pull-up stays enabled. The progress bar follows the start and stop network callbacks. A
 * tapped topic either opens its detail screen or is returned to the caller, depending on the
 * actionType extra.
 */
package cn.dortanor.ybt.square.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.square.adapter.SquareTopicListAdapter;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicListResponse_struct;
import cn.dortanor.ybt.square.network.YBT_SquareTopicListRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicListResponse;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 话题列表
 */

public class SquareTopicListActivity extends BaseActivity implements View.OnClickListener
        , PullToRefreshBase.OnRefreshListener2<ListView>
        , AdapterView.OnItemClickListener {

    /**
     * These ids tag each request, and the same values are reused as Handler message codes, so a
     * callback's call id passes straight through as msg.what.
     */
    private static final int CALLID_TOPICLIST = 0x01;// 话题列表
    private static final int CALLID_TOPICLIST_LOADMORE = 0x02;// 话题列表 加载更多
    private PullToRefreshListView mRefreshListView;
    private ListView programListView;
    SquareTopicListAdapter adapter;
    List<YBT_SquareTopicListResponse_struct.Topic> topicList = new ArrayList<>();
    private RelativeLayout back_area;
    private TextView tv_title;
    private TextView btn_right;
    /**
     * Kept so that in actionType 2 the result can be sent back on the same intent that started
     * this screen.
     */
    private Intent intent;
    //actionType 1打开话题详情 2返回所选话题
    private int actionType = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_topic_list);
    }

    @Override
    public void bindController() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.listview_topic);
        btn_right = (TextView) findViewById(R.id.btn_right);
        // Bound here because onStartResult and onStopResult use it to show and hide the loading
        // indicator for every request.
        progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        programListView = mRefreshListView.getRefreshableView();
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        programListView.setOnItemClickListener(this);
    }

    @Override
    public void initDatas() {
        intent = getIntent();
        // With no extra the value defaults to 1, so tapping a topic opens its detail screen.
        actionType = intent.getIntExtra("actionType", 1);

        tv_title.setText("话题选择");
        btn_right.setVisibility(View.GONE);
        mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(this));
        mRefreshListView.setOnRefreshListener(this);
        // Pull-up starts disabled; the Handler turns it on only after a page arrives with at least
        // ten topics.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new SquareTopicListAdapter(topicList, this);
        programListView.setAdapter(adapter);
        YBT_SquareTopicListRequest request = new YBT_SquareTopicListRequest(CALLID_TOPICLIST);
        request.setPage(1);
        // The first load uses the refresh call id, so the Handler treats it like a pull-down and
        // fills the list from empty.
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v.equals(back_area)) {
            finish();
        }
    }

    ProgressBar progressBar;

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        switch (result.getCallid()) {
            case CALLID_TOPICLIST:
                mRefreshListView.onRefreshComplete();
                YBT_SquareTopicListResponse response = (YBT_SquareTopicListResponse) result;
                mHandler.obtainMessage(CALLID_TOPICLIST, response.datas).sendToTarget();
                break;
            case CALLID_TOPICLIST_LOADMORE:
                mRefreshListView.onRefreshComplete();
                YBT_SquareTopicListResponse response2 = (YBT_SquareTopicListResponse) result;
                mHandler.obtainMessage(CALLID_TOPICLIST_LOADMORE, response2.datas).sendToTarget();
                break;
            default:

                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        switch (result.getCallid()) {
            case CALLID_TOPICLIST:
            case CALLID_TOPICLIST_LOADMORE:
                mRefreshListView.onRefreshComplete();
                break;
        }
    }

    /**
     * Both cases set the pull mode from the page size: ten or more rows enable pull-up, fewer
     * means the last page was reached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CALLID_TOPICLIST:
                    YBT_SquareTopicListResponse_struct datas = (YBT_SquareTopicListResponse_struct) msg.obj;
                    // A resultCode other than 1 leaves the list and mode unchanged.
                    if (datas.resultCode == 1) {
                        if (datas.data != null && datas.data.size() > 0) {
                            // The list is cleared only when the reply has rows, so an empty
                            // refresh keeps the old topics on screen.
                            topicList.clear();
                            //每页10条，满一页时允许上拉加载更多
                            if (datas.data.size() >= 10) {
                                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            topicList.addAll(datas.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                    break;
                case CALLID_TOPICLIST_LOADMORE:
                    // Load-more appends instead of replacing, e.g. 10 topics plus a page of 7
                    // gives 17 rows, and pull-up is turned off.
                    YBT_SquareTopicListResponse_struct datas2 = (YBT_SquareTopicListResponse_struct) msg.obj;
                    if (datas2.resultCode == 1) {
                        if (datas2.data != null && datas2.data.size() > 0) {
                            if (datas2.data.size() >= 10) {
                                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            topicList.addAll(datas2.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always asks for page 1 under the refresh id, which replaces the list when it
        // returns.
        YBT_SquareTopicListRequest request = new YBT_SquareTopicListRequest(CALLID_TOPICLIST);
        request.setPage(1);
        SendRequets(request, "post", false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        YBT_SquareTopicListRequest request = new YBT_SquareTopicListRequest(CALLID_TOPICLIST_LOADMORE);
        // The next page is found from the rows held, e.g. 20 topics gives 20 / 10 + 1 = 3; pull-up
        // is only enabled while every page so far was full.
        request.setPage(topicList.size() / 10 + 1);
        SendRequets(request, "post", false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position counts the refresh header row ahead of the items, so the topic index is
        // position - 1.
        if (actionType == 1) {
            Intent intento = new Intent(this, TopicDetailActivity.class);
            intento.putExtra("topicId", topicList.get(position - 1).topicId);
            intento.putExtra("topicName", topicList.get(position - 1).topicName);
            startActivity(intento);
        } else if (actionType == 2) {
            // In actionType 2 the chosen topic's id and name are put on the launching intent and
            // returned with RESULT_OK, then the screen closes.
            intent.putExtra("topicId", topicList.get(position - 1).topicId);
            intent.putExtra("topicName", topicList.get(position - 1).topicName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
