/*
 * Lets the user pick a date for one SKU of an activity and returns that date to the caller.
 * initData reads the SKU and the activity detail from the Intent, works out how many days can be
 * chosen, then asks QuwanPresenter for the SKU's calendar. resultSkuCalendar indexes the reply by
 * date and hands it to CalendarListAdapter, whose order callback sends the chosen day back as the
 * result. daysOfSelect is set before the calendar request is sent, and the adapter is built with
 * that value.
 */
package cn.dortanor.module.quwan;

import android.content.Intent;
import android.os.Bundle;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.CalendarUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.quwan.adapter.CalendarListAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.QxActivityDetailData;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.module.quwan.databinding.QuwanActivityCalendarSelectorBinding;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = QuwanPresenter.class)
public class CalendarSelectorActivity extends QuwanBaseActivity<QuwanActivityCalendarSelectorBinding> {

    public final static String DAYS_OF_SELECT = "days_of_select";
    public final static String ORDER_DAY = "order_day";
    @PresenterVariable
    private QuwanPresenter mPresenter;
    private QxSkus skus;
    /**
     * Keyed by each entry's getSkuDate string; it is filled only in resultSkuCalendar.
     */
    private Map<String, QzSkuCalendar> map = new HashMap<>();
    private QxActivityDetailData datas;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private static int dayOfMonth = CalendarUtils.getDayOfMonth();
    private static int monthOfYear = CalendarUtils.getMonthOfYear();
    private static int curYear = CalendarUtils.getCurYear();

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());

    }

    private static final int sku_calendar = 0;

    private void initData() {
        Intent data = getIntent();
        skus = (QxSkus) data.getSerializableExtra("sku");
        datas = (QxActivityDetailData) data.getSerializableExtra("bean");
        // Without a SKU there is nothing to query, so the screen closes before any request is
        // made.
        if (skus == null) {
            onBackPressed();
            return;
        }

        daysOfSelect = compaerNextMonthBetween();

        try {
            // 可选天数不超过活动结束日期
            Date now = new Date();
            String str_end = datas.getActivityInfo().getEndTime();
            Date end = TimeUtil.dateStringToDate(str_end, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
            // Adds one to the day span so the end date's own day can be chosen. The smaller of
            // this and the two-month window wins: if daysBetween gives 5, the count is 6, and a
            // 60-day window is cut to 6.
            int challeDays = CalendarUtils.daysBetween(now, end) + 1;
            if (challeDays < daysOfSelect
            ) {
                daysOfSelect = challeDays;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        doGetSkuCalendarList();
    }

    private int daysOfSelect;

    private void doGetSkuCalendarList() {
        mPresenter.skuCalendarList(skus.getSkuId());
    }

    /**
     * Moves the current time two months ahead and sets the day of month to the length
     * CalendarUtils reports for that month and year. It then returns the number of days from now
     * to that point, or 0 on a parse failure.
     */
    public int compaerNextMonthBetween() {
        try {
            Calendar next = Calendar.getInstance();
            next.add(Calendar.MONTH, 2);
            final int daysInMonth = CalendarUtils.getDaysInMonth(next.get(Calendar.MONTH), next.get(Calendar.YEAR));
            next.set(Calendar.DAY_OF_MONTH, daysInMonth);
            Date now = new Date();
            return CalendarUtils.daysBetween(now, next.getTime());
        } catch (ParseException ignore) {
            ignore.printStackTrace();
        }
        return 0;
    }

    private void initView() {

    }


    @Override
    public void resultSkuCalendar(List<QzSkuCalendar> list) {
        // Entries that share a date overwrite each other, so the last one in the reply wins.
        map.clear();
        for (int count = 0; count < list.size(); count++) {
            QzSkuCalendar item = list.get(count);
            map.put(item.getSkuDate(), item);
        }
        // An empty reply leaves the RecyclerView with no adapter, so there is nothing to pick.
        if (map.size() > 0) {
            CalendarListAdapter calendarListAdapter = new CalendarListAdapter(this, daysOfSelect, map, skus.getPrice());
            mBinding.calendarRv.setAdapter(calendarListAdapter);
            calendarListAdapter.setOnCalendarOrderListener(new CalendarListAdapter.OnCalendarOrderListener() {
                @Override
                public void onOrder(Calendar calendar, QzSkuCalendar skuCalendar) {
                    Intent it = new Intent();
                    // The caller gets the picked Calendar under ORDER_DAY, the SKU under "skus"
                    // and that day's calendar entry under "skusCalendar". This screen then closes
                    // with RESULT_OK.
                    it.putExtra(ORDER_DAY, calendar);
                    it.putExtra("skus", skus);
                    it.putExtra("skusCalendar", skuCalendar);
                    setResult(RESULT_OK, it);
                    onBackPressed();
                }
            });
        }
    }
}
