/*
 * Lists month calendars in a RecyclerView, one row per Calendar the caller supplies. Each row
 * holds a seven-column grid bound by a new CalendarAdapter2. The day cells of every month come
 * from QuwanUtil.getDaysOfMonth with daysOfSelect and no order day. Taps on enabled cells are
 * turned back into a date and checked against the shared date-keyed stock map. When the date has
 * stock, the tap is passed to OnCalendarOrderListener.
 */
package cn.dortanor.module.quwan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.commonlib.util.CalendarUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QzDay;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.module.quwan.util.QuwanUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 日历
 */

public class CalendarListAdapter2 extends BaseQuickAdapter<Calendar, BaseViewHolder> {

    private Context context;
    private int daysOfSelect;

    private Map<String, QzSkuCalendar> map; //此处保存日历数据  key为日期

    private double price;
    private OnCalendarOrderListener listener;


    public CalendarListAdapter2(Context context, List<Calendar> calendars, int daysOfSelect, Map<String, QzSkuCalendar> map, double price) {
        super(R.layout.qw_item_calendar_select2, calendars);
        this.context = context;
        this.daysOfSelect = daysOfSelect;

        this.map = map;
        this.price = price;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Defers entirely to the base adapter's view holder creation.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, Calendar item) {

        // Calendar.MONTH is zero-based, hence the +1 in the title.
        helper.setText(R.id.tv_year_month,String.format("%s年%s月",item.get(Calendar.YEAR),item.get(Calendar.MONTH)+ 1));

        RecyclerView mRecyclerView = helper.getView(R.id.calendar_rv);

        // The row position picks the branch below, and position 0 is treated as the current month.
        int position = helper.getAdapterPosition();

        CalendarAdapter2 adapter;
        if (position == 0) {  //当前月
            // Both branches pass the whole daysOfSelect count and a null order day to build the
            // month's cells.
            ArrayList<QzDay> days = QuwanUtil.getDaysOfMonth(item, daysOfSelect, null);
            adapter = new CalendarAdapter2(context, item, days, map, price);
        } else {
            int remainderDays = CalendarUtils.currentMonthRemainDays();// 实际当月可以选择的天数
            int currentFlowDays = CalendarUtils.getFlowMonthDays(position - 1); //当月及之前的几个月的天数,包括当月
            int days = daysOfSelect - remainderDays - currentFlowDays;  //实际后续几个月能选择的天数

            ArrayList<QzDay> days1 = QuwanUtil.getDaysOfMonth(item, daysOfSelect, null);
            adapter = new CalendarAdapter2(context, item, days1, map, price);
        }
        // Seven columns, one per weekday; a new layout manager and grid adapter are created on
        // every bind.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        mRecyclerView.setAdapter(adapter);

        // The click listener sits on the inner grid adapter, so position1 is the cell index within
        // this month.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            // Works on a clone so the row's own Calendar item is not moved to the tapped day.
            Calendar calendar = (Calendar) item.clone();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            // If the 1st is a Sunday (DAY_OF_WEEK 1), position 0 gives day 1 and the month has no
            // blank leading cells. If it is a Saturday (7), positions 0 to 5 give -5 to 0 and
            // count as blanks.
            int realDay = position1 + 2 - week;
            //点击的空白
            RelativeLayout layout = view.findViewById(R.id.calendar_layout);
            // layout.isEnabled() is false for cells that CalendarAdapter2 marked NOT_ENABLE.
            if(realDay>0 && layout.isEnabled()) {
                calendar.set(Calendar.DAY_OF_MONTH, realDay);

                // The formatted date must match the map's keys for the stock lookup to succeed.
                String date = TimeUtil.getTimeFormt(calendar, TimeUtil.YYYYMMDD_FORMAT1);
                QzSkuCalendar skuCalendar = map.get(date);

                if (skuCalendar != null && skuCalendar.getCurrentAmount() > 0) {
                    if (listener != null) {
                        listener.onOrder(calendar, skuCalendar);
                    }

                }
                // The listener must read or copy the Calendar during onOrder, since this instance
                // is cleared afterwards.
                calendar.clear();
            }
        });
    }


    /**
     * Holds a single listener; a later call replaces it, and null silences taps.
     */
    public void setOnCalendarOrderListener(OnCalendarOrderListener onConfirmOrderListener) {
        this.listener = onConfirmOrderListener;
    }

    public interface OnCalendarOrderListener {
        void onOrder(Calendar calendar, QzSkuCalendar qzSkuCalendar);
    }

}
