/*
 * Callback that receives a chosen template's content and id.
 */
package cn.dortanor.ybt.activity.notice.template;

public interface ButtonPressonListener {
	void onPress(String content,String id);
}
