/*
 * Tracks downloads in WekeDown_Table, one row per courseId. Rows are inserted only when the
 * courseId is not there yet, either singly or in one transaction for a batch. After that, progress
 * and the download column are updated by courseId, and rows are read back as Course or Weke beans.
 * Each call opens its own WekeDown_Table, except the batch insert, which works directly on the
 * helper's writable database.
 */
package cn.dortanor.module.weke.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.weke.db.WekeDown_Table;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.Weke;

import java.util.ArrayList;
import java.util.List;

public class WekeDownDbUtil {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static WekeDownDbUtil instance;

    public final static int TYPE_DOWNLOAD = 0;
    public final static int TYPE_TINING = 1;

    public static WekeDownDbUtil getInstance() {
        if (instance == null) {
            instance = new WekeDownDbUtil();
        }
        return instance;
    }

    private WekeDownDbUtil() {

    }

    /**
     * Returns true when a new row was inserted. If a row for the courseId already exists, nothing
     * is written and the result is false.
     */
    public boolean installDownWeke(Special special, Course course) {
        WekeDown_Table table = new WekeDown_Table();

        Cursor cursor = table.QueryBy("courseId", course.getCourseId());

        boolean flag = true;

        if (cursor != null && cursor.moveToNext()) {
            flag = false;
        } else {
            table.insert(wekeToCv(special, course));
        }
        table.closeDb();
        if (cursor != null) {
            cursor.close();
        }
        return flag;
    }

