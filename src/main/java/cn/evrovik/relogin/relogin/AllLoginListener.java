/*
 * Callbacks for AllLogin and AllLoginNew: onSuccessLogin after the portal flow, onAppSuccessLogin
 * after the app login, and onErrorLogin on any failure.
 */
package cn.evrovik.relogin.relogin;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.relogin.network.YBT_AppLoginResponse;
import cn.evrovik.relogin.network.YBT_LoginResult;

public interface AllLoginListener {
	/** 开始登陆 */
	public void onStartLogin();

	/** 登陆成功 */
	public void onSuccessLogin(final YBT_LoginResult result);

	/** 登陆失败 */
	public void onErrorLogin(final HttpFailResult result);
	/** app登陆成功*/
	public void onAppSuccessLogin(final YBT_AppLoginResponse response);
	
}
