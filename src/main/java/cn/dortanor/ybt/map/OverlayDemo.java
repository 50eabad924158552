/*
 * Full-screen map activity that shows a single marker for a location passed as JSON in the "dataj"
 * extra, with a popup labelled with its address. onCreate parses the JSON, sets zoom 14 and calls
 * initOverlay. initOverlay places the marker, centres the map on it and opens an InfoWindow
 * holding a Button. The logo, back button and title all close the activity. Lifecycle calls are
 * forwarded to the MapView, and onDestroy recycles the marker bitmap.
 */
package cn.dortanor.ybt.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

public class OverlayDemo extends Activity {

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private MyLocationBean myLocation;
	private Intent intent;//接收
	// 定位图标
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marka);// 自定定位图标
	// 浮动窗口
	private InfoWindow mInfoWindow;

	// 覆盖物
	private Marker mMarkerA;
	private ImageButton btn_logo, btn_back;
	private TextView title;
	/**
	 * One listener is shared by the three header views; a click on any of them finishes the
	 * activity.
	 */
	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_logo) || v.equals(btn_back) || v.equals(title)) {
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_overlay);
		intent = getIntent();
		Gson gson = new Gson();
		// initOverlay dereferences myLocation and parses its latitude and longitude, so the extra
		// must hold JSON for MyLocationBean with numeric coordinate strings.
		myLocation = gson.fromJson(intent.getStringExtra("dataj"), MyLocationBean.class);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Zoom is set before initOverlay; the later newLatLng update only moves the centre and
		// keeps zoom 14.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);
		initOverlay();

		btn_logo = (ImageButton) findViewById(R.id.btn_logo);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.tv_title);
		btn_logo.setOnClickListener(oncl);
		btn_back.setOnClickListener(oncl);
		title.setOnClickListener(oncl);
	}

	/**
	 * 初始化覆盖物
	 */
	public void initOverlay() {
		// add marker overlay
		LatLng llD = new LatLng(Double.parseDouble(myLocation.getLatitude())+0.003,
				Double.parseDouble(myLocation.getLongitude()));

		// Double.parseDouble throws NumberFormatException if either coordinate string is not
		// numeric.
		LatLng llA = new LatLng(Double.parseDouble(myLocation.getLatitude()),
				Double.parseDouble(myLocation.getLongitude()));

		OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
				.zIndex(11).flat(false);
		// The returned overlay is cast to Marker and kept in mMarkerA.
		mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);

		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
		mBaiduMap.setMapStatus(u);

		Button button = new Button(getApplicationContext());
		button.setBackgroundResource(R.drawable.popup);

		button.setText(myLocation.getAddress());
		button.setTextColor(getResources().getColor(R.color.white));
		// The popup is anchored at the marker position llA, with -47 as the InfoWindow's vertical
		// offset.
		mInfoWindow = new InfoWindow(button, llA, -47);
		//显示InfoWindow
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	/**
	 * 清除所有Overlay
	 *
	 * @param view
	 */
	public void clearOverlay(View view) {
		// Removes the overlays added to this map; the view argument is not read, so null is
		// accepted.
		mBaiduMap.clear();
	}

	/**
	 * 重新添加Overlay
	 *
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Clears the map and rebuilds the marker and popup from the same myLocation, so a reset
		// shows an identical overlay.
		clearOverlay(null);
		initOverlay();
	}

	@Override
	protected void onPause() {
		// The MapView is paused before the activity and resumed first on return, so it follows the
		// host lifecycle.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// bdA is recycled after the map is destroyed, so initOverlay or resetOverlay must not run
		// afterwards.
		mMapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		bdA.recycle();
	}

}
