/*
 * Counts down a fixed number of milliseconds with an Android CountDownTimer. On each tick it
 * writes the remaining hours, minutes and seconds as two-digit text into three TextViews. When the
 * count ends it calls the refresh listener, if one was set. Construct it with the views and
 * duration, optionally set the listener, call start, and call stop to cancel.
 */
package cn.dortanor.ybt.ui.quxue.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.dortanor.ybt.ui.quxue.adapter.QuXueProgramListAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class RushRun {

	
	MyCountDownTimer myCountDownTimer;
	private long countDownMillis = 0;
	private TextView hourTv;
	private TextView minuteTv;
	private TextView secondTv;
	QuXueProgramListAdapter.RefreshLinstener linstener;
	public void setRefreshListener(QuXueProgramListAdapter.RefreshLinstener linstener){
		this.linstener=linstener;
	}
	public RushRun(TextView hourTv, TextView minuteTv, TextView secondTv, long countDownMillis) {
		this.hourTv = hourTv;
		this.minuteTv = minuteTv;
		this.secondTv = secondTv;
		this.countDownMillis = countDownMillis;
	}

	public void start() {
		// The first constructor argument is the total time to count down. The display updates once
		// per second. Each call creates a new timer.
		myCountDownTimer = new MyCountDownTimer(countDownMillis, 1000);
		myCountDownTimer.start();
	}

	/**
	 * start must have run first, since the timer field is only assigned there.
	 */
	public void stop() {
		myCountDownTimer.cancel();
	}

	private class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			computeRush(millisUntilFinished);
		}

		@Override
		public void onFinish() {
			if(linstener!=null){
				linstener.refreshQzListCallback();
			}
		}

	}

	/**
	 * Splits the whole seconds left into hours, minutes and seconds. For 3,725,000 ms: z=3725,
	 * h=1, ms=125, m=2, s=3725-3600-120=5, shown as 01:02:05. Hours above 99 show as 99 so they
	 * fit two digits.
	 */
	private void computeRush(long millisUntilFinished) {
		long h = 0,m=0,s=0,ms,hms;
		long z = millisUntilFinished / 1000;
		if (z >= 60 * 60) {
			h = z / (60 * 60);
			hms = h * (60 * 60);
			ms = z - hms;
			if (ms >= 60) {
				m = ms / 60;
				s = z - hms - (60 * m);
			} else {
				s = ms;
			}
		} else if (z >= 60) {
			m = z / 60;
			s = z - (60 * m);
		} else {
			s = z;
		}
		if(h>99){
			h=99;
		}
		hourTv.setText(StringFormat(h));
		minuteTv.setText(StringFormat(m));
		secondTv.setText(StringFormat(s));
	}

	private static String StringFormat(long v) {
		return String.format("%02d", v);
	}

	/**
	 * Parses from the first character of date with the given SimpleDateFormat pattern and returns
	 * the epoch milliseconds.
	 */
	public static long dateStringToLong(String date,String pattern){
		return new SimpleDateFormat(pattern)
				.parse(date,new ParsePosition(0)).getTime();

	}

}
