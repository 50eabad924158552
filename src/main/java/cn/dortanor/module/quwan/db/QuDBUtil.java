package cn.dortanor.module.quwan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import cn.dortanor.common.service.db.quwan.QuClassifyTable;
import cn.dortanor.common.service.db.quwan.QuMessageMainpageTable;
import cn.dortanor.module.quwan.bean.QzClassify;

import java.util.ArrayList;
import java.util.List;

public class QuDBUtil {

    public static void initQuMenu(Context mContext) {
        long st = System.currentTimeMillis();
        QuMessageMainpageTable ob = new QuMessageMainpageTable(mContext);
        Cursor cursor = ob.QueryBy(QuMessageMainpageTable.MESSAGE_TYPE, "2");
        if (null != cursor)
            cursor.getCount();
        if (null != cursor)
            cursor.close();
        ob.closeDb();
    }

    // 将值转成 SQL 字面量，null 保持为 NULL
    private static String toSqlValue(String value) {
        // sqlEscapeString quotes the text and doubles inner quotes, so O'Brien becomes 'O''Brien'.
        // Null becomes an unquoted NULL, and "= NULL" matches no row in SQL, so a null id or type
        // always yields -1.
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /*
      * 判断消息是否在消息主页中并返回未读数，不存在时返回 -1
      * */
    public static int isExitInQuMainMessageTableAndRetrunUnreadCount(Context mContext,
                                                                     String messageId,
                                                                     String messageType) {
        QuMessageMainpageTable ob = new QuMessageMainpageTable(mContext);
        // Both values are joined into the SQL text, so they pass through toSqlValue rather than
        // being appended raw.
        Cursor cursor = ob.QueryBySQL("select * from QUWAN_MESSAGE_MAIN_PAGE where MESSAGE_ID = " + toSqlValue(messageId) + " and MESSAGE_TYPE = " + toSqlValue(messageType));
        if (cursor == null)
            return -1;
        // -1 means no row, which keeps it distinct from a stored unread count of 0.
        if (cursor.getCount() <= 0) {
            cursor.close();
            ob.closeDb();
            return -1;
        }
        // If several rows match, only the first row's count is used.
        cursor.moveToFirst();
        int unread = cursor.getInt(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT));
        cursor.close();
        ob.closeDb();
        return unread;
    }

    public static void updateQuMessageMain(Context mContext,
                                           String messageId,
                                           String messageType,
                                           String messageName,
                                           String messageContent,
                                           String messageReadable,
                                           String messageTime,
                                           String messageTop,
                                           String messageTopTime,
                                           String messageImage,
                                           String menuFlag) {

        QuMessageMainpageTable ob = new QuMessageMainpageTable(mContext);
        // The result is both the existence flag (negative means absent) and the current unread
        // count used for the increment below.
        int operation = isExitInQuMainMessageTableAndRetrunUnreadCount(mContext,
                messageId,
                messageType);

        // A new row always gets type "2" whatever messageType says, fixed "1" flags, and an unread
        // count that starts at 1.
        if (operation < 0) {
            ContentValues values = new ContentValues();
            values.put("MESSAGE_ID", messageId);
            values.put("MESSAGE_TYPE", "2");
            values.put("MESSAGE_NAME", messageName);
            values.put("MESSAGE_CONTENT", messageContent);
            values.put("MESSAGE_READABLE", messageReadable);
            values.put("MESSAGE_TIME", messageTime);
            values.put("MESSAGE_TOP", messageTop);
            values.put("MESSAGE_TOP_TIME", messageTopTime);
            values.put("MESSAGE_IMAGE", messageImage);
            values.put("MESSAGE_QUN_FLAG", "1");
            values.put("MESSAGE_SHOW", "1");
            values.put(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT, 1);
            ob.insert(values);
        } else {
            ob = new QuMessageMainpageTable(mContext);
            ContentValues values = new ContentValues();
            values.put("MESSAGE_ID", messageId);

            // On update, null or empty arguments leave their columns unchanged. messageTop is not
            // written on this path, only messageTopTime.
            if (!TextUtils.isEmpty(messageType)) {
                values.put("MESSAGE_TYPE", messageType);
            }

            if (!TextUtils.isEmpty(messageName)) {
                values.put("MESSAGE_NAME", messageName);
            }

            if (!TextUtils.isEmpty(messageContent)) {
                values.put("MESSAGE_CONTENT", messageContent);
            }

            if (!TextUtils.isEmpty(messageReadable)) {
                values.put("MESSAGE_READABLE", messageReadable);
            }

            if (!TextUtils.isEmpty(messageTime)) {
                values.put("MESSAGE_TIME", messageTime);
            }

            if (!TextUtils.isEmpty(messageTopTime)) {
                values.put("MESSAGE_TOP_TIME", messageTopTime);
            }

            if (!TextUtils.isEmpty(messageImage)) {
                values.put("MESSAGE_IMAGE", messageImage);
            }

            // Each call adds one to the stored count, e.g. a stored 3 becomes 4.
            values.put(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT, operation + 1);
            // The row is matched by both id and type, the same pair the lookup used.
            ob.updateBy(values, "MESSAGE_ID", messageId, QuMessageMainpageTable.MESSAGE_TYPE, messageType);
        }
    }

