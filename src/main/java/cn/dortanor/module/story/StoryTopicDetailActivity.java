/*
 * Shows one story topic: a collapsing header with the topic image and introduction, above a list
 * of the topic's stories loaded for the "topicId" intent extra. onCreateActivity builds the
 * adapter, then wires listeners on it, then reads the id and asks StoryTopicPresenter for details.
 * The reply arrives in resultStoryTopicInfo, which fills the header and replaces the shared list
 * in place. The loaded topic is kept in storyTopic, where the share button and the collapsed title
 * read it. Tapping a series row opens its own screen, any other row starts playback with a queue
 * built from the list, and the download button queues a story that is not yet downloaded.
 */
package cn.dortanor.module.story;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.adapter.StoryAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.module.story.bean.StoryTopicDetail;
import cn.dortanor.module.story.constans.StoryCommon;
import cn.dortanor.module.story.databinding.StoryActivityTopicDetailBinding;
import cn.dortanor.module.story.databinding.StoryLayoutTopicHeaderBinding;
import cn.dortanor.module.story.mvp.StoryTopicPresenter;
import cn.dortanor.module.story.util.StoryShareUtil;
import cn.dortanor.module.story.util.StoryUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.drawable.ScalingUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事专题详情
 */
@CreatePresenter(presenter = {StoryTopicPresenter.class})
public class StoryTopicDetailActivity extends StoryBaseActivity<StoryActivityTopicDetailBinding> implements SwipeRefreshLayout.OnRefreshListener {

    @PresenterVariable
    StoryTopicPresenter mPresenter;
    // Built in initView over the same list instance, so changes to list appear after a notify
    // call; initEvent needs it to be non-null already.
    private StoryAdapter adapter;
    // Shared with the adapter and only ever cleared and refilled, never reassigned, so the adapter
    // keeps seeing the current rows.
    private List<StoryData> list = new ArrayList<>();
    private String topicId = null;
    // Null until the first presenter reply; the share click and the collapsed title both check for
    // that.
    private StoryTopic storyTopic;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Order matters: initEvent attaches listeners to the adapter that initView creates, and
        // initData may start the request only after both are in place.
        initView();
        initEvent();
        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mBinding.toolbar)
                .init();
    }

    public void initView() {
        NotificationUtils.getInstance(activity).clearNotificationById(514);
        adapter = new StoryAdapter(activity, list);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void initData() {
        topicId = getIntent().getStringExtra("topicId");
        // A missing or empty extra stops here with a toast and no request, leaving the list empty
        // and storyTopic null.
        if (TextUtils.isEmpty(topicId)) {
            showToastMsg("参数错误");
            return;
        }
        onRefresh();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.titleView.setRightClick(view -> {
            if (storyTopic != null)
                StoryShareUtil.storyTopic(storyTopic);
        });
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // The title text shows only when the bar is fully collapsed; expanded and
                // in-between states clear it, and before any data arrives the collapsed title is
                // empty too.
                if (state == State.EXPANDED) {
                    mBinding.titleView.setTitleText("");
                } else if (state == State.COLLAPSED) {
                    mBinding.titleView.setTitleText(storyTopic != null ? storyTopic.getName() : "");
                } else {
                    mBinding.titleView.setTitleText("");
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            StoryData storyData = (StoryData) adapter.getItem(position);
            if (storyData != null) {
                // A series row opens its own screen. Any other type starts
                // playback.
                if (adapter.getItemViewType(position) == StoryCommon.STORY_TYPE_SERIES) {
                    Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
                    intent.putExtra("id", storyData.getDataId());
                    startActivity(intent);
                } else {
                    initPlayQueue(storyData);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StoryData storyData = (StoryData) adapter.getItem(position);
                // downloadFlag was written from the download database when StoryAdapter bound this
                // row, so 0 means not yet queued; a flag of 1 makes the tap do nothing.
                if (view.getId() == R.id.down_btn) {
                    if (storyData.getDownloadFlag() == 0) {
                        StoryUtil.addDownload(activity, storyData);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on return refreshes the playing highlight and download icons, which
        // StoryAdapter reads from GllPlayService and the database at bind time.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only activity in its task, the main route is opened before
        // finishing so the user lands there.
        if (isTaskRoot()) gotoRouterMain();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            // Back is handled here instead of by super, so onBackPressed runs once through this
            // path.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // Fetches topic info and story list in one request; the presenter delivers the result to
        // resultStoryTopicInfo.
        mPresenter.topicDetailRequest(topicId);
    }

    @Override
    public void resultStoryTopicInfo(StoryTopicDetail storyTopicDetail) {
        // initHeaderData dereferences the topic, so this expects getTopicInfo() to be non-null.
        initHeaderData(storyTopicDetail.getTopicInfo());
        List<StoryData> newList = storyTopicDetail.getDataList();
        // Cleared and refilled in place because the adapter holds this list; a null data list
        // leaves it empty.
        list.clear();
        if (newList != null) list.addAll(newList);
        adapter.notifyDataSetChanged();
    }

    private void initHeaderData(StoryTopic topic) {
        this.storyTopic = topic;
        // Binds the header views from the activity's root view, so they are looked up inside the
        // main layout.
        StoryLayoutTopicHeaderBinding binding = StoryLayoutTopicHeaderBinding.bind(mBinding.getRoot());
        binding.storyIcon.setImageUrl(topic.getImgurl(), ScalingUtils.ScaleType.FIT_XY);
        binding.storyIntroduce.setText(topic.getContent());
    }

    // Created while the activity is constructed on the UI thread, so posted work runs on that
    // thread.
    private Handler handler = new Handler();

    private void initPlayQueue(StoryData storyData) {
        List<StoryData> newList = new ArrayList<>();
        // The queue keeps only rows whose type is 1, in list order; the clicked item is passed
        // separately to StoryUtil.playStroy.
        for (int i = 0; i < list.size(); i++) {
            StoryData story = list.get(i);
            if (story.getType() == 1) {
                newList.add(story);
            }
        }
        StoryUtil.playStroy(activity, newList, storyData);
        // Rebinds after 100 ms so rows re-read the playing story from GllPlayService and move the
        // highlight.
        handler.postDelayed(() -> adapter.notifyDataSetChanged(), 100);
    }

}
