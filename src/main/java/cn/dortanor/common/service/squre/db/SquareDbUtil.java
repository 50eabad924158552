/*
 * Reads and writes the local square-message store across three tables: offline posts waiting to be
 * sent, the files attached to them, and fetched topic messages cached as JSON under a uri. Offline
 * posts and their files are linked only by a shared msgId. Inserting a post writes its row and
 * then its files, every offline read fetches the files again by that msgId, and deletion clears
 * both tables. Offline rows can also be turned into TopicMessage objects attributed to the current
 * user, so pending posts can be listed beside fetched ones. Each call creates fresh table helpers,
 * and the class keeps no state between calls.
 */
package cn.dortanor.common.service.squre.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.user.UserMethod;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SquareDbUtil {

	/**
	 * 离线消息
	 */
	public static void insertOfflineSquareMsg(Context context,
			 SquareOfflineMsgBean msg) {
		// Progress is not written here; it is set later by updateSquareOfflineMessageProgress,
		// keyed by the same msgId.
		SquareMsgOfflineTable table = new SquareMsgOfflineTable();
				ContentValues values = new ContentValues();
	            values.put(SquareMsgOfflineTable.CONTENT, msg.getContent());
	            values.put(SquareMsgOfflineTable.MSGID,msg.getMsgId());
	            values.put(SquareMsgOfflineTable.TOPICNAME, msg.getTopicName());
	            values.put(SquareMsgOfflineTable.MSGTYPE, msg.getMsgType());
	            values.put(SquareMsgOfflineTable.QID, msg.getQid());
	            values.put(SquareMsgOfflineTable.TOPICID, msg.getTopicId());
	            values.put(SquareMsgOfflineTable.STATE, msg.getState());
				table.insert(values);
		// The files are written after the message row and take their msgId from each FileBean, not
		// from msg. Each bean must already carry the post's id, or selectSquareFile will not find
		// it later.
		insertMsgFile(context, msg.getFiles());
	}

	/**
	 * 广场消息的文件
	 * 
	 * @param context
	 * @param files
	 */
	public static void insertMsgFile(Context context, List<FileBean> files) {

		SquareMsgFileTable table = new SquareMsgFileTable();
		List<ContentValues> values = new ArrayList<ContentValues>();
		ContentValues value;
		// files must not be null, since the for-each would throw NullPointerException. An empty
		// list passes an empty batch to muliteInsert.
		for (FileBean fb : files) {
			 value = new ContentValues();
			value.put(SquareMsgFileTable.FILEID, fb.getFileId());
			value.put(SquareMsgFileTable.FILEPARAM, fb.getFileParam());
			value.put(SquareMsgFileTable.FILETYPE, fb.getFileType());
			value.put(SquareMsgFileTable.MSGID,fb.getMsgId());
			value.put(SquareMsgFileTable.PATH, fb.getPath());
		values.add(value);}
		
		// All file rows go to the table in one muliteInsert call rather than one insert per file.
		table.muliteInsert(values);
	} 

	/**
	 * Loads every offline post when state is null, otherwise only the posts whose state column
	 * matches, and attaches each post's files. A null cursor gives an empty list.
	 */
	public static List<SquareOfflineMsgBean> selectOfflineSquareMsg(Context context,
			String state) {
		List<SquareOfflineMsgBean> occbs = new ArrayList<SquareOfflineMsgBean>();
		SquareMsgOfflineTable table = new SquareMsgOfflineTable();
				Cursor cursor = null;
				if (state == null) {
					cursor = table
							.Query();
				} else {
				
					cursor = table.QueryBy(
							SquareMsgOfflineTable.STATE, state);
				}
				
				if (cursor == null) {
					return occbs;
				}
				 SquareOfflineMsgBean tmpOccb;
				while (cursor.moveToNext()) {
					tmpOccb = new SquareOfflineMsgBean();
					
					tmpOccb.setState(cursor.getInt(cursor.getColumnIndex(SquareMsgOfflineTable.STATE)));
					tmpOccb.setMsgType(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGTYPE)));
					tmpOccb.setTopicId(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICID)));
					tmpOccb.setTopicName(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICNAME)));
					
					tmpOccb.setQid(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.QID)));
					tmpOccb.setContent(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.CONTENT)));
					tmpOccb.setMsgId(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGID)));
					tmpOccb.setProgress(cursor.getInt(cursor.getColumnIndex(SquareMsgOfflineTable.PROGRESS)));
		
					
					// This adds one more query per row: the files are looked up by this row's
					// msgId while the outer cursor is still open.
					tmpOccb.setFiles(selectSquareFile(context,
							tmpOccb.getMsgId()));
					occbs.add(tmpOccb);
				}
				cursor.close();
				
		return occbs;
	}
	
	/**
	 * Uses the same row mapping as selectOfflineSquareMsg but always filters on topicId, with no
	 * unfiltered case.
	 */
	public static List<SquareOfflineMsgBean> selectOfflineSquareMsgByTopicId(Context context,
			String topicId){
		 List<SquareOfflineMsgBean> occbs = new ArrayList<SquareOfflineMsgBean>();
		SquareMsgOfflineTable table = new SquareMsgOfflineTable();
		Cursor cursor = table.QueryBy(
				SquareMsgOfflineTable.TOPICID,topicId);
		if (cursor == null) {
			return occbs;
		}
		 SquareOfflineMsgBean tmpOccb;
		while (cursor.moveToNext()) {
			tmpOccb = new SquareOfflineMsgBean();
		
			tmpOccb.setState(cursor.getInt(cursor.getColumnIndex(SquareMsgOfflineTable.STATE)));
			tmpOccb.setMsgType(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGTYPE)));
			tmpOccb.setTopicId(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICID)));
			tmpOccb.setTopicName(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICNAME)));
			tmpOccb.setQid(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.QID)));
			tmpOccb.setContent(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.CONTENT)));
			
			tmpOccb.setProgress(cursor.getInt(cursor.getColumnIndex(SquareMsgOfflineTable.PROGRESS)));
			tmpOccb.setMsgId(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGID)));
			tmpOccb.setFiles(selectSquareFile(context,
					tmpOccb.getMsgId()));
			occbs.add(tmpOccb);
			
		}
		cursor.close();
		return occbs;
	}
	
	
	//将发送失败但是状态值大于特定数字的更改为0等待重发
	public static void updateSquareOfflineMessageStateResend(String value) {
		SquareMsgOfflineTable noffline = new SquareMsgOfflineTable();

		// Example: value "3" builds UPDATE SquareMsgOfflineTable_db SET state = 0 WHERE state > 3.
		// The value goes into the SQL text unquoted, so it must be a bare numeric literal.
		noffline.exec("UPDATE "+SquareMsgOfflineTable.T_NAME+" SET "+SquareMsgOfflineTable.STATE+" = 0 WHERE "+SquareMsgOfflineTable.STATE+" > "+value);
		noffline.closeDb();
	
	}
	
	/**
	 * Looks up one offline post by its msgId, which doubles as the temp id. It returns null when
	 * the cursor is null or has no row, and only the first row is mapped if several rows share the
	 * id.
	 */
	public static SquareOfflineMsgBean selectOfflineSquareMsgByTempId(Context context,
			String tempId){
		 List<SquareOfflineMsgBean> occbs = new ArrayList<SquareOfflineMsgBean>();
		SquareMsgOfflineTable table = new SquareMsgOfflineTable();
		Cursor cursor = table.QueryBy(
				SquareMsgOfflineTable.MSGID,tempId);
		if (cursor == null) {
			return null;
		}
		 SquareOfflineMsgBean tmpOccb;
		if (cursor.moveToNext()) {
			tmpOccb = new SquareOfflineMsgBean();
		
			tmpOccb.setState(cursor.getInt(cursor.getColumnIndex(SquareMsgOfflineTable.STATE)));
			tmpOccb.setMsgType(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGTYPE)));
			tmpOccb.setTopicId(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICID)));
			tmpOccb.setTopicName(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICNAME)));
			tmpOccb.setQid(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.QID)));
			tmpOccb.setContent(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.CONTENT)));
			
			tmpOccb.setProgress(cursor.getInt(cursor.getColumnIndex(SquareMsgOfflineTable.PROGRESS)));
			tmpOccb.setMsgId(cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGID)));
			tmpOccb.setFiles(selectSquareFile(context,
					tmpOccb.getMsgId()));
			occbs.add(tmpOccb);
			
		}
		cursor.close();
		return occbs.size() > 0 ? occbs.get(0) : null;
	}

	/**
	 * Returns every file row stored under msgId, in cursor order. The list is empty when the
	 * cursor is null or nothing matches.
	 */
	public static List<FileBean> selectSquareFile(Context context,
			String msgId) {
		List<FileBean> files = new ArrayList<FileBean>();
		SquareMsgFileTable table = new SquareMsgFileTable();

			Cursor cursor = table.QueryBy(SquareMsgFileTable.MSGID, msgId);
			if (cursor == null) {
				return files;
			}
			 FileBean tmpOccb;
			while (cursor.moveToNext()) {
				tmpOccb = new FileBean();
	
				tmpOccb.setMsgId(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.MSGID)));
				tmpOccb.setPath(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.PATH)));
				tmpOccb.setFileId(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.FILEID)));
				tmpOccb.setFileParam(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.FILEPARAM)));
				tmpOccb.setFileType(cursor.getInt(cursor.getColumnIndex(SquareMsgFileTable.FILETYPE)));
				// fileUrl is filled from the same path column as path; the table has no separate
				// url column.
				tmpOccb.setFileUrl(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.PATH)));
			
				files.add(tmpOccb);
			}
			cursor.close();
		
		return files;
	}

	/**
	 * 删除离线消息及其文件
	 * 
	 * @param MSGID
	 */
	public static void delOfflineSquareMsg(Context context, String MSGID) {
		SquareMsgOfflineTable table = new SquareMsgOfflineTable();
		// Both tables are cleared by the same msgId: the message row first, then every file row
		// that shares the id.
		table.deleteBy( SquareMsgOfflineTable.MSGID, MSGID,  SquareMsgOfflineTable.T_NAME);
		
		new SquareMsgFileTable().deleteBy(
				SquareMsgFileTable.MSGID, MSGID, SquareMsgFileTable.T_NAME);
	}

	/**
	 * 修改用户未发送成功的离线消息的状态
	 * 
	 * @param State
	 * @param MSGID
	 */
	public static void updateOfflineSquareMsgState(Context context,
			String State, String MSGID) {
		SquareMsgOfflineTable table = new SquareMsgOfflineTable();
		
		// A null MSGID sets the state of every offline row and parses State to an int. For
		// example, State "2" sets state 2 on all rows, while a null or non-numeric State throws
		// NumberFormatException. With an MSGID, only that row changes and State is passed as
		// given.
		if (MSGID == null) {
			table.update(
					SquareMsgOfflineTable.STATE, Integer.parseInt(State));
		} else {
			table.updateBy(SquareMsgOfflineTable.STATE, State,
					SquareMsgOfflineTable.MSGID, MSGID);

		}
	}

	/**
	 * Each TopicMessage is serialized whole to JSON by Gson and stored with its topicId and the
	 * given uri. All rows go in one muliteInsert call.
	 */
	public static void insertSquareMsg(Context context, List<TopicMessage> occs, String uri) {
		List<ContentValues> values = new ArrayList<ContentValues>();
		SquareMsgTable table = new SquareMsgTable();
		Gson gson = new Gson();
		ContentValues value;
		for (TopicMessage occb : occs) {
			 value = new ContentValues();
			value.put(SquareMsgTable.TOPICID, occb.getTopicId());
			value.put(SquareMsgTable.CONTENT, gson.toJson(occb));
			value.put(SquareMsgTable.URI, uri);
			values.add(value);
		}
		table.muliteInsert(values);
	}

	/**
	 * Reverses insertSquareMsg. Rows are chosen by uri alone when topicId is null, otherwise by
	 * uri and topicId, and each content column is parsed back from JSON into a TopicMessage.
	 */
	public static List<TopicMessage> selectSquareMsg(Context context, String uri,
			String topicId) {
		List<TopicMessage> msgs = new ArrayList<TopicMessage>();
		SquareMsgTable table = new SquareMsgTable();
		Gson gson = new Gson();
			Cursor cursor = null;
			if (topicId == null) {
				cursor = table
						.QueryBy( SquareMsgTable.URI, uri);
			} else {
				cursor = table.QueryBy(
						SquareMsgTable.URI, uri, SquareMsgTable.TOPICID,
						topicId, null);
			}
			if (cursor == null) {
				return msgs;
			}
			while (cursor.moveToNext()) {
				msgs.add(gson.fromJson(
						cursor.getString(cursor
								.getColumnIndex(SquareMsgTable.CONTENT)), TopicMessage.class));
			}
			cursor.close();	
	
		return msgs;
	}

	/**
	 * Follows the same filter rule as selectSquareMsg: all rows for uri when topicId is null,
	 * otherwise only the rows that also match topicId.
	 */
	public static void delateSquareMsg(Context context, String uri,
			String topicId) {
		SquareMsgTable table = new SquareMsgTable();
			if (topicId == null) {
				table.deleteBy(SquareMsgTable.URI, uri);
			} else {
				table.deleteBy(SquareMsgTable.URI, uri, SquareMsgTable.TOPICID, topicId);
			}
	}

	/**
	 * Sets fileId on every file row whose path equals localPath, so if several rows share that
	 * path they all receive the same id.
	 */
	public static void updateSquareOfflineFileId(String fileId,
			String localPath) {
		SquareMsgFileTable table = new SquareMsgFileTable();

		ContentValues val = new ContentValues();
		val.put(SquareMsgFileTable.FILEID, fileId);

		table.updateBy( val, SquareMsgFileTable.PATH, localPath);
		table.closeDb();

		
	}

	/**
	 * Writes progress on the offline row whose msgId equals tempid.
	 */
	public static void updateSquareOfflineMessageProgress(String tempid,
			int progress) {
		SquareMsgOfflineTable table = new SquareMsgOfflineTable();
		table.updateBy( 
				SquareMsgOfflineTable.PROGRESS, progress,
				SquareMsgOfflineTable.MSGID, tempid);
		table.closeDb();
	
	}
	
	/**
	 * Turns every offline row, whatever its state, into a TopicMessage shown as the current user's
	 * own post. Creator fields come from UserMethod, the name is the literal "我", reply and like
	 * counts start at "0", and tempId repeats msgId.
	 */
	public static List<TopicMessage> selectSquareMsgByOfflineMsg(Context context){
		List<TopicMessage> msgs = new ArrayList<TopicMessage>();
		List<SquareOfflineMsgBean> offlineMsgs = selectOfflineSquareMsg(context, null);		
		
		TopicMessage msg;
		for (SquareOfflineMsgBean obs : offlineMsgs) {
			msg = new TopicMessage();
			msg.setContent(obs.getContent());
			// msgId is parsed as a long and formatted as the creation time. A non-numeric msgId
			// throws NumberFormatException and aborts the whole list.
			msg.setCreatedate(TimeUtil.getTimeFormt(Long.parseLong(obs.getMsgId()), "yyyy-MM-dd HH:mm:ss"));
			msg.setCreatorAvatar(UserMethod.getInstance().getUser().getImageUrl());
			
			msg.setCreatorId(UserMethod.getInstance().getUserId());
			msg.setCreatorName("我");
			msg.setMsgId(obs.getMsgId());
			msg.setFiles(obs.getFiles());
			msg.setMsgType(obs.getMsgType());
			msg.setReplynum("0");
			msg.setZannum("0");
			msg.setTopicId(obs.getTopicId());
			msg.setTopicName(obs.getTopicName());
			msg.setProgress(obs.getProgress());
			msg.setTempId(obs.getMsgId());
			msg.setState(obs.getState());
			msgs.add(msg);
		}
		return msgs;
	}
	
	/**
	 * Performs the same conversion limited to one topic; progress, tempId and state are not copied
	 * here.
	 */
	public static List<TopicMessage> selectSquareMsgByOfflineMsgAndTopicId(Context context, String Topic){
		List<TopicMessage> msgs = new ArrayList<TopicMessage>();
		List<SquareOfflineMsgBean> offlineMsgs = selectOfflineSquareMsgByTopicId(context, Topic);		
		
		TopicMessage msg;
		for (SquareOfflineMsgBean obs : offlineMsgs) {
			msg = new TopicMessage();
			msg.setContent(obs.getContent());
			msg.setCreatedate(TimeUtil.getTimeFormt(Long.parseLong(obs.getMsgId()), "yyyy-MM-dd HH:mm:ss"));
			msg.setCreatorAvatar(UserMethod.getInstance().getUser().getImageUrl());
			
			msg.setCreatorId(UserMethod.getInstance().getUserId());
			msg.setCreatorName("我");
			msg.setMsgId(obs.getMsgId());
			msg.setFiles(obs.getFiles());
			msg.setMsgType(obs.getMsgType());
			msg.setReplynum("0");
			msg.setZannum("0");
			msg.setTopicId(obs.getTopicId());
			msg.setTopicName(obs.getTopicName());
			msgs.add(msg);
		}
		return msgs;
	}
}
