/*
 * Opens the app's SQLite database and builds or refreshes its tables from lists of Table objects,
 * each of which supplies its own SQL. When the database is first created, SQLiteOpenHelper calls
 * onCreate, which registers each table and runs each one's create statement in list order. When
 * the stored version is older than the one passed to the constructor, onUpgrade hands the database
 * to each listed table's upgradeTable, leaving the schema work to the tables. Both callbacks run
 * inside the transaction SQLiteOpenHelper opens around them, so a statement that throws rolls back
 * that whole step.
 */
package cn.dortanor.ybt.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dortanor.ybt.push.db.Push_message_table;
import cn.dortanor.ybt.ui.attendance.db.BasePictureTable;
import cn.dortanor.ybt.ui.chat.db.ChatMessageTable;
import cn.dortanor.ybt.ui.chat.db.ChatProgressTable;
import cn.dortanor.ybt.ui.chat.db.Chat_GH_Menu_table;
import cn.dortanor.ybt.ui.chat.db.FirstArticle_Table;
import cn.dortanor.ybt.ui.chat.db.FirstCollectArticle_Table;
import cn.dortanor.ybt.ui.chat.db.FirstMsg_Table;
import cn.dortanor.ybt.ui.chat.db.QinziMessageTable;
import cn.dortanor.ybt.ui.chat.db.QunChatMessageTable;
import cn.dortanor.ybt.ui.chat.db.ReceiveNotice_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Album_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Authority_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Cache_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Index_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Message_Offline_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Message_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_MsgApproval_Table;
import cn.dortanor.ybt.classzone.db.Classzone_MsgCommentary_Table;
import cn.dortanor.ybt.classzone.db.Classzone_MsgMessageFile_OfflineTable;
import cn.dortanor.ybt.ui.classzone.db.Classzone_MsgMessageFile_Table;
import cn.dortanor.ybt.classzone.db.Classzone_MsgMessage_Offline_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_MsgMessage_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Pic_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Push_Remind_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Unit_Table;
import cn.dortanor.ybt.ui.classzone.db.HistoryClasszoneTable;
import cn.dortanor.ybt.ui.login.db.SplashAdTable;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.main.db.MpMainpageTable;
import cn.dortanor.ybt.ui.main.db.NewMsgMarkTable;
import cn.dortanor.ybt.ui.notice.db.LastFlushNoticeId_Table;
import cn.dortanor.ybt.ui.notice.db.SendNotice_Table;
import cn.dortanor.ybt.ui.phonebook.db.AddFriend_Table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookFriend_Table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookStu_Table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookTeacher_Table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookUser_Table;
import cn.dortanor.ybt.ui.quxue.db.AreaTable;
import cn.dortanor.ybt.ui.quxue.db.QuChatMessageTable;
import cn.dortanor.ybt.ui.quxue.db.QuClassifyTable;
import cn.dortanor.ybt.ui.quxue.db.QuCodeListTable;
import cn.dortanor.ybt.ui.quxue.db.QuMessageMainpageTable;
import cn.dortanor.ybt.ui.setting.db.Reminder_table;
import cn.dortanor.ybt.ui.square.db.SquareMsgFileTable;
import cn.dortanor.ybt.ui.square.db.SquareMsgOfflineTable;
import cn.dortanor.ybt.ui.square.db.SquareMsgTable;
import cn.dortanor.ybt.ui.story.db.StoryDown_Table;
import cn.dortanor.ybt.ui.story.db.Story_Table;
import cn.dortanor.ybt.ui.user.db.ALLAreaTable;
import cn.dortanor.ybt.ui.user.db.UserInfo_table;
import cn.dortanor.ybt.ui.weke.db.WekeDown_Table;
import cn.dortanor.ybt.ui.weke.db.Weke_Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no open database itself. SQLiteOpenHelper opens the file lazily on the first
 * getWritableDatabase or getReadableDatabase call, and that call is what triggers onCreate or
 * onUpgrade.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Context passed to each Table built in onCreate and onUpgrade.
     */
    public Context ctx;
    /**
     * Static, so one list is shared by all DbHelper instances and outlives them. onCreate appends
     * to it without clearing it first.
     */
    public static List<Table> tables = new ArrayList<Table>();//需要创建的表实例对象
    /**
     * Per-instance list filled only by onUpgrade. A table must be added here for its upgradeTable
     * to run on devices that already hold an older database, because onCreate does not run there.
     */
    public List<Table> upgradeTables = new ArrayList<Table>();//需要更新的表实例对象

    /**
     * Uses the default cursor factory. name is the database file name, and version is compared
     * with the stored one to choose between onCreate and onUpgrade; SQLiteOpenHelper rejects a
     * version below 1.
     */
    public DbHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.ctx = context;
    }

    /**
     * Same as the other constructor but with a caller-chosen cursor factory, which may be null for
     * the default.
     */
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        ctx = context;
    }

    /**
     * Runs once, when the database is first created. An installed app that is upgraded never
     * reaches this, so new tables also belong in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Registration order is creation order. The create statements shown in this package use IF
        // NOT EXISTS, so running them again does not fail on an existing table.
        tables.add(new Friend_table(ctx)); //朋友列表表
        tables.add(new Announce_table(ctx));//通知表
        tables.add(new Announce_detail_table(ctx));//通知参与详情表
        tables.add(new Announce_join_table(ctx));//通知参与表
        tables.add(new Announce_join_person_table(ctx));//通知中的参与人
        tables.add(new ClassList_Contacts_table(ctx));//班级人员变化表
        tables.add(new PhoneBookGroup_table(ctx));//最近联系人表
        tables.add(new MessageMainpageTable(ctx));//消息主页缓存表
        tables.add(new UserInfo_table(ctx));//用户基础信息表
        tables.add(new FirstArticle_Table(ctx));//文章ID的存储表
        tables.add(new FirstCollectArticle_Table(ctx));//收藏的文章ID的存储表
        tables.add(new FirstMsg_Table(ctx));//公众号内通知的缓存表
        tables.add(new PhoneBookTeacher_Table(ctx)); //教师的通讯录列表
        tables.add(new PhoneBookUser_Table(ctx));//通讯录的头像表
        tables.add(new ChatMessageTable(ctx));  //服务号聊天表
        tables.add(new QunChatMessageTable(ctx));    //群聊聊天表
        tables.add(new PhoneBookFriend_Table(ctx));//班级联系人表
        tables.add(new AddFriend_Table(ctx));//申请加好友列表
        tables.add(new QinziMessageTable(ctx));//亲子讨论组通讯录列表
        tables.add(new Reminder_table(ctx));//消息提醒列表
        tables.add(new ReceiveNotice_Table(ctx));//通知表
        tables.add(new LastFlushNoticeId_Table(ctx));//通知刷新表
        tables.add(new SendNotice_Table(ctx));//发送通知重发中转表

        tables.add(new UserXXTAuthTable(ctx));//云教学的用户token表
        tables.add(new UserYBTAuthTable(ctx));//云班通的用户token表
        tables.add(new SignNameTable(ctx));//签名二维码及云教辅名
        tables.add(new SignNameYBTTable(ctx));//签名二维码及云班通名
        tables.add(new MpMainpageTable(ctx));
        tables.add(new Classzone_Album_Table(ctx));
        tables.add(new Classzone_Message_Table(ctx));
        tables.add(new Classzone_MsgApproval_Table(ctx));
        tables.add(new Classzone_MsgCommentary_Table(ctx));
        tables.add(new Classzone_MsgMessage_Table(ctx));
        tables.add(new Classzone_MsgMessageFile_Table(ctx));
        tables.add(new Classzone_Pic_Table(ctx));    // 班级圈图片
        tables.add(new Classzone_Unit_Table(ctx));
        tables.add(new Classzone_Index_Table(ctx));
        tables.add(new Classzone_Authority_Table(ctx));

        tables.add(new Classzone_Cache_Table(ctx));
        tables.add(new Classzone_Push_Remind_Table(ctx));
        tables.add(new Classzone_Message_Offline_Table(ctx));
        tables.add(new Classzone_MsgMessage_Offline_Table(ctx));
        tables.add(new Classzone_MsgMessageFile_OfflineTable(ctx));
        tables.add(new HistoryClasszoneTable(ctx));
        tables.add(new CommonCacheTable(ctx));
        tables.add(new QuCodeListTable(ctx)); //趣学二维码列表
        tables.add(new QuMessageMainpageTable(ctx)); //趣学通知缓存表
        tables.add(new QuChatMessageTable(ctx)); //趣学聊天表
        tables.add(new SearchKeystoreTable(ctx));//存储关键字表
        tables.add(new AreaTable(ctx));
        tables.add(new QuClassifyTable(ctx));
        tables.add(new Chat_GH_Menu_table(ctx));// 公众号的缓存表
        tables.add(new ChatProgressTable(ctx));
        tables.add(new SharePreTableTable(ctx));// 数据库构建的sp
        tables.add(new ALLAreaTable(ctx));
        tables.add(new PhoneBookStu_Table(ctx)); //学生的通讯录缓存表
        tables.add(new SplashAdTable(ctx)); //启动页缓存表
        tables.add(new SquareMsgOfflineTable(ctx));//广场未读的消息总结表
        tables.add(new SquareMsgFileTable(ctx));//广场的消息附件表
        tables.add(new SquareMsgTable(ctx)); //广场的消息缓存
        tables.add(new Push_message_table(ctx)); //推送消息的缓存
        tables.add(new Story_Table(ctx));
        tables.add(new StoryDown_Table(ctx));
        tables.add(new BasePictureTable(ctx)); //成长记录图记录
        tables.add(new NewMsgMarkTable(ctx));   //最新消息标记表
        tables.add(new Weke_Table(ctx));
        tables.add(new WekeDown_Table(ctx));
        // Iterates the whole static list, so any entries left from an earlier call are executed
        // again along with the new ones.
        for (Table tab : tables) {
            sqLiteDatabase.execSQL(tab.getCreateSql());
        }
    }

    /**
     * The old and new version numbers are ignored: every listed table gets the same upgradeTable
     * call whatever versions are involved. Each upgrade step must therefore be safe to repeat on a
     * database that already has the new layout.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Tables such as Friend_table and the Announce tables are created in onCreate but are not
        // listed here, so their upgradeTable never runs through this helper.
        upgradeTables.add(new UserYBTAuthTable(ctx));
        upgradeTables.add(new MessageMainpageTable(ctx));//消息主页缓存表
        upgradeTables.add(new SignNameTable(ctx));//签名二维码及云教辅名
        upgradeTables.add(new SignNameYBTTable(ctx));//签名二维码及云班通名
        upgradeTables.add(new UserXXTAuthTable(ctx));
        upgradeTables.add(new UserYBTAuthTable(ctx));
        upgradeTables.add(new ReceiveNotice_Table(ctx));//通知表
        upgradeTables.add(new MpMainpageTable(ctx));
        upgradeTables.add(new Classzone_Album_Table(ctx));
        upgradeTables.add(new Classzone_Message_Table(ctx));
        upgradeTables.add(new Classzone_MsgApproval_Table(ctx));
        upgradeTables.add(new Classzone_MsgCommentary_Table(ctx));
        upgradeTables.add(new Classzone_MsgMessage_Table(ctx));
        upgradeTables.add(new Classzone_MsgMessageFile_Table(ctx));
        upgradeTables.add(new Classzone_Pic_Table(ctx));
        upgradeTables.add(new Classzone_Unit_Table(ctx));
        upgradeTables.add(new Classzone_Index_Table(ctx));
        upgradeTables.add(new Classzone_Authority_Table(ctx));
        upgradeTables.add(new Classzone_Cache_Table(ctx));

        upgradeTables.add(new Classzone_Push_Remind_Table(ctx));
        upgradeTables.add(new QinziMessageTable(ctx));//亲子讨论组通讯录列表

        upgradeTables.add(new Classzone_Message_Offline_Table(ctx));
        upgradeTables.add(new Classzone_MsgMessage_Offline_Table(ctx));
        upgradeTables.add(new Classzone_MsgMessageFile_OfflineTable(ctx));
        upgradeTables.add(new HistoryClasszoneTable(ctx));
        upgradeTables.add(new CommonCacheTable(ctx));
        upgradeTables.add(new QuCodeListTable(ctx)); //趣学二维码列表
        upgradeTables.add(new QuMessageMainpageTable(ctx)); //趣学通知缓存表
        upgradeTables.add(new QuChatMessageTable(ctx)); //趣学聊天表
        upgradeTables.add(new SearchKeystoreTable(ctx));
        upgradeTables.add(new AreaTable(ctx));
        upgradeTables.add(new QuClassifyTable(ctx));


        upgradeTables.add(new Chat_GH_Menu_table(ctx));// 公众号的缓存表


        upgradeTables.add(new ChatProgressTable(ctx));
        upgradeTables.add(new SharePreTableTable(ctx));// 数据库构建的sp
        upgradeTables.add(new ALLAreaTable(ctx));
        upgradeTables.add(new PhoneBookStu_Table(ctx)); //通讯录学生表
        upgradeTables.add(new PhoneBookUser_Table(ctx)); //通讯录的头像表
        upgradeTables.add(new SplashAdTable(ctx));//启动页缓存表
        upgradeTables.add(new SquareMsgOfflineTable(ctx));
        upgradeTables.add(new SquareMsgFileTable(ctx));
        upgradeTables.add(new SquareMsgTable(ctx));
        upgradeTables.add(new Push_message_table(ctx));
        upgradeTables.add(new Story_Table(ctx));
        upgradeTables.add(new StoryDown_Table(ctx));
        upgradeTables.add(new BasePictureTable(ctx));
        upgradeTables.add(new NewMsgMarkTable(ctx));
        upgradeTables.add(new Weke_Table(ctx));
        upgradeTables.add(new WekeDown_Table(ctx));

        // Runs in list order. CommonCacheTable, SearchKeystoreTable and SharePreTableTable each
        // re-issue their IF NOT EXISTS create statement, so a table missing from an old install is
        // created here before the base Table step.
        for (Table tab : upgradeTables) {
            tab.upgradeTable(sqLiteDatabase);
        }
    }

    /**
     * Delegates to SQLiteOpenHelper, whose default downgrade throws an SQLiteException, so opening
     * with a lower version than the stored one fails. The lint suppression covers onDowngrade
     * being newer than the app's minimum API level.
     */
    @SuppressLint("NewApi")
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
