/*
 * Stores and reads downloaded-story rows in the story download table, converting between StoryData
 * objects and table rows. Most methods open a StoryDown_Table on the application context, do one
 * operation, then close any cursor and the database before returning. installALLDownStory instead
 * takes the user database helper and upserts a whole batch inside one transaction. storyToCv
 * writes the columns that mappingToStory reads back, except "time", which is stamped on every
 * write and never read. The "id" column holds the story's data id and is the key that the
 * per-story lookups, updates and deletes match on.
 */
package cn.dortanor.module.story.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.DbHelper;
import cn.dortanor.common.service.db.DbUtils;
import cn.dortanor.common.service.db.table.StoryDown_Table;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.module.story.bean.StoryData;

import java.util.ArrayList;
import java.util.List;

public class StoryDownDbUtil {
  /**
   * Created lazily on the first getInstance call and reused afterwards; the class holds no other
   * state.
   */
  private static StoryDownDbUtil instance;

  private StoryDownDbUtil() {

  }

  public static StoryDownDbUtil getInstance() {
    if (instance == null) {
      instance = new StoryDownDbUtil();
    }
    return instance;
  }

  /**
   * 添加下载的故事
   */
  public boolean installDownStory(StoryData data) {
    boolean flag = false;
    StoryDown_Table st = new StoryDown_Table(BaseApplication.getInstance());
    // A row with the same id means nothing is written and false is returned, so an existing record
    // is never overwritten here. Calling twice with the same story gives true, then false.
    Cursor cursor = st.QueryBy("id", data.getDataId());
    if (cursor != null && cursor.moveToNext()) {
      flag = false;
    } else {
      st.insert(storyToCv(data));
      flag = true;
    }
    // The cursor and the table's database are released on both branches before the result is
    // returned.
    st.closeDb();
    if (cursor != null) {
      cursor.close();
    }
    return flag;
  }

  /**
   * Unlike installDownStory, a row whose id already exists is updated rather than skipped. Returns
   * false when no user database helper is available or when any step throws.
   */
  public boolean installALLDownStory(List<StoryData> entities) {
    DbHelper helper = DbUtils.getUserDbHelper(BaseApplication.getInstance());
    // Without a helper nothing is written and the caller gets false.
    if (helper == null) {
      return false;
    }
    SQLiteDatabase db = helper.getWritableDatabase();
    Cursor cursor = null;
    try {
      db.beginTransaction();
      // An empty list commits an empty transaction and still returns true.
      for (StoryData e : entities) {
        cursor =
            db.query(StoryDown_Table.T_NAME, null, "id=?",
                new String[] { e.getDataId() }, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
          db.update(StoryDown_Table.T_NAME, storyToCv(e), "id=?",
              new String[] { e.getDataId() });
        } else {
          db.insert(StoryDown_Table.T_NAME, null, storyToCv(e));
        }
        // Closing each cursor inside the loop keeps at most one open at a time; the catch block
        // closes whichever one was open when a failure happened.
        cursor.close();
      }
      // This must come before endTransaction; ending a transaction that was never marked
      // successful rolls back every insert and update in the batch.
      db.setTransactionSuccessful();
      db.endTransaction();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      if (cursor != null) {
        cursor.close();
      }
      // The check covers a failure in beginTransaction itself, when no transaction was started.
      if (db.inTransaction()) {
        db.endTransaction();
      }
      return false;
    }
  }

  /**
   * 更新下载状态
   */
  public void updateDownState(String dataId, int state) {
    StoryDown_Table s = new StoryDown_Table(BaseApplication.getInstance());
    // Sets only the download column of the row whose id matches; other columns are left unchanged.
    s.updateBy("download", state, "id", dataId);
    s.closeDb();
  }

  public void updateDownProgress(String dataId, long progress) {
    StoryDown_Table s = new StoryDown_Table(BaseApplication.getInstance());
    // Each progress write also forces download to 2. The id is quoted with sqlEscapeString: dataId
    // "s1" with progress 40 gives "... set progress = 40, download=2 where id = 's1'". A null
    // dataId becomes the literal text 'null'.
    s.exec("UPDATE "
        + StoryDown_Table.T_NAME
        + " set progress = "
        + progress
        + ", download=2"
        + " where id = "
        + DatabaseUtils.sqlEscapeString(String.valueOf(dataId)));
    s.closeDb();
  }

  /**
   * 删除下载的故事
   */
  public void deteleStory(String dataId) {
    StoryDown_Table st = new StoryDown_Table(BaseApplication.getInstance());
    st.deleteBy("id", dataId);
    st.closeDb();
  }

  /**
   * 清除下载故事
   */
  public void deleteAllStory() {
    StoryDown_Table st = new StoryDown_Table(BaseApplication.getInstance());
    // Removes every row in the table, not only the rows for one story.
    st.deleteAll(StoryDown_Table.T_NAME);
    st.closeDb();
  }

