/*
 * Runs a countdown shown in three TextViews. start() creates a CountDownTimer for the stored total
 * with a one-second tick. Each tick splits the remaining milliseconds into hours, minutes and
 * seconds and writes them as two digits. When the timer ends, the refresh listener is called if
 * one was set. stop() cancels the timer that start() created, and dateStringToLong is a separate
 * static parser.
 */
package cn.dortanor.module.quwan.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.dortanor.module.quwan.adapter.QuXueProgramListAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * 用于抢购倒计时
 *
 */
public class RushRun {


    private long countDownMillis;

    private TextView hourTv;

    private TextView minuteTv;

    private TextView secondTv;

    MyCountDownTimer myCountDownTimer;

    QuXueProgramListAdapter.RefreshLinstener linstener;

    public RushRun(TextView hourTv, TextView minuteTv, TextView secondTv, long countDownMillis){
        this.hourTv = hourTv;
        this.minuteTv = minuteTv;
        this.secondTv = secondTv;
        this.countDownMillis = countDownMillis;
    }

    /*
    * 设置数据结束回调
    * */
    public void setRefreshListener(QuXueProgramListAdapter.RefreshLinstener linstener){
        this.linstener = linstener;
    }

    /*
    * 开始倒计时
    * */
    public void start(){
        // The stored length is the total countdown, with a tick every 1000 ms.
        myCountDownTimer = new MyCountDownTimer(countDownMillis, 1000);
        myCountDownTimer.start();
    }

    /*
    * 结束倒计时
    * */
    public void stop(){
        // Must follow start(), since myCountDownTimer is only assigned there.
        myCountDownTimer.cancel();
    }

    /**
     * 将时间字符串转为long
     *
     * @param str
     * @param format
     * @return
     */
    public static long dateStringToLong(String str, String format) {
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat strToDate = new SimpleDateFormat(format);
        // Parses with the default locale and time zone. For a string that does not match, parse
        // returns null, so getTime() throws NullPointerException.
        return strToDate.parse(str, pos).getTime();
    }

    private class MyCountDownTimer extends CountDownTimer {

        /**
         *
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *
         *                          例如 millisInFuture=1000 表示1秒
         *
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         *
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

            computeRush(millisUntilFinished);

        }

        @Override
        public void onFinish() {
            // The listener is optional; without one the timer just stops.
            if(linstener != null){
                linstener.refreshQzListCallback();
            }
        }
    }

    private void computeRush(long ms) {

        // Integer division drops the leftover milliseconds.
        long second = ms / 1000;//单位 秒

        int hr = 0;

        int min = 0;

        int sec = 0;

        // Example: 3725 s gives hr 1 and leaves 125 s, which then gives min 2 and sec 5, shown as
        // 01, 02, 05.
        if (second > 60 * 60) {

            //相差的小时

            hr = (int) (second / (60 * 60));

            //剩余的秒

            second = second - hr * (60 * 60);

        }

        if (second > 60) {

            //大于一分钟

            min = (int) (second / (60));

            sec = (int) (second - min * 60);

        } else {

            sec = (int) second;

        }

        // Hours are capped at 99 so the field stays two digits.
        hourTv.setText(StringFormat(hr > 99 ? 99 : hr));

        minuteTv.setText(StringFormat(min));

        secondTv.setText(StringFormat(sec));

    }



    private static String StringFormat(long numB) {

        // Pads to at least two digits, so 5 becomes "05".
        return String.format("%02d", numB);

    }
}
