/*
 * Callbacks that XXTLogin fires for each stage of its two-step login.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResultBase;

/**
 * XXT 登录事件监听
 *
 */
public interface XXTLoginListener {
	public void onStartPre();
	public void onFinishPre();
	public void onStartLogin();
	public void onErrorLogin(HttpResultBase result);
	public void onFinishLogin(XXT_LoginResult lr);
}
