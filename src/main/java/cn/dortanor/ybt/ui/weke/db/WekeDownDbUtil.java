/*
 * Stores and reads downloaded course records in the WekeDown_Table table, one row per course id
 * combining a Special's fields with a Course's fields. Callers get the shared instance from
 * getInstance. The single-course methods open a WekeDown_Table helper, run one query or write, and
 * close it again, while the bulk insert goes straight to the user database inside one transaction.
 * Inserts skip courses whose id already has a row, updates and deletes match rows on the courseId
 * column, and reads map cursor rows back into Course or Weke objects through the private mapping
 * methods.
 */
package cn.dortanor.ybt.ui.weke.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.DbHelper;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.ui.weke.bean.Special;
import cn.dortanor.ybt.ui.weke.bean.Weke;

import java.util.ArrayList;
import java.util.List;

public class WekeDownDbUtil {
    
    public static final int TYPE_DOWNLOAD = 0;
    public static final int TYPE_TINING = 1;
    private static WekeDownDbUtil instance;
    private WekeDownDbUtil() {}

    /**
     * Creates the instance lazily on the first call; the class has no instance fields, so every
     * caller sees the same behaviour from it.
     */
    public static WekeDownDbUtil getInstance() {
        if (instance == null) {
            instance = new WekeDownDbUtil();
        }
        return instance;
    }

    /**
     * Adds one course row unless a row with the same course id already exists. Returns true
     * whenever the insert branch runs and false when a match was found. The new row gets no
     * download, is_Tining, progress or time value, since wekeToCv does not fill those columns.
     */
    public boolean installDownWeke(Special special, Course course) {
        WekeDown_Table mTable = new WekeDown_Table(YBTAppliction.getInstance());
        Cursor cursor = mTable.QueryBy(Weke_Table.COURSE_ID, course.getCourseId());
        boolean isInsert;
        // A null cursor is treated like an empty result, so the course is inserted.
        if (cursor == null || !cursor.moveToNext()) {
            mTable.insert(wekeToCv(special, course));
            isInsert = true;
        } else {
            isInsert = false;
        }
        mTable.closeDb();
        if (cursor != null) {
            cursor.close();
        }
        return isInsert;
    }

