/*
 * Shows a parent-and-child home feed as a two-column grid, built from a `Qinzi` object. `initView`
 * wires the list, click handling and location lookup. It then renders any cached copy from shared
 * preferences and always asks the server for fresh data. Successful home responses are cached and
 * passed through `initData`, which flattens the object into the typed rows the adapter draws. The
 * coupon dialog and the coupon-save response share the `coupons` list and `couponPosition`. A
 * location fix fills `areaName` and triggers another refresh for that city.
 */
package cn.dortanor.ybt.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.main.adapter.QiziHomeAdapter;
import cn.dortanor.ybt.ui.main.bean.NormalLineEntity;
import cn.dortanor.ybt.ui.main.bean.Qinzi;
import cn.dortanor.ybt.ui.main.bean.QinziTitleEntity;
import cn.dortanor.ybt.ui.main.bean.QinziTopicEntity;
import cn.dortanor.ybt.ui.main.bean.QuwanActEntity;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.ybt.ui.main.network.YBT_QinziHomeRequest;
import cn.dortanor.ybt.ui.main.network.YBT_QinziHomeResult;
import cn.dortanor.ybt.ui.quxue.activity.QuXueHomeActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.ui.square.activity.SquareMainActivity;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.ybt.ui.weke.activity.WeikeCourseDetailActivity;
import cn.dortanor.ybt.ui.weke.activity.WekeFreeActivity;
import cn.dortanor.ybt.ui.weke.activity.WekeMainActivity;
import cn.dortanor.ybt.ui.weke.activity.WekePlayActivity;
import cn.dortanor.ybt.ui.weke.adapter.WekeCouponAdapter;
import cn.dortanor.ybt.ui.weke.bean.Coupon;
import cn.dortanor.ybt.ui.weke.bean.Special;
import cn.dortanor.ybt.ui.weke.bean.WekeCouponEntity;
import cn.dortanor.ybt.ui.weke.bean.WekeFreeEntity;
import cn.dortanor.ybt.ui.weke.bean.WekeSpecialEntity;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCouponSaveRequest;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.SharePrefUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QinziFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    QiziHomeAdapter adapter;
    WekeCouponAdapter couponAdapter;
    List<MultiItemEntity> entityList;
    /**
     * Call ids used by `onSuccessResult` to tell a home-feed response from a coupon-save response;
     * each request is built with one of them.
     */
    private final int REQUEST_QINZI_HOME = 0;
    private final int REQUEST_WEIKE_COUPON_SAVE = 2;
    GridLayoutManager manager;
    /**
     * Column count of the grid; the span lookup gives special rows 1 of these columns and every
     * other row all of them.
     */
    private final int SPAN_COUNT = 2;

    public static QinziFragment newInstance() {
        return new QinziFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `initData` clears and refills this same list instance rather than replacing it, and the
        // adapter is built on it in `initView`.
        entityList = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_qinzi, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602,
                R.color.rl_9cd530,
                R.color.rl_30d5b0,
                R.color.rl_5babe7);
        adapter = new QiziHomeAdapter(entityList);
        manager = new GridLayoutManager(getActivity(),
                SPAN_COUNT);
        // With `SPAN_COUNT` 2, two consecutive view-type-5 rows sit side by side, while titles,
        // lines, coupons and activities fill a whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Weike special items take one column, everything else the full row
                return (adapter.getItemViewType(position) == 5 ? 1 : manager.getSpanCount());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // The adapter must exist before the click listener is attached to it, so these calls
        // follow its creation.
        initListener();
        initLocation();

        // Renders the last cached feed so the screen has content while the request runs; with no
        // cache the list stays empty until a response arrives.
        Qinzi qinzi = (Qinzi) SharePrefUtil.getObj(getActivity(), "qinziHome");
        if (qinzi != null) {
            initData(qinzi);
        }
        // `areaName` is still null here, so this first request carries no area; a later location
        // fix sends another.
        onRefresh();
    }

    @Override
    public void onSuccessResult(HttpResultBase baseEntity) {
        // Responses are routed by the call id given when the request was built, either
        // `REQUEST_QINZI_HOME` or `REQUEST_WEIKE_COUPON_SAVE`.
        if (baseEntity.getCallid() == REQUEST_QINZI_HOME) {
            YBT_QinziHomeResult result = (YBT_QinziHomeResult) baseEntity;
            // Only result code 1 caches and renders the data; any other code leaves the current
            // list and cache untouched without a message.
            if (result.datas.getResultCode() == 1) {
                SharePrefUtil.saveObj(getActivity(), "qinziHome", result.datas.getData());
                handleQinziHomeResult(result.datas.getData());
            }
        } else if (baseEntity.getCallid() == REQUEST_WEIKE_COUPON_SAVE) {
            YBT_NetBaseEntityResult result = (YBT_NetBaseEntityResult) baseEntity;
            if (result.datas.getResultCode() == 1) {
                // `couponPosition` was set when the claim button was tapped, so this marks that
                // coupon as held and redraws the dialog's list.
                coupons.get(couponPosition).setIsHaving(1);
                couponAdapter.notifyDataSetChanged();
                alertCommonText("领取成功!");
            } else {
                alertCommonText(result.datas.getResultMsg());
            }
        }
    }

    @Override
    public void onStartResult(int requestId, Object contenxt) {

    }


    @Override
    public void onFailResult(HttpResultBase baseEntity) {

    }

    @Override
    public void onStopResult(int requestId, Object contenxt) {
        // Runs when any request ends, including the coupon save, so the pull-to-refresh spinner is
        // cleared whatever the outcome.
        refreshLayout.setRefreshing(false);
    }

    /**
     * City from the last non-null location callback; null until then, and sent as is by every
     * refresh.
     */
    private String areaName;
    private void getQinziHomeRequest(String areaName) {
        YBT_QinziHomeRequest request = new YBT_QinziHomeRequest(REQUEST_QINZI_HOME, areaName);
        SendRequets(request, "post", false);
    }

    private void handleQinziHomeResult(Qinzi data) {
        initData(data);
    }

    /**
     * Rows are added in a fixed order. Example: 1 free group, no coupons, 3 specials, no
     * activities or banners gives title(2), free, line, title(3), special, special, special, line.
     * That is 8 rows, and the third special occupies one column with the other left empty.
     */
    private void initData(Qinzi qinzi) {
        entityList.clear();
        if (qinzi.getFrees() != null && qinzi.getFrees().size() > 0) {
            entityList.add(new QinziTitleEntity(2));
            entityList.add(new WekeFreeEntity(qinzi.getFrees()));
            entityList.add(new NormalLineEntity());
        }
        if (qinzi.getCoupons() != null && qinzi.getCoupons().size() > 0) {
            // `coupons` is replaced only when the response has coupons; otherwise it keeps its
            // previous contents for the dialog.
            coupons.clear();
            coupons.addAll(qinzi.getCoupons());
            entityList.add(new WekeCouponEntity(qinzi.getCoupons()));
        }
        // The title with type 3 and the line after the specials are added even when there are no
        // specials.
        entityList.add(new QinziTitleEntity(3));
        //微课折扣
        if (qinzi.getSpecials() != null && qinzi.getSpecials().size() > 0) {
            for (Special sp : qinzi.getSpecials()) {
                entityList.add(new WekeSpecialEntity(sp));
            }
        }
        entityList.add(new NormalLineEntity());
        //趣学活动
        if (qinzi.getActivitylist() != null && qinzi.getActivitylist().size() > 0) {
            entityList.add(new QinziTitleEntity(1));
            for (ActivityListBean activityListBean : qinzi.getActivitylist()) {
                entityList.add(new QuwanActEntity(activityListBean));
            }
        }

        if (qinzi.getBannerlist() != null && qinzi.getBannerlist().size() > 0) {
            entityList.add(new QinziTitleEntity(0));
            List<YBT_SquareTopicBannerResponse_struct.Banner> banners = qinzi.getBannerlist();
            entityList.add(new QinziTopicEntity(banners));
        }

        adapter.notifyDataSetChanged();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // View types handled: 0 title, 3 activity, 6 coupon row, 5 special. The title
                // types 0 to 3 match the `QinziTitleEntity` values set in `initData`.
                int type = baseQuickAdapter.getItemViewType(i);
                if (type == 0) {
                    QinziTitleEntity titleEntity = (QinziTitleEntity) baseQuickAdapter.getItem(i);
                    Intent intent = new Intent();
                    if (titleEntity.getType()==1) {
                        MobclickAgent.onEvent(getActivity(), "parentAct");
                        intent.setClass(getActivity(), QuXueHomeActivity.class);
                        baseQuickAdapter.notifyItemChanged(0);
                    } else if (titleEntity.getType()==3) {
                        intent.setClass(getActivity(), WekeMainActivity.class);
                        MobclickAgent.onEvent(getActivity(), "parentLessonMore");
                    } else if (titleEntity.getType()==2) {
                        MobclickAgent.onEvent(getActivity(), "parentFreeLessonMore");
                        intent.setClass(getActivity(), WekeFreeActivity.class);
                        intent.putExtra("activityMark", "1");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "parentTopic");
                        intent.setClass(getActivity(), SquareMainActivity.class);
                    }
                    startActivity(intent);
                } else if (type == 3) {
                    // 点击活动
                    MobclickAgent.onEvent(getActivity(), "parentDis");
                    QuwanActEntity actEntity = (QuwanActEntity) baseQuickAdapter.getItem(i);
                    ActivityListBean actBean = actEntity.getActBean();
                    Intent intent = new Intent(getActivity(), QuXueProgramDetailActivity.class);
                    intent.putExtra("activityId", actBean.id);
                    intent.putExtra("activityMark", "1");
                    startActivity(intent);
                } else if (type == 6) {
                    MobclickAgent.onEvent(getActivity(), "parentLessonCoupon");
                    getWekeCouponDialog();
                }
                // A plain `if` rather than `else if`, but type 5 matches none of the branches
                // above, so only one branch runs per click.
                if (type == 5) {
                    WekeSpecialEntity entity = (WekeSpecialEntity) baseQuickAdapter.getItem(i);
                    Special special = entity.getSpecial();
                    MobclickAgent.onEvent(getActivity(), "parentLessonDis");
                    Intent intent = new Intent();
                    // The play screen opens when the course is bought or its price parses to zero,
                    // for example "0.00" gives 0.0. Otherwise the detail screen opens.
                    // `Double.parseDouble` throws on a null or non-numeric price.
                    if (special.getIsBuy() == 1 || 0.0 == Double.parseDouble(special.getPrice())) {
                        intent.setClass(getActivity(), WekePlayActivity.class);
                    } else {
                        intent.setClass(getActivity(), WeikeCourseDetailActivity.class);
                    }
                    intent.putExtra("activityMark", "1");
                    intent.putExtra("specialId", special.getSpecialId());
                    intent.putExtra("courseId()", special.getCourseId());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Index into `coupons` of the most recent claim tap, read back when the save response arrives.
     */
    private int couponPosition = 0;
    /**
     * Shared by `initData` (fill), the dialog adapter (display) and `onSuccessResult` (mark as
     * held).
     */
    List<Coupon> coupons = new ArrayList<>();
    /**
     * Each call builds a new dialog and a new `couponAdapter`, so the success handler always
     * notifies the adapter of the latest dialog.
     */
    private void getWekeCouponDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog2);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.weike_main_coupon_dialog,
                null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.weike_main_coupon_recycle);
        TextView finish = (TextView) view.findViewById(R.id.weike_main_coupon_finish);
        TextView nameTv = view.findViewById(R.id.name_tv);
        TextView disTv = view.findViewById(R.id.name_dist_tv);

        couponAdapter = new WekeCouponAdapter(coupons);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                OrientationHelper.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(couponAdapter);
        nameTv.setText("领取优惠券");
        disTv.setVisibility(View.GONE);
        finish.setText("取消");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Width is set after `show()` so the bottom dialog spans the full display width.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth(); //宽度为屏幕宽度
        dialog.getWindow().setAttributes(p);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,
                                            View view,
                                            int position) {
                // Only taps on the claim-state child send a request; the id
                // `REQUEST_WEIKE_COUPON_SAVE` routes its reply to the coupon branch of
                // `onSuccessResult`.
                if (view.getId() == R.id.weike_coupon_discount_state) {
                    couponPosition = position;
                    YBT_GetWeikeCouponSaveRequest request = new YBT_GetWeikeCouponSaveRequest(REQUEST_WEIKE_COUPON_SAVE);
                    request.setCouponId(coupons.get(position).getCouponId());
                    SendRequets(request, "post", false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Called from the swipe gesture, from `initView` and from the location listener; it always
        // sends the current `areaName`.
        getQinziHomeRequest(areaName);
    }

    /***********************************************
     * 获取当前的位置信息
     ***********************************************/
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * The listener is registered before `start()` so no fix is missed.
     */
    private void initLocation() {
        // 定位初始化
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span makes the client call back about once a second until `stop()` is
        // called.
        option.setScanSpan(1000);
        // Address details are requested so the listener can read a city name from the fix.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location still refreshes with the current `areaName`, and the client keeps
            // running.
            if (location == null) {
                onRefresh();
                return;
            }
            // Here only a non-null fix stops the client. Until then the one-second scan keeps calling
            // back, and each null callback refreshes with whatever areaName already holds.
            mLocClient.stop();
            String city = location.getCity();
            areaName = city;
            onRefresh();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    Handler handler=new Handler();
    @Override
    public void onResume() {
        super.onResume();
        // After a 500 ms delay, rebinds the first row, only when the list has rows.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.notifyItemChanged(0);
                }
            }
        }, 500);

    }

    @Override
    public void onDestroyView() {
        // Stops location callbacks once the view is gone, since each one calls `onRefresh` and its
        // response ends in a call on `refreshLayout`.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroyView();
    }
}
