/*
 * Picks the database file name from the signed-in user's mobile number: "<mobile>.db" when one is
 * set, else the shared "config.db"; getInstance returns a new object on each call.
 */
package cn.dortanor.commonlib.constans;

import android.text.TextUtils;

import cn.dortanor.commonlib.util.user.UserMethod;

public class DatabaseUtil {
    private static final String DATABASE_NAME = "%s.db";
    private static final String DATABASE_NAME_CONFIG = "config.db";

    private DatabaseUtil() {
    }

    public static DatabaseUtil getInstance() {
        return new DatabaseUtil();
    }


    public String getDatabaseName() {
        String mobile = UserMethod.getInstance().getMobile();
        return TextUtils.isEmpty(mobile) ? DATABASE_NAME_CONFIG : String.format(DATABASE_NAME, mobile);
    }

}