    /**
     * All inserts run in one transaction, and courses already stored are skipped; for example, 3
     * courses with 1 already present insert 2 and return true. Any exception returns false, and
     * because setTransactionSuccessful was never reached, endTransaction rolls back every insert
     * of the batch.
     */
    public boolean installAllDownWeke(Special special, List<Course> datas) {
        boolean flag = true;

        // The database comes straight from the table's helper, so this method never calls closeDb.
        SQLiteDatabase db = new WekeDown_Table().getDbHelper().getWritableDatabase();

        try {

            db.beginTransaction();// 开始事务
            for (Course bean : datas) {
                Cursor cursor = db.query(WekeDown_Table.T_NAME, null,
                        "courseId=?", new String[]{bean.getCourseId()},
                        null, null, null);
                if (cursor == null || !cursor.moveToNext()) {
                    db.insert(WekeDown_Table.T_NAME, null, wekeToCv(special, bean));
                }
                cursor.close();
            }
            db.setTransactionSuccessful();// 设置事务成功完成
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            // endTransaction is called only when a transaction is open, which skips it if
            // beginTransaction itself threw.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
        return flag;
    }

    /**
     * Writes the given state into the download column of that course's row.
     */
    public void updateDownState(String courseId, int state) {
        WekeDown_Table table = new WekeDown_Table();
        table.updateBy("download", state, "courseId", courseId);
        table.closeDb();
    }

    /**
     * Sets progress and, every time, download = 2. The number is concatenated as is, and courseId
     * is quoted with sqlLiteral.
     */
    public void updateDownProgress(String courseId, long progress) {
        WekeDown_Table table = new WekeDown_Table();
        String sql = "UPDATE " + WekeDown_Table.T_NAME +
                " set progress = " + progress +
                ", download=2 where courseId = " + sqlLiteral(courseId);
        table.exec(sql);
        table.closeDb();
    }

    public void deteleWeke(String courseId) {
        WekeDown_Table table = new WekeDown_Table();
        table.deleteBy("courseId", courseId);
        table.closeDb();
    }

    /**
     * Removes every row of the table.
     */
    public void deleteAllWeke() {
        WekeDown_Table table = new WekeDown_Table();
        table.deleteAll(WekeDown_Table.T_NAME);
        table.closeDb();
    }

    /**
     * Every stored row, mapped to a Course.
     */
    public List<Course> queryAllWeke() {
        List<Course> datas = new ArrayList<>();
        WekeDown_Table table = new WekeDown_Table();
        Cursor cursor = table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Course bean = mappingToCourse(cursor);
                datas.add(bean);
            }
        }
        return datas;
    }

    /**
     * Returns the first row for courseId as a Weke, or null if there is none.
     */
    public Weke queryWeke(String courseId) {
        WekeDown_Table table = new WekeDown_Table();
        Cursor cursor = table.QueryBy("courseId", courseId);
        Weke bean = null;
        if (cursor != null && cursor.moveToNext()) {
            bean = mappingToWeke(cursor);
        }
        return bean;
    }

    // Quotes a value as an SQL string literal, escaping embedded quotes.
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Sets only the special and course columns. Download, is_Tining, progress and time are left to
     * whatever the table gives a new row.
     */
    private ContentValues wekeToCv(Special special, Course course) {
        ContentValues cv = new ContentValues();

        cv.put("specialId", special.getSpecialId());
        cv.put("name", special.getName());
        cv.put("imgurl", special.getImgurl());
        cv.put("totalNum", special.getTotalNum());

        cv.put("courseId", course.getCourseId());
        cv.put("courseName", course.getName());
        cv.put("course_imgurl", course.getImgurl());
        cv.put("filePath", course.getFilePath());
        cv.put("fileSize", course.getFileSize());
        cv.put("timeLen", course.getTime());
        cv.put("fileType", course.getFileType());
        cv.put("length", course.getLength());

        return cv;
    }

    /**
     * Stores the specialId through setId.
     */
    private Special mappingToSpecial(Cursor cursor) {
        Special special = new Special();
        special.setId(cursor.getString(cursor.getColumnIndex("specialId")));
        special.setName(cursor.getString(cursor.getColumnIndex("name")));
        special.setImgurl(cursor.getString(cursor.getColumnIndex("imgurl")));
        special.setTotalNum(cursor.getString(cursor.getColumnIndex("totalNum")));
        special.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
        return special;
    }

    private Course mappingToCourse(Cursor cursor) {
        Course course = new Course();

        course.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
        course.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
        course.setName(cursor.getString(cursor.getColumnIndex("courseName")));
        course.setImgurl(cursor.getString(cursor.getColumnIndex("course_imgurl")));
        course.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
        course.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
        course.setSpecialId(cursor.getString(cursor.getColumnIndex("specialId")));
        course.setTime(cursor.getString(cursor.getColumnIndex("timeLen")));
        course.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
        course.setLength(cursor.getInt(cursor.getColumnIndex("length")));

        course.setDownloadFlag(cursor.getInt(cursor.getColumnIndex("download")));
        course.setIsTining(cursor.getInt(cursor.getColumnIndex("is_Tining")));
        course.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        return course;
    }

    /**
     * Fills one Weke with the special fields, course fields, both flags and progress from the
     * current row.
     */
    private Weke mappingToWeke(Cursor cursor) {
        Weke bean = new Weke();
        bean.setSpecialId(cursor.getString(cursor.getColumnIndex("specialId")));
        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setImgurl(cursor.getString(cursor.getColumnIndex("imgurl")));
        bean.setTotalNum(cursor.getString(cursor.getColumnIndex("totalNum")));

        bean.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
        bean.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
        bean.setCourseName(cursor.getString(cursor.getColumnIndex("courseName")));
        bean.setCourseImgUrl(cursor.getString(cursor.getColumnIndex("course_imgurl")));
        bean.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
        bean.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
        bean.setTimeLen(cursor.getString(cursor.getColumnIndex("timeLen")));
        bean.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
        bean.setLength(cursor.getInt(cursor.getColumnIndex("length")));

        bean.setDownloadFlag(cursor.getInt(cursor.getColumnIndex("download")));
        bean.setIsTining(cursor.getInt(cursor.getColumnIndex("is_Tining")));
        bean.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        return bean;
    }
}
