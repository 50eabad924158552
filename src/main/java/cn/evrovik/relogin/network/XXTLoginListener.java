/*
 * Reports login progress in order: pre-login start and finish, login start, then either the parsed
 * result or a failure.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpResultBase;

public interface XXTLoginListener {
	public void onStartPre();
	public void onFinishPre();
	public void onStartLogin();
	public void onFinishLogin(XXT_LoginResult r);
	public void onErrorLogin(HttpResultBase r);
}
