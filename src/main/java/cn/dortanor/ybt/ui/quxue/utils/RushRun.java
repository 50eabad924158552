package cn.dortanor.ybt.ui.quxue.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.dortanor.ybt.ui.quxue.adapter.QuXueProgramListAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class RushRun {

	
	MyCountDownTimer myCountDownTimer;
	private long countDownInterval = 0;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	QuXueProgramListAdapter.RefreshLinstener linstener;
	public void setRefreshListener(QuXueProgramListAdapter.RefreshLinstener linstener){
		this.linstener=linstener;
	}
	public RushRun(TextView tv1, TextView tv2, TextView tv3, long countDownInterval) {
		this.tv1 = tv1;
		this.tv2 = tv2;
		this.tv3 = tv3;
		this.countDownInterval = countDownInterval;
	}

	public void start() {
		// The first constructor argument is the total time to count down, even though it is named
		// countDownInterval. The display updates once per second. Each call creates a new timer.
		myCountDownTimer = new MyCountDownTimer(countDownInterval, 1000);
		myCountDownTimer.start();
	}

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
	 * Splits the remaining whole seconds into hours, minutes and seconds. For example, 3725000 ms
	 * gives 3725 s, which shows as 01, 02 and 05.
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
		// Hours are capped at 99 so the hour field never needs more than two digits.
		if(h>99){
			h=99;
		}
		tv1.setText(StringFormat(h));
		tv2.setText(StringFormat(m));
		tv3.setText(StringFormat(s));
	}

	/**
	 * Pads to at least two digits, so 5 becomes "05".
	 */
	private static String StringFormat(long v) {
		return String.format("%02d", v);
	}

	public static long dateStringToLong(String date,String pattern){
		return new SimpleDateFormat(pattern)
				.parse(date,new ParsePosition(0)).getTime();

	}

}
