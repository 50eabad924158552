/*
 * Drives the story home tab: it shows a pull-to-refresh list of sections built from home-page data
 * and routes taps on those sections to other screens. Two presenters report back through the view
 * callbacks. A home-page result replaces the section list and schedules a hot-story request two
 * seconds later; that result, like the liked-stories result, is written into the matching sections
 * of the same list. A cached search word is shown at once and re-requested from the server three
 * seconds after each load. A refresh broadcast reloads the home page; its receiver is registered
 * in init and unregistered in onDestroyView.
 */
package cn.dortanor.module.story.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.ImmersionBindingFragment;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.story.DownloadHomeActivity;
import cn.dortanor.module.story.LatestStoryActivity;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.StoryCallSleepActivity;
import cn.dortanor.module.story.StoryClassifyActivity;
import cn.dortanor.module.story.StoryCollectActivity;
import cn.dortanor.module.story.StoryHobbiesSettingActivity;
import cn.dortanor.module.story.StoryHomeTopicActivity;
import cn.dortanor.module.story.StorySearchActivity;
import cn.dortanor.module.story.StorySeriesActivity;
import cn.dortanor.module.story.StorySeriesInfoActivity;
import cn.dortanor.module.story.StoryTiningActivity;
import cn.dortanor.module.story.StoryTopicDetailActivity;
import cn.dortanor.module.story.adapter.StoryHomeAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeClassify;
import cn.dortanor.module.story.bean.StoryHomeData;
import cn.dortanor.module.story.bean.StoryLikeWord;
import cn.dortanor.module.story.bean.StorySearch;
import cn.dortanor.module.story.databinding.TabListenFragmentBinding;
import cn.dortanor.module.story.interfaces.IStoryHomeListener;
import cn.dortanor.module.story.mvp.IStoryHomeView;
import cn.dortanor.module.story.mvp.IStorySearchView;
import cn.dortanor.module.story.mvp.StoryHomePresenter;
import cn.dortanor.module.story.mvp.StorySearchPresenter;
import cn.dortanor.module.story.util.StoryUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {StoryHomePresenter.class, StorySearchPresenter.class})
public class ListenFragment extends ImmersionBindingFragment<TabListenFragmentBinding> implements SwipeRefreshLayout.OnRefreshListener, IStoryHomeListener, IStoryHomeView, IStorySearchView {

    private StoryHomeAdapter adapter;
    // Request code for the hobbies-setting screen; onActivityResult matches it so that saved
    // hobbies trigger a new liked-stories request.
    private final int REQUEST_CODE_HOBBIES = 101;//兴趣匹配

    @PresenterVariable
    private StoryHomePresenter mPresenter;
    @PresenterVariable
    private StorySearchPresenter mSearchPresenter;

