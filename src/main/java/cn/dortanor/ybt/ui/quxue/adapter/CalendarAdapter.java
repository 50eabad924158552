/*
 * Backs a grid showing one month of days, each with its price. The constructor gets the month's
 * QzDay list from CalendarUtils using the given Calendar and t. getView looks up each day's date
 * string in the map of QzSkuCalendar entries, marks the day enabled when that entry has stock
 * above zero and disabled otherwise, then styles the cell to match. previous and next move the
 * same Calendar object by one month in place, rebuild the day list and notify the grid, so the
 * caller's Calendar moves with them.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.module.quwan.bean.QzDay;
import cn.dortanor.ybt.quxue.bean.QzSkuCalendar;
import cn.dortanor.commonlib.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {

    private Calendar calendar;
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<QzDay> days;
    private String orderDay;
    /**
     * Keyed by the string QzDay.getDate returns; a day with no entry here is shown disabled with a
     * blank price.
     */
    Map<String,QzSkuCalendar> map;
    double price;
    public CalendarAdapter(Context context,Calendar calendar, int t,Map<String,QzSkuCalendar> map,double price) {
        this.calendar = calendar;
        this.context=context;
        this.map = map;
        this.price=price;

        // orderDay has not been assigned at this point, so it is passed as its default null.
        days = CalendarUtils.getDaysOfMonth(this.calendar, t, orderDay);
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return days.size();
    }

    public QzDay getItem(int position) {
        return days.get(position);
    }

    public long getItemId(int position) {
        // Every row reports the same id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates and caches the three views only for a fresh cell; a recycled cell reuses
            // the ViewHolder stored in its tag.
            convertView = mInflater.inflate(R.layout.item_qz_calendar_gv, null);
            holder = new ViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_calendar_layout);
            holder.dayTv = (TextView) convertView.findViewById(R.id.item_calendar_day);
            holder.priceTv = (TextView) convertView.findViewById(R.id.item_calendar_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QzDay day = getItem(position);
        QzSkuCalendar skuCalendar = map.get(day.getDate());

        // Reset to white first because a recycled cell may still carry the previous day's drawable
        // background.
        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        // The type set here replaces whatever CalendarUtils gave the day. Example: an entry with
        // getCurrentAmount() 3 becomes ENABLE with its price; an entry with 0 becomes NOT_ENABLE
        // labelled "售完"; no entry becomes NOT_ENABLE with an empty label.
        if(skuCalendar!=null && skuCalendar.getCurrentAmount()>0){
            day.setType(QzDay.DayType.ENABLE);
        }else{
            day.setType(QzDay.DayType.NOT_ENABLE);
        }
        switch (day.getType()) {
            case TODAY:
                setOrderThreeDayStyle(holder.dayTv, day.isOrdered(), context.getString(R.string.today));
                holder.layout.setBackgroundResource(R.drawable.qz_caledar_item_text);
                holder.priceTv.setText("¥"+skuCalendar.getSkuPrice());
                break;
            case ENABLE:
                holder.priceTv.setText("¥"+skuCalendar.getSkuPrice());
                holder.dayTv.setText(day.getName());
                holder.layout.setEnabled(true);
                holder.dayTv.setTextAppearance(context, R.style.qz_calendar_enabled_item);
                holder.layout.setBackgroundResource(R.drawable.item_write_gray_select);
                break;
            case NOT_ENABLE:
                // The sold-out label appears only when the day has an entry; days absent from the
                // map get empty text.
                holder.priceTv.setText(skuCalendar!=null?"售完":"");
                holder.dayTv.setText(day.getName());
                holder.layout.setEnabled(false);
                holder.dayTv.setTextAppearance(context, R.style.qz_calendar_not_enabled_item);
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }
        return convertView;
    }

    /**
     * Shows the given label instead of the day number, enables the cell and applies the today text
     * style; dayTv's parent must be a RelativeLayout or the cast throws ClassCastException.
     */
    private void setOrderThreeDayStyle(TextView dayTv, boolean isOrdered, String currentDay) {
        dayTv.setText(currentDay);
        ((RelativeLayout) dayTv.getParent()).setEnabled(true);
        dayTv.setTextAppearance(context, R.style.qz_calendar_today_item);
    }

    public void previous() {
        // In January the month steps back to December of the previous year, day 1; otherwise the
        // month is decreased by one.
        if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
            calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            calendar.add(Calendar.MONTH, -1);
        }

        // Rebuilt with t as 0 here, unlike the constructor, which uses the caller's t.
        days = CalendarUtils.getDaysOfMonth(calendar, 0, orderDay);
        notifyDataSetChanged();
    }

    public void next() {
        // In December the month rolls to January of the next year, day 1; otherwise the month is
        // increased by one.
        if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, calendar.getActualMinimum(Calendar.MONTH), 1);
        } else {
            calendar.add(Calendar.MONTH, 1);
        }

        days = CalendarUtils.getDaysOfMonth(calendar, 0, orderDay);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        RelativeLayout layout;
        TextView dayTv;
        TextView priceTv;
    }
}
