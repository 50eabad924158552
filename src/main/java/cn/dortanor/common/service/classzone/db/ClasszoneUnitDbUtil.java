/*
 * Lazily created singleton that reads and writes class-zone units in ClasszoneUnit_Table. Each
 * public method creates its own table object, runs one query, delete or batched insert, and closes
 * the database before returning. Rows map to and from ClasszoneUnit through unitToCv and
 * mappingToUnit, which must name the same thirteen columns; readList turns any cursor into a list
 * and closes it.
 */
package cn.dortanor.common.service.classzone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级（单位）列表 Db工具类，每个方法各自创建 ClasszoneUnit_Table 打开数据库
 */
public class ClasszoneUnitDbUtil {

    private static ClasszoneUnitDbUtil instance;

    private ClasszoneUnitDbUtil() {
    }

    public static ClasszoneUnitDbUtil getInstance() {
        if (null == instance) {
            instance = new ClasszoneUnitDbUtil();
        }
        return instance;
    }

    /**
     * 全部班级
     */
    public List<ClasszoneUnit> queryAllUnit() {
        ClasszoneUnit_Table table = new ClasszoneUnit_Table();
        // readList returns an empty list for a null cursor, so callers never receive null here.
        List<ClasszoneUnit> units = readList(table.Query());
        table.closeDb();
        return units;
    }

    /**
     * 根据qid查询班级，没有则返回null
     */
    public ClasszoneUnit queryUnitByQId(String qid) {
        ClasszoneUnit_Table table = new ClasszoneUnit_Table();
        // When several rows share the qid, only the first is returned; an empty result gives null.
        List<ClasszoneUnit> units = readList(table.QueryBy(ClasszoneUnit_Table.Q_ID, qid));
        table.closeDb();
        return units.size() > 0 ? units.get(0) : null;
    }

    /**
     * 删除全部班级，返回删除的条数
     */
    public int deleteAllUnit() {
        ClasszoneUnit_Table table = new ClasszoneUnit_Table();
        // deleteAll is given the table name explicitly; the count is what it reports.
        int count = table.deleteAll(ClasszoneUnit_Table.T_NAME);
        table.closeDb();
        return count;
    }

    /**
     * 批量插入班级，返回插入成功的条数
     */
    public long insertAll(List<ClasszoneUnit> units) {
        ClasszoneUnit_Table table = new ClasszoneUnit_Table();
        long count = 0;
        // A null or empty list returns 0 before any writable database is requested.
        if (units == null || units.size() == 0) {
            return count;
        }
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        // One transaction wraps every insert, so the batch commits together and a thrown exception
        // rolls back all of its rows.
        db.beginTransaction();
        try {
            for (ClasszoneUnit unit : units) {
                // insert returns -1 when a row fails, and that row is skipped without ending the
                // loop; five units with one failure give 4.
                if (db.insert(ClasszoneUnit_Table.T_NAME, null, unitToCv(unit)) != -1) {
                    count++;
                }
            }
            // Set only after the loop; without it, endTransaction rolls back the whole batch.
            db.setTransactionSuccessful();
        } finally {
            // Ends the transaction and closes the database even when an insert throws.
            db.endTransaction();
            table.closeDb();
        }
        return count;
    }

    /**
     * Starts before the first row, advances with moveToNext to map each row, then closes the
     * cursor, so callers must not reuse it.
     */
    private List<ClasszoneUnit> readList(Cursor c) {
        List<ClasszoneUnit> units = new ArrayList<>();
        if (c != null) {
            while (c.moveToNext()) {
                units.add(mappingToUnit(c));
            }
            c.close();
        }
        return units;
    }

    /**
     * The keys must match the columns mappingToUnit reads; adding a field means changing both
     * methods and the table schema together.
     */
    private ContentValues unitToCv(ClasszoneUnit unit) {
        ContentValues cv = new ContentValues();
        cv.put(ClasszoneUnit_Table.ORG_NAME, unit.getOrg_name());
        cv.put(ClasszoneUnit_Table.ORG_ID, unit.getOrg_id());
        cv.put(ClasszoneUnit_Table.YBTACCOUNTID, unit.getYbtAccountId());
        cv.put(ClasszoneUnit_Table.UNITID, unit.getUnit_id());
        cv.put(ClasszoneUnit_Table.UNITNAME, unit.getUnit_name());
        cv.put(ClasszoneUnit_Table.Q_ID, unit.getQid());
        cv.put(ClasszoneUnit_Table.Q_MSGPOWER, unit.getMsgPower());
        cv.put(ClasszoneUnit_Table.Q_REPLYPOWER, unit.getReplyPower());
        cv.put(ClasszoneUnit_Table.Q_ALBUMPOWER, unit.getAlbumPower());
        cv.put(ClasszoneUnit_Table.Q_SETTINGPOWER, unit.getSettingPower());
        cv.put(ClasszoneUnit_Table.Q_COMMENTFLAG, unit.getCommentFlag());
        cv.put(ClasszoneUnit_Table.COVERPIC_ID, unit.getCoverPicId());
        cv.put(ClasszoneUnit_Table.PERSON_NMAE, unit.getPersonName());
        return cv;
    }

    /**
     * getColumnIndex gives -1 for an absent column and the getter then throws, so every column
     * read here must exist. NULL power and flag values read through getInt come back as 0.
     */
    private ClasszoneUnit mappingToUnit(Cursor c) {
        ClasszoneUnit unit = new ClasszoneUnit();
        unit.setOrg_name(c.getString(c.getColumnIndex(ClasszoneUnit_Table.ORG_NAME)));
        unit.setOrg_id(c.getString(c.getColumnIndex(ClasszoneUnit_Table.ORG_ID)));
        unit.setYbtAccountId(c.getString(c.getColumnIndex(ClasszoneUnit_Table.YBTACCOUNTID)));
        unit.setUnit_id(c.getString(c.getColumnIndex(ClasszoneUnit_Table.UNITID)));
        unit.setUnit_name(c.getString(c.getColumnIndex(ClasszoneUnit_Table.UNITNAME)));
        unit.setQid(c.getString(c.getColumnIndex(ClasszoneUnit_Table.Q_ID)));
        unit.setMsgPower(c.getInt(c.getColumnIndex(ClasszoneUnit_Table.Q_MSGPOWER)));
        unit.setReplyPower(c.getInt(c.getColumnIndex(ClasszoneUnit_Table.Q_REPLYPOWER)));
        unit.setAlbumPower(c.getInt(c.getColumnIndex(ClasszoneUnit_Table.Q_ALBUMPOWER)));
        unit.setSettingPower(c.getInt(c.getColumnIndex(ClasszoneUnit_Table.Q_SETTINGPOWER)));
        unit.setCommentFlag(c.getInt(c.getColumnIndex(ClasszoneUnit_Table.Q_COMMENTFLAG)));
        unit.setCoverPicId(c.getString(c.getColumnIndex(ClasszoneUnit_Table.COVERPIC_ID)));
        unit.setPersonName(c.getString(c.getColumnIndex(ClasszoneUnit_Table.PERSON_NMAE)));
        return unit;
    }
}
