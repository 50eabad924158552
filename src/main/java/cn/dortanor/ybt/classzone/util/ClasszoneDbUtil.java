/*
 * Caches a class-zone feed, albums, pictures, units, permissions and push reminders in local
 * SQLite tables, and turns the rows back into entity objects. Each server message is spread over
 * five tables keyed by message id and classzone id: header, body, files, approvals and
 * commentaries. Reads join these again with one query per table, and a lone file of FileType 4
 * comes back as a video. Unsent posts sit in three parallel offline tables keyed by a temporary
 * id. Shared preferences link the calls: "classzoneId" picks the current classzone, and
 * "classzone_ybtAccountId", filled by getClasszoneAuthority, stamps and filters push reminders.
 */
package cn.dortanor.ybt.classzone.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePushBean;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.classzone.db.Classzone_Album_Table;
import cn.dortanor.ybt.classzone.db.Classzone_Authority_Table;
import cn.dortanor.ybt.classzone.db.Classzone_Index_Table;
import cn.dortanor.ybt.classzone.db.Classzone_Message_Offline_Table;
import cn.dortanor.ybt.classzone.db.Classzone_Message_Table;
import cn.dortanor.ybt.classzone.db.Classzone_MsgApproval_Table;
import cn.dortanor.ybt.classzone.db.Classzone_MsgCommentary_Table;
import cn.dortanor.ybt.classzone.db.Classzone_MsgMessageFile_OfflineTable;
import cn.dortanor.ybt.classzone.db.Classzone_MsgMessageFile_Table;
import cn.dortanor.ybt.classzone.db.Classzone_MsgMessage_Offline_Table;
import cn.dortanor.ybt.classzone.db.Classzone_MsgMessage_Table;
import cn.dortanor.ybt.classzone.db.Classzone_Pic_Table;
import cn.dortanor.ybt.classzone.db.Classzone_Push_Remind_Table;
import cn.dortanor.ybt.classzone.db.Classzone_Unit_Table;
import cn.dortanor.ybt.classzone.entity.ClassAlbum;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgApproval;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgMessage;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.ybt.classzone.entity.ClasszonePic;
import cn.dortanor.ybt.classzone.entity.ClasszonePushRemind;
import cn.dortanor.ybt.classzone.entity.CzWeekRank;
import cn.dortanor.ybt.classzone.entity.WeekRankMsg;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneIndexResponse.Authority;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneIndexResponse.ClasszoneInfo;
import cn.dortanor.ybt.classzone.network.YBT_UnitListResponse.UnitList_Unit;
import cn.dortanor.ybt.classzone.util.ClasszoneMessageXmlHandler.ItemStruct;
import cn.dortanor.ybt.util.DbUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All members are static and the class keeps no fields. Most methods open a table helper on the
 * application context, run one query or change, and then close the cursor and the helper, so no
 * connection is held between calls. Methods that replace a row delete it by key first and then
 * insert it again, so the key columns act as upsert keys.
 */
public class ClasszoneDbUtil {
	/**
	 * Pictures are deleted before albums, both matched on the classzone column, so all rows of the
	 * classzone are gone from both tables when the method returns.
	 */
	public static void clearClassAlbums(int classzoneId) {
		Classzone_Pic_Table tb1 = new Classzone_Pic_Table(
				YBTAppliction.getInstance());
		// The int id is turned into text for deleteBy; the table helper compares it with the
		// stored column.
		tb1.deleteBy(Classzone_Pic_Table.Q_ID, classzoneId + "");
		tb1.closeDb();
		Classzone_Album_Table tb2 = new Classzone_Album_Table(
				YBTAppliction.getInstance());
		tb2.deleteBy(Classzone_Album_Table.Q_ID, classzoneId + "");
		tb2.closeDb();
	}

