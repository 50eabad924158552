/*
 * Lets the user pick a city from a letter-indexed list, from the located current city, or "all
 * areas", and returns its code and name to the caller. initDatas starts a Baidu location client
 * and loads cities from the local database. Only when the database gives none does it ask the
 * server, whose list replaces the shown one and is written to the database. Each list is tagged
 * with the first pinyin letter of every name and sorted before display. The side bar jumps to a
 * letter, and every choice goes through onResult, which returns the extras "areaCode" and
 * "areaName" with RESULT_OK and closes.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.AreaDbUtils;
import cn.dortanor.ybt.fragment.phonebook.PingYinUtil;
import cn.dortanor.ybt.fragment.phonebook.SideBar;
import cn.dortanor.ybt.quxue.adapter.QzCityAdapter;
import cn.dortanor.ybt.quxue.bean.QzArea;
import cn.dortanor.ybt.quxue.network.QZ_ActivityCityRequest;
import cn.dortanor.ybt.quxue.network.QZ_ActivityCityResult;
import cn.dortanor.ybt.util.QzCityPinyinComparator;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementing ICityCallListener lets QzCityAdapter report taps on city rows through callback.
 */
public class QzCityActivity extends BaseActivity implements View.OnClickListener,QzCityAdapter.ICityCallListener{
  private SideBar qzCitySideBar;
  private TextView qzCityDialog;
  private ListView qzCityListview;
  
  private Button qzCityBackbtn;
  private TextView locationTv;
  private Button allBtn;
  
  QzCityAdapter adapter;
  
  private static final int CALLID_ACTIVITY_CITY = 0;
  
  List<QzArea> list;
  /**
   * City name from the last successful fix, or null after a failed one; the header only returns a
   * city when this is non-empty.
   */
  String locationText;
  
  /**
   * 百度位置获取
   */
  LocationClient mLocClient;
  /**
   * Inner-class listener that writes locationText and the header view of this activity.
   */
  public MyLocationListenner myListener = new MyLocationListenner();
  
  @Override
  public void setContentView() {
		// The list is created before initDatas fills it, and the adapter shares this same
		// instance.
		list=new ArrayList<>();
		setContentView(R.layout.activity_qz_city);
  }

  @Override
  public void bindController() {
		initView();
  }

  @Override
  public void setListener() {
		qzCitySideBar.setOnTouchingLetterChangedListener(new cn.dortanor.ybt.fragment.phonebook.SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				if(adapter!=null){
					// Looks up the first row for the touched letter; -1 means no city starts with
					// it, so the list does not move.
					int position=adapter.getPositionForSection(s.charAt(0));
					if(position!=-1){
						qzCityListview.setSelection(position);
					}
				}
			}
		});
  }

  /**
   * 获取定位
   */
	private void initLocation(){
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Baidu's bd09ll latitude/longitude coordinate type.
		option.setCoorType("bd09ll");
		// Asks for a fix every 1000 ms. The client is stopped once a city is found or the screen
		// is destroyed, so a failed fix leaves it running for later updates.
		option.setScanSpan(1000);
		// Address data is requested so that BDLocation.getCity is filled.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
  @Override
  public void initDatas() {
	    initLocation();
	    //去读数据库取出城市列表
	    list.addAll(filledData(AreaDbUtils.queryAllArea(this)));
	    if(list.size()>0){
	    	adapter=new QzCityAdapter(this, list);
	    	qzCityListview.setAdapter(adapter);
	    }else{
	   		doGetActivityCity();
	    }
  }

  @Override
  public void setDatas() {
	
  }
  
  private void initView(){
		qzCityBackbtn = (Button) findViewById(R.id.qz_city_backbtn);
		qzCityListview = (ListView) findViewById(R.id.qz_city_listview);
		qzCitySideBar = (SideBar) findViewById(R.id.qz_city_sideBar);
		qzCityDialog = (TextView) findViewById(R.id.qz_city_dialog);
		// The side bar shows the touched letter in this overlay TextView.
		qzCitySideBar.setTextView(qzCityDialog);
		
		View view=LayoutInflater.from(this).inflate(R.layout.header_qz_city, null);
		locationTv=(TextView)view.findViewById(R.id.header_qz_city_location_tv);
		allBtn=(Button)view.findViewById(R.id.header_qz_city_all_btn);
		// Header holding the located city and the all-areas button, placed above the city rows.
		qzCityListview.addHeaderView(view);
		
		qzCityBackbtn.setOnClickListener(this);
		allBtn.setOnClickListener(this);
		locationTv.setOnClickListener(this);
  }
  
  /**
   * 获取有取学服务的城市列表
   */
  private void doGetActivityCity(){
	  QZ_ActivityCityRequest request=new QZ_ActivityCityRequest(CALLID_ACTIVITY_CITY);
	  SendRequets(request, "post", false);
  }

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.qz_city_backbtn:
		finish();
		break;
	case R.id.header_qz_city_location_tv:
		if(!TextUtils.isEmpty(locationText)){
			// A located city is returned with an empty area code, as only its name is known.
			onResult("",locationText);
		}
		break;
	case R.id.header_qz_city_all_btn:
		// Area code "0" with the all-areas label.
		onResult("0","全部地区");
		break;
	default:
		break;
	}
}

