/*
 * Shows the course home screen: a collapsing header with a banner carousel and a category grid,
 * above a two-column list of free courses, coupons and paged course entries. setDatas first
 * renders any cached home payload from shared-preference storage, then requests fresh data. A
 * successful home response is cached and rebuilds the list through initData, and only then is the
 * first course page requested; initSpecial appends that page. onSuccessResult routes every
 * response by call id, including coupon claims, single-story lookups and further course pages.
 * entityList backs the main adapter, and the size of specials sets the next page number.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.module.main.NormalWebActivity;
import cn.dortanor.ybt.ui.main.bean.NormalLineEntity;
import cn.dortanor.ybt.ui.main.bean.QinziTitleEntity;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.module.story.StorySeriesInfoActivity;
import cn.dortanor.module.story.StoryTopicDetailActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoRequest;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoResult;
import cn.dortanor.module.story.util.StoryUtil;
import cn.dortanor.module.weke.adapter.WekeClassifyAdapter;
import cn.dortanor.module.weke.adapter.WekeCouponAdapter;
import cn.dortanor.module.weke.adapter.WekeMainAdapter;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WekeCouponEntity;
import cn.dortanor.module.weke.bean.WekeFreeEntity;
import cn.dortanor.module.weke.bean.WekeMain;
import cn.dortanor.module.weke.bean.WekeSpecialEntity;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCouponSaveRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeMainRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeMainResult;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeSpecialRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeSpecialResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.ui.BannerItem;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.module.weke.activity.WekeFreeActivity;
import cn.dortanor.module.weke.activity.WekeTypeActivity;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课首页
 */
