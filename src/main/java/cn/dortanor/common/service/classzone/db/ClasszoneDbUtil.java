/*
 * Keeps class-zone messages locally while they are offline and waiting to be sent, split over
 * three tables that all carry the same temporary id: a header table (send state, progress, avatar,
 * SMS flag, album), a message-body table and a file table ordered by position.
 * writeClasszoneOfflineMessage fills all three. The readers start from header rows, then fetch the
 * body with getOfflineClasszoneMsgMessage, which fetches the files with
 * getOfflineClasszoneMsgMessageFiles. Each method creates its own table helper and closes its
 * cursor and then the helper before returning, so the methods share no state and can be called in
 * any order. Approvals and commentaries come from two further tables, looked up by message id.
 */
package cn.dortanor.common.service.classzone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.classzone.bean.ItemStruct;
import cn.dortanor.common.service.db.DbUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers only; no instance is needed.
 */
public class ClasszoneDbUtil {
	// 删除离线消息的文件、内容和消息记录
	public static void delOfflineClasszoneMessage(String tempid) {
		Log.i("chopin", "开始删除离线消息，tempid=" + tempid);
		// Removes the file rows, then the body row, then the header row, each matched on TEMPID.
		// Every reader here starts from the header table, so if only the header row stayed, the
		// message would still be listed with an empty body and no files.
		Classzone_MsgMessageFile_OfflineTable table = new Classzone_MsgMessageFile_OfflineTable();
		table.deleteBy(
				Classzone_MsgMessageFile_OfflineTable.TEMPID, 
				tempid);
		table.closeDb();
		
		Classzone_MsgMessage_Offline_Table table4 = new Classzone_MsgMessage_Offline_Table();
		table4.deleteBy(Classzone_MsgMessage_Offline_Table.TEMPID, tempid);
		table4.closeDb();

		Classzone_Message_Offline_Table table5 = new Classzone_Message_Offline_Table();
		table5.deleteBy(Classzone_Message_Offline_Table.TEMPID, tempid);
		table5.closeDb();
	}
	// 只删除离线消息记录
	public static void deleteClasszoneOfflineMessage(String tempid) {
		Classzone_Message_Offline_Table table = new Classzone_Message_Offline_Table();
		table.deleteBy(Classzone_Message_Offline_Table.TEMPID, tempid);
		table.closeDb();
	}
	/**
	 * GROUP BY TEMPID returns one row per temp id, so header rows that share a temp id collapse
	 * into one. For columns that are not aggregated, SQLite takes their values from an arbitrary
	 * row of the group.
	 */
	public static List<ClasszoneMessage> getAllOfflineClasszoneMessagesGroupByTempId() {
		List<ClasszoneMessage> messages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Offline_Table table = new Classzone_Message_Offline_Table();
		String sql = "SELECT * FROM " + Classzone_Message_Offline_Table.T_NAME + " GROUP BY " + Classzone_Message_Offline_Table.TEMPID;
		Cursor cursor = table.QueryBySQL(sql);
		while (cursor.moveToNext()) {
			// The header ID holds the same value as the body's MSGID, because
			// writeClasszoneOfflineMessage stores getMsg().getMsgId() in both. Pairing this ID
			// with the temp id therefore finds the matching body and file rows.
			int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.ID));
			ClasszoneMessage message = new ClasszoneMessage();
			message.setU_headportait(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.U_HEADPORTRAIT)));
			message.setTempid(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.TEMPID)));
			// The body lookup opens its own table helper while this cursor is still open.
			message.setMsg(ClasszoneDbUtil.getOfflineClasszoneMsgMessage(msgId, message.getTempid()));
			message.setQid(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.QID)));
			String smscheck = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SMSCHECK));
			// SMSCHECK is written from a boolean, which SQLite stores as 1 or 0, so it reads back
			// as "1" for true. Null or any other text gives false.
			if("1".equals(smscheck)) {
				message.setSmsCheck(true);
			} else {
				message.setSmsCheck(false);
			}
			message.setSelectedAlbumId(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SELECTEDALBUMID)));
			message.setState(cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SENDSTATE)));
			message.setProgress(cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.PROGRESS)));
			// Approvals and commentaries are looked up with message id -1, so only rows stored
			// under -1 are attached to each message.
			message.setZans(getClasszoneMsgApprovals(-1));
			message.setReplies(getClasszoneMsgCommentarys(-1));
			messages.add(message);
		}
		cursor.close();
		table.closeDb();
		return messages;
	}
	/**
	 * Returns the file rows for one message, keyed by both message id and temp id, in the order
	 * given by LOC.
	 */
	public static List<FileBean> getOfflineClasszoneMsgMessageFiles(int msgId, String tempid) {
		List<FileBean> files = new ArrayList<FileBean>();
		Classzone_MsgMessageFile_OfflineTable table = new Classzone_MsgMessageFile_OfflineTable();
		// Single quotes in tempid are doubled so the value stays inside the SQL string literal;
		// for example a'b becomes 'a''b'. A null tempid is concatenated as the text null inside
		// quotes. Ordering by LOC ASC gives back the 0, 1, 2… order in which the writer inserted
		// the files.
		String sql = " select * from " + Classzone_MsgMessageFile_OfflineTable.T_NAME + 
				" where " + Classzone_MsgMessageFile_OfflineTable.MSGID + " = " + msgId + 
				" and " + Classzone_MsgMessageFile_OfflineTable.TEMPID + " = '" + (tempid == null ? null : tempid.replace("'", "''")) + "'" + 
				" order by " + Classzone_MsgMessageFile_OfflineTable.LOC + " ASC";
		Log.i("chopin", "sql=" + sql);
		Cursor cursor = table.QueryBySQL(sql);
		while (cursor.moveToNext()) {
			FileBean file = new FileBean();
			file.setFileType(cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILETYPE)));
			file.setFileName(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILENAME)));
			file.setFileSize(cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILESIZE)));
			file.setFileUrl(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEURL)));
			// Path is filled from FILEURL, the same column as fileUrl.
			// updateClasszoneOfflineFileId also matches a path against FILEURL.
			file.setPath(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEURL)));
			file.setFileId(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEID)));
			files.add(file);
		}
		cursor.close();
		table.closeDb();
		Log.i("chopin", "files.size=" + files.size());
		return files;
	}
	/**
	 * Always returns a new object. When no body row matches, its fields stay unset, but the file
	 * lookup below still runs. Only the first matching row is read.
	 */
	public static ClasszoneMsgMessage getOfflineClasszoneMsgMessage(int msgId, String tempid) {
		ClasszoneMsgMessage message = new ClasszoneMsgMessage();
		Classzone_MsgMessage_Offline_Table table = new Classzone_MsgMessage_Offline_Table();
		String sql = " select * from " + Classzone_MsgMessage_Offline_Table.T_NAME + 
				" where " + Classzone_MsgMessage_Offline_Table.MSGID + " = " + msgId + 
				" and " + Classzone_MsgMessage_Offline_Table.TEMPID + " = '" + (tempid == null ? null : tempid.replace("'", "''")) + "'";
		Cursor cursor = table.QueryBySQL(sql);
		if (cursor.moveToNext()) {
			message.setMsgId(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.MSGID)));
			message.setTempid(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.TEMPID)));
			message.setqId(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.QID)));
			message.setContent(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.CONTENT)));
			message.setCreatedate(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.CREATEDATE)));
			message.setCreatorId(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.CREATORID)));
			message.setJxlxUserId(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.JXLXUSERID)));
			message.setJxlxUserType(cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.JXLXUSERTYPE)));
			message.setPersonName(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.PERSONNAME)));
			message.setViewNum(cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.VIEWNUM)));
			message.setZanNum(cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.ZANNUM)));
			message.setCommentNum(cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.COMMENTNUM)));
			message.setMsgType(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.MSGTYPE)));
			//shares
			String shareContent = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.SHARECONTENT));
			message.setTopicId(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.TOPICID)));
			message.setTopicName(cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.TOPICNAME)));
			// A null SHARECONTENT leaves shares unset. The writer stores Gson's toJson output,
			// which is the text null for a null list, and fromJson turns that text back into null.
			if (null != shareContent) {
				Gson gson = new Gson();
				List<ItemStruct> shares = gson.fromJson(shareContent, new TypeToken<List<ItemStruct>>(){}.getType());
				message.setShares(shares);
			}
		}
		cursor.close();
		table.closeDb();
		// The files are queried only after this cursor and helper are closed. The file query opens
		// its own table helper.
		message.setFiles(getOfflineClasszoneMsgMessageFiles(msgId, tempid));
		//单视频转
		if (null != message.getFiles() && message.getFiles().size() == 1) {
			FileBean file0 = message.getFiles().get(0);
			if (file0.getFileType() == 4) {  //视频
				ClasszoneMsgVideo video = new ClasszoneMsgVideo();
				video.setFileId(file0.getFileId());
				video.setFileUrl(file0.getFileUrl());
				video.setFileName(file0.getFileName());
				video.setFileType(file0.getFileType());
				message.setMsgVideo(video);
				message.getFiles().clear();
			}
		}
		return message;
	}
	/**
	 * Counts the header rows whose QID equals the current class-zone qid from SharePrefUtil,
	 * turned into a string by the + "". The " id desc" ordering has no effect on the count.
	 */
	public static int getOfflineClasszoneMessagesCount() {
		Classzone_Message_Offline_Table table = new Classzone_Message_Offline_Table();
		Cursor cursor = table.QueryBy(
			Classzone_Message_Offline_Table.QID, 
			SharePrefUtil.getInstance().getClaszoneQid() + "",
			" id desc"
		);
		int count = cursor.getCount();
		cursor.close();
		table.closeDb();
		return count;
	}
	/**
	 * Builds a message for every header row with this temp id but returns only the first, or null
	 * when there are none.
	 */
	public static ClasszoneMessage getOfflineClasszone(String  tempId){
		List<ClasszoneMessage> messages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Offline_Table table = new Classzone_Message_Offline_Table();
		Cursor cursor = table.QueryBy(Classzone_Message_Offline_Table.TEMPID, tempId);
		while (cursor.moveToNext()) {
			int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.ID));
			ClasszoneMessage message = new ClasszoneMessage();
			message.setU_headportait(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.U_HEADPORTRAIT)));
			message.setTempid(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.TEMPID)));
			message.setMsg(ClasszoneDbUtil.getOfflineClasszoneMsgMessage(msgId, message.getTempid()));
			message.setQid(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.QID)));
			String smscheck = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SMSCHECK));
			if("1".equals(smscheck)) {
				message.setSmsCheck(true);
			} else {
				message.setSmsCheck(false);
			}
			message.setSelectedAlbumId(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SELECTEDALBUMID)));
			message.setState(cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SENDSTATE)));
			message.setProgress(cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.PROGRESS)));
			message.setZans(getClasszoneMsgApprovals(-1));
			message.setReplies(getClasszoneMsgCommentarys(-1));
			messages.add(message);
		}
		cursor.close();
		table.closeDb();
		return messages.size()>0?messages.get(0):null;
	}
	/**
	 * Returns the same list as getNewestOfflineClasszoneMessages, in ascending id order when qid
	 * is given.
	 */
	public static List<ClasszoneMessage> getOfflineClasszoneMessages(String qid) {    // 本地消息
		return getNewestOfflineClasszoneMessages(qid);
	}
	/**
	 * Writes one header row, one body row and one row per file. The header's TEMPID and QID come
	 * from the body object, not from message.getQid(). PROGRESS is not written here, and no FILEID
	 * is stored; updateClasszoneOfflineFileId sets FILEID later, matching on the file URL.
	 */
	public static void writeClasszoneOfflineMessage(ClasszoneMessage message) {
		ContentValues cv = new ContentValues();
		cv.put(Classzone_Message_Offline_Table.ID,                 message.getMsg().getMsgId());
		cv.put(Classzone_Message_Offline_Table.TEMPID,             message.getMsg().getTempid());
		cv.put(Classzone_Message_Offline_Table.QID,                message.getMsg().getqId());
		cv.put(Classzone_Message_Offline_Table.SENDSTATE,          message.getState());
		cv.put(Classzone_Message_Offline_Table.U_HEADPORTRAIT,     message.getU_headportait());
		// ContentValues keeps this as a Boolean, which SQLite stores as 1 or 0. The readers
		// compare it with "1".
		cv.put(Classzone_Message_Offline_Table.SMSCHECK,           message.isSmsCheck());
		cv.put(Classzone_Message_Offline_Table.SELECTEDALBUMID,    message.getSelectedAlbumId());
		DbUtils.insert(Classzone_Message_Offline_Table.T_NAME, cv);
		
		ContentValues cv2 = new ContentValues();
		cv2.put(Classzone_MsgMessage_Offline_Table.MSGID, message.getMsg().getMsgId());
		cv2.put(Classzone_MsgMessage_Offline_Table.TEMPID, message.getMsg().getTempid());
		cv2.put(Classzone_MsgMessage_Offline_Table.QID, message.getMsg().getqId());
		cv2.put(Classzone_MsgMessage_Offline_Table.CONTENT, message.getMsg().getContent());
		cv2.put(Classzone_MsgMessage_Offline_Table.CREATEDATE, message.getMsg().getCreatedate());
		cv2.put(Classzone_MsgMessage_Offline_Table.CREATORID, message.getMsg().getCreatorId());
		cv2.put(Classzone_MsgMessage_Offline_Table.JXLXUSERID, message.getMsg().getJxlxUserId());
		cv2.put(Classzone_MsgMessage_Offline_Table.JXLXUSERTYPE, message.getMsg().getJxlxUserType());
		cv2.put(Classzone_MsgMessage_Offline_Table.PERSONNAME, message.getMsg().getPersonName());
		cv2.put(Classzone_MsgMessage_Offline_Table.VIEWNUM, message.getMsg().getViewNum());
		cv2.put(Classzone_MsgMessage_Offline_Table.ZANNUM, message.getMsg().getZanNum());
		cv2.put(Classzone_MsgMessage_Offline_Table.COMMENTNUM, message.getMsg().getCommentNum());
		cv2.put(Classzone_MsgMessage_Offline_Table.MSGTYPE, message.getMsg().getMsgType());
		Gson gson = new Gson();
		// A null shares list is serialized by Gson as the text null, which the reader turns back
		// into null.
		String shareContent = gson.toJson(message.getMsg().getShares());
		cv2.put(Classzone_MsgMessage_Offline_Table.SHARECONTENT, shareContent);
		cv2.put(Classzone_MsgMessage_Offline_Table.TOPICID, message.getMsg().getTopicId());
		cv2.put(Classzone_MsgMessage_Offline_Table.TOPICNAME, message.getMsg().getTopicName());
		DbUtils.insert(Classzone_MsgMessage_Offline_Table.T_NAME, cv2);
		
		// loc numbers the files 0, 1, 2… in list order. The reader sorts by this column to restore
		// that order. A null files list inserts no file rows.
		int loc = 0;
		if (null != message.getMsg().getFiles()) {
			for (FileBean file : message.getMsg().getFiles()) {
				ContentValues cv3 = new ContentValues();
				cv3.put(Classzone_MsgMessageFile_OfflineTable.MSGID, message.getMsg().getMsgId());
				cv3.put(Classzone_MsgMessageFile_OfflineTable.TEMPID, message.getMsg().getTempid());
				cv3.put(Classzone_MsgMessageFile_OfflineTable.LOC, loc);
				cv3.put(Classzone_MsgMessageFile_OfflineTable.FILETYPE, file.getFileType());
				cv3.put(Classzone_MsgMessageFile_OfflineTable.FILENAME, file.getFileName());
				cv3.put(Classzone_MsgMessageFile_OfflineTable.FILESIZE, file.getFileSize());
				cv3.put(Classzone_MsgMessageFile_OfflineTable.FILEURL, file.getFileUrl());
				cv3.put(Classzone_MsgMessageFile_OfflineTable.QID, message.getMsg().getqId());
				DbUtils.insert(Classzone_MsgMessageFile_OfflineTable.T_NAME, cv3);
				loc++;
			}
		}
		
	}
	/**
	 * A null tempid updates SENDSTATE on every header row. In that case sendstate must be integer
	 * text, or Integer.parseInt throws. A non-null tempid updates only the header rows with that
	 * temp id.
	 */
	public static void updateClasszoneOfflineMessageState(String sendstate, String tempid) {
		Classzone_Message_Offline_Table table = new Classzone_Message_Offline_Table();
		if (null == tempid) {
			table.update(Classzone_Message_Offline_Table.SENDSTATE, Integer.parseInt(sendstate));
		} else {
			table.updateBy(
					Classzone_Message_Offline_Table.SENDSTATE, 
					sendstate, 
					Classzone_Message_Offline_Table.TEMPID,
					tempid);
		}
		table.closeDb();
	}
	/**
	 * Sets the state to 0 for every header row whose state is greater than sendstate. With "1",
	 * rows in state 2 or 3 become 0, while rows in state 0 or 1 are left as they are. sendstate is
	 * concatenated into the SQL unquoted, so it must be numeric text.
	 */
	public static void updateClasszoneOfflineMessageStateResend(String sendstate) {
		Classzone_Message_Offline_Table table = new Classzone_Message_Offline_Table();
		String sql = 
				"UPDATE " + Classzone_Message_Offline_Table.T_NAME + 
				" SET " + Classzone_Message_Offline_Table.SENDSTATE + " = " + 
				"0" +
				" WHERE " + Classzone_Message_Offline_Table.SENDSTATE + " > " + 
				sendstate;
		table.exec(sql);
		table.closeDb();
	}
	/**
	 * Sets FILEID on every file row whose FILEURL equals path. If the same path is stored under
	 * several temp ids, all of those rows receive the id.
	 */
	public static void updateClasszoneOfflineFileId(String fileId, String path) {
		Classzone_MsgMessageFile_OfflineTable table = new Classzone_MsgMessageFile_OfflineTable();
		ContentValues cv = new ContentValues();
		cv.put(Classzone_MsgMessageFile_OfflineTable.FILEID, fileId);
		table.updateBy(cv, Classzone_MsgMessageFile_OfflineTable.FILEURL, path);
		table.closeDb();
	}
	/**
	 * Stores the progress value on every header row with this temp id.
	 */
	public static void updateClasszoneOfflineMessageProgress(String tempid, int progress) {
		Classzone_Message_Offline_Table table = new Classzone_Message_Offline_Table();
		table.updateBy(
				Classzone_Message_Offline_Table.PROGRESS, 
				progress, 
				Classzone_Message_Offline_Table.TEMPID,
				tempid);
		table.closeDb();
	}
	/**
	 * Lists the approval rows for one message id, ordered by the ID column. The int id is turned
	 * into text for the query.
	 */
	public static List<ClasszoneMsgApproval> getClasszoneMsgApprovals(int msgid) {
		List<ClasszoneMsgApproval> zans = new ArrayList<ClasszoneMsgApproval>();
		Classzone_MsgApproval_Table table = new Classzone_MsgApproval_Table();
		Cursor cursor = table.QueryBy(Classzone_MsgApproval_Table.MSGID, msgid + "",
				Classzone_MsgApproval_Table.ID);
		while (cursor.moveToNext()) {
			ClasszoneMsgApproval zan = new ClasszoneMsgApproval();
			// ZanId reads the row's ID column.
			zan.setZanId(cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.ID)));
			zan.setMsgId(cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.MSGID)));
			zan.setqId(cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.QID)));
			zan.setCreatedate(cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.CREATEDATE)));
			zan.setCreatorId(cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.CREATORID)));
			zan.setJxlxUserId(cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.JXLXUSERID)));
			zan.setJxlxUserType(cursor.getInt(cursor.getColumnIndex(Classzone_MsgApproval_Table.JXLXUSERTYPE)));
			zan.setPersonName(cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.PERSONNAME)));
			zans.add(zan);
		}
		cursor.close();
		table.closeDb();
		return zans;
	}
	/**
	 * Lists the commentary rows for one message id, ordered by id. The ids, qid, creator and
	 * target user are read as int columns.
	 */
	public static List<ClasszoneMsgCommentary> getClasszoneMsgCommentarys(int msgid) {
		List<ClasszoneMsgCommentary>  commentarys = new ArrayList<ClasszoneMsgCommentary>();
		Classzone_MsgCommentary_Table table = new Classzone_MsgCommentary_Table();
		Cursor cursor = table.QueryBy(Classzone_MsgCommentary_Table.MSGID, msgid + "",
				" id ");
		while (cursor.moveToNext()) {
			ClasszoneMsgCommentary commentary = new ClasszoneMsgCommentary();
			// ReplyId reads the row's ID column.
			commentary.setReplyId(cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.ID)));
			commentary.setMsgId(cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.MSGID)));
			commentary.setqId(cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.QID)));
			commentary.setParentId(cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.PARENTID)));
			commentary.setContent(cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.CONTENT)));
			commentary.setCreatedate(cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.CREATEDATE)));
			commentary.setCreatorId(cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.CREATORID)));
			commentary.setJxlxUserId(cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.JXLXUSERID)));
			commentary.setJxlxUserType(cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.JXLXUSERTYPE)));
			commentary.setPersonName(cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.PERSONNAME)));
			commentary.setToCreatorId(cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.TOCREATORID)));
			commentary.setToPersonName(cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.TOPERSONNAME)));
			commentarys.add(commentary);
		}
		cursor.close();
		table.closeDb();
		return commentarys;
	}
	/**
	 * With a null qid, every header row is read, in whatever order Query returns. Otherwise only
	 * rows with that QID are read, in descending id order. In both cases the list is reversed
	 * before it is returned.
	 */
	public static List<ClasszoneMessage> getNewestOfflineClasszoneMessages(String qid) {    // 本地消息
		List<ClasszoneMessage> messages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Offline_Table table = new Classzone_Message_Offline_Table();
		Cursor cursor = null;
		if (null == qid) {
			cursor = table.Query();
		} else {
			cursor = table.QueryBy(
				Classzone_Message_Offline_Table.QID, 
				qid, " id desc"
			);
		}
		// Fills each header row exactly as getAllOfflineClasszoneMessagesGroupByTempId does,
		// including the body lookup and the approvals and commentaries stored under -1.
		while (cursor.moveToNext()) {
			int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.ID));
			ClasszoneMessage message = new ClasszoneMessage();
			message.setU_headportait(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.U_HEADPORTRAIT)));
			message.setTempid(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.TEMPID)));
			message.setMsg(ClasszoneDbUtil.getOfflineClasszoneMsgMessage(msgId, message.getTempid()));
			message.setQid(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.QID)));
			String smscheck = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SMSCHECK));
			if("1".equals(smscheck)) {
				message.setSmsCheck(true);
			} else {
				message.setSmsCheck(false);
			}
			message.setSelectedAlbumId(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SELECTEDALBUMID)));
			message.setState(cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SENDSTATE)));
			message.setProgress(cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.PROGRESS)));
			message.setZans(getClasszoneMsgApprovals(-1));
			message.setReplies(getClasszoneMsgCommentarys(-1));
			messages.add(message);
		}
		cursor.close();
		table.closeDb();
		// Reversing the descending query gives ascending order. For example, ids 7, 5, 3 are
		// returned as 3, 5, 7. An empty list is returned unchanged.
		if (messages.size() > 0) {
			Collections.reverse(messages);
		}
		return messages;
	}
}