@Override
public void onSuccessResult(HttpResultBase result) {
		if(result.getCallid()==CALLID_ACTIVITY_CITY){
				QZ_ActivityCityResult re=(QZ_ActivityCityResult)result;
				if("success".equals(re.datas._rc)&&1==re.datas.resultCode){
						list.clear();
						// filledData tags and sorts the new cities before they replace the list.
						list.addAll(filledData(re.datas.areaList));
						AreaDbUtils.insertAllArea(this, re.datas.areaList);
						if(adapter==null){
							adapter=new QzCityAdapter(this, list);
							qzCityListview.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
				}else{
					// An error message is shown only when nothing is on screen; an existing list
					// stays as it is.
					if(list.size()<=0){
						alertCommonText(re.datas.resultMsg);
					}
				}
		}
}

@Override
public void onFailResult(HttpResultBase result) {
	super.onFailResult(result);
}

@Override
public void onStartResult(int callid, Object tag) {
	if(callid==CALLID_ACTIVITY_CITY){
		showLoadDialog("加载中");
	}
}

@Override
public void onStopResult(int callid, Object tag) {
	super.onStopResult(callid, tag);
}

/**
 * 为城市设置拼音首字母并排序
 */
private List<QzArea> filledData(List<QzArea> list){
	// Builds a new list of the same QzArea objects, with each object's pinyin field set.
	List<QzArea> l=new ArrayList<>();
	for(int i=0;i<list.size();i++){
		QzArea area=list.get(i);
		String name=list.get(i).getArea_name();
		String pinyin="";
		// An empty name has no pinyin and goes under "#".
		if(TextUtils.isEmpty(name)){
			pinyin="#";
		}else{
			// substring(0, length) is the whole name, so these fixed readings apply only when the
			// whole name is that one character.
			if(name.substring(0,name.length()).equals("瞿")){
				pinyin="qu";
			}else if(name.substring(0,name.length()).equals("仇")){
				pinyin="qiu";
			}else if(name.substring(0,name.length()).equals("解")){
				pinyin="xie";
			}else if(name.substring(0,name.length()).equals("单")){
				pinyin="shan";
			}else{
				pinyin=PingYinUtil.getPingYin(name);
			}
		}
		
		// The first pinyin letter is uppercased, e.g. "beijing" gives "B"; anything outside A–Z is
		// grouped under "#".
		String nameS=pinyin.substring(0, 1).toUpperCase();
		if(nameS.matches("[A-Z]")){
			area.setPinyin(nameS.toUpperCase());
		}else{
			area.setPinyin("#");
		}
		l.add(area);
	}
	// Sorting by QzCityPinyinComparator orders rows by these letters.
	if(l.size()>1){
		Collections.sort(l, new QzCityPinyinComparator());
	}
	return l;
}

private void onResult(String areaCode,String areaName){
	Intent intent=new Intent();
	intent.putExtra("areaCode", areaCode);
	intent.putExtra("areaName", areaName);
	setResult(RESULT_OK,intent);
	finish();
}

@Override
public void callback(String areaCode, String areaName) {
	onResult(areaCode, areaName);
}

@Override
protected void onDestroy() {
	if(mLocClient!=null){
		mLocClient.stop();
	}
	super.onDestroy();
}


public class MyLocationListenner implements BDLocationListener {
	@Override
	public void onReceiveLocation(BDLocation location) {
		// On a missing fix or city the client keeps running, so a later fix can still fill the
		// header.
		if (location == null || TextUtils.isEmpty(location.getCity())) {
			locationText = null;
			locationTv.setText("当前定位失败");
			locationTv.setEnabled(false);
			return;
		}
		// Stopped after the first city is found, so the header is not updated again.
		mLocClient.stop();
		String city = location.getCity();
		locationText = city;
		locationTv.setText("当前定位城市: " + city);
		locationTv.setEnabled(true);
	}

	public void onReceivePoi(BDLocation poiLocation) {
		
	}
}
}