    //清空消息未读数
    public static void clearQuMessageUnreadCount(Context mContext,
                                                 String messageId,
                                                 String messageType) {
        QuMessageMainpageTable ob = new QuMessageMainpageTable(mContext);
        ContentValues values = new ContentValues();
        // Only the unread count is reset. The other columns and the row itself stay.
        values.put(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
        ob.updateBy(values, "MESSAGE_ID", messageId, QuMessageMainpageTable.MESSAGE_TYPE, messageType);
    }

    /**
     * 插入数据
     * 清空之前的分类 并重新录入一份
     */
    public static void insertAllClassify(Context context, List<QzClassify> list) {

        // As with areas, clearing happens even when the new list is null or empty.
        deleteAllClassify(context);

        if (list != null && list.size() > 0) {
            QuClassifyTable ob = new QuClassifyTable(context);
            for (int i = 0; i < list.size(); i++) {
                QzClassify bean = list.get(i);
                ContentValues values = new ContentValues();
                values.put(QuClassifyTable.CLASSIFY_ID, bean.getId());
                values.put(QuClassifyTable.CATEGORY_NAME, bean.getCategory_name());
                values.put(QuClassifyTable.SEQ, bean.getSeq());
                values.put(QuClassifyTable.SEQ, bean.getSeq());
                values.put(QuClassifyTable.PIC, bean.getPic());
                ob.insert(values);
            }
        }
    }

    /**
     * 删除所有分类信息
     */
    public static void deleteAllClassify(Context context) {
        QuClassifyTable ob = new QuClassifyTable(context);
        ob.deleteAll(QuClassifyTable.T_NAME);
        ob.closeDb();

    }

    /**
     * 取集合
     */
    public static List<QzClassify> queryAllClassify(Context context) {

        List<QzClassify> list = new ArrayList<>();
        QuClassifyTable ob = new QuClassifyTable(context);
        // SEQ is stored but not used for sorting here, so callers get unsorted rows.
        Cursor cursor = ob.QueryBySQL("SELECT * FROM " + QuClassifyTable.T_NAME);
        while (cursor.moveToNext()) {
            QzClassify bean = new QzClassify();
            String id = cursor.getString(cursor.getColumnIndex(QuClassifyTable.CLASSIFY_ID));
            String category_name = cursor.getString(cursor.getColumnIndex(QuClassifyTable.CATEGORY_NAME));
            // SEQ is read as an int, the same type it is stored with.
            int seq = cursor.getInt(cursor.getColumnIndex(QuClassifyTable.SEQ));
            String pic = cursor.getString(cursor.getColumnIndex(QuClassifyTable.PIC));
            bean.setId(id);
            bean.setCategory_name(category_name);
            bean.setSeq(seq);
            bean.setPic(pic);

            list.add(bean);
        }
        cursor.close();
        ob.closeDb();
        return list;
    }
}
