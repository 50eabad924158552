/*
 * Keeps the set of account ids that have separate reminder settings in the reminder table. One
 * call checks whether an id is stored, one reads all stored ids, and one replaces the whole set
 * from a list of beans. Rows are never edited one by one here, only deleted together and
 * reinserted.
 */
package cn.dortanor.ybt.push.igetui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.dortanor.ybt.ui.chat.bean.PushSetGetBean;
import cn.dortanor.ybt.ui.setting.db.Reminder_table;

import java.util.ArrayList;
import java.util.List;

public class AloneReminderUtil {

    /**
     * 是否存在数据库中
     * @param context
     * @param accountId
     * @return 返回true说明不存在
     */
    public static boolean reminderAloneSetInDB(Context context,String accountId){
        Reminder_table table = new Reminder_table(context);
        Cursor cursor=table.
                QueryBySQL("select * from " + Reminder_table.T_NAME+" where "+Reminder_table.ACCOUNT_ID

                        +" = "+(accountId == null ? "null" : DatabaseUtils.sqlEscapeString(accountId)));
        // The result is inverted: true means the id has no row, while a null cursor or any match
        // gives false. A null accountId builds "= null", which never matches, so it yields true
        // whenever the cursor is not null.
        if(cursor==null)
            return false;
        else if(cursor.getCount()>0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }


    /**
     * 取得独立设置提醒列表
     * @param context
     * @return
     */
    public static List<String> getReminderAloneSetList(Context context){
        List<String> pushList = new ArrayList<String>();
        Reminder_table dbHelper=new Reminder_table(context);
        Cursor cursor = dbHelper.
                QueryBySQL("select * from " + Reminder_table.T_NAME);
        // On an empty table moveToFirst is false, so the loop is skipped and an empty list is
        // returned rather than null.
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do {
                    String pInfo = cursor.getString(cursor
                            .getColumnIndex(Reminder_table.ACCOUNT_ID));
                    pushList.add(pInfo);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return pushList;
    }

    /**
     * 添加独立设置提醒列表
     * @param context
     * @param data
     */
    public static void insertReminderAloneSetList(Context context,List<PushSetGetBean> data){
        // A null or empty list leaves the existing rows untouched. Otherwise all rows are deleted
        // first, so afterwards the table holds the objectId of each bean, duplicates included.
        if(null!=data&&data.size()>0){
            List<ContentValues> cList=new ArrayList<ContentValues>();
            Reminder_table dbHelper=new Reminder_table(context);
            dbHelper.deleteAll(Reminder_table.T_NAME);
            for(PushSetGetBean bean:data){
                ContentValues values = new ContentValues();
                values.put(Reminder_table.ACCOUNT_ID, bean.objectId);
                cList.add(values);
            }
            dbHelper.muliteInsert(cList);
        }
    }
}
