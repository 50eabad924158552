/*
 * Runs the user's course hub screen: entry rows that open the purchases, downloads, favourites and
 * history screens, a short list of bought courses and a two-column grid of recommended specials.
 * initDatas attaches both adapters and fires two post requests tagged with call ids 1 and 2, and
 * onSuccessResult uses that id to decide which list to refill before notifying its adapter.
 * Pull-to-refresh and the empty-view tap both call onRefresh, which reissues the same two
 * requests. setListener dereferences orderAdapter and adapter, which are only assigned in
 * initDatas, so it relies on initDatas having run first.
 */
package cn.dortanor.ybt.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;
import cn.dortanor.module.weke.activity.WekeCourseFavorActivity;
import cn.dortanor.ybt.ui.weke.activity.WeikeCourseHistoryActivity;
import cn.dortanor.ybt.ui.weke.activity.WeikeCourseOrderActivity;
import cn.dortanor.ybt.ui.weke.activity.WeikeDownloadActivity;
import cn.dortanor.module.weke.activity.WekeMsgNoticeActivity;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.ybt.ui.weke.adapter.WekeCourseOrderAdapter;
import cn.dortanor.module.weke.adapter.WekeRecommendAdapter;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.bean.WekeDataEntity;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeOrderListRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeOrderListResult;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeRecommendRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeRecommendResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-微课
 */

