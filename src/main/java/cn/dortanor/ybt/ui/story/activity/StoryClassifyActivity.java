/*
 * Lists story categories in a RecyclerView, with an EmptyLayout that covers the list when loading
 * fails. setDatas wires the adapter to the shared list and sends the first category request, and
 * tapping the empty layout sends the same request again. onStartResult and onFailResult switch the
 * empty layout between hidden and network error, while a successful response replaces the list
 * contents and refreshes the adapter. The views are injected by the matching ViewBinding class,
 * not in bindController.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.story.adapter.StoryClassifyAdapter;
import cn.dortanor.ybt.ui.story.entity.StoryHomeType;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeTypeRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeTypeResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块基本功能： 故事分类
 */
public class StoryClassifyActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.story_classify_empty)
    EmptyLayout empty;
    /**
     * Call id used to match category responses in onSuccessResult.
     */
    private static int REQUEST_STORY_HOME_TYPE = 1;
    StoryClassifyAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    List<StoryHomeType> list = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_classify);
    }

    @Override
    public void bindController() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry on tap sends the same request as setDatas.
        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YBT_GetStoryHomeTypeRequest request = new YBT_GetStoryHomeTypeRequest(REQUEST_STORY_HOME_TYPE);
                SendRequets(request, "post", false);
            }
        });
    }

    @Override
    public void setDatas() {
        // The empty layout is tied to the recycler view before any state is set. It starts at
        // HIDE_LAYOUT, the same value onStartResult uses when the network is up.
        empty.bindView(recyclerView);
        empty.setErrorType(EmptyLayout.HIDE_LAYOUT);
        adapter = new StoryClassifyAdapter(activity, list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        YBT_GetStoryHomeTypeRequest request = new YBT_GetStoryHomeTypeRequest(REQUEST_STORY_HOME_TYPE);
        SendRequets(request, "post", false);
    }

    @Override
    public void onStartResult(int callid, Object result) {
        super.onStartResult(callid, result);
        // Network availability is checked at the start of every request. Offline requests switch
        // the empty layout to NETWORK_ERROR, the same value onFailResult uses.
        if (NetworkProber.isNetworkAvailable(getApplicationContext())) {
            empty.setErrorType(EmptyLayout.HIDE_LAYOUT);
            showLoadDialog("请稍等...");
        } else {
            empty.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase response) {
        super.onSuccessResult(response);
        if (response.getCallid() == REQUEST_STORY_HOME_TYPE) {
            YBT_GetStoryHomeTypeResult result = (YBT_GetStoryHomeTypeResult) response;
            if (result.datas.resultCode == 1) {
                // A null or empty data list returns early, which keeps the categories shown before
                // and leaves the adapter untouched.
                if (result.datas.getData() == null || result.datas.getData().size() <= 0) {
                    return;
                }
                list.clear();
                list.addAll(result.datas.getData());
                adapter.notifyDataSetChanged();
            } else {
                alertFailText(result.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase response) {
        super.onFailResult(response);
        // Any failure shows the network-error layout, and that layout is also the retry target.
        empty.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onStopResult(int callid, Object result) {
        super.onStopResult(callid, result);
        DismissLoadDialog();
    }

}
