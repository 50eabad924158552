/*
 * Stores stories in one local table where each row carries a listened flag (IS_TINING), a
 * downloaded flag (DOWNLOAD) and a collected state, so one row can serve both the listened list
 * and the downloaded list. The two install methods look the story up by its id. If a row exists
 * they update counters and their own flag with an UPDATE statement; otherwise they insert a full
 * row built by storyToCv. The two delete methods remove the row only when the other flag is 0, and
 * otherwise clear just their own flag. The list queries turn cursor rows back into Story objects
 * through mappingToStory, and each method opens its own GllStory_Table.
 */
package cn.dortanor.ybt.story.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.ybt.story.entity.Story;

import java.util.ArrayList;
import java.util.List;

public class GllStoryDbUtil {

	/**
	 * Only queryStory uses these two values, to choose which list to build; they are never written
	 * to the table.
	 */
	public static final int TYPE_DOWNLOAD = 0; // 下载
	public static final int TYPE_TINING = 1; // 听过

	/**
	 * Created on the first getInstance call. It holds no other state, because every method opens a
	 * new table object.
	 */
	private static GllStoryDbUtil instance = null;

	private GllStoryDbUtil() {
	}

	public static GllStoryDbUtil getInstance() {
		if (instance == null) {
			instance = new GllStoryDbUtil();
		}

		return instance;
	}

	// 安装听过的故事到数据库
	public void installTiningStory(Context context, Story story) {
		GllStory_Table db = new GllStory_Table(context);
		// The flag is set before the lookup so that both the UPDATE text and the inserted
		// ContentValues carry IS_TINING = 1.
		story.setIsTining(1);
		Cursor c = db.QueryBy(GllStory_Table.ID, story.getId());
		if (c != null && c.moveToNext()) {
            int isDL = c.getInt(c.getColumnIndex(GllStory_Table.DOWNLOAD));
            // The UPDATE below never writes DOWNLOAD, so this only copies the stored flag into the
            // caller's Story when the caller passed 0. For example, with a stored 1 and a passed
            // 0, the object ends with 1.
            if(story.getDownloadFlag() == 0){
                story.setDownloadFlag(isDL);

            }
			// TIME is reset to the current millisecond count, and the listened list is ordered by
			// it, newest first. String values go through sqlLiteral, while the integer values are
			// concatenated as they are.
			String sql = "UPDATE " + GllStory_Table.T_NAME + " set " + GllStory_Table.COMMENT_NUM
					+ " = " + sqlLiteral(story.getCommentnum()) + ", " + GllStory_Table.TIME + " = "
					+ System.currentTimeMillis() + ", " + GllStory_Table.HITS + " = "
					+ story.getHits() + ", " + GllStory_Table.COLLECTED + " = "
					+ story.getCollected() + ", " + GllStory_Table.IS_TINING + " = "
					+ story.getIsTining() + " where " + GllStory_Table.ID + " = "
					+ sqlLiteral(story.getId());
			AppLogger.e("installTiningStory - sql = " + sql);
			db.exec(sql);
		} else {
			// When no row has this id, every column is inserted, including both flags from the
			// Story and TIME set to now.
			db.insert(storyToCv(story));
		}
		if (db != null) {
			db.closeDb();
		}
		if (c != null) {
			c.close();
		}
	}

	// 安装收藏的故事到数据库
	public void installDownloadStory(Context context, Story story) {
		GllStory_Table db = new GllStory_Table(context);
		Log.e("----", "installDownloadStory: " + story.getId());
		Cursor c = db.QueryBy(GllStory_Table.ID, story.getId());
		if (c != null && c.moveToNext()) {
            // Mirrors installTiningStory. The stored listened flag is copied into the caller's
            // object only when the object holds 0, and the UPDATE leaves IS_TINING and TIME
            // untouched, so a download does not reorder the listened list.
            int isT = c.getInt(c.getColumnIndex(GllStory_Table.IS_TINING));
            if(story.getIsTining() == 0){
                story.setIsTining(isT);
            }
			String sql = "UPDATE " + GllStory_Table.T_NAME + " set " + GllStory_Table.COMMENT_NUM
					+ " = " + sqlLiteral(story.getCommentnum()) + ", " + GllStory_Table.HITS + " = "
					+ story.getHits() + ", " + GllStory_Table.COLLECTED + " = "
					+ story.getCollected() + ", " + GllStory_Table.DOWNLOAD + " = "
					+ story.getDownloadFlag() + " where " + GllStory_Table.ID + " = "
					+ sqlLiteral(story.getId());
			Log.e("installDownloadStory ", "- sql = " + sql);
			db.exec(sql);

		} else {
		    db.insert(storyToCv(story));
        }
		if (db != null) {
			db.closeDb();
		}
		if (c != null) {
			c.close();
		}
	}

