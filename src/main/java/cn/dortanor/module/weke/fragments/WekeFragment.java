/*
 * Shows the course home screen: a header with a banner and a category grid, then a two-column list
 * of free courses, coupons and paged albums. On start it draws the home data cached as JSON in
 * preferences, then refreshes it. The home request returns into resultWekeMainData, which caches
 * the result, rebuilds the list through setData and then asks for the first album page. Album
 * pages are appended by resultWekeSpecialList, and load-more asks for the next page number derived
 * from the albums already held. The lists entityList, specials and coupons are shared by the
 * adapters and the callbacks, and onLoadState stops the refresh spinner.
 */
package cn.dortanor.module.weke.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.bean.AdapterLine;
import cn.dortanor.common.service.bean.AdapterTitle;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDataDialog;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;
import cn.dortanor.module.weke.activity.WekeFreeActivity;
import cn.dortanor.module.weke.activity.WekeMyCourseActivity;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.module.weke.activity.WekeTypeActivity;
import cn.dortanor.module.weke.adapter.WekeClassifyAdapter;
import cn.dortanor.module.weke.adapter.WekeCouponAdapter;
import cn.dortanor.module.weke.adapter.WekeMainAdapter;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WekeCouponData;
import cn.dortanor.module.weke.bean.WekeCouponEntity;
import cn.dortanor.module.weke.bean.WekeFreeEntity;
import cn.dortanor.module.weke.bean.WekeMain;
import cn.dortanor.module.weke.bean.WekeMsg;
import cn.dortanor.module.weke.bean.WekeSpecialEntity;
import cn.dortanor.module.weke.databinding.WekeLayoutMainHeaderBinding;
import cn.dortanor.module.weke.mvp.IWekeCouponView;
import cn.dortanor.module.weke.mvp.IWekeMainView;
import cn.dortanor.module.weke.mvp.IWekeSpecialView;
import cn.dortanor.module.weke.mvp.WekeCouponPresenter;
import cn.dortanor.module.weke.mvp.WekeMainPresenter;
import cn.dortanor.module.weke.mvp.WekeSpecialPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {WekeCouponPresenter.class, WekeSpecialPresenter.class, WekeMainPresenter.class})
public class WekeFragment extends BaseBingingFragment<RecyclerViewActivityNormalBinding> implements
        IWekeMainView, IWekeCouponView, IWekeSpecialView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    // Holds the instance most recently made by newInstance, so it can be reached statically.
    public static WekeFragment fragment = null;

    // 默认加载 20 条
    private int pageSize = 20;

    @PresenterVariable
    private WekeMainPresenter coursePresenter;

    @PresenterVariable
    private WekeCouponPresenter couponPresenter;

    @PresenterVariable
    private WekeSpecialPresenter specialPresenter;

    // Also overwrites the static field, so only the latest instance is kept there.
    public static WekeFragment newInstance() {
        fragment = new WekeFragment();
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initView creates the header binding and the adapter, initEvent
        // attaches listeners to that adapter, and initData fills both.
        initView();
        initEvent();
        initData();
    }

    WekeMainAdapter adapter;
    WekeCouponAdapter couponAdapter;

    /**
     * 头部布局
     */
    private WekeLayoutMainHeaderBinding headerBinding;

    private void initView() {
        initHeadView();
        mBinding.titleView.setVisibility(View.GONE);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        // A two-span grid in which albums sit two to a row and every other row spans the full
        // width.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The adapter wraps entityList itself, so later edits to that list show once
        // notifyDataSetChanged is called.
        adapter = new WekeMainAdapter(entityList);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        adapter.setHeaderView(headerBinding.getRoot());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 专辑项占一列，其余占满整行
                return adapter.getItemViewType(position) == 45 ? 1 : layoutManager.getSpanCount();
            }
        });
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(layoutManager);
    }


    private void initHeadView() {
        headerBinding = WekeLayoutMainHeaderBinding.inflate(getLayoutInflater());
        // The coupon adapter wraps the shared coupons list, which setData refills in place, so an
        // open coupon dialog sees the new data.
        couponAdapter = new WekeCouponAdapter(coupons);
    }

    private void initEvent() {
        mBinding.titleView.setRightClick(v -> {
            startActivity(new Intent(mActivity, WekeMyCourseActivity.class));
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
            int itemType = item.getItemType();
            // Type 45 is an album, 46 is the coupon row and 1 is a section title; only the title
            // of type 2 reacts, opening the free course list.
            if (itemType == 45) {
                // 专辑
                Special special = ((WekeSpecialEntity) item).getSpecial();
                Intent intent = new Intent();
                // The price is parsed as a decimal string, so "0" and "0.00" both count as free;
                // an album that is bought, free, or covered by the stored open flag goes to the
                // player.
                if (special.getIsBuy() == 1 || 0.0 == Double.parseDouble(special.getPrice())
                        || SharePrefUtil.getInstance().getIsOpenBisWeke(getActivity())) {
                    intent.setClass(getActivity(), WekePlayActivity.class);
                } else {
                    // Any other album goes to the detail page, where it can be bought.
                    intent.setClass(getActivity(), WekeCourseDetailActivity.class);
                }
                // Both targets receive the album under the same "specialId" key.
                intent.putExtra("specialId", special.getSpecialId());
                startActivity(intent);
            } else if (itemType == 46) {
                // 取优惠券
                getWekeCouponDialog();
            } else if (itemType == 1 && ((AdapterTitle) item).getType() == 2) {
                // 微课课程 标题处的更多
                startActivity(new Intent(getActivity(), WekeFreeActivity.class));
            }
        });
    }

    private void initData() {
        // The VIP entry in the header shows only when the stored open flag is set.
        headerBinding.headerVip.setVisibility(SharePrefUtil.getInstance().getIsOpenBisWeke(getActivity()) ? View.VISIBLE : View.GONE);
        // 数据先用缓存的首次显示，之后重新请求刷新网络结果再显示
        String wekeMainData = SharePrefUtil.getInstance().getWekeMainData();
        // An empty cache skips the cached draw, and a null parse result is ignored, so the screen
        // stays empty until the network answers.
        if (!TextUtils.isEmpty(wekeMainData)) {
            WekeMain wekeMain = new Gson().fromJson(wekeMainData, WekeMain.class);
            if (wekeMain != null) {
                setData(wekeMain);
            }
        }
        // This runs even after a cached draw, so the network result always replaces the cached
        // one.
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clears the mark only when the page becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            // 清除未读消息标记
            SharePrefUtil.getInstance().saveWekeNewMsgMark(false);
        }
    }

    // entityList feeds the main adapter, specials counts the albums loaded for paging, and coupons
    // is shared with the coupon dialog.
    List<MultiItemEntity> entityList = new ArrayList<>();
    List<Special> specials = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();

    @Override
    public void onRefresh() {
        // 先请求首页数据，返回后再请求专辑列表
        doWekeMainRequest();
    }

    /**
     * 请求微课首页数据
     */
    private void doWekeMainRequest() {
        // The answer arrives in resultWekeMainData, which then starts the album request.
        coursePresenter.wekeHomeRequest();
    }

    // The page is derived from the albums held: right after setData clears specials it is 0 / 20 +
    // 1 = 1, and with 40 loaded it is 40 / 20 + 1 = 3.
    private void doWekeSpecialRequest() {
        // 无标签，label 传 null
        specialPresenter.weikeSpecialList(null, specials.size() / pageSize + 1);
    }

    private void initBanner(List<WekeMain.Banner> banners) {
        // With an empty list the earlier banner pages are cleared, so none is left that the click
        // listener below would look up in the new list.
        headerBinding.wekeBanner.setData(R.layout.item_weke_banner_image, banners, null);
        // The image loader is attached only when there are banners.
        if (banners.size() > 0) {
            headerBinding.wekeBanner.loadImage((banner, model, view, position) -> ((RoundImageView) view.findViewById(R.id.weke_home_xbanner_image)).setImageUrl(banners.get(position).getLogo(), 16));
        }
        // The listener reads from the list passed to this call, so a position always maps to the
        // banners now shown.
        headerBinding.wekeBanner.setOnItemClickListener((banner, model, view, position) -> {
            // 轮播图点击事件
            WekeMain.Banner topDataBean = banners.get(position);
            resultJumpByType(topDataBean.getType(), topDataBean.getDataId(), topDataBean.getName(), topDataBean.getLinkurl(), topDataBean.getLogo());
            // The analytics event is sent after the jump starts.
            MobclickAgent.onEvent(getActivity(), "lessonAdRoll");
        });
    }

    // Each call builds a fresh four-column adapter over the given list, replacing the previous
    // one.
    private void initClassifyRv(List<WekeMain.Classify> classifys) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        headerBinding.headerRv.setLayoutManager(layoutManager);
        WekeClassifyAdapter classifyAdapter = new WekeClassifyAdapter(classifys);
        headerBinding.headerRv.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 点击进入微课分类页面
            WekeMain.Classify classify = classifys.get(position);
            if (classify != null) {
                // An analytics event is sent only for categories that carry an event id.
                if (!TextUtils.isEmpty(classify.getEventId())) {
                    MobclickAgent.onEvent(getActivity(), classify.getEventId());
                }
                Intent intent = new Intent(getActivity(), WekeTypeActivity.class);
                intent.putExtra("title", classifys.get(position).getName());
                intent.putExtra("type", classifys.get(position).getTypeId());
                startActivity(intent);
            }
        });
    }

    /**
     * 根据类型跳转对应页面
     *
     * @param linkUrl 外链 url
     */
    public void resultJumpByType(int type, String id, String title, String linkUrl, String logoUrl) {
        // Type 0 opens a web page with its title and url, types 6, 7 and 8 open router pages with
        // the id under different keys, type 10 opens the course detail page, and other types do
        // nothing.
        switch (type) {
            // 跳转url
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", linkUrl);
                gotoRouter("/main/normalWeb", bundle);
                break;
            case 6:
                // 跳转故事
                bundle = new Bundle();
                bundle.putString("stroyId", id);
                gotoRouter("/story/StoryInfoSkipActivity", bundle);
                break;
            case 7:
                // 跳转专辑列表
                bundle = new Bundle();
                bundle.putString("id", id);
                gotoRouter("/story/StorySeriesInfoActivity", bundle);
                break;
            case 8:
                // 跳转专题详情
                bundle = new Bundle();
                bundle.putString("topicId", id);
                gotoRouter("/story/StoryTopicDetailActivity", bundle);
                break;
            case 10:
                // 跳转微课详情页面
                Intent intent = new Intent(getActivity(), WekeCourseDetailActivity.class);
                intent.putExtra("specialId", id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 打开优惠券领取弹框
     */
    private void getWekeCouponDialog() {
        // A new dialog is made on every tap, but it reuses the single coupon adapter and its data.
        NormalDataDialog couponDialog = new NormalDataDialog();
        couponDialog.setAdapterData(couponAdapter);
        couponDialog.setTitleText("领取优惠券");
        couponDialog.show(getChildFragmentManager(), "coupon_dialog");
        // The listener is set again each time the dialog opens; only the claim button reacts, and
        // the position sent to the presenter comes back in resultWekeCouponSave.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Coupon detailBean = (Coupon) adapter.getItem(position);
            if (detailBean != null) {
                if (view.getId() == R.id.weike_coupon_discount_state) {
                    // 领取优惠券
                    couponPresenter.weikeCouponSave(position, detailBean.getCouponId(), "");
                }
            }
        });
    }

    // This screen shows no loading state of its own.
    @Override
    public void showLoading() {

    }

    // This screen shows no message list, so this callback does nothing.
    @Override
    public void resultMsgNoticeList(boolean isFirstPage, List<WekeMsg> msgList) {

    }

    // Clearing specials here restarts album paging at page 1, and clearing entityList drops the
    // old album rows before new ones come in.
    private void setData(WekeMain wekeMain) {
        entityList.clear();
        specials.clear();

        initBanner(wekeMain.getBanners());
        initClassifyRv(wekeMain.getTypes());
        if (wekeMain.getFrees() != null && wekeMain.getFrees().size() > 0) {
            entityList.add(new AdapterTitle(2));
            entityList.add(new WekeFreeEntity(wekeMain.getFrees()));
        } else {
            // Without free courses a divider row takes their place.
            entityList.add(new AdapterLine());
        }

        if (wekeMain.getCoupons() != null && wekeMain.getCoupons().size() > 0) {
            // Coupons are replaced only when the new data has some; an empty or missing list
            // leaves the earlier coupons in place.
            coupons.clear();
            coupons.addAll(wekeMain.getCoupons());
            entityList.add(new WekeCouponEntity(coupons));
        }

        adapter.notifyDataSetChanged();

        // Load-more stays closed until resultWekeSpecialList reopens it with loadMoreComplete
        // after a full page.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same page formula as doWekeSpecialRequest: with 20 albums held it asks for page
        // 2.
        specialPresenter.weikeSpecialList(null, specials.size() / pageSize + 1);
    }

    @Override
    public void resultWekeMainData(WekeMain wekeMain) {
        // 缓存data
        SharePrefUtil.getInstance().saveWekeMainData(GsonUtil.getInstance().toJson(wekeMain));
        // setData must run before the album request, since it clears specials and so makes that
        // request ask for page 1.
        setData(wekeMain);
        doWekeSpecialRequest();
    }

    @Override
    public void resultWekeCouponList(boolean isFirstPage, WekeCouponData couponData) {

    }

    @Override
    public void resultWekeCouponSave(int position) {
        // The position is the one sent when the claim was tapped, so the matching coupon is marked
        // as held.
        coupons.get(position).setIsHaving(1);
        couponAdapter.notifyDataSetChanged();
        showToastMsg("领取成功!");
    }

    @Override
    public void resultWekeCouponUseList(List<Coupon> coupons) {

    }

    @Override
    public void resultWekeFreeList(boolean isFirstPage, List<Course> courses) {

    }

    @Override
    public void resultWekeSpecialList(boolean isFirstPage, List<Special> specialList) {
        // The album section title is added once, before the first page of albums.
        if (isFirstPage) {
            entityList.add(new AdapterTitle(3));
        }
        specials.addAll(specialList);
        for (Special special : specialList)
            entityList.add(new WekeSpecialEntity(special));
        adapter.notifyDataSetChanged();

        // A full page of 20 keeps load-more open; a shorter page, such as 13 albums, ends it.
        if (specialList.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void resultWekeSpecialDetail(Special special) {

    }

    @Override
    public void loadMoreFail() {
        // Lets the adapter show its load-more failure state so the user can try again.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the pull-to-refresh spinner once loading ends, whether it came from a pull or from
        // initData.
        mBinding.refreshLayout.setRefreshing(false);
    }
}
