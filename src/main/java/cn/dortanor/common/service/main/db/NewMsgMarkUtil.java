/*
 * Stores, counts, marks and deletes new-message marks in NewMsgMarkTable, and each method opens
 * its own table instance for one operation. A mark is inserted with its new flag set to 1, and
 * updateNewMsgMark sets the flag to 0 for a whole type. The single-message and count queries see
 * only rows whose flag is above zero.
 */
package cn.dortanor.common.service.main.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.common.service.main.bean.NewMsgMark;

public class NewMsgMarkUtil {

    public static void installMsg(int type, String msgTitle, String msgContent) {
        ContentValues values = new ContentValues();
        // The level is always a copy of the type, so ordering by level is the same as ordering by
        // type.
        int level = type;

        values.put(NewMsgMarkTable.MSG_TYPE, type);
        values.put(NewMsgMarkTable.MSG_LEVEL, level);
        values.put(NewMsgMarkTable.MSG_TITLE, msgTitle);
        values.put(NewMsgMarkTable.MSG_CONTENT, msgContent);
        // The current time in milliseconds goes into the text date column, and mappingToMsg reads
        // it back as its digit string.
        values.put(NewMsgMarkTable.CREATE_DATE, System.currentTimeMillis());
        values.put(NewMsgMarkTable.IS_NEW, 1);

        NewMsgMarkTable table = new NewMsgMarkTable();
        table.insert(values);
        table.closeDb();
    }

    public static void deleteMsgByType(int msgType) {
        NewMsgMarkTable table = new NewMsgMarkTable();
        table.deleteBy(NewMsgMarkTable.MSG_TYPE, String.valueOf(msgType));
        table.closeDb();
    }

    public static void deleteMsgByDbid(int id) {
        NewMsgMarkTable table = new NewMsgMarkTable();
        table.deleteBy(NewMsgMarkTable.ID, String.valueOf(id));
        table.closeDb();
    }

    public static NewMsgMark selectSingleMsg() {
        NewMsgMark mark = null;
        NewMsgMarkTable table = new NewMsgMarkTable();

        // Ascending order puts the lowest level first: with new rows of level 3 and 1, the level 1
        // row is returned, and null when no row is new.
        Cursor cursor = table.QueryBySQL("select * from " + NewMsgMarkTable.T_NAME + " WHERE " + NewMsgMarkTable.IS_NEW + " >0  order by " + NewMsgMarkTable.MSG_LEVEL);
        if (cursor != null && cursor.moveToNext()) {
            mark = mappingToMsg(cursor);
            cursor.close();
        }

        return mark;
    }

    public static int selectMsgSumByMsgType(int msgType) {
        int sum = 0;

        NewMsgMarkTable table = new NewMsgMarkTable();
        // The count is aliased as num so it can be looked up by name, and 0 is returned when the
        // cursor is null or empty.
        Cursor cursor = table.QueryBySQL("SELECT count(*) num FROM " + NewMsgMarkTable.T_NAME + " WHERE " + NewMsgMarkTable.MSG_TYPE + "=" + msgType + " AND " + NewMsgMarkTable.IS_NEW + " >0");
        if (cursor != null && cursor.moveToNext()) {
            sum = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
        }

        return sum;
    }

    public static void updateNewMsgMark(int msgType) {
        NewMsgMarkTable table = new NewMsgMarkTable();
        // The rows stay in the table but drop out of both queries.
        table.updateBy(NewMsgMarkTable.IS_NEW, "0", NewMsgMarkTable.MSG_TYPE, String.valueOf(msgType));
        table.closeDb();
    }

    /**
     * 早期页面的调用方式 (带 Context); 表用的是应用的数据库, 与上面的方法相同
     */
    public static void installMsg(Context context, int type, String msgTitle, String msgContent) {
        installMsg(type, msgTitle, msgContent);
    }

    public static NewMsgMark selectSingleMsg(Context context) {
        return selectSingleMsg();
    }

    public static int selectMsgSumByMsgType(Context context, int msgType) {
        return selectMsgSumByMsgType(msgType);
    }

    private static NewMsgMark mappingToMsg(Cursor c) {
        NewMsgMark mark = new NewMsgMark();
        mark.setId(c.getInt(c.getColumnIndex(NewMsgMarkTable.ID)));
        mark.setMsgType(c.getInt(c.getColumnIndex(NewMsgMarkTable.MSG_TYPE)));
        mark.setMsgLevel(c.getInt(c.getColumnIndex(NewMsgMarkTable.MSG_LEVEL)));
        mark.setMsgTitle(c.getString(c.getColumnIndex(NewMsgMarkTable.MSG_TITLE)));
        mark.setMsgContent(c.getString(c.getColumnIndex(NewMsgMarkTable.MSG_CONTENT)));
        mark.setCreateDate(c.getString(c.getColumnIndex(NewMsgMarkTable.CREATE_DATE)));
        return mark;
    }
}
