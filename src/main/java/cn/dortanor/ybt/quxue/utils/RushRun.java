/*
 * Counts down a fixed length once a second and writes the time left as two-digit hours, minutes
 * and seconds into three text views, with hours capped at 99. start builds a new timer from
 * countDownMillis, and each tick passes the milliseconds left to computeRush. When the count ends,
 * the listener given to setRefreshListener, if any, gets refreshQzListCallback. stop cancels the
 * timer that start created. dateStringToLong is a separate static helper that turns a date string
 * in a given pattern into epoch milliseconds.
 */
package cn.dortanor.ybt.quxue.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.dortanor.ybt.quxue.adapter.QuXueProgramListAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Counts down a fixed duration, writing hours, minutes and seconds into hourTv, minuteTv and
 * secondTv once a second. The refresh listener is told when the count ends.
 */
public class RushRun {
	private TextView hourTv;
	private TextView minuteTv;
	private TextView secondTv;
	private long countDownMillis;
	/**
	 * Set only by start, so stop needs start to have run first.
	 */
	MyCountDownTimer myCountDownTimer;
	/**
	 * Optional; onFinish checks it for null before calling it.
	 */
	QuXueProgramListAdapter.RefreshLinstener linstener;
 
	public RushRun( TextView hourTv, TextView minuteTv,TextView secondTv, long countDownMillis) {
		this.hourTv = hourTv;
		this.minuteTv = minuteTv;
		this.secondTv = secondTv;
		this.countDownMillis = countDownMillis;		
	}
	
	public void setRefreshListener(QuXueProgramListAdapter.RefreshLinstener linstener)
	{		
		this.linstener= linstener;		
	}
	/**
	 * Each call builds a new timer and replaces this reference, so stop cancels only the most
	 * recent timer.
	 */
	public void start()
	{
		// countDownMillis is the total length in milliseconds, not the tick; ticks are fixed at
		// 1000 ms.
		myCountDownTimer = new MyCountDownTimer(countDownMillis, 1000);
		myCountDownTimer.start();
	}
	public void stop()
	{
		myCountDownTimer.cancel();		
	}	
	/**
	 * 将指定date字符串转换为long型
	 * @param date
	 * @param formatStr
	 * @return
	 */
	public static long dateStringToLong(String date,String formatStr) {
		long l = 0;
    	SimpleDateFormat format = new SimpleDateFormat(formatStr);
		ParsePosition position = new ParsePosition(0);
		// Parsing starts at index 0; if the text does not match, this overload returns null
		// instead of throwing.
		Date dt = format.parse(date, position);
		// Milliseconds since the epoch, read in the default time zone because the format has no
		// zone set.
		l = dt.getTime();
		return l;
	}
	/**
	 * 将剩余毫秒数拆分为时、分、秒并显示（小时最多显示99）
	 * @param mss
	 */
	private void computeRush(long mss) {    
		 
	    long hours = 0;
	    long minutes =0;
	    long seconds;
	    // Rounds down to whole seconds, e.g. 3725999 ms gives 3725 s, which is 1 h, then 125 s
	    // left, which is 2 min and 5 s.
	    long total = mss / 1000;
	    if (total >= 3600) {
	        hours = total / 3600;
	        if (total - hours * 3600 >= 60) {
	            minutes = (total - hours * 3600) / 60;
	            seconds = total - (minutes * 60 + hours * 3600);
	        } else {
	            seconds = total - hours * 3600;
	        }
	    } else if (total >= 60) {
	        minutes = total / 60;
	        seconds = total - minutes * 60;
	    } else {
	        seconds = total;
	    }
	    // Hours above 99 show as 99 so the field stays two digits; minutes and seconds are below
	    // 60 on every branch.
	    hourTv.setText(StringFormat(hours>99?99: hours));
	    minuteTv.setText(StringFormat(minutes));
	    secondTv.setText(StringFormat(seconds));
	}	
	// 设置展示格式
	private static String StringFormat(long num) {
		// Pads to two digits, e.g. 5 becomes "05"; values of 100 or more print wider.
		return String.format("%02d",num);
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
			if(linstener !=null)
			{
				linstener.refreshQzListCallback();
			}			
		}
	}
}
