/*
 * Builds the story home screen: a collapsing app bar with an image banner and shortcut buttons,
 * above a RecyclerView whose adapter shows a classification list and a paged daily-recommendation
 * list. On startup and on pull-to-refresh, initDatas first shows any cached copies read through
 * SharePrefUtil, then sends the banner, classification and recommendation requests.
 * onSuccessResult routes each reply by its call id, saves it back to the cache and refreshes the
 * screen. Banner data reaches the view through the Handler (message 3), and message 1 reloads the
 * first recommendation page. Paging depends on the page counter and the loadMoreIng flag, which
 * the success, fail and stop callbacks reset.
 */
package cn.dortanor.ybt.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.firstparent.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.story.activity.MyCollectionActivity;
import cn.dortanor.ybt.story.activity.MyDownLoadActivity;
import cn.dortanor.ybt.story.activity.StorySearchWordActivity;
import cn.dortanor.ybt.story.activity.StoryTopicActivity;
import cn.dortanor.ybt.story.adapter.EveryRecommendCYAdapter;
import cn.dortanor.ybt.story.db.GllStoryDbUtil;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.network.YBT_GetGSWBannerListRequest;
import cn.dortanor.ybt.story.network.YBT_GetGSWBannerListResult;
import cn.dortanor.ybt.story.network.YBT_GetStoryEveryRecommendRequest;
import cn.dortanor.ybt.story.network.YBT_GetStoryEveryRecommendResult;
import cn.dortanor.ybt.story.network.YBT_GetTopClassifyListRequest;
import cn.dortanor.ybt.story.network.YBT_GetTopClassifyResult;
import cn.dortanor.ybt.story.service.GllPlayService;
import cn.dortanor.ybt.ui.BannerItem;
import cn.dortanor.ybt.ui.SimpleImageBanner;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.module.story.util.XlogUtils;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's callback target for image clicks and load-more, and as the swipe
 * layout's refresh listener.
 */
