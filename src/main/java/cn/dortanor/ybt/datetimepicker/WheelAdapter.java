/*
 * Supplies a wheel's item count, item text by index and maximum length.
 */
package cn.dortanor.ybt.datetimepicker;

/**
 * 滚轮适配器
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