	// 删除听过的故事
	public void deleteTiningStory(Context context, String storyId) {
		GllStory_Table db = new GllStory_Table(context);
		Cursor c = db.QueryBy(GllStory_Table.ID, storyId);
		if (c != null && c.moveToNext()) {
			// A listened row that is also downloaded must stay for the downloaded list, so only
			// its IS_TINING flag is cleared. When DOWNLOAD is 0 the whole row is deleted. An
			// unknown id changes nothing.
			int isDl = c.getInt(c.getColumnIndex(GllStory_Table.DOWNLOAD));
			if (isDl == 0) {
				db.deleteBy(GllStory_Table.ID, storyId);
			} else {
				db.updateBy(GllStory_Table.IS_TINING, 0,
						GllStory_Table.ID, storyId);
			}
			c.close();
		}

		db.closeDb();
	}

	// 更新收藏的故事到数据库
	public void deleteDownloadStory(Context context, String storyId) {
		GllStory_Table db = new GllStory_Table(context);
		Cursor c = db.QueryBy(GllStory_Table.ID, storyId);
		if (c != null && c.moveToNext()) {
			// This is the mirror of deleteTiningStory: the row is deleted only when it is not also
			// marked as listened, and otherwise just DOWNLOAD is set to 0.
			int isT = c.getInt(c.getColumnIndex(GllStory_Table.IS_TINING));
			if (isT == 0) {
				db.deleteBy(GllStory_Table.ID, storyId);
			} else {
				db.updateBy(GllStory_Table.DOWNLOAD, 0, GllStory_Table.ID,
						storyId);
			}
			c.close();
		}
		db.closeDb();
	}

	// 删除所有收藏的故事到数据库
	public void deleteAllDownloadStory(Context context) {
		GllStory_Table db = new GllStory_Table(context);
		db.deleteAll(GllStory_Table.T_NAME);
	}

	// 更新数据库故事的收藏状态
	public static void updateStoryFav(Context context, String storyId, int state) {
		GllStory_Table db = new GllStory_Table(context);
		Log.e("----", "cancelStoryFav: " + storyId);
		// Only COLLECTED is written, and no row is inserted, so an id with no row updates nothing.
		// The state is stored exactly as passed.
		String sql = "UPDATE " + GllStory_Table.T_NAME + " set " + GllStory_Table.COLLECTED
				+ " = " + state + " where " + GllStory_Table.ID + " = " + sqlLiteral(storyId);
		Log.e("cancelStoryFav ", "- sql = " + sql);
		db.exec(sql);

		if (db != null) {
			db.closeDb();
		}
	}