    // Section list handed to the adapter in initView; the result callbacks clear, refill or update
    // its entries in place and then notify the adapter.
    private List<StoryHomeData> list = new ArrayList<>();
    // Created with the looper of the thread that builds the fragment; runs the delayed search-word
    // and hot-story requests.
    private Handler handler = new Handler();

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run before initEvent, because initEvent sets a listener on the adapter
        // that initView creates; initData comes after both because its results fill that adapter's
        // list.
        initView();
        initEvent();
        initData();
        registerReceiver();
    }

    private void initView() {
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        // Vertical, non-reversed list, so sections appear in the order the home-page result gives
        // them.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(manager);
        adapter = new StoryHomeAdapter(mActivity, list, this);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.search.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "storySearch");
            Intent intent = new Intent(getActivity(), StorySearchActivity.class);
            startActivity(intent);
        });

        mBinding.favorBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "storyCollect");
            Intent intent = new Intent(getActivity(), StoryCollectActivity.class);
            startActivity(intent);
        });

        mBinding.downBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "storyDown");
            Intent intent = new Intent(getActivity(), DownloadHomeActivity.class);
            startActivity(intent);
        });

        mBinding.listenBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "storyTining");
            Intent intent = new Intent(getActivity(), StoryTiningActivity.class);
            startActivity(intent);
        });

        // Child clicks are dispatched by view id. like_setting opens the hobbies screen for a
        // result, like_more asks for a fresh liked-stories batch, and title_layout opens the
        // "more" screen for its section.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.like_setting) {
                MobclickAgent.onEvent(getActivity(), "storySet");
                Intent intent = new Intent(getActivity(), StoryHobbiesSettingActivity.class);
                startActivityForResult(intent, REQUEST_CODE_HOBBIES);
            } else if (view.getId() == R.id.like_more) {
                MobclickAgent.onEvent(getActivity(), "storyChange");
                mPresenter.storyLikeHomeRequest();
            } else if (view.getId() == R.id.title_layout) {
                // The lambda's own adapter parameter is used here; a null item means nothing is
                // opened.
                StoryHomeData homeData = (StoryHomeData) adapter.getItem(position);
                if (null != homeData) {
                    // Only section types 3, 4 and 5 have a "more" screen; a title tap on any other
                    // type does nothing.
                    if (homeData.getType() == 3) {
                        MobclickAgent.onEvent(mActivity, "storyNewMore");
                        Intent intent = new Intent(mActivity, LatestStoryActivity.class);
                        startActivity(intent);
                    } else if (homeData.getType() == 4) {
                        MobclickAgent.onEvent(mActivity, "storySerialMore");
                        Intent intent = new Intent(mActivity, StorySeriesActivity.class);
                        startActivity(intent);
                    } else if (homeData.getType() == 5) {
                        MobclickAgent.onEvent(mActivity, "storyTopicMore");
                        Intent intent = new Intent(mActivity, StoryHomeTopicActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initData() {
        // Reads the word cached by resultSearchWord under the same key; the empty default means no
        // word was cached, and the search box keeps its current text.
        String searchWord = SharePrefUtil.getInstance().get("story_search_common_", "");
        if (!TextUtils.isEmpty(searchWord)) {
            initSearchInput(searchWord);
        }

        // Home data is requested at once; the search word follows 3000 ms later. Each
        // pull-to-refresh calls this method again, so both requests repeat and another delayed
        // search-word call is queued.
        mPresenter.storyHomePage();
        handler.postDelayed(() -> mSearchPresenter.storySearchWordRequest(), 3000);
    }

    /**
     * 初始化搜索关键字
     */
    private void initSearchInput(String searchWord) {
        mBinding.search.setText(searchWord);
    }

    /**
     * 加载热门故事
     */
    private void loadStoryHot() {
        mPresenter.storyHomePageHot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; if the user backs out of the hobbies
        // screen, the liked section stays as it was.
        if (REQUEST_CODE_HOBBIES == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                mPresenter.storyLikeHomeRequest();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the becoming-visible transition clears the flag; hiding the tab leaves it
        // unchanged.
        if (isVisibleToUser) {
            //清除最新故事标记
            SharePrefUtil.getInstance().saveLatestStoreMark(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped later by stopRefresh or onLoadState, when a presenter reports
        // back, not here.
        initData();
    }

    @Override
    public void stopRefresh() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadState() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultStoryHome(List<StoryHomeData> homeData) {
        // Replaces every section, so hot and liked data from an earlier load are dropped until
        // their own results arrive again.
        list.clear();
        list.addAll(homeData);
        adapter.notifyDataSetChanged();
        // Runs after every home result, including broadcast reloads. For example, a home result
        // arriving at time t queues the hot request for t + 2 s, independent of the 3 s
        // search-word timer started in initData.
        handler.postDelayed(() -> loadStoryHot(), 2000);
    }

    @Override
    public void resultStoryHot(List<StoryData> lists) {
        // Type 7 marks the hot section. Every section of that type receives the same list, and the
        // adapter is notified once per match; if no such section exists, the result is dropped.
        for (StoryHomeData homeData : list) {
            if (homeData.getType() == 7) {
                homeData.setData(lists);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void resultStoryLikeHome(List<StoryData> lists) {
        for (StoryHomeData homeData : list) {
            // Type 6 marks the liked ("guess") section; matching follows the same rules as the hot
            // section above.
            if (homeData.getType() == 6) {
                homeData.setData(lists);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void resultClassifyList(List<StoryHomeClassify> homeClassifies) {

    }

    @Override
    public void resultStoryHobbiesInfo(List<StoryLikeWord> hobbiesInfos) {

    }

    @Override
    public void resultStoryHobbiesSave(boolean state) {

    }

    @Override
    public void resultStoryLatestMoreList(boolean isMore, List<StoryData> lists) {

    }

    @Override
    public void itemStoryJumpByType(int resourceType, String dataId, String name, String linkurl, String imgurl) {
        storyJumpByType(resourceType, dataId, name, linkurl, imgurl);
    }

    @Override
    public void itemStoryCallback(StoryData storyData, List<StoryData> list) {
        // Type 2 items are series: the series screen opens with getDataId under "id". All other
        // types are played; types 3, 6 and 7 only choose which analytics event is logged.
        if (storyData.getType() == 2) {
            MobclickAgent.onEvent(getActivity(), "storySeries");
            Intent intent = new Intent(getActivity(), StorySeriesInfoActivity.class);
            intent.putExtra("id", storyData.getDataId());
            startActivity(intent);
        } else {
            if (storyData.getType() == 3) {
                MobclickAgent.onEvent(getActivity(), "storyNew");
            } else if (storyData.getType() == 6) {
                MobclickAgent.onEvent(getActivity(), "storyGuess");
            } else if (storyData.getType() == 7) {
                MobclickAgent.onEvent(getActivity(), "storyHot");
            }
            // Reassigns only the callback parameter, which shadows the field of the same name, so
            // the section list backing the adapter is not replaced.
            list = StoryUtil.storyFilter(list);
            StoryUtil.playStroy(getActivity(), list, storyData);
        }
    }

    @Override
    public void itemClassifyCallback(String name, int position) {
        // Positions 0 to 3 map to four fixed entries; any other position does nothing. The screens
        // are started through mContext rather than through the fragment.
        switch (position) {
            case 0://早早安
                MobclickAgent.onEvent(mContext, "storyMorning");
                Intent call = new Intent(mContext, StoryCallSleepActivity.class);
                mContext.startActivity(call);
                break;
            case 1://专辑
                MobclickAgent.onEvent(mContext, "storySerialShow");
                Intent intent = new Intent(mContext, StorySeriesActivity.class);
                mContext.startActivity(intent);
                break;
            case 2://栏目
                MobclickAgent.onEvent(mContext, "storySuperbTopic");
                Intent topicList = new Intent(mContext, StoryHomeTopicActivity.class);
                mContext.startActivity(topicList);
                break;
            case 3://分类
                MobclickAgent.onEvent(mContext, "storyClassify");
                Intent classifyIntent = new Intent(mContext, StoryClassifyActivity.class);
                mContext.startActivity(classifyIntent);
                break;
        }
    }

    @Override
    public void itemTopicCallback(StoryData storyData) {
        MobclickAgent.onEvent(getActivity(), "storyTopic");
        Intent topic = new Intent(getActivity(), StoryTopicDetailActivity.class);
        // Uses getId for the topic, whereas the series branch in itemStoryCallback uses getDataId.
        topic.putExtra("topicId", storyData.getId());
        startActivity(topic);
    }

    @Override
    public void itemCostomCallback(StoryData storyData) {
        // Custom items reuse the home jump table, with the item's type as the resource type and
        // getId as the data id.
        storyJumpByType(storyData.getType(), storyData.getId(), storyData.getName(), storyData.getLinkurl(), storyData.getImgurl());
    }

    /****************     首页跳转相关   ****************/
    private void storyJumpByType(int resourceType,
                                 String dataId,
                                 String name,
                                 String linkurl,
                                 String imgurl) {
        // Only resource types 0, 1, 2, 3, 6, 7, 8 and 10 lead anywhere; any other value falls
        // through the switch with no action. Web links use linkurl, and all other types pass
        // dataId under a route-specific key.
        switch (resourceType) {
            case 0://自定义跳转-内部
                gotoRouterWeb("网页", linkurl);
                break;

            case 1://公众号-文章
                // The article id comes from the link's query string. For example, a link ending in
                // "?articleId=42" gives "42"; getQueryParameter returns null when the parameter is
                // absent.
                String articleId = Uri.parse(linkurl).getQueryParameter("articleId");

                MpInfo mpInfo = new MpInfo();
                mpInfo.setArticleId(articleId);
                mpInfo.setTitle(name);
                mpInfo.setUrl(linkurl);
                mpInfo.setPicUrl(imgurl);
                // The same name fills the title, the sender and the description, because the home
                // item carries no separate fields for them.
                mpInfo.setFromUserName(name);
                mpInfo.setDescription(name);

                Bundle mpBundle = new Bundle();
                mpBundle.putSerializable("mpInfo", mpInfo);
                gotoRouter("/main/mpWeb", mpBundle);
                break;

            case 2://趣玩-活动
                Bundle quwanBundle = new Bundle();
                quwanBundle.putString("activityId", dataId);
                gotoRouter("/quwan/QuwanActDetailActivity", quwanBundle);
                break;

            case 3://广场-话题
                Bundle topicBundle = new Bundle();
                topicBundle.putString("topicId", dataId);
                gotoRouter("/square/topicDetail", topicBundle);
                break;

            case 6://故事单品-详情
                Bundle singleBundle = new Bundle();
                // The key is stroyId, spelled as the target route reads it, not storyId.
                singleBundle.putString("stroyId", dataId);
                gotoRouter("/story/StoryInfoSkipActivity", singleBundle);
                break;

            case 7://故事单品-专辑
                Bundle albumBundle = new Bundle();
                albumBundle.putString("id", dataId);
                gotoRouter("/story/StorySeriesInfoActivity", albumBundle);
                break;

            case 8://故事-栏目详情
                Bundle topicDatailBundle = new Bundle();
                topicDatailBundle.putString("topicId", dataId);
                gotoRouter("/story/StoryTopicDetailActivity", topicDatailBundle);
                break;

            case 10://趣课
                Bundle qukeBundle = new Bundle();
                qukeBundle.putString("specialId", dataId);
                gotoRouter("/weke/WekeCourseDetailActivity", qukeBundle);

                break;
        }
    }


    @Override
    public void resultSearchList(boolean isMore, StorySearch search) {

    }

    @Override
    public void resultSearchRecommend(List<StoryData> list) {

    }

    @Override
    public void resultSearchWord(String word) {
        // A null or empty word is ignored, which keeps the current text and the cached value. A
        // non-empty word is shown and cached so the next initData can display it at once.
        if (!TextUtils.isEmpty(word)) {
            initSearchInput(word);
            SharePrefUtil.getInstance().put("story_search_common_", word);
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverCommon.STORY_MAIN_REFRESH);
        // Registered on the host activity; the matching unregister in onDestroyView uses the same
        // activity, so the two calls stay paired.
        BroadcastUtils.registerReceiver(mActivity, receiver, intentFilter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the home page is reloaded. Its result then clears the sections and queues the
            // hot-story request again, as a pull-to-refresh does.
            if (action.equals(ReceiverCommon.STORY_MAIN_REFRESH)) {
                mPresenter.storyHomePage();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastUtils.unregisterReceiver(mActivity, receiver);
    }
}
