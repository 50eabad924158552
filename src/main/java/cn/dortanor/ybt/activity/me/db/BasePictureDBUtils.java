/*
 * Static helpers over BasePictureTable that keep a local queue of pictures to upload. A row is
 * inserted with path, state, timestamp and user id. Rows are read back as BasePictureEntity lists,
 * and their state is rewritten either by timestamp or by current state value. Rows are deleted one
 * at a time by timestamp or all at once. Every helper opens a new BasePictureTable on the
 * application instance instead of taking a Context.
 */
package cn.dortanor.ybt.activity.me.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.me.bean.BasePictureEntity;

import java.util.ArrayList;
import java.util.List;

public class BasePictureDBUtils {

	/** 插入离线信息 **/
	public static void insertOffVideo(BasePictureEntity bean) {
		// Only path, state, timestamp and user id are written; fileId is left unset and ID comes
		// from the autoincrement column.
		BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
		ContentValues values = new ContentValues();
		values.put(BasePictureTable.filePath, bean.filePath);
		values.put(BasePictureTable.state, bean.state);
		values.put(BasePictureTable.timeStamp, bean.timeStamp);
		values.put(BasePictureTable.userId, bean.userId);
		table.insert(values);
	}

	/** 查询所有*/
	public static List<BasePictureEntity> selectAllVideo() {
		List<BasePictureEntity> beanList = new ArrayList<BasePictureEntity>();
		BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
		Cursor c = table.Query();
		// A null cursor gives an empty list rather than null.
		if (c != null) {
			while (c.moveToNext()) {
				BasePictureEntity bean = new BasePictureEntity();
				// Each column is looked up by name on every row, so the mapping does not depend on
				// column order.
				bean.ID = c.getString(c.getColumnIndex(BasePictureTable.ID));
				bean.filePath = c.getString(c.getColumnIndex(BasePictureTable.filePath));
				bean.timeStamp = c.getString(c.getColumnIndex(BasePictureTable.timeStamp));
				bean.fileId = c.getString(c.getColumnIndex(BasePictureTable.fileId));
				bean.userId = c.getString(c.getColumnIndex(BasePictureTable.userId));
				bean.state = c.getInt(c.getColumnIndex(BasePictureTable.state));
				beanList.add(bean);
			}
			c.close();
		}
		return beanList;
	}

	/** 查询离线数据 */
	public static List<BasePictureEntity> selectOffVideo() {
		List<BasePictureEntity> beanList = new ArrayList<BasePictureEntity>();
		BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
		// Rows whose state is 1 are left out; every other state value is returned.
		String sql = "select * from " + BasePictureTable.T_NAME + " where " + BasePictureTable.state + " != 1";
		Cursor c = table.QueryBySQL(sql);
		if (c != null) {
			while (c.moveToNext()) {
				BasePictureEntity bean = new BasePictureEntity();
				bean.ID = c.getString(c.getColumnIndex(BasePictureTable.ID));
				bean.filePath = c.getString(c.getColumnIndex(BasePictureTable.filePath));
				bean.timeStamp = c.getString(c.getColumnIndex(BasePictureTable.timeStamp));
				bean.fileId = c.getString(c.getColumnIndex(BasePictureTable.fileId));
				bean.userId = c.getString(c.getColumnIndex(BasePictureTable.userId));
				bean.state = c.getInt(c.getColumnIndex(BasePictureTable.state));
				beanList.add(bean);
			}
			c.close();
		}
		return beanList;
	}

	// 根据时间戳更新
	public static void updateOffVideoStareByTimeStamp(String timeStamp, int state) {
		BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
		// Sets state on the rows whose timeStamp equals the given value, so a caller identifies
		// one picture by the timestamp it was inserted with.
		table.updateBy(BasePictureTable.state, state, BasePictureTable.timeStamp, timeStamp);
	}

	// 更新状态
	public static void updateOffVideoStare(int state) {
		BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
		// Unlike the two updateBy calls, no match column is passed here.
		table.update(BasePictureTable.state, state);
	}

	// 更新发送失败的状态
	public static void updateOffVideoStareFailToSending(int state) {
		BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
		// Only rows whose state is currently -1 are changed. For example, passing 0 turns every -1
		// row into 0, and selectOffVideo still returns those rows because 0 is not 1.
		table.updateBy(BasePictureTable.state, state, BasePictureTable.state, "-1");
	}

	// 删除离线信息
	public static void deleteOffVideo() {
		BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
		table.deleteAll(BasePictureTable.T_NAME);
	}

	// 删除离线信息
	public static void deleteOffVideoByTimeStamp(String timeStamp) {
		BasePictureTable table = new BasePictureTable(YBTAppliction.getInstance());
		// Deletes by the same timestamp key that updateOffVideoStareByTimeStamp matches on.
		table.deleteBy(BasePictureTable.timeStamp, timeStamp);
	}
}
