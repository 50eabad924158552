/*
 * Records push messages in the push message table and checks whether a message id is already
 * recorded, so callers can drop repeated deliveries. Each call builds its own table helper from
 * the context, and the lookup escapes the id with sqlEscapeString before building its SQL.
 */
package cn.dortanor.ybt.push.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

public class PushDbUtil {

    /**
     * 将数据插入PUSH表
     * @param bean
     * @param context
     * @param channel 推送通道
     */
    public static void insertToPushMessageTable(PushTableBean bean, Context context, int channel) {
        // The channel argument is stored, not the bean's own channel field.
        Push_message_table pushMessageTable = new Push_message_table(context);
        ContentValues values = new ContentValues();
        values.put(Push_message_table.PID, bean.pId);
        values.put(Push_message_table.PUSHTYPE, bean.pushType);
        values.put(Push_message_table.TIME, bean.time);
        values.put(Push_message_table.CHANNEL, channel);
        pushMessageTable.insert(values);
    }

    /**
     * 判断推送表中是否存在此数据
     * @param pId
     * @param context
     * @return
     */
    public static boolean isExitInPushTable(String pId,Context context){
        Push_message_table pushMessageTable = new Push_message_table(context);
        String sql = "select * from " + Push_message_table.T_NAME + " where " + Push_message_table.PID
                + " = " + (pId == null ? "null" : DatabaseUtils.sqlEscapeString(pId));
        Cursor cursor = pushMessageTable.QueryBySQL(sql);
        if(cursor==null)
            return false;
        else if(cursor.getCount()>0){
            cursor.close();
            pushMessageTable.closeDb();
            return true;
        }
        cursor.close();
        pushMessageTable.closeDb();
        return false;
    }
}
