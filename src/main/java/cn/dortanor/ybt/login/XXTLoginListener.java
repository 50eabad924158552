/*
 * Stage callbacks from XXTLogin: pre-request start and finish, login start, then the login result,
 * or an error from any step.
 */
package cn.dortanor.ybt.login;

import cn.evrovik.framework.net.HttpResultBase;

public interface XXTLoginListener {
	/**开始登陆*/
	public void onStartLogin();
	/**登陆成功*/
	public void onFinishLogin(final XXT_LoginResult result);
	/**登陆失败*/
	public void  onErrorLogin(final HttpResultBase result);
	/**开始前置请求*/
	public void  onStartPre();
	/**结束前置请求*/
	public void  onFinishPre();
}
