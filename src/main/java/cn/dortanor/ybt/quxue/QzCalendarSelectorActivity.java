/*
 * Shows a calendar of bookable days for one SKU and returns the day the user picks. onCreate reads
 * the SKU and activity detail from the intent and closes if the SKU is missing. Otherwise it sets
 * the number of days to offer, capping it by the activity's end time, and requests the SKU's
 * calendar. Response entries are indexed by date string and handed to CalendarListAdapter along
 * with the day count and SKU price. Picking a day returns the Calendar, the SKU and its calendar
 * entry with RESULT_OK, and all setup runs in onCreate, leaving the BaseActivity hooks empty.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.ybt.quxue.adapter.CalendarListAdapter;
import cn.dortanor.ybt.quxue.bean.QzSkuCalendar;
import cn.dortanor.ybt.quxue.network.QZ_SkuCalendarRequest;
import cn.dortanor.ybt.quxue.network.QZ_SkuCalendarResult;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityDetailResult;
import cn.dortanor.commonlib.util.CalendarUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预定日期选择
 */
public class QzCalendarSelectorActivity extends BaseActivity {
	/**
	 * Result extra key under which the chosen Calendar is returned.
	 */
	public static final String ORDER_DAY = "order_day";
	public static final String DAYS_OF_SELECT = "days_of_select";
	private static final int sku_calendar = 0;
	private String orderDay = null;
	private ListView listView;
	TextView backBtn;
	/**
	 * Number of days the adapter offers, starting from today.
	 */
	private int daysOfSelect;
	/**
	 * 按日期索引的sku日历
	 */
	Map<String, QzSkuCalendar> map;
	/**
	 * sku信息
	 */
	QxSkus skus;
	/**
	 * Activity detail; only its end time is read here, to cap daysOfSelect.
	 */
	YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_selector);
		map = new HashMap<>();
		listView = (ListView) findViewById(R.id.lv_calendar);
		backBtn = (TextView) findViewById(R.id.calendar_select_backbtn);

		Intent intent = getIntent();
		skus = (QxSkus) intent.getSerializableExtra("sku");
		datas = (YBT_QxActivityDetailResult.QX_ActivityDetail_Data) intent.getSerializableExtra("bean");
		// Without a SKU nothing is requested and the screen closes at once.
		if (skus == null) {
			this.finish();
		} else {
			daysOfSelect = compaerNextMonthBetween();
			try {
				 // Days from now to the activity end time, plus one, parsed with
				 // YYYYMMDDHHMMSS_FORMAT1. If that is smaller, the window shrinks to it; a parse
				 // failure leaves the window uncapped.
				 int day2= CalendarUtils.daysBetween(new Date(),TimeUtil.dateStringToDate(datas.activityInfo.getEndTime(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1))+1;
				 if(day2<daysOfSelect){
					 daysOfSelect=day2;
				 }
			} catch (ParseException e) {
				e.printStackTrace();
			}
			doGetSkuCalendarList();
			backBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	private void doGetSkuCalendarList() {
		// Call id 0 matches sku_calendar; onSuccessResult casts every result to
		// QZ_SkuCalendarResult, as this is the only request sent.
		QZ_SkuCalendarRequest request = new QZ_SkuCalendarRequest(0);
		request.setSkuId(String.valueOf(skus.getSkuId()));
		SendRequets(request, "post", false);
	}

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

	@Override
	public void onSuccessResult(HttpResultBase result) {
		QZ_SkuCalendarResult re = (QZ_SkuCalendarResult) result;
			List<QzSkuCalendar> list = re.datas.getDataList();
			for (int i = 0; i < list.size(); i++) {
				QzSkuCalendar qzC = list.get(i);
				// Keyed by skuDate, so a later entry with the same date replaces an earlier one.
				map.put(qzC.getSkuDate(), qzC);
			}
			// With no dates returned no adapter is set, and the list stays empty.
			if (map.size() > 0) {
				final CalendarListAdapter adapter = new CalendarListAdapter(this, daysOfSelect, map, skus.getPrice());
				listView.setAdapter(adapter);
				adapter.setOnCalendarOrderListener(new CalendarListAdapter.OnCalendarOrderListener() {

					@Override
					public void onOrder(Calendar c, QzSkuCalendar skuCalendar) {
						Intent result = new Intent();
						// Calendar is Serializable, so it can travel as an intent extra.
						result.putExtra(ORDER_DAY, c);
						result.putExtra("skus", skus);
						result.putExtra("skusCalendar", skuCalendar);
						QzCalendarSelectorActivity.this.setResult(RESULT_OK, result);
						QzCalendarSelectorActivity.this.finish();
					}
				});
			}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);

	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		// The dialog is shown for the calendar request; onStopResult dismisses it.
		showLoadDialog("加载中");
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		DismissLoadDialog();
	}
	/**
	 * 计算可预定日期的天数范围
	 */
	public int compaerNextMonthBetween(){
        // Returns 0 if CalendarUtils throws ParseException, which leaves no selectable days.
        int day = 0;  
        try {  
            Calendar c = Calendar.getInstance();  
            // Moves two months ahead. From March this lands in May; from January 31 it lands on
            // March 31, since Calendar clamps the day.
            c.add(Calendar.MONTH, 2);  
            // Sets the day of month to what getDaysInMonth returns for that month and year. The
            // window then runs from now to that date.
            c.set(Calendar.DAY_OF_MONTH,  
                    CalendarUtils.getDaysInMonth(c.get(Calendar.MONTH),  
                            c.get(Calendar.YEAR)));  
            day=CalendarUtils.daysBetween(new Date(), c.getTime());  
        } catch (ParseException e) {  
            e.printStackTrace();  
        }  
        return day;  
	}
}
