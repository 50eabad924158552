/*
 * Callback for a wheel's value moving from oldValue to newValue.
 */
package cn.dortanor.ybt.datetimepicker;

/**
 * 滚轮改变监听器
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