    /**
     * Adds every course in list under the same special, inside one transaction on the user
     * database. Each course is looked up by id and inserted only when absent; because the lookup
     * runs inside the same transaction, an id repeated within list is inserted once. Returns false
     * when no user DbHelper exists or any step throws, and then endTransaction runs without
     * setTransactionSuccessful, so all inserts from this call roll back. Otherwise it returns
     * true, even when every course already existed; an empty list commits an empty transaction and
     * returns true.
     */
    public boolean installAllDownWeke(Special special, List<Course> list) {
        DbHelper dbHelper = YBTAppliction.getUserDbHelper(YBTAppliction.getInstance());
        if (dbHelper == null) {
            return false;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean isInsert = true;
        try {
            db.beginTransaction();
            Cursor cursor;
            for (Course course : list) {
                // Queries the table by its name with courseId as a bound argument, e.g. id c7
                // selects rows where courseId = 'c7'.
                cursor = db.query(WekeDown_Table.T_NAME, null, Weke_Table.COURSE_ID + "=?", new String[] { course.getCourseId()}, null, null, null);
                if (cursor == null || !cursor.moveToNext()) {
                    db.insert(WekeDown_Table.T_NAME, null, wekeToCv(special, course));
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            isInsert = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return isInsert;
    }

    /**
     * Passes the download column, the new state and the courseId match to updateBy; a course with
     * no row is left as it is and nothing is reported back.
     */
    public void updateDownState(String courseId, int state) {
        final WekeDown_Table mTable = new WekeDown_Table(YBTAppliction.getInstance());
        mTable.updateBy(WekeDown_Table.DOWNLOAD, state, Weke_Table.COURSE_ID, courseId);
        mTable.closeDb();
    }
    
    /**
     * Builds the UPDATE as literal SQL: progress is a long, so it is inlined as a number, and the
     * id is quoted by DatabaseUtils.sqlEscapeString, which wraps it in single quotes and doubles
     * any quote inside. For progress 40 and id c7 the statement reads UPDATE WekeDown_Table set
     * progress = 40, download=2 where courseId = 'c7'. Every progress write also sets download to
     * 2, and a null courseId becomes the text 'null' through String.valueOf.
     */
    public void updateDownProgress (String courseId, long progress) {
        final WekeDown_Table mTable = new WekeDown_Table(YBTAppliction.getInstance());
        String sql = "UPDATE " + WekeDown_Table.T_NAME + " set progress = " + progress + ", download=2 "
                + "where " + Weke_Table.COURSE_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(courseId));
        mTable.exec(sql);
        mTable.closeDb();
        
    }

    /**
     * Deletes the rows whose courseId matches; only table rows are touched, not any file at the
     * stored path.
     */
    public void deteleWeke(String courseId) {
        WekeDown_Table mTable = new WekeDown_Table(YBTAppliction.getInstance());
        mTable.deleteBy(Weke_Table.COURSE_ID, courseId);
        mTable.closeDb();
    }
    
    /**
     * Removes every row of the download table by passing its name to deleteAll.
     */
    public void deleteAllWeke() {
        WekeDown_Table tab = new WekeDown_Table(YBTAppliction.getInstance());
        tab.deleteAll(WekeDown_Table.T_NAME);
        tab.closeDb();
    }

    /**
     * Returns one Course per row in cursor order, or an empty list when Query returns null; each
     * Course also carries the row's download flag, is_Tining and progress.
     */
    public List<Course> queryAllWeke() {
        List<Course> courses = new ArrayList<>();
        WekeDown_Table table = new WekeDown_Table(YBTAppliction.getInstance());
        Cursor cursor = table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                courses.add(mappingToCourse(cursor));
            }
        }
        return courses;

    }

    /**
     * Returns the first row matching courseId as a Weke, or null when the cursor is null or has no
     * row.
     */
    public Weke queryWeke(String courseId) {
        WekeDown_Table table = new WekeDown_Table(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBy(Weke_Table.COURSE_ID, courseId);
        if (cursor == null || !cursor.moveToNext()) {
            return null;
        }
        return mappingToWeke(cursor);
    }

    /**
     * Copies the special's four fields and the course's eight fields into insert values. A
     * course's time string goes to timeLen and its length to the length column, and
     * mappingToCourse reads them back the same way. _id comes from autoincrement, while time,
     * is_Tining, download and progress stay unset.
     */
    private ContentValues wekeToCv(Special special, Course course) {
        ContentValues cv = new ContentValues();
        cv.put(Weke_Table.SPECIAL_ID, special.getSpecialId());
        cv.put(Weke_Table.NAME, special.getName());
        cv.put(Weke_Table.IMG_URL, special.getImgurl());
        cv.put(Weke_Table.TOTAL_NUM, special.getTotalNum());

        cv.put(Weke_Table.COURSE_ID, course.getCourseId());
        cv.put(Weke_Table.COURSE_NAME, course.getName());
        cv.put(Weke_Table.COURSE_IMG_URL, course.getImgurl());
        cv.put(Weke_Table.FILE_PATH, course.getFilePath());
        cv.put(Weke_Table.FILE_SIZE, course.getFileSize());
        cv.put(Weke_Table.TIME_LEN, course.getTime());
        cv.put(Weke_Table.FILE_TYPE, course.getFileType());
        cv.put(Weke_Table.TIME_LENGTH, course.getLength());
        return cv;
    }

    /**
     * Rebuilds a Special from the special columns of the current row, plus that row's courseId.
     */
    private Special mappingToSpecial(Cursor cursor) {
        Special special = new Special();
        special.setId(cursor.getString(cursor.getColumnIndex(Weke_Table.SPECIAL_ID)));
        special.setName(cursor.getString(cursor.getColumnIndex(Weke_Table.NAME)));
        special.setImgurl(cursor.getString(cursor.getColumnIndex(Weke_Table.IMG_URL)));
        special.setTotalNum(cursor.getString(cursor.getColumnIndex(Weke_Table.TOTAL_NUM)));
        special.setCourseId(cursor.getString(cursor.getColumnIndex(Weke_Table.COURSE_ID)));
        return special;
    }

    /**
     * Reads the row the cursor is positioned on into a Course. Each column is found by name
     * through getColumnIndex, so the mapping does not depend on column order.
     */
    private Course mappingToCourse(Cursor cursor) {
        Course course = new Course();
       
        course.setCourseId(cursor.getString(cursor.getColumnIndex(Weke_Table.COURSE_ID)));
        course.setFileType(cursor.getInt(cursor.getColumnIndex(Weke_Table.FILE_TYPE)));
        course.setName(cursor.getString(cursor.getColumnIndex(Weke_Table.COURSE_NAME)));
        course.setImgurl(cursor.getString(cursor.getColumnIndex(Weke_Table.COURSE_IMG_URL)));
        
        course.setFilePath(cursor.getString(cursor.getColumnIndex(Weke_Table.FILE_PATH)));
        course.setFileSize(cursor.getInt(cursor.getColumnIndex(Weke_Table.FILE_SIZE)));
        course.setSpecialId(cursor.getString(cursor.getColumnIndex(Weke_Table.SPECIAL_ID)));
        course.setTime(cursor.getString(cursor.getColumnIndex(Weke_Table.TIME_LEN)));
        course.setFileType(cursor.getInt(cursor.getColumnIndex(Weke_Table.FILE_TYPE)));
        course.setLength(cursor.getInt(cursor.getColumnIndex(Weke_Table.TIME_LENGTH)));
        course.setDownloadFlag(cursor.getInt(cursor.getColumnIndex(Weke_Table.DOWNLOAD)));
        course.setIsTining(cursor.getInt(cursor.getColumnIndex(Weke_Table.IS_TINING)));
        course.setProgress(cursor.getInt(cursor.getColumnIndex(Weke_Table.PROGRESS)));
        return course;
    }

    /**
     * Same row mapping as mappingToCourse but into a Weke, which also keeps the special's name,
     * image and total count next to the course name and image.
     */
    private Weke mappingToWeke(Cursor cursor) {
        Weke weke = new Weke();
        weke.setSpecialId(cursor.getString(cursor.getColumnIndex(Weke_Table.SPECIAL_ID)));
        weke.setName(cursor.getString(cursor.getColumnIndex(Weke_Table.NAME)));
        weke.setImgurl(cursor.getString(cursor.getColumnIndex(Weke_Table.IMG_URL)));
        weke.setTotalNum(cursor.getString(cursor.getColumnIndex(Weke_Table.TOTAL_NUM)));
        weke.setCourseId(cursor.getString(cursor.getColumnIndex(Weke_Table.COURSE_ID)));
        
        weke.setFileType(cursor.getInt(cursor.getColumnIndex(Weke_Table.FILE_TYPE)));
        weke.setCourseName(cursor.getString(cursor.getColumnIndex(Weke_Table.COURSE_NAME)));
        weke.setCourseImgUrl(cursor.getString(cursor.getColumnIndex(Weke_Table.COURSE_IMG_URL)));
        
        weke.setFilePath(cursor.getString(cursor.getColumnIndex(Weke_Table.FILE_PATH)));
        weke.setFileSize(cursor.getInt(cursor.getColumnIndex(Weke_Table.FILE_SIZE)));
        weke.setTimeLen(cursor.getString(cursor.getColumnIndex(Weke_Table.TIME_LEN)));
        weke.setFileType(cursor.getInt(cursor.getColumnIndex(Weke_Table.FILE_TYPE)));
        weke.setLength(cursor.getInt(cursor.getColumnIndex(Weke_Table.TIME_LENGTH)));
        weke.setDownloadFlag(cursor.getInt(cursor.getColumnIndex(Weke_Table.DOWNLOAD)));
        weke.setIsTining(cursor.getInt(cursor.getColumnIndex(Weke_Table.IS_TINING)));
        weke.setProgress(cursor.getInt(cursor.getColumnIndex(Weke_Table.PROGRESS)));
        return weke;
    }

}
