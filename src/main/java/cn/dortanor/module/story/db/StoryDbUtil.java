/*
 * Keeps one local table of stories that serves as both the listen history and the download list.
 * Each row carries a download flag and an is_Tining flag. The install methods upsert by story id
 * and copy from the stored row the flags that belong to the other list. The delete methods remove
 * a row only when the other flag is already 0 and otherwise just clear their own flag. The query
 * methods build SQL and turn rows into StoryData through mappingToStory or mappingToSeries.
 * nd_mark marks new downloads per series until updateNewDownStoryMarkBySeriesId clears it.
 */
package cn.dortanor.module.story.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import cn.dortanor.common.service.db.table.Story_Table;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.module.story.bean.StoryData;

import java.util.ArrayList;
import java.util.List;

public class StoryDbUtil {

    /**
     * Selectors for queryStory. TYPE_DOWNLOAD reads downloaded stories that belong to no series;
     * TYPE_TINING reads the listen history.
     */
    public static final int TYPE_DOWNLOAD = 0;
    public static final int TYPE_TINING = 1;

    /**
     * Created on the first getInstance call. The class has no instance fields, so every method
     * works only through a Story_Table it opens itself.
     */
    private static StoryDbUtil instance;

    public static StoryDbUtil getInstance() {
        if (null == instance) {
            instance = new StoryDbUtil();
        }
        return instance;
    }

    private StoryDbUtil() {}

