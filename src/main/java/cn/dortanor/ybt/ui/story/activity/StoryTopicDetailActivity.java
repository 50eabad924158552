package cn.dortanor.ybt.ui.story.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.story.adapter.AllStoryAdapter;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.AllStoryEntity;
import cn.dortanor.ybt.ui.story.entity.Story;
import cn.dortanor.ybt.ui.story.entity.StoryTopic;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryTopicDetailRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryTopicDetailResult;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.util.log.ShowMsg;
import cn.dortanor.ybt.util.share.GllStoryShare;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多（专题）
 */
public class StoryTopicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled once setContentView has run; ButterKnife assigns every bound field, and a missing
     * view aborts binding.
     */
    @BindView(R.id.story_icon)
    LoadImageView storyIcon;
    @BindView(R.id.story_introduce)
    TextView storyIntroduce;
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.toppic_detail_collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.toppic_detail_app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toppic_detail_main_layout)
    CoordinatorLayout toppicDetailMainLayout;
    @BindView(R.id.toppic_detail_toolbar)
    Toolbar toolbar;

    List<Story> list = new ArrayList<>();
    List<MultiItemEntity> entityList = new ArrayList<>();
    private AllStoryAdapter adapter;

    /**
     * Call id carried by the request in setDatas; onSuccessResult handles only results with this
     * id.
     */
    private static int GET_STORY_TOPIC_DETAIL = 0x01;
    private String topicId = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_topic_detail);
    }

    StoryTopic storyTopic;

    @Override
    public void bindController() {

    }

    @Override
    public void setListener() {
        initEvent();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(toolbar).init();
    }


    @Override
    public void initDatas() {
        NotificationUtils.getInstance(activity).cancelNotification(23);
        // The launching intent must carry a StoryTopic under "bean"; its id is needed before
        // setDatas sends the request.
        storyTopic = (StoryTopic) getIntent().getSerializableExtra("bean");
        topicId = storyTopic.getId();


        // entityList is the adapter's backing list, and initEntity appends to it in place.
        // initEvent registers listeners on this adapter, so it must exist before setListener runs.
        adapter = new AllStoryAdapter(getApplicationContext(), entityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDatas() {
        YBT_GetStoryTopicDetailRequest request = new YBT_GetStoryTopicDetailRequest(GET_STORY_TOPIC_DETAIL, topicId);
        SendRequets(request, "post", false);
    }


    private void initEvent() {

        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When nothing sits below this screen in the task, MainActivity is started first
                // so leaving here does not close the app. CLEAR_TOP reuses an existing
                // MainActivity and drops whatever is above it.
                if (isTaskRoot()) {
                    //打开主页
                    Intent intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                finish();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares whichever topic is current: the intent's one, or the server copy once
                // initHeaderData has replaced it.
                if (storyTopic != null) {
                    ShareDialog dialog = new ShareDialog();
                    GllStoryShare infoshare = new GllStoryShare();
                    dialog.setData(infoshare.shareTopic(activity, storyTopic));
                    dialog.show(getSupportFragmentManager(), "share_dialog");
                }
            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {

                // The topic name appears in the title bar only when fully collapsed; expanded and
                // in-between states keep it blank.
                if (state == State.EXPANDED) {
                    //展开状态
                    titleView.setTitleText("");

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleView.setTitleText(storyTopic.getName());


                } else {

                    titleView.setTitleText("");
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);

                // Guards against getItem returning no item for the position.
                if (entity == null) {
                    return;
                }

                // Type 0 is a series and opens its own screen by data id; every other item is a
                // story and starts playback.
                if (entity.getItemType() == 0) {
                    //系列
                    Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
                    intent.putExtra("id", entity.getStory().getDataId());
                    startActivity(intent);

                } else {
                    //播放
                    AllStory allStory = entity.getStory();
                    // Playback queue is built from all story rows, not just the tapped one.
                    initPlayQueue(allStory);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
                AllStory allStory = entity.getStory();

                if (view.getId() == R.id.down_btn) {
                    //下载
                    if (allStory.getDownloadFlag() == 0) {
                        StoryUtil.addDownload(activity, allStory);
                    }
                }


            }
        });
    }


    @Override
    public void onRefresh() {
        //下拉刷新
        setDatas();
    }

    @Override
    public void onStartResult(int callId, Object tag) {
        super.onStartResult(callId, tag);
        // Without a network only the alert is shown, never the loading dialog.
        if (!NetworkProber.isNetworkAvailable(getApplicationContext())) {
            ShowMsg.alertCommonText(this, "无法连接到网络，请检查网络连接后重试");
            return;
        }

        showLoadDialog("请稍等...");
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == GET_STORY_TOPIC_DETAIL) {
            YBT_GetStoryTopicDetailResult entity = (YBT_GetStoryTopicDetailResult) result;
            // resultCode 1 is success; anything else shows the server's message.
            if (entity.datas.resultCode == 1) {

                //头部数据
                if (entity.datas.getData().getTopicInfo() != null) {
                    initHeaderData(entity.datas.getData().getTopicInfo());
                }

                //系列，故事数据
                if (entity.datas.getData().getDataList() != null && entity.datas.getData().getDataList().size() > 0) {
                    initEntity(entity.datas.getData().getDataList());
                }
                adapter.notifyDataSetChanged();
            } else {
                alertFailText(entity.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(final HttpResultBase result) {
        super.onFailResult(result);
    }


    @Override
    public void onStopResult(int callId, Object tag) {
        super.onStopResult(callId, tag);
        // Runs after success and failure alike, so the loading dialog always closes.
        DismissLoadDialog();
    }


    private void initHeaderData(StoryTopic topic) {
        // The server copy replaces the intent's topic, so the collapsed title and sharing use it.
        this.storyTopic = topic;
        // FIT_XY stretches the image to the view bounds, ignoring aspect ratio.
        storyIcon.setImageUrl(topic.getImgurl(), ScalingUtils.ScaleType.FIT_XY);
        storyIntroduce.setText(topic.getContent());

    }

    private void initEntity(List<AllStory> list) {
        for (int i = 0; i < list.size(); i++) {
            AllStory allStory = list.get(i);
            // Server type 1 becomes item type 1 (story); any other type becomes 0 (series). Rows
            // are appended, never cleared.
            AllStoryEntity entity = new AllStoryEntity((1 == allStory.getType() ? 1 : 0), allStory);
            entityList.add(entity);
        }

        adapter.notifyDataSetChanged();
    }


    //设置播放队列
    private void initPlayQueue(AllStory allStory) {
        //过滤出故事
        List<AllStory> storyList = new ArrayList<>();
        // Series rows are skipped; stories keep their list order. The tapped item is passed
        // separately from the queue.
        for (int i = 0; i < entityList.size(); i++) {
            AllStoryEntity entity = (AllStoryEntity) entityList.get(i);
            AllStory story = entity.getStory();
            if (story.getType() == 1) {
                storyList.add(story);
            }
        }

        StoryUtil.playStroy(activity, storyList, allStory);
    }


}
