/*
 * Lazily created singleton that stores, counts and clears new-message marks in
 * ClasszoneNewMsgTable. Each call opens a fresh table object and closes its database before
 * returning, so no connection stays open between calls. install adds marks, queryCountByIdOrType
 * reports how many remain for a q_id and type, and deleteMarkByIdOrType clears them.
 */
package cn.dortanor.common.service.classzone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

/**
 * 班级圈新消息标记（新留言、新公告）的读写
 */
public class ClasszoneNewMsgUtil {

    private static ClasszoneNewMsgUtil instance;

    private ClasszoneNewMsgUtil() {
    }

    public static ClasszoneNewMsgUtil getInstance() {
        if (null == instance) {
            instance = new ClasszoneNewMsgUtil();
        }
        return instance;
    }

    /**
     * 记录一条新消息标记
     */
    public void install(String unitId, String qId, int type, long createdate) {
        ContentValues values = new ContentValues();
        values.put(ClasszoneNewMsgTable.UNIT_ID, unitId);
        values.put(ClasszoneNewMsgTable.Q_ID, qId);
        values.put(ClasszoneNewMsgTable.TYPE, type);
        values.put(ClasszoneNewMsgTable.CREATE_DATE, createdate);
        ClasszoneNewMsgTable table = new ClasszoneNewMsgTable();
        table.insert(values);
        table.closeDb();
    }

    /**
     * 某个班级圈某类新消息标记的条数
     */
    public int queryCountByIdOrType(String qId, int type) {
        // A null or empty qId returns 0 without opening the database.
        if (TextUtils.isEmpty(qId)) {
            return 0;
        }
        int count = 0;
        ClasszoneNewMsgTable table = new ClasszoneNewMsgTable();
        // Matches on both q_id and type; for example, two install calls with (q1, 3) followed by a
        // query for (q1, 3) give 2.
        Cursor cursor = table.QueryBy(ClasszoneNewMsgTable.Q_ID, qId, ClasszoneNewMsgTable.TYPE, String.valueOf(type), null);
        if (cursor != null) {
            // The count is the number of matching rows, and the cursor is closed once counted.
            count = cursor.getCount();
            cursor.close();
        }
        table.closeDb();
        return count;
    }

    /**
     * 删除某个班级圈某类新消息标记
     */
    public int deleteMarkByIdOrType(String qId, int type) {
        if (TextUtils.isEmpty(qId)) {
            return 0;
        }
        ClasszoneNewMsgTable table = new ClasszoneNewMsgTable();
        // Returns whatever deleteBy reports as removed for this q_id and type.
        int count = table.deleteBy(ClasszoneNewMsgTable.Q_ID, qId, ClasszoneNewMsgTable.TYPE, String.valueOf(type));
        table.closeDb();
        return count;
    }
}
