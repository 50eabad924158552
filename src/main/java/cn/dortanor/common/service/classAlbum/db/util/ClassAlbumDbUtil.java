/*
 * Stores class albums in the local table and reads them back, converting between ClassAlbum beans
 * and rows. One lazily created instance serves all callers. Each public method opens its own
 * ClassAlbum_Table, does one job and calls closeDb on it. insertAll clears the whole table before
 * writing, while queryClassAlbums and deleteClassAlbums act only on rows whose q_id matches.
 * albumToCv and mappingToAlbum are the write and read halves of the same column mapping.
 */
package cn.dortanor.common.service.classAlbum.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classAlbum.db.ClassAlbum_Table;

import java.util.ArrayList;
import java.util.List;

/**
 * @File: ClassAlbumDbUtil.java
 * @Description: 班级相册 Db工具类
 **/
public class ClassAlbumDbUtil {

    private static ClassAlbumDbUtil instance;

    private ClassAlbumDbUtil (){}

    /**
     * 使用时为单例模式,内存中常驻一个实例
     */
    public static ClassAlbumDbUtil getInstance() {
        // Created on the first call and reused from the static field afterwards.
        if (instance == null) {
            instance = new ClassAlbumDbUtil();
        }
        return instance;
    }

    /**
     * insert
     */
    public void insertAll(List<ClassAlbum> lists) {
        ClassAlbum_Table dbTable = new ClassAlbum_Table();
        // The table is emptied before the try block, whatever qid the new albums carry. If an
        // insert then fails, only the rows inserted before the failure remain.
        dbTable.deleteAll(ClassAlbum_Table.T_NAME);

        try {
            ContentValues v;
            // A null list, or any exception from albumToCv or insert, is caught below and printed,
            // which stops the loop. An empty list just leaves the table cleared.
            for (ClassAlbum bean : lists) {
                v = albumToCv(bean);
                dbTable.insert(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbTable.closeDb();
        }
    }

    /**
     * 根据qid,查询其相册列表
     */
    public List<ClassAlbum> queryClassAlbums(String qid) {
        ClassAlbum_Table dbTable = new ClassAlbum_Table();
        // qid 作为 SQL 字符串字面量转义后拼接
        String qidLiteral = qid == null ? "null" : DatabaseUtils.sqlEscapeString(qid);
        // With qid 12 this yields SELECT * FROM class_album_db where q_id = '12'.
        String sql = String.format("SELECT * FROM %s where %s = %s", ClassAlbum_Table.T_NAME, ClassAlbum_Table.Q_ID, qidLiteral);
        List<ClassAlbum> list = new ArrayList<>();
        Cursor c = dbTable.QueryBySQL(sql);
        // A null cursor from QueryBySQL gives an empty list instead of an exception.
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    list.add(mappingToAlbum(c));
                }
            } finally {
                // Closed in finally, so the cursor is released even when mapping a row throws.
                c.close();
            }
        }
        dbTable.closeDb();
        return list;
    }

    /**
     * 根据qid,删除相册列表
     */
    public int deleteClassAlbums(String id) {
        ClassAlbum_Table dbTable = new ClassAlbum_Table();
        // The parameter is matched against the q_id column, so all albums of that class are
        // removed. deleteBy's return value is passed through unchanged.
        int result = dbTable.deleteBy(ClassAlbum_Table.Q_ID, id);
        dbTable.closeDb();
        return result;
    }

    /**
     * _id is left out so SQLite assigns it. Each of the other ten columns is filled from the
     * matching getter.
     */
    private ContentValues albumToCv(ClassAlbum bean) {
        ContentValues v = new ContentValues();
        v.put(ClassAlbum_Table.ALBUM_ID, bean.getAlbum_id());
        v.put(ClassAlbum_Table.CREATE_DATE, bean.getCreatedate());
        v.put(ClassAlbum_Table.CREATOR_ID, bean.getCreator_id());
        v.put(ClassAlbum_Table.DEF_FLAG, bean.getDef_flag());
        v.put(ClassAlbum_Table.DESCRIPTION, bean.getDescription());
        v.put(ClassAlbum_Table.FILE_ID, bean.getFile_id());
        v.put(ClassAlbum_Table.NAME, bean.getName());
        v.put(ClassAlbum_Table.PIC_ID, bean.getPic_id());
        v.put(ClassAlbum_Table.Q_ID, bean.getQ_id());
        v.put(ClassAlbum_Table.NUM, bean.getNum());
        return v;
    }

    /**
     * Column indexes are looked up by name for each row, so the column order of SELECT * does not
     * matter. _id is not copied into the bean, and num and def_flag are read with getInt.
     */
    private ClassAlbum mappingToAlbum(Cursor c) {
        ClassAlbum bean = new ClassAlbum();
        bean.setAlbum_id(c.getString(c.getColumnIndex(ClassAlbum_Table.ALBUM_ID)));
        bean.setCreatedate(c.getString(c.getColumnIndex(ClassAlbum_Table.CREATE_DATE)));
        bean.setCreator_id(c.getString(c.getColumnIndex(ClassAlbum_Table.CREATOR_ID)));
        bean.setDef_flag(c.getInt(c.getColumnIndex(ClassAlbum_Table.DEF_FLAG)));
        bean.setDescription(c.getString(c.getColumnIndex(ClassAlbum_Table.DESCRIPTION)));
        bean.setFile_id(c.getString(c.getColumnIndex(ClassAlbum_Table.FILE_ID)));
        bean.setName(c.getString(c.getColumnIndex(ClassAlbum_Table.NAME)));
        bean.setPic_id(c.getString(c.getColumnIndex(ClassAlbum_Table.PIC_ID)));
        bean.setQ_id(c.getString(c.getColumnIndex(ClassAlbum_Table.Q_ID)));
        bean.setNum(c.getInt(c.getColumnIndex(ClassAlbum_Table.NUM)));
        return bean;
    }
}
