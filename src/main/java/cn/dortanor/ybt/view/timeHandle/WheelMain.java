/*
 * Builds a year, month, day, hour and minute picker from five WheelView widgets inside the given
 * view, and formats the chosen values back as text. initDateTimePicker must run before getTime,
 * because it looks up the wheels and installs their adapters. screenheight must be set before that
 * call for the text size to change. Each wheel keeps an index, and NumericWheelAdapter maps an
 * index to a value as min + index * step, so getTime converts indices back through offsets. The
 * year and month wheels share one listener that rebuilds the day wheel whenever they change.
 */
package cn.dortanor.ybt.view.timeHandle;

import java.util.Calendar;
import java.util.Locale;

import android.view.View;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.datetimepicker.OnWheelChangedListener;
import cn.dortanor.ybt.datetimepicker.WheelAdapter;
import cn.dortanor.ybt.datetimepicker.WheelView;

/**
 * 年、月、日、时、分五个滚轮的时间选择 (布局 item_odertimehanlder)
 * type 0: 定时发送, 分钟按一刻钟; 1、2: 请假开始、结束时间, 分钟按半小时
 */
public class WheelMain {

	/**
	 * Year index 0 stands for 1990, so the year 2016 is index 26.
	 */
	private static final int START_YEAR = 1990;
	private static final int END_YEAR = 2100;

	private View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	/** 屏幕高度, 定滚轮字号 */
	public int screenheight;
	private int type;

	public WheelMain(View view, int type) {
		this.view = view;
		this.type = type;
	}

	public View getView() {
		return view;
	}

	/**
	 * @param month 从 0 起, 与 Calendar.MONTH 相同
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);

		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR, 1));
		wv_year.setLabel("年");
		wv_year.setCurrentItem(year - START_YEAR);

		wv_month.setAdapter(new NumericWheelAdapter(1, 12, 1));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		wv_month.setCurrentItem(month);

		wv_day.setCyclic(true);
		wv_day.setLabel("日");
		// The day range depends on the month and year: month 1 (February) of 2016 gives 29 days,
		// shown as indices 0 to 28.
		wv_day.setAdapter(new NumericWheelAdapter(1, daysOf(year, month), 1));
		wv_day.setCurrentItem(day - 1);

		wv_hours.setAdapter(new NumericWheelAdapter(0, 23, 1));
		wv_hours.setCyclic(true);
		wv_hours.setLabel("时");
		wv_hours.setCurrentItem(h);

		// Type 0 gives 15-minute steps (0, 15, 30, 45). Any other type gives 30-minute steps (0,
		// 30).
		int step = type == 0 ? 15 : 30;
		wv_mins.setAdapter(new NumericWheelAdapter(0, 60 - step, step));
		wv_mins.setCyclic(true);
		wv_mins.setLabel("分");
		// Minutes are rounded down to a step: with a step of 15, m = 40 gives index 2, which is
		// shown as 30.
		wv_mins.setCurrentItem(m / step);

		// 年、月变了, 日的个数跟着变
		OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The wheel indices are turned back into a real year, plus the 0-based month that
				// daysOf expects.
				int days = daysOf(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem());
				int current = wv_day.getCurrentItem();
				wv_day.setAdapter(new NumericWheelAdapter(1, days, 1));
				// The day is clamped only when it no longer fits. Day index 30 (the 31st) becomes
				// 29 (the 30th) after a switch to April.
				if (current > days - 1) {
					wv_day.setCurrentItem(days - 1);
				}
			}
		};
		wv_year.addChangingListener(dayUpdater);
		wv_month.addChangingListener(dayUpdater);

		// 按屏幕高度定字号
		int textSize = (screenheight / 100) * 3;
		// screenheight is divided by 100 before it is multiplied, so a height of 1920 gives 19 * 3
		// = 57. While screenheight is still 0 the result is 0, and the wheels keep their default
		// size.
		if (textSize > 0) {
			wv_year.setTextSize(textSize);
			wv_month.setTextSize(textSize);
			wv_day.setTextSize(textSize);
			wv_hours.setTextSize(textSize);
			wv_mins.setTextSize(textSize);
		}
	}

	/**
	 * @return 选中的时间, 如 "2016-05-01 08:30"
	 */
	public String getTime() {
		// The minute wheel's index is mapped back through its adapter, because the minute is index
		// times step, not the index itself.
		NumericWheelAdapter mins = (NumericWheelAdapter) wv_mins.getAdapter();
		// The month and day indices start at 0, so each gets +1. The hour index is the hour
		// itself.
		return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", wv_year.getCurrentItem() + START_YEAR,
				wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1, wv_hours.getCurrentItem(),
				mins.valueAt(wv_mins.getCurrentItem()));
	}

	/**
	 * clear() drops the current time fields, so only the year, the 0-based month and day 1 decide
	 * the result. getActualMaximum accounts for leap years.
	 */
	private static int daysOf(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** min 到 max 之间每隔 step 的数, 两位显示 */
	private static class NumericWheelAdapter implements WheelAdapter {
		private final int min;
		private final int max;
		private final int step;

		NumericWheelAdapter(int min, int max, int step) {
			this.min = min;
			this.max = max;
			this.step = step;
		}

		int valueAt(int index) {
			return min + index * step;
		}

		@Override
		public int getItemsCount() {
			// 0 to 45 with a step of 15 gives (45 - 0) / 15 + 1 = 4 items.
			return (max - min) / step + 1;
		}

		@Override
		public String getItem(int index) {
			if (index < 0 || index >= getItemsCount()) {
				return null;
			}
			return String.format(Locale.CHINA, "%02d", valueAt(index));
		}

		@Override
		public int getMaximumLength() {
			// At least 2 characters, to match the %02d format. A maximum of 2100 needs 4.
			return Math.max(2, String.valueOf(max).length());
		}
	}
}
