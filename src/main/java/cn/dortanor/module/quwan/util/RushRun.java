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


    private long countDownInterval;

    private TextView tv1;

    private TextView tv2;

    private TextView tv3;

    MyCountDownTimer myCountDownTimer;

    QuXueProgramListAdapter.RefreshLinstener linstener;

    public RushRun(TextView tv1, TextView tv2, TextView tv3, long countDownInterval){
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.countDownInterval = countDownInterval;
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
        // The stored interval is used as the total countdown length, with a tick every 1000 ms.
        myCountDownTimer = new MyCountDownTimer(countDownInterval, 1000);
        myCountDownTimer.start();
    }

    /*
    * 结束倒计时
    * */
    public void stop(){
        // Must follow start(), because myCountDownTimer stays null until start() runs.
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
        // parse returns null when str does not match format from its first character, so getTime()
        // then throws.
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
            if(linstener != null){
                // Runs once when the countdown ends, and only if a listener has been set.
                linstener.refreshQzListCallback();
            }
        }
    }

    private void computeRush(long ms) {

        // Integer division drops the leftover milliseconds. For example, 3725999 ms gives 3725 s,
        // shown as 01:02:05.
        long second = ms / 1000;//单位 秒

        int hr = 0;

        int min = 0;

        int sec = 0;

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

        // Hours are capped at 99 so the hour field stays two digits.
        tv1.setText(StringFormat(hr > 99 ? 99 : hr));

        tv2.setText(StringFormat(min));

        tv3.setText(StringFormat(sec));

    }



    private static String StringFormat(long numB) {

        return String.format("%02d", numB);

    }
}
