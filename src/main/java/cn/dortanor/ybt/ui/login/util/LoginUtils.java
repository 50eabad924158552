/*
 * Records a successful login on the device. saveLoginInfo acts only when the response carries
 * baseInfo. It then writes the user name under several preference keys, marks the user type as 2,
 * builds a UserBean from the account id, mobile and token, and installs it through UserMethod.
 * After that it saves the avatar URL and nickname, sends the client id, stores the ishacmcc flag,
 * and finally clears three local auth and signature tables.
 */
package cn.dortanor.ybt.ui.login.util;

import android.content.Context;

import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.db.SignNameYBTTable;
import cn.dortanor.ybt.db.UserXXTAuthTable;
import cn.dortanor.ybt.db.UserYBTAuthTable;
import cn.evrovik.relogin.request.BaseHttpRequest;
import cn.dortanor.ybt.ui.login.bean.LoginResponse_struct;
import cn.dortanor.ybt.ui.user.bean.SetConst;

public class LoginUtils {

    /**
     * 保存用户信息
     * 
     * @param s_cdata
     * @param s_username
     * @param mContext
     */
    public static void saveLoginInfo(LoginResponse_struct s_cdata,
            String s_username, Context mContext) {
        // Nothing is saved when baseInfo is null, but s_cdata and s_cdata.data must be non-null or
        // this line throws a NullPointerException.
        if (s_cdata.data.baseInfo != null) {
            SharePrefUtil.saveBoolean(YBTAppliction.getInstance(),
                    BaseHttpRequest.isLogin, true);
            cn.evrovik.framework.util.SharePrefUtil.saveString(mContext, "login_loginUser",
                    s_username);
            cn.evrovik.framework.util.SharePrefUtil.saveString(mContext, "key_username",
                    s_username);
            cn.evrovik.framework.util.SharePrefUtil.saveString(mContext, "login_name",
                    s_username);

            cn.evrovik.framework.util.SharePrefUtil.saveInt(mContext, "login_type",
                    2);
            // The same type value, 2, is written to both keys and set on the UserBean below.
            cn.evrovik.framework.util.SharePrefUtil.saveInt(mContext, UserMethod.Key_UserType, 2);
            UserBean user = new UserBean();
            user.account_id = String.valueOf(s_cdata.data.baseInfo.accountId);
            user.mobile = s_username;
            user.UserType = 2;
            // userToken must also be non-null here, or the save stops partway, after the
            // preference writes above.
            user.token = s_cdata.data.userToken.token;
            UserMethod.setLoginUser(user);

            UserMethod.getLoginUser().account_id = String
                    .valueOf(s_cdata.data.baseInfo.accountId);
            UserMethod.setUsername(s_username);
            UserMethod.setUserInfo(user);
            // loginone is read back from preferences, with "login_one" as the default when nothing
            // is stored.
            UserMethod.loginone = cn.evrovik.framework.util.SharePrefUtil.getString(mContext,
                    "login_one", "login_one");
            cn.evrovik.framework.util.SharePrefUtil.saveString(mContext, SetConst.USER_LOGO(mContext),
                    s_cdata.data.baseInfo.imageUrl);
            cn.evrovik.framework.util.SharePrefUtil.saveString(mContext, SetConst.USER_NAME(mContext),
                    s_cdata.data.baseInfo.nickName);
            // The key includes the account id, so account 1001 writes null under
            // "qinziquwantime1001" and other accounts' values are untouched.
            cn.evrovik.framework.util.SharePrefUtil.saveString(mContext, "qinziquwantime"
                    + UserMethod.getLoginUser().account_id, null);

            // 保存登录状态
            cn.evrovik.framework.util.SharePrefUtil.saveBoolean(mContext, "loginstate",
                    true);
            YBTAppliction.SendClientId(mContext);
            // The ishacmcc value goes into the SharePreTableUtil store rather than SharePrefUtil.
            SharePreTableUtil.insertSharePre(mContext, "ishacmcc",
                    s_cdata.data.ishacmcc);

            UserXXTAuthTable userXXTAuthTable = new UserXXTAuthTable(mContext);
            // Each removeAll empties its whole table, not just rows for the new account.
            userXXTAuthTable.removeAll();
            UserYBTAuthTable userYBTAuthTable = new UserYBTAuthTable(mContext);
            userYBTAuthTable.removeAll();
            SignNameYBTTable signNameYBTTable = new SignNameYBTTable(mContext);
            signNameYBTTable.removeAll();
        }
    }
}
