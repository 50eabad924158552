/*
 * Reuses Story_Table's full schema under its own table name, because getCreateSql builds the
 * statement from getTableName().
 */
package cn.dortanor.ybt.ui.story.db;

import android.content.Context;

/**
 * 数据库下载表
 */
public class StoryDown_Table extends Story_Table {
    public static String T_NAME = "STORY_DOWN_TABLE_db";

    public StoryDown_Table( Context ctx ) {
        super(ctx);
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }
}
