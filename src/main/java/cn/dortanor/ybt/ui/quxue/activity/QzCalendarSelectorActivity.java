/*
 * Shows a calendar list for one SKU and returns the day the user orders. All setup runs in
 * onCreate, and BaseActivity's hook methods stay empty: it reads the SKU and activity detail from
 * the intent, works out how many days to show, then requests the SKU's calendar. The response is
 * indexed by date string into map. The adapter built from that map reports an order, which is
 * returned to the caller with RESULT_OK.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.quwan.adapter.CalendarListAdapter;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.ybt.ui.quxue.network.QZ_SkuCalendarRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_SkuCalendarResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityDetailResult;
import cn.dortanor.commonlib.util.CalendarUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.TitleBarView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期选择
 */
public class QzCalendarSelectorActivity extends BaseActivity {
	private ListView listView;
	public static final String DAYS_OF_SELECT = "days_of_select";
	public static final String ORDER_DAY = "order_day";
	/**
	 * Number of days the adapter shows, set in onCreate from compaerNextMonthBetween and the
	 * activity's end time.
	 */
	private int daysOfSelect;
	private static final int sku_calendar = 0;
	QxSkus skus;
	YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;
	Map<String, QzSkuCalendar> map;
	TitleBarView titleView;
	private String orderDay = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_selector);
		map = new HashMap<String, QzSkuCalendar>();
		listView = (ListView) findViewById(R.id.lv_calendar);
		titleView = (TitleBarView) findViewById(R.id.title_view);
		Intent intent = getIntent();
		skus = (QxSkus) intent.getSerializableExtra("sku");
		datas = (YBT_QxActivityDetailResult.QX_ActivityDetail_Data) intent.getSerializableExtra("bean");
		// Without a SKU there is nothing to request, so the screen closes before any other setup.
		if (skus == null) {
			finish();
			return;
		}
		daysOfSelect = compaerNextMonthBetween();
		try {
			int currentTime = CalendarUtils.daysBetween(new Date(),
					TimeUtil.dateStringToDate(datas.activityInfo.getEndTime(),
							TimeUtil.YYYYMMDDHHMMSS_FORMAT1)) + 1;
			// The end-date span counts the end day itself through the +1; e.g. an activity ending
			// 10 days from now gives 11, so a month-based value of 60 drops to 11. A parse failure
			// keeps the month-based value.
			if (currentTime < daysOfSelect) {
				daysOfSelect = currentTime;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		doGetSkuCalendarList();
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void doGetSkuCalendarList() {
		QZ_SkuCalendarRequest request = new QZ_SkuCalendarRequest(sku_calendar);
		request.setSkuId(String.valueOf(skus.getSkuId()));
		SendRequets(request, "post", false);
	}

	/**
	 * Moves a calendar two months ahead, sets its day of month to the value getDaysInMonth returns
	 * for that month and year, and returns the days from now to that date; e.g. in March the
	 * target lies in May. Calendar.MONTH is passed zero-based, with January as 0. Returns 0 if the
	 * date helper throws ParseException.
	 */
	public int compaerNextMonthBetween() {
		try {
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.add(Calendar.MONTH, 2);
			int day = CalendarUtils.getDaysInMonth(startCalendar
					.get(Calendar.MONTH), startCalendar.get(Calendar.YEAR));
			startCalendar.set(Calendar.DAY_OF_MONTH, day);
			return CalendarUtils.daysBetween(new Date(),
					startCalendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * No call id check is made because sku_calendar is the only request this screen sends.
	 */
	@Override
	public void onSuccessResult(HttpResultBase httpResult) {
		QZ_SkuCalendarResult result = (QZ_SkuCalendarResult) httpResult;
		List<QzSkuCalendar> listData = result.datas.getDataList();
		for (int i = 0; i < listData.size(); i++) {
			QzSkuCalendar qzSkuCalendar = listData.get(i);
			// Keyed by getSkuDate, so entries with the same date string keep only the last one.
			map.put(qzSkuCalendar.getSkuDate(), qzSkuCalendar);
		}
		// An empty result sets no adapter, leaving the list blank.
		if (map.size() > 0) {
			final CalendarListAdapter adapter = new CalendarListAdapter(this,
					daysOfSelect, map, skus.getPrice());
			listView.setAdapter(adapter);
			adapter.setOnCalendarOrderListener(new CalendarListAdapter.OnCalendarOrderListener() {
				@Override
				public void onOrder(Calendar date, QzSkuCalendar qzSkuCalendar) {
					// The picked Calendar, the SKU and its calendar entry go back to the caller
					// under ORDER_DAY, "skus" and "skusCalendar".
					Intent intent=new Intent();
					intent.putExtra(ORDER_DAY, date);
					intent.putExtra("skus", skus);
					intent.putExtra("skusCalendar", qzSkuCalendar);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
	}

	@Override
	public void onFailResult(HttpResultBase httpResult) {
		super.onFailResult(httpResult);
	}

	@Override
	public void onStartResult(int callid, Object callData) {
		super.onStartResult(callid, callData);
		showLoadDialog("加载中");
	}

	@Override
	public void onStopResult(int callid, Object callData) {
		super.onStopResult(callid, callData);
		DismissLoadDialog();
	}

	/**
	 * Layout and views are set up in onCreate, so these hooks are left empty.
	 */
	@Override
	public void setContentView() {
		
	}

	@Override
	public void bindController() {
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initDatas() {
		
	}

	@Override
	public void setDatas() {
		
	}

}
