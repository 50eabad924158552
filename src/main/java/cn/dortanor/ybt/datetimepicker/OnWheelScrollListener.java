/*
 * Callbacks fired when a wheel starts and finishes scrolling.
 */
package cn.dortanor.ybt.datetimepicker;

/**
 * 滚轮滚动监听器
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
