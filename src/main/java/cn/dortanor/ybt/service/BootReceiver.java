/*
 * On receiving a broadcast, starts a login with credentials saved in shared preferences. It reads
 * the stored login name, password and web id. Only when both the name and the password are
 * non-empty does it build an AllLoginNew and start it. The listener's callbacks have empty bodies,
 * so no login result is acted on here.
 */
package cn.dortanor.ybt.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.relogin.relogin.AllLoginListener;
import cn.evrovik.relogin.relogin.AllLoginNew;
import cn.evrovik.relogin.network.YBT_AppLoginResponse;
import cn.evrovik.relogin.network.YBT_LoginResult;
import cn.evrovik.framework.util.SharePrefUtil;

public class BootReceiver extends BroadcastReceiver {
	static final String ACTION = "android.intent.action.BOOT_COMPLETED";

	@Override
	public void onReceive(Context context, Intent intent) {
		String userloginname = SharePrefUtil.getString(context,
				"login_name", "");
		String passworld = SharePrefUtil.getString(context,
				"login_pwd", "");
		String login_webid = SharePrefUtil.getString(context,
				"login_webid", "");
		SharePrefUtil.getInt(context, "login_type", 2);
		// Because of the empty-string defaults, an absent preference fails this check just as a
		// saved blank value does.
		if (userloginname.length() > 0 && passworld.length() > 0) {
			AllLoginNew autologin = new AllLoginNew(context,
					userloginname, passworld, login_webid,
					new AllLoginListener() {

						@Override
						public void onSuccessLogin(YBT_LoginResult result) {

						}

						@Override
						public void onAppSuccessLogin(
								YBT_AppLoginResponse result) {

						}

						@Override
						public void onStartLogin() {

						}

						@Override
						public void onErrorLogin(HttpFailResult failResult) {

						}
					});
			autologin.start();
		}
	}
}