public class WekeMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toppic_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toppic_detail_collapsing_layout)
    CollapsingToolbarLayout toppicDetailCollapsingLayout;
    @BindView(R.id.toppic_detail_app_bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.toppic_detail_main_layout)
    CoordinatorLayout toppicDetailMainLayout;
    @BindView(R.id.xbanner_weke_banner)
    XBanner wekeBanner;
    @BindView(R.id.header_rv)
    RecyclerView headerRv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title_view)
    TitleBarView titleView;


    /**
     * Backed by entityList. The click and span handlers treat view type 5 as a course entry, 6 as
     * the row that opens the coupon dialog, and 0 as a section title.
     */
    WekeMainAdapter adapter;

    @BindView(R.id.weke_main_refresh)
    SwipeRefreshLayout refresh;
    /**
     * Number of items per course page. It is also the divisor that turns the count of loaded
     * courses into the next page number.
     */
    private int pageSize = 10;
    /**
     * These call ids tag each request so onSuccessResult and onStartResult can tell responses
     * apart. They must differ from each other and from REQUEST_STORY_INFO.
     */
    private final int CALLID_MAIN = 0;
    private final int CALLID_SPECIAL = 1;
    private final int REQUEST_WEIKE_COUPON_SAVE = 2;
    private final int CALLID_SPECIAL_MORE = 3;
    /**
     * Rows of the main list in display order. initData clears and refills it, and course page
     * responses append to it, so the adapter is notified after each change.
     */
    List<MultiItemEntity> entityList = new ArrayList<>();

    /**
     * Courses loaded so far, kept apart from entityList so that its size counts only course
     * entries for paging. initData clears it together with entityList.
     */
    List<Special> specials = new ArrayList<>();
    /**
     * Index of the coupon whose claim request is in flight, kept so the success response can mark
     * that coupon. A second tap before the reply overwrites it.
     */
    private int couponPosition = 0;

    @Override
    protected void initImmersionBar() {
        // ImmersionBar pads the toolbar by the status bar height so the collapsing header can draw
        // under the status bar.
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_weke_main);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump(WeikeCourseOrderActivity.class);
            }
        });
        titleView.setRightClick2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump(WeikeCourseHistoryActivity.class);
            }
        });

        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0,
                R.color.rl_5babe7);
        // Pull-to-refresh works only while the app bar is fully shown (offset 0). Once the header
        // scrolls up, the offset turns negative and the swipe gesture goes to scrolling instead.
        barLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int
                    verticalOffset) {
                // Only the collapsed state shows a title; the expanded and in-between states clear
                // it.
                if (state == State.EXPANDED) {
                    //展开状态
                    titleView.setTitleText("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleView.setTitleText("家长学院");
                } else {
                    //中间状态

                    titleView.setTitleText("");
                }
                if (verticalOffset >= 0) {
                    refresh.setEnabled(true);
                } else {
                    refresh.setEnabled(false);
                }
            }
        });
        // Tapping the claim button in a coupon row sends a save request for that coupon. The
        // coupon is marked as held only after the server reports success. couponAdapter must
        // already be set up by initDatas when this line runs.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.weike_coupon_discount_state) {
                    couponPosition = position;
                    YBT_GetWeikeCouponSaveRequest request = new YBT_GetWeikeCouponSaveRequest(REQUEST_WEIKE_COUPON_SAVE);
                    // The position indexes coupons directly because couponAdapter is built on that
                    // same list.
                    request.setCouponId(coupons.get(position).getCouponId());
                    SendRequets(request, "post", false);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // Marks course notices as seen by storing false for the new-message flag.
        SharePrefUtil.saveWekeNewMsgNotice(false);
        // Worked example of the span rule below: a title followed by courses A, B and C lays out
        // as the title on a full row, then A|B, then C alone.
        final GridLayoutManager manager = new GridLayoutManager(activity, 2);
        adapter = new WekeMainAdapter(entityList);
        adapter.setOnLoadMoreListener(this);
        // Load-more stays off until initSpecial receives a course page of at least 10 items.
        adapter.setEnableLoadMore(false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 专题条目占半行，其余占满整行
                if (adapter.getItemViewType(position) == 5) {
                    return 1;
                }
                return manager.getSpanCount();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItemViewType(position) == 5) {
                    MobclickAgent.onEvent(activity, "WekeLessonAll");
                    Special special = ((WekeSpecialEntity) adapter.getItem(position)).getSpecial();
                    Intent intent = new Intent();
                    // A course is treated as free when its price parses to 0, so "0.00" counts as
                    // free. Otherwise only a bought course opens the player directly.
                    if (special.getIsBuy() == 1 || 0 == Double.parseDouble(special.getPrice())) {
                        //已经购买过去，直接跳转到播放页面
                        intent.setClass(activity, WekePlayActivity.class);
                    } else {
                        //没有购买过去，跳转到微课详情页面
                        intent.setClass(activity, WekeCourseDetailActivity.class);
                    }
                    intent.putExtra("specialId", special.getSpecialId());
                    startActivity(intent);
                } else if (adapter.getItemViewType(position) == 6) {
                    getWekeCouponDialog();
                } else if (adapter.getItemViewType(position) == 0) {
                    // Only title type 2, the free-course header added in initData, reacts to
                    // clicks. The type 3 course header does nothing.
                    int type = ((QinziTitleEntity) adapter.getItem(position)).getType();
                    if (type == 2) {
                        MobclickAgent.onEvent(activity, "wekeLessonHistory");
                        Intent intent = new Intent(activity, WekeFreeActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
        // The adapter wraps the shared coupons list, so when initData refills coupons, the
        // dialog's data changes too.
        couponAdapter = new WekeCouponAdapter(coupons);
    }

    /**
     * Builds a bottom-anchored dialog that shows the shared couponAdapter. Each call creates a new
     * dialog and RecyclerView and attaches the same adapter to them. The width is set to the full
     * screen width only after show().
     */
    private void getWekeCouponDialog() {
        MobclickAgent.onEvent(activity, "wekeLessonCoupon");
        final Dialog dialog = new Dialog(this, R.style.MyDialog2);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        View view = LayoutInflater.from(this).inflate(R.layout.weike_main_coupon_dialog, null);
        RecyclerView couponRecycler = view.findViewById(R.id.weike_main_coupon_recycle);
        TextView finishTv = view.findViewById(R.id.weike_main_coupon_finish);
        TextView nameTv = view.findViewById(R.id.name_tv);
        TextView nameDistTv = view.findViewById(R.id.name_dist_tv);
        // The decoration is added once per dialog because each call inflates a fresh RecyclerView.
        couponRecycler.addItemDecoration(new DividerItemDecoration(activity, 1));
        couponRecycler.setLayoutManager(new LinearLayoutManager(activity));
        couponRecycler.setAdapter(couponAdapter);
        nameTv.setText("领取优惠券");
        nameDistTv.setVisibility(View.GONE);
        finishTv.setText("取消");
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dialog.show();
        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog takes the display's full width; its height is left to the layout.
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);     //设置生效


    }

    @Override
    public void setDatas() {
        //拿缓存
        String data = SharePreTableUtil.selectSharePr(activity, "weike_main_home");
        if (data != null) {
            Gson gson = new Gson();
            WekeMain weikeHome = gson.fromJson(data, WekeMain.class);
            initData(weikeHome);
        }
        doWekeMainRequest();
    }

    private void doWekeMainRequest() {
        YBT_WekeMainRequest request = new YBT_WekeMainRequest(CALLID_MAIN);
        SendRequets(request, "post", false);
    }

    private void doWekeSpecialRequest() {
        YBT_WekeSpecialRequest request = new YBT_WekeSpecialRequest(CALLID_SPECIAL);
        // With pageSize 10 and 20 courses loaded, this asks for page 20/10+1 = 3. initData clears
        // specials just before this call, so after a home response it always asks for page 1.
        request.setPageNum(specials.size() / pageSize + 1);
        request.setPageSize(pageSize);
        SendRequets(request, "post", false);
    }

    /**
     * Used by banner type 6, which must fetch a story before it can play it.
     */
    public static final int REQUEST_STORY_INFO = 102;
    private void doStoryInfoRequest(String storyId) {
        YBT_StoryInfoRequest request = new YBT_StoryInfoRequest(REQUEST_STORY_INFO);
        request.setStoryId(storyId);
        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase baseEntity) {
        super.onSuccessResult(baseEntity);
        if (baseEntity.getCallid() == CALLID_MAIN) {
            YBT_WekeMainResult jsonObject = (YBT_WekeMainResult) baseEntity;
            // Cache and UI are updated only for resultCode 1 with non-null data. Any other reply
            // leaves the current rows untouched, including rows drawn from the cache.
            if (jsonObject.datas.getResultCode() == 1) {
                if (jsonObject.datas.getData() != null) {
                    SharePreTableUtil.insertSharePre(activity, "weike_main_home", new Gson().toJson(jsonObject.datas.getData()));
                    initData(jsonObject.datas.getData());
                    // The first course page is requested only after initData has cleared the lists
                    // and added the free and coupon rows, so course rows always come after them.
                    doWekeSpecialRequest();
                }
            }
        } else if (baseEntity.getCallid() == CALLID_SPECIAL) {
            YBT_WekeSpecialResult specialResult = (YBT_WekeSpecialResult) baseEntity;
            // A null or empty page is handled inside initSpecial, which then just turns load-more
            // off.
            initSpecial(specialResult.datas.getData());
        } else if (baseEntity.getCallid() == REQUEST_WEIKE_COUPON_SAVE) {
            YBT_NetBaseEntityResult result = (YBT_NetBaseEntityResult) baseEntity;
            if (result.datas.getResultCode() == 1) {
                // Marks the coupon tapped last as held; notifying the adapter updates the open
                // dialog's row.
                coupons.get(couponPosition).setIsHaving(1);
                couponAdapter.notifyDataSetChanged();
                alertCommonText("领取成功!");
            } else {
                alertCommonText(result.datas.getResultMsg());
            }
        } else if (baseEntity.getCallid() == REQUEST_STORY_INFO) {
            YBT_StoryInfoResult result = (YBT_StoryInfoResult) baseEntity;

            if (1 == result.datas.resultCode) {
                // The single story is wrapped in a one-item list so the story player gets a
                // playlist that starts at that story.
                List<StoryData> tempList = new ArrayList<>();
                tempList.add(result.datas.data);
                StoryUtil.playStroy(activity, tempList, tempList.get(0));
            } else {
                alertCommonText(result.datas.resultMsg);
            }


        } else if (baseEntity.getCallid() == CALLID_SPECIAL_MORE) {
            YBT_WekeSpecialResult specialResult = (YBT_WekeSpecialResult) baseEntity;
            // Unlike the first page, no section title is added here, so further courses extend the
            // existing block. A page with fewer than 10 items is taken as the last one.
            if (specialResult.datas.getData() != null && specialResult.datas.getData().size() > 0) {
                specials.addAll(specialResult.datas.getData());
                for (Special special : specialResult.datas.getData()) {
                    entityList.add(new WekeSpecialEntity(special));
                }
                if (specialResult.datas.getData().size() < 10) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            } else {
                adapter.setEnableLoadMore(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailResult(HttpResultBase baseEntity) {
        super.onFailResult(baseEntity);

    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        // The blocking loading dialog appears for the home request only when nothing is on screen
        // yet, for example when there is no cached payload. A refresh with visible rows relies on
        // the swipe indicator instead.
        if (callid == CALLID_MAIN) {
            if (entityList.size() == 0) {
                showLoadDialog("加载中...");
            }
        } else if (callid == REQUEST_STORY_INFO) {
            showLoadDialog("加载中...");
        }

    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        // Runs after every request, whatever its call id, so it closes any loading dialog, stops
        // the refresh spinner and ends the load-more state in one place.
        DismissLoadDialog();
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    List<Coupon> coupons = new ArrayList<>();
    WekeCouponAdapter couponAdapter;

    /**
     * Maps each banner to a BannerItem with its image URL and title. Clicks read the original
     * banners list at the same index, so both lists keep the same order.
     */
    private void initBanner(final List<WekeMain.Banner> banners) {
        final List<BannerItem> adList = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            WekeMain.Banner banner = banners.get(i);
            BannerItem item = new BannerItem();
            item.imgUrl = banner.getLogo();
            item.title = banner.getName();
            adList.add(item);
        }
        // An empty list clears the earlier pages too, so none is left to index it.
        wekeBanner.setData(R.layout.item_weke_banner_image, adList, null);
        if (adList.size() > 0) {
            wekeBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner xBanner, Object o, View view, int i) {
                    LoadImageView imageView = view.findViewById(R.id.weke_home_xbanner_image);
                    imageView.setImageUrl(adList.get(i).imgUrl, ScalingUtils.ScaleType.FIT_XY);
                }
            });
        }
        wekeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner xBanner, Object o, View view, int i) {
                WekeMain.Banner banner = banners.get(i);
                resultJumpByType(banner.getType(), banner.getDataId(), banner.getName(), banner.getLinkurl(), banner.getLogo());
                MobclickAgent.onEvent(activity, "lessonAdRoll");

            }
        });
    }

    /**
     * Creates a new 4-column adapter each time home data arrives, replacing the previous one. A
     * click sends an analytics event only when the category has a non-empty event id, then opens
     * the category list with its name and type id.
     */
    private void initClassifyRv(final List<WekeMain.Classify> types) {
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        headerRv.setLayoutManager(manager);
        WekeClassifyAdapter adapter = new WekeClassifyAdapter(types);
        headerRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WekeMain.Classify classify = types.get(position);
                if (classify != null) {
                    if (!TextUtils.isEmpty(classify.getEventId())) {
                        MobclickAgent.onEvent(activity, classify.getEventId());
                    }
                    Intent intent = new Intent(activity, WekeTypeActivity.class);
                    intent.putExtra("title", types.get(position).getName());
                    intent.putExtra("type", types.get(position).getTypeId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Rebuilds the top of the list. It adds a type 2 title plus the free-course block when free
     * courses exist, otherwise a plain divider row, then one coupon row when coupons exist. Course
     * rows are not added here; they come from the course request sent after this call.
     */
    private void initData(WekeMain date) {
        entityList.clear();
        specials.clear();
        List<WekeMain.Banner> banners = date.getBanners();
        initBanner(banners);
        initClassifyRv(date.getTypes());
        if (date.getFrees() != null && date.getFrees().size() > 0) {
            entityList.add(new QinziTitleEntity(2));
            entityList.add(new WekeFreeEntity(date.getFrees()));
        } else {
            entityList.add(new NormalLineEntity());
        }
        if (date.getCoupons() != null && date.getCoupons().size() > 0) {

            coupons.clear();
            coupons.addAll(date.getCoupons());
            entityList.add(new WekeCouponEntity(coupons));
        }

        // Load-more is switched off because the course rows were just cleared. initSpecial decides
        // whether to turn it back on.
        adapter.setEnableLoadMore(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a type 3 section title and one entry per course. For example, 10 courses turn
     * load-more on, while 7 turn it off. A null or empty page adds no title.
     */
    private void initSpecial(List<Special> list) {
        if (list != null && list.size() > 0) {
            specials.addAll(list);
            entityList.add(new QinziTitleEntity(3));
            for (Special special : list) {
                entityList.add(new WekeSpecialEntity(special));
            }
            if (list.size() < 10) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a banner's type code to a destination. Types 0 and 1 use the link URL, types 2, 3, 7, 8
     * and 10 pass dataId to a detail screen, and type 6 fetches a story first. Any other code does
     * nothing.
     */
    public void resultJumpByType(int type, String dateId, String name, String url, String logo) {
        switch (type) {
            case 0: {
                Intent intent = new Intent(activity, NormalWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
            break;
            case 1: {
                Uri uri = Uri.parse(url);
                // articleId is read from the link's query string; a link without it leaves
                // ArticleId null.
                String newsId = uri.getQueryParameter("articleId");
                PushXmlHandler.ItemStruct itemStruct = new PushXmlHandler.ItemStruct();
                itemStruct.Title = name;
                itemStruct.PicUrl = logo;
                itemStruct.Url = url;
                itemStruct.FromUserName = name;
                itemStruct.ArticleId = newsId;
                Intent intent = new Intent(activity, FirstParentsNewsInfoActivity.class);
                // CLEAR_TOP brings an article screen already in this task to the front and closes
                // the screens above it, instead of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("dataj", itemStruct);
                startActivity(intent);
            }
            break;
            case 2: {
                Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
                intent.putExtra("activityId", dateId);
                startActivity(intent);
            }
            break;
            case 3: {
                Intent intent = new Intent(activity, TopicDetailActivity.class);
                intent.putExtra("topicId", dateId);
                startActivity(intent);
            }
            break;
            case 6: {//播放单个故事
                // Playback starts later: the story data comes back in onSuccessResult under
                // REQUEST_STORY_INFO, and a loading dialog shows while it is fetched.
                doStoryInfoRequest(dateId);
            }
            break;
            case 7: {//故事的系列专辑
                Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
                intent.putExtra("id", dateId);
                startActivity(intent);
            }
            break;
            case 8: {
                Intent intent = new Intent(activity, StoryTopicDetailActivity.class);
                // The topic screen expects a StoryTopic object, so a new one is sent that carries
                // only the id.
                StoryTopic topic = new StoryTopic();
                topic.setId(dateId);
                intent.putExtra("bean", topic);
                startActivity(intent);
            }
            break;
            case 10: {
                Intent intent = new Intent(activity, WekeCourseDetailActivity.class);
                intent.putExtra("specialId", dateId);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void bindController() {

    }

    @Override
    public void onRefresh() {
        // Refresh reloads the home payload. Course pages then follow from the success handler,
        // starting again at page 1 because initData clears specials.
        doWekeMainRequest();
    }

    @Override
    public void onLoadMoreRequested() {
        // A separate call id makes the response append without a section title. The page number
        // comes from the courses already loaded; for example, 10 loaded gives page 2.
        YBT_WekeSpecialRequest request = new YBT_WekeSpecialRequest(CALLID_SPECIAL_MORE);
        request.setPageNum(specials.size() / pageSize + 1);
        request.setPageSize(pageSize);
        SendRequets(request, "post", false);
    }
}