public class StoryHouseFragment extends BaseFragment implements EveryRecommendCYAdapter.ITopicMsgListener,
        SwipeRefreshLayout.OnRefreshListener{


    // 请求的唯一ID，方便处理网络请求结果
    private static int STORY_STORE_ID = 1;  //获取分类列表
    /**
     * Each id goes into a request constructor and comes back through getCallid(), so all four
     * values must stay distinct. EVERY_RECOMMEND_ID and EVERY_RECOMMEND_LOAD_MORE use the same
     * request class, but their replies are handled differently: the first replaces the list and
     * the second appends to it.
     */
    private static int EVERY_RECOMMEND_ID = 2;  //获取每日推荐
    private static int STORY_BANNER_ID = 3;  //轮播图
    private static int EVERY_RECOMMEND_LOAD_MORE = 4;  //每日推荐加载更多



    //toolbar和图片的轮播
    private AppBarLayout abl;
    private CollapsingToolbarLayout ctl;
    private Toolbar st;
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    private RecyclerView rc_every_recommend;
    /**
     * Rebuilt by initListAdapter on every initDatas call, including each refresh, so code must
     * always go through this field rather than keep an older instance.
     */
    EveryRecommendCYAdapter er_adapter;
    // toolbar的组件
    private TextView myCollection;
    private TextView myDownload;
    private TextView myListened;
    private TextView hotStory;
    private ImageView tb_store;
    private ImageView tb_down;
    private ImageView tb_search;
    private LinearLayout ll_search;
    //数据
    List<YBT_GetTopClassifyResult.FirstStory> bannerList = new ArrayList<>();  //整个等级分类列表
    /**
     * Raw banner entries whose order matches adList, so a banner click position indexes straight
     * into this list.
     */
    private List<YBT_GetGSWBannerListResult.BannerStory> AdBeanList = new ArrayList<>();
    private List<BannerItem> adList = new ArrayList<>();
    /**
     * Set in onLoadMore and cleared by the result callbacks, so at most one load-more request is
     * sent at a time.
     */
    private boolean loadMoreIng = false;  //加载更多是否正在加载
    private List<Story> list = new ArrayList<>();  //每日推荐故事列表
    /**
     * Next recommendation page to request. It is reset to 1 by handler message 1 and advanced only
     * when a full page of 10 arrives. For example, a first load of 10 items sets it to 2, and
     * another 10 sets it to 3; a reply of 4 leaves it at 3 and turns load-more off.
     */
    private int page = 1;

    //图片的控制组件
    private SimpleImageBanner sib;

    //页面是否可见
    private boolean isVisible = false;


    /**
     * Opens a topic screen when t_type is "0" and an article screen when it is "1". Any other type
     * does nothing apart from the analytics event. Calls equals on t_type, so that field is
     * expected to be non-null.
     */
    BaseBanner.OnItemClickL sibOnItemClickL = new BaseBanner.OnItemClickL() {
        @Override
        public void onItemClick(int position) {
            MobclickAgent.onEvent(getActivity(), "mainBanner");
            YBT_GetGSWBannerListResult.BannerStory adBean = AdBeanList.get(position);
            if (adBean.t_type.equals("0")) {  //主题
                Intent intent = new Intent(getActivity(), StoryTopicActivity.class);
                intent.putExtra("id", adBean.id);
                intent.putExtra("banner", adBean.baner_pic);
                intent.putExtra("name", "topic");
                startActivity(intent);
            } else if (adBean.t_type.equals("1")) {  //文章
                // Takes the id query parameter from the link. If the link has no such parameter,
                // getQueryParameter returns null and ArticleId stays null.
                String id = Uri.parse(adBean.t_link).getQueryParameter("id");
                PushXmlHandler.ItemStruct itemStruct = new PushXmlHandler.ItemStruct();
                itemStruct.Url = adBean.t_link;
                itemStruct.FromUserName = "故事屋";
                itemStruct.ArticleId = id;
                Intent intent = new Intent(getActivity(), FirstParentsNewsInfoActivity.class);
                // NEW_TASK with CLEAR_TOP reuses an existing article activity in the task instead
                // of stacking another one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("dataj", itemStruct);
                getActivity().startActivity(intent);
            }
        }
    };


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Message 1 reloads the first recommendation page, 2 rebuilds the adapter, and 3 turns
     * AdBeanList into banner items.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    page = 1;
                    // Uses EVERY_RECOMMEND_ID, so the reply replaces the list rather than
                    // appending; 10 is the page size that onSuccessResult compares against.
                    YBT_GetStoryEveryRecommendRequest request_recommend = new YBT_GetStoryEveryRecommendRequest(EVERY_RECOMMEND_ID, page, 10);
                    SendRequets(request_recommend, "post", false);
                    break;
                case 2:
                    initListAdapter();
                    break;
                case 3:  //轮播图
                    // An empty AdBeanList leaves the banner showing whatever it had before.
                    if (AdBeanList.size() > 0) {
                        adList.clear();
                        for (int i = 0; i < AdBeanList.size(); i++) {
                            BannerItem ad = new BannerItem();
                            ad.imgUrl = AdBeanList.get(i).baner_pic;
                            ad.title = AdBeanList.get(i).name;
                            adList.add(ad);
                        }
                        if (adList.size() > 0) {
                            // Moves the indicator back to the first dot before the new source
                            // replaces the old images and scrolling restarts.
                            sib.setCurrentIndicator(0);
                            sib.setSource(adList).startScroll();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static StoryHouseFragment storyFragment;

    /**
     * Each call creates a new fragment and overwrites the static storyFragment reference with it.
     */
    public static StoryHouseFragment newInstance() {
        storyFragment = new StoryHouseFragment();
        temp(ctx);
        return storyFragment;
    }

    private static Context ctx;

    static void temp(Context context) {
        ctx = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroyView, so each view creation pairs
        // with exactly one unregister.
        registerReciver();
        // A null parent means the root's XML layout parameters are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_story_house, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the listeners and initDatas both use the view fields that bindControl
        // fills in.
        bindControl();
        setLinister();
        initDatas();
    }

    /**
     * 绑定控件
     */
    private void bindControl() {
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.story_first_refresh_layout);
        st = (Toolbar) getView().findViewById(R.id.toppic_detail_toolbar);
        abl = (AppBarLayout) getView().findViewById(R.id.toppic_detail_app_bar_layout);
        ctl = (CollapsingToolbarLayout) getView().findViewById(R.id.toppic_detail_collapsing_layout);
        sib = (SimpleImageBanner) getView().findViewById(R.id.sib_the_most_comlex_usage);
        //toolbar部分的控件
        myCollection = (TextView) getView().findViewById(R.id.story_collection);
        myDownload = (TextView) getView().findViewById(R.id.story_down);
        myListened = (TextView) getView().findViewById(R.id.story_listen);
        hotStory = (TextView) getView().findViewById(R.id.story_hot);
        // These four views are looked up inside the toolbar, so they must be children of the
        // toolbar's layout.
        ll_search = (LinearLayout) st.findViewById(R.id.ll_search);
        tb_store = (ImageView) st.findViewById(R.id.my_store);
        tb_down = (ImageView) st.findViewById(R.id.my_download);
        tb_search = (ImageView) st.findViewById(R.id.tb_search);
        //布局中的控件
        rc_every_recommend = (RecyclerView) getView().findViewById(R.id.every_commend);

    }

    /**
     * Makes the toolbar the activity's action bar, wires every click target to its screen, and
     * switches the toolbar icons with the app bar state.
     */
    private void setLinister() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(st);
        setHasOptionsMenu(true);
        /**
         *  * 为SwipeRefreshLayout设置监听事件
         */
        swipeRefreshLayout.setOnRefreshListener(this);
        // Colors the refresh spinner cycles through while the refresh is running.
        swipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);

        sib.setOnItemClickL(sibOnItemClickL);  //banner 的监听
        //收藏、下载、搜索、标题栏中的收藏、下载、搜索
        tb_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "mainFavorButton");
                Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                intent.putExtra("request_id", 1);
                intent.putExtra("title", "我的收藏");
                startActivity(intent);
            }
        });
        tb_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "mainDownButton");
                Intent intent = new Intent(getActivity(), MyDownLoadActivity.class);
                intent.putExtra("request_id", 2);
                intent.putExtra("title", "我的下载");
                startActivity(intent);
            }
        });
        tb_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "mainSearchButton");
                Intent intent = new Intent(getActivity(), StorySearchWordActivity.class);
                startActivity(intent);
            }
        });
        // The top-bar text buttons repeat the targets of the toolbar icons but log different event
        // names. The request_id extra chooses the mode in the target screen: 1 for collections, 2
        // for downloads in MyDownLoadActivity, 3 for recently listened, and 2 again for hot
        // stories in MyCollectionActivity.
        myCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "topbarFavorButton");
                Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                intent.putExtra("request_id", 1);
                intent.putExtra("title", "我的收藏");
                startActivity(intent);
            }
        });
        myDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "topbarDownButton");
                Intent intent = new Intent(getActivity(), MyDownLoadActivity.class);
                intent.putExtra("request_id", 2);
                intent.putExtra("title", "我的下载");
                startActivity(intent);
            }
        });
        myListened.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "mainHistoryButton");
                Intent intent = new Intent(getActivity(), MyDownLoadActivity.class);
                intent.putExtra("request_id", 3);
                intent.putExtra("title", "最近听的");
                startActivity(intent);
            }
        });
        hotStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "mainHotButton");
                Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                intent.putExtra("request_id", 2);
                intent.putExtra("title", "热播故事");
                startActivity(intent);
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "mainSearchButton");
                Intent intent = new Intent(getActivity(), StorySearchWordActivity.class);
                startActivity(intent);
            }
        });
        //app bar 的监听
        abl.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // When expanded, the search bar takes the place of the three icons. When
                // collapsed, the icons show instead. In any other state all four are hidden.
                if (state == State.EXPANDED) {
                    //展开状态
                    tb_store.setVisibility(View.GONE);
                    tb_down.setVisibility(View.GONE);
                    tb_search.setVisibility(View.GONE);
                    ll_search.setVisibility(View.VISIBLE);

                    //当appbar展开时，下拉刷新才可用
                    swipeRefreshLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tb_store.setVisibility(View.VISIBLE);
                    tb_down.setVisibility(View.VISIBLE);
                    tb_search.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);

                    // Refresh is also turned off in the collapsed and in-between states.
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    //中间状态
                    tb_store.setVisibility(View.GONE);
                    tb_down.setVisibility(View.GONE);
                    tb_search.setVisibility(View.GONE);
                    ll_search.setVisibility(View.GONE);

                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * 加载所有list
     */
    private void initDatas() {
        // Runs first so er_adapter exists before the cached data below calls notifyDataSetChanged.
        // On a refresh this builds a new adapter over the same lists.
        initListAdapter(); //  首先创建适配器
        // 获取ybt轮播图缓存图数据
        YBT_GetGSWBannerListResult.YBT_BannerListDatas gsw_data = (YBT_GetGSWBannerListResult.YBT_BannerListDatas) SharePrefUtil.getObj(getActivity(), "gsw");
        // Cached banners are shown at once, and the network reply handled in onSuccessResult
        // overwrites them later.
        if (gsw_data != null) {
            if (gsw_data.getData().size() > 0) {
                AdBeanList.clear();
                AdBeanList.addAll(gsw_data.getData());
                handler.obtainMessage(3).sendToTarget();
            }
        }
        //获取ybt轮播图网络数据
        YBT_GetGSWBannerListRequest request_banner = new YBT_GetGSWBannerListRequest(STORY_BANNER_ID);
        // The reply arrives in onSuccessResult with STORY_BANNER_ID.
        SendRequets(request_banner, "post", false);


        // 获取ybt分级图数据
        YBT_GetTopClassifyResult.YBT_TopClassifyDatas firstClassify = (YBT_GetTopClassifyResult.YBT_TopClassifyDatas) SharePrefUtil.getObj(getActivity(), "firstStoryClassify");
        if (firstClassify != null) {
            // Cached classifications appear only if the cache holds a non-empty list; otherwise
            // the screen waits for the network reply.
            if (firstClassify.getData() != null && firstClassify.getData().size() > 0) {
                bannerList.clear();
                bannerList.addAll(firstClassify.getData());
                er_adapter.notifyDataSetChanged();
            }
        }
        //获取ybt 分类列表网络数据
        YBT_GetTopClassifyListRequest request_store = new YBT_GetTopClassifyListRequest(STORY_STORE_ID);
        // The reply arrives with STORY_STORE_ID and replaces bannerList.
        SendRequets(request_store, "post", false);


        // 获取ybt 每日推荐缓存
        YBT_GetStoryEveryRecommendResult.YBT_EveryRecommendDatas recomment = (YBT_GetStoryEveryRecommendResult.YBT_EveryRecommendDatas) SharePrefUtil.getObj(getActivity(), "firstEveryRecommend");
        // Cached recommendations fill the list until the first-page reply replaces them.
        if (recomment != null) {
            if (recomment.getData().size() > 0) {
                list.clear();
                list.addAll(recomment.getData());
                er_adapter.notifyDataSetChanged();
            }
        }
        // Sent as message 1 so the handler resets page to 1 before requesting, rather than
        // requesting whatever page a previous load-more reached.
        handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page-open event is logged on each visible call. A close event is logged only when the
        // page was visible before, so two hidden calls in a row log nothing.
        if (isVisibleToUser) {
            isVisible = true;
            //打开页面
            XlogUtils.getInstance().openPage(getActivity(),
                    XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_HOME);
        } else {
            if (isVisible) {
                //关闭页面
                XlogUtils.getInstance().closePage(getActivity(),
                        XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_HOME);
            }
            isVisible = false;
        }
    }

    /**
     * 请求网络后返回的结果
     * @param result
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Each branch casts the result to the type that matches its call id, so an id must never
        // be reused by a different request type.
        if (result.getCallid() == STORY_BANNER_ID) {
            YBT_GetGSWBannerListResult response = (YBT_GetGSWBannerListResult) result;
            // A resultCode of 1 means success; any other code shows the server's resultMsg and
            // leaves the data unchanged.
            if (response.datas.resultCode == 1) {
                // A null or empty banner reply leaves both the cache and the banner untouched.
                if (response.datas.getData() != null && response.datas.getData().size() > 0) {
                    // 保存缓存数据
                    SharePrefUtil.saveObj(getActivity(), "gsw", response.datas);
                    AdBeanList.clear();
                    AdBeanList.addAll(response.datas.getData());
                    handler.obtainMessage(3).sendToTarget();
                }
            } else {
                alertFailText(response.datas.resultMsg);  //这里显示错误信息
            }
        } else if (result.getCallid() == STORY_STORE_ID) {//首页的分级列表
            YBT_GetTopClassifyResult response = (YBT_GetTopClassifyResult) result;
            if (response.datas.resultCode == 1) {
                if (response.datas.getData() != null && response.datas.getData() != null) {
                    // The classification reply is cached under the same key that initDatas reads
                    // at startup.
                    SharePrefUtil.saveObj(getActivity(), "firstStoryClassify", response.datas);
                    bannerList.clear();
                    bannerList.addAll(response.datas.getData());
                    er_adapter.notifyDataSetChanged();
                }
            } else {
                alertFailText(response.datas.resultMsg);
            }
        } else if (result.getCallid() == EVERY_RECOMMEND_ID) {  // 每日推荐
            YBT_GetStoryEveryRecommendResult response = (YBT_GetStoryEveryRecommendResult) result;
            if (response.datas.resultCode == 1) {
                // A reply with null data turns load-more off and keeps the current list. Note that
                // loadMoreIng is cleared only later, by onStopResult.
                if (response.datas.getData() == null) {
                    er_adapter.setLoadMore(false);
                } else {
                    SharePrefUtil.saveObj(getActivity(), "firstEveryRecommend", response.datas);
                    // A first-page reply replaces the whole list and is cached as the new startup
                    // copy.
                    list.clear();
                    list.addAll(response.datas.getData());
                    er_adapter.notifyDataSetChanged();
                    loadMoreIng = false;  //重置加载状态
                    // 10 matches the requested page size. A full page, say 10 items at page 1,
                    // moves page to 2 and enables load-more; a short page of 7 means no more
                    // pages.
                    if (response.datas.getData().size() < 10) {
                        er_adapter.setLoadMore(false);
                    } else {
                        page += 1;
                        er_adapter.setLoadMore(true);
                    }
                }
            } else {
                alertFailText(response.datas.resultMsg);
            }
        } else if (result.getCallid() == EVERY_RECOMMEND_LOAD_MORE) {  // 每日推荐加载更多
            YBT_GetStoryEveryRecommendResult response = (YBT_GetStoryEveryRecommendResult) result;
            if (response.datas.resultCode == 1) {
                if (response.datas.getData() == null) {
                    er_adapter.setLoadMore(false);
                } else {
                    // Load-more results are appended and, unlike first-page results, are not
                    // written to the cache.
                    list.addAll(response.datas.getData());
                    // Load-more is turned off first and switched back on below only when the reply
                    // holds a full page.
                    er_adapter.setLoadMore(false);
                    er_adapter.notifyDataSetChanged();
                    loadMoreIng = false;  //重置加载状态
                    if (response.datas.getData().size() < 10) {
                        er_adapter.setLoadMore(false);
                    } else {
                        page += 1;
                        er_adapter.setLoadMore(true);
                    }
                }
            } else {
                alertFailText(response.datas.resultMsg);
            }
        }
    }

    /**
     * 网络请求失败
     * @param result
     */
    @Override
    public void onFailResult(HttpResultBase result) {
        // Load-more is switched back on and page is left as it was, so the next scroll retries the
        // same page.
        loadMoreIng = false;
        er_adapter.setLoadMore(true);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    /**
     * 网络请求完成
     * @param callid
     * @param tag
     */
    @Override
    public void onStopResult(int callid, Object tag) {
        // Clears the spinner and the in-flight flag once a request finishes.
        loadMoreIng = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 初始化recylerview的适配器
     */
    private void initListAdapter() {
        // The adapter takes list and bannerList by reference, which is why the other methods only
        // mutate those lists and then notify.
        er_adapter = new EveryRecommendCYAdapter(getActivity(), list, bannerList, this);
        er_adapter.setShowOffline(true);
        er_adapter.setShowHeader(true);
        er_adapter.setShowMyMessage(true);
        rc_every_recommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_every_recommend.setAdapter(er_adapter);

    }

    /**
     * 点击图片的回调
     * @param msg
     * @param position
     */
    @Override
    public void onClickImageListener(Story msg, int position) {
        // Ignores the clicked story and its position, and always opens MyCollectionActivity
        // through Jump.
        Jump(MyCollectionActivity.class);
    }

    /**
     *  上拉加载更多的回调
     */
    @Override
    public void onLoadMore() {
        // Ignores scroll callbacks while a load-more request is already in flight.
        if (!loadMoreIng) {
            loadMoreIng = true;
            initMessageListLoadmore();
        }
    }

    private void initMessageListLoadmore() {
        // Asks for the current page, which the last full reply already advanced; for example,
        // after two full pages this requests page 3.
        YBT_GetStoryEveryRecommendRequest request = new YBT_GetStoryEveryRecommendRequest(EVERY_RECOMMEND_LOAD_MORE,page, 10);
        SendRequets(request, "post", false);
    }

    /**
     * 初始化播放列表数据
     */
    private void initTiningData() {

        // Fills the shared static play list from the database only when it holds no items, so an
        // existing queue is kept.
        if (GllPlayService.playList == null || GllPlayService.playList.size() <= 0) {
            List<Story> storyDb = GllStoryDbUtil.getInstance().queryTiningList(getActivity());
            GllPlayService.playList.addAll(storyDb);
        }

    }

    /**
     * 注册广播
     */
    private void registerReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.app.gululu.app.UPDATE_ACTION");
        filter.addAction("com.app.gululu.app.MUSIC_CURRENT");
        filter.addAction("com.app.gululu.app.MUSIC_DURATION");
        filter.addAction("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION");

        // Registered on the hosting activity, so the receiver must be unregistered on that same
        // activity in onDestroyView.
        getActivity().registerReceiver(receiver, filter);
    }
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The current-position and duration actions are received but not acted on here.
            if (action.equals("com.app.gululu.app.MUSIC_CURRENT")) {
            } else if (action.equals("com.app.gululu.app.MUSIC_DURATION")) {
            } else if (action.equals("com.app.gululu.app.UPDATE_ACTION")) { // 刷新列表
                // Skipped until an adapter exists. The notify is posted through the handler so it
                // runs on the handler's thread.
                if (er_adapter != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            er_adapter.notifyDataSetChanged();
                        }
                    });
                }

            } else if (action.equals("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION")) {
                // A change to the now-playing item reloads the first recommendation page through
                // message 1.
                handler.obtainMessage(1).sendToTarget();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in onCreateView.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onRefresh() {
        // A refresh reruns the whole startup load: new adapter, cached data, then all three
        // requests. The spinner is stopped by onStopResult or onFailResult.
        initDatas();
    }
}
