/*
 * Static helpers that read and write rows of the local picture table. Each call opens a new
 * BasePictureTable bound to the application instance, so no state is shared between calls except
 * the database itself. An insert copies path, state, timestamp and user id from an entity. The
 * selects walk a cursor and map every column back into new entities. Updates and deletes target
 * either all rows or rows matched by timestamp or state, so entries that share a timestamp are
 * changed or removed together.
 */
package cn.dortanor.ybt.ui.attendance.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.attendance.bean.BasePictureEntity;

import java.util.ArrayList;
import java.util.List;

public class BasePictureDBUtils {

    /**
     * Inserts one row. ID is left to the autoincrement column, and fileId is not put into the
     * values. State is boxed as an Integer even though the column is declared text.
     */
    public static void insertOffVideo(BasePictureEntity offVideoEntiy) {
        BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
        ContentValues mValues = new ContentValues();
        mValues.put(BasePictureTable.filePath, offVideoEntiy.filePath);
        mValues.put(BasePictureTable.state, Integer.valueOf(offVideoEntiy.state));
        mValues.put(BasePictureTable.timeStamp, offVideoEntiy.timeStamp);
        mValues.put(BasePictureTable.userId, offVideoEntiy.userId);
        table.insert(mValues);

    }

    public static List<BasePictureEntity> selectAllVideo() {
        List<BasePictureEntity> data = new ArrayList<BasePictureEntity>();
        BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());

        // Reads every row in cursor order. A null cursor yields an empty list, never null.
        Cursor cursor = table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                BasePictureEntity mData = new BasePictureEntity();
                mData.ID = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.ID));
                mData.filePath = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.filePath));
                mData.timeStamp = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.timeStamp));
                mData.fileId = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.fileId));
                mData.userId = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.userId));

                // State is read with getInt from a text column, and SQLite converts stored text
                // such as "1" to the number 1.
                mData.state = cursor.getInt(cursor
                        .getColumnIndex(BasePictureTable.state));
                data.add(mData);
            }
            // The cursor is closed only after every row has been copied, and only when the query
            // returned one.
            cursor.close();
        }

        return data;
    }

    public static List<BasePictureEntity> selectOffVideo() {
        List<BasePictureEntity> data = new ArrayList<BasePictureEntity>();
        BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
        // Matches rows whose state is anything but 1, so 0 and -1 both qualify. Rows whose state
        // is NULL are excluded, because NULL != 1 is not true in SQL.
        String sql = "select * from " + BasePictureTable.T_NAME + " where "
                + BasePictureTable.state + " != 1";
        Cursor cursor = table.QueryBySQL(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                BasePictureEntity mData = new BasePictureEntity();
                mData.ID = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.ID));
                mData.filePath = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.filePath));
                mData.timeStamp = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.timeStamp));
                mData.fileId = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.fileId));
                mData.userId = cursor.getString(cursor
                        .getColumnIndex(BasePictureTable.userId));
                mData.state = cursor.getInt(cursor
                        .getColumnIndex(BasePictureTable.state));
                data.add(mData);
            }
            cursor.close();
        }
        return data;
    }

    /**
     * 更新上传状态
     */
    public static void updateOffVideoStareByTimeStamp(String timeStamp, int state) {
        BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
        // Sets the state on every row whose timestamp equals the given value; if no row matches,
        // nothing changes.
        table.updateBy(BasePictureTable.state, state, BasePictureTable.timeStamp, timeStamp);
    }

    /**
     * 更新所有记录的状态
     */
    public static void updateOffVideoStare(int state) {
        BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
        // Sets the state on every row of the table, with no condition.
        table.update(BasePictureTable.state, state);
    }

    public static void updateOffVideoStareFailToSending(int state) {
        BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
        // Only rows currently in state -1 are moved to the new state. The match value is the text
        // "-1", compared against the text state column.
        table.updateBy(BasePictureTable.state, state, BasePictureTable.state, "-1");
    }

    /**
     * 删除全部记录
     */
    public static void deleteOffVideo() {
        BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
        // Removes every row of the table by its name.
        table.deleteAll(BasePictureTable.T_NAME);
    }

    public static void deleteOffVideoByTimeStamp(String timeStamp) {
        BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
        // Removes every row that shares the given timestamp, not just one.
        table.deleteBy(BasePictureTable.timeStamp, timeStamp);
    }
}
