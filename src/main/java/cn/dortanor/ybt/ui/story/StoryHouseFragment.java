/*
 * Shows the story home screen: a two-column list of banners, adverts, topics and story sections,
 * filled first from a cached copy of the last home-page reply and then from the network. Each
 * reply comes back through onSuccessResult and is told apart by its call id. A home-page reply
 * rebuilds the flat entityList that the adapter draws, then starts a hot-stories request whose
 * reply adds a hot section at the end. The "you may like" section can be reloaded by itself, after
 * a tap or after the hobbies screen returns OK. Taps on story items look up the matching StoryData
 * in one of three play queues by dataId and play it with that queue.
 */
package cn.dortanor.ybt.ui.story;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.module.main.NormalWebActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.module.story.DownloadHomeActivity;
import cn.dortanor.ybt.ui.story.activity.HobbiesSettingActivity;
import cn.dortanor.module.story.StoryCollectActivity;
import cn.dortanor.module.story.StorySearchActivity;
import cn.dortanor.module.story.StorySeriesInfoActivity;
import cn.dortanor.module.story.StoryTopicDetailActivity;
import cn.dortanor.ybt.ui.story.activity.TiningStoryActivity;
import cn.dortanor.ybt.ui.story.adapter.StoryHomeAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.ybt.ui.story.entity.ItemTitleEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHome;
import cn.dortanor.ybt.ui.story.entity.StoryHomeAdvertEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeCourseEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeData;
import cn.dortanor.ybt.ui.story.entity.StoryHomeEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeHeadEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeLikeEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeTopicEntity;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.ybt.ui.story.interfaces.IStoryJump;
import cn.dortanor.ybt.ui.story.network.YBT_GetHotStoryListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeHotResult;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeLikeListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeLikeResult;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeResult;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoRequest;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoResult;
import cn.dortanor.module.story.util.StoryUtil;
import cn.dortanor.ybt.ui.weke.activity.WeikeCourseDetailActivity;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.module.story.util.XlogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IStoryJump through storyJumpByType, which advert taps use. The adapter is also handed
 * this fragment as its IStoryJump.
 */
public class StoryHouseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IStoryJump {
    /**
     * Static, so it is shared by every instance. It is written only by temp(), which newInstance
     * calls with this same field.
     */
    private static Context ctx;
    /**
     * Set in onAttach and read in clearNewStoryMark to refresh the tab badge on the host.
     */
    private MainActivity activity;
    private ImageView storyFavor;
    private TextView storySearch;
    private ImageView storyHistory;
    private ImageView storyDown;
    private RecyclerView storyHomeRecycle;
    StoryHomeAdapter adapter;
    /**
     * Flat, ordered rows the adapter draws; the adapter is built over this same list. Every change
     * to it must be followed by adapter.notifyDataSetChanged().
     */
    List<MultiItemEntity> entityList = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout; // 下拉刷新框架

    /**
     * Home-page sections from the last accepted reply. A like-list reply edits its type-6 section
     * in place and redraws from it.
     */
    private List<StoryHomeData> list = new ArrayList<>();
    private List<YBT_GetStoryHomeResult.HomeDataStory> storyList = new ArrayList<>();

    /**
     * Play queues for tapped items, keyed by StoryData dataId. latestList serves homeType 3,
     * likeList homeType 6 and hotList homeType 7.
     */
    private List<StoryData> latestList = new ArrayList<>(); //最新数据
    private List<StoryData> likeList = new ArrayList<>(); //你可能喜欢
    private List<StoryData> hotList = new ArrayList<>();//热播

    /**
     * Display rows of the hot section. It is kept across a like-list refresh, so initStoryEntity
     * can add the section again after a rebuild.
     */
    private List<StoryHome> hotHomeList = new ArrayList<>();//热播

    /**
     * Call ids passed into each request and read back through getCallid() to route replies in
     * onSuccessResult. They are only read, never reassigned.
     */
    private static int REQUEST_STORY_HOME_PAGE = 1;
    private static int REQUEST_STORY_HOME_LIKE = 2;
    private static int REQUEST_STORY_HOME_HOT = 3;
    public static final int REQUEST_STORY_INFO = 102;

