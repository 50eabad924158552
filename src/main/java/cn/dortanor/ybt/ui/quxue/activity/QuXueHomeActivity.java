/*
 * Shows a pull-to-refresh list of activities for the current area. Cached categories and list
 * items appear first, then a server fetch replaces them. initDatas loads the cache, may start city
 * and category syncs, and triggers a pull-down 500 ms later. The location callback sets the area
 * name and sends the first-page request; later pull-downs go through doRefresh and pull-ups
 * through doLoadMore. onSuccessResult chooses its branch by call id. The shared flags isInit and
 * isRefreshing decide which request a pull-down sends and stop a second refresh from overlapping
 * one still running.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.module.order.MyOrderActivity;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.db.CommonCacheDbUtil;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueHomeAdapter;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.QzClassify;
import cn.dortanor.module.quwan.db.AreaDbUtils;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityCityRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityCityResult;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityClassifyRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityClassifyResult;
import cn.dortanor.ybt.ui.quxue.network.QZ_PayConfigRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_PayConfigResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueProgramListRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueProgramListResponse;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;
import cn.dortanor.ybt.view.TitleBarView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QuXueHomeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, QuXueHomeAdapter.RefreshLinstener {
    TitleBarView titleView;
    PullToRefreshListView mRefreshListView;
    EmptyLayout emptyLayout;
    LocationClient mLocClient;
    private List<ActivityListBean> list = new ArrayList<ActivityListBean>();
    private ListView programListView;
    private QuXueHomeAdapter adapter;
    private String categoryId;
    /**
     * Call ids for the three list requests; onSuccessResult, onFailResult, onStartResult and
     * onStopResult use them to tell which list request a response belongs to.
     */
    private final int callId_refresh = 1;
    private final int callId_more = 2;
    private final int callId_first = 3;
    /**
     * 支付设置
     */
    private static final int PAY_CONFIG = 5;
    /**
     * Call ids for the area and category sync requests sent from initDatas; their results are only
     * written to local storage.
     */
    private final int callId_activity_city = 7;
    private final int callId_activity_classify = 8;
    // 结果城市
    private static final int RESULT_CITY = 0;
    /**
     * Sent as a string in every list request; the server's pageCurrent and totalPage fields, not
     * this value, decide whether more pages remain.
     */
    private int pageSize = 10;
    /**
     * dealMaxIdAndMinId recomputes these bounds of the numeric ids in the list after every
     * successful list response that has rows.
     */
    private int minId = 0;
    private int maxId = 0;
    private LinearLayout nullLayout;
    private ImageView nullIv;
    /**
     * Filled from the local category table in initDatas and replaced by the category sync result;
     * when it is non-empty, the item click handler treats list position 0 as a category header.
     */
    List<QzClassify> classifyList = new ArrayList<QzClassify>();
    /**
     * Set only from the city picker result, where an empty code becomes ""; doRefresh and
     * doLoadMore send it, but doInit does not.
     */
    private String areaCode;
    private String areaName;
    /**
     * Set by doRefresh and cleared when a refresh call succeeds, fails or stops, so at most one
     * refresh request is pending.
     */
    private boolean isRefreshing = false;
    /**
     * Stays true until the first-page request succeeds or fails; while true, a pull-down sends
     * doInit instead of doRefresh.
     */
    private boolean isInit = true;
    /**
     * Next page for load-more; each response that reports pageCurrent below totalPage sets it to
     * pageCurrent + 1.
     */
    private int pageNum = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_quxue_home);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.program_list);
        programListView = mRefreshListView.getRefreshableView();
        mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(activity));
        mRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up; the response handlers narrow it to PULL_FROM_START
        // once the last page has arrived.
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        emptyLayout = (EmptyLayout) findViewById(R.id.program_empty_layout);
        emptyLayout.bindView(mRefreshListView);
        emptyLayout.setNoDataIv(R.drawable.ic_qinzi_main_list_null);
        // Tapping the empty or error layout retries the first-page request with the current area
        // name.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doInit();
            }
        });
        nullLayout = (LinearLayout) findViewById(R.id.program_null_layout);
        nullIv = (ImageView) findViewById(R.id.program_null_iv);
    }

    @Override
    public void setListener() {
        // Opens the city picker with the current area name; the choice comes back in
        // onActivityResult under the RESULT_CITY request code.
        titleView.setTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, QzCityActivity.class);
                intent.putExtra("nowCity", areaName);
                startActivityForResult(intent, RESULT_CITY);
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyOrderActivity.class);
                startActivity(intent);
            }
        });
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initDatas() {
        SharePrefUtil.saveQunwanNewActMark(this, false);
        classifyList.addAll(QuDBUtil.queryAllClassify(activity));
        // Rows cached by earlier first-page and load-more responses are shown before any network
        // reply arrives.
        list.addAll(getFromCache());
        adapter = new QuXueHomeAdapter(list, activity, this);
        adapter.setClassifyList(classifyList);
        programListView.setAdapter(adapter);
        programListView.setOnItemClickListener(oicl);

        //获取城市信息
        long lastTime = SharePrefUtil.getQuwanDbUpdateTime(activity);
        //判断如果超过12小时
        if (System.currentTimeMillis() - lastTime > 12 * 60 * 60 * 1000 || classifyList.size() <= 1) {
            SharePrefUtil.saveQuwanDbUpdateTime(activity, System.currentTimeMillis());
            doGetActivityCity();
            doGetActivityClassify();
        }
        //加载数据
        mRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshListView.setRefreshing();
            }
        }, 500);
    }

    @Override
    public void setDatas() {
        // Guide type 3 is marked as shown before it is started, so it opens at most once.
        if (!SharePrefUtil.isNewGuideShowed(activity, 3)) {
            SharePrefUtil.setNewGuideShowed(activity, 3);
            Intent intent = new Intent(activity, NewGuideHelpActiviry.class);
            intent.putExtra("guideType", 3);
            startActivity(intent);
        }
        initLocation();
    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms; the listener stops the client on the first non-null
        // location, and onDestroy stops it in case that never happens.
        option.setScanSpan(1000);
        // Address data is requested so that BDLocation.getCity can return a city name.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location sends a refresh with the existing area fields and leaves the client
            // running; isRefreshing makes repeated null callbacks send at most one pending
            // refresh.
            if (location == null) {
                doRefresh();
                return;
            } else {
                mLocClient.stop();
                String city = location.getCity();
                // An empty city falls back to a fixed label, which becomes both the title and the
                // area name sent by doInit.
                areaName = TextUtils.isEmpty(city) ? "全部地区" : city;
                titleView.setTitleText(areaName);
                // Sends the first-page request, whose success also replaces the cache.
                doInit();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * The listener registered in initLocation; as a field it is created before setDatas calls
     * initLocation.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker result is handled; an empty code is stored as "", while the name is
        // always taken from the result.
        if (resultCode == RESULT_OK && requestCode == RESULT_CITY) {
            String code = data.getStringExtra("areaCode");
            String name = data.getStringExtra("areaName");
            if (!TextUtils.isEmpty(code)) {
                areaCode = code;
                areaName = name;
            } else {
                areaCode = "";
                areaName = name;
            }
            titleView.setTitleText(name);
            // Reloads page 1 for the new area; if a refresh is already pending, doRefresh returns
            // and this call sends nothing.
            doRefresh();
        }
    }

    /**
     * 设置列表点击事件
     */
    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            final ListView listView = (ListView) adapterView;
            // Clicks on positions past the row count are ignored when the end marker is shown; for
            // example, with 10 rows and a category header at position 0, position 11 returns here.
            if (list.size() > 0 && adapter.isShowEnd() && i > list.size()) {
                return;
            }
            ActivityListBean item = null;
            // 有分类时列表首项为分类头部
            if (classifyList != null && classifyList.size() > 0) {
                // The category header takes position 0, so one is subtracted to reach the data
                // row.
                item = (ActivityListBean) listView.getItemAtPosition(i - 1);
            } else {
                item = (ActivityListBean) listView.getItemAtPosition(i);
            }
            // A null item opens nothing; otherwise its id is passed to the detail screen.
            if (item != null) {
                Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
                intent.putExtra("activityId", item.id);
                startActivity(intent);
            }
        }
    };

    // 支付参数设置
    private void doPayConfig() {
        // Its result is handled in the PAY_CONFIG branch of onSuccessResult.
        QZ_PayConfigRequest request = new QZ_PayConfigRequest(PAY_CONFIG);
        SendRequets(request, "post", false);
    }

    //获取活动城市列表
    private void doGetActivityCity() {
        QZ_ActivityCityRequest request = new QZ_ActivityCityRequest(callId_activity_city);
        SendRequets(request, "post", false);
    }

    //获取活动分类列表
    private void doGetActivityClassify() {
        QZ_ActivityClassifyRequest request = new QZ_ActivityClassifyRequest(callId_activity_classify);
        SendRequets(request, "post", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        // First-page result: clears both the list and the cache before adding the new rows, and
        // sets isInit to false so later pull-downs use doRefresh.
        if (resultBase.getCallid() == callId_first) {
            mRefreshListView.onRefreshComplete();
            isRefreshing = false;
            isInit = false;
            YBT_QuXueProgramListResponse res = (YBT_QuXueProgramListResponse) resultBase;
            list.clear();
            adapter.notifyDataSetChanged();
            clearCache();
            if (res.datas.resultList != null && res.datas.resultList.size() > 0) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // pageCurrent and totalPage arrive as strings; for example, "1" of "3" keeps
                // pull-up enabled and sets pageNum to 2, while "3" of "3" disables pull-up and
                // shows the end marker.
                if (Integer.parseInt(res.datas.pageCurrent) < Integer.parseInt(res.datas.totalPage)) {
                    mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    pageNum = Integer.parseInt(res.datas.pageCurrent) + 1;
                    adapter.setShowEnd(false);
                } else {
                    mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    adapter.setShowEnd(true);
                }
                list.addAll(res.datas.resultList);
                dealMaxIdAndMinId(list);
                adapter.notifyDataSetChanged();
                // Only rows from first-page and load-more responses are written to the cache.
                insertToCache(res.datas.resultList);
            } else {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else if (resultBase.getCallid() == callId_refresh) {
            mRefreshListView.onRefreshComplete();
            isRefreshing = false;
            YBT_QuXueProgramListResponse res = (YBT_QuXueProgramListResponse) resultBase;
            list.clear();
            adapter.notifyDataSetChanged();
            if (res.datas.resultList != null && res.datas.resultList.size() > 0) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                list.addAll(res.datas.resultList);
                dealMaxIdAndMinId(list);
                if (Integer.parseInt(res.datas.pageCurrent) < Integer.parseInt(res.datas.totalPage)) {
                    mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    pageNum = Integer.parseInt(res.datas.pageCurrent) + 1;
                    adapter.setShowEnd(false);
                } else {
                    mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    adapter.setShowEnd(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        } else if (resultBase.getCallid() == callId_more) {
            mRefreshListView.onRefreshComplete();
            YBT_QuXueProgramListResponse res = (YBT_QuXueProgramListResponse) resultBase;
            if (res.datas.resultCode == 1) {
                if (res.datas.resultList != null && res.datas.resultList.size() > 0) {
                    if (Integer.parseInt(res.datas.pageCurrent) < Integer.parseInt(res.datas.totalPage)) {
                        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        pageNum = Integer.parseInt(res.datas.pageCurrent) + 1;
                        adapter.setShowEnd(false);
                    } else {
                        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        adapter.setShowEnd(true);
                    }
                    list.addAll(res.datas.resultList);
                    dealMaxIdAndMinId(list);
                    adapter.notifyDataSetChanged();
                    insertToCache(res.datas.resultList);
                } else {
                    mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    adapter.setShowEnd(true);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (resultBase.getCallid() == PAY_CONFIG) { // 支付设置
            QZ_PayConfigResult payConfigResult = (QZ_PayConfigResult) resultBase;
            if ("success".equals(payConfigResult.datas._rc)) {
                if (1 == payConfigResult.datas.resultCode) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    SharePrefUtil.savePayConfigTime(activity, System.currentTimeMillis());
                    initPayConfig(payConfigResult);
                }
            }
        } else if (resultBase.getCallid() == callId_activity_city) {
            QZ_ActivityCityResult res = (QZ_ActivityCityResult) resultBase;
            if ("success".equals(res.datas._rc)) {
                if (1 == res.datas.resultCode) {
                    AreaDbUtils.insertAllArea(activity, res.datas.areaList);
                }
            }
        } else if (resultBase.getCallid() == callId_activity_classify) {
            QZ_ActivityClassifyResult res = (QZ_ActivityClassifyResult) resultBase;
            if ("success".equals(res.datas._rc)) {
                if (1 == res.datas.resultCode) {
                    classifyList.clear();
                    classifyList.addAll(res.datas.dataList);
                    QuDBUtil.insertAllClassify(activity, res.datas.dataList);
                }
            }
        }
    }

    // 更新到最新初始参数
    private void initPayConfig(QZ_PayConfigResult payConfigResult) {
        SharePrefUtil.saveAlipayConfig(activity, payConfigResult.datas.alipay);
    }

    /**
     * 插入缓存数据
     */
    private void insertToCache(List<ActivityListBean> resultList) {
        // Each row is stored as Gson JSON under its id and a code derived from the list method
        // URL; getFromCache and clearCache use the same code.
        for (ActivityListBean bean : resultList) {
            new CommonCacheDbUtil().insertCommonCache(activity,
                    bean.id, new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_GET),
                    new Gson().toJson(bean));
        }
    }

    /**
     * Reverses insertToCache, parsing each stored JSON string back into a row in the order the
     * cache query returns them.
     */
    private List<ActivityListBean> getFromCache() {
        List<ActivityListBean> retData = new ArrayList<ActivityListBean>();
        List<CommonCacheDbUtil.CommonCacheBean> listBean = new CommonCacheDbUtil().selectCodeList(activity, new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_GET));
        Gson gson = new Gson();
        for (CommonCacheDbUtil.CommonCacheBean commonCacheBean : listBean) {
            ActivityListBean tmpListBean = gson.fromJson(commonCacheBean.CONTENT, ActivityListBean.class);
            retData.add(tmpListBean);
        }
        return retData;
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Removes every cached row stored under the list method code.
        new CommonCacheDbUtil().clearCodeList(activity,
                new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_GET));
    }

    /**
     * 处理最大 id 和最小ID
     */
    private void dealMaxIdAndMinId(List<ActivityListBean> list) {
        // Both bounds start from the first id, and an empty list leaves the old values in place.
        // For ids 5, 12 and 3 the result is minId 3 and maxId 12. An id that is not numeric throws
        // NumberFormatException.
        if (list.size() > 0) {
            minId = Integer.parseInt(list.get(0).id);
            maxId = Integer.parseInt(list.get(0).id);
        }
        for (ActivityListBean tmp : list) {
            int id = Integer.parseInt(tmp.id);
            if (id > maxId) {
                maxId = id;
            }
            if (id < minId) {
                minId = id;
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultBase) {
        // The error layout is shown only when there are no rows to keep on screen; a failed
        // load-more only ends the refresh animation.
        if (resultBase.getCallid() == callId_refresh) {
            isRefreshing = false;
            if (list == null || list.size() <= 0) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        } else if (resultBase.getCallid() == callId_first) {
            isInit = false;
            if (list == null || list.size() <= 0) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
        // Runs for every call id, so the pull header or footer never stays spinning after a
        // failure.
        mRefreshListView.onRefreshComplete();
    }


    @Override
    public void onStartResult(int callId, Object tag) {
        // The loading state is shown only for the first-page request, and only when there are no
        // rows yet.
        if (callId == callId_first) {
            if (list == null || list.size() <= 0) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        }
    }

    @Override
    public void onStopResult(int callId, Object tag) {
        // A stopped refresh clears the flag as well, otherwise every later doRefresh would return
        // early.
        if (callId == callId_refresh) {
            isRefreshing = false;
        }
        mRefreshListView.onRefreshComplete();
    }

    /**
     * Returns early while a refresh is in flight. isRefreshing is cleared when callId_refresh
     * succeeds, fails or stops.
     */
    private void doRefresh() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        YBT_QuXueProgramListRequest request = new YBT_QuXueProgramListRequest(callId_refresh);
        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        // Always page 1; pageNum is reset from the response rather than here.
        request.setPage("1");
        request.setCategoryId(categoryId);
        request.setAreaCode(areaCode);
        request.setAreaName(areaName);
        SendRequets(request, "post", false);
    }

    /**
     * Has no in-flight guard; once the last page has arrived, the PULL_FROM_START mode stops
     * further pull-ups.
     */
    private void doLoadMore() {
        YBT_QuXueProgramListRequest request = new YBT_QuXueProgramListRequest(callId_more);
        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        request.setPage(String.valueOf(pageNum));
        request.setCategoryId(categoryId);
        request.setAreaCode(areaCode);
        request.setAreaName(areaName);
        SendRequets(request, "post", false);
    }

    /**
     * Unlike doRefresh, it sends no category or area code, has no in-flight guard, and its success
     * replaces the cache.
     */
    private void doInit() {
        YBT_QuXueProgramListRequest request = new YBT_QuXueProgramListRequest(callId_first);
        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        request.setPage("1");
        request.setAreaName(areaName);
        SendRequets(request, "post", false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The first pull-down, including the one triggered from initDatas, sends the first-page
        // request until it has succeeded or failed.
        if (isInit) {
            doInit();
        } else
            doRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        doLoadMore();
    }

    @Override
    public void classifyClick(QzClassify classify) {
        Intent intent = new Intent(activity, QuXueActClassifyActivity.class);
        intent.putExtra("categoryId", classify.getId());
        intent.putExtra("categoryName", classify.getCategory_name());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the location client in case no non-null fix ever arrived to stop it.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    private void isNoResult() {
    }
}