  /**
   * 获取所有下载故事
   */
  public List<StoryData> queryAllStroy() {
    // The result is never null; it is empty when the cursor is null or has no rows.
    List<StoryData> list = new ArrayList<>();
    StoryDown_Table st = new StoryDown_Table(BaseApplication.getInstance());
    Cursor cursor = st.Query();
    if (cursor != null) {
      while (cursor.moveToNext()) {
        list.add(mappingToStory(cursor));
      }
      cursor.close();
    }
    st.closeDb();
    return list;
  }

  public StoryData queryStory(String storyId) {
    StoryData data = null;
    StoryDown_Table st = new StoryDown_Table(BaseApplication.getInstance());
    // Only the first matching row is mapped; the method returns null when none matches.
    Cursor cursor = st.QueryBy("id", storyId);
    if (cursor != null && cursor.moveToNext()) {
      data = mappingToStory(cursor);
    }
    if (cursor != null) {
      cursor.close();
    }
    st.closeDb();
    return data;
  }

  public int queryDownStoryCount() {
    int count = 0;
    StoryDown_Table table = new StoryDown_Table(BaseApplication.getInstance());
    // The aliased result column lets the count be read by name. With no rows this yields 0; a null
    // cursor also leaves the count at 0.
    String sql = "SELECT count(*) count FROM " + StoryDown_Table.T_NAME;
    Cursor c = table.QueryBySQL(sql);
    if (c != null && c.moveToNext()) {
      count = c.getInt(c.getColumnIndex("count"));
      c.close();
    } else {
      count = 0;
    }
    table.closeDb();
    return count;
  }

  /**
   * Every write stamps "time" with the current milliseconds, so an upsert in installALLDownStory
   * also refreshes it. The column name "commentnNum" must match the one mappingToStory reads.
   */
  private ContentValues storyToCv(StoryData entity) {
    ContentValues cv = new ContentValues();
    cv.put("id", entity.getDataId());
    cv.put("type", entity.getType());
    cv.put("name", entity.getName());
    cv.put("sentence", entity.getSentence());
    cv.put("storynum", entity.getStorynum());
    cv.put("logo", entity.getLogo());
    cv.put("imgUrl", entity.getImgurl());
    cv.put("timeLen", entity.getTimelen());
    cv.put("audiourl", entity.getAudiourl());
    cv.put("digest", entity.getDigest());
    cv.put("commentnNum", entity.getCommentnum());
    cv.put("hits", entity.getHits());
    cv.put("collected", entity.getCollected());
    cv.put("audiobytes", entity.getAudiobytes());
    cv.put("seriesId", entity.getSeriesId());
    cv.put("seriesName", entity.getSeriesName());
    cv.put("seriesLogo", entity.getSeriesLogo());
    cv.put("seriesSentence", entity.getSeriesSentence());
    cv.put("seriesStorynum", entity.getSeriesStorynum());
    cv.put("download", entity.getDownloadFlag());
    cv.put("is_Tining", entity.getIsTining());
    cv.put("time", System.currentTimeMillis());
    cv.put("progress", entity.getProgress());

    return cv;
  }

  /**
   * Reads the row the cursor is currently on, so the caller must have moved the cursor first.
   * "_id" is read here although storyToCv never sets it.
   */
  private StoryData mappingToStory(Cursor cursor) {
    StoryData entity = new StoryData();
    entity.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
    entity.setDataId(cursor.getString(cursor.getColumnIndex("id")));
    entity.setType(cursor.getInt(cursor.getColumnIndex("type")));
    entity.setName(cursor.getString(cursor.getColumnIndex("name")));
    entity.setSentence(cursor.getString(cursor.getColumnIndex("sentence")));
    entity.setStorynum(cursor.getString(cursor.getColumnIndex("storynum")));
    entity.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
    entity.setImgurl(cursor.getString(cursor.getColumnIndex("imgUrl")));
    entity.setTimelen(cursor.getString(cursor.getColumnIndex("timeLen")));
    entity.setAudiourl(cursor.getString(cursor.getColumnIndex("audiourl")));
    entity.setDigest(cursor.getString(cursor.getColumnIndex("digest")));
    entity.setCommentnum(cursor.getString(cursor.getColumnIndex("commentnNum")));
    entity.setHits(cursor.getInt(cursor.getColumnIndex("hits")));
    entity.setCollected(cursor.getInt(cursor.getColumnIndex("collected")));
    entity.setAudiobytes(cursor.getInt(cursor.getColumnIndex("audiobytes")));
    entity.setSeriesId(cursor.getString(cursor.getColumnIndex("seriesId")));
    entity.setSeriesName(cursor.getString(cursor.getColumnIndex("seriesName")));
    entity.setSeriesLogo(cursor.getString(cursor.getColumnIndex("seriesLogo")));
    entity.setSeriesSentence(cursor.getString(cursor
        .getColumnIndex("seriesSentence")));
    entity.setSeriesStorynum(cursor.getString(cursor
        .getColumnIndex("seriesStorynum")));

    entity.setDownloadFlag(cursor.getInt(cursor
        .getColumnIndex("download")));
    entity.setIsTining(cursor.getInt(cursor.getColumnIndex("is_Tining")));

    entity.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));

    return entity;
  }
}