    /**
     * Holds the last instance made by newInstance.
     */
    public static StoryHouseFragment storyFragment;

    /**
     * Request code for the hobbies screen; onActivityResult matches on it.
     */
    private final int REQUEST_CODE_HOBBIES = 101; //兴趣爱好

    /**
     * Keeps the new instance in the static storyFragment field before returning it.
     */
    public static StoryHouseFragment newInstance() {
        storyFragment = new StoryHouseFragment();
        temp(ctx);
        return storyFragment;
    }

    /**
     * Stores the given context in the static ctx field.
     */
    static void temp(Context ctx) {
        StoryHouseFragment.ctx = ctx;
    }

    @Override
    public void onAttach(Context context) {
        // The cast needs the host to be a MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) context;
        super.onAttach(context);
    }

    /**
     * The receiver is registered on every view creation and unregistered in onDestroyView, so the
     * two calls stay paired per view. The layout is inflated with a null parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerReciver();
        return inflater.inflate(R.layout.fragment_story_house, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. bindControl must find storyHomeRecycle before initDatas builds the
        // adapter on it, and initDatas must create the adapter before setLinister attaches
        // listeners to it, or adapter would be null.
        bindControl();
        initDatas();
        setLinister();
    }

    /**
     * Uses getView(), which is only non-null once onCreateView has returned, so this runs from
     * onViewCreated.
     */
    private void bindControl() {
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.story_first_refresh_layout);
        storyFavor = getView().findViewById(R.id.story_home_favor);
        storySearch = getView().findViewById(R.id.story_home_search);
        storyHistory = getView().findViewById(R.id.story_home_listory);
        storyDown = getView().findViewById(R.id.story_home_loaddown);
        storyHomeRecycle = getView().findViewById(R.id.story_home_recycle);
    }

    private void setLinister() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        storyFavor.setOnClickListener(this);
        storySearch.setOnClickListener(this);
        storyHistory.setOnClickListener(this);
        storyDown.setOnClickListener(this);
        // Child clicks come only from the like section's buttons. "More" reloads that section
        // alone; the settings button opens the hobbies screen for a result.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.story_home_like_more:
                        MobclickAgent.onEvent(getActivity(), "storyChange");
                        // Its reply, in onSuccessResult under REQUEST_STORY_HOME_LIKE, replaces
                        // likeList and the type-6 section, then redraws.
                        YBT_GetStoryHomeLikeListRequest request = new YBT_GetStoryHomeLikeListRequest(REQUEST_STORY_HOME_LIKE);
                        SendRequets(request, "post", false);
                        break;
                    case R.id.story_home_like_setting:
                        MobclickAgent.onEvent(getActivity(), "storySet");
                        Intent intent = new Intent(getActivity(), HobbiesSettingActivity.class);
                        // When the screen returns RESULT_OK, onActivityResult sends the same
                        // like-list request.
                        startActivityForResult(intent, REQUEST_CODE_HOBBIES);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View types follow the entity classes added in initStoryEntity: 22 is a story
                // item, 23 a topic and 24 an advert. Other types ignore taps.
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 22:
                        StoryHomeEntity entity = (StoryHomeEntity) adapter.getItem(position);
                        StoryHome homeData = entity.getMessage();

                        if (homeData != null) {
                            // Type 2 marks a series. initStoryEntity sets it on every item of a
                            // type-4 section, so those items open the series screen instead of
                            // playing.
                            if (homeData.type == 2) {
                                MobclickAgent.onEvent(getActivity(), "storySeries");
                                Intent intent = new Intent(getActivity(), StorySeriesInfoActivity.class);
                                intent.putExtra("id", homeData.dataId);
                                startActivity(intent);
                            } else {
                                // homeType names the section the item came from and picks the
                                // queue to search. For example, a homeType 6 item with dataId "a"
                                // plays the likeList entry whose dataId is "a", with likeList as
                                // the queue. If no entry matches, or homeType is not 3, 6 or 7,
                                // the tap does nothing.
                                if (homeData.getHomeType() == 3) {
                                    MobclickAgent.onEvent(getActivity(), "storyNew");
                                    for (int i = 0; i < latestList.size(); i++) {
                                        if (homeData.dataId.equals(latestList.get(i).getDataId())) {
                                            StoryUtil.playStroy(getActivity(),latestList, latestList.get(i));
                                            break;
                                        }
                                    }

                                } else if (homeData.getHomeType() == 6) {
                                    MobclickAgent.onEvent(getActivity(), "storyGuess");
                                    for (int i = 0; i < likeList.size(); i++) {
                                        if (homeData.dataId.equals(likeList.get(i).getDataId())) {
                                            StoryUtil.playStroy(getActivity(),likeList, likeList.get(i));
                                            break;
                                        }
                                    }

                                } else if (homeData.getHomeType() == 7) {
                                    MobclickAgent.onEvent(getActivity(), "storyHot");
                                    for (int i = 0; i < hotList.size(); i++) {
                                        if (homeData.dataId.equals(hotList.get(i).getDataId())) {
                                            StoryUtil.playStroy(getActivity(),hotList, hotList.get(i));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 24:
                        StoryHomeAdvertEntity advertEntity = (StoryHomeAdvertEntity) adapter.getItem(position);
                        StoryHome message = advertEntity.getMessage();
                        // Forwards the advert's type, id, name, link and image to storyJumpByType,
                        // which picks the screen from the type. The event is logged only when the
                        // section supplied a key code.
                        storyJumpByType(message.type, message.id, message.name, message.linkurl, message.imgurl);
                        if (!TextUtils.isEmpty(advertEntity.getKeyCode())) {
                            MobclickAgent.onEvent(getActivity(), advertEntity.getKeyCode());
                        }

                        break;
                    case 23:
                        MobclickAgent.onEvent(getActivity(), "storyTopic");
                        StoryHomeTopicEntity topicEntity = (StoryHomeTopicEntity) adapter.getItem(position);
                        StoryHome itemData = topicEntity.getMessage();
                        Intent intent = new Intent(getActivity(), StoryTopicDetailActivity.class);
                        // Only the id and name are set on the StoryTopic passed to the detail
                        // screen.
                        StoryTopic topic = new StoryTopic();
                        topic.setId(itemData.id);
                        topic.setName(itemData.name);
                        intent.putExtra("bean", topic);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Order: build the adapter, clear the rows and the old hot section, draw the cached reply if
     * there is one, then always ask the server. The cached page is shown at once and is replaced
     * when the fresh reply arrives.
     */
    private void initDatas() {
        initListAdapter();
        entityList.clear();
        hotHomeList.clear();

        // The cache holds the whole home reply as JSON. onSuccessResult writes it only for a reply
        // with resultCode 1 and a non-empty section list.
        String jsonResult = SharePreTableUtil.selectSharePr(getActivity(), "story_home_page");
        if (jsonResult != null) {
            YBT_GetStoryHomeResult result = new Gson().fromJson(jsonResult, YBT_GetStoryHomeResult.class);
            if (result != null) {
                // An empty cached section list draws nothing and leaves the screen blank until the
                // network reply.
                if (result.datas.getData() != null && result.datas.getData().size() > 0) {
                    list.clear();
                    list.addAll(result.datas.getData());
                    initStoryEntity(list);

                    storyList.clear();
                    storyList.addAll(result.dataStory.getData());
                    initStoryList(storyList);
                }
            }
        }
        doStoryHomePageRequest();
    }

    /**
     * On success its reply chains into doHotStoryRequest. It is also sent by pull-to-refresh.
     */
    private void doStoryHomePageRequest() {
        YBT_GetStoryHomeListRequest request = new YBT_GetStoryHomeListRequest(REQUEST_STORY_HOME_PAGE);
        SendRequets(request, "post", false);
    }

    /**
     * Used for type-6 jumps. The story is played only once this reply arrives, and the loading
     * dialog shows while it is pending.
     */
    private void doStoryInfoRequest(String storyId) {
        YBT_StoryInfoRequest request = new YBT_StoryInfoRequest(REQUEST_STORY_INFO);
        request.setStoryId(storyId);
        SendRequets(request, "post", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.story_home_favor:
                MobclickAgent.onEvent(getActivity(), "storyCollect");
                startActivity(new Intent(getActivity(), StoryCollectActivity.class));
                break;
            case R.id.story_home_search:
                MobclickAgent.onEvent(getActivity(), "storySearch");
                startActivity(new Intent(getActivity(), StorySearchActivity.class));
                break;
            case R.id.story_home_listory:
                MobclickAgent.onEvent(getActivity(), "storyTining");
                startActivity(new Intent(getActivity(), TiningStoryActivity.class));
                break;
            case R.id.story_home_loaddown:
                MobclickAgent.onEvent(getActivity(), "storyDown");
                startActivity(new Intent(getActivity(), DownloadHomeActivity.class));
                break;
        }
    }

    /**
     * Tracks whether the page was shown, so a close-page log is only sent after an open-page log.
     */
    private boolean isVisible = false;

    /**
     * Each time the page becomes visible it clears the new-story badge, logs the visit, opens a
     * page log and checks notification permission. Hiding closes the page log only if it had been
     * opened.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            clearNewStoryMark();
            MobclickAgent.onEvent(getActivity(), "storyPageHome");
            XlogUtils.getInstance().openPage(getActivity(), XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_HOME);
            requestPermission();
        } else {
            if (isVisible) {
                XlogUtils.getInstance().closePage(getActivity(), XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_HOME);
            }
            isVisible = false;
        }
    }

    /**
     * The saved flag is always reset to false. The host's tab badge is refreshed only when the
     * flag was true and the fragment is attached.
     */
    public void clearNewStoryMark() {
        boolean flag = SharePrefUtil.getStoreLatestStoreNotice();
        SharePrefUtil.saveLatestStoreNotice(false);
        if (flag) {

            if (this.activity != null) {
                this.activity.refreshTabMark();
            }
        }
    }

    /**
     * Sent only after a home-page reply is accepted, so the hot section always follows the rows
     * that reply built.
     */
    private void doHotStoryRequest() {
        YBT_GetHotStoryListRequest request = new YBT_GetHotStoryListRequest(REQUEST_STORY_HOME_HOT);
        SendRequets(request, "post", false);
    }

    /**
     * A reply with resultCode 1 but an empty list changes nothing and shows no message. Any other
     * resultCode shows resultMsg.
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == REQUEST_STORY_HOME_PAGE) {
            YBT_GetStoryHomeResult lockResult = (YBT_GetStoryHomeResult) result;
            if (lockResult.datas.resultCode == 1) {
                if (lockResult.datas.getData() != null && lockResult.datas.getData().size() > 0) {
                    // Saves the accepted reply under the same key initDatas reads, so the next
                    // launch starts from it.
                    SharePreTableUtil.insertSharePre(getActivity(), "story_home_page", new Gson().toJson(lockResult));
                    list.clear();
                    // hotHomeList is cleared before the rebuild, so initStoryEntity does not add a
                    // stale hot section. The fresh one comes from the hot request started below.
                    hotHomeList.clear();
                    list.addAll(lockResult.datas.getData());
                    initStoryEntity(list);

                    storyList.clear();
                    storyList.addAll(lockResult.dataStory.getData());
                    initStoryList(storyList);
                    doHotStoryRequest();
                }
            } else {
                alertFailText(lockResult.datas.resultMsg);
            }
        } else if (result.getCallid() == REQUEST_STORY_HOME_LIKE) {
            // likeList takes the playable stories from dataStory, while the display rows from
            // datas replace the data of the first type-6 section in list. If list has no type-6
            // section, only likeList changes before the full redraw.
            YBT_GetStoryHomeLikeResult lockResult = (YBT_GetStoryHomeLikeResult) result;
            if (lockResult.datas.resultCode == 1) {
                if (lockResult.datas.getData() != null && lockResult.datas.getData().size() > 0) {
                    likeList.clear();
                    likeList.addAll(lockResult.dataStory.getData());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == 6) {
                            list.get(i).getData().clear();
                            list.get(i).getData().addAll(lockResult.datas.getData());
                            break;
                        }
                    }
                    //刷新数据
                    initStoryEntity(list);
                }
            } else {
                alertFailText(lockResult.datas.resultMsg);
            }

        } else if (result.getCallid() == REQUEST_STORY_HOME_HOT) {
            // The play queue is replaced here. The rows are appended to the end of entityList,
            // after whatever the last home rebuild left there.
            YBT_GetStoryHomeHotResult lockResult = (YBT_GetStoryHomeHotResult) result;
            if (lockResult.datas.resultCode == 1) {
                if (lockResult.datas.getData() != null && lockResult.datas.getData().size() > 0) {
                    hotList.clear();
                    hotList.addAll(lockResult.dataStory.getData());

                    hotHomeList.clear();
                    hotHomeList.addAll(lockResult.datas.getData());
                    initStoryHotEntity(hotHomeList);
                }
            } else {
                alertFailText(lockResult.datas.resultMsg);
            }

        } else if (result.getCallid() == REQUEST_STORY_INFO) {
            YBT_StoryInfoResult storyInfoResult = (YBT_StoryInfoResult) result;
            if (1 == storyInfoResult.datas.resultCode) {
                // The single story is wrapped in a one-item list so it plays with itself as the
                // whole queue.
                List<StoryData> stories = new ArrayList<>();
                stories.add(storyInfoResult.datas.data);
                StoryUtil.playStroy(getActivity(),stories, stories.get(0));
            } else {
                alertCommonText(storyInfoResult.datas.resultMsg);
            }
        }
    }

    /**
     * Appends a title row and one story row per item, without clearing first. Each row gets
     * homeType 7, so taps look it up in hotList. A caller that runs it twice without a rebuild
     * shows the section twice.
     */
    private void initStoryHotEntity(List<StoryHome> hotHomeList) {

        entityList.add(new ItemTitleEntity("热播故事"));
        for (int j = 0; j < hotHomeList.size(); j++) {
            StoryHome storyMessage = hotHomeList.get(j);
            storyMessage.setHomeType(7);
            StoryHomeEntity itemEntity = new StoryHomeEntity(storyMessage);
            entityList.add(itemEntity);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Refills latestList and likeList and appends to hotList, which it never clears. For type 3,
     * only stories whose own type is 1 go into latestList.
     */
    private void initStoryList(List<YBT_GetStoryHomeResult.HomeDataStory> storyList) {
        latestList.clear();
        likeList.clear();
        // A null or empty list leaves latestList and likeList empty, so taps in those sections
        // then find nothing to play.
        if (storyList != null && storyList.size() > 0) {
            for (int i = 0; i < storyList.size(); i++) {
                YBT_GetStoryHomeResult.HomeDataStory homeDataStory = storyList.get(i);
                List<StoryData> allStories = homeDataStory.getData();
                if (allStories != null && allStories.size() > 0) {
                    if (homeDataStory.getType() == 3) {
                        for (StoryData s : allStories) {
                            if (s.getType() == 1) {
                                latestList.add(s);
                            }
                        }
                    } else if (homeDataStory.getType() == 6) {
                        likeList.addAll(allStories);

                    } else if (homeDataStory.getType() == 7) {
                        hotList.addAll(allStories);
                    }
                }
            }
        }
    }

    /**
     * Clears and rebuilds entityList from the sections, always with one head row at index 0, then
     * adds the kept hot section. For example, sections of type 1 and type 5 with two items give:
     * head, title, topic, topic. Items are changed in place (type and homeType), so running it
     * again on the same list gives the same rows.
     */
    private void initStoryEntity(List<StoryHomeData> list) {
        entityList.clear();
        // Banner (type 1) and logo (type 2) both go into this single head row, wherever those
        // sections sit in the list.
        StoryHomeHeadEntity headEntity = new StoryHomeHeadEntity();

        for (int i = 0; i < list.size(); i++) {
            StoryHomeData data = list.get(i);
            switch (data.getType()) {
                case 0:
                    // Columns 1 gives one full-width advert row per item, each with the section's
                    // key code. Columns 3 gives one course row for the whole section. Any other
                    // column count adds nothing.
                    if (data.getColumns() == 1) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            for (int j = 0; j < data.getData().size(); j++) {
                                StoryHomeAdvertEntity itemEntity = new StoryHomeAdvertEntity(data.getData().get(j));
                                itemEntity.setKeyCode(data.getKeycode());
                                entityList.add(itemEntity);
                            }
                        }
                    } else if (data.getColumns() == 3) {
                        StoryHomeCourseEntity courseEntity = new StoryHomeCourseEntity(data);
                        courseEntity.setKeyCode(data.getKeycode());
                        entityList.add(courseEntity);
                    }
                    break;
                case 1:
                    headEntity.setBannner(data);
                    break;
                case 2:
                    headEntity.setLogo(data);
                    break;
                case 5:
                    // Unlike story sections, a topic section adds its title even when it has no
                    // items.
                    entityList.add(new ItemTitleEntity(data.getName(), data.getType()));
                    if (data.getData() != null && data.getData().size() > 0) {
                        for (int j = 0; j < data.getData().size(); j++) {
                            StoryHomeTopicEntity itemEntity = new StoryHomeTopicEntity(data.getData().get(j));
                            entityList.add(itemEntity);
                        }
                    }
                    break;
                case 3:
                case 4:
                case 6:
                case 7:
                    // Story sections with no items add no title. Section types not listed here are
                    // skipped.
                    if (data.getData() != null && data.getData().size() > 0) {
                        entityList.add(new ItemTitleEntity(data.getName(), data.getType()));

                        for (int j = 0; j < data.getData().size(); j++) {
                            StoryHome storyMessage = data.getData().get(j);
                            // Marks every item of a type-4 section as a series, which the click
                            // handler sends to the series screen.
                            if (data.getType() == 4) {
                                storyMessage.setType(2); // 外层为故事系列
                            }
                            // Copies the section type onto each item so the click handler knows
                            // which play queue to search.
                            storyMessage.setHomeType(data.getType());
                            StoryHomeEntity itemEntity = new StoryHomeEntity(storyMessage);
                            entityList.add(itemEntity);
                        }
                        // Only the like section gets the extra like row after its items.
                        if (data.getType() == 6) {
                            entityList.add(new StoryHomeLikeEntity());
                        }
                    }
                    break;
            }
        }
        // Inserted after the loop so it lands first, even when no banner or logo section exists.
        entityList.add(0, headEntity);

        adapter.notifyDataSetChanged();


        // Non-empty only when hot rows from an earlier reply were kept, as after a like-list
        // refresh. It re-adds the hot section that the clear above removed.
        if (hotHomeList != null && hotHomeList.size() > 0) {
            initStoryHotEntity(hotHomeList);
        }

    }

    /**
     * Only stops the pull-to-refresh spinner and leaves the rows as they were.
     */
    @Override
    public void onFailResult(HttpResultBase result) {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The loading dialog shows only for the single-story request; the list requests load silently.
     */
    @Override
    public void onStartResult(int callId, Object response) {
        if (callId == REQUEST_STORY_INFO) {
            showLoadDialog("");
        }
    }

    /**
     * Runs after every request, success or failure, ending both the spinner and any dialog.
     */
    @Override
    public void onStopResult(int callId, Object response) {
        swipeRefreshLayout.setRefreshing(false);
        DismissLoadDialog();
    }

    /**
     * Builds a new adapter over entityList each time initDatas runs.
     */
    private void initListAdapter() {
        adapter = new StoryHomeAdapter(getActivity(), this, entityList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In the two-column grid, story items (type 22) take one column, so they sit two
                // per row. Every other row spans both columns.
                if (adapter.getItemViewType(position) == 22) {
                    return 1;
                }
                return 2;
            }
        });
        storyHomeRecycle.setAdapter(adapter);
        storyHomeRecycle.setLayoutManager(layoutManager);
    }


    /**
     * Listens for four player actions on the host activity, so it must be unregistered from the
     * same activity in onDestroyView.
     */
    private void registerReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.app.gululu.app.UPDATE_ACTION");
        filter.addAction("com.app.gululu.app.MUSIC_CURRENT");
        filter.addAction("com.app.gululu.app.MUSIC_DURATION");
        filter.addAction("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Reloads the home page. The spinner stops in onStopResult or onFailResult.
     */
    @Override
    public void onRefresh() {
        doStoryHomePageRequest();
    }

    /**
     * 监听底部播放器的广播
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.app.gululu.app.MUSIC_CURRENT")) {
            } else if (action.equals("com.app.gululu.app.MUSIC_DURATION")) {
            } else if (action.equals("com.app.gululu.app.UPDATE_ACTION")) {
            } else if (action.equals("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION")) {
            }
        }
    };

    /**
     * Runs on every visible hint, so the notice dialog comes back each time the page is shown
     * while notifications are off.
     */
    private void requestPermission() {
        initNotifition();
    }

    private void initNotifition() {
        //检查是否有通知权限
        boolean flag = SystemUtils.checkMsgNoticeSwitch(YBTAppliction.getInstance());
        if (!flag) {
            showNotifitionNoticeDialog();
        }
    }

    /**
     * Only an OK result from the hobbies screen reloads the like section. Cancel leaves it
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_HOBBIES && resultCode == Activity.RESULT_OK) {
            YBT_GetStoryHomeLikeListRequest request = new YBT_GetStoryHomeLikeListRequest(REQUEST_STORY_HOME_LIKE);
            SendRequets(request, "post", false);
        }
    }

    /**
     * Type picks the screen: 0 web page, 1 news article, 2 course, 3 square topic, 6 fetch and
     * play one story, 7 series, 8 story topic, 10 micro-course. Any other type does nothing.
     */
    @Override
    public void storyJumpByType(int type, String id, String name, String url, String imgUrl) {
        switch (type) {
            case 0:
                Intent intent = new Intent(getActivity(), NormalWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 1:
                // The article id is read from the articleId query parameter of the link. The name
                // fills the title, sender and description.
                Uri uri = Uri.parse(url);
                String articleID = uri.getQueryParameter("articleId");
                PushXmlHandler.ItemStruct itemStruct = new PushXmlHandler.ItemStruct();
                itemStruct.Title = name;
                itemStruct.Url = url;
                itemStruct.PicUrl = imgUrl;
                itemStruct.FromUserName = name;
                itemStruct.Description = name;
                itemStruct.ArticleId = articleID;
                Intent bannerIntent = new Intent(getActivity(), FirstParentsNewsInfoActivity.class);
                bannerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bannerIntent.putExtra("dataj", itemStruct);
                startActivity(bannerIntent);
                break;
            case 2: //同趣学
                Intent coureIntent = new Intent(getActivity(), QuXueProgramDetailActivity.class);
                coureIntent.putExtra("activityId", id);
                startActivity(coureIntent);
                break;
            case 3:
                Intent topicIntent = new Intent(getActivity(), TopicDetailActivity.class);
                topicIntent.putExtra("topicId", id);
                startActivity(topicIntent);
                break;
            case 6:
                // Plays nothing here. The story plays when REQUEST_STORY_INFO succeeds in
                // onSuccessResult.
                doStoryInfoRequest(id);
                break;
            case 7:
                Intent serieIntent = new Intent(getActivity(), StorySeriesInfoActivity.class);
                serieIntent.putExtra("id", id);
                startActivity(serieIntent);
                break;
            case 8:
                StoryTopic topic = new StoryTopic();
                topic.setId(id);
                Intent topicIntent1 = new Intent(getActivity(), StoryTopicDetailActivity.class);
                topicIntent1.putExtra("bean", topic);
                startActivity(topicIntent1);
                break;
            case 10: //微课
                Intent weikeIntent = new Intent(getActivity(), WeikeCourseDetailActivity.class);
                weikeIntent.putExtra("specialId", id);
                startActivity(weikeIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns without showing anything when detached, since the dialog and window service need the
     * activity.
     */
    private void showNotifitionNoticeDialog() {
        if (getActivity() == null) {
            return;
        }
        final NewNormalDialog dialog = new NewNormalDialog(
                getActivity(), R.style.popup_dialog_style);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);

        dialogWindow.setWindowManager(m, null, null);
        // The cancel button is hidden, so the dialog closes by tapping outside or through the
        // confirm button, which also opens the app's system settings.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();
        dialog.setCancelBtnVisible(View.GONE);
        dialog.setContentText("请打开消息通知权限, 可以看到顶部播放器!");
        dialog.setConfirmButtonText("去设置");
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        SystemUtils.gotoAppSetting(getActivity());
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }
}
