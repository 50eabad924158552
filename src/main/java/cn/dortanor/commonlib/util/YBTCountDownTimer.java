/*
 * Wraps Android's CountDownTimer and forwards its events to one optional OnTickListener.
 * startTimer calls onTickStart synchronously before the countdown starts. After that, each
 * interval calls onTick with the remaining milliseconds, and the end of the countdown calls
 * onTickFinish. For example, 60000 and 1000 give ticks of about 59000, 58000 and so on.
 */
package cn.dortanor.commonlib.util;

import android.os.CountDownTimer;

/**
 * 倒计时: startTimer 时回调 onTickStart, 每个间隔回调 onTick(剩余毫秒), 结束时回调 onTickFinish
 */
public class YBTCountDownTimer {

    private final CountDownTimer timer;
    private OnTickListener onTickListener;

    public interface OnTickListener {
        void onTickStart();

        void onTick(long millisUntilFinished);

        void onTickFinish();
    }

    public YBTCountDownTimer(long millisInFuture, long countDownInterval) {
        // The duration and interval are fixed when the object is built; a timer with a different
        // length needs a new instance.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener is read at each callback, so setting or replacing it while the
                // timer runs takes effect at the next tick.
                if (onTickListener != null) {
                    onTickListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (onTickListener != null) {
                    onTickListener.onTickFinish();
                }
            }
        };
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
    }

    public void startTimer() {
        if (onTickListener != null) {
            onTickListener.onTickStart();
        }
        timer.start();
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so onTickFinish is not called after a cancel.
     */
    public void cancel() {
        timer.cancel();
    }
}
