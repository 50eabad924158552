/*
 * Holds app-wide login, address-book and activity state in static fields and keeps it in step with
 * shared preferences and local database tables. The login user is cached in memory, rebuilt from
 * preferences on first access, written back through setLoginUser and setUserInfo, and dropped by
 * clearLoginUser or resetLoginUser. The cached phone book list is filled lazily from the database,
 * and several of its readers and clearers take a one-permit semaphore that the account lookups
 * also use. Open activities are tracked so they can be found by class name or finished together,
 * and server group lists are merged into the main message table.
 */
package cn.dortanor.ybt;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.TemplateBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.service.INotifyUserSetChange;
import cn.dortanor.ybt.ui.chat.network.YBT_GetUserGroupResult;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookStuBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookTeacher_Table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookUtils;
import cn.dortanor.ybt.ui.user.db.UserInfo_table;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

public class UserMethod {
    /**
     * One permit, so at most one caller at a time runs the phone book searches and clears that
     * acquire it; each of them releases it in a finally block.
     */
    public final static Semaphore semp = new Semaphore(1);

    /**
     * Copy-on-write list, so delAllActivity and getActivityByName iterate over a snapshot, and an
     * activity that removes itself during such a loop does not disrupt it.
     */
    public static List<Activity> g_acList = new CopyOnWriteArrayList<Activity>();
    public static boolean g_brefreshMainPager = false;

    public static String userNickName;
    public static String avatar;
    public static String gt_clientId;//个推ID

    /**
     * In-memory copy of the logged-in account; null means the next getLoginUser call rebuilds it
     * from shared preferences.
     */
    private static UserBean loginUser;
    public static String loginone;
    public static String key;

    public static String XXT_TICKET;

    /**
     * Preference keys written by setLoginUser and blanked by resetLoginUser; getLoginUser rebuilds
     * the user from them.
     */
    public static String Key_LoginUser = "login_loginUser";// 登录的账号
    public static String Key_accountId = "login_accountid";// 账号Id
    public static String Key_webId = "login_webid";// 当前接入的webid
    public static String Key_password = "login_password";// 密码
    public static String Key_check = "login_check";// 是否是认证的
    public static String Key_UserType = "login_usertype";// 用户类型
    public static String Key_crypttype = "crypttype";// 验证加密算法

    public static String Key_userName = "key_username";// 用户名
    public static String Key_userNoticeName = "key_userNoticeName";
    public static String Key_LoginError = "login_Error";// 授权失败
    public static String Key_LoginOne = "login_one";

    /**
     * Cached phone book groups; null or empty makes getPhoneBookClone and getPhoneBookPtr ask the
     * database for it again.
     */
    public static List<PhoneBookGroupBean> phonebookList;

    // 常用、推荐的短信模板(模板页读一次后缓存)
    public static List<TemplateBean> PhTemplateList;
    public static List<TemplateBean> TjTemplateList;

    /**
     * Lazily loaded copies of preference values; see getCrypttype and getUsername.
     */
    private static String Crypttype;
    private static String username;

    /**
     * Registered change listeners; addINotify accepts duplicates and null, and delINotify removes
     * the first matching entry.
     */
    public static List<INotifyUserSetChange> changeInterfaceList = new ArrayList<INotifyUserSetChange>();

    public static void addINotify(INotifyUserSetChange anotify) {
        changeInterfaceList.add(anotify);
    }


    public static void delINotify(INotifyUserSetChange anotify) {
        if (anotify != null && changeInterfaceList != null) {
            changeInterfaceList.remove(anotify);
        }
    }


