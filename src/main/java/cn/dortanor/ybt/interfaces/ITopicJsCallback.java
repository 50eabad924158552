/*
 * Declares one method that page JavaScript can call with a topic and a message.
 */
package cn.dortanor.ybt.interfaces;

import android.webkit.JavascriptInterface;

public interface ITopicJsCallback {

	@JavascriptInterface
	public void createNewTopicMsg(String topic, String msg);
}
