/*
 * Defines the story SQLite table for the shared Table base: 25 columns describing a story and its
 * series, plus local play, download and progress state. The create statement takes its table name
 * from getTableName(), so a subclass that overrides only the name gets an identical second table.
 * StoryDown_Table is built this way.
 */
package cn.dortanor.ybt.ui.story.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 数据库table
 */
public class Story_Table extends Table {

    public static final String NAME = "name";
    public static final String DIGEST = "digest";
    public static final String AUDIO_URL = "audiourl";
    public static final String STORY_NUM = "storynum";
    public static final String COMMENT_NUM = "commentnNum";
    public static final String TIME_LEN = "timeLen";
    public static final String AUDIO_BYTES = "audiobytes";
    public static final String HITS = "hits";
    public static final String COLLECTED = "collected";
    public static final String SENTENCE = "sentence";
    public static final String LOGO = "logo";
    public static final String IMG_URL = "imgUrl";
    public static final String SERIES_NAME = "seriesName";
    public static final String SERIES_LOGO = "seriesLogo";
    public static final String SERIES_STORY_NUM = "seriesStorynum";
    public static final String SERIES_SENTENCE = "seriesSentence";
    public static final String TIME = "time";
    public static final String SERIES_ID = "seriesId";
    public static final String IS_TINING = "is_Tining";
    public static final String DOWNLOAD = "download";
    public static final String ND_MARK = "nd_mark";
    public static final String PROGRESS = "progress";
    public static final String TYPE = "type";
    /**
     * ID holds the story's id as text, while _ID is the separate autoincrement row key that SQLite
     * assigns.
     */
    public static final String ID = "id";
    public static final String _ID = "_id";
    /**
     * Subclasses shadow this with their own T_NAME and override getTableName() to return it.
     */
    public static String T_NAME = "STORY_TABLE_db";

    public Story_Table(Context ctx) {
        super(ctx);
    }

    @Override
    public String getCreateSql() {
        // Counts such as STORY_NUM, HITS and COMMENT_NUM are text columns. Only TYPE, COLLECTED,
        // AUDIO_BYTES, IS_TINING, DOWNLOAD, ND_MARK and PROGRESS are integers.
        return "create table IF NOT EXISTS " + getTableName() + "("
                + _ID + " integer primary key autoincrement, "
                + ID + " text,"
                + TYPE + " integer,"
                + NAME + " text,"
                + SENTENCE + " text,"
                + STORY_NUM + " text,"
                + LOGO + " text,"
                + IMG_URL + " text,"
                + AUDIO_URL + " text,"
                + TIME_LEN + " text,"
                + DIGEST + " text,"
                + COMMENT_NUM + " text,"
                + HITS + " text,"
                + COLLECTED + " integer,"
                + AUDIO_BYTES + " integer,"
                + SERIES_ID + " text,"
                + SERIES_NAME + " text,"
                + SERIES_LOGO + " text,"
                + SERIES_SENTENCE + " text,"
                + SERIES_STORY_NUM + " text,"
                + TIME + " text,"
                + IS_TINING + " integer,"
                + DOWNLOAD + " integer,"
                + ND_MARK + " integer,"
                + PROGRESS + " integer"
                + ")";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {

        // These are the same 25 names as the create statement, but in a different order: IMG_URL
        // comes right after TYPE. A cursor built with this projection therefore has IMG_URL at
        // index 3, not at its schema position.
        return new String[]{
                _ID, ID, TYPE, IMG_URL, NAME, SENTENCE, STORY_NUM,
                LOGO, AUDIO_URL, TIME_LEN, DIGEST, COMMENT_NUM, HITS,
                COLLECTED, AUDIO_BYTES, SERIES_ID, SERIES_NAME, SERIES_LOGO,
                SERIES_SENTENCE, SERIES_STORY_NUM, TIME, IS_TINING, DOWNLOAD,
                ND_MARK, PROGRESS
        };
    }

    @Override
    public void upgradeTable( SQLiteDatabase db ) {

        // IF NOT EXISTS leaves an existing table and its rows unchanged, so this only creates the
        // table when it is missing, before the base upgrade runs.
        db.execSQL(getCreateSql());
        super.upgradeTable(db);

    }
}
