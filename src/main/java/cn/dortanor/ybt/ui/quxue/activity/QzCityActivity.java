/*
 * Lets the user pick an area and returns its code and name to the caller. Areas load from the
 * local database, or from the server when the database has none, and the server's list is then
 * saved back to the database. Either way each area gets an uppercase pinyin initial and the list
 * is sorted, so the side bar can jump to a letter. A header row shows the current area, an
 * all-areas button, and the city found by a location client that runs from initDatas until a city
 * arrives or the screen is destroyed. Every choice ends in onResult.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.util.pinyin.PingYinUtil;
import cn.dortanor.commonlib.view.SideBar;
import cn.dortanor.ybt.ui.quxue.adapter.QzCityAdapter;
import cn.dortanor.module.quwan.bean.QzArea;
import cn.dortanor.module.quwan.db.AreaDbUtils;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityCityRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityCityResult;
import cn.dortanor.module.quwan.util.PinyinComparator;
import cn.dortanor.ybt.view.TitleBarView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QzCityActivity extends BaseActivity implements View.OnClickListener,QzCityAdapter.ICityCallListener{
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place so that
	 * notifyDataSetChanged sees the new data.
	 */
	List<QzArea> list;
	private ListView qzCityListview;
	private SideBar qzCitySideBar;
	private TextView qzCityDialog;
	private TitleBarView titleView;
	QzCityAdapter adapter;
	private TextView nowTv;
	private Button allBtn;
	private TextView locationTv;
    LocationClient mLocClient;
    public MyLocationListenner myListener=new MyLocationListenner();
    /**
     * City from the last location fix, or null when the last fix had no city; the header's
     * location row returns it.
     */
    String locationText;
    private static final int CALLID_ACTIVITY_CITY=0;//请求活动所在地区
	@Override
	public void setContentView() {
		list=new ArrayList<QzArea>();
		setContentView(R.layout.activity_qz_city);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		qzCitySideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
         	@Override
         	public void onTouchingLetterChanged(String s) {
         		// The adapter exists only once some areas are loaded; before that, letter touches
         		// do nothing.
         		if(adapter==null){
         			return;
         		}
         		// -1 means no area starts with that letter, so the list is not moved.
         		int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					qzCityListview.setSelection(position);
				}
         	}
         });
	}
	private void initLocation(){
        mLocClient=new LocationClient(this);
    	mLocClient.registerLocationListener(myListener);
		LocationClientOption option=new LocationClientOption();
		option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");//设置坐标类型
		// Locates every 1000 ms until a fix with a city name arrives or the screen is destroyed,
		// either of which stops the client.
		option.setScanSpan(1000);
		// Address lookup is requested so that fixes can carry the city name the listener looks
		// for.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
    	 
    }
	
	@Override
	public void initDatas() {
		// Location starts before the area list loads, so the header can fill in while the list is
		// read or fetched.
		initLocation();
		List<QzArea> areaList=AreaDbUtils.queryAllArea(this);
		list.addAll(filledData(areaList));
		// A non-empty database is used as it is and the server is not asked; only an empty one
		// triggers the request.
		if(list.size()>0){
			adapter=new QzCityAdapter(this,list);
			qzCityListview.setAdapter(adapter);
		}else{
			doGetActivityCity();
		}
	}

	private void initView(){
		Intent intent =getIntent();
		String nowCityName=intent.getStringExtra("nowCity");
		titleView = (TitleBarView) findViewById(R.id.title_view);
		qzCityListview = (ListView)findViewById(R.id.qz_city_listview);
		qzCitySideBar = (SideBar) findViewById(R.id.qz_city_sideBar);
		qzCityDialog = (TextView) findViewById(R.id.qz_city_dialog);
		qzCitySideBar.setTextView(qzCityDialog);
		//初始化listview的头部
		View headView=LayoutInflater.from(this).inflate(R.layout.header_qz_city, null);
		locationTv=(TextView) headView.findViewById(R.id.header_qz_city_location_tv);
		nowTv=(TextView) headView.findViewById(R.id.header_qz_city_now);
		allBtn=(Button) headView.findViewById(R.id.header_qz_city_all_btn);
		// When no city is passed in, the all-areas label is shown.
		nowTv.setText("您正在看: "+(TextUtils.isEmpty(nowCityName)?"全部地区":nowCityName));
		qzCityListview.addHeaderView(headView);
		allBtn.setOnClickListener(this);
		locationTv.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
         	@Override
         	public void onClick(View v) {
         		finish();
         	}
         });
	}
	private void doGetActivityCity(){
		QZ_ActivityCityRequest request=new QZ_ActivityCityRequest(CALLID_ACTIVITY_CITY);
		SendRequets(request, "post", false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_qz_city_all_btn: //全部地区
			// All areas return code "0"; the located city returns an empty code with only its
			// name, and clicks on it are ignored until a city has been found.
			onResult("0", "全部地区");
			break;
        case R.id.header_qz_city_location_tv://定位地区
        	if(!TextUtils.isEmpty(locationText)){
        		onResult("",locationText);
        	}
        	break;
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase httpResult) {
		if(httpResult.getCallid()==CALLID_ACTIVITY_CITY){
			QZ_ActivityCityResult result=(QZ_ActivityCityResult) httpResult;
			// On success the list is replaced and stored in the database, and the adapter is
			// created if none exists or refreshed otherwise; a failed result shows the server
			// message only when nothing is listed.
			if("success".equals(result.datas._rc)&&1==result.datas.resultCode){
				list.clear();
				list.addAll(filledData(result.datas.areaList));
				AreaDbUtils.insertAllArea(this,result.datas.areaList);
				if(adapter==null){
					adapter=new QzCityAdapter(this,list);
					qzCityListview.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
			}else if(list.size()<=0){
				alertCommonText(result.datas.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase httpResult) {
		super.onFailResult(httpResult);
	}

	@Override
	public void onStartResult(int callid,Object callData) {
		// Only the city request shows the loading dialog.
		if(callid==CALLID_ACTIVITY_CITY){
			showLoadDialog("加载中");
		}
	}

	@Override
	public void onStopResult(int callid,Object callData) {
		super.onStopResult(callid,callData);
	}
	/**
	 * Returns the same QzArea objects, each given a one-letter pinyin key: an empty name gets "#";
	 * otherwise the name is converted with PingYinUtil (names that are exactly one of four
	 * characters use fixed spellings instead) and the first letter is uppercased, e.g. a result of
	 * "beijing" gives "B". Keys outside A to Z become "#". The list is sorted with
	 * PinyinComparator when it has two or more items.
	 */
	private List<QzArea> filledData(List<QzArea> date) {
		List<QzArea> mSortList = new ArrayList<QzArea>();

		for (int i = 0; i < date.size(); i++) {
			QzArea qzArea = date.get(i);
			String name = date.get(i).getArea_name();
			String head = "";
			if(TextUtils.isEmpty(name)){
				head = "#";
			} else {
				head = name.substring(0, name.length());
				
				if (head.equals("瞿")){
					head = "qu";
				}else if (head.equals("仇")){
					head = "qiu";
				}else if (head.equals("解")){
					head = "xie";
				}else if (head.equals("单")){
					head = "shan";
				}else {
					head = PingYinUtil.getPingYin(name);
				}
				head = head.substring(0, 1).toUpperCase();
			}
			if (head.matches("[A-Z]")) {
				qzArea.setPinyin(head.toUpperCase());
				mSortList.add(qzArea);
			}else {
				qzArea.setPinyin("#");
				mSortList.add(qzArea);
			}

		}
		if(mSortList.size()>1){
			Collections.sort(mSortList, new PinyinComparator());
		}
		return mSortList;
	}
	/**
	 * Returns the area under "areaCode" and "areaName" with RESULT_OK and closes; both header
	 * clicks and adapter callbacks end here.
	 */
	private void onResult(String code,String name){
		Intent intent=new Intent();
		intent.putExtra("areaCode", code);
		intent.putExtra("areaName", name);
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public void callback(String code,String name) {
		onResult(code,name);
	}

	@Override
	protected void onDestroy() {
		// Stops location updates if the screen closes before a city was found.
		if(mLocClient!=null){
			mLocClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void setDatas() {
		
	}
	/**
	 * 获取地理位置的监听器
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix with a city stops further updates and enables the header row. A fix without
			// one clears locationText and disables the row, and a later fix can still succeed
			// while the client keeps running.
			if (location != null && !TextUtils.isEmpty(location.getCity())) {
                mLocClient.stop();
				String cityName = location.getCity();
				locationText=cityName;
				locationTv.setText("当前定位城市: "+cityName);
				locationTv.setEnabled(true);
			} else{
				locationText=null;
				locationTv.setText("当前定位失败");
				locationTv.setEnabled(false);
			}
		}
		  
		public void onReceivePoi(BDLocation location) {

		}
	}
}
