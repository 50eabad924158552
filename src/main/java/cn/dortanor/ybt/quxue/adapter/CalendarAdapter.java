/*
 * Shows one month of days in a grid. Each cell shows the day name and a price taken from a
 * per-date stock map. The constructor builds the day list from the given Calendar with
 * CalendarUtils.getDaysOfMonth. previous() and next() move that same Calendar instance by a month,
 * rebuild the list and notify the view. getView works out each day's type again from the map on
 * every bind.
 */
package cn.dortanor.ybt.quxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.bean.QzDay;
import cn.dortanor.ybt.quxue.bean.QzSkuCalendar;
import cn.dortanor.commonlib.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {
	/**
	 * Keyed by the string each QzDay returns from getDate(). A date with no entry is drawn as
	 * disabled with an empty price label.
	 */
	Map<String, QzSkuCalendar> map;
	private Context context;
	/**
	 * The caller's Calendar object is stored as is, so previous() and next() also move it for the
	 * caller.
	 */
	private Calendar c;
	double price;
	private ArrayList<QzDay> days;
	private LayoutInflater mInflater;
	private String orderDay;

	public CalendarAdapter(Context context, Calendar c, int passDays, Map<String, QzSkuCalendar> map, double price) {
		this.c = c;
		this.context = context;
		this.map = map;
		this.price = price;
		// passDays only affects the first list. previous() and next() rebuild with 0.
		days = CalendarUtils.getDaysOfMonth(this.c, passDays, orderDay);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public QzDay getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		// A new cell is inflated only when there is no recycled view. A recycled cell gets its
		// ViewHolder back from the tag.
		if (v == null) {
			v = mInflater.inflate(R.layout.item_qz_calendar_gv, null);
			holder = new ViewHolder();
			holder.layout = (RelativeLayout) v.findViewById(R.id.item_calendar_layout);
			holder.dayTv = (TextView) v.findViewById(R.id.item_calendar_day);
			holder.priceTv = (TextView) v.findViewById(R.id.item_calendar_price);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		QzDay d = this.getItem(position);
		QzSkuCalendar skuCalendar = map.get(d.getDate());
		// The background is reset before each bind, because a recycled cell still holds the
		// previous day's drawable or color.
		holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
		// An entry whose current amount is 0 or below counts as unavailable, the same as a missing
		// entry.
		if (skuCalendar != null && skuCalendar.getCurrentAmount() > 0) {
			d.setType(QzDay.DayType.ENABLE);
		} else {
			d.setType(QzDay.DayType.NOT_ENABLE);
		}
		switch (d.getType()) {
		case TODAY:
			setOrderThreeDayStyle(holder.dayTv, d.isOrdered(), context.getString(R.string.today));
			holder.layout.setBackgroundResource(R.drawable.qz_caledar_item_text);
			holder.priceTv.setText("￥" + skuCalendar.getSkuPrice());
			break;
		case ENABLE:
			holder.priceTv.setText("￥" + skuCalendar.getSkuPrice());
			holder.dayTv.setText(d.getName());
			holder.layout.setEnabled(true);
			holder.dayTv.setTextAppearance(context, R.style.qz_calendar_enabled_item);
			holder.layout.setBackgroundResource(R.drawable.item_write_gray_select);
			break;
		case NOT_ENABLE:
			// "售完" appears only when the date has a map entry with no stock. A date with no entry
			// at all shows an empty label.
			holder.priceTv.setText(skuCalendar != null ? "售完" : "");
			holder.dayTv.setText(d.getName());
			holder.layout.setEnabled(false);
			holder.dayTv.setTextAppearance(context, R.style.qz_calendar_not_enabled_item);
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
		return v;
	}

	/**
	 * Enables the TextView's parent, so the TextView must sit directly inside a RelativeLayout or
	 * the cast fails.
	 */
	private void setOrderThreeDayStyle(TextView tv, boolean ordered, String dayStr) {
		tv.setText(dayStr);
		((RelativeLayout) tv.getParent()).setEnabled(true);
		tv.setTextAppearance(context, R.style.qz_calendar_today_item);
	}

	/**
	 * From the first month this wraps to the last month of the previous year, with the day reset
	 * to 1. Otherwise the month is lowered, with the day clamped to that month's length.
	 */
	public void previous() {
		if (c.get(Calendar.MONTH) == c.getActualMinimum(Calendar.MONTH)) {
			c.set((c.get(Calendar.YEAR) - 1), c.getActualMaximum(Calendar.MONTH), 1);
		} else {
			c.add(Calendar.MONTH, -1);
		}
		// The month has already been moved, so the list is rebuilt for the new month with passDays
		// 0.
		days = CalendarUtils.getDaysOfMonth(c, 0, orderDay);
		notifyDataSetChanged();
	}

	/**
	 * From the last month this wraps to the first month of the next year, with the day reset to 1.
	 * Otherwise the month is raised, with the day clamped to that month's length.
	 */
	public void next() {
		if (c.get(Calendar.MONTH) == c.getActualMaximum(Calendar.MONTH)) {
			c.set((c.get(Calendar.YEAR) + 1), c.getActualMinimum(Calendar.MONTH), 1);
		} else {
			c.add(Calendar.MONTH, 1);
		}
		days = CalendarUtils.getDaysOfMonth(c, 0, orderDay);
		notifyDataSetChanged();
	}

	/**
	 * Caches the three child views of one cell, so a rebind needs no findViewById lookups.
	 */
	static class ViewHolder {
		RelativeLayout layout;
		TextView dayTv;
		TextView priceTv;
	}
}
