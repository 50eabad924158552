/*
 * Declares a callback that receives any number of untyped objects.
 */
package cn.dortanor.ybt.activity.base;

public interface IActivity {
	public void onReceiveMsg(Object... objects);
}
