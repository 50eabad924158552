/*
 * Feeds one month's day cells to a grid. The constructor builds the QzDay list once through
 * QuwanUtil.getDaysOfMonth. getView then looks up each day's date in the shared, date-keyed map of
 * QzSkuCalendar entries. That lookup decides whether the cell shows a price and can be tapped, or
 * shows as unavailable. A day counts as available only when its map entry exists and its current
 * amount is above zero. The result is written back into the QzDay itself, so the list's items
 * change as cells are drawn.
 */
package cn.dortanor.module.quwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QzDay;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.module.quwan.util.QuwanUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {

    private ArrayList<QzDay> days;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Keyed by the same date string that QzDay.getDate() returns; a date missing from it renders
     * as an unavailable day.
     */
    Map<String, QzSkuCalendar> map; //此处保存日历数据  key为日期
    private Calendar c;
    private String orderDay;//预约日

    double price;

    public CalendarAdapter(Context context, Calendar c,  int daysOfSelect,  Map<String, QzSkuCalendar> map, double price) {
        this.c = c;
        this.context = context;
        this.map = map;
        this.price = price;
        // The cell list is built once here and never rebuilt; getCount and getItem only read from
        // it, while stock and price come from map at draw time.
        days = QuwanUtil.getDaysOfMonth(c, daysOfSelect, orderDay);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public QzDay getItem(int i) {
        return days.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Recycled views keep their ViewHolder in the tag, so the three findViewById lookups run
        // only when a cell is first inflated.
        if (view == null) {
            view = mInflater.inflate(R.layout.qw_item_calendar_day, null);
            holder = new ViewHolder();
            holder.layout = view.findViewById(R.id.calendar_layout);
            holder.dayTv = view.findViewById(R.id.day_tv);
            holder.priceTv = view.findViewById(R.id.price_tv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        QzDay day = getItem(i);

        QzSkuCalendar skuCalendar = map.get(day.getDate());

        //重置一下样式
        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Example: an entry with current amount 3 makes the day ENABLE, while an entry with amount
        // 0 or no entry at all makes it NOT_ENABLE. The type is stored on the QzDay held in days.
        if (skuCalendar != null && skuCalendar.getCurrentAmount() > 0) {
            day.setType(QzDay.DayType.ENABLE);
        } else {
            day.setType(QzDay.DayType.NOT_ENABLE);
        }
        switch (day.getType()) {
            case ENABLE:
                // skuCalendar is non-null here because ENABLE is only assigned just above when an
                // entry exists.
                holder.priceTv.setText("¥" + skuCalendar.getSkuPrice());
                holder.dayTv.setText(day.getName());
                holder.layout.setEnabled(true);
                holder.dayTv.setTextAppearance(context, R.style.qz_calendar_enabled_item);
                holder.layout.setBackgroundResource(R.drawable.item_write_gray_select);
                break;
            case TODAY:
                TextView textView = holder.dayTv;
                setOrderThreeDayStyle(textView, day.isOrdered(), context.getString(R.string.today));
                holder.layout.setBackgroundResource(R.drawable.qz_caledar_item_text);
                holder.priceTv.setText("¥" + skuCalendar.getSkuPrice());
                break;
            case NOT_ENABLE:
                // A date with an entry but no stock shows the sold-out label; a date absent from
                // the map shows an empty price.
                holder.priceTv.setText(skuCalendar != null ? "售完" : "");
                holder.dayTv.setText(day.getName());
                // The disabled layout is what CalendarListAdapter's click handler checks before
                // reporting a selection.
                holder.layout.setEnabled(false);
                holder.dayTv.setTextAppearance(context, R.style.qz_calendar_not_enabled_item);
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        return view;
    }


    /**
     * 设置今日的样式
     */
    private void setOrderThreeDayStyle(TextView textView, boolean isEnabled, String day) {
        // Replaces the day number with the given label, enables the cell and applies the today
        // text style.
        textView.setText(day);
        // The cast requires day_tv's direct parent in the item layout to be a RelativeLayout;
        // otherwise this throws ClassCastException.
        RelativeLayout layout = (RelativeLayout) textView.getParent();

        layout.setEnabled(true);
        textView.setTextAppearance(context, R.style.qz_calendar_today_item);
    }


    /**
     * Caches the three views of one inflated day cell so rebinding a recycled view skips the
     * lookups.
     */
    static class ViewHolder {
        RelativeLayout layout;
        TextView dayTv;
        TextView priceTv;
    }

}
