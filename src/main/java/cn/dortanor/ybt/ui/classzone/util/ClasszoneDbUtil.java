/*
 * Stores and reads class-zone data in local SQLite tables through static helpers: member
 * permissions, cached and pending (offline) messages with their files, likes and replies, albums
 * and pictures, unread push reminders, and unit lists. Each helper opens a table wrapper on the
 * application instance or a passed Context, runs one or more queries, inserts, updates or deletes,
 * then closes its cursor and usually the wrapper. A cached message is spread over a header row, a
 * detail row, file rows ordered by LOC, approval rows and commentary rows, all keyed by message id
 * and zone id. Readers rebuild it by calling the per-table getters one after another. Pending
 * messages are keyed by a temporary id string instead, and several helpers read the current zone
 * id and account id from shared preferences, so those keys must be set first.
 */
package cn.dortanor.ybt.ui.classzone.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Album_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Authority_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Index_Table;
import cn.dortanor.common.service.classzone.db.Classzone_Message_Offline_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Message_Table;
import cn.dortanor.common.service.classzone.db.Classzone_MsgApproval_Table;
import cn.dortanor.common.service.classzone.db.Classzone_MsgCommentary_Table;
import cn.dortanor.common.service.classzone.db.Classzone_MsgMessageFile_OfflineTable;
import cn.dortanor.ybt.ui.classzone.db.Classzone_MsgMessageFile_Table;
import cn.dortanor.common.service.classzone.db.Classzone_MsgMessage_Offline_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_MsgMessage_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Pic_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Push_Remind_Table;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Unit_Table;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePushBean;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePushRemind;
import cn.dortanor.common.service.classzone.bean.CzWeekRank;
import cn.dortanor.ybt.ui.classzone.entity.WeekRankMsg;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexResponse.Authority;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexResponse.ClasszoneInfo;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse.UnitList_Unit;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneMessageXmlHandler.ItemStruct;
import cn.dortanor.ybt.util.DbUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClasszoneDbUtil {
	/**
	 * Removes the cached permission row for zone qid. The int id is turned into text with "" + qid
	 * before it is passed as the match value.
	 */
	public static void deleteClasszoneAuthority(int qid){
		Classzone_Authority_Table authorityTb = new Classzone_Authority_Table(YBTAppliction.getInstance());
		authorityTb.deleteBy(Classzone_Authority_Table.ID, "" + qid);
		authorityTb.closeDb();
	}
	/**
	 * Gives replace semantics: the old row for authority.qid is deleted first, so repeated writes
	 * for the same zone leave one row as long as rows are only written here.
	 */
	public static void writeClasszoneAuthority(Context context,Authority authority){
		
		deleteClasszoneAuthority(authority.qid);
		
		ContentValues cv = new ContentValues();
        cv.put(Classzone_Authority_Table.ID, authority.qid);
        cv.put(Classzone_Authority_Table.YBTACCOUNTID, authority.ybtAccountId);
        cv.put(Classzone_Authority_Table.JXLXUSERID, authority.jxlxUserId);
        cv.put(Classzone_Authority_Table.JXLXUSERTYPE, authority.jxlxUserType);
        cv.put(Classzone_Authority_Table.PERSONNAME, authority.personName);
        cv.put(Classzone_Authority_Table.ALBUMPOWER, authority.albumPower);
        cv.put(Classzone_Authority_Table.MSGPOWER, authority.msgPower);
        cv.put(Classzone_Authority_Table.REPLYPOWER, authority.replyPower);
        // The boolean is stored as 1 or 0. getClasszoneAuthority reads 0 back as false and any
        // other number as true.
        if(authority.haveSettingPower){
        	cv.put(Classzone_Authority_Table.HAVESETTINGPOWER,1);
        }else{
        	cv.put(Classzone_Authority_Table.HAVESETTINGPOWER,0);
        }
        
        DbUtils.insert(Classzone_Authority_Table.T_NAME, cv);
	}
	/**
	 * Copies the stored permissions of the current zone, whose id is read from the shared
	 * preference classzoneId, into shared preferences under classzone_ keys. Later helpers such as
	 * addPushRemind and cleanPushRemind read classzone_ybtAccountId from there. If no row matches,
	 * nothing is written and the preferences keep their earlier values.
	 */
	public static void getClasszoneAuthority(Context context){
		
		Classzone_Authority_Table authorityTb = new Classzone_Authority_Table(context);
		Cursor cursor = authorityTb.QueryBy(Classzone_Authority_Table.ID, SharePrefUtil.getShareIntData("classzoneId"));
		
		// Only the first matching row is used; any further rows for the same id are ignored.
		if(cursor.moveToNext()){
			SharePrefUtil.setShareIntData("classzone_ybtAccountId", 
					cursor.getInt(cursor.getColumnIndex(Classzone_Authority_Table.YBTACCOUNTID)));
			SharePrefUtil.setShareIntData("classzone_jxlxUserId", 
					cursor.getInt(cursor.getColumnIndex(Classzone_Authority_Table.JXLXUSERID)));
			SharePrefUtil.setShareIntData("classzone_jxlxUserType", 
					cursor.getInt(cursor.getColumnIndex(Classzone_Authority_Table.JXLXUSERTYPE)));
			SharePrefUtil.setShareStringData("classzone_personName", 
					cursor.getString(cursor.getColumnIndex(Classzone_Authority_Table.PERSONNAME)));
			SharePrefUtil.setShareIntData("classzone_albumPower", 
					cursor.getInt(cursor.getColumnIndex(Classzone_Authority_Table.ALBUMPOWER)));
			SharePrefUtil.setShareIntData("classzone_msgPower", 
					cursor.getInt(cursor.getColumnIndex(Classzone_Authority_Table.MSGPOWER)));
			SharePrefUtil.setShareIntData("classzone_replyPower", 
					cursor.getInt(cursor.getColumnIndex(Classzone_Authority_Table.REPLYPOWER)));
			if(cursor.getInt(cursor.getColumnIndex(Classzone_Authority_Table.HAVESETTINGPOWER)) == 0){
				SharePrefUtil.setShareBooleanData("classzone_haveSettingPower", false);
			}
			else{
				SharePrefUtil.setShareBooleanData("classzone_haveSettingPower", true);
			}
		}
		// The cursor is closed before the wrapper that produced it.
		cursor.close();
		authorityTb.closeDb();
		
	}
	
	/**
	 * Empties the cache of one zone by deleting every row with that qid from five tables:
	 * commentaries, approvals and files first, then detail rows, then headers.
	 */
	public static void clearClasszoneMessages(Context context,int qid){
		Classzone_MsgCommentary_Table commentaryTable = new Classzone_MsgCommentary_Table(context);
		commentaryTable.deleteBy(Classzone_MsgCommentary_Table.QID, "" + qid);
		commentaryTable.closeDb();
		
		Classzone_MsgApproval_Table approvalTable = new Classzone_MsgApproval_Table(context);
		approvalTable.deleteBy(Classzone_MsgApproval_Table.QID, "" + qid);
		approvalTable.closeDb();
		
		Classzone_MsgMessageFile_Table fileTable = new Classzone_MsgMessageFile_Table(context);
		fileTable.deleteBy(Classzone_MsgMessageFile_Table.QID, "" + qid);
		fileTable.closeDb();
		
		Classzone_MsgMessage_Table msgMessageTable = new Classzone_MsgMessage_Table(context);
		msgMessageTable.deleteBy(Classzone_MsgMessage_Table.QID, "" + qid);
		msgMessageTable.closeDb();
		
		Classzone_Message_Table messageTable = new Classzone_Message_Table(context);
		messageTable.deleteBy(Classzone_Message_Table.QID, "" + qid);
		messageTable.closeDb();
	}
	
	/**
	 * Deletes one cached message from the same five tables. The child tables are matched on MSGID,
	 * but the header table is matched on its own ID column, which holds the message id.
	 * writeClasszoneMessage calls this first, so rewriting a message replaces all of its rows.
	 */
	public static void delClasszoneMessage(int msgId){
		Classzone_MsgCommentary_Table commentaryTable = new Classzone_MsgCommentary_Table(YBTAppliction.getInstance());
		commentaryTable.deleteBy(Classzone_MsgCommentary_Table.MSGID, "" + msgId);
		commentaryTable.closeDb();
		
		Classzone_MsgApproval_Table approvalTable = new Classzone_MsgApproval_Table(YBTAppliction.getInstance());
		approvalTable.deleteBy(Classzone_MsgApproval_Table.MSGID, "" + msgId);
		approvalTable.closeDb();
		
		Classzone_MsgMessageFile_Table fileTable = new Classzone_MsgMessageFile_Table(YBTAppliction.getInstance());
		fileTable.deleteBy(Classzone_MsgMessageFile_Table.MSGID, "" + msgId);
		fileTable.closeDb();
		
		Classzone_MsgMessage_Table msgMessageTable = new Classzone_MsgMessage_Table(YBTAppliction.getInstance());
		msgMessageTable.deleteBy(Classzone_MsgMessage_Table.MSGID, "" + msgId);
		msgMessageTable.closeDb();
		
		Classzone_Message_Table messageTable = new Classzone_Message_Table(YBTAppliction.getInstance());
		messageTable.deleteBy(Classzone_Message_Table.ID, "" + msgId);
		messageTable.closeDb();
	}
	
/**
 * Removes a pending message by temp id from the offline file, detail and header tables. The string
 * is passed unchanged, so the match must be exact.
 */
public static void delOfflineClasszoneMessage(String tempid){
		
		Log.i("classzone","开始删除离线消息，tempid=" + tempid);
		
		Classzone_MsgMessageFile_OfflineTable fileTable = new Classzone_MsgMessageFile_OfflineTable(YBTAppliction.getInstance());
		fileTable.deleteBy(Classzone_MsgMessageFile_OfflineTable.TEMPID, tempid);
		fileTable.closeDb();
		
		Classzone_MsgMessage_Offline_Table msgMessageTable = new Classzone_MsgMessage_Offline_Table(YBTAppliction.getInstance());
		msgMessageTable.deleteBy(Classzone_MsgMessage_Offline_Table.TEMPID, tempid);
		msgMessageTable.closeDb();
		
		Classzone_Message_Offline_Table messageTable = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
		messageTable.deleteBy(Classzone_Message_Offline_Table.TEMPID, tempid);
		messageTable.closeDb();
	}
	
	/**
	 * Returns one pending message per distinct temp id. The GROUP BY collapses duplicate header
	 * rows, which can appear because writeClasszoneOfflineMessage inserts without deleting first.
	 */
	public static List<ClasszoneMessage> getAllOfflineClasszoneMessagesGroupByTempId(){
		List<ClasszoneMessage> retMessages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Offline_Table messageTable = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
		
		// With SELECT * and GROUP BY, SQLite gives one row per temp id; the other columns come
		// from a row of that group, not from a chosen one.
		String strSql = "SELECT * FROM " + Classzone_Message_Offline_Table.T_NAME + " GROUP BY " + Classzone_Message_Offline_Table.TEMPID;
		Cursor cursor = messageTable.QueryBySQL(strSql);
		
		while (cursor.moveToNext()){
			int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.ID));
			ClasszoneMessage message = new ClasszoneMessage();
			
			message.u_headportait = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.U_HEADPORTRAIT));
			message.tempid = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.TEMPID));
			// The header ID column holds the message id. Together with the temp id it selects the
			// matching detail row and file rows.
			message.msg = getOfflineClasszoneMsgMessage(msgId,message.tempid);
			message.qid = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.QID));
			// A flag written as a Java boolean through ContentValues is stored as 1, so reading it
			// back as text gives "1". Anything else, including null, becomes false.
			if("1".equals(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SMSCHECK)))){
				message.smsCheck = true;
			}
			else{
				message.smsCheck = false;
			}
			message.selectedAlbumId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SELECTEDALBUMID));
			message.state = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SENDSTATE));
			message.progress = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.PROGRESS));
			
			// Pending messages have no server-side likes or replies, so the lookup uses message id
			// -1. It returns whatever rows are stored under -1, and every pending message gets
			// that same set.
			message.zans = getClasszoneMsgApprovals(-1);
			message.replies = getClasszoneMsgCommentarys(-1);
			
			retMessages.add(message);
		}
		
		cursor.close();
		messageTable.closeDb();
		
		return retMessages;
	}
	/**
	 * Loads the replies of one message, ordered by the id column passed as the third argument. If
	 * there are none, the result is an empty list, never null.
	 */
	public static List<ClasszoneMsgCommentary> getClasszoneMsgCommentarys(int msgId){
		List<ClasszoneMsgCommentary> commentarys = new ArrayList<ClasszoneMsgCommentary>();
		Classzone_MsgCommentary_Table commentaryTable = new Classzone_MsgCommentary_Table(YBTAppliction.getInstance());
		Cursor cursor = commentaryTable.QueryBy(Classzone_MsgCommentary_Table.MSGID, "" + msgId, " id ");
		while(cursor.moveToNext()){
			ClasszoneMsgCommentary commentary = new ClasszoneMsgCommentary();
			
			commentary.replyId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.ID));
			commentary.msgId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.MSGID));
			commentary.qId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.QID));
			commentary.parentId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.PARENTID));
			commentary.content = cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.CONTENT));
			commentary.createdate = cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.CREATEDATE));
			commentary.creatorId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.CREATORID));
			commentary.jxlxUserId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.JXLXUSERID));
			commentary.jxlxUserType = cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.JXLXUSERTYPE));
			commentary.personName = cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.PERSONNAME));
			commentary.toCreatorId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgCommentary_Table.TOCREATORID));
			commentary.toPersonName = cursor.getString(cursor.getColumnIndex(Classzone_MsgCommentary_Table.TOPERSONNAME));
			
			commentarys.add(commentary);
		}
		cursor.close();
		commentaryTable.closeDb();
		
		return commentarys;
	}
	/**
	 * Loads the likes of one message, ordered by approval id. If none match, the result is an
	 * empty list.
	 */
	public static List<ClasszoneMsgApproval> getClasszoneMsgApprovals(int msgId){
		List<ClasszoneMsgApproval> approvals = new ArrayList<ClasszoneMsgApproval>();
		Classzone_MsgApproval_Table approvalTable = new Classzone_MsgApproval_Table(YBTAppliction.getInstance());
		Cursor cursor = approvalTable.QueryBy(Classzone_MsgApproval_Table.MSGID, "" + msgId, Classzone_MsgApproval_Table.ID);
		while(cursor.moveToNext()){
			ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
			
			approval.zanId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgApproval_Table.ID));
			approval.msgId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgApproval_Table.MSGID));
			approval.qId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgApproval_Table.QID));
			approval.createdate = cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.CREATEDATE));
			approval.creatorId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgApproval_Table.CREATORID));
			approval.jxlxUserId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgApproval_Table.JXLXUSERID));
			approval.jxlxUserType = cursor.getInt(cursor.getColumnIndex(Classzone_MsgApproval_Table.JXLXUSERTYPE));
			approval.personName = cursor.getString(cursor.getColumnIndex(Classzone_MsgApproval_Table.PERSONNAME));
			
			approvals.add(approval);
		}
		cursor.close();
		approvalTable.closeDb();
		
		return approvals;
	}
	/**
	 * Builds the statement by hand so that files come back in LOC order. LOC is the 0-based
	 * position the writers assign, so the files return in the order they were saved.
	 */
	public static List<FileBean> getClasszoneMsgMessageFiles(int msgId){
		List<FileBean> files = new ArrayList<FileBean>();
		Classzone_MsgMessageFile_Table fileTable = new Classzone_MsgMessageFile_Table(YBTAppliction.getInstance());
		String strSql = " select * from " + Classzone_MsgMessageFile_Table.T_NAME + " where "
				+ Classzone_MsgMessageFile_Table.MSGID + " = " + msgId + " order by " + Classzone_MsgMessageFile_Table.LOC + " ASC";
		Cursor cursor = fileTable.QueryBySQL(strSql);
		while(cursor.moveToNext()){
			FileBean file = new FileBean();
			file.fileId = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_Table.FILEID));
			file.FileType = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessageFile_Table.FILETYPE));
			file.FileName = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_Table.FILENAME));
			file.FileSize = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessageFile_Table.FILESIZE));
			file.FileUrl = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_Table.FILEURL));
			file.FileParam = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_Table.FileParam));
			file.VideoThumbUrl = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_Table.VIDEO_THUMB_URL));
			file.VideoMD5 = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_Table.VIDEO_MD5));
			
			files.add(file);
		}
		cursor.close();
		fileTable.closeDb();
		
		return files;
	}
	/**
	 * Rebuilds the detail part of a cached message. If no detail row exists, the object keeps its
	 * default field values, but the file lookup below still runs.
	 */
	public static ClasszoneMsgMessage getClasszoneMsgMessage(int msgId){
		ClasszoneMsgMessage msgMessage = new ClasszoneMsgMessage();
		Classzone_MsgMessage_Table msgMessageTable = new Classzone_MsgMessage_Table(YBTAppliction.getInstance());
		Cursor cursor = msgMessageTable.QueryBy(Classzone_MsgMessage_Table.MSGID, msgId);
		if(cursor.moveToNext()){
			msgMessage.msgId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Table.MSGID));
			msgMessage.qId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Table.QID));
			msgMessage.content = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Table.CONTENT));
			msgMessage.createdate = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Table.CREATEDATE));
			msgMessage.creatorId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Table.CREATORID));
			msgMessage.jxlxUserId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Table.JXLXUSERID));
			msgMessage.jxlxUserType = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Table.JXLXUSERTYPE));
			msgMessage.personName = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Table.PERSONNAME));
			msgMessage.viewNum = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Table.VIEWNUM));
			msgMessage.zanNum = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Table.ZANNUM));
			msgMessage.commentNum = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Table.COMMENTNUM));
			msgMessage.MsgType = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Table.MSGTYPE));
			String shareContent = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Table.SHARECONTENT));
			msgMessage.topicId = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Table.TOPICID));
			msgMessage.topicName = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Table.TOPICNAME));
			String weekRank = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Table.WEEK_RANK));
			if(shareContent != null){
				// The anonymous TypeToken subclass keeps the generic type List<ItemStruct>, so
				// Gson builds ItemStruct elements rather than generic maps. A null list was saved
				// as the JSON text null, which decodes back to null.
				msgMessage.shares = new Gson().fromJson(shareContent,new TypeToken<List<ItemStruct>>(){}.getType());
			}
			
			// Week-rank JSON is decoded only when the column holds non-empty text; null or ""
			// leaves rank unset.
			if (!TextUtils.isEmpty(weekRank)) {
				msgMessage.rank = new Gson().fromJson(weekRank, CzWeekRank.class);
			}
			
		}
		// The detail cursor and wrapper are closed before getClasszoneMsgMessageFiles opens the
		// file table.
		cursor.close();
		msgMessageTable.closeDb();
		
		msgMessage.files = getClasszoneMsgMessageFiles(msgId);
		//视频消息做专门处理
		if(msgMessage.files != null && msgMessage.files.size() == 1){
			// A message whose only file has type 4 is turned into a video message. For example,
			// one row with FileType 4 moves its URL, name, thumbnail and MD5 into msgVideo and
			// leaves files empty. Two files, even if one is a video, stay in the files list.
			FileBean file = msgMessage.files.get(0);
			if(file.FileType == 4){ //是视频
				ClasszoneMsgVideo msgVideo = new ClasszoneMsgVideo();
				msgVideo.FileUrl = file.FileUrl;
				msgVideo.FileName = file.FileName;
				msgVideo.FileType = file.FileType;
				msgVideo.ThumbUrl = file.VideoThumbUrl;
				msgVideo.videoMD5 = file.VideoMD5;
				msgMessage.msgVideo = msgVideo;
				msgMessage.files.clear();
			}
		}
		
		return msgMessage;
	}
	
	
	/**
	 * Reads the files of one pending message, matched on both message id and temp id. The temp id
	 * is written inside single quotes in the statement, and the rows are ordered by LOC.
	 */
	public static List<FileBean> getOfflineClasszoneMsgMessageFiles(int msgId,String tempid){
		List<FileBean> files = new ArrayList<FileBean>();
		Classzone_MsgMessageFile_OfflineTable fileTable = new Classzone_MsgMessageFile_OfflineTable(YBTAppliction.getInstance());
		String strSql = " select * from " + Classzone_MsgMessageFile_OfflineTable.T_NAME + " where "
				+ Classzone_MsgMessageFile_OfflineTable.MSGID + " = " + msgId + " and "
				+ Classzone_MsgMessageFile_OfflineTable.TEMPID + " = '" + tempid + "' order by " + Classzone_MsgMessageFile_OfflineTable.LOC + " ASC";
		
		Log.i("classzone","sql=" + strSql);
		
		Cursor cursor = fileTable.QueryBySQL(strSql);
		while(cursor.moveToNext()){
			FileBean file = new FileBean();
			file.FileType = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILETYPE));
			file.FileName = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILENAME));
			file.FileSize = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILESIZE));
			file.FileUrl = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEURL));
			// The offline writer stores the local file path in FILEURL, so both FileUrl and path
			// are filled from that column. fileId stays null until updateClasszoneOfflineFileId
			// has stored an id for the path.
			file.path = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEURL));
			file.fileId = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessageFile_OfflineTable.FILEID));
			
			files.add(file);
		}
		cursor.close();
		fileTable.closeDb();
		
		Log.i("classzone","files.size=" + files.size());
		
		return files;
	}
	
	//根据msgid和tempid获取离线的班圈消息
	public static ClasszoneMsgMessage getOfflineClasszoneMsgMessage(int msgId,String tempid){
		// Rebuilds the detail part of a pending message from the offline tables, matched on
		// message id and quoted temp id. Unlike the cached version it reads no week rank.
		ClasszoneMsgMessage msgMessage = new ClasszoneMsgMessage();
		Classzone_MsgMessage_Offline_Table msgMessageTable = new Classzone_MsgMessage_Offline_Table(YBTAppliction.getInstance());
		Cursor cursor = msgMessageTable.QueryBySQL(" select * from " + Classzone_MsgMessage_Offline_Table.T_NAME + " where "
				+ Classzone_MsgMessage_Offline_Table.MSGID + " = " + msgId + " and "
				+ Classzone_MsgMessage_Offline_Table.TEMPID + " = '" + tempid + "'");
		if(cursor.moveToNext()){
			msgMessage.msgId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.MSGID));
			msgMessage.tempid = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.TEMPID));
			msgMessage.qId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.QID));
			msgMessage.content = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.CONTENT));
			msgMessage.createdate = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.CREATEDATE));
			msgMessage.creatorId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.CREATORID));
			msgMessage.jxlxUserId = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.JXLXUSERID));
			msgMessage.jxlxUserType = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.JXLXUSERTYPE));
			msgMessage.personName = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.PERSONNAME));
			msgMessage.viewNum = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.VIEWNUM));
			msgMessage.zanNum = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.ZANNUM));
			msgMessage.commentNum = cursor.getInt(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.COMMENTNUM));
			msgMessage.MsgType = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.MSGTYPE));
			String shareContent = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.SHARECONTENT));
			msgMessage.topicId = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.TOPICID));
			msgMessage.topicName = cursor.getString(cursor.getColumnIndex(Classzone_MsgMessage_Offline_Table.TOPICNAME));
			if(shareContent != null){
				msgMessage.shares = new Gson().fromJson(shareContent,new TypeToken<List<ItemStruct>>(){}.getType());
			}
		}
		cursor.close();
		msgMessageTable.closeDb();
		
		msgMessage.files = getOfflineClasszoneMsgMessageFiles(msgId,tempid);
		//视频消息做专门处理
		if(msgMessage.files != null && msgMessage.files.size() == 1){
			FileBean file = msgMessage.files.get(0);
			// The same single-video rule as for cached messages applies here. This branch copies
			// the file id into the video but sets no thumbnail or MD5, because the offline file
			// reader fills neither.
			if(file.FileType == 4){ //是视频
				ClasszoneMsgVideo msgVideo = new ClasszoneMsgVideo();
				msgVideo.FileId = file.fileId;
				msgVideo.FileUrl = file.FileUrl;
				msgVideo.FileName = file.FileName;
				msgVideo.FileType = file.FileType;
				msgMessage.msgVideo = msgVideo;
				msgMessage.files.clear();
			}
		}
		
		return msgMessage;
	}
	
	
	/**
	 * Loads one complete cached message by id. If the header row is missing, an empty
	 * ClasszoneMessage is returned with msg, zans and replies left unset, not null.
	 */
	public static ClasszoneMessage getClasszoneMessage(int msgId){
		ClasszoneMessage message = new ClasszoneMessage();
		Classzone_Message_Table messageTable = new Classzone_Message_Table(YBTAppliction.getInstance());
		Cursor cursor = messageTable.QueryBy(Classzone_Message_Table.ID, msgId);
		if(cursor.moveToNext()){
			message.u_headportait = cursor.getString(cursor.getColumnIndex(Classzone_Message_Table.U_HEADPORTRAIT));
			
			message.msg = getClasszoneMsgMessage(msgId);
			message.zans = getClasszoneMsgApprovals(msgId);
			message.replies = getClasszoneMsgCommentarys(msgId);
			// Cached messages are given state 1; pending ones take their state from the SENDSTATE
			// column instead.
			message.state = 1;
		}
		cursor.close();
		messageTable.closeDb();
		
		return message;
	}
	/**
	 * Returns cached messages of the current zone, taken from the classzoneId preference, newest
	 * id first, keeping only ids above lastId. Each kept message costs four more queries, for
	 * detail, files, likes and replies. It also deletes the push reminders of every message
	 * returned.
	 */
	public static List<ClasszoneMessage> getNewestClasszoneMessages(int lastId){
		List<ClasszoneMessage> messages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Table messageTable = new Classzone_Message_Table(YBTAppliction.getInstance());
		Cursor cursor = messageTable.QueryBy(Classzone_Message_Table.QID, "" + SharePrefUtil.getShareIntData("classzoneId"), " id desc");
		while(cursor.moveToNext()){
			int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Table.ID));
			// The rows arrive in descending id order. For example, with lastId 105 and rows 110,
			// 107, 105, 100, the method keeps 110 and 107 and skips the rest.
			if(msgId <= lastId){
				continue;
			}
			ClasszoneMessage message = new ClasszoneMessage();
			
			message.u_headportait = cursor.getString(cursor.getColumnIndex(Classzone_Message_Table.U_HEADPORTRAIT));
			message.msg = getClasszoneMsgMessage(msgId);
			message.zans = getClasszoneMsgApprovals(msgId);
			message.replies = getClasszoneMsgCommentarys(msgId);
			message.state = 1;
			messages.add(message);
			
			// Reading a message counts as seeing it, so all of its reminder rows are deleted here.
			cleanMessagePushRemindFull(msgId);
		}
		cursor.close();
		messageTable.closeDb();
		return messages;
	}
	/**
	 * lastId 0 keeps every message with a positive id, and it still clears the reminders of each
	 * message returned.
	 */
	public static List<ClasszoneMessage> getClasszoneMessages(){		
		return getNewestClasszoneMessages(0);
	}
	
	/**
	 * Counts pending header rows of the current zone. Duplicate rows with one temp id are counted
	 * separately, and the order clause does not affect the count.
	 */
	public static int getOfflineClasszoneMessagesCount(){
		Classzone_Message_Offline_Table messageTable = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
		Cursor cursor = messageTable.QueryBy(Classzone_Message_Offline_Table.QID, "" + SharePrefUtil.getShareIntData("classzoneId"), " id desc");
		int count = cursor.getCount();
		cursor.close();
		messageTable.closeDb();
		return count;
	}
	
	
	/**
	 * Looks up a pending message by temp id and returns the first header row as a full message, or
	 * null when none matches.
	 */
	public static ClasszoneMessage getOfflineClasszone(String tempid){
		List<ClasszoneMessage> retMessages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Offline_Table messageTable = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
		Cursor cursor = messageTable.QueryBy(Classzone_Message_Offline_Table.TEMPID, tempid);
		while (cursor.moveToNext()){
			int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.ID));
			ClasszoneMessage message = new ClasszoneMessage();

			
			message.u_headportait = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.U_HEADPORTRAIT));
			message.tempid = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.TEMPID));
			message.msg = getOfflineClasszoneMsgMessage(msgId,message.tempid);
			message.qid = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.QID));
			if("1".equals(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SMSCHECK)))){
				message.smsCheck = true;
			}
			else{
				message.smsCheck = false;
			}
			message.selectedAlbumId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SELECTEDALBUMID));
			message.state = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SENDSTATE));
			message.progress = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.PROGRESS));
			
			message.zans = getClasszoneMsgApprovals(-1);
			message.replies = getClasszoneMsgCommentarys(-1);
			
			retMessages.add(message);
		}
		cursor.close();
		messageTable.closeDb();
		return retMessages.size()>0?retMessages.get(0):null;
	}
	
	/**
	 * Loads pending messages as full ClasszoneMessage objects. With a null qid every row is read
	 * through Query(); otherwise only rows of that zone are read, newest id first.
	 */
	public static List<ClasszoneMessage> getNewestOfflineClasszoneMessages(int lastId,String qid){
		List<ClasszoneMessage> retMessages = new ArrayList<ClasszoneMessage>();
		Classzone_Message_Offline_Table messageTable = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
		Cursor cursor = null;
		if(qid == null){
			cursor = messageTable.Query();
		}
		else{
			cursor = messageTable.QueryBy(Classzone_Message_Offline_Table.QID, qid, " id desc");
		}
		while (cursor.moveToNext()){
			int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.ID));
			ClasszoneMessage message = new ClasszoneMessage();

			
			message.u_headportait = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.U_HEADPORTRAIT));
			message.tempid = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.TEMPID));
			message.msg = getOfflineClasszoneMsgMessage(msgId,message.tempid);
			message.qid = cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.QID));
			if("1".equals(cursor.getString(cursor.getColumnIndex(Classzone_Message_Offline_Table.SMSCHECK)))){
				message.smsCheck = true;
			}
			else{
				message.smsCheck = false;
			}
			message.selectedAlbumId = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SELECTEDALBUMID));
			message.state = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.SENDSTATE));
			message.progress = cursor.getInt(cursor.getColumnIndex(Classzone_Message_Offline_Table.PROGRESS));
			
			message.zans = getClasszoneMsgApprovals(-1);
			message.replies = getClasszoneMsgCommentarys(-1);
			
			retMessages.add(message);
		}
		cursor.close();
		messageTable.closeDb();
		// Reversing turns the descending id order into ascending. For example, ids 3, 2, 1 come
		// back as 1, 2, 3. With a null qid the reversal applies to whatever order Query()
		// returned.
		if(retMessages.size()>0){
			Collections.reverse(retMessages);
		}
		return retMessages;
	}
	
	/**
	 * Gives all pending messages of one zone in the order produced by
	 * getNewestOfflineClasszoneMessages.
	 */
	public static List<ClasszoneMessage> getOfflineClasszoneMessages(String qid){		
		return getNewestOfflineClasszoneMessages(0,qid);
	}
	
	/**
	 * Gives pending messages of every zone.
	 */
	public static List<ClasszoneMessage> getOfflineClasszoneMessages(){		
		return getNewestOfflineClasszoneMessages(0,null);
	}
	
	/**
	 * Writes one cached message as a replace. All existing rows for the message id are deleted
	 * first, then header, detail, file, like and reply rows are inserted. message.msg,
	 * message.zans and message.replies must be non-null, because they are dereferenced or iterated
	 * without a check.
	 */
	public static void writeClasszoneMessage(ClasszoneMessage message){
		Log.i(ClasszoneDbUtil.class.toString(),"writeClasszoneMessage start with message.msg.msgId = " + message.msg.msgId );
		delClasszoneMessage(message.msg.msgId);
		
		ContentValues cv = new ContentValues();
        
        cv.put(Classzone_Message_Table.ID, message.msg.msgId);
        cv.put(Classzone_Message_Table.QID, message.msg.qId);
        cv.put(Classzone_Message_Table.U_HEADPORTRAIT, message.u_headportait);
        
        DbUtils.insert(Classzone_Message_Table.T_NAME, cv);
        
        ContentValues cvMsgMessage = new ContentValues();
        
        cvMsgMessage.put(Classzone_MsgMessage_Table.MSGID, message.msg.msgId);
        cvMsgMessage.put(Classzone_MsgMessage_Table.QID, message.msg.qId);
        cvMsgMessage.put(Classzone_MsgMessage_Table.CONTENT, message.msg.content);
        cvMsgMessage.put(Classzone_MsgMessage_Table.CREATEDATE, message.msg.createdate);
        cvMsgMessage.put(Classzone_MsgMessage_Table.CREATORID, message.msg.creatorId);
        cvMsgMessage.put(Classzone_MsgMessage_Table.JXLXUSERID, message.msg.jxlxUserId);
        cvMsgMessage.put(Classzone_MsgMessage_Table.JXLXUSERTYPE, message.msg.jxlxUserType);
        cvMsgMessage.put(Classzone_MsgMessage_Table.PERSONNAME, message.msg.personName);
        cvMsgMessage.put(Classzone_MsgMessage_Table.VIEWNUM, message.msg.viewNum);
        cvMsgMessage.put(Classzone_MsgMessage_Table.ZANNUM, message.msg.zanNum);
        cvMsgMessage.put(Classzone_MsgMessage_Table.COMMENTNUM, message.msg.commentNum);
        cvMsgMessage.put(Classzone_MsgMessage_Table.MSGTYPE, message.msg.MsgType);
        // Shares are stored as JSON text, which getClasszoneMsgMessage decodes with Gson.
        cvMsgMessage.put(Classzone_MsgMessage_Table.SHARECONTENT, new Gson().toJson(message.msg.shares));
        
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.TOPICID, message.msg.topicId);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.TOPICNAME, message.msg.topicName);
        
        DbUtils.insert(Classzone_MsgMessage_Table.T_NAME, cvMsgMessage);
        
        // A non-null files list always takes this branch, even when it is empty. The video branch
        // is used only when files is null, msgVideo is set and MsgType equals "video".
        if(message.msg.files != null){
        	int i = 0;
			for (FileBean file : message.msg.files) {
				ContentValues cvFile = new ContentValues();
				cvFile.put(Classzone_MsgMessageFile_Table.MSGID, message.msg.msgId);
				cvFile.put(Classzone_MsgMessageFile_Table.LOC, i++);
				cvFile.put(Classzone_MsgMessageFile_Table.FILEID, file.fileId);
				cvFile.put(Classzone_MsgMessageFile_Table.FILETYPE,file.FileType);
				cvFile.put(Classzone_MsgMessageFile_Table.FILENAME, file.FileName);
				cvFile.put(Classzone_MsgMessageFile_Table.FILESIZE, file.FileSize);
				// The URL column falls back to the local path when the remote URL is empty. For
				// example, FileUrl "" with path "/sdcard/a.jpg" stores "/sdcard/a.jpg".
				cvFile.put(Classzone_MsgMessageFile_Table.FILEURL, TextUtils.isEmpty(file.FileUrl)?file.path:file.FileUrl);
				cvFile.put(Classzone_MsgMessageFile_Table.FileParam, file.FileParam);
				cvFile.put(Classzone_MsgMessageFile_Table.QID, message.msg.qId);
				DbUtils.insert(Classzone_MsgMessageFile_Table.T_NAME, cvFile);
			}
			
        }else if(message.msg.msgVideo != null && "video".equals(message.msg.MsgType)){
        	// A video becomes one file row at LOC 0 that carries the thumbnail and MD5.
        	// getClasszoneMsgMessage later turns it back into msgVideo when it is the only file
        	// and has type 4.
        	ContentValues cvFile = new ContentValues();
			cvFile.put(Classzone_MsgMessageFile_Table.MSGID, message.msg.msgId);
			cvFile.put(Classzone_MsgMessageFile_Table.LOC, 0);
			cvFile.put(Classzone_MsgMessageFile_Table.FILEID, message.msg.msgVideo.FileId);
			cvFile.put(Classzone_MsgMessageFile_Table.FILENAME, message.msg.msgVideo.FileName);
			cvFile.put(Classzone_MsgMessageFile_Table.VIDEO_THUMB_URL, message.msg.msgVideo.ThumbUrl);
			cvFile.put(Classzone_MsgMessageFile_Table.VIDEO_MD5, message.msg.msgVideo.videoMD5);
			cvFile.put(Classzone_MsgMessageFile_Table.FILETYPE, message.msg.msgVideo.FileType);
			cvFile.put(Classzone_MsgMessageFile_Table.FILESIZE, message.msg.msgVideo.FileSize);
			cvFile.put(Classzone_MsgMessageFile_Table.FILEURL, message.msg.msgVideo.FileUrl);
			cvFile.put(Classzone_MsgMessageFile_Table.QID, message.msg.qId);
			DbUtils.insert(Classzone_MsgMessageFile_Table.T_NAME, cvFile);
        }
        
        // Each like and reply goes through its own write method, which deletes any row with the
        // same id before inserting.
        for(ClasszoneMsgApproval approval : message.zans){
        	writeApproval(approval);
        }
        for(ClasszoneMsgCommentary commentary : message.replies){
        	writeCommentary(commentary);
        }
	}
	
	/**
	 * Stores a message that is still waiting to be sent, keyed by its temp id. Nothing is deleted
	 * first, so writing the same temp id twice adds a second set of rows. PROGRESS is not set
	 * here; updateClasszoneOfflineMessageProgress fills it later.
	 */
	public static void writeClasszoneOfflineMessage(ClasszoneMessage message){
		ContentValues cv = new ContentValues();
        
        cv.put(Classzone_Message_Offline_Table.ID, message.msg.msgId);
        cv.put(Classzone_Message_Offline_Table.TEMPID, message.msg.tempid);
        cv.put(Classzone_Message_Offline_Table.QID, message.msg.qId);
        cv.put(Classzone_Message_Offline_Table.SENDSTATE, message.state);
        cv.put(Classzone_Message_Offline_Table.U_HEADPORTRAIT, message.u_headportait);
        cv.put(Classzone_Message_Offline_Table.SMSCHECK, message.smsCheck);
        cv.put(Classzone_Message_Offline_Table.SELECTEDALBUMID, message.selectedAlbumId);
        
        // The header row holds the send state, SMS flag and chosen album id that the offline
        // readers copy back into the message.
        DbUtils.insert(Classzone_Message_Offline_Table.T_NAME, cv);
        
        ContentValues cvMsgMessage = new ContentValues();
        
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.MSGID, message.msg.msgId);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.TEMPID, message.msg.tempid);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.QID, message.msg.qId);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.CONTENT, message.msg.content);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.CREATEDATE, message.msg.createdate);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.CREATORID, message.msg.creatorId);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.JXLXUSERID, message.msg.jxlxUserId);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.JXLXUSERTYPE, message.msg.jxlxUserType);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.PERSONNAME, message.msg.personName);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.VIEWNUM, message.msg.viewNum);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.ZANNUM, message.msg.zanNum);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.COMMENTNUM, message.msg.commentNum);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.MSGTYPE, message.msg.MsgType);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.SHARECONTENT, new Gson().toJson(message.msg.shares));
        
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.TOPICID, message.msg.topicId);
        cvMsgMessage.put(Classzone_MsgMessage_Offline_Table.TOPICNAME, message.msg.topicName);
        
        
        DbUtils.insert(Classzone_MsgMessage_Offline_Table.T_NAME, cvMsgMessage);
        
        
        // Only local paths are stored for pending files, in FILEURL. updateClasszoneOfflineFileId
        // later matches on that path to fill in the file id.
        if(message.msg.files != null){
        	int i = 0;
			for (FileBean file : message.msg.files) {
				ContentValues cvFile = new ContentValues();
				cvFile.put(Classzone_MsgMessageFile_OfflineTable.MSGID, message.msg.msgId);
				cvFile.put(Classzone_MsgMessageFile_OfflineTable.TEMPID, message.msg.tempid);
				cvFile.put(Classzone_MsgMessageFile_OfflineTable.LOC, i++);
				cvFile.put(Classzone_MsgMessageFile_OfflineTable.FILETYPE,
						file.FileType);
				cvFile.put(Classzone_MsgMessageFile_OfflineTable.FILENAME,
						file.FileName);
				cvFile.put(Classzone_MsgMessageFile_OfflineTable.FILESIZE,
						file.FileSize);
				cvFile.put(Classzone_MsgMessageFile_OfflineTable.FILEURL,
						file.path);
				cvFile.put(Classzone_MsgMessageFile_OfflineTable.QID,
						message.msg.qId);
				DbUtils.insert(Classzone_MsgMessageFile_OfflineTable.T_NAME,
						cvFile);
			}
			
		}
	}
	public static void writeCommentary(ClasszoneMsgCommentary commentary){
		// Id 0 skips the delete, so rows written with reply id 0 are never removed here and can
		// build up, one per call.
		if(commentary.replyId != 0){
			delCommentary(commentary.replyId);
		}		
		ContentValues cv = new ContentValues();
		
        cv.put(Classzone_MsgCommentary_Table.ID, commentary.replyId);
        cv.put(Classzone_MsgCommentary_Table.MSGID, commentary.msgId);
        cv.put(Classzone_MsgCommentary_Table.QID, commentary.qId);
        cv.put(Classzone_MsgCommentary_Table.PARENTID, commentary.parentId);
        cv.put(Classzone_MsgCommentary_Table.CONTENT, commentary.content);
        cv.put(Classzone_MsgCommentary_Table.CREATEDATE, commentary.createdate);
        cv.put(Classzone_MsgCommentary_Table.CREATORID, commentary.creatorId);
        cv.put(Classzone_MsgCommentary_Table.JXLXUSERID, commentary.jxlxUserId);
        cv.put(Classzone_MsgCommentary_Table.JXLXUSERTYPE, commentary.jxlxUserType);
        cv.put(Classzone_MsgCommentary_Table.PERSONNAME, commentary.personName);
        cv.put(Classzone_MsgCommentary_Table.TOCREATORID, commentary.toCreatorId);
        cv.put(Classzone_MsgCommentary_Table.TOPERSONNAME, commentary.toPersonName);
        
        DbUtils.insert(Classzone_MsgCommentary_Table.T_NAME, cv);
	}
	
	public static void delCommentary(int id){
		Classzone_MsgCommentary_Table commentaryTable = new Classzone_MsgCommentary_Table(YBTAppliction.getInstance());
		commentaryTable.deleteBy(Classzone_MsgCommentary_Table.ID, "" + id);
		commentaryTable.closeDb();
	}
	
	/**
	 * Deletes every like row whose id matches; the id is passed as text.
	 */
	public static void delApproval(int id){
		Classzone_MsgApproval_Table approvalTable = new Classzone_MsgApproval_Table(YBTAppliction.getInstance());
		approvalTable.deleteBy(Classzone_MsgApproval_Table.ID, "" + id);
		approvalTable.closeDb();
	}
	public static void writeApproval(ClasszoneMsgApproval approval){
		// The delete always runs, including for id 0, so there is at most one row per like id
		// through this path.
		delApproval(approval.zanId);		
		ContentValues cv = new ContentValues();
		
        cv.put(Classzone_MsgApproval_Table.ID, approval.zanId);
        cv.put(Classzone_MsgApproval_Table.MSGID, approval.msgId);
        cv.put(Classzone_MsgApproval_Table.QID, approval.qId);
        cv.put(Classzone_MsgApproval_Table.CREATEDATE, approval.createdate);
        cv.put(Classzone_MsgApproval_Table.CREATORID, approval.creatorId);
        cv.put(Classzone_MsgApproval_Table.JXLXUSERID, approval.jxlxUserId);
        cv.put(Classzone_MsgApproval_Table.JXLXUSERTYPE, approval.jxlxUserType);
        cv.put(Classzone_MsgApproval_Table.PERSONNAME, approval.personName);
        
        DbUtils.insert(Classzone_MsgApproval_Table.T_NAME, cv);
	}
	
	/**
	 * Removes the pictures and then the albums of zone qid.
	 */
	public static void clearClassAlbums(int qid){
		Classzone_Pic_Table picTable = new Classzone_Pic_Table(YBTAppliction.getInstance());
		picTable.deleteBy(Classzone_Pic_Table.Q_ID, "" + qid);
		picTable.closeDb();
		
		Classzone_Album_Table albumTable = new Classzone_Album_Table(YBTAppliction.getInstance());
		albumTable.deleteBy(Classzone_Album_Table.Q_ID, "" + qid);
		albumTable.closeDb();
	}
	
	/**
	 * Returns the album with that id, or null when it is not cached.
	 */
	public static ClassAlbum getClassAlbum(int albumid){

		Classzone_Album_Table albumTable = new Classzone_Album_Table(YBTAppliction.getInstance());
		Cursor cursor = albumTable.QueryBy(Classzone_Album_Table.ID, "" + albumid);
		ClassAlbum album = null;
		if(cursor.moveToNext()){
			album = new ClassAlbum();
			
			album.album_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.ID));
			album.q_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.Q_ID));
			album.num = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.NUM));
			album.name = cursor.getString(cursor.getColumnIndex(Classzone_Album_Table.NAME));
			album.description = cursor.getString(cursor.getColumnIndex(Classzone_Album_Table.DESCRIPTION));
			album.def_flag = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.DEF_FLAG));
			album.pic_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.PIC_ID));
			album.file_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.FILE_ID));
			album.createdate = cursor.getString(cursor.getColumnIndex(Classzone_Album_Table.CREATEDATE));
			album.creator_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.CREATORID));
		}
		cursor.close();
		albumTable.closeDb();
		
		return album;
	}
	
	/**
	 * Lists the albums of one zone, newest createdate first, then moves those with def_flag 0 to
	 * the front.
	 */
	public static List<ClassAlbum> getClassAlbums(int qid){
		List<ClassAlbum> albums = new ArrayList<ClassAlbum>();
		Classzone_Album_Table albumTable = new Classzone_Album_Table(YBTAppliction.getInstance());
		Cursor cursor = albumTable.QueryBy(Classzone_Album_Table.Q_ID, "" + qid, Classzone_Album_Table.CREATEDATE + " desc");
		while(cursor.moveToNext()){
			ClassAlbum album = new ClassAlbum();
			
			album.album_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.ID));
			album.q_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.Q_ID));
			album.num = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.NUM));
			album.name = cursor.getString(cursor.getColumnIndex(Classzone_Album_Table.NAME));
			album.description = cursor.getString(cursor.getColumnIndex(Classzone_Album_Table.DESCRIPTION));
			album.def_flag = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.DEF_FLAG));
			album.pic_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.PIC_ID));
			album.file_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.FILE_ID));
			album.createdate = cursor.getString(cursor.getColumnIndex(Classzone_Album_Table.CREATEDATE));
			album.creator_id = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.CREATORID));
			
			// Each def_flag 0 album is inserted at index 0, so several of them end up in reverse
			// order. For example, rows X(1), Y(0), Z(0) give [X], then [Y, X], then [Z, Y, X].
			if(album.def_flag == 0){
				albums.add(0,album);
			}
			else{
				albums.add(album);
			}		
		}
		cursor.close();
		albumTable.closeDb();
		
		return albums;
	}
	
	/**
	 * Replaces one album row by deleting its id before inserting.
	 */
	public static void writeAlbum(ClassAlbum album){
		delAlbum(album.album_id);
		ContentValues cv = new ContentValues();
		
        cv.put(Classzone_Album_Table.ID, album.album_id);
        cv.put(Classzone_Album_Table.Q_ID, album.q_id);
        cv.put(Classzone_Album_Table.NUM, album.num);
        cv.put(Classzone_Album_Table.NAME, album.name);
        cv.put(Classzone_Album_Table.DESCRIPTION, album.description);
        cv.put(Classzone_Album_Table.DEF_FLAG, album.def_flag);
        cv.put(Classzone_Album_Table.PIC_ID, album.pic_id);
        cv.put(Classzone_Album_Table.FILE_ID, album.file_id);
        cv.put(Classzone_Album_Table.CREATEDATE, album.createdate);
        cv.put(Classzone_Album_Table.CREATORID, album.creator_id);
        
        DbUtils.insert(Classzone_Album_Table.T_NAME, cv);
	}
	/**
	 * Writes each album in turn; every call opens and closes its own wrapper for the delete.
	 */
	public static void writeAlbums(List<ClassAlbum> albums){		
		for(ClassAlbum album : albums){
			writeAlbum(album);
		}
	}
	public static void delAlbum(int albumid){
		Classzone_Album_Table albumTable = new Classzone_Album_Table(YBTAppliction.getInstance());
		albumTable.deleteBy(Classzone_Album_Table.ID, "" + albumid);
		albumTable.closeDb();
	}
	
	/**
	 * Updates only the comment flag of the index row whose ID equals info.qid.
	 */
	public static void updateClasszoneIndex(ClasszoneInfo info){
		Classzone_Index_Table indexTb = new Classzone_Index_Table(YBTAppliction.getInstance());
		indexTb.updateBy(Classzone_Index_Table.COMMENTFLAG, info.commentFlag, Classzone_Index_Table.ID, "" + info.qid);
		indexTb.closeDb();
	}
	
	public static void updateClasszoneOfflineMessageState(String state,String tempid){
		// A null tempid updates the send state of every pending row; otherwise only rows with that
		// temp id change.
		Classzone_Message_Offline_Table indexTb = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
		
		if(null == tempid){ // 为null 更新所有记录
			// Only this branch parses the state; text that is not a whole number throws
			// NumberFormatException here, while the other branch passes the text as given.
			indexTb.update(Classzone_Message_Offline_Table.SENDSTATE,
					Integer.parseInt(state));
		}else{
		indexTb.updateBy(Classzone_Message_Offline_Table.SENDSTATE,
				state, Classzone_Message_Offline_Table.TEMPID,
				tempid);
		}
		indexTb.closeDb();
	}
	
	//根据tempid删除
	public static void deleteClasszoneOfflineMessage(String state){
		// The parameter named state is the temp id to match; the table name is passed as a third
		// argument.
		Classzone_Message_Offline_Table indexTb = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
		indexTb.deleteBy(Classzone_Message_Offline_Table.TEMPID,state, Classzone_Message_Offline_Table.T_NAME);
		indexTb.closeDb();
	}
	
	/**
	 * Writes pic_id into the COVERPICID column of the index row whose ID equals albumId.
	 */
	public static void updateCover(int albumId, int pic_id){
		Classzone_Index_Table indexTb = new Classzone_Index_Table(YBTAppliction.getInstance());
		indexTb.updateBy(Classzone_Index_Table.COVERPICID, pic_id, Classzone_Index_Table.ID, "" + albumId);
		indexTb.closeDb();
	}
	/**
	 * Removes every cached picture of one album without changing the album's count or cover.
	 */
	public static void clearAlbumPics(int albumid){
		Classzone_Pic_Table picTable = new Classzone_Pic_Table(YBTAppliction.getInstance());
		picTable.deleteBy(Classzone_Pic_Table.ALBUMID, "" + albumid);
		picTable.closeDb();
	}
	
	/**
	 * Lists the pictures of an album, newest createdate first; the result is empty, not null, when
	 * there are none.
	 */
	public static List<ClasszonePic> getClasszonePics(int albumid){
		List<ClasszonePic> pics = new ArrayList<ClasszonePic>();
		Classzone_Pic_Table picTb = new Classzone_Pic_Table(YBTAppliction.getInstance());
		Cursor cursor = picTb.QueryBy(Classzone_Pic_Table.ALBUMID, "" + albumid, " createdate desc ");
		while(cursor.moveToNext()){
			ClasszonePic pic = new ClasszonePic();
			
			pic.id = cursor.getInt(cursor.getColumnIndex(Classzone_Pic_Table.ID));
			pic.albumId = cursor.getInt(cursor.getColumnIndex(Classzone_Pic_Table.ALBUMID));
			pic.qId = cursor.getInt(cursor.getColumnIndex(Classzone_Pic_Table.Q_ID));
			pic.createdate = cursor.getString(cursor.getColumnIndex(Classzone_Pic_Table.CREATEDATE));
			pic.fileId = cursor.getString(cursor.getColumnIndex(Classzone_Pic_Table.FILEID));
			pic.creatorId = cursor.getInt(cursor.getColumnIndex(Classzone_Pic_Table.CREATORID));
			
			pics.add(pic);
		}
		cursor.close();
		picTb.closeDb();
		
		return pics;
	}
	
	public static void writeAlbumPics(List<ClasszonePic> pics){
		for(ClasszonePic pic : pics){
			writeAlbumPic(pic);
		}
	}
	/**
	 * Replaces one picture row by deleting its id first.
	 */
	public static void writeAlbumPic(ClasszonePic pic){
		delPic("" + pic.id);
		ContentValues cv = new ContentValues();
		
        cv.put(Classzone_Pic_Table.ID, pic.id);
        cv.put(Classzone_Pic_Table.ALBUMID, pic.albumId);
        cv.put(Classzone_Pic_Table.Q_ID, pic.qId);
        cv.put(Classzone_Pic_Table.CREATEDATE, pic.createdate);
        cv.put(Classzone_Pic_Table.FILEID, pic.fileId);
        cv.put(Classzone_Pic_Table.CREATORID, pic.creatorId);
        
        DbUtils.insert(Classzone_Pic_Table.T_NAME, cv);
	}
	/**
	 * Moves pictures without a known source album. Passing 0 as the old id skips the source
	 * album's refresh and count change.
	 */
	public static void writePicsMovTo(String pids, int albumid){
		writePicsMovTo(pids, 0, albumid);
	}
	/**
	 * Moves the pictures named in a comma-separated id list to albumid, one update per id, then
	 * refreshes covers and adjusts counts. For example, "12,15,19" moved from album 3 to album 7
	 * lowers album 3's num by 3 and raises album 7's by 3.
	 */
	public static void writePicsMovTo(String pids, int oldalbumid, int albumid){
		Classzone_Pic_Table picTb = new Classzone_Pic_Table(YBTAppliction.getInstance());
		// The count comes from the split, not from the rows changed. An id that matches no row
		// still counts, and an empty string splits into one empty element, so its count is 1.
		for(String id : pids.split(",")){
			picTb.updateBy(Classzone_Pic_Table.ALBUMID, albumid, Classzone_Pic_Table.ID, id);
		}
		picTb.closeDb();
		
		if(oldalbumid > 0){
			refreshAlbumInfo(oldalbumid);	
			ClasszoneDbUtil.updateAlbumNumAdd(oldalbumid, 0 - pids.split(",").length);
		}
		
		refreshAlbumInfo(albumid);
		ClasszoneDbUtil.updateAlbumNumAdd(albumid, pids.split(",").length);
	}
	
	/**
	 * Sets an album's cover to its picture with the highest id, writing PIC_ID and FILE_ID. When
	 * the album has no pictures, pic_id stays 0 and the album row is left unchanged.
	 */
	public static void refreshAlbumInfo(int albumId){
		
		Log.i("ClasszoneDbUtil", "refreshAlbumInfo with id =  " + albumId);
		
		Classzone_Pic_Table picTb = new Classzone_Pic_Table(YBTAppliction.getInstance());
		Cursor c = picTb.QueryBy(Classzone_Pic_Table.ALBUMID, "" + albumId, Classzone_Pic_Table.ID + " desc ");
		int pic_id = 0;
		String file_id = "";
		// Rows are ordered by id descending, so the first row holds the highest picture id.
		if (c.moveToNext()) {
			pic_id = c.getInt(c.getColumnIndex(Classzone_Pic_Table.ID));
			file_id = c.getString(c.getColumnIndex(Classzone_Pic_Table.FILEID));
		}
		c.close();
		picTb.closeDb();
		
		if(pic_id > 0){
			Classzone_Album_Table abmTb = new Classzone_Album_Table(YBTAppliction.getInstance());
			abmTb.updateBy(Classzone_Album_Table.PIC_ID, pic_id, Classzone_Album_Table.ID, "" + albumId);
			abmTb.updateBy(Classzone_Album_Table.FILE_ID, file_id, Classzone_Album_Table.ID, "" + albumId);
			abmTb.closeDb();
		}
	}
	/**
	 * Refreshes each album cover in turn; each call opens its own wrappers.
	 */
	public static void refreshAlbumInfo(int[] albumIds){
		for(int i : albumIds){
			ClasszoneDbUtil.refreshAlbumInfo(i);
		}
	}
	public static void delPic(String pid){
		Classzone_Pic_Table picTb = new Classzone_Pic_Table(YBTAppliction.getInstance());
		picTb.deleteBy(Classzone_Pic_Table.ID, pid);
		picTb.closeDb();
	}
	/**
	 * Deletes the pictures one by one without changing any album count; delPics(int, String)
	 * adjusts the count.
	 */
	public static void delPics(int[] pics){
		for(int i : pics){
			delPic(""+i);
		}
	}
	/**
	 * Deletes the comma-separated picture ids and lowers the album's num by the number of entries
	 * in the list, whether or not each id existed.
	 */
	public static void delPics(int albumid, String pics){
		Classzone_Pic_Table picTb = new Classzone_Pic_Table(YBTAppliction.getInstance());
		for(String id : pics.split(",")){			
			picTb.deleteBy(Classzone_Pic_Table.ID, id);			
		}
		picTb.closeDb();
		
		ClasszoneDbUtil.updateAlbumNumAdd(albumid, 0 - pics.split(",").length);
	}
	/**
	 * Adds num to an album's stored count by reading it, adding and writing it back. For example,
	 * 10 with num -3 becomes 7, and 2 with num -3 becomes -1, since there is no lower limit. A
	 * missing album is treated as 0.
	 */
	public static void updateAlbumNumAdd(int albumId, int num){
		Classzone_Album_Table albumTable = new Classzone_Album_Table(YBTAppliction.getInstance());
		Cursor cursor = albumTable.QueryBy(Classzone_Album_Table.ID, "" + albumId);
		int oldNum = 0;
		if(cursor.moveToNext()){
			oldNum = cursor.getInt(cursor.getColumnIndex(Classzone_Album_Table.NUM));		
		}
		int newNum = oldNum + num;
		// The new count is passed as text, while the cursor is still open; it is closed
		// afterwards.
		albumTable.updateBy(Classzone_Album_Table.NUM, "" + newNum, Classzone_Album_Table.ID, "" + albumId);
		
		if(cursor != null){
			cursor.close();
		}
		albumTable.closeDb();
	}
	
	//获取班圈消息库中的消息id最大值
	public static int getMaxClassZoneMessageId(int qId){
		// -1 is returned only if the query yields no row. The max is taken over the whole table,
		// not filtered by qId.
		int id = -1;
		
		Classzone_Message_Table messageTb = new Classzone_Message_Table(YBTAppliction.getInstance());
		String strSql = "select max(" + Classzone_Message_Table.ID + ") from " + Classzone_Message_Table.T_NAME;
		
		Cursor cursor = messageTb.QueryBySQL(strSql);
		
		// On an empty table, max() gives one row holding NULL, and getInt on NULL gives 0. So the
		// result is 0, not -1.
		if(cursor.moveToNext()){
			id = cursor.getInt(0);
		}
		
		cursor.close();
		messageTb.closeDb();
		
		return id;
	}
	
	/**************** push remind begin ****************/
	public static void addPushRemind(ClasszonePushRemind remind){
		// Records one push reminder for the account in the classzone_ybtAccountId preference. This
		// wrapper is not closed after the insert.
		Classzone_Push_Remind_Table indexTb = new Classzone_Push_Remind_Table(YBTAppliction.getInstance());
		
		ContentValues cv = new ContentValues();
		
		cv.put(Classzone_Push_Remind_Table.YBTACCOUNTID, SharePrefUtil.getShareIntData("classzone_ybtAccountId") + "");
		cv.put(Classzone_Push_Remind_Table.Q_ID, remind.q_id);
		cv.put(Classzone_Push_Remind_Table.MSGTYPE, remind.msgType);
		cv.put(Classzone_Push_Remind_Table.MSGID, remind.msgId);
		cv.put(Classzone_Push_Remind_Table.REPLYID, remind.replyId);
		cv.put(Classzone_Push_Remind_Table.ZANID, remind.zanId);
		cv.put(Classzone_Push_Remind_Table.ALBUM_ID, remind.album_id);
		cv.put(Classzone_Push_Remind_Table.CREATE_DATE, remind.create_date);
		cv.put(Classzone_Push_Remind_Table.PUSH_ACCOUNT_ID, remind.push_account_id);
		cv.put(Classzone_Push_Remind_Table.UNIT_ID, remind.unit_id);
		// State 0 marks the reminder unread; the count queries count rows whose state is below 1.
		cv.put(Classzone_Push_Remind_Table.STATE, 0);
		
		indexTb.insert(cv);
	}
	
	/**
	 * Deletes the reminders for one reply id.
	 */
	public static void cleanCommentaryPushRemind(Context context,int replyid){
		Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(context);
		
		pushRemindTb.deleteBy(Classzone_Push_Remind_Table.REPLYID, replyid + "");
		pushRemindTb.closeDb();
	}
	
	/**
	 * Deletes the reminders for one like id.
	 */
	public static void cleanApprovalPushRemind(Context context,int zanId){
		Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(context);
		
		pushRemindTb.deleteBy(Classzone_Push_Remind_Table.ZANID, zanId + "");
		pushRemindTb.closeDb();
	}
	
	/**
	 * Deletes every reminder tied to a message id with a raw statement. getNewestClasszoneMessages
	 * calls it for each message it returns.
	 */
	public static void cleanMessagePushRemindFull(int msgid){
		Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(YBTAppliction.getInstance());
		
		String strSql = "delete from " + Classzone_Push_Remind_Table.T_NAME + " where " + Classzone_Push_Remind_Table.MSGID + " = " + msgid;
		
		pushRemindTb.exec(strSql);
		
		pushRemindTb.closeDb();
	}
	
	/**
	 * Deletes all reminders of the account currently in the classzone_ybtAccountId preference,
	 * across every zone.
	 */
	public static void cleanPushRemind(){
		
		Log.i("ClasszoneDbUtil", "cleanPushRemind start  ");
		
		Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(YBTAppliction.getInstance());
		
		pushRemindTb.deleteBy(Classzone_Push_Remind_Table.YBTACCOUNTID, SharePrefUtil.getShareIntData("classzone_ybtAccountId") + "");
		pushRemindTb.closeDb();
	}
	
	/**
	 * Marks the reminders of one zone as read rather than deleting them. Setting state to 1
	 * removes them from both getPushRemindCnt results.
	 */
	public static void cleanPushRemind(int qid){
		Classzone_Push_Remind_Table indexTb = new Classzone_Push_Remind_Table(YBTAppliction.getInstance());
		
		ContentValues cv = new ContentValues();
		
		cv.put(Classzone_Push_Remind_Table.STATE, 1);
		
		indexTb.updateBy(cv, Classzone_Push_Remind_Table.Q_ID, String.valueOf(qid));
		
		indexTb.closeDb();
	}
	
	//查询指定班圈id未读消息数量
	public static int getPushRemindCnt(int qId){
		// Counts unread reminders of one zone, meaning those with state below 1. It returns 0 when
		// there are none.
		int retCnt = 0;
		Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(YBTAppliction.getInstance());
		
		String strSql = "select count(*) from " + Classzone_Push_Remind_Table.T_NAME + " where " + Classzone_Push_Remind_Table.STATE + " < 1  and " + Classzone_Push_Remind_Table.Q_ID + " = " + qId;
		
		Cursor cursor = pushRemindTb.QueryBySQL(strSql);
		
		if(cursor.moveToNext()){
			retCnt = cursor.getInt(0);
		}
		
		cursor.close();
		
		pushRemindTb.closeDb();
		
		return retCnt;
	}
	
	//没有指定班圈id的消息数量汇总
	public static int getPushRemindCnt(){
		// Counts unread reminders across every zone.
		int retCnt = 0;
		Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(YBTAppliction.getInstance());
		
		String strSql = "select count(*) from " + Classzone_Push_Remind_Table.T_NAME + " where " + Classzone_Push_Remind_Table.STATE + " < 1";
		
		Cursor cursor = pushRemindTb.QueryBySQL(strSql);
		
		if(cursor.moveToNext()){
			retCnt = cursor.getInt(0);
		}
		
		cursor.close();
		
		pushRemindTb.closeDb();
		
		return retCnt;
	}
	/**************** push remind end ****************/

	public static void deleteClasszoneAllUnit(){
		// Empties the unit table.
		Classzone_Unit_Table indexTb = new Classzone_Unit_Table(YBTAppliction.getInstance());
		
		indexTb.removeAll();
		
		indexTb.closeDb();
	}
	
	public static void writeUnitList2Db(List<UnitList_Unit> unitList){
		Classzone_Unit_Table unitTb = new Classzone_Unit_Table(YBTAppliction.getInstance());
		
		// The table is cleared and its wrapper closed before the inserts, so the stored list is
		// exactly the given one. An empty list leaves the table empty, and every row gets the
		// logged-in user's account id.
		unitTb.removeAll();
		unitTb.closeDb();
		
		for(UnitList_Unit unit : unitList){
			ContentValues cv = new ContentValues();
	
			cv.put(Classzone_Unit_Table.ORG_NAME, unit.org_name);
			cv.put(Classzone_Unit_Table.YBTACCOUNTID, UserMethod.getLoginUser().account_id);
			cv.put(Classzone_Unit_Table.UNITID, unit.unit_id);
			cv.put(Classzone_Unit_Table.UNITNAME, unit.unit_name);
			cv.put(Classzone_Unit_Table.Q_ID, unit.qid);
			cv.put(Classzone_Unit_Table.Q_MSGPOWER, unit.msgPower);
			cv.put(Classzone_Unit_Table.Q_REPLYPOWER, unit.replyPower);
			cv.put(Classzone_Unit_Table.Q_ALBUMPOWER, unit.albumPower);
			cv.put(Classzone_Unit_Table.Q_SETTINGPOWER, unit.settingPower);
			cv.put(Classzone_Unit_Table.Q_COMMENTFLAG, unit.commentFlag);
			cv.put(Classzone_Unit_Table.COVERPIC_ID, unit.coverPicId);
			cv.put(Classzone_Unit_Table.PERSON_NMAE, unit.personName);
			
			DbUtils.insert(Classzone_Unit_Table.T_NAME, cv);
		}
	}
	
	/**
	 * Runs caller-supplied SQL on the unit table. The result must contain every column read below,
	 * because each one is looked up by name.
	 */
	public static List<UnitList_Unit> getClasszoneUnitListFromDbBySql(String sql){
		Classzone_Unit_Table unitTb = new Classzone_Unit_Table(YBTAppliction.getInstance());
		Cursor c = unitTb.QueryBySQL(sql);
		List<UnitList_Unit> units = new ArrayList<UnitList_Unit>();
		while(c.moveToNext()){
			UnitList_Unit unit = new UnitList_Unit();
			// unit_name is set to the org name here but replaced by UNITNAME on the next line, so
			// only org_name keeps this value.
			unit.org_name = unit.unit_name = c.getString(c.getColumnIndex(Classzone_Unit_Table.ORG_NAME));
			unit.unit_id = c.getInt(c.getColumnIndex(Classzone_Unit_Table.UNITID));
			unit.unit_name = c.getString(c.getColumnIndex(Classzone_Unit_Table.UNITNAME));
			unit.qid = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_ID));
			unit.msgPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_MSGPOWER));
			
			unit.replyPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_REPLYPOWER));
			unit.albumPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_ALBUMPOWER));
			unit.settingPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_SETTINGPOWER));
			unit.commentFlag = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_COMMENTFLAG));
			unit.coverPicId = c.getInt(c.getColumnIndex(Classzone_Unit_Table.COVERPIC_ID));
			unit.personName = c.getString(c.getColumnIndex(Classzone_Unit_Table.PERSON_NMAE));
			
			units.add(unit);
		}
		c.close();
		unitTb.closeDb();
		return units;
	}
	/**
	 * Reads units whose column key equals value, mapping rows the same way as the SQL variant.
	 */
	public static List<UnitList_Unit> getClasszoneUnitListFromDb(String key, String value){
		Classzone_Unit_Table unitTb = new Classzone_Unit_Table(YBTAppliction.getInstance());
		Cursor c = unitTb.QueryBy(key, value);
		List<UnitList_Unit> units = new ArrayList<UnitList_Unit>();
		while(c.moveToNext()){
			UnitList_Unit unit = new UnitList_Unit();
			unit.org_name = unit.unit_name = c.getString(c.getColumnIndex(Classzone_Unit_Table.ORG_NAME));
			unit.unit_id = c.getInt(c.getColumnIndex(Classzone_Unit_Table.UNITID));
			unit.unit_name = c.getString(c.getColumnIndex(Classzone_Unit_Table.UNITNAME));
			unit.qid = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_ID));
			unit.msgPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_MSGPOWER));
			
			unit.replyPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_REPLYPOWER));
			unit.albumPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_ALBUMPOWER));
			unit.settingPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_SETTINGPOWER));
			unit.commentFlag = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_COMMENTFLAG));
			unit.coverPicId = c.getInt(c.getColumnIndex(Classzone_Unit_Table.COVERPIC_ID));
			unit.personName = c.getString(c.getColumnIndex(Classzone_Unit_Table.PERSON_NMAE));
			
			units.add(unit);
		}
		c.close();
		unitTb.closeDb();
		return units;
	}
	
	/**
	 * Reads every stored unit. A null cursor gives an empty list.
	 */
	public static List<UnitList_Unit> getAllClasszoneUnitListFromDb(){
		Classzone_Unit_Table unitTb = new Classzone_Unit_Table(YBTAppliction.getInstance());
		String sql = "SELECT * FROM " + Classzone_Unit_Table.T_NAME;
		Cursor c = unitTb.QueryBySQL(sql);
		List<UnitList_Unit> units = new ArrayList<UnitList_Unit>();
		if(c == null) return units;
		try {
			while(c.moveToNext()){
				UnitList_Unit unit = new UnitList_Unit();
				unit.org_name = c.getString(c.getColumnIndex(Classzone_Unit_Table.ORG_NAME));
				unit.unit_id = c.getInt(c.getColumnIndex(Classzone_Unit_Table.UNITID));
				unit.unit_name = c.getString(c.getColumnIndex(Classzone_Unit_Table.UNITNAME));
				unit.qid = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_ID));
				unit.msgPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_MSGPOWER));
				
				unit.replyPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_REPLYPOWER));
				unit.albumPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_ALBUMPOWER));
				unit.settingPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_SETTINGPOWER));
				unit.commentFlag = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_COMMENTFLAG));
				unit.coverPicId = c.getInt(c.getColumnIndex(Classzone_Unit_Table.COVERPIC_ID));
				unit.personName = c.getString(c.getColumnIndex(Classzone_Unit_Table.PERSON_NMAE));
				Log.i("ybt-commentFlag=====", String.valueOf(unit.commentFlag));
				units.add(unit);
				
			}
		} catch (Exception e) {
			// An exception while reading is printed and swallowed, so the method returns the units
			// read up to that point.
			e.printStackTrace();
		}
		
		c.close();
		unitTb.closeDb();
		return units;
	}
	//根据qid
	public static UnitList_Unit getClasszoneUnitListFromDbByQid(int qid){
		// Looks up the unit of one zone. If no row matches, it returns a new empty unit, not null.
		Classzone_Unit_Table unitTb = new Classzone_Unit_Table(YBTAppliction.getInstance());
		String sql = "SELECT * FROM " + Classzone_Unit_Table.T_NAME +" where "+Classzone_Unit_Table.Q_ID+" = "+qid;
		Cursor c = unitTb.QueryBySQL(sql);
		UnitList_Unit unit= new UnitList_Unit();
		// Each row overwrites the same object, so with several matches the last row wins.
		while(c.moveToNext()){
			unit.org_name = unit.unit_name = c.getString(c.getColumnIndex(Classzone_Unit_Table.ORG_NAME));
			unit.unit_id = c.getInt(c.getColumnIndex(Classzone_Unit_Table.UNITID));
			unit.unit_name = c.getString(c.getColumnIndex(Classzone_Unit_Table.UNITNAME));
			unit.qid = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_ID));
			unit.msgPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_MSGPOWER));
			
			unit.replyPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_REPLYPOWER));
			unit.albumPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_ALBUMPOWER));
			unit.settingPower = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_SETTINGPOWER));
			unit.commentFlag = c.getInt(c.getColumnIndex(Classzone_Unit_Table.Q_COMMENTFLAG));
			unit.coverPicId = c.getInt(c.getColumnIndex(Classzone_Unit_Table.COVERPIC_ID));
			unit.personName = c.getString(c.getColumnIndex(Classzone_Unit_Table.PERSON_NMAE));
			Log.i("ybt-commentFlag=====", String.valueOf(unit.commentFlag));
		}
		c.close();
		unitTb.closeDb();
		return unit;
	}
	
	/**
	 * Writes the cover picture id into the unit row whose Q_ID equals qid.
	 */
	public static void updateClasszoneCover(int qid, int picid){
		Classzone_Unit_Table unitTb = new Classzone_Unit_Table(YBTAppliction.getInstance());
		unitTb.updateBy(Classzone_Unit_Table.COVERPIC_ID, picid, Classzone_Unit_Table.Q_ID, "" + qid);
		unitTb.closeDb();
	}
	
	/**
	 * 先清空当前班圈的消息再安装新的班圈消息
	 */
	public static void installAllClasszoneMessage(List<ClasszoneMessage> messageList){
		// Deletes the cached messages of the zone in the classzoneId preference, not the zones
		// named in messageList. The two timestamp logs bracket the whole install.
		ClasszoneDbUtil.deleteClasszoneMessageByQid(
				SharePrefUtil.getShareIntData("classzoneId"));
		Log.i("classzone","" + System.currentTimeMillis());
		
		// Rows are first built in memory, one list per table, and inserted in batches at the end.
		// Video rows get their own list even though they go into the file table.
		ArrayList<ContentValues> datasContentValuesClasszoneMessageList = new ArrayList<ContentValues>();
		ArrayList<ContentValues> datasContentValuesClasszoneMsgMessageList = new ArrayList<ContentValues>();
		ArrayList<ContentValues> datasContentValuesClasszoneMsgMessageFileList = new ArrayList<ContentValues>();
		ArrayList<ContentValues> datasContentValuesClasszoneMsgVideo = new ArrayList<ContentValues>();
		ArrayList<ContentValues> datasContentValuesClasszoneMsgApprovalList = new ArrayList<ContentValues>();
		ArrayList<ContentValues> datasContentValuesClasszoneMsgCommentaryList = new ArrayList<ContentValues>();
		
		for(int i = 0; i < messageList.size(); ++i) {
			ClasszoneMessage message =messageList.get(i);
			
			ContentValues cvClasszoneMessage = new ContentValues();
	        cvClasszoneMessage.put(Classzone_Message_Table.ID, message.msg.msgId);
	        cvClasszoneMessage.put(Classzone_Message_Table.QID, message.msg.qId);
	        cvClasszoneMessage.put(Classzone_Message_Table.U_HEADPORTRAIT, message.u_headportait);
	        // The week-rank message is stored as JSON in ENCOURAGE; queryClasszoneMessageByQid
	        // decodes it into WeekRankMsg.
	        cvClasszoneMessage.put(Classzone_Message_Table.ENCOURAGE, new Gson().toJson(message.rankmsg));
	        datasContentValuesClasszoneMessageList.add(cvClasszoneMessage);
	        
	        ContentValues cvClasszoneMsgMessage = new ContentValues();
	        
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.MSGID, message.msg.msgId);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.QID, message.msg.qId);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.CONTENT, message.msg.content);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.CREATEDATE, message.msg.createdate);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.CREATORID, message.msg.creatorId);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.JXLXUSERID, message.msg.jxlxUserId);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.JXLXUSERTYPE, message.msg.jxlxUserType);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.PERSONNAME, message.msg.personName);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.VIEWNUM, message.msg.viewNum);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.ZANNUM, message.msg.zanNum);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.COMMENTNUM, message.msg.commentNum);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.MSGTYPE, message.msg.MsgType);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.SHARECONTENT, new Gson().toJson(message.msg.shares));
	        
	        // The outer message's topic wins when it is set. For example, message.topicId "7" with
	        // msg.topicId "3" stores "7", and a null message.topicId stores "3".
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.TOPICID, (message.topicId == null)?message.msg.topicId:message.topicId);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.TOPICNAME, (message.topicName == null)?message.msg.topicName:message.topicName);
	        cvClasszoneMsgMessage.put(Classzone_MsgMessage_Table.WEEK_RANK, new Gson().toJson(message.msg.rank));
	        
	        datasContentValuesClasszoneMsgMessageList.add(cvClasszoneMsgMessage);
	        
	        // Here FILEURL holds only FileUrl, with no fallback to the local path as in
	        // writeClasszoneMessage.
	        if(message.msg.files != null){
	        	int index = 0;
				for (FileBean file : message.msg.files) {
					ContentValues cvFile = new ContentValues();
					cvFile.put(Classzone_MsgMessageFile_Table.MSGID, message.msg.msgId);
					cvFile.put(Classzone_MsgMessageFile_Table.LOC, index++);
					cvFile.put(Classzone_MsgMessageFile_Table.FILEID, file.fileId);
					cvFile.put(Classzone_MsgMessageFile_Table.FILETYPE,file.FileType);
					cvFile.put(Classzone_MsgMessageFile_Table.FILENAME, file.FileName);
					cvFile.put(Classzone_MsgMessageFile_Table.FILESIZE, file.FileSize);
					cvFile.put(Classzone_MsgMessageFile_Table.FILEURL, file.FileUrl);
					cvFile.put(Classzone_MsgMessageFile_Table.FileParam, file.FileParam);
					cvFile.put(Classzone_MsgMessageFile_Table.QID, message.msg.qId);
					datasContentValuesClasszoneMsgMessageFileList.add(cvFile);
				}
	        }
	        else if(message.msg.msgVideo != null && "video".equals(message.msg.MsgType)){
	        	// Built the same way as the video row in writeClasszoneMessage, at LOC 0.
	        	ContentValues cvFile = new ContentValues();
				cvFile.put(Classzone_MsgMessageFile_Table.MSGID, message.msg.msgId);
				cvFile.put(Classzone_MsgMessageFile_Table.LOC, 0);
				cvFile.put(Classzone_MsgMessageFile_Table.FILEID, message.msg.msgVideo.FileId);
				cvFile.put(Classzone_MsgMessageFile_Table.FILENAME, message.msg.msgVideo.FileName);
				cvFile.put(Classzone_MsgMessageFile_Table.VIDEO_THUMB_URL, message.msg.msgVideo.ThumbUrl);
				cvFile.put(Classzone_MsgMessageFile_Table.VIDEO_MD5, message.msg.msgVideo.videoMD5);
				cvFile.put(Classzone_MsgMessageFile_Table.FILETYPE, message.msg.msgVideo.FileType);
				cvFile.put(Classzone_MsgMessageFile_Table.FILESIZE, message.msg.msgVideo.FileSize);
				cvFile.put(Classzone_MsgMessageFile_Table.FILEURL, message.msg.msgVideo.FileUrl);
				cvFile.put(Classzone_MsgMessageFile_Table.QID, message.msg.qId);
				datasContentValuesClasszoneMsgVideo.add(cvFile); 
				
	        }
	        // zans and replies must be non-null, because they are iterated without a check.
	        for(ClasszoneMsgApproval approval : message.zans){
	        	ContentValues cvClasszoneMsgApproval = new ContentValues();
	        	
	        	cvClasszoneMsgApproval.put(Classzone_MsgApproval_Table.ID, approval.zanId);
	        	cvClasszoneMsgApproval.put(Classzone_MsgApproval_Table.MSGID, approval.msgId);
	        	cvClasszoneMsgApproval.put(Classzone_MsgApproval_Table.QID, approval.qId);
	        	cvClasszoneMsgApproval.put(Classzone_MsgApproval_Table.CREATEDATE, approval.createdate);
	        	cvClasszoneMsgApproval.put(Classzone_MsgApproval_Table.CREATORID, approval.creatorId);
	        	cvClasszoneMsgApproval.put(Classzone_MsgApproval_Table.JXLXUSERID, approval.jxlxUserId);
	        	cvClasszoneMsgApproval.put(Classzone_MsgApproval_Table.JXLXUSERTYPE, approval.jxlxUserType);
	        	cvClasszoneMsgApproval.put(Classzone_MsgApproval_Table.PERSONNAME, approval.personName);
	        	
	        	datasContentValuesClasszoneMsgApprovalList.add(cvClasszoneMsgApproval);
	        }
	        for(ClasszoneMsgCommentary commentary : message.replies){
	        	ContentValues cvClasszoneMsgCommentary = new ContentValues();
	        	
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.ID, commentary.replyId);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.MSGID, commentary.msgId);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.QID, commentary.qId);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.PARENTID, commentary.parentId);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.CONTENT, commentary.content);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.CREATEDATE, commentary.createdate);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.CREATORID, commentary.creatorId);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.JXLXUSERID, commentary.jxlxUserId);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.JXLXUSERTYPE, commentary.jxlxUserType);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.PERSONNAME, commentary.personName);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.TOCREATORID, commentary.toCreatorId);
	        	cvClasszoneMsgCommentary.put(Classzone_MsgCommentary_Table.TOPERSONNAME, commentary.toPersonName);
        	
	        	datasContentValuesClasszoneMsgCommentaryList.add(cvClasszoneMsgCommentary);
	        }
		}
		Classzone_Message_Table messageTable = new Classzone_Message_Table(YBTAppliction.getInstance());
		Classzone_MsgMessage_Table msgMessageTable = new Classzone_MsgMessage_Table(YBTAppliction.getInstance());
		Classzone_MsgMessageFile_Table msgMessageFileTable = new Classzone_MsgMessageFile_Table(YBTAppliction.getInstance());
		Classzone_MsgApproval_Table msgApprovalTable = new Classzone_MsgApproval_Table(YBTAppliction.getInstance());
		Classzone_MsgCommentary_Table msgCommentaryTable = new Classzone_MsgCommentary_Table(YBTAppliction.getInstance());
		
		// Headers, details, files, video rows, likes and replies are inserted in that order.
		messageTable.muliteInsert(datasContentValuesClasszoneMessageList);
		msgMessageTable.muliteInsert(datasContentValuesClasszoneMsgMessageList);
		msgMessageFileTable.muliteInsert(datasContentValuesClasszoneMsgMessageFileList);
		msgMessageFileTable.muliteInsert(datasContentValuesClasszoneMsgVideo);
		msgApprovalTable.muliteInsert(datasContentValuesClasszoneMsgApprovalList);
		msgCommentaryTable.muliteInsert(datasContentValuesClasszoneMsgCommentaryList);
		
		Log.i("classzone","" + System.currentTimeMillis());
	}
	
	/**
	 * 把发送状态大于给定值的离线消息的发送状态重置为0
	 */
	public static void updateClasszoneOfflineMessageStateResend(String state){
		// Resets pending messages to state 0. The state text is placed unquoted, so it is compared
		// as a number; for example, "1" resets rows with states 2 and 3 to 0 and leaves 0 and 1 as
		// they are.
		Classzone_Message_Offline_Table indexTb = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
		
		indexTb.exec("UPDATE " + Classzone_Message_Offline_Table.T_NAME + " SET " + Classzone_Message_Offline_Table.SENDSTATE + " = " + "0" + " WHERE "
				+ Classzone_Message_Offline_Table.SENDSTATE + " > " + state);
		
		indexTb.closeDb();
	}
	
	// 根据本地路径 更新FileId
		public static void updateClasszoneOfflineFileId(String fileid, String localPath) {
			// Matches on the stored local path, so every pending file row with that path gets the
			// id, including rows that belong to other messages.
			Classzone_MsgMessageFile_OfflineTable indexTb = new Classzone_MsgMessageFile_OfflineTable(YBTAppliction.getInstance());
			ContentValues cv = new ContentValues();
			cv.put(Classzone_MsgMessageFile_OfflineTable.FILEID, fileid);
			indexTb.updateBy(cv, Classzone_MsgMessageFile_OfflineTable.FILEURL, localPath);
			indexTb.closeDb();
		}
		//更新上传进度
		public static void updateClasszoneOfflineMessageProgress(String tempid,int progress){
			// Updates the progress of every header row with that temp id, including duplicates.
			Classzone_Message_Offline_Table indexTb = new Classzone_Message_Offline_Table(YBTAppliction.getInstance());
			indexTb.updateBy(Classzone_Message_Offline_Table.PROGRESS, progress, Classzone_Message_Offline_Table.TEMPID, tempid);
			indexTb.closeDb();
		}

	/***************************** 班圈未读信息begin **************************************/
	
		/**
		 * 查询所有未读的班圈消息
		 */
		@SuppressWarnings("resource")
		public static List<ClasszonePushBean> queryAllClasszoneByUnitOrQid() {
			// Returns one summary per zone with unread reminders: the number of unread rows and
			// the latest create date. The other columns come from a single row of the group. The
			// wrapper is not closed here.
			Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(
					YBTAppliction.getInstance());
			String sql = "SELECT count(" + Classzone_Push_Remind_Table.Q_ID + ") count, max(" + Classzone_Push_Remind_Table.CREATE_DATE + ") create_date, "
					+ Classzone_Push_Remind_Table.Q_ID + ", " + Classzone_Push_Remind_Table.ALBUM_ID + ", " + Classzone_Push_Remind_Table.MSGID + ", " + Classzone_Push_Remind_Table.MSGTYPE
					+ ", " + Classzone_Push_Remind_Table.PUSH_ACCOUNT_ID + ", " + Classzone_Push_Remind_Table.UNIT_ID + ", " + Classzone_Push_Remind_Table.REPLYID + ", "
					+ Classzone_Push_Remind_Table.YBTACCOUNTID + ", " + Classzone_Push_Remind_Table.ZANID + ", " + Classzone_Push_Remind_Table.PUSH_CONTENT + ", "
					+ Classzone_Push_Remind_Table.PUSH_TYPE
					+ " FROM " + Classzone_Push_Remind_Table.T_NAME + " where " + Classzone_Push_Remind_Table.STATE
					+ " <1" + " group by " + Classzone_Push_Remind_Table.Q_ID;
			Log.e("queryClas aql", sql);
			Cursor cursor = pushRemindTb.QueryBySQL(sql);
			List<ClasszonePushBean> pushList = new ArrayList<ClasszonePushBean>();
			while (cursor.moveToNext()) {
				ClasszonePushBean push = mappingToClasszonePush(cursor);
				pushList.add(push);
			}
			// The cursor is closed, but the reminder table wrapper is left open.
			if (cursor != null) {
				cursor.close();
			}
			return pushList;
		}

		/**
		 * 查询班圈内容
		 * 
		 * @param qid
		 */
		public static List<ClasszoneMessage> queryClasszoneMessageByQid(int qid) {
			// Loads every cached message of zone qid, newest id first. Unlike
			// getNewestClasszoneMessages, it also decodes the week-rank message and does not clear
			// reminders.
			Classzone_Message_Table messageTable = new Classzone_Message_Table(
					YBTAppliction.getInstance());
			String sql = "SELECT * from " + Classzone_Message_Table.T_NAME
					+ " where " + Classzone_Message_Table.QID + " = " + qid
					+ " order by " + Classzone_Message_Table.ID + " desc";
			Log.e("queryClasszone", "sql = " + sql);
			Cursor cursor = messageTable.QueryBySQL(sql);
			List<ClasszoneMessage> messages = new ArrayList<ClasszoneMessage>();
			while (cursor.moveToNext()) {
				ClasszoneMessage message = new ClasszoneMessage();
				message.u_headportait = cursor.getString(cursor
						.getColumnIndex(Classzone_Message_Table.U_HEADPORTRAIT));
				message.msgId = cursor.getInt(cursor
						.getColumnIndex(Classzone_Message_Table.ID));
				message.qid = cursor.getString(cursor
						.getColumnIndex(Classzone_Message_Table.QID));
				message.msg = getClasszoneMsgMessage(message.msgId);
				message.zans = getClasszoneMsgApprovals(message.msgId);
				message.replies = getClasszoneMsgCommentarys(message.msgId);
				message.state = 1;
				// ENCOURAGE is decoded only when non-empty. installAllClasszoneMessage writes the
				// JSON text null for a null rankmsg, which decodes to null.
				String weekRank = cursor.getString(cursor
						.getColumnIndex(Classzone_Message_Table.ENCOURAGE));
				if (!TextUtils.isEmpty(weekRank)) {
					message.rankmsg = new Gson().fromJson(weekRank, WeekRankMsg.class);
				}
				messages.add(message);
			}
			cursor.close();
			messageTable.closeDb();
			return messages;
		}

		/**
		 * 获取班圈未读消息数量
		 * @param qid
		 */
		public static int getClasszoneUnreadMessageCount(String qid){
			// Counts every reminder of the zone, read or unread, except those with msgType
			// quanMsgAdd. The qid text is placed unquoted, so it is compared as a number, for
			// example "42".
			int retCnt = 0;
			Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(YBTAppliction.getInstance());
			String strSql = "select count(*) from " + Classzone_Push_Remind_Table.T_NAME + " where " 
					+ Classzone_Push_Remind_Table.Q_ID + " = " + qid + " and " + Classzone_Push_Remind_Table.MSGTYPE + " != 'quanMsgAdd'";
			Cursor cursor = pushRemindTb.QueryBySQL(strSql);
			if(cursor.moveToNext()){
				retCnt = cursor.getInt(0);
			}
			cursor.close();
			pushRemindTb.closeDb();
			return retCnt;
		}
		
		/**
		 * 删除班圈未读消息
		 * @param qid
		 */
		public static void deleteClasszoneUnreadMsg(String qid){
			// Deletes every reminder of the zone with a raw statement; the wrapper is not closed
			// afterwards.
			Classzone_Push_Remind_Table pushRemindTb = new Classzone_Push_Remind_Table(YBTAppliction.getInstance());
			String strSql = "delete from " + Classzone_Push_Remind_Table.T_NAME + " where " 
					+ Classzone_Push_Remind_Table.Q_ID + " = " + qid ;
			pushRemindTb.exec(strSql);
		}
		
		/**
		 * 按班圈id删除班圈消息
		 * @param qid
		 */
		public static void deleteClasszoneMessageByQid(int qid){
			// Deletes the cached messages of one zone from five tables, headers first.
			// installAllClasszoneMessage calls it before inserting new rows.
			Classzone_Message_Table messageTable = new Classzone_Message_Table(YBTAppliction.getInstance());
			Classzone_MsgMessage_Table msgTable = new Classzone_MsgMessage_Table(YBTAppliction.getInstance());
			Classzone_MsgApproval_Table approvalTable = new Classzone_MsgApproval_Table(YBTAppliction.getInstance());
			Classzone_MsgCommentary_Table commentaryTable = new Classzone_MsgCommentary_Table(YBTAppliction.getInstance());
			Classzone_MsgMessageFile_Table fileTable = new Classzone_MsgMessageFile_Table(YBTAppliction.getInstance());
			
			messageTable.deleteBy(Classzone_Message_Table.QID, String.valueOf(qid));
			msgTable.deleteBy(Classzone_MsgMessage_Table.QID, String.valueOf(qid));
			approvalTable.deleteBy(Classzone_MsgApproval_Table.QID, String.valueOf(qid));
			commentaryTable.deleteBy(Classzone_MsgCommentary_Table.QID, String.valueOf(qid));
			fileTable.deleteBy(Classzone_MsgMessageFile_Table.QID, String.valueOf(qid));
		}
		/**
		 * 删除班圈消息
		 * @param msgid
		 */
		public static void deleteClasszoneMessageByMsgid(int msgid){
			// Deletes one cached message from five tables, matching headers on ID and the others
			// on MSGID.
			Classzone_Message_Table messageTable = new Classzone_Message_Table(YBTAppliction.getInstance());
			Classzone_MsgMessage_Table msgTable = new Classzone_MsgMessage_Table(YBTAppliction.getInstance());
			Classzone_MsgApproval_Table approvalTable = new Classzone_MsgApproval_Table(YBTAppliction.getInstance());
			Classzone_MsgCommentary_Table commentaryTable = new Classzone_MsgCommentary_Table(YBTAppliction.getInstance());
			Classzone_MsgMessageFile_Table fileTable = new Classzone_MsgMessageFile_Table(YBTAppliction.getInstance());
			
			messageTable.deleteBy(Classzone_Message_Table.ID, String.valueOf(msgid));
			msgTable.deleteBy(Classzone_MsgMessage_Table.MSGID, String.valueOf(msgid));
			approvalTable.deleteBy(Classzone_MsgApproval_Table.MSGID, String.valueOf(msgid));
			commentaryTable.deleteBy(Classzone_MsgCommentary_Table.MSGID, String.valueOf(msgid));
			fileTable.deleteBy(Classzone_MsgMessageFile_Table.MSGID, String.valueOf(msgid));
		}
		
		/**
		 * 删除班圈所有消息
		 */
		public static void deleteAllClasszoneMsg(){
			// Empties all five cached-message tables for every zone. Pending messages in the
			// offline tables are kept.
			Classzone_Message_Table messageTable = new Classzone_Message_Table(YBTAppliction.getInstance());
			Classzone_MsgMessage_Table msgTable = new Classzone_MsgMessage_Table(YBTAppliction.getInstance());
			Classzone_MsgApproval_Table approvalTable = new Classzone_MsgApproval_Table(YBTAppliction.getInstance());
			Classzone_MsgCommentary_Table commentaryTable = new Classzone_MsgCommentary_Table(YBTAppliction.getInstance());
			Classzone_MsgMessageFile_Table fileTable = new Classzone_MsgMessageFile_Table(YBTAppliction.getInstance());
			
			messageTable.removeAll();
			msgTable.removeAll();
			approvalTable.removeAll();
			commentaryTable.removeAll();
			fileTable.removeAll();
		}
		
		/**
		 * 将数据从cursor中读出来，封装在实体类ClasszonePushBean中
		 * 
		 * @param cursor
		 */
		private static ClasszonePushBean mappingToClasszonePush(Cursor cursor) {
			// Maps one grouped reminder row. The create date is the max(...) alias from the
			// grouping query, read as a long.
			ClasszonePushBean pushBean = new ClasszonePushBean();
			int qid = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.Q_ID));
			long time = cursor.getLong(cursor.getColumnIndex(Classzone_Push_Remind_Table.CREATE_DATE));
			int albumId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.ALBUM_ID));
			int msgId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.MSGID));
			String msgType = cursor.getString(cursor.getColumnIndex(Classzone_Push_Remind_Table.MSGTYPE));
			int pushAccountId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.PUSH_ACCOUNT_ID));
			int replyid = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.REPLYID));
			int unitId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.UNIT_ID));
			String personAccountId = cursor.getString(cursor.getColumnIndex(Classzone_Push_Remind_Table.YBTACCOUNTID));
			int zanId = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.ZANID));
			String pushContent = cursor.getString(cursor.getColumnIndex(Classzone_Push_Remind_Table.PUSH_CONTENT));
			int pushType = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.PUSH_TYPE));
				
			// COUNT reads the per-zone row count produced by the grouping query.
			int count = cursor.getInt(cursor.getColumnIndex(Classzone_Push_Remind_Table.COUNT));
			pushBean.setqId(qid);
			pushBean.setAlbumId(albumId);
			pushBean.setCreatedate(time);
			// The remind value is filled from the album id read above.
			pushBean.setIsRemind(albumId);
			pushBean.setMsgId(msgId);
			pushBean.setMsgType(msgType);
			pushBean.setPushAccountId(pushAccountId);
			pushBean.setPersonAccountId(personAccountId);
			pushBean.setPushContent(pushContent);
			pushBean.setPushType(pushType);
			pushBean.setReplyId(replyid);
			pushBean.setUnitId(unitId);
			pushBean.setZanId(zanId);
			pushBean.setCount(count);
			
			return pushBean;
		}

		/***************************** 班圈未读信息end **************************************/
		
}