    /**
     * 存贮到收听记录，已存在则更新
     **/
    public void installTiningStory(StoryData story) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());

        // Marks the row as part of the listen history and stamps the current time.
        // queryLatelyTiningStory and the history list sort by this time, newest first.
        story.setIsTining(1);
        story.setTime(System.currentTimeMillis());

        // Matches on the "id" column, which holds getDataId, and not on the local _id. The same
        // story therefore upserts into the row already stored for it.
        Cursor cursor = table.QueryBy("id", story.getDataId());

        // Only the first matching row is read. updateBy then rewrites every row whose id matches.
        if (null != cursor && cursor.moveToNext()) {
            int download = cursor.getInt(cursor.getColumnIndex("download"));

            // The stored download flag, new-download mark and progress are kept, whatever the
            // incoming story says, so listening neither adds a story to the downloads nor drops it
            // from them, nor clears its series' "new" badge.
            story.setDownloadFlag(download);
            story.setNdMark(cursor.getInt(cursor.getColumnIndex("nd_mark")));
            story.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));

            // The other columns are rewritten from storyToCv, so fields left unset on the passed
            // object replace the stored values.
            table.updateBy(storyToCv(story), "id", story.getDataId());
        } else {
            table.insert(storyToCv(story));
        }

        table.closeDb();
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 存贮到下载记录，已存在则更新
     **/
    public void installDownloadStory(StoryData story) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        Log.e("----", "installDownloadStory: " + story.getDataId());

        // A new download gets download 1 and nd_mark 1, so it counts in
        // queryNewDownStoryCountBySeriesId until its series' mark is cleared. The current time set
        // here is kept only when a new row is inserted.
        story.setDownloadFlag(1);
        story.setTime(System.currentTimeMillis());
        story.setNdMark(1);

        Cursor cursor = table.QueryBy("id", story.getDataId());
        if (null != cursor && cursor.moveToNext()) {
            int isTining = cursor.getInt(cursor.getColumnIndex("is_Tining"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));

            // The stored is_Tining and time are kept, whatever the incoming story says, so a
            // download neither drops the story from the listen history nor moves it there.
            story.setIsTining(isTining);
            story.setTime(time);

            // Progress and collected are written from the passed story here, whereas
            // installTiningStory keeps the stored progress.
            table.updateBy(storyToCv(story), "id", story.getDataId());
        } else {
            table.insert(storyToCv(story));
        }

        table.closeDb();
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Removes every row, so the listen history and the download list are both emptied at once.
     * Unlike the other methods, it opens the table with the caller's context.
     */
    public void deleteStoryTable(Context context) {
        Story_Table table = new Story_Table(context);
        table.deleteAll(Story_Table.T_NAME);
    }

    /**
     * Removes from the listen history. A row that is not downloaded is deleted outright; a
     * downloaded row only gets is_Tining set to 0 so the download survives. For example, download
     * 1 with is_Tining 1 becomes download 1 with is_Tining 0. If no row matches, nothing changes.
     */
    public void deleteTiningStory(String storyId) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy("id", storyId);

        if (null != cursor && cursor.moveToNext()) {

            int download = cursor.getInt(cursor.getColumnIndex("download"));
            if (download == 0) {
                table.deleteBy("id", storyId);
            } else {
                table.updateBy("is_Tining", 0, "id", storyId);
            }

            cursor.close();
        }

        table.closeDb();
    }

    /**
     * Mirror of deleteTiningStory: the row is deleted when it is not in the listen history, and
     * otherwise only download is set to 0.
     */
    public void deleteDownloadStory(String storyId) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy("id", storyId);

        if (null != cursor && cursor.moveToNext()) {

            int isTining = cursor.getInt(cursor.getColumnIndex("is_Tining"));
            if (isTining == 0) {
                table.deleteBy("id", storyId);
            } else {
                table.updateBy("download", 0, "id", storyId);
            }

            cursor.close();
        }

        table.closeDb();
    }

    /**
     * Applies the deleteDownloadStory rule to every row of the series, matched on seriesId alone.
     * A row of that series that was never downloaded and has is_Tining 0 is also deleted.
     */
    public void deleteDownloadStoryBySeriesId(String seriesId) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy("seriesId", seriesId);

        if (null != cursor) {

            while (cursor.moveToNext()) {
                int isTining = cursor.getInt(cursor.getColumnIndex("is_Tining"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                if (isTining == 0) {
                    table.deleteBy("id", id);
                } else {
                    table.updateBy("download", 0, "id", id);
                }
            }

            cursor.close();
        }

        table.closeDb();
    }

    /**
     * Writes collected straight through SQL. sqlEscapeString wraps the id in single quotes and
     * doubles any quote inside it. String.valueOf turns a null id into the text "null". If no row
     * has that id, nothing is written, so a story not yet stored records no favorite.
     */
    public static void updateStoryFav(String storyId, int collected) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        Log.e("----", "cancelStoryFav: " + storyId );
        String sql = "UPDATE " + Story_Table.T_NAME + " set collected = " + collected + " where id = " + DatabaseUtils.sqlEscapeString(String.valueOf(storyId));
        Log.e("cancelStoryFav ", "- sql = " + sql);

        table.exec(sql);

        table.closeDb();
    }

    public List<StoryData> queryDownStoryList() {
        return queryStory(BaseApplication.getInstance(), TYPE_DOWNLOAD);
    }

    /**
     * Returns one entry per series that has downloads. With GROUP BY and no aggregate, SQLite
     * takes the non-grouped columns from one row of each group, so fields such as imgUrl and
     * audiourl come from one of the series' stories. Rows without a seriesId are excluded;
     * queryDownStoryList covers those.
     */
    public List<StoryData> queryDownSeriesList() {
        List<StoryData> list = new ArrayList<>();
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        String sql = "SELECT * FROM " + Story_Table.T_NAME
                + " WHERE download = 1 AND seriesId NOTNULL"
                + " GROUP BY seriesId";
        Log.e("queryDown-SeriesList ", "queryStory: sql = " + sql);

        Cursor cursor = table.QueryBySQL(sql);

        if (null != cursor) {
            while (cursor.moveToNext()) {
                list.add(mappingToSeries(cursor));
            }
        }

        cursor.close();
        table.closeDb();
        return list;
    }

    /**
     * The listen history, newest first, including stories that belong to a series.
     */
    public List<StoryData> queryTiningStoryList() {
        return queryStory(BaseApplication.getInstance(), TYPE_TINING);
    }

    /**
     * Returns 0 both when the story is not collected and when it has no row, so callers cannot
     * tell these two cases apart.
     */
    public int queryFavoriteByStoryId(String storyId) {
        int flag = 0;
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy("id", storyId);
        if (null != cursor &&  cursor.moveToNext()) {
            flag = cursor.getInt(cursor.getColumnIndex("collected"));
        }

        if (cursor != null) {
            cursor.close();
        }
        return flag;
    }

    /**
     * The downloaded stories of one series, ordered by the id column. The series id is quoted
     * through sqlEscapeString.
     */
    public List<StoryData> queryDownStoryBySeriesId(String id) {
        List<StoryData> list = new ArrayList<>();
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        String sql = "SELECT * FROM " + Story_Table.T_NAME
                + " WHERE download = 1 AND seriesId = " + DatabaseUtils.sqlEscapeString(String.valueOf(id))
                + " ORDER BY id";
        Log.e("queryDown-SeriesList ", "queryStory: sql = " + sql);

        Cursor cursor = table.QueryBySQL(sql);

        if (null != cursor) {
            while (cursor.moveToNext()) {
                list.add(mappingToStory(cursor));
            }
        }

        cursor.close();
        table.closeDb();
        return list;
    }

    /**
     * Returns the stored download flag, or 0 when the story has no row.
     */
    public int queryDownloadById(String storyId) {
        int flag = 0;
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy("id", storyId);
        if (null != cursor &&  cursor.moveToNext()) {
            flag = cursor.getInt(cursor.getColumnIndex("download"));
        }

        if (cursor != null) {
            cursor.close();
        }
        return flag;
    }

    /**
     * The most recently stamped row in the listen history. Only the first row of the sorted result
     * is mapped, and the result is null when the history is empty.
     */
    public StoryData queryLatelyTiningStory() {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        String sql = "SELECT * FROM " + Story_Table.T_NAME
                + " WHERE is_Tining = 1" + " ORDER BY time DESC";
        Cursor cursor = table.QueryBySQL(sql);
        StoryData story = null;
        if (null != cursor &&  cursor.moveToNext()) {
            story = mappingToStory(cursor);
        }

        cursor.close();
        table.closeDb();
        return story;
    }

    /**
     * Counts the downloaded stories of one series that still have nd_mark 1. The count is aliased
     * as "count" so it can be read by column name, and the result is 0 when nothing is returned.
     */
    public int queryNewDownStoryCountBySeriesId(String id) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        String sql = "SELECT count(*) count FROM " + Story_Table.T_NAME
                + " WHERE download = 1 AND nd_mark = 1 AND seriesId = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
        Cursor cursor = table.QueryBySQL(sql);

        int count = 0;
        if (null != cursor &&  cursor.moveToNext()) {
            count = cursor.getInt(cursor.getColumnIndex("count"));
            cursor.close();
        }
        table.closeDb();
        return count;
    }

    /**
     * Sets nd_mark to 0 on every downloaded story of the series, so the next
     * queryNewDownStoryCountBySeriesId for it returns 0. Rows that are not downloaded keep their
     * mark.
     */
    public void updateNewDownStoryMarkBySeriesId(String id) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        String sql = "UPDATE " + Story_Table.T_NAME + " set nd_mark = 0 " + " where download = 1 AND seriesId = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
        table.exec(sql);
        table.closeDb();
    }

    // 查询音频列表
    private List<StoryData> queryStory(Context context, int type) {

        // type selects the query. TYPE_TINING returns the whole history, newest first.
        // TYPE_DOWNLOAD returns only downloads whose seriesId is NULL, since series stories are
        // reached through queryDownSeriesList and queryDownStoryBySeriesId. Any other value leaves
        // cursor null.
        List<StoryData> list = new ArrayList<>();
        Story_Table table = new Story_Table(context);

        Cursor cursor = null;
        if (type == TYPE_TINING) {
            String sql = "SELECT * FROM " + Story_Table.T_NAME
                    + " WHERE is_Tining = 1" + " ORDER BY time DESC";
            Log.e("queryStory TYPE_TINING ", "queryStory: sql = " + sql);

            cursor = table.QueryBySQL(sql);

        } else if (type == TYPE_DOWNLOAD) {
            String sql = "SELECT * FROM " + Story_Table.T_NAME
                    + " WHERE download = 1" + " AND seriesId ISNULL"
                    + " ORDER BY time DESC";

            cursor = table.QueryBySQL(sql);
        }

        if (null != cursor) {
            while (cursor.moveToNext()) {
                list.add(mappingToStory(cursor));
            }
        }

        cursor.close();
        table.closeDb();
        return list;
    }

    /**
     * Maps every persisted column and serves both insert and update, so an update overwrites each
     * column from the object, fields left null included. The column keys, such as commentnNum and
     * imgUrl, must match the names read back in mappingToStory and mappingToSeries.
     */
    private ContentValues storyToCv(StoryData story) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("id", story.getDataId());
        contentValues.put("type", story.getType());
        contentValues.put("name", story.getName());
        contentValues.put("sentence", story.getSentence());
        contentValues.put("storynum", story.getStorynum());
        contentValues.put("logo", story.getLogo());
        contentValues.put("imgUrl", story.getImgurl());
        contentValues.put("timeLen", story.getTimelen());
        contentValues.put("audiourl", story.getAudiourl());
        contentValues.put("digest", story.getDigest());
        contentValues.put("commentnNum", story.getCommentnum());
        contentValues.put("hits", story.getHits());
        contentValues.put("collected", story.getCollected());
        contentValues.put("audiobytes", story.getAudiobytes());

        contentValues.put("seriesId", story.getSeriesId());
        contentValues.put("seriesName", story.getSeriesName());
        contentValues.put("seriesLogo", story.getSeriesLogo());
        contentValues.put("seriesSentence", story.getSeriesSentence());
        contentValues.put("seriesStorynum", story.getSeriesStorynum());

        contentValues.put("download", story.getDownloadFlag());
        contentValues.put("is_Tining", story.getIsTining());
        contentValues.put("time", story.getTime());
        contentValues.put("progress", story.getProgress());
        contentValues.put("nd_mark", story.getNdMark());

        return contentValues;
    }

    /**
     * Reverses storyToCv, and also fills _id with the local row id. nd_mark is not read back, so
     * mapped stories do not carry the stored new-download mark.
     */
    private StoryData mappingToStory(Cursor cursor) {
        StoryData story = new StoryData();

        story.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
        story.setDataId(cursor.getString(cursor.getColumnIndex("id")));
        story.setType(cursor.getInt(cursor.getColumnIndex("type")));
        story.setName(cursor.getString(cursor.getColumnIndex("name")));
        story.setSentence(cursor.getString(cursor.getColumnIndex("sentence")));
        story.setStorynum(cursor.getString(cursor.getColumnIndex("storynum")));
        story.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
        story.setImgurl(cursor.getString(cursor.getColumnIndex("imgUrl")));
        story.setTimelen(cursor.getString(cursor.getColumnIndex("timeLen")));
        story.setAudiourl(cursor.getString(cursor.getColumnIndex("audiourl")));
        story.setDigest(cursor.getString(cursor.getColumnIndex("digest")));
        story.setCommentnum(cursor.getString(cursor.getColumnIndex("commentnNum")));
        story.setHits(cursor.getInt(cursor.getColumnIndex("hits")));
        story.setCollected(cursor.getInt(cursor.getColumnIndex("collected")));
        story.setAudiobytes(cursor.getInt(cursor.getColumnIndex("audiobytes")));

        story.setSeriesId(cursor.getString(cursor.getColumnIndex("seriesId")));
        story.setSeriesName(cursor.getString(cursor.getColumnIndex("seriesName")));
        story.setSeriesLogo(cursor.getString(cursor.getColumnIndex("seriesLogo")));
        story.setSeriesSentence(cursor.getString(cursor.getColumnIndex("seriesSentence")));
        story.setSeriesStorynum(cursor.getString(cursor.getColumnIndex("seriesStorynum")));

        story.setDownloadFlag(cursor.getInt(cursor.getColumnIndex("download")));
        story.setIsTining(cursor.getInt(cursor.getColumnIndex("is_Tining")));
        story.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        story.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));

        return story;
    }

    /**
     * Builds a series entry from one grouped row. The series id becomes DataId and type is fixed
     * at 2. The name, sentence, storynum and logo come from the series columns. The remaining
     * fields are copied from whichever story row the group produced.
     */
    private StoryData mappingToSeries(Cursor cursor) {
        StoryData story = new StoryData();

        story.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
        story.setDataId(cursor.getString(cursor.getColumnIndex("seriesId")));
        story.setType(2);
        story.setName(cursor.getString(cursor.getColumnIndex("seriesName")));
        story.setSentence(cursor.getString(cursor.getColumnIndex("seriesSentence")));
        story.setStorynum(cursor.getString(cursor.getColumnIndex("seriesStorynum")));
        story.setLogo(cursor.getString(cursor.getColumnIndex("seriesLogo")));
        story.setImgurl(cursor.getString(cursor.getColumnIndex("imgUrl")));
        story.setTimelen(cursor.getString(cursor.getColumnIndex("timeLen")));
        story.setAudiourl(cursor.getString(cursor.getColumnIndex("audiourl")));
        story.setDigest(cursor.getString(cursor.getColumnIndex("digest")));
        story.setCommentnum(cursor.getString(cursor.getColumnIndex("commentnNum")));
        story.setHits(cursor.getInt(cursor.getColumnIndex("hits")));
        story.setCollected(cursor.getInt(cursor.getColumnIndex("collected")));
        story.setAudiobytes(cursor.getInt(cursor.getColumnIndex("audiobytes")));

        story.setSeriesId(cursor.getString(cursor.getColumnIndex("seriesId")));
        story.setSeriesName(cursor.getString(cursor.getColumnIndex("seriesName")));
        story.setSeriesLogo(cursor.getString(cursor.getColumnIndex("seriesLogo")));
        story.setSeriesSentence(cursor.getString(cursor.getColumnIndex("seriesSentence")));
        story.setSeriesStorynum(cursor.getString(cursor.getColumnIndex("seriesStorynum")));

        story.setDownloadFlag(cursor.getInt(cursor.getColumnIndex("download")));
        story.setIsTining(cursor.getInt(cursor.getColumnIndex("is_Tining")));
        story.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        story.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));

        return story;
    }
}
