/*
 * Stores square messages in SQLite through three tables: an outbox of unsent messages, their
 * attached files keyed by msgId, and cached server messages kept as JSON per uri and topic. Outbox
 * entries are written with insertOfflineSquareMsg, get their state and progress updated, and are
 * removed with delOfflineSquareMsg, which also drops their file rows. Reads rebuild
 * SquareOfflineMsgBean objects and attach their files with a second query per row. Two methods
 * turn those beans into TopicMessage objects so outbox entries can be handled like server
 * messages.
 */
package cn.dortanor.ybt.ui.square.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SquareDbUtil {
	/**
	 * Writes one outbox row and then its file rows; progress is not written here and is filled in
	 * later by updateSquareOfflineMessageProgress. msg.files must not be null, since insertMsgFile
	 * iterates over it.
	 */
	public static void insertOfflineSquareMsg(Context context, SquareOfflineMsgBean msg){
		SquareMsgOfflineTable  offLineTable = new SquareMsgOfflineTable(context);
		ContentValues values = new ContentValues();
		values.put(SquareMsgOfflineTable.CONTENT, msg.content);
		values.put(SquareMsgOfflineTable.MSGID, msg.msgId);
		values.put(SquareMsgOfflineTable.TOPICNAME, msg.topicName);
		values.put(SquareMsgOfflineTable.MSGTYPE, msg.msgType);
		values.put(SquareMsgOfflineTable.QID, msg.qid);
		values.put(SquareMsgOfflineTable.TOPICID, msg.topicId);
		values.put(SquareMsgOfflineTable.STATE, msg.state);
		offLineTable.insert(values);
		insertMsgFile( context, msg.files);
	}

	public static void insertMsgFile(Context context, List<FileBean> files){
		SquareMsgFileTable  fileNew = new SquareMsgFileTable(context);
		List<ContentValues> muliteInsert = new ArrayList<ContentValues>();
		// Each FileBean becomes one row whose msgId column links it to its outbox row, and the
		// whole batch goes to muliteInsert in one call; an empty list gives an empty batch.
		for(FileBean file : files){
			ContentValues values = new ContentValues();
			values.put(SquareMsgFileTable.FILEID, file.getFileId());
			values.put(SquareMsgFileTable.FILEPARAM, file.getFileParam());
			values.put(SquareMsgFileTable.FILETYPE, file.getFileType());
			values.put(SquareMsgFileTable.MSGID, file.getMsgId());
			values.put(SquareMsgFileTable.PATH, file.getPath());
			muliteInsert.add(values);
		}
		fileNew.muliteInsert(muliteInsert);
	}
	
	/**
	 * 获取离线消息
	 */
	public static List<SquareOfflineMsgBean>  selectOfflineSquareMsg(final Context context , final String state){
		List<SquareOfflineMsgBean> msgBeans = new ArrayList<SquareOfflineMsgBean>();
		SquareMsgOfflineTable offlineTable = new SquareMsgOfflineTable(context);
		Cursor c = null;
		// A null state returns every outbox row; otherwise only the rows whose state column equals
		// the given value are returned.
		if(state == null){
			c = offlineTable.Query();
		}else{
			c = offlineTable.QueryBy( SquareMsgOfflineTable.STATE , state);
		}
		if(c == null){
			return msgBeans;
		}
		while (c.moveToNext()) {
			SquareOfflineMsgBean msgBean = new SquareOfflineMsgBean();
			msgBean.state = c.getInt(c.getColumnIndex(SquareMsgOfflineTable.STATE));
			msgBean.msgType = c.getString(c.getColumnIndex(SquareMsgOfflineTable.MSGTYPE));
			msgBean.topicId = c.getString(c.getColumnIndex(SquareMsgOfflineTable.TOPICID));
			msgBean.topicName = c.getString(c.getColumnIndex(SquareMsgOfflineTable.TOPICNAME));
			msgBean.qid = c.getString(c.getColumnIndex(SquareMsgOfflineTable.QID));
			msgBean.content = c.getString(c.getColumnIndex(SquareMsgOfflineTable.CONTENT));
			msgBean.msgId = c.getString(c.getColumnIndex(SquareMsgOfflineTable.MSGID));
			msgBean.progress =  c.getInt(c.getColumnIndex(SquareMsgOfflineTable.PROGRESS));
			// Each row runs a further query on the file table by msgId, so a message without files
			// gets an empty list rather than null.
			msgBean.files = selectSquareFile(context, msgBean.msgId);
			
			msgBeans.add(msgBean);
		}
		c.close();
		return msgBeans;
	}
	
	
	/**
	 * 获取离线消息
	 */
	public static List<SquareOfflineMsgBean> selectOfflineSquareMsgByTopicId(final Context context , String topicId){
		// Uses the same row mapping as selectOfflineSquareMsg, filtered by topicId instead of by
		// state.
		List<SquareOfflineMsgBean> msgBeans = new ArrayList<SquareOfflineMsgBean>();
		SquareMsgOfflineTable offlineTable = new SquareMsgOfflineTable(context);
		Cursor c = offlineTable.QueryBy( SquareMsgOfflineTable.TOPICID , topicId);
		if(c == null){
			return msgBeans;
		}
		while (c.moveToNext()) {
			SquareOfflineMsgBean msgBean = new SquareOfflineMsgBean();
			msgBean.state = c.getInt(c.getColumnIndex(SquareMsgOfflineTable.STATE));
			msgBean.msgType = c.getString(c.getColumnIndex(SquareMsgOfflineTable.MSGTYPE));
			msgBean.topicId = c.getString(c.getColumnIndex(SquareMsgOfflineTable.TOPICID));
			msgBean.topicName = c.getString(c.getColumnIndex(SquareMsgOfflineTable.TOPICNAME));
			msgBean.qid = c.getString(c.getColumnIndex(SquareMsgOfflineTable.QID));
			msgBean.content = c.getString(c.getColumnIndex(SquareMsgOfflineTable.CONTENT));
			msgBean.progress =  c.getInt(c.getColumnIndex(SquareMsgOfflineTable.PROGRESS));
			msgBean.msgId = c.getString(c.getColumnIndex(SquareMsgOfflineTable.MSGID));
			msgBean.files = selectSquareFile(context, msgBean.msgId);
			
			msgBeans.add(msgBean);
		}
		c.close();
		return msgBeans;
	}

	public static SquareOfflineMsgBean selectOfflineSquareMsgByTempId(
			final Context context, final String tempId) {
		List<SquareOfflineMsgBean> msgBeans = new ArrayList<SquareOfflineMsgBean>();
		SquareMsgOfflineTable offlineTable = new SquareMsgOfflineTable(context);
		Cursor c = offlineTable.QueryBy( SquareMsgOfflineTable.MSGID , tempId);
		// Only the first matching row is read, so any later rows with the same msgId are ignored;
		// null is returned when the cursor is null or empty.
		if (c != null && c.moveToNext()) {
			SquareOfflineMsgBean msgBean = new SquareOfflineMsgBean();
			msgBean.state = c.getInt(c.getColumnIndex(SquareMsgOfflineTable.STATE));
			msgBean.msgType = c.getString(c.getColumnIndex(SquareMsgOfflineTable.MSGTYPE));
			msgBean.topicId = c.getString(c.getColumnIndex(SquareMsgOfflineTable.TOPICID));
			msgBean.topicName = c.getString(c.getColumnIndex(SquareMsgOfflineTable.TOPICNAME));
			msgBean.qid = c.getString(c.getColumnIndex(SquareMsgOfflineTable.QID));
			msgBean.content = c.getString(c.getColumnIndex(SquareMsgOfflineTable.CONTENT));
			msgBean.progress =  c.getInt(c.getColumnIndex(SquareMsgOfflineTable.PROGRESS));
			msgBean.msgId = c.getString(c.getColumnIndex(SquareMsgOfflineTable.MSGID));
			msgBean.files = selectSquareFile(context, msgBean.msgId);
			msgBeans.add(msgBean);
		}
		if (c != null) {
			c.close();
		}
		return msgBeans.size()>0 ? msgBeans.get(0) : null;
	}
	
	/**
	 * tempId is the msgId that the files were stored under.
	 */
	public static List<FileBean> selectSquareFile(final Context context, final String tempId){
		List<FileBean> files = new ArrayList<FileBean>();
		SquareMsgFileTable fileTable = new SquareMsgFileTable(context);
		Cursor c = fileTable.QueryBy( SquareMsgFileTable.MSGID , tempId);
		if(c == null){
			return files;
		}
		while (c.moveToNext()) {
			FileBean file = new FileBean();
			file.setMsgId( c.getString(c.getColumnIndex(SquareMsgFileTable.MSGID)));
			file.setPath(c.getString(c.getColumnIndex(SquareMsgFileTable.PATH)));
			file.setFileId(c.getString(c.getColumnIndex(SquareMsgFileTable.FILEID)));
			file.setFileParam(c.getString(c.getColumnIndex(SquareMsgFileTable.FILEPARAM)));
			// The file type sits in a text column and is read back as an int, so it has to hold a
			// numeric string.
			file.setFileType(c.getInt(c.getColumnIndex(SquareMsgFileTable.FILETYPE)));
			// fileUrl comes from the same path column as path, so a file read back from the outbox
			// points its URL at the local path.
			file.setFileUrl(c.getString(c.getColumnIndex(SquareMsgFileTable.PATH)));
			files.add(file);
		}
		c.close();
		return files;
	}

	public static void delOfflineSquareMsg(final Context context,
			final String msgID) {

		// Removes the outbox row and then every file row with the same msgId; each call passes its
		// own table's name.
		SquareMsgOfflineTable offlineTable = new SquareMsgOfflineTable(context);
		offlineTable.deleteBy(SquareMsgOfflineTable.MSGID, msgID, SquareMsgOfflineTable.T_NAME);
		SquareMsgFileTable fileTable = new SquareMsgFileTable(context);
		fileTable.deleteBy(SquareMsgFileTable.MSGID, msgID, SquareMsgFileTable.T_NAME);
	}

	public static void updateOfflineSquareMsgState(final Context context,
			final String status, final String tempID) {
		SquareMsgOfflineTable offlineTable = new SquareMsgOfflineTable(context);
		// With no tempID, every outbox row gets the new state, which is parsed to an int first, so
		// a non-numeric status throws NumberFormatException; with a tempID, only that message's
		// row is updated and the status is passed as given.
		if( tempID == null ){
			offlineTable.update( SquareMsgOfflineTable.STATE, Integer.parseInt(status));
		}else{
			offlineTable.updateBy(SquareMsgOfflineTable.STATE, status , SquareMsgOfflineTable.MSGID, tempID);
		}
	}
	
	public static  void insertSquareMsg(Context context,List<TopicMessage> messages, String uri){
		List<ContentValues> ccs = new ArrayList<ContentValues>();
		SquareMsgTable squareTalbe = new SquareMsgTable(context);
		Gson gson = new Gson();
		// A single Gson instance serializes each whole TopicMessage to JSON in the content column;
		// topicId and uri are stored beside it so rows can be filtered and deleted by them.
		for(TopicMessage msg : messages){
			ContentValues contentValues = new ContentValues();
			contentValues.put(SquareMsgTable.TOPICID, msg.topicId);
			contentValues.put(SquareMsgTable.CONTENT, gson.toJson(msg));
			contentValues.put(SquareMsgTable.URI, uri);
			ccs.add(contentValues);
		}
		squareTalbe.muliteInsert(ccs);
	}
	
	public static List<TopicMessage>  selectSquareMsg( Context context , String selectionArgs , String topicId ){
		List<TopicMessage> msgs = new ArrayList<TopicMessage>();
		SquareMsgTable squareTalbe = new SquareMsgTable(context);
		Gson gson = new Gson();
		Cursor c = null;
		// Without a topicId, every cached message under the uri is returned; with one, rows must
		// match both uri and topicId. Each content string is parsed back into a TopicMessage with
		// Gson.
		if(topicId == null){
			c = squareTalbe.QueryBy(SquareMsgTable.URI, selectionArgs);
		}else{
			c = squareTalbe.QueryBy(SquareMsgTable.URI, selectionArgs , SquareMsgTable.TOPICID, topicId , null);
		}
		if(c == null){
			return msgs;
		}
		while (c.moveToNext()) {
			msgs.add( gson.fromJson(c.getString(c.getColumnIndex(SquareMsgTable.CONTENT)), TopicMessage.class) );
		}
		c.close();
		return msgs;
	}
	
	
	public static  void delateSquareMsg(Context context,String uri ,String topicId){
		SquareMsgTable squareTalbe = new SquareMsgTable(context);
		// Mirrors the filter in selectSquareMsg: the uri alone, or the uri and topicId together.
		if(topicId == null){
			squareTalbe.deleteBy(SquareMsgTable.URI, uri);
		}else{
			squareTalbe.deleteBy(SquareMsgTable.URI, uri, SquareMsgTable.TOPICID ,topicId);
		}
		
	}
	
	/**
	 * Matches rows by local path rather than msgId, so every file row with that path gets the
	 * fileId. It uses the application instance instead of a caller context and closes the table's
	 * database afterwards.
	 */
	public static void updateSquareOfflineFileId( final String fileId , final String path){
		SquareMsgFileTable squareTalbe = new SquareMsgFileTable(YBTAppliction.getInstance());
		ContentValues values = new ContentValues();
		values.put(SquareMsgFileTable.FILEID, fileId);
		squareTalbe.updateBy(values ,  SquareMsgFileTable.PATH, path );
		squareTalbe.closeDb();
	}
	
	/**
	 * Stores upload progress for one outbox message by msgId; within this class, only this method
	 * writes the progress column.
	 */
	public static void updateSquareOfflineMessageProgress(final String msgId, final int progress){
		SquareMsgOfflineTable offlineTable = new SquareMsgOfflineTable(YBTAppliction.getInstance());
		offlineTable.updateBy(SquareMsgOfflineTable.PROGRESS, progress, SquareMsgOfflineTable.MSGID, msgId);
		offlineTable.closeDb();
	}

	public static void updateSquareOfflineMessageStateResend(final String state) {
		SquareMsgOfflineTable offlineTable = new SquareMsgOfflineTable(YBTAppliction.getInstance());
		// Resets to 0 every row whose state is above the given value; with state "1", for example,
		// rows at 2 or 3 become 0 and rows at 0 or 1 stay. The value goes straight into the SQL
		// text, so it must be a numeric string.
		offlineTable.exec("UPDATE " + SquareMsgOfflineTable.T_NAME+" SET "+SquareMsgOfflineTable.STATE +" = 0 WHERE " + SquareMsgOfflineTable.STATE +" > "+state);
		offlineTable.closeDb();
	}
	
	/**
	 * Turns every outbox entry into a TopicMessage authored by the logged-in user: name "我",
	 * avatar from shared preferences, zero reply and like counts, and tempId equal to msgId.
	 * UserMethod.getLoginUser() must return a user.
	 */
	public static List<TopicMessage> selectSquareMsgByOfflineMsg(Context context){
		List<TopicMessage> squareMsgs = new ArrayList<TopicMessage>();
		List<SquareOfflineMsgBean> selectOfflineSquareMsg = selectOfflineSquareMsg(context, null);
		for(SquareOfflineMsgBean msg : selectOfflineSquareMsg){
			TopicMessage message = new TopicMessage();
			message.content = msg.content;
			// msgId is parsed as a long and formatted as the creation time, so a non-numeric msgId
			// throws NumberFormatException.
			message.createdate = TimeUtil.getTimeFormt(Long.parseLong(msg.msgId), "yyyy-MM-dd HH:mm:ss");
			message.creatorAvatar = SharePrefUtil.getString(context, SetConst.USER_LOGO(context), "");
			message.creatorId = UserMethod.getLoginUser().account_id;
			message.creatorName="我";
			message.msgId = msg.msgId;
			message.files = msg.files;
			message.msgType = msg.msgType;
			message.replynum = "0";
			message.zannum = "0";
			message.topicId = msg.topicId;
			message.topicName = msg.topicName;
			message.progress = msg.progress;
			message.tempId = msg.msgId;
			message.state = msg.state;
			squareMsgs.add(message);
		}
		return squareMsgs;
	}
	
	/**
	 * Does the same conversion filtered by topicId, except that progress, tempId and state are not
	 * copied and keep their TopicMessage defaults.
	 */
	public static List<TopicMessage> selectSquareMsgByOfflineMsgAndTopicId(Context context ,String topicId){
		List<TopicMessage> squareMsgs = new ArrayList<TopicMessage>();
		List<SquareOfflineMsgBean> selectOfflineSquareMsg = selectOfflineSquareMsgByTopicId(context , topicId);
		for(SquareOfflineMsgBean msg : selectOfflineSquareMsg){
			TopicMessage message = new TopicMessage();
			message.content = msg.content;
			message.createdate = TimeUtil.getTimeFormt(Long.parseLong(msg.msgId), "yyyy-MM-dd HH:mm:ss");
			message.creatorAvatar = SharePrefUtil.getString(context, SetConst.USER_LOGO(context), "");
			message.creatorId = UserMethod.getLoginUser().account_id;
			message.creatorName="我";
			message.msgId = msg.msgId;
			message.files = msg.files;
			message.msgType = msg.msgType;
			message.replynum = "0";
			message.zannum = "0";
			message.topicId = msg.topicId;
			message.topicName = msg.topicName;
			squareMsgs.add(message);
		}
		return squareMsgs;
	}
}
