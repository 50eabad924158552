/*
 * Map activity that shows one marker for a location passed as a Serializable MyLocationBean in the
 * "dataj" extra, with a title from the "title" extra. Setup and lifecycle forwarding match
 * OverlayDemo: zoom 14, marker at the location, map centred on it, and any header view finishes
 * the activity. The popup is an inflated layout showing the title and address. Its button only
 * shows a short toast.
 */
package cn.dortanor.ybt.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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

public class QuWanMapActivity extends Activity {
	/**
	 * Holds this so the inner click listener can pass the activity to Toast.makeText.
	 */
	QuWanMapActivity activity = this;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private MyLocationBean myLocation;
	private String name;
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
		// The cast fails unless the extra is a MyLocationBean. initOverlay dereferences it, so it
		// must be present with numeric coordinate strings.
		myLocation = (MyLocationBean) intent.getSerializableExtra("dataj");
		// A missing "title" extra leaves name null, and TextView shows null as empty text.
		name = intent.getStringExtra("title");
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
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

		// Double.parseDouble throws NumberFormatException on a non-numeric latitude or longitude.
		LatLng llA = new LatLng(Double.parseDouble(myLocation.getLatitude()),
				Double.parseDouble(myLocation.getLongitude()));

		OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
				.zIndex(11).flat(false);
		// The marker uses zIndex 11 and the icon held in bdA.
		mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);


		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
		// The centre moves to the marker; zoom 14 from onCreate is kept.
		mBaiduMap.setMapStatus(u);


		// Inflated with a null parent because the view is handed to the InfoWindow, not added to
		// the layout.
		View v = getLayoutInflater().inflate(R.layout.layout_qx_map_mark_view,null);
		TextView titleTv = (TextView) v.findViewById(R.id.qx_map_mark_title);
		TextView contentTv = (TextView) v.findViewById(R.id.qx_map_mark_content);
		TextView btnTv = (TextView) v.findViewById(R.id.qx_map_mark_btn);
		// The popup button starts nothing; it only shows a short toast.
		btnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(activity,"导航功能开发中...",Toast.LENGTH_SHORT).show();
			}
		});

		// Title comes from the "title" extra and content from the bean's address.
		titleTv.setText(name);
		contentTv.setText(myLocation.getAddress());

		//创建InfoWindow
		mInfoWindow = new InfoWindow(v, llA, -47);

		//显示InfoWindow
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	/**
	 * 清除所有Overlay
	 *
	 * @param view
	 */
	public void clearOverlay(View view) {
		// Removes the overlays added to this map; the view argument is ignored.
		mBaiduMap.clear();
	}

	/**
	 * 重新添加Overlay
	 *
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Clears the map, then rebuilds the marker and a freshly inflated popup from the same
		// data.
		clearOverlay(null);
		initOverlay();
	}

	@Override
	protected void onPause() {
		// Pause reaches the MapView before the activity; resume reaches it first as well.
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
		// bdA is recycled once the map is destroyed; initOverlay cannot reuse it afterwards.
		mMapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		bdA.recycle();
	}

}
