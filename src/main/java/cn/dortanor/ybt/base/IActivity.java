/*
 * Callback for handing any number of message arguments to an activity.
 */
package cn.dortanor.ybt.base;

public interface IActivity {
	public void onReceiveMsg(Object...args);
}