public class MyWeKeCourseActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {
    private TitleBarView titleViw;
    SwipeRefreshLayout srl;
    private RelativeLayout orderLayout;
    private TextView orderFlagTv;
    private RelativeLayout favorLayout;
    private TextView favorFlagTv;
    private RelativeLayout historyLayout;
    private TextView historyFlatTv;
    private RelativeLayout downLayout;
    private TextView downFlagTv;
    private RecyclerView orderRecycle;
    LinearLayout allOrderLay;
    private  RecyclerView commandRecycle;
    private WekeCourseOrderAdapter orderAdapter = null;
    /**
     * Backing list of orderAdapter, so an adapter position indexes straight into it; rebuilt from
     * orderData on each non-empty successful order reply.
     */
    private List<WekeDataEntity> orderEntity = new ArrayList<>();
    /**
     * Raw records from the last non-empty order reply; its size, not the latest reply's, decides
     * whether the buyNear header shows.
     */
    private List<WeKeSpecial> orderData = new ArrayList<WeKeSpecial>();
    /**
     * Tag carried by the order request and checked in onSuccessResult; it must stay distinct from
     * CALLID_WEKE_RECOMMEND or the cast there would pick the wrong result type.
     */
    private final int callId_my_course_order = 1;  //已购微课
    private final int CALLID_WEKE_RECOMMEND = 2; //推荐微课
    private WekeRecommendAdapter adapter = null;
    /**
     * Backing list of the recommend adapter; its click handler reads the tapped item from here by
     * position.
     */
    private ArrayList<Special> commandList=new ArrayList<Special>();
    private TextView buyNear; //最近购买微课header

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_me_weike_course_layout);
        // Records the "lessonMy" analytics event each time the layout is set.
        MobclickAgent.onEvent(activity, "lessonMy");
    }

    @Override
    public void bindController() {
        titleViw = (TitleBarView) findViewById(R.id.title_view);
        srl=(SwipeRefreshLayout)findViewById(R.id.my_order_refresh);
        orderLayout = (RelativeLayout) findViewById(R.id.weke_course_buy_layout);
        orderFlagTv = (TextView) findViewById(R.id.weke_course_buy_mark);

        downLayout = (RelativeLayout) findViewById(R.id.weke_course_download_layout);
        downFlagTv = (TextView) findViewById(R.id.weke_course_download_mark);

        historyLayout = (RelativeLayout) findViewById(R.id.weke_course_history_layout);
        historyFlatTv = (TextView) findViewById(R.id.weke_course_history_mark);

        favorLayout = (RelativeLayout) findViewById(R.id.weke_course_favor_layout);
        favorFlagTv = (TextView) findViewById(R.id.weke_course_favor_mark);

        allOrderLay=(LinearLayout)findViewById(R.id.weke_course_order_layout);

        orderRecycle = (RecyclerView) findViewById(R.id.weke_course_buy_recycle);
        commandRecycle = (RecyclerView) findViewById(R.id.weke_course_command_recycle);
        buyNear = (TextView) findViewById(R.id.weke_course_buy_near);
    }

    @Override
    public void setListener() {
        // Left title button closes the screen; the right one opens the notice screen.
        titleViw.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleViw.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump(WekeMsgNoticeActivity.class);
            }
        });
        orderLayout.setOnClickListener(this);
        downLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        favorLayout.setOnClickListener(this);
        allOrderLay.setOnClickListener(this);

        // orderEntity is the same list the adapter was built on, so position maps one-to-one onto
        // an entry whose wrapped record supplies both ids.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WeKeSpecial tmpData = orderEntity.get(position).getData();
                Intent intent = new Intent(activity, WekePlayActivity.class);
                intent.putExtra("courseId", tmpData.getCourseId());
                intent.putExtra("specialId", tmpData.getSpecialId());
                startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Special tmpData = commandList.get(position);
                Intent intent=new Intent(activity, WekeCourseDetailActivity.class);
                intent.putExtra("specialId",tmpData.getSpecialId());
                startActivity(intent);
            }
        });



    }

    @Override
    public void initDatas() {
        // Nested scrolling is turned off so this list does not scroll on its own inside its
        // parent; the recommend grid below does the same.
        orderRecycle.setNestedScrollingEnabled(false);
        orderAdapter=new WekeCourseOrderAdapter(orderEntity);
        orderRecycle.addItemDecoration(new DividerItemDecoration(activity, 1));
        orderRecycle.setLayoutManager(new LinearLayoutManager(activity));
        orderRecycle.setAdapter(orderAdapter);
        // Sent as soon as the adapter is attached; the reply comes back through onSuccessResult
        // with call id 1.
        doGetMyOrder();

        commandRecycle.setNestedScrollingEnabled(false);
        adapter = new WekeRecommendAdapter(commandList);
        // Two columns, so e.g. six recommendations fill three rows.
        GridLayoutManager manager=new GridLayoutManager(activity, 2);
        commandRecycle.setLayoutManager(manager);
        commandRecycle.setAdapter(adapter);
        doGetWeikeCommand();
    }

    @Override
    public void setDatas() {
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
    }

    /**
     * 我的购买
     */
    private void doGetMyOrder() {
        // Tagged with callId_my_course_order so onSuccessResult can recognise and cast the reply.
        YBT_WekeOrderListRequest request = new YBT_WekeOrderListRequest(callId_my_course_order,2,1);
        SendRequets(request, "post", false);
    }

    private void doGetWeikeCommand(){
        YBT_WekeRecommendRequest request=new YBT_WekeRecommendRequest(CALLID_WEKE_RECOMMEND);
        SendRequets(request,"post",false);
    }


    /**
     * Failures are ignored, so both lists keep whatever they held before.
     */
    @Override
    public void onFailResult(HttpResultBase base) {

    }

    /**
     * Both the purchases row and the "view all" row open the same order screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weke_course_buy_layout:
                Jump(WeikeCourseOrderActivity.class);
                break;
            case R.id.weke_course_download_layout:
                Jump(WeikeDownloadActivity.class);
                break;
            case R.id.weke_course_favor_layout:
                Jump(WekeCourseFavorActivity.class);
                break;
            case R.id.weke_course_history_layout:
                Jump(WeikeCourseHistoryActivity.class);
                break;
            case R.id.weke_course_order_layout://查看全部购买
                Jump(WeikeCourseOrderActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        if(base.getCallid()==callId_my_course_order){
            //已购课程
            YBT_WekeOrderListResult result=(YBT_WekeOrderListResult)base;
            // Only result code 1 touches the lists and visibility; any other code still falls
            // through to the notify below, leaving the data unchanged.
            if(result.datas.getResultCode()==1){
                // A null or empty reply does not clear the old items, so a refresh that returns
                // nothing keeps the previous purchases on screen.
                if (result.datas.getData() != null && result.datas.getData().size() > 0) {
                    orderEntity.clear();
                    orderData.clear();
                    orderData.addAll(result.datas.getData());
                    for (WeKeSpecial tmp : orderData) {
                        // dataType 1: special (album) item, otherwise a single course
                        if(tmp.getDataType()==1){
                            // Type 30 is used for dataType 1 and 5 for every other value, e.g.
                            // dataType 0 or 2 both become 5.
                            orderEntity.add(new WekeDataEntity(30, tmp));
                        }else {
                            orderEntity.add(new WekeDataEntity(5, tmp));
                        }
                    }
                }
                // Checks orderData, which survives an empty reply, so once shown the header stays
                // visible after a refresh that returns no items.
                if (orderData.size() > 0) {
                    buyNear.setVisibility(View.VISIBLE);
                } else {
                    buyNear.setVisibility(View.GONE);
                }
                // Checks the fresh reply instead: one item hides the "view all" row, two or more
                // show it, and a null or empty reply also hides it.
                if (result.datas.getData() != null && result.datas.getData().size() >= 2) {
                    allOrderLay.setVisibility(View.VISIBLE);
                } else {
                    allOrderLay.setVisibility(View.GONE);
                }
            }
            // Paging is switched off; the section only ever shows the single page this request
            // returns.
            orderAdapter.setEnableLoadMore(false);
            orderAdapter.notifyDataSetChanged();

        }else if(base.getCallid()==CALLID_WEKE_RECOMMEND){
            //微课推荐
            YBT_WekeRecommendResult result=(YBT_WekeRecommendResult)base;
            // As with orders, an empty or null recommendation reply keeps the previous grid rather
            // than clearing it.
            if(result.datas.getData()!=null&&result.datas.getData().size()>0){
                commandList.clear();
                commandList.addAll(result.datas.getData());
                adapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.0 gives 20.5,
     * which becomes 20, and 1.5dp at density 1.5 gives 2.75, which becomes 2.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onStartResult(int callid, Object paramObject) {
        // Called for each request, so initDatas and onRefresh each trigger it twice, once per call
        // id.
        showLoadDialog("加载中...");
    }

    @Override
    public void onStopResult(int callid, Object paramObject) {
        // Ends the pull-to-refresh spinner and the load-more state of both adapters whichever
        // request finished, then hides the loading dialog.
        srl.setRefreshing(false);
        orderAdapter.loadMoreComplete();
        adapter.loadMoreComplete();
        DismissLoadDialog();
    }

    @Override
    public void onRefresh() {
        // Reloads both sections; each reply is routed independently by its call id.
        doGetMyOrder();
        doGetWeikeCommand();

    }
    /**
     * Builds an empty placeholder from the given resource and attaches it only to the recommend
     * adapter, wiring its tap back to this activity.
     */
    private void initEmptyView(int resId) {
        ItemEmptyView  emptyView = new ItemEmptyView(this);
        emptyView.initData(resId);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onEmptyClickListener() {
        // A tap on the empty placeholder behaves exactly like a pull-to-refresh.
        onRefresh();
    }
}