	/**
	 * Returns the first album row whose id matches, or null when none does. Every column of the
	 * row is copied into the entity.
	 */
	public static ClassAlbum getClassAlbum(int id) {
		ClassAlbum classAlbum = null;
		Classzone_Album_Table db = new Classzone_Album_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_Album_Table.ID, id + "");
		// moveToNext is false on an empty cursor, so classAlbum stays null in that case.
		if (cursor.moveToNext()) {
			classAlbum = new ClassAlbum();
			classAlbum.album_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.ID));
			classAlbum.q_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.Q_ID));
			classAlbum.num = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.NUM));
			classAlbum.name = cursor.getString(cursor
					.getColumnIndex(Classzone_Album_Table.NAME));
			classAlbum.description = cursor.getString(cursor
					.getColumnIndex(Classzone_Album_Table.DESCRIPTION));
			classAlbum.def_flag = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.DEF_FLAG));
			classAlbum.pic_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.PIC_ID));
			classAlbum.file_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.FILE_ID));
			classAlbum.createdate = cursor.getString(cursor
					.getColumnIndex(Classzone_Album_Table.CREATEDATE));
			classAlbum.creator_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.CREATORID));
		}
		cursor.close();
		db.closeDb();
		return classAlbum;
	}

	/**
	 * Rows come newest first by creation date, and each album with def_flag 0 is pushed to the
	 * front of the list as it is read. Example: rows A (flag 1, newest), B (flag 0) and C (flag 0,
	 * oldest) give [A], then [B, A], then [C, B, A]. Flag-0 albums therefore lead in oldest-first
	 * order, and the others follow newest first. The list is empty when the classzone has no
	 * albums.
	 */
	public static List<ClassAlbum> getClassAlbums(int classzoneId) {
		List<ClassAlbum> albums = new ArrayList<ClassAlbum>();
		Classzone_Album_Table db = new Classzone_Album_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_Album_Table.Q_ID,
				classzoneId + "",
				Classzone_Album_Table.CREATEDATE + " desc");
		while (cursor.moveToNext()) {
			ClassAlbum classAlbum = new ClassAlbum();
			classAlbum.album_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.ID));
			classAlbum.q_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.Q_ID));
			classAlbum.num = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.NUM));
			classAlbum.name = cursor.getString(cursor
					.getColumnIndex(Classzone_Album_Table.NAME));
			classAlbum.description = cursor.getString(cursor
					.getColumnIndex(Classzone_Album_Table.DESCRIPTION));
			classAlbum.def_flag = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.DEF_FLAG));
			classAlbum.pic_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.PIC_ID));
			classAlbum.file_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.FILE_ID));
			classAlbum.createdate = cursor.getString(cursor
					.getColumnIndex(Classzone_Album_Table.CREATEDATE));
			classAlbum.creator_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.CREATORID));
			// Inserting at index 0 reverses the date order among flag-0 albums, as the example
			// above traces.
			if (classAlbum.def_flag == 0) {
				albums.add(0, classAlbum);
			} else {
				albums.add(classAlbum);
			}
		}
		cursor.close();
		db.closeDb();
		return albums;
	}

	/**
	 * Replaces any row with the same album id by deleting it before the insert, so writing one
	 * album twice leaves one row.
	 */
	public static void writeAlbum(ClassAlbum album) {
		delAlbum(album.album_id);
		ContentValues contentValue = new ContentValues();
		contentValue.put(Classzone_Album_Table.ID, album.album_id);
		contentValue.put(Classzone_Album_Table.Q_ID, album.q_id);
		contentValue.put(Classzone_Album_Table.NUM, album.num);
		contentValue.put(Classzone_Album_Table.NAME, album.name);
		contentValue.put(Classzone_Album_Table.DESCRIPTION, album.description);
		contentValue.put(Classzone_Album_Table.DEF_FLAG, album.def_flag);
		contentValue.put(Classzone_Album_Table.PIC_ID, album.pic_id);
		contentValue.put(Classzone_Album_Table.FILE_ID, album.file_id);
		contentValue.put(Classzone_Album_Table.CREATEDATE, album.createdate);
		contentValue.put(Classzone_Album_Table.CREATORID, album.creator_id);
		DbUtils.insert(Classzone_Album_Table.T_NAME, contentValue);
	}

	/**
	 * Each album goes through writeAlbum, so every album costs one delete and one insert on its
	 * own connection.
	 */
	public static void writeAlbums(List<ClassAlbum> albums) {
		for (ClassAlbum album : albums) {
			writeAlbum(album);
		}
	}

	public static void delAlbum(int id) {
		Classzone_Album_Table tb = new Classzone_Album_Table(
				YBTAppliction.getInstance());
		tb.deleteBy(Classzone_Album_Table.ID, id + "");
		tb.closeDb();
	}

	/**
	 * Copies only the comment flag from the server info into the index row whose id is the
	 * classzone id. The other index columns keep their values.
	 */
	public static void updateClasszoneIndex(ClasszoneInfo quanInfo) {
		Classzone_Index_Table db = new Classzone_Index_Table(
				YBTAppliction.getInstance());
		db.updateBy(Classzone_Index_Table.COMMENTFLAG, quanInfo.commentFlag,
				Classzone_Index_Table.ID, quanInfo.qid + "");
		db.closeDb();
	}

	/**
	 * Sets the send state of offline posts. A null tempid changes every offline header row and
	 * parses state as an int, so a non-numeric state throws NumberFormatException. Otherwise only
	 * rows with that tempid change, and state is written as the given string.
	 */
	public static void updateClasszoneOfflineMessageState(String state,
			String tempid) {
		Classzone_Message_Offline_Table db = new Classzone_Message_Offline_Table(
				YBTAppliction.getInstance());
		if (tempid == null) {
			db.update(Classzone_Message_Offline_Table.SENDSTATE,
					Integer.parseInt(state));
		} else {
			db.updateBy(Classzone_Message_Offline_Table.SENDSTATE, state,
					Classzone_Message_Offline_Table.TEMPID, tempid);
		}
		db.closeDb();
	}

	/**
	 * Offline file rows keep the local path in FILEURL (see writeClasszoneOfflineMessage). This
	 * finds the rows by that path and stores the uploaded file id on them. Rows of other posts
	 * that carry the same path receive the id too.
	 */
	public static void updateClasszoneOfflineFileId(String fileId,
			String filePath) {
		Classzone_MsgMessageFile_OfflineTable db = new Classzone_MsgMessageFile_OfflineTable(
				YBTAppliction.getInstance());
		ContentValues value = new ContentValues();
		value.put(Classzone_MsgMessageFile_OfflineTable.FILEID, fileId);
		db.updateBy(value, Classzone_MsgMessageFile_OfflineTable.FILEURL,
				filePath);
		db.closeDb();
	}

	/**
	 * Removes only the header row in the offline message table. The offline body and file rows for
	 * the tempid remain; delOfflineClasszoneMessage is the call that clears all three tables.
	 */
	public static void deleteClasszoneOfflineMessage(String tempid) {
		Classzone_Message_Offline_Table db = new Classzone_Message_Offline_Table(
				YBTAppliction.getInstance());
		db.deleteBy(Classzone_Message_Offline_Table.TEMPID, tempid,
				Classzone_Message_Offline_Table.T_NAME);
		db.closeDb();
	}

	/**
	 * Sets the cover picture id in the index table only. updateClasszoneCover changes the unit
	 * table, and the two are separate calls.
	 */
	public static void updateCover(int classzoneId, int newCoverPicId) {
		Classzone_Index_Table db = new Classzone_Index_Table(
				YBTAppliction.getInstance());
		db.updateBy(Classzone_Index_Table.COVERPICID, newCoverPicId,
				Classzone_Index_Table.ID, classzoneId + "");
		db.closeDb();
	}

	/**
	 * Removes every picture row of the album. The album's count and cover columns are left as they
	 * were.
	 */
	public static void clearAlbumPics(int albumId) {
		Classzone_Pic_Table tb = new Classzone_Pic_Table(
				YBTAppliction.getInstance());
		tb.deleteBy(Classzone_Pic_Table.ALBUMID, albumId + "");
		tb.closeDb();
	}

	/**
	 * Pictures of one album with the newest creation date first; empty list when the album has
	 * none.
	 */
	public static List<ClasszonePic> getClasszonePics(int albumId) {
		List<ClasszonePic> pics = new ArrayList<ClasszonePic>();
		Classzone_Pic_Table db = new Classzone_Pic_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_Pic_Table.ALBUMID, albumId + "",
				" createdate desc ");
		while (cursor.moveToNext()) {
			ClasszonePic classzonePic = new ClasszonePic();
			classzonePic.id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Pic_Table.ID));
			classzonePic.albumId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Pic_Table.ALBUMID));
			classzonePic.qId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Pic_Table.Q_ID));
			classzonePic.createdate = cursor.getString(cursor
					.getColumnIndex(Classzone_Pic_Table.CREATEDATE));
			classzonePic.fileId = cursor.getString(cursor
					.getColumnIndex(Classzone_Pic_Table.FILEID));
			classzonePic.creatorId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Pic_Table.CREATORID));
			pics.add(classzonePic);
		}
		cursor.close();
		db.closeDb();
		return pics;

	}

	/**
	 * Each picture goes through writeAlbumPic, which replaces any row with the same id.
	 */
	public static void writeAlbumPics(List<ClasszonePic> pics) {
		for (ClasszonePic pic : pics) {
			writeAlbumPic(pic);
		}
	}

	/**
	 * Upsert by picture id: the old row is deleted before the insert, so the id stays unique in
	 * the table.
	 */
	public static void writeAlbumPic(ClasszonePic pic) {
		delPic(pic.id + "");
		ContentValues contentValue = new ContentValues();
		contentValue.put(Classzone_Pic_Table.ID, pic.id);
		contentValue.put(Classzone_Pic_Table.ALBUMID, pic.albumId);
		contentValue.put(Classzone_Pic_Table.Q_ID, pic.qId);
		contentValue.put(Classzone_Pic_Table.CREATEDATE, pic.createdate);
		contentValue.put(Classzone_Pic_Table.FILEID, pic.fileId);
		contentValue.put(Classzone_Pic_Table.CREATORID, pic.creatorId);
		DbUtils.insert(Classzone_Pic_Table.T_NAME, contentValue);
	}

	/**
	 * Passing 0 as the source album skips the source refresh and count change, so only the
	 * destination album is updated.
	 */
	public static void writePicsMovTo(String ids, int destAlbumId) {
		writePicsMovTo(ids, 0, destAlbumId);
	}

	/**
	 * ids is a comma-separated list of picture ids. Each id's album column is changed in turn,
	 * then the album counts move by the number of ids. Example: ids "12,15,18", source 4,
	 * destination 9: three updates, album 4 refreshed and lowered by 3, album 9 refreshed and
	 * raised by 3. String.split drops trailing empty parts but returns one element for an empty
	 * string, so the list should hold at least one id.
	 */
	public static void writePicsMovTo(String ids, int srcAlbumId,
			int destAlbumId) {
		Classzone_Pic_Table db = new Classzone_Pic_Table(
				YBTAppliction.getInstance());
		// All updates share one helper, which is closed before the refresh calls open their own.
		for(String item : ids.split(",")){
			db.updateBy(Classzone_Pic_Table.ALBUMID, destAlbumId,
					Classzone_Pic_Table.ID, item);
		}
		db.closeDb();
		// The refresh runs after the updates so each album's cover is picked from the pictures it
		// holds after the move.
		if (srcAlbumId > 0) {
			refreshAlbumInfo(srcAlbumId);
			updateAlbumNumAdd(srcAlbumId, 0 - ids.split(",").length);
		}
		refreshAlbumInfo(destAlbumId);
		updateAlbumNumAdd(destAlbumId, ids.split(",").length);
	}

	/**
	 * Chooses the picture with the highest id in the album as its cover and copies that picture's
	 * id and file id onto the album row. When the album is empty, picId stays 0 and the album row
	 * keeps its previous cover.
	 */
	public static void refreshAlbumInfo(int id) {
		Log.i("ClasszoneDbUtil", "refreshAlbumInfo with id =  " + id);
		int picId = 0;
		String fileId = "";
		Classzone_Pic_Table db = new Classzone_Pic_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_Pic_Table.ALBUMID, id + "",
				Classzone_Pic_Table.ID + " desc ");
		// Rows are sorted by id descending, so the first row is the highest id.
		if (cursor.moveToNext()) {
			picId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Pic_Table.ID));
			fileId = cursor.getString(cursor
					.getColumnIndex(Classzone_Pic_Table.FILEID));
		}
		cursor.close();
		db.closeDb();
		// Picture ids are taken to be positive, so 0 stands for "no picture found".
		if (picId > 0) {
			Classzone_Album_Table tb = new Classzone_Album_Table(
					YBTAppliction.getInstance());
			tb.updateBy(Classzone_Album_Table.PIC_ID, picId,
					Classzone_Album_Table.ID, id + "");
			tb.updateBy(Classzone_Album_Table.FILE_ID, fileId,
					Classzone_Album_Table.ID, id + "");
			tb.closeDb();
		}
	}

	/**
	 * Refreshes the listed albums one after another; each refresh opens and closes its own tables.
	 */
	public static void refreshAlbumInfo(int[] albumIds) {
		for (int albumId : albumIds) {
			refreshAlbumInfo(albumId);
		}
	}

	/**
	 * Deletes a picture by its id given as text. The album count and cover are not adjusted here.
	 */
	public static void delPic(String id) {
		Classzone_Pic_Table db = new Classzone_Pic_Table(
				YBTAppliction.getInstance());
		db.deleteBy(Classzone_Pic_Table.ID, id);

		db.closeDb();
	}

	/**
	 * Calls delPic once per id; counts and covers stay as they were.
	 */
	public static void delPics(int[] picIds) {
		for (int picId : picIds) {
			delPic(picId + "");
		}
	}

	/**
	 * Deletes each comma-separated id, then lowers the album count by the number of ids. The count
	 * changes by that number whether or not a row existed for each id. Example: "3,7" lowers num
	 * by 2. The album cover is not refreshed here.
	 */
	public static void delPics(int album_id, String ids) {
		Classzone_Pic_Table db = new Classzone_Pic_Table(
				YBTAppliction.getInstance());
		for (String picId : ids.split(",")) {
			db.deleteBy(Classzone_Pic_Table.ID, picId);
		}

		db.closeDb();
		updateAlbumNumAdd(album_id, 0 - ids.split(",").length);
	}

	/**
	 * Read-modify-write of the album's picture count. num is read (0 when the album row is
	 * missing), cnt is added, and the sum is written back as text. Example: num 10 and cnt -3
	 * writes 7. No lower bound is applied, so the count can fall below zero.
	 */
	public static void updateAlbumNumAdd(int album_id, int cnt) {
		int num = 0;
		Classzone_Album_Table tb = new Classzone_Album_Table(
				YBTAppliction.getInstance());
		Cursor cursor = tb.QueryBy(Classzone_Album_Table.ID, album_id + "");
		if (cursor.moveToNext()) {
			num = cursor.getInt(cursor
					.getColumnIndex(Classzone_Album_Table.NUM));
		}
		// When no album row matched, this still runs, and the update finds no row to change.
		num += cnt;
		tb.updateBy(Classzone_Album_Table.NUM, num + "",
				Classzone_Album_Table.ID, album_id + "");
		if (cursor != null) {
			cursor.close();
		}
		tb.closeDb();
	}

	/**
	 * Runs max over the id column of the whole message table. An aggregate query returns one row,
	 * so -1 is returned only when the cursor yields no row at all.
	 */
	public static int getMaxClassZoneMessageId(int classzoneId) {
		int maxid = -1;
		Classzone_Message_Table db = new Classzone_Message_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBySQL("select max(" + Classzone_Message_Table.ID
				+ ") from " + Classzone_Message_Table.T_NAME);
		if (cursor.moveToNext()) {
			maxid = cursor.getInt(0);
		}
		cursor.close();
		db.closeDb();
		return maxid;
	}

	/**
	 * Stamps the reminder with the current account id from shared preferences, which
	 * getClasszoneAuthority sets, and with STATE 0. The count and summary queries treat STATE
	 * below 1 as unread.
	 */
	public static void addPushRemind(ClasszonePushRemind remind) {
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		ContentValues contentValue = new ContentValues();
		contentValue.put(Classzone_Push_Remind_Table.YBTACCOUNTID,
				SharePrefUtil.getShareIntData("classzone_ybtAccountId") + "");
		contentValue.put(Classzone_Push_Remind_Table.Q_ID, remind.q_id);
		contentValue.put(Classzone_Push_Remind_Table.MSGTYPE, remind.msgType);
		contentValue.put(Classzone_Push_Remind_Table.MSGID, remind.msgId);
		contentValue.put(Classzone_Push_Remind_Table.REPLYID, remind.replyId);
		contentValue.put(Classzone_Push_Remind_Table.ZANID, remind.zanId);
		contentValue
				.put(Classzone_Push_Remind_Table.ALBUM_ID, remind.album_id);
		contentValue.put(Classzone_Push_Remind_Table.CREATE_DATE,
				remind.create_date);
		contentValue.put(Classzone_Push_Remind_Table.PUSH_ACCOUNT_ID,
				remind.push_account_id);
		contentValue.put(Classzone_Push_Remind_Table.UNIT_ID, remind.unit_id);
		// New reminders start unread; cleanPushRemind(int) later moves them to 1.
		contentValue.put(Classzone_Push_Remind_Table.STATE, 0);
		db.insert(contentValue);
	}

	/**
	 * Deletes reminders for one commentary, matched by reply id, on the caller's context rather
	 * than the application one.
	 */
	public static void cleanCommentaryPushRemind(Context context, int replyId) {
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				context);
		db.deleteBy(Classzone_Push_Remind_Table.REPLYID, replyId + "");
		db.closeDb();
	}

	/**
	 * Deletes reminders for one approval, matched by zan id, on the caller's context.
	 */
	public static void cleanApprovalPushRemind(Context context, int zanId) {
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				context);
		db.deleteBy(Classzone_Push_Remind_Table.ZANID, zanId + "");
		db.closeDb();
	}

	/**
	 * Deletes every reminder tied to the message. msgId is an int, so it is concatenated into the
	 * SQL as a number. getNewestClasszoneMessages calls this for each message it returns, so
	 * reading the feed clears those reminders.
	 */
	public static void cleanMessagePushRemindFull(int msgId) {
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		db.exec("delete from " + Classzone_Push_Remind_Table.T_NAME + " where "
				+ Classzone_Push_Remind_Table.MSGID + " = " + msgId);
		db.closeDb();
	}

	/**
	 * Deletes the reminders stamped with the current account id; reminders stored under other
	 * account ids stay.
	 */
	public static void cleanPushRemind() {
		Log.i("ClasszoneDbUtil", "cleanPushRemind start  ");
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		db.deleteBy(Classzone_Push_Remind_Table.YBTACCOUNTID,
				SharePrefUtil.getShareIntData("classzone_ybtAccountId") + "");
		db.closeDb();
	}

	/**
	 * Marks the classzone's reminders as read by setting STATE to 1 instead of deleting them. The
	 * unread counts and the summary query then skip them, while getClasszoneUnreadMessageCount,
	 * which ignores STATE, still counts them.
	 */
	public static void cleanPushRemind(int qid) {
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		ContentValues values = new ContentValues();
		values.put(Classzone_Push_Remind_Table.STATE, 1);
		db.updateBy(values, Classzone_Push_Remind_Table.Q_ID,
				String.valueOf(qid));
		db.closeDb();
	}

	/**
	 * Counts unread reminders, STATE below 1, across all classzones and account ids.
	 */
	public static int getPushRemindCnt() {
		int cnt = 0;
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		String sql = "select count(*) from "
				+ Classzone_Push_Remind_Table.T_NAME + " where "
				+ Classzone_Push_Remind_Table.STATE + " < 1";
		Cursor cursor = db.QueryBySQL(sql);
		if (cursor.moveToNext()) {
			cnt = cursor.getInt(0);
		}
		cursor.close();
		db.closeDb();
		return cnt;
	}

	/**
	 * Same unread count limited to one classzone; qid is an int, so it goes into the SQL as a
	 * number.
	 */
	public static int getPushRemindCnt(int qid) {
		int cnt = 0;
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		String sql = "select count(*) from "
				+ Classzone_Push_Remind_Table.T_NAME + " where "
				+ Classzone_Push_Remind_Table.STATE + " < 1"
				+ " " + " and " + Classzone_Push_Remind_Table.Q_ID + " = "
				+ qid;
		Cursor cursor = db.QueryBySQL(sql);
		if (cursor.moveToNext()) {
			cnt = cursor.getInt(0);
		}
		cursor.close();
		db.closeDb();
		return cnt;
	}

	/**
	 * Replaces the whole unit table. removeAll clears it, then each unit is inserted with the
	 * logged-in user's account id. An empty list leaves the table empty. getLoginUser is
	 * dereferenced once per unit, so a logged-in user is required.
	 */
	public static void writeUnitList2Db(List<UnitList_Unit> unitList) {
		Classzone_Unit_Table tb = new Classzone_Unit_Table(
				YBTAppliction.getInstance());
		// The helper is closed right after clearing; the inserts go through DbUtils with the table
		// name.
		tb.removeAll();
		tb.closeDb();
		for (UnitList_Unit unit : unitList) {
			ContentValues contentValue = new ContentValues();
			contentValue.put(Classzone_Unit_Table.ORG_NAME, unit.org_name);
			contentValue.put(Classzone_Unit_Table.YBTACCOUNTID, UserMethod
					.getLoginUser().account_id);
			contentValue.put(Classzone_Unit_Table.UNITID, unit.unit_id);
			contentValue.put(Classzone_Unit_Table.UNITNAME, unit.unit_name);
			contentValue.put(Classzone_Unit_Table.Q_ID, unit.qid);
			contentValue.put(Classzone_Unit_Table.Q_MSGPOWER,
					unit.msgPower);
			contentValue.put(Classzone_Unit_Table.Q_REPLYPOWER,
					unit.replyPower);
			contentValue.put(Classzone_Unit_Table.Q_ALBUMPOWER,
					unit.albumPower);
			contentValue.put(Classzone_Unit_Table.Q_SETTINGPOWER,
					unit.settingPower);
			contentValue.put(Classzone_Unit_Table.Q_COMMENTFLAG,
					unit.commentFlag);
			contentValue.put(Classzone_Unit_Table.COVERPIC_ID,
					unit.coverPicId);
			contentValue.put(Classzone_Unit_Table.PERSON_NMAE,
					unit.personName);
			DbUtils.insert(Classzone_Unit_Table.T_NAME, contentValue);
		}
	}

	/**
	 * Runs caller-supplied SQL and maps each row to a unit. The query must return every unit
	 * column read below, because getColumnIndex gives -1 for a missing column and reading index -1
	 * throws.
	 */
	public static List<UnitList_Unit> getClasszoneUnitListFromDbBySql(String sql) {
		Classzone_Unit_Table db = new Classzone_Unit_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBySQL(sql);
		List<UnitList_Unit> unitList = new ArrayList<UnitList_Unit>();
		while (cursor.moveToNext()) {
			UnitList_Unit item = new UnitList_Unit();
			// org_name and unit_name both start from ORG_NAME. unit_name is then overwritten from
			// UNITNAME, so only org_name keeps the organisation value.
			item.org_name = item.unit_name = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.ORG_NAME));
			item.unit_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.UNITID));
			item.unit_name = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.UNITNAME));
			item.qid = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_ID));
			item.msgPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_MSGPOWER));
			item.replyPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_REPLYPOWER));
			item.albumPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_ALBUMPOWER));
			item.settingPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_SETTINGPOWER));
			item.commentFlag = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_COMMENTFLAG));
			item.coverPicId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.COVERPIC_ID));
			item.personName = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.PERSON_NMAE));
			unitList.add(item);
		}
		cursor.close();
		db.closeDb();
		return unitList;

	}

	/**
	 * Equality lookup on any unit column by name and value. All matching rows are returned, mapped
	 * the same way as in the SQL variant.
	 */
	public static List<UnitList_Unit> getClasszoneUnitListFromDb(
			String columnName, String columnValue) {
		Classzone_Unit_Table db = new Classzone_Unit_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(columnName, columnValue);
		List<UnitList_Unit> unitList = new ArrayList<UnitList_Unit>();
		while (cursor.moveToNext()) {
			UnitList_Unit item = new UnitList_Unit();
			item.org_name = item.unit_name = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.ORG_NAME));
			item.unit_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.UNITID));
			item.unit_name = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.UNITNAME));
			item.qid = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_ID));
			item.msgPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_MSGPOWER));
			item.replyPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_REPLYPOWER));
			item.albumPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_ALBUMPOWER));
			item.settingPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_SETTINGPOWER));
			item.commentFlag = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_COMMENTFLAG));
			item.coverPicId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.COVERPIC_ID));
			item.personName = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.PERSON_NMAE));
			unitList.add(item);
		}
		cursor.close();
		db.closeDb();
		return unitList;

	}
	
	/**
	 * Loads every unit row. An exception while mapping is caught and printed, so the caller gets
	 * the units read before the failure instead of an exception.
	 */
	public static List<UnitList_Unit> getAllClasszoneUnitListFromDb() {
		Classzone_Unit_Table db = new Classzone_Unit_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBySQL("SELECT * FROM " + Classzone_Unit_Table.T_NAME);
		List<UnitList_Unit> unitList = new ArrayList<UnitList_Unit>();
		if(cursor != null) {
			try {
				while (cursor.moveToNext()) {
					UnitList_Unit item = new UnitList_Unit();
					item.org_name = cursor.getString(cursor
							.getColumnIndex(Classzone_Unit_Table.ORG_NAME));
					item.unit_id = cursor.getInt(cursor
							.getColumnIndex(Classzone_Unit_Table.UNITID));
					item.unit_name = cursor.getString(cursor
							.getColumnIndex(Classzone_Unit_Table.UNITNAME));
					item.qid = cursor.getInt(cursor
							.getColumnIndex(Classzone_Unit_Table.Q_ID));
					item.msgPower = cursor.getInt(cursor
							.getColumnIndex(Classzone_Unit_Table.Q_MSGPOWER));
					item.replyPower = cursor.getInt(cursor
							.getColumnIndex(Classzone_Unit_Table.Q_REPLYPOWER));
					item.albumPower = cursor.getInt(cursor
							.getColumnIndex(Classzone_Unit_Table.Q_ALBUMPOWER));
					item.settingPower = cursor.getInt(cursor
							.getColumnIndex(Classzone_Unit_Table.Q_SETTINGPOWER));
					item.commentFlag = cursor.getInt(cursor
							.getColumnIndex(Classzone_Unit_Table.Q_COMMENTFLAG));
					item.coverPicId = cursor.getInt(cursor
							.getColumnIndex(Classzone_Unit_Table.COVERPIC_ID));
					item.personName = cursor.getString(cursor
							.getColumnIndex(Classzone_Unit_Table.PERSON_NMAE));
					// Logs the comment flag of every unit as it is read.
					Log.i("ybt-commentFlag=====", String.valueOf(item.commentFlag));
					unitList.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			cursor.close();
			db.closeDb();
		}
		return unitList;
	}
	
	/**
	 * Never returns null. With no matching row it returns a fresh unit with default fields. With
	 * several matching rows each pass overwrites the same object, so the last row wins.
	 */
	public static UnitList_Unit getClasszoneUnitListFromDbByQid(int qid) {
		Classzone_Unit_Table db = new Classzone_Unit_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBySQL("SELECT * FROM " + Classzone_Unit_Table.T_NAME + " where " + 
				Classzone_Unit_Table.Q_ID + " = " + qid);
		UnitList_Unit item = new UnitList_Unit();
		while (cursor.moveToNext()) {
			item.org_name = item.unit_name = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.ORG_NAME));
			item.unit_id = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.UNITID));
			item.unit_name = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.UNITNAME));
			item.qid = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_ID));
			item.msgPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_MSGPOWER));
			item.replyPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_REPLYPOWER));
			item.albumPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_ALBUMPOWER));
			item.settingPower = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_SETTINGPOWER));
			item.commentFlag = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.Q_COMMENTFLAG));
			item.coverPicId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Unit_Table.COVERPIC_ID));
			item.personName = cursor.getString(cursor
					.getColumnIndex(Classzone_Unit_Table.PERSON_NMAE));
			Log.i("ybt-commentFlag=====", String.valueOf(item.commentFlag));
		}
		cursor.close();
		db.closeDb();
		return item;

	}

	/**
	 * Updates the cover picture of unit rows with this classzone id; the index table is changed
	 * separately by updateCover.
	 */
	public static void updateClasszoneCover(int classzoneId, int newCoverPicId) {
		Classzone_Unit_Table db = new Classzone_Unit_Table(
				YBTAppliction.getInstance());
		db.updateBy(Classzone_Unit_Table.COVERPIC_ID, newCoverPicId,
				Classzone_Unit_Table.Q_ID, classzoneId + "");
		db.closeDb();
	}

	/**
	 * Upsert keyed by classzone id: the old permission row is deleted and the new one inserted.
	 * The boolean setting power is stored as 1 or 0, which getClasszoneAuthority turns back into a
	 * boolean.
	 */
	public static void writeClasszoneAuthority(Context context,
			Authority authority) {
		deleteClasszoneAuthority(authority.qid);
		ContentValues contentValue = new ContentValues();
		contentValue.put(Classzone_Authority_Table.ID, authority.qid);
		contentValue.put(Classzone_Authority_Table.YBTACCOUNTID,
				authority.ybtAccountId);
		contentValue.put(Classzone_Authority_Table.JXLXUSERID,
				authority.jxlxUserId);
		contentValue.put(Classzone_Authority_Table.JXLXUSERTYPE,
				authority.jxlxUserType);
		contentValue.put(Classzone_Authority_Table.PERSONNAME,
				authority.personName);
		contentValue
				.put(Classzone_Authority_Table.ALBUMPOWER, authority.albumPower);
		contentValue.put(Classzone_Authority_Table.MSGPOWER, authority.msgPower);
		contentValue.put(Classzone_Authority_Table.REPLYPOWER,
				authority.replyPower);
		if (authority.haveSettingPower) {
			contentValue.put(Classzone_Authority_Table.HAVESETTINGPOWER, 1);
		} else {
			contentValue.put(Classzone_Authority_Table.HAVESETTINGPOWER, 0);
		}
		DbUtils.insert(Classzone_Authority_Table.T_NAME, contentValue);
	}

	/**
	 * Copies the permission row of the current classzone, pref "classzoneId", into shared
	 * preferences under the "classzone_" keys. Call it after the classzone id is set and before
	 * addPushRemind or cleanPushRemind, which read classzone_ybtAccountId. With no row, the
	 * preferences keep their earlier values.
	 */
	public static void getClasszoneAuthority(Context context) {
		Classzone_Authority_Table db = new Classzone_Authority_Table(context);
		Cursor cursor = db.QueryBy(Classzone_Authority_Table.ID,
				SharePrefUtil.getShareIntData("classzoneId"));
		if (cursor.moveToNext()) {
			SharePrefUtil.setShareIntData("classzone_ybtAccountId", cursor
					.getInt(cursor
							.getColumnIndex(Classzone_Authority_Table.YBTACCOUNTID)));
			SharePrefUtil.setShareIntData("classzone_jxlxUserId", cursor
					.getInt(cursor
							.getColumnIndex(Classzone_Authority_Table.JXLXUSERID)));
			SharePrefUtil.setShareIntData("classzone_jxlxUserType", cursor
					.getInt(cursor
							.getColumnIndex(Classzone_Authority_Table.JXLXUSERTYPE)));
			SharePrefUtil.setShareStringData("classzone_personName", cursor
					.getString(cursor
							.getColumnIndex(Classzone_Authority_Table.PERSONNAME)));
			SharePrefUtil.setShareIntData("classzone_albumPower", cursor
					.getInt(cursor
							.getColumnIndex(Classzone_Authority_Table.ALBUMPOWER)));
			SharePrefUtil.setShareIntData("classzone_msgPower", cursor
					.getInt(cursor
							.getColumnIndex(Classzone_Authority_Table.MSGPOWER)));
			SharePrefUtil.setShareIntData("classzone_replyPower", cursor
					.getInt(cursor
							.getColumnIndex(Classzone_Authority_Table.REPLYPOWER)));
			// Any non-zero stored value counts as having setting power.
			if (cursor.getInt(cursor
					.getColumnIndex(Classzone_Authority_Table.HAVESETTINGPOWER)) == 0) {
				SharePrefUtil.setShareBooleanData(
						"classzone_haveSettingPower", false);
			} else {
				SharePrefUtil
						.setShareBooleanData("classzone_haveSettingPower", true);
			}

		}
		cursor.close();
		db.closeDb();
	}

	/**
	 * Removes the permission row for one classzone id; writeClasszoneAuthority calls it before
	 * each insert.
	 */
	public static void deleteClasszoneAuthority(int id) {
		Classzone_Authority_Table db = new Classzone_Authority_Table(
				YBTAppliction.getInstance());
		db.deleteBy(Classzone_Authority_Table.ID, id + "");
		db.closeDb();
	}

	/**
	 * Replaces the cached feed of the current classzone with the given list. Rows for pref
	 * "classzoneId" are first deleted from all five message tables, so the list should belong to
	 * that classzone. Every row is then built in memory, and each table receives one batch insert.
	 * message.zans and message.replies are iterated directly and must be non-null. An empty list
	 * clears the cache and inserts nothing.
	 */
	public static void installAllClasszoneMessage(List<ClasszoneMessage> list) {
		deleteClasszoneMessageByQid(SharePrefUtil
				.getShareIntData("classzoneId"));
		Log.i("chopin", System.currentTimeMillis() + "");
		ArrayList<ContentValues> cmtContentValues = new ArrayList<ContentValues>();
		ArrayList<ContentValues> cmmtContentValues = new ArrayList<ContentValues>();
		ArrayList<ContentValues> cmmfContentValues = new ArrayList<ContentValues>();
		ArrayList<ContentValues> cmmvContentValues = new ArrayList<ContentValues>();
		ArrayList<ContentValues> cmmaContentValues = new ArrayList<ContentValues>();
		ArrayList<ContentValues> cmmcContentValues = new ArrayList<ContentValues>();
		for (int i = 0; i < list.size(); i++) {
			ClasszoneMessage message = list.get(i);
			{
				ContentValues cmtContentValue = new ContentValues();
				cmtContentValue.put(Classzone_Message_Table.ID,
						message.msg.msgId);
				cmtContentValue.put(Classzone_Message_Table.QID, message.msg.qId);
				cmtContentValue.put(Classzone_Message_Table.U_HEADPORTRAIT,
						message.u_headportait);
				// The week-rank message is stored as JSON. Gson writes the text null for a null
				// object, and that decodes back to null in queryClasszoneMessageByQid.
				cmtContentValue.put(Classzone_Message_Table.ENCOURAGE, new Gson().toJson(message.rankmsg));
				cmtContentValues.add(cmtContentValue);
			}
			{
				ContentValues cmmtContentValue = new ContentValues();
				cmmtContentValue.put(Classzone_MsgMessage_Table.MSGID,
						message.msg.msgId);
				cmmtContentValue.put(Classzone_MsgMessage_Table.QID,
						message.msg.qId);
				cmmtContentValue.put(Classzone_MsgMessage_Table.CONTENT,
						message.msg.content);
				cmmtContentValue.put(Classzone_MsgMessage_Table.CREATEDATE,
						message.msg.createdate);
				cmmtContentValue.put(Classzone_MsgMessage_Table.CREATORID,
						message.msg.creatorId);
				cmmtContentValue.put(Classzone_MsgMessage_Table.JXLXUSERID,
						message.msg.jxlxUserId);
				cmmtContentValue.put(Classzone_MsgMessage_Table.JXLXUSERTYPE,
						message.msg.jxlxUserType);
				cmmtContentValue.put(Classzone_MsgMessage_Table.PERSONNAME,
						message.msg.personName);
				cmmtContentValue.put(Classzone_MsgMessage_Table.VIEWNUM,
						message.msg.viewNum);
				cmmtContentValue.put(Classzone_MsgMessage_Table.ZANNUM,
						message.msg.zanNum);
				cmmtContentValue.put(Classzone_MsgMessage_Table.COMMENTNUM,
						message.msg.commentNum);
				cmmtContentValue.put(Classzone_MsgMessage_Table.MSGTYPE,
						message.msg.MsgType);
				cmmtContentValue.put(Classzone_MsgMessage_Table.SHARECONTENT,
						new Gson().toJson(message.msg.shares));
				// A topic set on the outer message takes precedence; the inner message's topic is
				// used only when the outer one is null.
				cmmtContentValue.put(Classzone_MsgMessage_Table.TOPICID,
						message.topicId == null ? message.msg.topicId
								: message.topicId);
				cmmtContentValue.put(Classzone_MsgMessage_Table.TOPICNAME,
						message.topicName == null ? message.msg.topicName
								: message.topicName);
				// The inner rank is stored as JSON in its own column; getClasszoneMsgMessage
				// decodes it when the text is non-empty.
				cmmtContentValue.put(Classzone_MsgMessage_Table.WEEK_RANK, new Gson().toJson(message.msg.rank));
				cmmtContentValues.add(cmmtContentValue);
			}
			// loc numbers one message's files from 0 in list order; getClasszoneMsgMessageFiles
			// sorts by it to restore that order.
			int loc = 0;
			if (message.msg.files != null) {
				for (FileBean file : message.msg.files) {
					{
						ContentValues cmmfContentValue = new ContentValues();
						cmmfContentValue.put(Classzone_MsgMessageFile_Table.MSGID,
								message.msg.msgId);
						cmmfContentValue.put(Classzone_MsgMessageFile_Table.LOC,
								loc++);
						cmmfContentValue.put(Classzone_MsgMessageFile_Table.FILEID,
								file.fileId);
						cmmfContentValue.put(
								Classzone_MsgMessageFile_Table.FILETYPE,
								file.FileType);
						cmmfContentValue.put(
								Classzone_MsgMessageFile_Table.FILENAME,
								file.FileName);
						cmmfContentValue.put(
								Classzone_MsgMessageFile_Table.FILESIZE,
								file.FileSize);
						cmmfContentValue.put(
								Classzone_MsgMessageFile_Table.FILEURL,
								file.FileUrl);
						cmmfContentValue.put(
								Classzone_MsgMessageFile_Table.FileParam,
								file.FileParam);
						cmmfContentValue.put(Classzone_MsgMessageFile_Table.QID,
								message.msg.qId);
						cmmfContentValues.add(cmmfContentValue);
					}
				}
			} else if (message.msg.msgVideo != null
					&& "video".equals(message.msg.MsgType)) {
				{
					// Reached only when the file list is null and the type is "video". The video
					// becomes a single file row holding its thumbnail and hash.
					// getClasszoneMsgMessage turns such a row back into msgVideo when it is the
					// only row and its FileType is 4.
					ContentValues cmmvContentValue = new ContentValues();
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.MSGID,
							message.msg.msgId);
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.LOC, loc++);
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.FILEID,
							message.msg.msgVideo.FileId);
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.FILENAME,
							message.msg.msgVideo.FileName);
					cmmvContentValue.put(
							Classzone_MsgMessageFile_Table.VIDEO_THUMB_URL,
							message.msg.msgVideo.ThumbUrl);
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.VIDEO_MD5,
							message.msg.msgVideo.videoMD5);
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.FILETYPE,
							message.msg.msgVideo.FileType);
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.FILESIZE,
							message.msg.msgVideo.FileSize);
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.FILEURL,
							message.msg.msgVideo.FileUrl);
					cmmvContentValue.put(Classzone_MsgMessageFile_Table.QID,
							message.msg.qId);
					cmmvContentValues.add(cmmvContentValue);
				}
			}
			// Approvals and commentaries keep the ids they arrive with. The only delete before
			// these inserts is the classzone-wide one at the start.
			for (ClasszoneMsgApproval approval : message.zans) {
				{
					ContentValues cmmaContentValue = new ContentValues();
					cmmaContentValue.put(Classzone_MsgApproval_Table.ID,
							approval.zanId);
					cmmaContentValue.put(Classzone_MsgApproval_Table.MSGID,
							approval.msgId);
					cmmaContentValue
							.put(Classzone_MsgApproval_Table.QID, approval.qid);
					cmmaContentValue.put(Classzone_MsgApproval_Table.CREATEDATE,
							approval.createdate);
					cmmaContentValue
							.put(Classzone_MsgApproval_Table.CREATORID, approval.creatorId);
					cmmaContentValue.put(Classzone_MsgApproval_Table.JXLXUSERID,
							approval.jxlxUserId);
					cmmaContentValue.put(Classzone_MsgApproval_Table.JXLXUSERTYPE,
							approval.jxlxUserType);
					cmmaContentValue.put(Classzone_MsgApproval_Table.PERSONNAME,
							approval.personName);
					cmmaContentValues.add(cmmaContentValue);
				}
			}
			for (ClasszoneMsgCommentary commentary : message.replies) {
				{
					ContentValues cmmcContentValue = new ContentValues();
					cmmcContentValue.put(Classzone_MsgCommentary_Table.ID,
							commentary.replyId);
					cmmcContentValue.put(Classzone_MsgCommentary_Table.MSGID,
							commentary.msgId);
					cmmcContentValue.put(Classzone_MsgCommentary_Table.QID,
							commentary.qId);
					cmmcContentValue.put(Classzone_MsgCommentary_Table.PARENTID,
							commentary.parentId);
					cmmcContentValue.put(Classzone_MsgCommentary_Table.CONTENT,
							commentary.content);
					cmmcContentValue.put(Classzone_MsgCommentary_Table.CREATEDATE,
							commentary.createdate);
					cmmcContentValue.put(Classzone_MsgCommentary_Table.CREATORID,
							commentary.creatorId);
					cmmcContentValue.put(Classzone_MsgCommentary_Table.JXLXUSERID,
							commentary.jxlxUserId);
					cmmcContentValue.put(
							Classzone_MsgCommentary_Table.JXLXUSERTYPE,
							commentary.jxlxUserType);
					cmmcContentValue.put(
							Classzone_MsgCommentary_Table.PERSONNAME,
							commentary.personName);
					cmmcContentValue.put(
							Classzone_MsgCommentary_Table.TOCREATORID,
							commentary.toCreatorId);
					cmmcContentValue.put(
							Classzone_MsgCommentary_Table.TOPERSONNAME,
							commentary.toPersonName);
					cmmcContentValues.add(cmmcContentValue);
				}
			}
		}
		// The helpers are opened after all values are built, so the inserts run back to back:
		// headers first, then bodies, file rows, video rows, approvals and commentaries.
		Classzone_Message_Table db = new Classzone_Message_Table(
				YBTAppliction.getInstance());
		Classzone_MsgMessage_Table msgDb = new Classzone_MsgMessage_Table(
				YBTAppliction.getInstance());
		Classzone_MsgMessageFile_Table fileDb = new Classzone_MsgMessageFile_Table(
				YBTAppliction.getInstance());
		Classzone_MsgApproval_Table zanDb = new Classzone_MsgApproval_Table(
				YBTAppliction.getInstance());
		Classzone_MsgCommentary_Table commentDb = new Classzone_MsgCommentary_Table(
				YBTAppliction.getInstance());

		db.muliteInsert(cmtContentValues);
		msgDb.muliteInsert(cmmtContentValues);
		fileDb.muliteInsert(cmmfContentValues);
		fileDb.muliteInsert(cmmvContentValues);
		zanDb.muliteInsert(cmmaContentValues);
		commentDb.muliteInsert(cmmcContentValues);
		Log.i("chopin", System.currentTimeMillis() + "");

	}

	/**
	 * Always returns an object. When the header row is missing, msg, zans and replies stay unset
	 * and state keeps its default. A found row gets state 1 and its body, approvals and
	 * commentaries through further queries.
	 */
	public static ClasszoneMessage getClasszoneMessage(int msgId) {
		ClasszoneMessage classzoneMessage = new ClasszoneMessage();
		Classzone_Message_Table db = new Classzone_Message_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_Message_Table.ID, msgId);
		if (cursor.moveToNext()) {
			classzoneMessage.u_headportait = cursor.getString(cursor
					.getColumnIndex(Classzone_Message_Table.U_HEADPORTRAIT));
			classzoneMessage.msg = getClasszoneMsgMessage(msgId);
			classzoneMessage.zans = getClasszoneMsgApprovals(msgId);
			classzoneMessage.replies = getClasszoneMsgCommentarys(msgId);
			classzoneMessage.state = 1;
		}
		cursor.close();
		db.closeDb();
		return classzoneMessage;
	}

	/**
	 * Returns the whole cached feed of the current classzone, because every message id above 0
	 * passes the filter.
	 */
	public static List<ClasszoneMessage> getClasszoneMessages() {
		return getNewestClasszoneMessages(0);
	}

	/**
	 * Counts the offline header rows whose classzone is pref "classzoneId"; the ordering clause
	 * has no effect on the count.
	 */
	public static int getOfflineClasszoneMessagesCount() {
		Classzone_Message_Offline_Table db = new Classzone_Message_Offline_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_Message_Offline_Table.QID,
				SharePrefUtil.getShareIntData("classzoneId") + "", " id desc");
		int size = cursor.getCount();
		cursor.close();
		db.closeDb();
		return size;
	}

	/**
	 * Walks the current classzone's rows from the highest id down and keeps those above currentId.
	 * Example: ids 105, 103, 100 and 98 with currentId 100 return 105, then 103. Each kept message
	 * costs four more queries (body, files, approvals, commentaries) plus a delete of its push
	 * reminders, so reading also clears reminders.
	 */
	public static List<ClasszoneMessage> getNewestClasszoneMessages(
			int currentId) {
		List<ClasszoneMessage> messages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Table db = new Classzone_Message_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_Message_Table.QID, SharePrefUtil
				.getShareIntData("classzoneId") + "", " id desc");
		while (cursor.moveToNext()) {
			int msgId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Message_Table.ID));
			if (msgId > currentId) {
				ClasszoneMessage classzoneMessage = new ClasszoneMessage();
				classzoneMessage.u_headportait = cursor.getString(cursor
						.getColumnIndex(Classzone_Message_Table.U_HEADPORTRAIT));
				classzoneMessage.msg = getClasszoneMsgMessage(msgId);
				classzoneMessage.zans = getClasszoneMsgApprovals(msgId);
				classzoneMessage.replies = getClasszoneMsgCommentarys(msgId);
				classzoneMessage.state = 1;
				messages.add(classzoneMessage);
				// Reminder rows for the message are deleted while the feed cursor is still open on
				// another helper.
				cleanMessagePushRemindFull(msgId);
			}
		}
		cursor.close();
		db.closeDb();
		return messages;
	}

	/**
	 * Builds offline posts with their bodies and files. With qid null, every offline header row is
	 * read in the helper's default order. Otherwise the classzone's rows are read by id descending
	 * and then reversed, which gives ascending id.
	 */
	public static List<ClasszoneMessage> getNewestOfflineClasszoneMessages(
			int currentId, String qid) {
		List<ClasszoneMessage> messages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Offline_Table db = new Classzone_Message_Offline_Table(
				YBTAppliction.getInstance());
		Cursor cursor;
		if (qid == null) {
			cursor = db.Query();
		} else {
			cursor = db.QueryBy(Classzone_Message_Offline_Table.QID, qid,
					" id desc");
		}
		while (cursor.moveToNext()) {
			int msgId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Message_Offline_Table.ID));
			ClasszoneMessage classzoneMessage = new ClasszoneMessage();
			classzoneMessage.u_headportait = cursor.getString(cursor
					.getColumnIndex(Classzone_Message_Offline_Table.U_HEADPORTRAIT));
			classzoneMessage.tempid = cursor.getString(cursor
					.getColumnIndex(Classzone_Message_Offline_Table.TEMPID));
			classzoneMessage.msg = getOfflineClasszoneMsgMessage(msgId,
					classzoneMessage.tempid);
			classzoneMessage.qid = cursor.getString(cursor
					.getColumnIndex(Classzone_Message_Offline_Table.QID));
			// writeClasszoneOfflineMessage stores the boolean smsCheck, which SQLite keeps as 1 or
			// 0, so only the text "1" maps to true.
			if ("1".equals(cursor.getString(cursor
					.getColumnIndex(Classzone_Message_Offline_Table.SMSCHECK)))) {
				classzoneMessage.smsCheck = true;
			} else {
				classzoneMessage.smsCheck = false;
			}
			classzoneMessage.selectedAlbumId = cursor.getInt(cursor
					.getColumnIndex(Classzone_Message_Offline_Table.SELECTEDALBUMID));
			classzoneMessage.state = cursor.getInt(cursor
					.getColumnIndex(Classzone_Message_Offline_Table.SENDSTATE));
			// Approvals and commentaries are looked up with message id -1, so the post gets list
			// objects rather than null; the lists hold any rows stored under id -1.
			classzoneMessage.zans = getClasszoneMsgApprovals(-1);
			classzoneMessage.replies = getClasszoneMsgCommentarys(-1);
			messages.add(classzoneMessage);
		}
		cursor.close();
		db.closeDb();
		// Reversing turns the descending read into ascending id order for the qid case; for qid
		// null it reverses the helper's default order.
		if (messages.size() > 0) {
			Collections.reverse(messages);
		}
		return messages;
	}

	/**
	 * Offline posts of one classzone, in ascending id order.
	 */
	public static List<ClasszoneMessage> getOfflineClasszoneMessages(String qid) {
		return getNewestOfflineClasszoneMessages(0, qid);
	}

	/**
	 * Offline posts of every classzone, in the reverse of the helper's default order.
	 */
	public static List<ClasszoneMessage> getOfflineClasszoneMessages() {
		return getNewestOfflineClasszoneMessages(0, null);
	}

	/**
	 * Builds the message body from the row with this message id, decoding the share list and the
	 * week rank from JSON, then loads its files ordered by position. When no row exists the fields
	 * keep their defaults, and the file list is still loaded.
	 */
	public static ClasszoneMsgMessage getClasszoneMsgMessage(int msgId) {
		ClasszoneMsgMessage classzoneMsgMessage = new ClasszoneMsgMessage();
		Classzone_MsgMessage_Table db = new Classzone_MsgMessage_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_MsgMessage_Table.MSGID, msgId);
		if (cursor.moveToNext()) {
			classzoneMsgMessage.msgId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.MSGID));
			classzoneMsgMessage.qId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.QID));
			classzoneMsgMessage.content = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.CONTENT));
			classzoneMsgMessage.createdate = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.CREATEDATE));
			classzoneMsgMessage.creatorId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.CREATORID));
			classzoneMsgMessage.jxlxUserId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.JXLXUSERID));
			classzoneMsgMessage.jxlxUserType = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.JXLXUSERTYPE));
			classzoneMsgMessage.personName = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.PERSONNAME));
			classzoneMsgMessage.viewNum = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.VIEWNUM));
			classzoneMsgMessage.zanNum = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.ZANNUM));
			classzoneMsgMessage.commentNum = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.COMMENTNUM));
			classzoneMsgMessage.MsgType = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.MSGTYPE));
			String sharecontent = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.SHARECONTENT));
			classzoneMsgMessage.topicId = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.TOPICID));
			classzoneMsgMessage.topicName = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.TOPICNAME));
			String rankcontent = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Table.WEEK_RANK));
			// The share column holds Gson JSON of a list. The TypeToken keeps the element type, so
			// items come back as ItemStruct. The stored text null decodes to null.
			if (sharecontent != null) {
				List<ItemStruct> shares = new Gson().fromJson(sharecontent,
						new TypeToken<List<ItemStruct>>() {
						}.getType());
				classzoneMsgMessage.shares = shares;
			}
			// An empty or null rank string leaves rank unset.
			if (!TextUtils.isEmpty(rankcontent)) {
				CzWeekRank rank = new Gson().fromJson(rankcontent, CzWeekRank.class);
				classzoneMsgMessage.rank = rank;
			}
		}
		cursor.close();
		db.closeDb();
		// Files are loaded after this helper is closed, on their own connection.
		classzoneMsgMessage.files = getClasszoneMsgMessageFiles(msgId);
		// A single video file is exposed as msgVideo instead of a file list
		if (classzoneMsgMessage.files != null
				&& classzoneMsgMessage.files.size() == 1
				&& classzoneMsgMessage.files.get(0).FileType == 4) {
			// Only the URL, name, type, thumbnail and hash are copied into the video. Clearing the
			// list afterwards keeps the post from showing the same file twice.
			FileBean file = classzoneMsgMessage.files.get(0);
			ClasszoneMsgVideo msgVideo = new ClasszoneMsgVideo();
			msgVideo.FileUrl = file.FileUrl;
			msgVideo.FileName = file.FileName;
			msgVideo.FileType = file.FileType;
			msgVideo.ThumbUrl = file.VideoThumbUrl;
			msgVideo.videoMD5 = file.VideoMD5;
			classzoneMsgMessage.msgVideo = msgVideo;
			classzoneMsgMessage.files.clear();
		}
		return classzoneMsgMessage;
	}

	/**
	 * Looks up the offline body by both message id and tempid. tempid is quoted with
	 * sqlEscapeString, and a null tempid becomes the literal text null. Files are then loaded by
	 * the same pair.
	 */
	public static ClasszoneMsgMessage getOfflineClasszoneMsgMessage(int msgId,
			String tempid) {
		ClasszoneMsgMessage classzoneMsgMessage = new ClasszoneMsgMessage();
		Classzone_MsgMessage_Offline_Table db = new Classzone_MsgMessage_Offline_Table(
				YBTAppliction.getInstance());
		String sql = " select * from "
				+ Classzone_MsgMessage_Offline_Table.T_NAME + " where "
				+ Classzone_MsgMessage_Offline_Table.MSGID + " = " + msgId
				+ " and " + Classzone_MsgMessage_Offline_Table.TEMPID + " = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(tempid));
		Cursor cursor = db.QueryBySQL(sql);
		if (cursor.moveToNext()) {
			classzoneMsgMessage.msgId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.MSGID));
			classzoneMsgMessage.tempid = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.TEMPID));
			classzoneMsgMessage.qId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.QID));
			classzoneMsgMessage.content = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.CONTENT));
			classzoneMsgMessage.createdate = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.CREATEDATE));
			classzoneMsgMessage.creatorId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.CREATORID));
			classzoneMsgMessage.jxlxUserId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.JXLXUSERID));
			classzoneMsgMessage.jxlxUserType = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.JXLXUSERTYPE));
			classzoneMsgMessage.personName = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.PERSONNAME));
			classzoneMsgMessage.viewNum = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.VIEWNUM));
			classzoneMsgMessage.zanNum = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.ZANNUM));
			classzoneMsgMessage.commentNum = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.COMMENTNUM));
			classzoneMsgMessage.MsgType = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.MSGTYPE));
			String sharecontent = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.SHARECONTENT));
			classzoneMsgMessage.topicId = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.TOPICID));
			classzoneMsgMessage.topicName = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgMessage_Offline_Table.TOPICNAME));
			if (sharecontent != null) {
				List<ItemStruct> shares = new Gson().fromJson(sharecontent,
						new TypeToken<List<ItemStruct>>() {
						}.getType());
				classzoneMsgMessage.shares = shares;
			}
		}
		cursor.close();
		db.closeDb();
		classzoneMsgMessage.files = getOfflineClasszoneMsgMessageFiles(msgId,
				tempid);
		return classzoneMsgMessage;
	}

	/**
	 * Replaces a server message. delClasszoneMessage first removes its rows in all five tables,
	 * then the header, body, files and reactions are inserted one at a time. Unlike the batch
	 * path, the topic comes only from the inner message and no rank JSON is written.
	 */
	public static void writeClasszoneMessage(ClasszoneMessage message) {
		Log.i(ClasszoneDbUtil.class.toString(),
				"writeClasszoneMessage start with message.msg.msgId = "
						+ message.msg.msgId);
		delClasszoneMessage(message.msg.msgId);
		{
			ContentValues contentValue = new ContentValues();
			contentValue.put(Classzone_Message_Table.ID, message.msg.msgId);
			contentValue.put(Classzone_Message_Table.QID, message.msg.qId);
			contentValue.put(Classzone_Message_Table.U_HEADPORTRAIT,
					message.u_headportait);
			DbUtils.insert(Classzone_Message_Table.T_NAME, contentValue);
		}
		{
			ContentValues contentValue = new ContentValues();
			contentValue.put(Classzone_MsgMessage_Table.MSGID, message.msg.msgId);
			contentValue.put(Classzone_MsgMessage_Table.QID, message.msg.qId);
			contentValue.put(Classzone_MsgMessage_Table.CONTENT,
					message.msg.content);
			contentValue.put(Classzone_MsgMessage_Table.CREATEDATE,
					message.msg.createdate);
			contentValue.put(Classzone_MsgMessage_Table.CREATORID,
					message.msg.creatorId);
			contentValue.put(Classzone_MsgMessage_Table.JXLXUSERID,
					message.msg.jxlxUserId);
			contentValue.put(Classzone_MsgMessage_Table.JXLXUSERTYPE,
					message.msg.jxlxUserType);
			contentValue.put(Classzone_MsgMessage_Table.PERSONNAME,
					message.msg.personName);
			contentValue.put(Classzone_MsgMessage_Table.VIEWNUM,
					message.msg.viewNum);
			contentValue.put(Classzone_MsgMessage_Table.ZANNUM,
					message.msg.zanNum);
			contentValue.put(Classzone_MsgMessage_Table.COMMENTNUM,
					message.msg.commentNum);
			contentValue.put(Classzone_MsgMessage_Table.MSGTYPE,
					message.msg.MsgType);
			contentValue.put(Classzone_MsgMessage_Table.SHARECONTENT,
					new Gson().toJson(message.msg.shares));
			contentValue.put(Classzone_MsgMessage_Offline_Table.TOPICID,
					message.msg.topicId);
			contentValue.put(Classzone_MsgMessage_Offline_Table.TOPICNAME,
					message.msg.topicName);
			DbUtils.insert(Classzone_MsgMessage_Table.T_NAME, contentValue);
		}
		int loc = 0;
		// The file list wins over the video, as in installAllClasszoneMessage; the video row is
		// written only when files is null.
		if (message.msg.files != null) {
			for (FileBean file : message.msg.files) {
				ContentValues contentValue = new ContentValues();
				contentValue.put(Classzone_MsgMessageFile_Table.MSGID,
						message.msg.msgId);
				// Positions start at 0 for each message, matching the sort in
				// getClasszoneMsgMessageFiles.
				contentValue.put(Classzone_MsgMessageFile_Table.LOC, loc++);
				contentValue
						.put(Classzone_MsgMessageFile_Table.FILEID, file.fileId);
				contentValue.put(Classzone_MsgMessageFile_Table.FILETYPE,
						file.FileType);
				contentValue.put(Classzone_MsgMessageFile_Table.FILENAME,
						file.FileName);
				contentValue.put(Classzone_MsgMessageFile_Table.FILESIZE,
						file.FileSize);
				contentValue														// 发出的时候保存本地路径，返回后更新为服务器路径
						.put(Classzone_MsgMessageFile_Table.FILEURL,
								TextUtils.isEmpty(file.FileUrl) ? file.path
										: file.FileUrl);
				contentValue.put(Classzone_MsgMessageFile_Table.FileParam,
						file.FileParam);
				contentValue.put(Classzone_MsgMessageFile_Table.QID,
						message.msg.qId);
				DbUtils.insert(Classzone_MsgMessageFile_Table.T_NAME,
						contentValue);
			}
		} else if (message.msg.msgVideo != null
				&& "video".equals(message.msg.MsgType)) {
			ContentValues contentValue = new ContentValues();
			contentValue.put(Classzone_MsgMessageFile_Table.MSGID,
					message.msg.msgId);
			contentValue.put(Classzone_MsgMessageFile_Table.LOC, loc++);
			contentValue.put(Classzone_MsgMessageFile_Table.FILEID,
					message.msg.msgVideo.FileId);
			contentValue.put(Classzone_MsgMessageFile_Table.FILENAME,
					message.msg.msgVideo.FileName);
			contentValue.put(Classzone_MsgMessageFile_Table.VIDEO_THUMB_URL,
					message.msg.msgVideo.ThumbUrl);
			contentValue.put(Classzone_MsgMessageFile_Table.VIDEO_MD5,
					message.msg.msgVideo.videoMD5);
			contentValue.put(Classzone_MsgMessageFile_Table.FILETYPE,
					message.msg.msgVideo.FileType);
			contentValue.put(Classzone_MsgMessageFile_Table.FILESIZE,
					message.msg.msgVideo.FileSize);
			contentValue.put(Classzone_MsgMessageFile_Table.FILEURL,
					message.msg.msgVideo.FileUrl);
			contentValue
					.put(Classzone_MsgMessageFile_Table.QID, message.msg.qId);
			DbUtils.insert(Classzone_MsgMessageFile_Table.T_NAME, contentValue);
		}
		// Each approval and commentary goes through its own upsert helper, and each helper opens
		// and closes its table.
		for (ClasszoneMsgApproval approval : message.zans) {
			writeApproval(approval);
		}
		for (ClasszoneMsgCommentary commentary : message.replies) {
			writeCommentary(commentary);
		}
	}

	/**
	 * Stores an unsent post in the three offline tables, keyed by tempid and message id. Nothing
	 * is deleted first, so writing the same tempid twice leaves duplicate rows. Only the file list
	 * is stored; a post with only msgVideo gets no file row here.
	 */
	public static void writeClasszoneOfflineMessage(ClasszoneMessage message) {
		{
			ContentValues contentValue = new ContentValues();
			contentValue.put(Classzone_Message_Offline_Table.ID,
					message.msg.msgId);
			contentValue.put(Classzone_Message_Offline_Table.TEMPID,
					message.msg.tempid);
			contentValue.put(Classzone_Message_Offline_Table.QID,
					message.msg.qId);
			contentValue.put(Classzone_Message_Offline_Table.SENDSTATE,
					message.state);
			contentValue.put(Classzone_Message_Offline_Table.U_HEADPORTRAIT,
					message.u_headportait);
			contentValue.put(Classzone_Message_Offline_Table.SMSCHECK,
					message.smsCheck);
			contentValue.put(Classzone_Message_Offline_Table.SELECTEDALBUMID,
					message.selectedAlbumId);
			DbUtils.insert(Classzone_Message_Offline_Table.T_NAME, contentValue);
		}
		{
			ContentValues contentValue = new ContentValues();
			contentValue.put(Classzone_MsgMessage_Offline_Table.MSGID,
					message.msg.msgId);
			contentValue.put(Classzone_MsgMessage_Offline_Table.TEMPID,
					message.msg.tempid);
			contentValue.put(Classzone_MsgMessage_Offline_Table.QID,
					message.msg.qId);
			contentValue.put(Classzone_MsgMessage_Offline_Table.CONTENT,
					message.msg.content);
			contentValue.put(Classzone_MsgMessage_Offline_Table.CREATEDATE,
					message.msg.createdate);
			contentValue.put(Classzone_MsgMessage_Offline_Table.CREATORID,
					message.msg.creatorId);
			contentValue.put(Classzone_MsgMessage_Offline_Table.JXLXUSERID,
					message.msg.jxlxUserId);
			contentValue.put(Classzone_MsgMessage_Offline_Table.JXLXUSERTYPE,
					message.msg.jxlxUserType);
			contentValue.put(Classzone_MsgMessage_Offline_Table.PERSONNAME,
					message.msg.personName);
			contentValue.put(Classzone_MsgMessage_Offline_Table.VIEWNUM,
					message.msg.viewNum);
			contentValue.put(Classzone_MsgMessage_Offline_Table.ZANNUM,
					message.msg.zanNum);
			contentValue.put(Classzone_MsgMessage_Offline_Table.COMMENTNUM,
					message.msg.commentNum);
			contentValue.put(Classzone_MsgMessage_Offline_Table.MSGTYPE,
					message.msg.MsgType);
			contentValue.put(Classzone_MsgMessage_Offline_Table.SHARECONTENT,
					new Gson().toJson(message.msg.shares));
			contentValue.put(Classzone_MsgMessage_Offline_Table.TOPICID,
					message.msg.topicId);
			contentValue.put(Classzone_MsgMessage_Offline_Table.TOPICNAME,
					message.msg.topicName);
			DbUtils.insert(Classzone_MsgMessage_Offline_Table.T_NAME,
					contentValue);
		}
		int loc = 0;
		if (message.msg.files != null) {
			for (FileBean file : message.msg.files) {
				ContentValues contentValue = new ContentValues();
				contentValue.put(Classzone_MsgMessageFile_OfflineTable.MSGID,
						message.msg.msgId);
				contentValue.put(Classzone_MsgMessageFile_OfflineTable.TEMPID,
						message.msg.tempid);
				contentValue.put(Classzone_MsgMessageFile_OfflineTable.LOC,
						loc++);
				contentValue.put(
						Classzone_MsgMessageFile_OfflineTable.FILETYPE,
						file.FileType);
				contentValue.put(
						Classzone_MsgMessageFile_OfflineTable.FILENAME,
						file.FileName);
				contentValue.put(
						Classzone_MsgMessageFile_OfflineTable.FILESIZE,
						file.FileSize);
				// FILEURL holds the local path until upload. updateClasszoneOfflineFileId later
				// finds the row by this path to add the server file id, and no file id is written
				// here.
				contentValue.put(
						Classzone_MsgMessageFile_OfflineTable.FILEURL,
						file.path);
				contentValue.put(Classzone_MsgMessageFile_OfflineTable.QID,
						message.msg.qId);
				DbUtils.insert(Classzone_MsgMessageFile_OfflineTable.T_NAME,
						contentValue);
			}
		}
	}

	/**
	 * A replyId of 0 skips the delete, so commentaries that have no server id yet are not removed
	 * by one another. A commentary with a real id replaces the stored row.
	 */
	public static void writeCommentary(ClasszoneMsgCommentary commentary) {
		if (commentary.replyId != 0) {
			delCommentary(commentary.replyId);
		}
		ContentValues contentValue = new ContentValues();
		contentValue.put(Classzone_MsgCommentary_Table.ID, commentary.replyId);
		contentValue.put(Classzone_MsgCommentary_Table.MSGID, commentary.msgId);
		contentValue.put(Classzone_MsgCommentary_Table.QID, commentary.qId);
		contentValue.put(Classzone_MsgCommentary_Table.PARENTID,
				commentary.parentId);
		contentValue.put(Classzone_MsgCommentary_Table.CONTENT,
				commentary.content);
		contentValue.put(Classzone_MsgCommentary_Table.CREATEDATE,
				commentary.createdate);
		contentValue.put(Classzone_MsgCommentary_Table.CREATORID,
				commentary.creatorId);
		contentValue.put(Classzone_MsgCommentary_Table.JXLXUSERID,
				commentary.jxlxUserId);
		contentValue.put(Classzone_MsgCommentary_Table.JXLXUSERTYPE,
				commentary.jxlxUserType);
		contentValue.put(Classzone_MsgCommentary_Table.PERSONNAME,
				commentary.personName);
		contentValue.put(Classzone_MsgCommentary_Table.TOCREATORID,
				commentary.toCreatorId);
		contentValue.put(Classzone_MsgCommentary_Table.TOPERSONNAME,
				commentary.toPersonName);
		DbUtils.insert(Classzone_MsgCommentary_Table.T_NAME, contentValue);
	}

	/**
	 * Deletes one commentary row by its reply id.
	 */
	public static void delCommentary(int id) {
		Classzone_MsgCommentary_Table tb = new Classzone_MsgCommentary_Table(
				YBTAppliction.getInstance());
		tb.deleteBy(Classzone_MsgCommentary_Table.ID, id + "");
		tb.closeDb();
	}

	/**
	 * Deletes one approval row by its zan id.
	 */
	public static void delApproval(int id) {
		Classzone_MsgApproval_Table tb = new Classzone_MsgApproval_Table(
				YBTAppliction.getInstance());
		tb.deleteBy(Classzone_MsgApproval_Table.ID, id + "");
		tb.closeDb();
	}

	/**
	 * Upsert by zan id. Unlike writeCommentary there is no zero-id guard, so an approval with
	 * zanId 0 first deletes any other row with id 0.
	 */
	public static void writeApproval(ClasszoneMsgApproval approval) {
		delApproval(approval.zanId);
		ContentValues contentValue = new ContentValues();
		contentValue.put(Classzone_MsgApproval_Table.ID, approval.zanId);
		contentValue.put(Classzone_MsgApproval_Table.MSGID, approval.msgId);
		contentValue.put(Classzone_MsgApproval_Table.QID, approval.qid);
		contentValue.put(Classzone_MsgApproval_Table.CREATEDATE,
				approval.createdate);
		contentValue.put(Classzone_MsgApproval_Table.CREATORID,
				approval.creatorId);
		contentValue.put(Classzone_MsgApproval_Table.JXLXUSERID,
				approval.jxlxUserId);
		contentValue.put(Classzone_MsgApproval_Table.JXLXUSERTYPE,
				approval.jxlxUserType);
		contentValue.put(Classzone_MsgApproval_Table.PERSONNAME,
				approval.personName);
		DbUtils.insert(Classzone_MsgApproval_Table.T_NAME, contentValue);
	}

	/**
	 * Deletes every cached message row of a classzone on the caller's context: commentaries,
	 * approvals, files and bodies first, headers last.
	 */
	public static void clearClasszoneMessages(Context context, int classzoneId) {
		{
			Classzone_MsgCommentary_Table tb = new Classzone_MsgCommentary_Table(
					context);
			tb.deleteBy(Classzone_MsgCommentary_Table.QID, classzoneId + "");
			tb.closeDb();
		}
		{
			Classzone_MsgApproval_Table tb = new Classzone_MsgApproval_Table(
					context);
			tb.deleteBy(Classzone_MsgApproval_Table.QID, classzoneId + "");
			tb.closeDb();
		}
		{
			Classzone_MsgMessageFile_Table tb = new Classzone_MsgMessageFile_Table(
					context);
			tb.deleteBy(Classzone_MsgMessageFile_Table.QID, classzoneId + "");
			tb.closeDb();
		}
		{
			Classzone_MsgMessage_Table tb = new Classzone_MsgMessage_Table(
					context);
			tb.deleteBy(Classzone_MsgMessage_Table.QID, classzoneId + "");
			tb.closeDb();
		}
		{
			Classzone_Message_Table tb = new Classzone_Message_Table(context);
			tb.deleteBy(Classzone_Message_Table.QID, classzoneId + "");
			tb.closeDb();
		}
	}

	/**
	 * Same cascade for one message, matched on message id in the child tables and on id in the
	 * header table. writeClasszoneMessage calls it before inserting again.
	 */
	public static void delClasszoneMessage(int msgId) {
		{
			Classzone_MsgCommentary_Table tb = new Classzone_MsgCommentary_Table(
					YBTAppliction.getInstance());
			tb.deleteBy(Classzone_MsgCommentary_Table.MSGID, msgId + "");
			tb.closeDb();
		}
		{
			Classzone_MsgApproval_Table tb = new Classzone_MsgApproval_Table(
					YBTAppliction.getInstance());
			tb.deleteBy(Classzone_MsgApproval_Table.MSGID, msgId + "");
			tb.closeDb();
		}
		{
			Classzone_MsgMessageFile_Table tb = new Classzone_MsgMessageFile_Table(
					YBTAppliction.getInstance());
			tb.deleteBy(Classzone_MsgMessageFile_Table.MSGID, msgId + "");
			tb.closeDb();
		}
		{
			Classzone_MsgMessage_Table tb = new Classzone_MsgMessage_Table(
					YBTAppliction.getInstance());
			tb.deleteBy(Classzone_MsgMessage_Table.MSGID, msgId + "");
			tb.closeDb();
		}
		{
			Classzone_Message_Table tb = new Classzone_Message_Table(
					YBTAppliction.getInstance());
			tb.deleteBy(Classzone_Message_Table.ID, msgId + "");
			tb.closeDb();
		}
	}

	
	
	/**
	 * Deletes an unsent post from all three offline tables by tempid, files first and header last.
	 */
	public static void delOfflineClasszoneMessage(String tempid) {
		Log.i("chopin", "开始删除离线消息，tempid=" + tempid);
		{
			Classzone_MsgMessageFile_OfflineTable tb = new Classzone_MsgMessageFile_OfflineTable(
					YBTAppliction.getInstance());
			tb.deleteBy(Classzone_MsgMessageFile_OfflineTable.TEMPID, tempid);
			tb.closeDb();
		}
		{
			Classzone_MsgMessage_Offline_Table tb = new Classzone_MsgMessage_Offline_Table(
					YBTAppliction.getInstance());
			tb.deleteBy(Classzone_MsgMessage_Offline_Table.TEMPID, tempid);
			tb.closeDb();
		}
		{
			Classzone_Message_Offline_Table tb = new Classzone_Message_Offline_Table(
					YBTAppliction.getInstance());
			tb.deleteBy(Classzone_Message_Offline_Table.TEMPID, tempid);
			tb.closeDb();
		}
	}

	/**
	 * Commentaries of one message in ascending id order; empty list when none match.
	 */
	public static List<ClasszoneMsgCommentary> getClasszoneMsgCommentarys(
			int msgId) {
		List<ClasszoneMsgCommentary> commentarys = new ArrayList<ClasszoneMsgCommentary>();
		Classzone_MsgCommentary_Table db = new Classzone_MsgCommentary_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_MsgCommentary_Table.MSGID, msgId
				+ "", " id ");
		while (cursor.moveToNext()) {
			ClasszoneMsgCommentary commentary = new ClasszoneMsgCommentary();
			commentary.replyId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.ID));
			commentary.msgId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.MSGID));
			commentary.qId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.QID));
			commentary.parentId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.PARENTID));
			commentary.content = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.CONTENT));
			commentary.createdate = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.CREATEDATE));
			commentary.creatorId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.CREATORID));
			commentary.jxlxUserId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.JXLXUSERID));
			commentary.jxlxUserType = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.JXLXUSERTYPE));
			commentary.personName = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.PERSONNAME));
			commentary.toCreatorId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.TOCREATORID));
			commentary.toPersonName = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgCommentary_Table.TOPERSONNAME));
			commentarys.add(commentary);
		}
		cursor.close();
		db.closeDb();
		return commentarys;
	}

	/**
	 * Approvals of one message in ascending id order; empty list when none match.
	 */
	public static List<ClasszoneMsgApproval> getClasszoneMsgApprovals(int msgId) {
		List<ClasszoneMsgApproval> approvals = new ArrayList<ClasszoneMsgApproval>();
		Classzone_MsgApproval_Table db = new Classzone_MsgApproval_Table(
				YBTAppliction.getInstance());
		Cursor cursor = db.QueryBy(Classzone_MsgApproval_Table.MSGID, msgId
				+ "", Classzone_MsgApproval_Table.ID);
		while (cursor.moveToNext()) {
			ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
			approval.zanId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgApproval_Table.ID));
			approval.msgId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgApproval_Table.MSGID));
			approval.qid = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgApproval_Table.QID));
			approval.createdate = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgApproval_Table.CREATEDATE));
			approval.creatorId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgApproval_Table.CREATORID));
			approval.jxlxUserId = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgApproval_Table.JXLXUSERID));
			approval.jxlxUserType = cursor.getInt(cursor
					.getColumnIndex(Classzone_MsgApproval_Table.JXLXUSERTYPE));
			approval.personName = cursor.getString(cursor
					.getColumnIndex(Classzone_MsgApproval_Table.PERSONNAME));
			approvals.add(approval);
		}
		cursor.close();
		db.closeDb();
		return approvals;
	}

	/**
	 * Files of one message sorted by LOC, so they come back in the order they were written. The
	 * thumbnail and hash columns are filled only on rows written from a video.
	 */
	public static List<FileBean> getClasszoneMsgMessageFiles(int msgId) {
		List<FileBean> files = new ArrayList<FileBean>();
		Classzone_MsgMessageFile_Table db = new Classzone_MsgMessageFile_Table(
				YBTAppliction.getInstance());
		String sql = " select * from "
				+ Classzone_MsgMessageFile_Table.T_NAME + " where "
				+ Classzone_MsgMessageFile_Table.MSGID + " = " + msgId
				+ " order by " + Classzone_MsgMessageFile_Table.LOC + " ASC";
		Cursor cursor = db.QueryBySQL(sql);
		while (cursor.moveToNext()) {
			FileBean file = new FileBean();
			file.fileId = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_Table.FILEID));
			file.FileType = cursor
					.getInt(cursor
							.getColumnIndex(Classzone_MsgMessageFile_Table.FILETYPE));
			file.FileName = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_Table.FILENAME));
			file.FileSize = cursor
					.getInt(cursor
							.getColumnIndex(Classzone_MsgMessageFile_Table.FILESIZE));
			file.FileUrl = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_Table.FILEURL));
			file.FileParam = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_Table.FileParam));
			file.VideoThumbUrl = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_Table.VIDEO_THUMB_URL));
			file.VideoMD5 = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_Table.VIDEO_MD5));
			files.add(file);
		}
		cursor.close();
		db.closeDb();
		return files;
	}

	/**
	 * Offline files of one post, matched on message id and escaped tempid and sorted by LOC. The
	 * SQL is logged before it runs.
	 */
	public static List<FileBean> getOfflineClasszoneMsgMessageFiles(int msgId,
			String tempid) {
		List<FileBean> files = new ArrayList<FileBean>();
		Classzone_MsgMessageFile_OfflineTable db = new Classzone_MsgMessageFile_OfflineTable(
				YBTAppliction.getInstance());
		String sql = " select * from "
				+ Classzone_MsgMessageFile_OfflineTable.T_NAME + " where "
				+ Classzone_MsgMessageFile_OfflineTable.MSGID + " = " + msgId
				+ " and " + Classzone_MsgMessageFile_OfflineTable.TEMPID
				+ " = " + DatabaseUtils.sqlEscapeString(String.valueOf(tempid))
				+ " order by "
				+ Classzone_MsgMessageFile_OfflineTable.LOC + " ASC";
		Log.i("chopin", "sql=" + sql);
		Cursor cursor = db.QueryBySQL(sql);
		while (cursor.moveToNext()) {
			FileBean file = new FileBean();
			file.FileType = cursor
					.getInt(cursor
							.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILETYPE));
			file.FileName = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILENAME));
			file.FileSize = cursor
					.getInt(cursor
							.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILESIZE));
			file.FileUrl = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEURL));
			// FILEURL goes into both FileUrl and path, so the local path stays available after
			// updateClasszoneOfflineFileId fills fileId.
			file.path = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEURL));
			file.fileId = cursor
					.getString(cursor
							.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEID));
			files.add(file);
		}
		cursor.close();
		db.closeDb();
		Log.i("chopin", "files.size=" + files.size());
		return files;
	}

	/**
	 * Builds one summary per classzone from unread reminders. Rows with STATE below 1 are grouped
	 * by Q_ID, with a count and the latest CREATE_DATE. When a query has a single max aggregate,
	 * SQLite takes the other bare columns from the row holding that max, so the message id, type
	 * and other fields describe the newest reminder. Example: unread reminders in classzone 7 at
	 * times 100 and 250 give count 2, create_date 250 and the other fields of the 250 row.
	 */
	public static List<ClasszonePushBean> queryAllClasszoneByUnitOrQid() {
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		String sql = "SELECT count("+Classzone_Push_Remind_Table.Q_ID+") count, max(" + Classzone_Push_Remind_Table.CREATE_DATE + ") create_date, " + Classzone_Push_Remind_Table.Q_ID + ", "
				+ Classzone_Push_Remind_Table.ALBUM_ID + ", " + Classzone_Push_Remind_Table.MSGID + ", "
				+ Classzone_Push_Remind_Table.MSGTYPE + ", " + Classzone_Push_Remind_Table.PUSH_ACCOUNT_ID + ", "
				+ Classzone_Push_Remind_Table.UNIT_ID + ", " + Classzone_Push_Remind_Table.REPLYID + ", "
				+ Classzone_Push_Remind_Table.YBTACCOUNTID + ", " + Classzone_Push_Remind_Table.ZANID + ", "
				+ Classzone_Push_Remind_Table.PUSH_CONTENT + ", " + Classzone_Push_Remind_Table.PUSH_TYPE
				+ " FROM " + Classzone_Push_Remind_Table.T_NAME 
				+ " where " + Classzone_Push_Remind_Table.STATE + " <1 group by " + Classzone_Push_Remind_Table.Q_ID;
		Log.e("queryClas aql", sql);
		Cursor c = db.QueryBySQL(sql);
		List<ClasszonePushBean> list = new ArrayList<ClasszonePushBean>();
		while (c.moveToNext()) {
			ClasszonePushBean cls = mappingToClasszonePush(c);
			list.add(cls);
		}
		
		if(c != null) {
			c.close();
		}
		
		return list;
		
	}
	
	/**
	 * Assembles every cached message of a classzone by id descending, with body, approvals,
	 * commentaries and the decoded week-rank message. Unlike getNewestClasszoneMessages, it leaves
	 * push reminders in place.
	 */
	public static List<ClasszoneMessage> queryClasszoneMessageByQid(int qid) {
		Classzone_Message_Table db = new Classzone_Message_Table(
				YBTAppliction.getInstance());
		String sql = "SELECT * from " + Classzone_Message_Table.T_NAME + " where " 
				+ Classzone_Message_Table.QID + " = " + qid + " order by " + Classzone_Message_Table.ID + " desc";
		
		Log.e("queryClasszone", "sql = " + sql);
		Cursor c = db.QueryBySQL(sql);
		List<ClasszoneMessage> list = new ArrayList<ClasszoneMessage>();
		while (c.moveToNext()) {
			ClasszoneMessage classzoneMessage = new ClasszoneMessage();
			classzoneMessage.u_headportait = c.getString(c
					.getColumnIndex(Classzone_Message_Table.U_HEADPORTRAIT));
			classzoneMessage.msgId = c.getInt(c.getColumnIndex(Classzone_Message_Table.ID));
			classzoneMessage.qid = c.getString(c.getColumnIndex(Classzone_Message_Table.QID));
			classzoneMessage.msg = getClasszoneMsgMessage(classzoneMessage.msgId);
			classzoneMessage.zans = getClasszoneMsgApprovals(classzoneMessage.msgId);
			classzoneMessage.replies = getClasszoneMsgCommentarys(classzoneMessage.msgId);
			classzoneMessage.state = 1;
			String rankcontent = c
					.getString(c.getColumnIndex(Classzone_Message_Table.ENCOURAGE));
			// A null or empty rank column leaves rankmsg unset, and stored text null decodes to
			// null.
			if (!TextUtils.isEmpty(rankcontent)) {
				WeekRankMsg rankmsg = new Gson().fromJson(rankcontent, WeekRankMsg.class);
				classzoneMessage.rankmsg = rankmsg;
			}
			list.add(classzoneMessage);
		}
		c.close();
		db.closeDb();
		return list;
		
	}

	/**
	 * Maps one grouped row into a bean. CREATE_DATE is read as a long and COUNT as the
	 * per-classzone count; both come from the aliases in queryAllClasszoneByUnitOrQid, so the
	 * cursor must come from that query.
	 */
	private static ClasszonePushBean mappingToClasszonePush(Cursor cursor) {
		ClasszonePushBean bean = new ClasszonePushBean();
		int qId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.Q_ID));
		long createdate = cursor.getLong(cursor.getColumnIndex(Classzone_Push_Remind_Table.CREATE_DATE));
		int albumId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.ALBUM_ID));
		int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.MSGID));
		String msgType = cursor.getString(cursor.getColumnIndex(Classzone_Push_Remind_Table.MSGTYPE));
		int pushAccountId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.PUSH_ACCOUNT_ID));
		int replyId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.REPLYID));
		int unitId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.UNIT_ID));
		String ybtAccountId = cursor.getString(cursor.getColumnIndex(Classzone_Push_Remind_Table.YBTACCOUNTID));
		int zanId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.ZANID));
		String pushContent = cursor.getString(cursor.getColumnIndex(Classzone_Push_Remind_Table.PUSH_CONTENT));
		int pushType = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.PUSH_TYPE));
		int count = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.COUNT));
		
		bean.setqId(qId);
		bean.setAlbumId(albumId);
		bean.setCreatedate(createdate);
		bean.setIsRemind(albumId);
		bean.setMsgId(msgId);
		bean.setMsgType(msgType);
		bean.setPushAccountId(pushAccountId);
		bean.setPersonAccountId(ybtAccountId);
		bean.setPushContent(pushContent);
		bean.setPushType(pushType);
		bean.setReplyId(replyId);
		bean.setUnitId(unitId);
		bean.setZanId(zanId);
		bean.setCount(count);
		
		return bean;
	}

	/**
	 * Counts all reminders of the classzone, read or not, except those of type quanMsgAdd. qid is
	 * quoted with sqlEscapeString, so it is compared as text.
	 */
	public static int getClasszoneUnreadMessageCount(String qid) {
		int cnt = 0;
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		String sql = "select count(*) from "
				+ Classzone_Push_Remind_Table.T_NAME + " where "
				+ Classzone_Push_Remind_Table.Q_ID + " = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(qid))
				+ " and " + Classzone_Push_Remind_Table.MSGTYPE + " != 'quanMsgAdd'";
		Cursor cursor = db.QueryBySQL(sql);
		if (cursor.moveToNext()) {
			cnt = cursor.getInt(0);
		}
		cursor.close();
		db.closeDb();
		return cnt;
	}

	/**
	 * Removes every reminder of the classzone, read or unread.
	 */
	public static void deleteClasszoneUnreadMsg(String qid) {
		Classzone_Push_Remind_Table db = new Classzone_Push_Remind_Table(
				YBTAppliction.getInstance());
		String sql = "delete from "
				+ Classzone_Push_Remind_Table.T_NAME + " where "
				+ Classzone_Push_Remind_Table.Q_ID + " = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(qid));
		db.exec(sql);
	}
	
	/**
	 * Deletes a classzone's rows from the five message tables, header table first.
	 * installAllClasszoneMessage calls it before inserting the new feed.
	 */
	public static void deleteClasszoneMessageByQid(int qid) {
		Classzone_Message_Table db = new Classzone_Message_Table(
				YBTAppliction.getInstance());
		Classzone_MsgMessage_Table msgDb = new Classzone_MsgMessage_Table(
				YBTAppliction.getInstance());
		Classzone_MsgApproval_Table zanDb = new Classzone_MsgApproval_Table(
				YBTAppliction.getInstance());
		Classzone_MsgCommentary_Table commentDb = new Classzone_MsgCommentary_Table(
				YBTAppliction.getInstance());
		Classzone_MsgMessageFile_Table fileDb = new Classzone_MsgMessageFile_Table(
				YBTAppliction.getInstance());
		db.deleteBy(Classzone_Message_Table.QID, String.valueOf(qid));
		msgDb.deleteBy(Classzone_MsgMessage_Table.QID, String.valueOf(qid));
		zanDb.deleteBy(Classzone_MsgApproval_Table.QID, String.valueOf(qid));
		commentDb.deleteBy(Classzone_MsgCommentary_Table.QID, String.valueOf(qid));
		fileDb.deleteBy(Classzone_MsgMessageFile_Table.QID, String.valueOf(qid));
	}
	
	/**
	 * Runs the same five deletes for one message id. The result matches delClasszoneMessage, but
	 * the header row goes first here.
	 */
	public static void deleteClasszoneMessageByMsgid(int msgId) {
		Classzone_Message_Table db = new Classzone_Message_Table(
				YBTAppliction.getInstance());
		Classzone_MsgMessage_Table msgDb = new Classzone_MsgMessage_Table(
				YBTAppliction.getInstance());
		Classzone_MsgApproval_Table zanDb = new Classzone_MsgApproval_Table(
				YBTAppliction.getInstance());
		Classzone_MsgCommentary_Table commentDb = new Classzone_MsgCommentary_Table(
				YBTAppliction.getInstance());
		Classzone_MsgMessageFile_Table fileDb = new Classzone_MsgMessageFile_Table(
				YBTAppliction.getInstance());
		db.deleteBy(Classzone_Message_Table.ID, String.valueOf(msgId));
		msgDb.deleteBy(Classzone_MsgMessage_Table.MSGID, String.valueOf(msgId));
		zanDb.deleteBy(Classzone_MsgApproval_Table.MSGID, String.valueOf(msgId));
		commentDb.deleteBy(Classzone_MsgCommentary_Table.MSGID, String.valueOf(msgId));
		fileDb.deleteBy(Classzone_MsgMessageFile_Table.MSGID, String.valueOf(msgId));
	}
	
}
