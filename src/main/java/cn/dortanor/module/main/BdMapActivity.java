/*
 * Shows one place on a Baidu map. The location comes from the dataj extra and the title from the
 * title extra. A marker and an info window with the address and title are placed at that point,
 * and the camera zooms to level 14 and centres on it. The map view's lifecycle calls are forwarded
 * from the activity, and the marker bitmap is released when the screen is destroyed.
 */
package cn.dortanor.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.module.main.databinding.BdMapActivityBinding;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @discription 百度地图
 */
public class BdMapActivity extends BaseBindingActivity<BdMapActivityBinding> {
    private BaiduMap mBaiduMap;
    private MyLocationBean myLocation;
    private InfoWindow mInfoWindow;
    private String name;

    /**
     * Marker icon used by the overlay. It is recycled in onDestroy, so it must not be used after
     * that.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_marka);

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @Override
    public void initImmersionBar() {
        // titleBar keeps the back button clear of the status bar, so it stays tappable over the
        // full-screen map.
        ImmersionBar.with(this).titleBar(mBinding.backBtn).statusBarDarkFont(true).init();
    }

    private void initView() {
        mBaiduMap = mBinding.bmapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBinding.backBtn.setOnClickListener(v -> onBackPressed());
    }

    private void initData() {
        if (getIntent() != null) {
            // initOverlay builds the marker from this location, so callers must pass one under
            // dataj.
            myLocation = (MyLocationBean) getIntent().getSerializableExtra("dataj");
            name = getIntent().getStringExtra("title");
        }
        initOverlay();
    }

    private void initOverlay() {
        LatLng point = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        MarkerOptions option = new MarkerOptions().position(point).icon(bdA).zIndex(11).flat(false);

        mBaiduMap.addOverlay(option);

        View markView = getLayoutInflater().inflate(R.layout.layout_qx_map_mark_view, null);
        TextView qxMarkContent = markView.findViewById(R.id.qx_map_mark_content);
        TextView qxMarkTitle = markView.findViewById(R.id.qx_map_mark_title);
        TextView qxMarkBtn = markView.findViewById(R.id.qx_map_mark_btn);

        qxMarkContent.setText(myLocation.getAddress());
        qxMarkTitle.setText(name);

        qxMarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToastMsg("导航功能开发中...");
            }
        });

        // The zoom is applied first and the centre second, each as its own status update.
        MapStatusUpdate mapZoom = MapStatusUpdateFactory.zoomTo(14);
        mBaiduMap.setMapStatus(mapZoom);

        MapStatusUpdate mapPoint = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(mapPoint);
        // The last argument is the window's vertical offset from the marker point.
        mInfoWindow = new InfoWindow(markView, point, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void onResume() {
        // The map view must receive the activity's resume, pause and destroy calls, as the Baidu
        // SDK requires.
        mBinding.bmapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mBinding.bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location display is turned off before the view is destroyed, and the icon is recycled
        // after that.
        mBaiduMap.setMyLocationEnabled(false);
        mBinding.bmapView.onDestroy();
        bdA.recycle();
        super.onDestroy();
    }
}
