/*
 * Keeps one row per course in Weke_Table, holding the course's special and course fields, an
 * is_Tining flag, a download flag and a time stamp. Both install methods look a row up by courseId
 * and then update or insert it. Each keeps the flag the other path set, so one row can be both
 * listened and downloaded. The delete methods clear only their own flag and remove the row when
 * the other flag is 0. Queries run through QueryBy or QueryBySQL and turn rows into beans with
 * mappingToSpecial or mappingToCourse. Every public call opens its own Weke_Table.
 */
package cn.dortanor.module.weke.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import cn.dortanor.common.service.weke.db.Weke_Table;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;

import java.util.ArrayList;
import java.util.List;

public class WekeDbUtil {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static WekeDbUtil instance;

    /**
     * The delete methods compare the stored download and is_Tining values with TYPE_DOWNLOAD, so 0
     * there means the flag is unset; installTiningWeke writes TYPE_TINING (1) into is_Tining.
     */
    public static final int TYPE_DOWNLOAD = 0;
    public static final int TYPE_TINING = 1;

    public static WekeDbUtil getInstance() {
        if (instance == null) {
            instance = new WekeDbUtil();
        }
        return instance;
    }

    private WekeDbUtil() {

    }

    /**
     * Upserts by courseId with is_Tining = 1 and the current time, keeping any download flag
     * already stored; for example, a row with download = 1 keeps download = 1. A new row starts
     * with download = 0.
     */
    public void installTiningWeke(Special specail, Course course) {
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBy("courseId", course.getCourseId());
        long timeMills = System.currentTimeMillis();
        if (cursor != null && cursor.moveToNext()) {
            int downloadFlag = cursor.getInt(cursor.getColumnIndex("download"));
            ContentValues updateCv = wekeToCv(specail, course, TYPE_TINING, downloadFlag, timeMills);
            table.updateBy(updateCv, "courseId", course.getCourseId());
        } else {
            ContentValues insertCv = wekeToCv(specail, course, TYPE_TINING, 0, timeMills);
            table.insert(insertCv);
        }
        // The table and the cursor are released only after the row has been written, whichever
        // branch ran.
        table.closeDb();
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Sets download = 1. An existing row keeps its is_Tining and time, so its place in the
     * newest-first listen list does not move. A new row gets is_Tining = 0 and time 0.
     */
    public void installDownloadWeke(Special specail, Course course) {
        Weke_Table table = new Weke_Table();
        Log.e("----", "installDownloadWeke: " + course.getCourseId());
        Cursor cursor = table.QueryBy("courseId", course.getCourseId());
        if (cursor != null && cursor.moveToNext()) {

            int tining = cursor.getInt(cursor.getColumnIndex("is_Tining"));
            long timeMills = cursor.getLong(cursor.getColumnIndex("time"));

            ContentValues updateCv = wekeToCv(specail, course, tining, 1, timeMills);

            table.updateBy(updateCv, "courseId", course.getCourseId());
        } else {
            table.insert(wekeToCv(specail, course, 0, 1, 0L));
        }
        table.closeDb();
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Only rows with is_Tining = 1 are read, reduced to one row per specialId and ordered newest
     * time first. Columns outside the GROUP BY, such as courseId, come from one row of each group
     * that SQLite picks.
     */
    public List<Special> queryTiningWeke() {
        List<Special> datas = new ArrayList<>();
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBySQL("SELECT * FROM " + Weke_Table.T_NAME
                + " WHERE is_Tining = 1 GROUP BY specialId ORDER BY time DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Special special = mappingToSpecial(cursor);
                datas.add(special);
            }
        }
        return datas;
    }

    /**
     * One Special per special that has downloaded rows. A second query counts that special's rows
     * with download = 1 and stores the count as downNum; for example, 3 rows of which 2 are
     * downloaded give downNum = 2.
     */
    public List<Special> queryDownloadWekeList() {
        List<Special> datas = new ArrayList<>();
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBySQL("SELECT * FROM " + Weke_Table.T_NAME
                + " WHERE download = 1 GROUP BY specialId");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Special special = mappingToSpecial(cursor);
                Cursor courseCursor = table.QueryBy("specialId", special.getSpecialId(),
                        "download", "1", null);
                int count = courseCursor.getCount();
                special.setDownNum(count);
                datas.add(special);
            }
        }
        return datas;
    }

    /**
     * QueryBy takes column/value pairs here, specialId and download = "1", followed by a trailing
     * null, so only downloaded courses of that special come back.
     */
    public List<Course> queryAllCourseBySpecialId(String specialId) {
        List<Course> datas = new ArrayList<>();
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBy("specialId", specialId, "download", "1", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Course course = mappingToCourse(cursor);
                datas.add(course);
            }
        }
        return datas;
    }

    /**
     * Returns the listened course of the special with the largest time, or null if it has none.
     * The id goes through sqlLiteral, so a'b is sent as 'a''b'.
     */
    public Course queryLatelyTiningCourseBySpecialId(String specialId) {
        Course course = null;
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBySQL("SELECT * FROM " + Weke_Table.T_NAME
                + " WHERE specialId = " + sqlLiteral(specialId)
                + " AND is_Tining = 1 ORDER BY time DESC");
        if (cursor != null && cursor.moveToNext()) {
            course = mappingToCourse(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        table.closeDb();
        return course;
    }

    /**
     * With download 0 the row exists only for listening, so it is deleted. Otherwise only
     * is_Tining is set to 0, so the course stays in the download lists.
     */
    public void deleteTiningWeke(String courseId) {
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBy("courseId", courseId);
        if (cursor != null && cursor.moveToNext()) {
            int download = cursor.getInt(cursor.getColumnIndex("download"));
            if (download == TYPE_DOWNLOAD) {
                table.deleteBy("courseId", courseId);
            } else {
                table.updateBy("is_Tining", 0, "courseId", courseId);
            }
            cursor.close();
        }
        table.closeDb();
    }

    /**
     * Does the same as deleteTiningWeke for every row whose specialId matches the argument.
     */
    public void deleteTiningSpecialByCourseId(String specailId) {
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBy("specialId", specailId);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int download = cursor.getInt(cursor.getColumnIndex("download"));
                String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                if (download == TYPE_DOWNLOAD) {
                    table.deleteBy("courseId", courseId);
                }else {
                    table.updateBy("is_Tining",0,"courseId",courseId);
                }
            }
            cursor.close();
        }
        table.closeDb();
    }
    /**
     * Mirror of deleteTiningWeke. A row whose is_Tining equals 0 (the value of TYPE_DOWNLOAD) is
     * deleted. Otherwise only download is set to 0, so the listen history survives.
     */
    public void deleteDownloadCourse(String courseId) {
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBy("courseId", courseId);
        if (cursor != null && cursor.moveToNext()) {
            int tining = cursor.getInt(cursor.getColumnIndex("is_Tining"));
            if(tining == TYPE_DOWNLOAD){
                table.deleteBy("courseId", courseId);
            }else {
                table.updateBy("download", 0, "courseId", courseId);
            }
            cursor.close();
        }
        table.closeDb();
    }

    /**
     * Applies the deleteDownloadCourse rule to each row of the special, one course at a time.
     */
    public void deleteDownloadWekeBySpecialId(String specailId) {
        Weke_Table table = new Weke_Table();
        Cursor cursor = table.QueryBy("specialId", specailId);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int tining = cursor.getInt(cursor.getColumnIndex("is_Tining"));
                String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                if (tining == TYPE_DOWNLOAD) {
                    table.deleteBy("courseId", courseId);
                } else {
                    table.updateBy("download", 0, "courseId", courseId);
                }
            }
            cursor.close();
        }
        table.closeDb();
    }

    // Quotes a value as an SQL string literal, escaping embedded quotes.
    private static String sqlLiteral(String value) {
        // A null id becomes the bare keyword NULL, and a comparison such as specialId = NULL
        // matches no row in SQL.
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Copies the special and course fields as they are. The caller picks the time and both flags,
     * which is how the install methods keep whatever the other path stored.
     */
    private ContentValues wekeToCv(Special special, Course course, int tining, int download, long time) {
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

        cv.put("time", time);
        cv.put("is_Tining", tining);
        cv.put("download", download);

        return cv;
    }

    /**
     * Also reads courseId, so each Special carries the course of the row it was built from, for
     * example the row that GROUP BY picked.
     */
    private Special mappingToSpecial(Cursor cursor) {
        Special special = new Special();
        special.setSpecialId(cursor.getString(cursor.getColumnIndex("specialId")));
        special.setName(cursor.getString(cursor.getColumnIndex("name")));
        special.setImgurl(cursor.getString(cursor.getColumnIndex("imgurl")));
        special.setTotalNum(cursor.getString(cursor.getColumnIndex("totalNum")));
        special.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
        return special;
    }

    /**
     * The cursor must already sit on a row. Besides the course columns, this reads both flags and
     * the progress column.
     */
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
        course.setLength(cursor.getInt(cursor.getColumnIndex("length")));
        course.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
        course.setDownloadFlag(cursor.getInt(cursor.getColumnIndex("download")));
        course.setIsTining(cursor.getInt(cursor.getColumnIndex("is_Tining")));

        course.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        return course;
    }
}