    /**
     * Returns the cached login user, or builds it from shared preferences when none is cached. On
     * a cached hit, only the account id, the user type and, when a phone is stored, the mobile are
     * refreshed from preferences; web id, password, check flag and token keep their cached values.
     * A fresh bean takes its token from the share-pref table row "TOKEN", because setLoginUser
     * does not save the token to preferences. Missing keys fall back to the defaults passed in,
     * for example user type 2 and account id "0".
     */
    public static UserBean getLoginUser() {// 获得登录信息
        YBTAppliction mApplication = YBTAppliction.getInstance();

        if (loginUser != null) {
            // loginone is re-read on every call, whether or not a user is cached.
            loginone = SharePrefUtil.getString(mApplication, Key_LoginOne, "");
            // 账号ID
            loginUser.account_id = SharePrefUtil.getString(mApplication,
                    Key_accountId, "0");

            loginUser.UserType = SharePrefUtil.getInt(mApplication,
                    Key_UserType, 2);
            // 手机号

            String phone = SharePrefUtil.getString(mApplication, Key_LoginUser, "");
            String accountId = SharePrefUtil
                    .getString(mApplication, Key_accountId, "");
            // An empty stored phone leaves the cached mobile as it was instead of blanking it.
            if (!TextUtils.isEmpty(phone)) {
                loginUser.mobile = SharePrefUtil.getString(mApplication,
                        Key_LoginUser, "");
            }
            if (!TextUtils.isEmpty(accountId))
                loginUser.account_id = SharePrefUtil
                        .getString(mApplication, Key_accountId, "0");

            return loginUser;
        }
        loginUser = new UserBean();

        // 手机号
        loginUser.mobile = SharePrefUtil.getString(mApplication, Key_LoginUser, "");

        // 账号ID
        loginUser.account_id = SharePrefUtil.getString(mApplication,
                Key_accountId, "0");

        // 当前接入的webId
        loginUser.Web_id = SharePrefUtil.getString(mApplication, Key_webId, "");

        // 密码
        loginUser.password = SharePrefUtil.getString(mApplication, Key_password, "");

        // 是否认证
        loginUser.is_check = SharePrefUtil.getInt(mApplication, Key_check, 0);

        // 用户类别
        loginUser.UserType = SharePrefUtil.getInt(mApplication, Key_UserType, 2);


        loginone = SharePrefUtil.getString(mApplication, Key_LoginOne, "");

        String token = SharePreTableUtil.selectSharePr(mApplication, "TOKEN");
        loginUser.token = token;
        return loginUser;
    }

    /**
     * The context is ignored; the application instance is used instead.
     */
    public static UserBean getLoginUser(Context ctx) {
        return getLoginUser();
    }

    /**
     * Reads the stored authorisation-failure flag, which is false when it was never saved.
     */
    public static boolean isLoginError(Context ctx) {
        return SharePrefUtil.getBoolean(ctx, Key_LoginError, false);
    }

    public static void setLoginError(boolean b) {
        YBTAppliction mApplication = YBTAppliction.getInstance();
        SharePrefUtil.saveBoolean(mApplication, Key_LoginError, b);
    }

    /**
     * Caches a fresh copy of the given user's fields and saves all of them except the token to
     * preferences; a null user leaves both the cache and the preferences unchanged.
     */
    public static void setLoginUser(UserBean user) {
        YBTAppliction mApplication = YBTAppliction.getInstance();

        if (user == null) {
            return;
        }
        loginUser = new UserBean();
        loginUser.mobile = user.mobile;
        loginUser.account_id = user.account_id;
        loginUser.Web_id = user.Web_id;
        loginUser.password = user.password;
        loginUser.is_check = user.is_check;
        loginUser.UserType = user.UserType;
        loginUser.token = user.token;

        SharePrefUtil.saveString(mApplication, Key_LoginUser, user.mobile);
        SharePrefUtil.saveString(mApplication, Key_accountId, user.account_id);
        SharePrefUtil.saveString(mApplication, Key_webId, user.Web_id);
        SharePrefUtil.saveString(mApplication, Key_password, user.password);
        SharePrefUtil.saveInt(mApplication, Key_check, user.is_check);
        SharePrefUtil.saveInt(mApplication, Key_UserType, user.UserType);

    }

