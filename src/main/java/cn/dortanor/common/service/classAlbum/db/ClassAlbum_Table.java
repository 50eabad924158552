/*
 * Defines the local SQLite table for class albums: its name, the column-name constants and the
 * create statement. ClassAlbumDbUtil builds a new instance for each operation and uses these
 * constants as ContentValues keys and as cursor column names, so a renamed column must change here
 * and in both mapping methods there.
 */
package cn.dortanor.common.service.classAlbum.db;

import cn.dortanor.common.service.db.Table;

/**
 * @File: ClassAlbum_Table.java
 * @Description: 班级相册 表
 **/
public class ClassAlbum_Table extends Table {

    public final static String T_NAME = "class_album_db";

    //    Field    //
    public final static String _ID = "_id";
    public final static String ALBUM_ID = "album_id";
    public final static String Q_ID = "q_id";
    public final static String NUM = "num";
    public final static String DESCRIPTION = "description";
    public final static String NAME = "name";
    public final static String CREATE_DATE = "createdate";
    public final static String DEF_FLAG = "def_flag";
    public final static String PIC_ID = "pic_id";
    public final static String FILE_ID = "file_id";
    public final static String CREATOR_ID = "creator_id";

    @Override
    public String getTableName() {
        return T_NAME;
    }

    public ClassAlbum_Table() {
    }

    /**
     * Instance field initializer, so it runs during construction before the empty constructor
     * body, calling getTableName() to get class_album_db. IF NOT EXISTS leaves an existing table
     * unchanged, and SQLite fills _id because no caller writes it.
     */
    String sql = "create table IF NOT EXISTS "
            + getTableName()
            + "(_id integer primary key autoincrement, "
            + "album_id text,"
            + "q_id text,"
            + "num integer,"
            + "description text,"
            + "name text,"
            + "def_flag integer,"
            + "pic_id text,"
            + "file_id text,"
            + "createdate text,"
            + "creator_id text)";

    public String getCreateSql() {
        return sql;
    }

    public String[] getColumns() {
        return new String[]{_ID, ALBUM_ID, Q_ID, NUM, DESCRIPTION, NAME, CREATE_DATE, DEF_FLAG, PIC_ID, FILE_ID, CREATE_DATE, CREATOR_ID};
    }

}
