/*
 * Shows a fixed two-month booking calendar in a list. Each row titles a month counted from the
 * current date and fills a grid with a new CalendarAdapter for that month. The first month gets
 * the full selectable-day count, and the second gets what is left after subtracting the day counts
 * from CalendarUtils. A tap on a grid cell is turned back into a calendar date and checked against
 * the same date-keyed stock map. When that day has stock, the tap is reported through
 * OnCalendarOrderListener.
 */
package cn.dortanor.module.quwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.commonlib.util.CalendarUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.scrollview.NoScrollGridView;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;

import java.util.Calendar;
import java.util.Map;

/**
 * 日历
 */

public class CalendarListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private int daysOfSelect;

    Map<String, QzSkuCalendar> map; //此处保存日历数据  key为日期

    double price;
    private OnCalendarOrderListener listener;


    public CalendarListAdapter(Context context, int daysOfSelect, Map<String, QzSkuCalendar> map, double price) {
        this.context = context;
        this.daysOfSelect = daysOfSelect;

        this.map = map;
        this.price = price;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        //固定显示两个月的日历
        return 2;
    }

    /**
     * Rows have no backing data objects; getView derives each month from the row index alone.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.qw_item_calendar_select, viewGroup, false);
            holder = new ViewHolder();
            holder.yearAndMonth = view.findViewById(R.id.tv_year_month);
            holder.calendarGrid = view.findViewById(R.id.gv_calendar_layout);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Row i shows the month i months after now. Calendar.add clamps the day, so one month on
        // from the 31st of January lands on the last day of February.
        Calendar c = Calendar.getInstance();

        c.add(Calendar.MONTH, i);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, hence the +1 for display.
        holder.yearAndMonth.setText(year + context.getString(R.string.year) + month + context.getString(R.string.month));

        // A new grid adapter is built on every bind, whether or not the row view was recycled.
        CalendarAdapter adapter;
        if (i == 0) {
            adapter = new CalendarAdapter(context, c, daysOfSelect, map, price);
        } else {
            int remainderDays = CalendarUtils.currentMonthRemainDays();// 实际当月可以选择的天数
            int currentFlowDays = CalendarUtils.getFlowMonthDays(i - 1); //当月及之前的几个月的天数,包括当月
            // Example: with daysOfSelect 60, remainderDays 10 and currentFlowDays 0, the second
            // month is given 50 selectable days.
            int days = daysOfSelect - remainderDays - currentFlowDays;  //实际后续几个月能选择的天数
            adapter = new CalendarAdapter(context, c, days, map, price);
        }
        holder.calendarGrid.setAdapter(adapter);

        // The listener is replaced on every bind, so a recycled row answers for the month it
        // currently shows.
        holder.calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works on a clone so the month calendar captured by this row stays unchanged
                // across taps.
                Calendar calendar = (Calendar) c.clone();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                // Maps a grid position to a day of month, treating cells before the first day's
                // weekday as blanks. If the 1st is a Wednesday (DAY_OF_WEEK 4), position 3 gives
                // day 1, and positions 0 to 2 give -2 to 0, which count as blanks.
                int realDay = position + 2 - week;
                //点击的空白
                RelativeLayout layout = view.findViewById(R.id.calendar_layout);
                // Cells that CalendarAdapter marked NOT_ENABLE are disabled, so sold-out or
                // unlisted days never reach the listener.
                if(realDay>0 && layout.isEnabled()) {
                    calendar.set(Calendar.DAY_OF_MONTH, realDay);

                    // The formatted date must match the keys of map for the lookup to find the
                    // entry.
                    String date = TimeUtil.getTimeFormt(calendar, TimeUtil.YYYYMMDD_FORMAT1);
                    QzSkuCalendar skuCalendar = map.get(date);
                    if (skuCalendar != null && skuCalendar.getCurrentAmount() > 0) {
                        if (listener != null) {
                            listener.onOrder(calendar, skuCalendar);
                        }

                    }
                    // Listeners must read or copy the Calendar inside onOrder, because this same
                    // instance is cleared right after the call.
                    calendar.clear();
                }
            }
        });


        return view;
    }


    static class ViewHolder {
        TextView yearAndMonth;
        NoScrollGridView calendarGrid;
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops notifications.
     */
    public void setOnCalendarOrderListener(OnCalendarOrderListener onConfirmOrderListener) {
        this.listener = onConfirmOrderListener;
    }

    public interface OnCalendarOrderListener {
        void onOrder(Calendar calendar, QzSkuCalendar qzSkuCalendar);
    }

}
