/*
 * Opens one SQLite database for a given name and version. On first creation it runs each
 * registered table's CREATE statement, and on a version increase it lets each table migrate
 * itself. Table objects are built inside the callbacks, in the same fixed order for create and
 * upgrade, and each supplies its own SQL through getCreateSql or upgradeTable. SQLiteOpenHelper
 * picks the callback lazily, when a readable or writable database is first requested, by comparing
 * the stored schema version with the version given here.
 */
package cn.dortanor.common.service.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dortanor.common.service.classzone.db.ClasszoneNewMsgTable;
import cn.dortanor.common.service.classzone.db.ClasszoneUnit_Table;
import cn.dortanor.common.service.classzone.db.Classzone_Message_Offline_Table;
import cn.dortanor.common.service.classzone.db.Classzone_MsgApproval_Table;
import cn.dortanor.common.service.classzone.db.Classzone_MsgCommentary_Table;
import cn.dortanor.common.service.classzone.db.Classzone_MsgMessageFile_OfflineTable;
import cn.dortanor.common.service.classzone.db.Classzone_MsgMessage_Offline_Table;
import cn.dortanor.common.service.db.quwan.AreaTable;
import cn.dortanor.common.service.db.quwan.QuClassifyTable;
import cn.dortanor.common.service.db.quwan.QuMessageMainpageTable;
import cn.dortanor.common.service.db.table.SearchKeystore_Table;
import cn.dortanor.common.service.db.table.StoryDown_Table;
import cn.dortanor.common.service.db.table.Story_Table;
import cn.dortanor.common.service.im.db.ChatGroupMsg_Table;
import cn.dortanor.common.service.im.db.ChatMpMsg_Table;
import cn.dortanor.common.service.im.db.ChatMsg_Table;
import cn.dortanor.common.service.im.db.ChatSession_Table;
import cn.dortanor.common.service.main.db.NewMsgMarkTable;
import cn.dortanor.common.service.me.ALLAreaTable;
import cn.dortanor.common.service.squre.db.SquareMsgFileTable;
import cn.dortanor.common.service.squre.db.SquareMsgOfflineTable;
import cn.dortanor.common.service.squre.db.SquareMsgTable;
import cn.dortanor.common.service.weke.db.WekeDown_Table;
import cn.dortanor.common.service.weke.db.Weke_Table;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {
	/**
	 * Static, so it is shared by every DbHelper and kept for the whole process; onCreate appends
	 * to it and then executes the whole list.
	 */
	public static List<Table> tables = new ArrayList<Table>();
	
	/**
	 * Per-instance list, filled only by onUpgrade.
	 */
	public List<Table> upgradeTables = new ArrayList<Table>();
	public Context ctx;

	/**
	 * DbUtils passes the app version code as version, so a new app build with a higher code
	 * triggers onUpgrade; SQLiteOpenHelper rejects versions below 1.
	 */
	public DbHelper(Context context, String dbname,int version) {
		super(context, dbname, null, version);
		ctx = context;
	}

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		ctx = context;
	}

	/**
	 * SQLiteOpenHelper runs this inside a transaction when the file has no schema yet, so an
	 * exception from any CREATE statement leaves the database uncreated and the next open tries
	 * again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		tables.add(new NewMsgMarkTable());
		tables.add(new ChatMsg_Table());
		tables.add(new ChatMpMsg_Table());
		tables.add(new ChatGroupMsg_Table());
		tables.add(new ChatSession_Table());
		tables.add(new Story_Table(ctx));
		tables.add(new StoryDown_Table(ctx));
		tables.add(new SearchKeystore_Table(ctx));
		tables.add(new ClasszoneNewMsgTable());
		tables.add(new ClasszoneUnit_Table());
		tables.add(new Classzone_Message_Offline_Table());
		tables.add(new Classzone_MsgMessage_Offline_Table());
		tables.add(new Classzone_MsgMessageFile_OfflineTable());
		tables.add(new Classzone_MsgApproval_Table());
		tables.add(new Classzone_MsgCommentary_Table());
		tables.add(new SquareMsgFileTable());
		tables.add(new SquareMsgOfflineTable());
		tables.add(new SquareMsgTable());
		tables.add(new ALLAreaTable());
		tables.add(new QuMessageMainpageTable(ctx));
		tables.add(new AreaTable(ctx));
		tables.add(new QuClassifyTable(ctx));
		tables.add(new Weke_Table());
		tables.add(new WekeDown_Table());
		for (Table table : tables) {
			db.execSQL(table.getCreateSql());
		}
	}

	/**
	 * Runs when the stored version is lower than the constructor's, e.g. stored 20 and version
	 * code 21; oldVersion and newVersion are not passed on, so each upgradeTable must cope with
	 * whatever schema it finds.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		upgradeTables.add(new NewMsgMarkTable());
		upgradeTables.add(new ChatMsg_Table());
		upgradeTables.add(new ChatMpMsg_Table());
		upgradeTables.add(new ChatGroupMsg_Table());
		upgradeTables.add(new ChatSession_Table());
		upgradeTables.add(new Story_Table(ctx));
		upgradeTables.add(new StoryDown_Table(ctx));
		upgradeTables.add(new SearchKeystore_Table(ctx));
		upgradeTables.add(new ClasszoneNewMsgTable());
		upgradeTables.add(new ClasszoneUnit_Table());
		upgradeTables.add(new Classzone_Message_Offline_Table());
		upgradeTables.add(new Classzone_MsgMessage_Offline_Table());
		upgradeTables.add(new Classzone_MsgMessageFile_OfflineTable());
		upgradeTables.add(new Classzone_MsgApproval_Table());
		upgradeTables.add(new Classzone_MsgCommentary_Table());
		upgradeTables.add(new SquareMsgFileTable());
		upgradeTables.add(new SquareMsgOfflineTable());
		upgradeTables.add(new SquareMsgTable());
		upgradeTables.add(new ALLAreaTable());
		upgradeTables.add(new QuMessageMainpageTable(ctx));
		upgradeTables.add(new AreaTable(ctx));
		upgradeTables.add(new QuClassifyTable(ctx));
		upgradeTables.add(new Weke_Table());
		upgradeTables.add(new WekeDown_Table());
		
		// Table.upgradeTable does nothing by default, so only tables that override it change
		// anything here.
		for (Table table : upgradeTables) {
			table.upgradeTable(db);
		}
	}

	/**
	 * Delegating to the base class means opening with a lower version than the stored one throws
	 * SQLiteException instead of migrating.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onDowngrade(db, oldVersion, newVersion);
	}
}
