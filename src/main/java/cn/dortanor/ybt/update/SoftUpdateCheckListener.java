/*
 * Callback interface with one hook signalling that an update check begins.
 */
package cn.dortanor.ybt.update;

public interface SoftUpdateCheckListener {
	/***
	 * 开始检测更新，任务指示
	 */
	public void beginCheck();

}
