/*
 * Home screen for activities: a header with a search entry, a city picker and a four-column
 * category grid sits above a paged activity list. init builds the views, wires item clicks, then
 * loads data; results come back from QuwanHomePresenter through the IQuwanHomeView callbacks,
 * which fill the shared list and classifyList fields and cache categories and areas in the local
 * database. The filters areaCode, areaName and categoryId are passed on every page request, so
 * changing the city through the picker activity or a location lookup and then calling onRefresh
 * reloads page 1 with the new filter. Location is requested at most once per fragment instance,
 * when it first becomes visible.
 */
package cn.dortanor.module.quwan.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.location.Location;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.quwan.CityHomeActivity;
import cn.dortanor.module.quwan.ClassifyActHomeActivity;
import cn.dortanor.module.quwan.QuwanActDetailActivity;
import cn.dortanor.module.quwan.SearchActivity;
import cn.dortanor.module.quwan.adapter.QuwanClassifyAdapter;
import cn.dortanor.module.quwan.adapter.QuwanHomeAdapter;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.QzArea;
import cn.dortanor.module.quwan.bean.QzClassify;
import cn.dortanor.module.quwan.databinding.QuwanLayoutMainHeaderBinding;
import cn.dortanor.module.quwan.databinding.QzFragmentMainBinding;
import cn.dortanor.module.quwan.db.AreaDbUtils;
import cn.dortanor.module.quwan.db.QuDBUtil;
import cn.dortanor.module.quwan.mvp.IQuwanHomeView;
import cn.dortanor.module.quwan.mvp.QuwanHomePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanHomePresenter.class)
public class QuwanFragment extends BaseBingingFragment<QzFragmentMainBinding> implements SwipeRefreshLayout.OnRefreshListener, IQuwanHomeView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * initData calls this presenter during init, so it has to be non-null by then.
     */
    @PresenterVariable private QuwanHomePresenter homePresenter;

    private QuwanLayoutMainHeaderBinding headerBinding;
    private QuwanClassifyAdapter classifyAdapter;
    private QuwanHomeAdapter adapter;
    /**
     * Both lists are handed to their adapters and only changed in place with clear and addAll,
     * never reassigned, so the adapters keep seeing the current data.
     */
    private List<QzClassify> classifyList = new ArrayList<>();
    private List<ActivityListBean> list = new ArrayList<>();

    private String areaCode;
    private String areaName;
    private String categoryId;

    private boolean isLocation = false;
    /**
     * Preference key for the last time location was tried without permission; prefixing the
     * package name keeps it distinct from other keys.
     */
    private String LOCATION_TIME_MILLIS = AppUtils.getPackageName() + "LOCAITON_TIME_MILLIS";

    private static final int RESULT_CITY = 0x00;

    /**
     * Order matters: initView creates the header and adapters that initEvent and initData use.
     */
    @Override protected void init(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        initHeadView();
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        adapter = new QuwanHomeAdapter(list);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.setOnLoadMoreListener(this);
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderView(headerBinding.getRoot());
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityListBean temp = (ActivityListBean) adapter.getItem(position);
            if (temp != null){
                MobclickAgent.onEvent(getActivity(), "FunProject");
                Intent intent = new Intent(getActivity(), QuwanActDetailActivity.class);
                intent.putExtra("activityId",temp.id);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        long lastUpdateTime = SharePrefUtil.getInstance().getQuwanCityUpdateDate();
        long nowTime = System.currentTimeMillis();

        // 1000*60*60*12 is 43,200,000 ms, so categories and areas are refetched after 12 hours;
        // e.g. a last update 13 hours ago refetches, 2 hours ago with cached categories skips.
        // classifyList was already filled from the database in initHeadView, so an empty cache
        // also forces a fetch. The timestamp is saved before the requests finish.
        if (nowTime - lastUpdateTime > 1000 * 60 * 60 * 12 || classifyList.size() == 0) {
            SharePrefUtil.getInstance().saveQuwanCityUpdateDate(nowTime);
            doActClassifyList();
            doAreaCityList();
        }

        // Runs on every init to load page 1 of activities, whether or not the cached data was
        // refreshed.
        onRefresh();
    }

    private void initHeadView() {
        headerBinding = QuwanLayoutMainHeaderBinding.inflate(getLayoutInflater());
        classifyAdapter = new QuwanClassifyAdapter(classifyList);
        // Four categories per row in the header grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        headerBinding.classifyRv.setAdapter(classifyAdapter);
        headerBinding.classifyRv.setLayoutManager(manager);

        headerBinding.cityTv.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CityHomeActivity.class);
            intent.putExtra("nowCity", areaName);
            // The chosen city comes back in onActivityResult under RESULT_CITY.
            startActivityForResult(intent, RESULT_CITY);
        });

        headerBinding.searchTv.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "FunSearch");
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });

        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            QzClassify temp = (QzClassify) adapter.getItem(position);
            if (temp != null){
                Intent intent = new Intent(getActivity(), ClassifyActHomeActivity.class);
                intent.putExtra("categoryId",temp.getId());
                intent.putExtra("categoryName",temp.getCategory_name());
                startActivity(intent);
            }
        });
        // Cached categories from the database fill the grid at once, before any network result
        // arrives.
        initHeadData(QuDBUtil.queryAllClassify(getActivity()));
    }

    private void initLocation() {
        // Set before the permission dialog so setUserVisibleHint will not start a second lookup,
        // even if permission is refused or no location is found.
        isLocation = true;
        // Once the dialog reports back, the location is fetched; a non-null result sets areaName
        // to the city, or 全部地区 when the city is empty, and refreshes the list. Only areaName
        // changes here; areaCode keeps its previous value.
        PermissionsUtilNew.openLocationPermissionsDialog(getFragmentManager(), mActivity, isOpen -> Location.getLocation(mActivity, (location, isDeploy) -> {
            // Called for every location callback, including one with a null location.
            hideLoading();
            if (location != null) {
                String temp = location.getCity();
                areaName = TextUtils.isEmpty(temp) ? "全部地区" : temp;
                headerBinding.cityTv.setText(areaName);
                headerBinding.cityTv.setVisibility(View.VISIBLE);
                onRefresh();
            }
        }));
    }

    /**
     * Same in-place update as resultActClassifyList, used for the database copy at start-up.
     */
    private void initHeadData(List<QzClassify> data) {
        classifyList.clear();
        classifyList.addAll(data);
        classifyAdapter.notifyDataSetChanged();
    }


    public void doActivityList(int pageNo) {
        // Every page request carries the current category and area filters.
        homePresenter.homeActivityList(pageNo,categoryId,areaCode,areaName,"1");
    }

    public void doActClassifyList() {
        homePresenter.homeClassifyList();
    }

    public void doAreaCityList() {
        homePresenter.areaCityList();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isLocation) {
                // Either coarse or fine location permission is enough to look up the city right
                // away.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                } else {
                    long lastTime = SharePrefUtil.getInstance().get(LOCATION_TIME_MILLIS, (long) 0);
                    long nowTime = System.currentTimeMillis();
                    // Without permission the prompt is shown at most once every two days:
                    // 1000*60*60*24*2 is 172,800,000 ms, which still fits in an int. The time is
                    // stored before prompting.
                    if (nowTime - lastTime > 1000 * 60 * 60 * 24 * 2) {
                        SharePrefUtil.getInstance().put(LOCATION_TIME_MILLIS, nowTime);
                        initLocation();
                    }
                }
            }
            // The new-message mark is cleared whenever this tab becomes visible, whether or not
            // location runs.
            SharePrefUtil.getInstance().saveQuwanNewMsgMark(false);
        }
    }


    @Override public void showLoading() {
        // The full loading overlay appears only while nothing is listed yet and the fragment is
        // visible; the swipe spinner covers later loads.
        if (list.size() == 0) {
            if (getUserVisibleHint()) {
                super.showLoading();
            }
        }
    }

    /**
     * A failed load-more is not handled here.
     */
    @Override public void loadMoreFail() {
    }

    @Override public void onRefresh() {
        if (classifyList.size() == 0) {
            doActClassifyList();
        }
        doActivityList(1);
    }

    @Override public void onLoadMoreRequested() {
        // Pages hold 10 items: 20 loaded items give page 20/10+1 = 3, and 25 items also give 3
        // because of integer division.
        int pageNo = list.size() / 10 + 1;
        doActivityList(pageNo);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For RESULT_OK the picker is expected to return a non-null data intent.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CITY) {
            String code = data.getStringExtra("areaCode");
            String name = data.getStringExtra("areaName");
            // A null or empty code becomes "", while the name is used as returned.
            areaCode = TextUtils.isEmpty(code) ? "" : code;
            areaName = name;
            headerBinding.cityTv.setText(name);
            headerBinding.cityTv.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    @Override public void onLoadState() {
        super.onLoadState();
        // The swipe spinner is stopped whenever a load finishes.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override public void resultHomeActList(boolean isRefresh, List<ActivityListBean> data) {
        // A refresh result replaces the list; any other page is appended.
        if (isRefresh) {
            list.clear();
        }
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // Fewer than 10 items marks the last page and ends load-more; 10 or more leaves it open
        // for the next page.
        if (data.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override public void resultActClassifyList(List<QzClassify> data) {
        classifyList.clear();
        classifyList.addAll(data);
        classifyAdapter.notifyDataSetChanged();
        // Categories are stored so the next start can show them at once in initHeadView.
        QuDBUtil.insertAllClassify(getActivity(),data);
    }

    @Override public void resultAreaCityList(List<QzArea> data) {
        // Replaces the whole local area table with the fetched list.
        AreaDbUtils.insertAllArea(getActivity(),data);
    }
}
