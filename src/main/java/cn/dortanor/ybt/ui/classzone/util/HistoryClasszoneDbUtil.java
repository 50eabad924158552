/*
 * Saves and pages circle history messages in the per-user SQLite database from
 * YBTAppliction.getUserDbHelper. installAllHistoryClasszone upserts a batch keyed by message ID in
 * one transaction. queryAllByHisIdOrPageNo reads up to 20 rows of one history ID, newest message
 * ID first, turning each row into a HistoryClasszone through mappingToClasszone. Both return early
 * when no user database helper is available.
 */
package cn.dortanor.ybt.ui.classzone.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.DbHelper;
import cn.dortanor.ybt.ui.classzone.db.HistoryClasszoneTable;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子历史消息数据库操作类
 */

public class HistoryClasszoneDbUtil {

    /**
     * The class holds no other state, so the single instance only groups the methods.
     */
    private static HistoryClasszoneDbUtil instance;

    private HistoryClasszoneDbUtil(){}

    public static HistoryClasszoneDbUtil getInstance(){
        if(instance==null){
            instance=new HistoryClasszoneDbUtil();
        }
        return instance;
    }


    /**
     * 将消息插入数据库，如果已经存在则在数据库更新
     * @param context
     * @param classzones
     * @return
     */
public int installAllHistoryClasszone(Context context,List<HistoryClasszone> classzones){
    DbHelper dbHelper= YBTAppliction.getUserDbHelper(context);
    if(dbHelper==null)
        return 0;
    SQLiteDatabase database=dbHelper.getWritableDatabase();
    Cursor cursor = null;
    boolean began = false;
    try {
        database.beginTransaction();
        began = true;
        for (int i = 0; i < classzones.size(); i++) {
            HistoryClasszone classzone = classzones.get(i);
            // The lookup by MSG_ID picks update or insert, so when a msgId repeats in the list the
            // later entry overwrites the earlier.
            cursor = database.query(HistoryClasszoneTable.T_NAME, null, HistoryClasszoneTable.MSG_ID + "=?", new String[]{String.valueOf(classzone.getMsgId())}, null, null, null);
            ContentValues values = new ContentValues();
            values.put(HistoryClasszoneTable.MSG_ID, classzone.getMsgId());//消息ID
            values.put(HistoryClasszoneTable.HIS_ID, classzone.getHisId());//圈子ID
            values.put(HistoryClasszoneTable.CREATE_DATE, classzone.getCreatedate());
            values.put(HistoryClasszoneTable.CONTENT_XML, classzone.getContent());
            values.put(HistoryClasszoneTable.CREATOR_ID, classzone.getCreatorId());
            values.put(HistoryClasszoneTable.PERSON_NAME, classzone.getPersonName());
            values.put(HistoryClasszoneTable.Q_ID, classzone.getQid());
            values.put(HistoryClasszoneTable.U_HEADPORTRAIT, classzone.getU_headportrait());
            values.put(HistoryClasszoneTable.MSG_ID, classzone.getMsgId());
            if (cursor.moveToNext())
                database.update(HistoryClasszoneTable.T_NAME, values, HistoryClasszoneTable.MSG_ID + "=?", new String[]{String.valueOf(classzone.getMsgId())});
            else
                database.insert(HistoryClasszoneTable.T_NAME, null, values);
            // Closed each pass; the finally block closes the last cursor again to cover an
            // exception thrown after the query.
            cursor.close();
        }
        database.setTransactionSuccessful();
       return 1;
    }catch (Exception e)
    {
        e.printStackTrace();
        return 0;
    }finally {
        if (cursor != null)
            cursor.close();
        // began keeps endTransaction from running when beginTransaction itself failed.
        if (began)
            database.endTransaction();
    }
}

    /**
     * 下拉加载历史消息
     * @param context
     * @param hisId
     * @param pageno
     * @return
     */
    public List<HistoryClasszone> queryAllByHisIdOrPageNo(Context context , int hisId, int pageno) {
        List<HistoryClasszone> list = new ArrayList<HistoryClasszone>();
        // pageno is used directly as the row OFFSET, so callers pass rows already loaded: pageno
        // 20 returns the 21st to 40th rows by descending MSG_ID.
        String SUtTable="SELECT * FROM " + HistoryClasszoneTable.T_NAME + " where " +HistoryClasszoneTable.HIS_ID + "= " + hisId +
                " order by " + HistoryClasszoneTable.MSG_ID + " desc" + " limit " + 20 + " offset " + pageno;
        DbHelper dbHelper = YBTAppliction.getUserDbHelper(context);
        // Gives null, not an empty list, when no helper exists, so callers must check both.
        if (dbHelper == null)
            return null;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery(SUtTable, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(mappingToClasszone(cursor));
            }
            cursor.close();
        }
        return list;
    }

    private HistoryClasszone mappingToClasszone(Cursor cursor){
        HistoryClasszone classzone=new HistoryClasszone();
        // Columns are found by name, so table column order does not matter.
        classzone.setMsgId(cursor.getInt(cursor.getColumnIndex(HistoryClasszoneTable.MSG_ID)));
        classzone.setContent(cursor.getString(cursor.getColumnIndex(HistoryClasszoneTable.CONTENT_XML)));
        classzone.setCreatedate(cursor.getString(cursor.getColumnIndex(HistoryClasszoneTable.CREATE_DATE)));
        classzone.setHisId(cursor.getInt(cursor.getColumnIndex(HistoryClasszoneTable.HIS_ID)));
        classzone.setCreatorId(cursor.getInt(cursor.getColumnIndex(HistoryClasszoneTable.CREATOR_ID)));
        classzone.setPersonName(cursor.getString(cursor.getColumnIndex(HistoryClasszoneTable.PERSON_NAME)));
        classzone.setQid(cursor.getInt(cursor.getColumnIndex(HistoryClasszoneTable.Q_ID)));
        classzone.setU_headportrait(cursor.getString(cursor.getColumnIndex(HistoryClasszoneTable.U_HEADPORTRAIT)));
        return classzone;
    }
}