    /**
     * Looks up the teacher row whose account id matches the login user and returns its NAME
     * column, or an empty string when no row matches.
     */
    public static String getNoticeName(Context ctx) {
        UserBean user = UserMethod.getLoginUser();
        if (user == null)
            return "";
        PhoneBookTeacher_Table table = new PhoneBookTeacher_Table(ctx);
        Cursor cursor = table.QueryBy(PhoneBookTeacher_Table.ACCOUNT_ID,
                user.account_id);
        String name = "";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor
                    .getColumnIndex(PhoneBookTeacher_Table.NAME));
            cursor.close();
        }
        return name;
    }

    /**
     * Drops only the in-memory user; the preferences stay, so the next getLoginUser rebuilds the
     * same account from them.
     */
    public static void clearLoginUser(final Context context) {
        loginUser = null;
    }

    public static void addActivity(Activity ac) {
        g_acList.add(ac);
    }

    /**
     * Returns a clone of each cached group, so callers can change them without touching the shared
     * list. When the cache is empty, it first asks PhoneBookUtils to read the database. If the
     * list is still null after that, the loop throws and the catch returns null; any other failure
     * also yields null instead of a partial list.
     */
    public static List<PhoneBookGroupBean> getPhoneBookClone() {
        List<PhoneBookGroupBean> list = new ArrayList<PhoneBookGroupBean>();
        try {
            if (phonebookList == null || phonebookList.isEmpty())
                PhoneBookUtils
                        .ReadPhonebookFromDb(YBTAppliction.getInstance());

            for (PhoneBookGroupBean g : phonebookList) {
                list.add(g.clone());
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * Returns the shared list itself, not a copy, after the same lazy reload; callers that modify
     * it change the cache.
     */
    public static List<PhoneBookGroupBean> getPhoneBookPtr() {
        if (phonebookList == null || phonebookList.isEmpty())
            PhoneBookUtils.ReadPhonebookFromDb(YBTAppliction.getInstance());

        return phonebookList;
    }


    /**
     * Searches every group of a freshly read phone book for the account, checking teachers before
     * each student's contacts, and returns a clone of the first match, or null when nothing
     * matches. A null, empty or "0" account id returns null before any search. The finally block
     * releases the permit and empties the temporary list, also on the early returns inside the
     * loop.
     */
    private static PhoneBookItemBean getUserItemBean(String accountId) {
        List<PhoneBookGroupBean> list = PhoneBookUtils.getPhonebookFromDbOld(YBTAppliction.getInstance());
        if (list == null || accountId == null
                || accountId.length() == 0 || accountId.equals("0")) {

            return null;
        }

        PhoneBookItemBean userItemBean = null;
        try {
            semp.acquire();
            for (PhoneBookGroupBean group : list) {
                for (final PhoneBookItemBean js : group.member_list_js) {
                    if (accountId.equals(js.getAccountId())) {
                        return js.clone();
                    }
                }
                for (PhoneBookStuBean stubean : group.member_list_stu) {
                    for (final PhoneBookItemBean stu : stubean.connectorList) {
                        if (accountId.equals(stu.getAccountId())) {
                            return stu.clone();
                        }
                    }
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {

            semp.release();
            list.clear();
        }

        return userItemBean;
    }

    /**
     * Works like the single-argument search but only looks in groups whose unit id equals groupId;
     * a null or "0" group id falls back to searching all groups.
     */
    public static PhoneBookItemBean getUserItemBean(String groupId, String accountId) {

        if (groupId == null || "0".equals(groupId)) {
            return getUserItemBean(accountId);
        }
        List<PhoneBookGroupBean> list = PhoneBookUtils.getPhonebookFromDbOld(YBTAppliction.getInstance());
        if (list == null || accountId == null
                || accountId.length() == 0 || accountId.equals("0")) {

            return null;
        }

        PhoneBookItemBean userItemBean = null;
        try {
            semp.acquire();
            for (PhoneBookGroupBean group : list) {
                if (groupId.equals(group.getunitId())) {
                    for (final PhoneBookItemBean js : group.member_list_js) {
                        if (accountId.equals(js.getAccountId())) {
                            return js.clone();
                        }
                    }
                    for (PhoneBookStuBean stubean : group.member_list_stu) {
                        for (final PhoneBookItemBean stu : stubean.connectorList) {
                            if (accountId.equals(stu.getAccountId())) {
                                return stu.clone();
                            }
                        }
                    }
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            userItemBean = null;
        } finally {

            semp.release();
            list.clear();
        }

        return userItemBean;

    }


    /**
     * Clones the member at itemIndex of the group at groupIndex in the cached list. Both indices
     * must be in range: only InterruptedException is caught, so an out-of-range index propagates
     * as an exception.
     */
    public static PhoneBookItemBean getUserItemBean(int groupIndex, int itemIndex) {
        PhoneBookItemBean userItemBean = null;
        if (phonebookList == null) {
            return null;
        }
        try {
            semp.acquire();
            PhoneBookGroupBean group = phonebookList.get(groupIndex);
            final PhoneBookItemBean member = group.getMemberItem(itemIndex);
            userItemBean = member.clone();
        } catch (InterruptedException e) {
            e.printStackTrace();
            userItemBean = null;
        } finally {
            semp.release();

        }

        return userItemBean;
    }

    /**
     * Empties the cached list while holding the permit, then drops the reference outside it, so
     * the next reader reloads from the database.
     */
    public static void clearPhoneBookList() {
        try {
            semp.acquire();
            if (phonebookList != null) {
                phonebookList.clear();
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            semp.release();
        }

        phonebookList = null;
    }

    /**
     * Empties the list without the permit and keeps the reference; readers treat an empty list
     * like null, so the next getPhoneBookPtr still reloads.
     */
    public static void clearPhoneBookListNoLock() {
        if (phonebookList != null) {
            phonebookList.clear();
        }
    }

    /**
     * Same as clearPhoneBookList, but without taking the permit.
     */
    public static void superClearPhoneBookList() {
        if (phonebookList != null) {
            phonebookList.clear();
        }
        phonebookList = null;
    }

    public static void delActivity(Activity ac) {
        g_acList.remove(ac);
    }

    /**
     * Finishes every tracked activity, then empties the list.
     */
    public static void delAllActivity() {
        for (Activity old : g_acList) {
            old.finish();
        }
        g_acList.clear();
    }

    /**
     * Returns the first tracked activity, in insertion order, whose fully qualified class name
     * contains acName; for example "Main" matches cn.dortanor.ybt.MainActivity. Returns null when
     * none matches.
     */
    public static Activity getActivityByName(String acName) {
        for (Activity old : g_acList) {
            if (old.getClass().getName().contains(acName)) {
                return old;
            }
        }
        return null;
    }

    /**
     * Prefers the cached login user; otherwise it reads the user table, and that result is
     * returned without being cached.
     */
    public static UserBean getUserInfo() {// 获得登录信息
        if (loginUser != null) {
            return loginUser;
        }

        return getUserInfoFromDb();
    }

    /**
     * Blanks every stored login field and the cache, so a later getLoginUser builds an empty user.
     * The user type is stored as 0 here, so that rebuild reads 0 instead of the default 2.
     * setUsername(null) leaves the stored user name as "default".
     */
    public static void resetLoginUser() {
        YBTAppliction mApplication = YBTAppliction.getInstance();

        SharePrefUtil.saveString(mApplication, Key_LoginUser, "");

        SharePrefUtil.saveString(mApplication, Key_accountId, "");

        SharePrefUtil.saveString(mApplication, Key_webId, "");

        SharePrefUtil.saveString(mApplication, Key_password, "");

        SharePrefUtil.saveInt(mApplication, Key_check, 0);

        SharePrefUtil.saveInt(mApplication, Key_UserType, 0);

        setUsername(null);

        loginUser = null;
    }

    public static UserBean getUserInfoFromDb(Context ctx) {
        return getUserInfoFromDb();
    }

    /**
     * Builds a user from the first row of the user table, or returns null when the query gives no
     * cursor or no rows; the token is not read from this table.
     */
    public static UserBean getUserInfoFromDb() {
        UserInfo_table table = new UserInfo_table(
                YBTAppliction.getInstance());
        Cursor cursor = table.Query();
        if (cursor == null)
            return null;
        if (cursor.moveToFirst()) {
            UserBean user = new UserBean();
            UserBean myuser = new UserBean();
            user.mobile = cursor.getString(cursor
                    .getColumnIndex(UserInfo_table.MOBILE));
            user.account_id = cursor.getString(cursor
                    .getColumnIndex(UserInfo_table.ACCOUNT_ID));
            user.password = cursor.getString(cursor
                    .getColumnIndex(UserInfo_table.PWD));
            user.is_check = cursor.getInt(cursor
                    .getColumnIndex(UserInfo_table.IS_CHECK));
            user.Web_id = cursor.getString(cursor
                    .getColumnIndex(UserInfo_table.WEB_ID));
            user.UserType = cursor.getInt(cursor
                    .getColumnIndex(UserInfo_table.USER_TYPE));
            cursor.close();
            myuser = user;
            return myuser;
        } else {
            cursor.close();
            return null;
        }
    }

    public static void setUserInfo(Context ctx, UserBean user) {
        setUserInfo(user);
    }

    /**
     * Replaces the single stored user row. The check flag written is the one from an existing row
     * with the same mobile, or 0 when there is none. Old rows are removed only when the lookup
     * returned a cursor. After the insert, setLoginUser refreshes the cache and the preferences
     * from the given user.
     */
    public static void setUserInfo(UserBean user) {
        UserInfo_table table = new UserInfo_table(
                YBTAppliction.getInstance());
        Cursor cursor = table.QueryBy(UserInfo_table.MOBILE, user.mobile);
        int isCheck = 0;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                isCheck = cursor.getInt(cursor
                        .getColumnIndex(UserInfo_table.IS_CHECK));
            }
            cursor.close();
            table.removeAll();
        }
        ContentValues values = new ContentValues();
        values.put(UserInfo_table.MOBILE, user.mobile);
        values.put(UserInfo_table.ACCOUNT_ID, user.account_id);
        values.put(UserInfo_table.PWD, user.password);
        values.put(UserInfo_table.IS_CHECK, isCheck);// 是否已经审核过
        values.put(UserInfo_table.WEB_ID, user.Web_id);
        values.put(UserInfo_table.USER_TYPE, user.UserType);
        table.insert(values);
        table.closeDb();
        setLoginUser(user);

    }

    /*
     * 将服务器返回的群信息转化成本地存储
     */
    public static void setQun2Db(YBT_GetUserGroupResult result) {
        // A missing server result or an empty group list means nothing is merged or deleted; this
        // also ensures qunIdList is non-empty before its trailing comma is cut.
        if (result == null)
            return;
        if (result.qunlist == null)
            return;
        if (result.qunlist.data == null)
            return;
        if (result.qunlist.data.size() == 0)
            return;

        MessageMainpageTable msgtable = new MessageMainpageTable(
                YBTAppliction.getInstance());
        List<ContentValues> values = new ArrayList<ContentValues>();
        String qunIdList = "";
        for (YBT_GetUserGroupResult.Qun_Struct qun : result.qunlist.data) {
            // Quotes the id for SQL, so it is used as a string literal both in this lookup and in
            // the delete list below.
            String quotedQunId = DatabaseUtils.sqlEscapeString(String.valueOf(qun.qunId));
            // The message type is the group type plus 2, so group type 0 maps to 2 and type 1 maps
            // to 3; the final delete relies on this.
            String sql = String
                    .format("select * from %s where %s = %s and %s = %d",
                            MessageMainpageTable.getT_NAME(),
                            MessageMainpageTable.MESSAGE_ID, quotedQunId,
                            MessageMainpageTable.MESSAGE_TYPE,
                            qun.qunType + 2);
            Cursor cursor = msgtable.QueryBySQL(sql);
            // An existing row only has its display fields refreshed; its content, time, read and
            // pinned state are kept.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                cursor.getColumnIndex(MessageMainpageTable.ID);
                int id = cursor.getInt(cursor
                        .getColumnIndex(MessageMainpageTable.ID));
                ContentValues value = new ContentValues();
                value.put(MessageMainpageTable.MESSAGE_IMAGE, qun.qunImageUrl);
                value.put(MessageMainpageTable.MESSAGE_NAME, qun.qunName);
                value.put(MessageMainpageTable.MESSAGE_TYPE, qun.qunType + 2);
                value.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
                value.put(MessageMainpageTable.MEMBERCOUNT, qun.memberCount);
                value.put(MessageMainpageTable.MESSAGE_QUN_MANAGEID,
                        qun.qunManagerId);

                msgtable.updateBy(value, MessageMainpageTable.ID, String.valueOf(id));
            } else {
                // A new group is queued and inserted in one batch after the loop, with readable
                // flag 1, unpinned, and blank content and times.
                ContentValues value = new ContentValues();

                value.put(MessageMainpageTable.MESSAGE_ID, qun.qunId);
                value.put(MessageMainpageTable.MESSAGE_IMAGE, qun.qunImageUrl);
                value.put(MessageMainpageTable.MESSAGE_NAME, qun.qunName);
                value.put(MessageMainpageTable.MESSAGE_TYPE, qun.qunType + 2);
                value.put(MessageMainpageTable.MESSAGE_CONTENT, "");
                value.put(MessageMainpageTable.MESSAGE_READABLE, 1);
                value.put(MessageMainpageTable.MESSAGE_TOP, 0);
                value.put(MessageMainpageTable.MESSAGE_TIME, "");
                value.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
                value.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
                value.put(MessageMainpageTable.MEMBERCOUNT, qun.memberCount);
                value.put(MessageMainpageTable.MESSAGE_QUN_MANAGEID,
                        qun.qunManagerId);
                // Only group type 0 is marked as shown.
                if (qun.qunType == 0) {
                    value.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                } else {
                    value.put(MessageMainpageTable.MESSAGE_SHOW, "0");
                }
                values.add(value);
            }
            qunIdList += quotedQunId + ",";
            cursor.close();
        }
        // Inserts all queued rows at once; the list is empty when every group already had a row.
        msgtable.muliteInsert(values);
        msgtable.closeDb();
        // 删除本地已不存在于服务器列表中的群
        qunIdList = qunIdList.substring(0, qunIdList.length() - 1);
        // Removes group rows of type 2 or 3 whose id is not in the server list, so a stored group
        // that the server no longer returns is deleted.
        String sql = String.format("delete from %s where %s not in(%s) and (%s=2 or %s = 3)", msgtable.getTableName(),
                MessageMainpageTable.MESSAGE_ID, qunIdList,
                MessageMainpageTable.MESSAGE_TYPE,
                MessageMainpageTable.MESSAGE_TYPE);
        msgtable.exec(sql);
    }

    /**
     * Returns the cached group whose unit id equals the bean's group id, as the live object and
     * not a clone, or null when the cache is null or nothing matches.
     */
    public final static PhoneBookGroupBean getItemGroupInfo(PhoneBookItemBean bean) {
        if (phonebookList == null) {
            return null;
        }
        try {
            semp.acquire();
            for (final PhoneBookGroupBean group : phonebookList) {
                if (group.getunitId().equals(bean.getGroupId())) {
                    return group;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            semp.release();
        }
        return null;
    }

    /**
     * Reads preferences only while the cache is null; after that, the cached value, possibly
     * empty, is returned.
     */
    public static String getCrypttype() {
        if (Crypttype == null) {
            YBTAppliction mApplication = YBTAppliction.getInstance();
            Crypttype = SharePrefUtil.getString(mApplication, Key_crypttype, "");
        }
        return Crypttype;
    }

    /**
     * Null is ignored; otherwise the cache and the preferences are updated together.
     */
    public static void setCrypttype(String crypttype) {
        if (crypttype == null)
            return;
        Crypttype = crypttype;
        SharePrefUtil.saveString(YBTAppliction.getInstance(), Key_crypttype,
                crypttype);
    }

    /**
     * Reloads from preferences while the cached name is empty, and returns "default" when both are
     * empty.
     */
    public static String getUsername() {
        if (TextUtils.isEmpty(username)) {
            username = SharePrefUtil.getString(YBTAppliction.getInstance(), Key_userName, "");
        }
        if (TextUtils.isEmpty(username)) {
            return "default";
        }
        return username;
    }

    public static void setUsername(Context ctx, String name) {
        setUsername(name);
    }

    /**
     * The literal "default" is ignored entirely. Null stores "default" but caches null, so
     * getUsername reloads and returns "default"; any other name is both stored and cached.
     */
    public static void setUsername(String name) {
        if ("default".equals(name)) {
            return;
        }
        String savedName = name != null ? name : "default";
        SharePrefUtil.saveString(YBTAppliction.getInstance(), Key_userName, savedName);
        username = name;
    }


}
