/*
 * Shows a two-level story library in an expandable list, fetched page by page over the network,
 * and opens a tapped entry in StoryTopicActivity. setDatas sends the first-page request and the
 * list view's load-more callback sends later pages. Both replies arrive in onSuccessResult, told
 * apart by call id, and share resultList, the adapter and the page counter. A first-page reply
 * replaces the list and rebuilds the adapter, while a load-more reply appends and notifies it.
 * setListener dereferences views assigned in bindController, so bindController must run first, and
 * the progress bar, swipe indicator and empty layout follow the request lifecycle callbacks.
 */
package cn.dortanor.ybt.story.activity;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.story.adapter.StoryLibraryElvAdapter;
import cn.dortanor.ybt.story.network.YBT_GetStoryStoreListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryStoreListResult;
import cn.dortanor.ybt.view.listViews.XExpendListView;
import cn.dortanor.module.story.util.XlogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事库页面
 */
public class StoryLibraryActivity extends BaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Call id of a first-page request; onSuccessResult compares getCallid() against it to choose
     * the replace branch.
     */
    private static int GET_STORY_LIBRARY_ID = 0;

    /**
     * Call id of a next-page request, routed to the append branch in onSuccessResult.
     */
    private static int LOAD_MORE_STORY_LIBRARY = 1;

    private TextView actionBarReturnText;
    private RelativeLayout topbar, back_area;
    private ImageView return_main, logoImage;
    ProgressBar mProgressBar;
    private ImageButton rightBtn;

    /**
     * Items per request, while onSuccessResult tests against a literal 10, so both must change
     * together.
     */
    private int pagesize = 10;

    /**
     * Group rows backing the adapter; both click listeners index it with the positions the list
     * view reports, so it must stay in step with what the adapter shows.
     */
    public List<YBT_GetStoryStoreListResult.EveryRecommend> resultList = new ArrayList<YBT_GetStoryStoreListResult.EveryRecommend>();

    /**
     * Next page to request. setDatas resets it to 1 and each reply holding 10 or more items adds
     * one: a first reply of 10 gives 2, then a load-more reply of 4 appends, turns off loading
     * more and leaves it at 2.
     */
    private int page;

    private SwipeRefreshLayout srl;

    private XExpendListView elv;

    private StoryLibraryElvAdapter adapter;

    EmptyLayout emptyLayout;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_story_library);
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_LIB_LIST);
    }

    @Override
    public void bindController() {
        topbar = (RelativeLayout) findViewById(R.id.topbar);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        actionBarReturnText = (TextView) findViewById(R.id.actionBarReturnText);
        mProgressBar = (ProgressBar) findViewById(R.id.actionBar_progressbar);

        return_main = (ImageView) findViewById(R.id.return_main);
        logoImage = (ImageView) findViewById(R.id.logoImage);

        rightBtn = (ImageButton) findViewById(R.id.title_bar_right_btn);

        srl = (SwipeRefreshLayout) findViewById(R.id.story_library_srl);

        elv = (XExpendListView) findViewById(R.id.story_library_elv);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        emptyLayout = (EmptyLayout) findViewById(R.id.topic_detail_new_emptylayout);
        emptyLayout.bindView(srl);
        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_new_null);
        // Tapping the empty or error layout retries from the first page.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                setDatas();
            }
        });

        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);

        // Pull-to-refresh belongs to the SwipeRefreshLayout, so the list's own header refresh is
        // removed and disabled, and its onRefresh callback stays empty.
        elv.removeHeaderView();
        elv.setPullRefreshEnable(false);
        elv.setXExpendListViewListener(new XExpendListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the current value of page, which the previous successful reply already
                // advanced.
                YBT_GetStoryStoreListRequest mYBT_GetStoryStoreListRequest = new YBT_GetStoryStoreListRequest(LOAD_MORE_STORY_LIBRARY, page, pagesize);
                SendRequets(mYBT_GetStoryStoreListRequest, "post", false);
            }
        });
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // 点击第一级列表
                MobclickAgent.onEvent(StoryLibraryActivity.this, "libraryFirstclass");
                // A group with second-level items returns false so the list expands or collapses
                // it; a group without any opens its topic directly and returns true to consume the
                // click.
                if (resultList.get(groupPosition).level2.size() > 0) {
                    return false;
                } else {
    				/*接数据 书id  进入正文*/
                    Intent intent = new Intent(getApplicationContext(), StoryTopicActivity.class);
                    intent.putExtra("id",resultList.get(groupPosition).id);
                    intent.putExtra("banner", resultList.get(groupPosition).banner);
                    intent.putExtra("storycount", resultList.get(groupPosition).storycount);
                    intent.putExtra("name", "library");
                    startActivity(intent);
                    return true;
                }
            }
        });
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // 点击第二级列表
                MobclickAgent.onEvent(StoryLibraryActivity.this, "librarySecondclass");
                Intent intent = new Intent(getApplicationContext(), StoryTopicActivity.class);
                // Child rows open the same topic screen with the child's id, banner and story
                // count, and the same "library" name extra as the group branch.
                intent.putExtra("id",resultList.get(groupPosition).level2.get(childPosition).id);
                intent.putExtra("banner", resultList.get(groupPosition).level2.get(childPosition).banner);
                intent.putExtra("storycount", resultList.get(groupPosition).level2.get(childPosition).storycount);
                intent.putExtra("name", "library");
                startActivity(intent);
                return false;
            }
        });
    }

    public void initDatas() {
        return_main.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.GONE);

        actionBarReturnText.setVisibility(View.VISIBLE);
        actionBarReturnText.setText("故事库");

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.search_edit_icon);

        topbar.setBackgroundResource(R.drawable.tab);
    }

    public void setDatas() {
        // Every full reload starts from page 1, whether it comes from swipe refresh or the error
        // layout.
        page = 1;
        YBT_GetStoryStoreListRequest mYBT_GetStoryStoreListRequest = new YBT_GetStoryStoreListRequest(GET_STORY_LIBRARY_ID, page, pagesize);
        SendRequets(mYBT_GetStoryStoreListRequest, "post", false);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.title_bar_right_btn:
                MobclickAgent.onEvent(this, "librarySearchButton");
                Intent intent = new Intent(this, StorySearchWordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == GET_STORY_LIBRARY_ID) {
            YBT_GetStoryStoreListResult mYBT_GetStoryStoreListResult = (YBT_GetStoryStoreListResult) result;
            if (mYBT_GetStoryStoreListResult.datas.resultCode == 1) {
                // A null data list on the first page turns off loading more but leaves resultList
                // and the adapter as they were.
                if (mYBT_GetStoryStoreListResult.datas.getData() == null) {
                    elv.setPullLoadEnable(false);
                    elv.removeFootView();
                } else {
                    srl.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    resultList.clear();
                    resultList.addAll(mYBT_GetStoryStoreListResult.datas.getData());
                    // A new adapter is built on every first-page reply, and load-more replies rely
                    // on the adapter made here.
                    adapter = new StoryLibraryElvAdapter(getApplicationContext(), resultList);
                    elv.setAdapter(adapter);
                    // Fewer than 10 items marks the last page, so loading more is turned off and
                    // the footer removed; otherwise the page counter moves on.
                    if (mYBT_GetStoryStoreListResult.datas.getData().size() < 10) {
                        elv.setPullLoadEnable(false);
                        elv.removeFootView();
                    } else {
                        elv.setPullLoadEnable(true);
                        page += 1;
                    }
                }
            } else {
                // A server error hides the list and shows the error view and the message.
                srl.setVisibility(View.GONE);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                alertFailText(mYBT_GetStoryStoreListResult.datas.resultMsg);
            }
        } else if (result.getCallid() == LOAD_MORE_STORY_LIBRARY) {
            YBT_GetStoryStoreListResult mYBT_GetStoryStoreListResult = (YBT_GetStoryStoreListResult) result;
            if (mYBT_GetStoryStoreListResult.datas.resultCode == 1) {
                if (mYBT_GetStoryStoreListResult.datas.getData() == null) {
                    elv.setPullLoadEnable(false);
                    elv.removeFootView();
                } else {
                    // Appends after the existing groups so earlier positions keep their indexes
                    // for the click listeners.
                    resultList.addAll(mYBT_GetStoryStoreListResult.datas.getData());
                    adapter.notifyDataSetChanged();
                    if (mYBT_GetStoryStoreListResult.datas.getData().size() < 10) {
                        elv.setPullLoadEnable(false);
                        elv.removeFootView();
                    } else {
                        elv.setPullLoadEnable(true);
                        page += 1;
                    }
                }
            } else {
                // A failed load-more only shows the server message; the list and the empty layout
                // stay unchanged.
                alertFailText(mYBT_GetStoryStoreListResult.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // The empty layout switches to NETWORK_ERROR only when nothing is loaded. A failed
        // load-more keeps the current list on screen.
        if (resultList.size() <= 0 || resultList == null) {
            srl.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        // Stops the swipe indicator and spinner on failure, as onStopResult does on completion.
        srl.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        // While nothing is loaded, the error view from an earlier failure is hidden as a new
        // request starts, so a retry shows the spinner instead.
        if (resultList.size() <= 0 || resultList == null) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        // Ends the swipe-refresh animation started by the user's pull and hides the action bar
        // spinner for any request.
        srl.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
    }

    public void onRefresh() {
        // Swipe-to-refresh reloads from the first page, replacing the whole list.
        setDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the page log opened in setContentView with the same tag and page constants.
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_LIB_LIST);
    }
}
