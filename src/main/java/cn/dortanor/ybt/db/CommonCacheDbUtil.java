/*
 * Caches text content in CommonCacheTable, keyed by an APIID and APINAME pair. Writes either skip
 * when a row for the pair already exists or insert without checking. Reads return every matching
 * row as CommonCacheBean objects, and clears delete by APINAME alone or by the pair. Each call
 * creates its own table object. Values spliced into raw SQL pass through escapeSql first.
 */
package cn.dortanor.ybt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.YBTAppliction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonCacheDbUtil {
    /**
     * Plain holder for one cache row, filled column by column as strings read from a cursor.
     */
    public static class CommonCacheBean implements Serializable {
        public String ID;
        public String APIID;
        public String APINAME;
        public String CONTENT;
    }

    /**
     * Returns without writing when a row with the same APIID and APINAME already exists, so
     * content for an existing pair is never replaced here. To replace it, clear the pair first or
     * use insertCommonCacheWithNoCheck.
     */
    public void insertCommonCache(Context context, String apiid, String apiname, String content) {
        if (isExitInCommonCacheTable(context, apiid, apiname)) {
            return;
        }
        CommonCacheTable codeMaxTable = new CommonCacheTable(context);
        ContentValues values = new ContentValues();
        values.put("APIID", apiid);
        values.put("APINAME", apiname);
        values.put("CONTENT", content);
        codeMaxTable.insert(values);
    }

    /**
     * Inserts without any check, so repeated calls add further rows for the same pair, and the
     * selects then return all of them. A null context falls back to the application instance.
     */
    public void insertCommonCacheWithNoCheck(Context context, String apiid, String apiname, String content) {
        if (context==null){
            context=YBTAppliction.getInstance();
        }
        CommonCacheTable codeMaxTable = new CommonCacheTable(context);
        ContentValues values = new ContentValues();
        values.put("APIID", apiid);
        values.put("APINAME", apiname);
        values.put("CONTENT", content);
        codeMaxTable.insert(values);
    }

    public static boolean isExitInCommonCacheTable(Context context, String apiid, String apiname) {
        boolean flag = false;
        CommonCacheTable schoolTable = new CommonCacheTable(context);
        // Both values are quote-escaped and wrapped in single quotes, so apiid a'b becomes 'a''b'.
        String SQL = "select * from " + CommonCacheTable.T_NAME + " where APIID = " + "\'" + escapeSql(apiid) + "\'" + " and APINAME = "+"\'"+escapeSql(apiname)+"\'" ;
        Cursor cursor = schoolTable.QueryBySQL(SQL);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                flag = true;
                cursor.close();
                schoolTable.closeDb();
            } else {
                cursor.close();
                schoolTable.closeDb();
            }
        }
        return flag;
    }

    public List<CommonCacheBean> selectCodeList(Context context, String apiname, String apiid) {
        List<CommonCacheBean> codeAllBeanList = new ArrayList<>();
        CommonCacheTable codeMaxTable = new CommonCacheTable(context);
        // Arguments come in the order apiname then apiid, the reverse of the insert methods. The
        // query matches on both.
        Cursor cursor = codeMaxTable.QueryBySQL(String.format("select * from %s where %s = \'%s\' and %s = \'%s\' ",
                CommonCacheTable.T_NAME, CommonCacheTable.APINAME, escapeSql(apiname),CommonCacheTable.APIID,escapeSql(apiid)));
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CommonCacheBean codeAllBean = new CommonCacheBean();
                codeAllBean.ID = cursor.getString(cursor.getColumnIndex(CommonCacheTable.ID));
                codeAllBean.APIID = cursor.getString(cursor.getColumnIndex(CommonCacheTable.APIID));
                codeAllBean.APINAME = cursor.getString(cursor.getColumnIndex(CommonCacheTable.APINAME));
                codeAllBean.CONTENT = cursor.getString(cursor.getColumnIndex(CommonCacheTable.CONTENT));
                codeAllBeanList.add(codeAllBean);
            }
            cursor.close();
        }
        return codeAllBeanList;
    }

    /**
     * Matches on APINAME alone, returning the rows for every APIID stored under that name.
     */
    public List<CommonCacheBean> selectCodeList(Context context, String apiname) {
        if (context==null){
            context= YBTAppliction.getInstance();
        }
        List<CommonCacheBean> codeAllBeanList = new ArrayList<>();
        CommonCacheTable codeMaxTable = new CommonCacheTable(context);
        Cursor cursor = codeMaxTable.QueryBySQL(String.format("select * from %s where %s = \'%s\'",
                CommonCacheTable.T_NAME, CommonCacheTable.APINAME, escapeSql(apiname)));
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CommonCacheBean codeAllBean = new CommonCacheBean();
                codeAllBean.ID = cursor.getString(cursor.getColumnIndex(CommonCacheTable.ID));
                codeAllBean.APIID = cursor.getString(cursor.getColumnIndex(CommonCacheTable.APIID));
                codeAllBean.APINAME = cursor.getString(cursor.getColumnIndex(CommonCacheTable.APINAME));
                codeAllBean.CONTENT = cursor.getString(cursor.getColumnIndex(CommonCacheTable.CONTENT));
                codeAllBeanList.add(codeAllBean);
            }
            cursor.close();
        }
        return codeAllBeanList;
    }

    /**
     * Deletes every row under the name, whatever its APIID, through deleteBy rather than built
     * SQL.
     */
    public void clearCodeList(Context context, String apiname) {
        CommonCacheTable codeMaxTable = new CommonCacheTable(context);
        codeMaxTable.deleteBy(CommonCacheTable.APINAME, apiname, CommonCacheTable.T_NAME);
    }

    public void clearCodeList(Context context, String apiname, String apiid) {
        CommonCacheTable codeMaxTable = new CommonCacheTable(context);
        codeMaxTable.deleteBy(CommonCacheTable.APINAME, apiname, CommonCacheTable.APIID, apiid);
    }

    public String getStringFromUrl(String url){
        String temp=url;
        temp=temp.replace(":","_");//转换:
        temp=temp.replace("/","_");//转换/
        temp=temp.replace("//","_");//转换//
        temp=temp.replace(".","_");//转换.
        return temp;
    }

    // 转义单引号，防止拼接进SQL字面量时被注入
    private static String escapeSql(String value) {
        // For example, it's becomes it''s. Null comes back as null, which the callers then
        // concatenate as the text null.
        return value == null ? null : value.replace("'", "''");
    }
}