	/**
	 * sqlEscapeString wraps the value in single quotes and doubles any quote inside, so O'Neil
	 * becomes 'O''Neil'. A null value becomes the NULL keyword, and "id = NULL" matches no row in
	 * SQL.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
	}

	// 查询数据库收藏的故事列表
	public List<Story> queryDownloadList(Context context) {
		return queryStory(context, TYPE_DOWNLOAD);
	}

	// 查询数据库听过的故事列表
	public List<Story> queryTiningList(Context context) {
		return queryStory(context, TYPE_TINING);
	}

	// 通过故事id查询数据库故事的收藏状态
	public int queryFavoriteById(Context context, String storeId) {
		// The method returns 0 when no row has this id.
		int isCollected = 0;
		GllStory_Table db = new GllStory_Table(context);
		Cursor c = db.QueryBy(GllStory_Table.ID, storeId);
		if (c != null && c.moveToNext()) {
			isCollected = c.getInt(c.getColumnIndex(GllStory_Table.COLLECTED));
		}
		if (c != null) {
			c.close();
		}
		return isCollected;
	}

	// 通过故事id查询数据库故事的下载状态
	public int queryDownloadById(Context context, String storeId) {
		// As in queryFavoriteById, this returns 0 when the id has no row. Despite the variable
		// name, it reads the DOWNLOAD column.
		int isCollected = 0;
		GllStory_Table db = new GllStory_Table(context);
		Cursor c = db.QueryBy(GllStory_Table.ID, storeId);
		if (c != null && c.moveToNext()) {
			isCollected = c.getInt(c.getColumnIndex(GllStory_Table.DOWNLOAD));
		}
		if (c != null) {
			c.close();
		}
		return isCollected;
	}

	// 故事列表查询
	private List<Story> queryStory(Context context, int type) {
		List<Story> downloadList = new ArrayList<Story>();
		GllStory_Table db = new GllStory_Table(context);
		Cursor c = null;
		// The listened list is sorted by TIME descending. The downloaded list comes from QueryBy
		// on DOWNLOAD = "1" with no ordering chosen here. Any other type leaves the cursor null.
		if (type == TYPE_TINING) {
			String sql = "SELECT * FROM " + GllStory_Table.T_NAME + " WHERE "
					+ GllStory_Table.IS_TINING + " = 1 ORDER BY "
					+ GllStory_Table.TIME + " DESC";
			Log.e("queryStory TYPE_TINING ", "queryStory: sql = " + sql);
			c = db.QueryBySQL(sql);
		} else if (type == TYPE_DOWNLOAD) {
			c = db.QueryBy(GllStory_Table.DOWNLOAD, "1");
		}
		if (c != null) {
			while (c.moveToNext()) {
				downloadList.add(mappingToStory(c));
			}
		}
		c.close();
		db.closeDb();
		return downloadList;
	}

	// 对象转cv
	private ContentValues storyToCv(Story story) {
		// This builds a complete row for a first insert, and it stamps TIME with the current time.
		ContentValues cv = new ContentValues();
		cv.put(GllStory_Table.ID, story.getId());
		cv.put(GllStory_Table.NAME, story.getName());
		cv.put(GllStory_Table.COMMENT_NUM, story.getCommentnum());
		cv.put(GllStory_Table.DIGEST, story.getDigest());
		cv.put(GllStory_Table.COLLECTED, story.getCollected());
		cv.put(GllStory_Table.HITS, story.getHits());
		cv.put(GllStory_Table.IMG_URL, story.getImgurl());
		cv.put(GllStory_Table.PEND_AGE, story.getPendage());
		cv.put(GllStory_Table.PSTART_AGE, story.getPstartage());
		cv.put(GllStory_Table.TIME_LEN, story.getTimelen());
		cv.put(GllStory_Table.ZAN_NUM, story.getZannum());
		cv.put(GllStory_Table.PUB_DATE, story.getPubdate());
		cv.put(GllStory_Table.AUDIO_BYTES, story.getAudiobytes());
		cv.put(GllStory_Table.DOWNLOAD, story.getDownloadFlag());
		cv.put(GllStory_Table.AUDIO_URL, story.getAudiourl());
		cv.put(GllStory_Table.IS_TINING, story.getIsTining());
		cv.put(GllStory_Table.TIME, System.currentTimeMillis());
		cv.put(GllStory_Table.IS_VIP, story.getIsvip());

		return cv;
	}

	// 游标转对象
	private Story mappingToStory(Cursor c) {
		// Columns are looked up by name, so the mapping does not depend on column order, but the
		// cursor must contain every column read here.
		Story story = new Story();
		story.set_id(c.getInt(c.getColumnIndex(GllStory_Table._ID)));
		story.setId(c.getString(c.getColumnIndex(GllStory_Table.ID)));
		story.setName(c.getString(c.getColumnIndex(GllStory_Table.NAME)));
		story.setCommentnum(c.getString(c.getColumnIndex(GllStory_Table.COMMENT_NUM)));
		story.setDigest(c.getString(c.getColumnIndex(GllStory_Table.DIGEST)));
		story.setCollected(c.getInt(c.getColumnIndex(GllStory_Table.COLLECTED)));
		story.setHits(c.getInt(c.getColumnIndex(GllStory_Table.HITS)));
		story.setImgurl(c.getString(c.getColumnIndex(GllStory_Table.IMG_URL)));
		story.setPendage(c.getString(c.getColumnIndex(GllStory_Table.PEND_AGE)));
		story.setPstartage(c.getString(c.getColumnIndex(GllStory_Table.PSTART_AGE)));
		story.setTimelen(c.getString(c.getColumnIndex(GllStory_Table.TIME_LEN)));
		story.setAudiobytes(c.getString(c.getColumnIndex(GllStory_Table.AUDIO_BYTES)));
		story.setPubdate(c.getString(c.getColumnIndex(GllStory_Table.PUB_DATE)));
		story.setZannum(c.getString(c.getColumnIndex(GllStory_Table.ZAN_NUM)));
		story.setDownloadFlag(c.getInt(c.getColumnIndex(GllStory_Table.DOWNLOAD)));
		story.setAudiourl(c.getString(c.getColumnIndex(GllStory_Table.AUDIO_URL)));
		story.setIsTining(c.getInt(c.getColumnIndex(GllStory_Table.IS_TINING)));
		story.setIsvip(c.getInt(c.getColumnIndex(GllStory_Table.IS_VIP)));
		return story;
	}
}
