/*
 * Saves a successful login response into shared preferences and into the in-memory user held by
 * UserMethod, then empties three local database tables. The single static method does nothing
 * unless the response carries base info. When it does, it writes the login flag and three username
 * keys, builds a user record with account id, phone number and token, and publishes it through
 * UserMethod. It then stores avatar and nickname, resets a per-account key, sends the client id
 * and clears the permission and signature tables.
 */
package cn.dortanor.ybt.login.util;

import android.content.Context;

import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.me.SetConst;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.db.SignNameYBTTable;
import cn.dortanor.ybt.db.UserXXTAuthTable;
import cn.dortanor.ybt.db.UserYBTAuthTable;
import cn.evrovik.relogin.request.BaseHttpRequest;
import cn.dortanor.ybt.login.bean.LoginResponse_struct;

public class LoginUtils {

	/**
	 * 已登录信息保存
	 * login_loginUser：当前登录成功的用户手机号
	 * key_username：当前用户手机号
	 * login_name：当前用户手机号
	 */
	public static void saveLoginInfo(LoginResponse_struct datas,String user_name,Context context) {
		// The whole save depends on baseInfo; a null baseInfo leaves every stored value untouched.
		// datas and datas.data are dereferenced without a check, so both must be non-null.
		if (datas.data.baseInfo != null) {
			SharePrefUtil.saveBoolean(YBTAppliction.getInstance(),
					BaseHttpRequest.isLogin, true);
			cn.evrovik.framework.util.SharePrefUtil.saveString(context, "login_loginUser",
					user_name);
			cn.evrovik.framework.util.SharePrefUtil
					.saveString(context, "key_username", user_name);
			cn.evrovik.framework.util.SharePrefUtil.saveString(context, "login_name", user_name);
			// User type 2 is stored under two keys and matches userbean.UserType below.
			cn.evrovik.framework.util.SharePrefUtil.saveInt(context, "login_type",
					2);
			cn.evrovik.framework.util.SharePrefUtil.saveInt(context, UserMethod.Key_UserType,
					2);

			UserBean userbean = new UserBean();
			userbean.account_id = String.valueOf(datas.data.baseInfo.accountId);
			userbean.mobile = user_name;
			userbean.UserType = 2;
			// userToken is dereferenced without a check, so it must be non-null whenever baseInfo
			// is.
			userbean.token = datas.data.userToken.token;
			UserMethod.setLoginUser(userbean);
			// Sets account_id again on the object UserMethod returns after setLoginUser.
			UserMethod.getLoginUser().account_id = String.valueOf(datas.data.baseInfo.accountId);
			UserMethod.setUsername(user_name);
			UserMethod.setUserInfo(userbean);
			// Reads "login_one" and falls back to the literal "login_one" when the key was never
			// written.
			UserMethod.loginone = cn.evrovik.framework.util.SharePrefUtil.getString(context, "login_one", "login_one");
			cn.evrovik.framework.util.SharePrefUtil.saveString(context,
					SetConst.USER_LOGO(context), datas.data.baseInfo.imageUrl);
			cn.evrovik.framework.util.SharePrefUtil.saveString(context, SetConst
							.USER_NAME(context),
					datas.data.baseInfo.nickName);

			// The key is the fixed prefix plus the account id: accountId 42 gives
			// "qinziquwantime42". It is written with a null value.
			cn.evrovik.framework.util.SharePrefUtil.saveString(context, "qinziquwantime"
					+ UserMethod.getLoginUser().account_id, null);
			cn.evrovik.framework.util.SharePrefUtil.saveBoolean(context, "loginstate", true);

			YBTAppliction.SendClientId(context);

			// Copies the response's ishacmcc value into the SharePreTableUtil store.
			SharePreTableUtil.insertSharePre(context, "ishacmcc", datas.data.ishacmcc);

			// 清空本地权限表
			UserXXTAuthTable uxat = new UserXXTAuthTable(context);
			uxat.removeAll();

			UserYBTAuthTable uyat = new UserYBTAuthTable(context);
			uyat.removeAll();

			//  删除签名的数据库班级数据
			SignNameYBTTable snt = new SignNameYBTTable(context);
			snt.removeAll();

		}
	}
}
