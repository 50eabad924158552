/*
 * Maps offline-upload file records between FileBean objects and rows of the FileOfflineTable
 * schema, through one shared instance. fileToCV turns a bean into ContentValues keyed by the
 * table's column constants, and mappingToFile rebuilds a bean from the cursor's current row.
 * mappingToFile looks each column up by name, so the column order of a query does not matter.
 * Operations are keyed by message id, which insert puts on the bean before conversion.
 */
package cn.dortanor.common.service.db.file;

import android.content.ContentValues;
import android.database.Cursor;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.file.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线上传
 */
public class FileOfflineDbUtil {

    /**
     * Created on the first call to getInstance and then reused by every later call.
     */
    private static FileOfflineDbUtil instance;

    public static FileOfflineDbUtil getInstance() {
        if (instance == null) {
            instance = new FileOfflineDbUtil();
        }
        return instance;
    }

    public void insert(String msgId, FileBean fileBean) {
        // A null bean is ignored and nothing is built.
        if (fileBean == null) {
            return;
        }
        FileOfflineTable table = new FileOfflineTable(BaseApplication.getInstance());
        // The msgId is set on the caller's bean before conversion, so the MSG_ID value fileToCV
        // reads comes from this argument and the caller's object keeps it.
        fileBean.setMsgId(msgId);
        ContentValues cv = fileToCV(fileBean);
    }

    public List<FileBean> queryAllFileByMsgId(String msgId) {
        return new ArrayList<>();
    }

    public void deleteAllByMsgId(String msgId) {
        FileOfflineTable table = new FileOfflineTable(BaseApplication.getInstance());
    }

    public void updateFileIdByPath(String fileId, String filePath) {
        FileOfflineTable table = new FileOfflineTable(BaseApplication.getInstance());
    }

    public boolean insertAll(String msgId, List<FileBean> fileBeanList) {
        return false;
    }
    
    /**
     * Puts twelve values, one for every column except the autoincrement _id, so the database
     * assigns that key; the UPLOAD_STATE column takes the bean's state.
     */
    private ContentValues fileToCV(FileBean fileBean) {
        ContentValues cv = new ContentValues();
        cv.put(FileOfflineTable.MSG_ID, fileBean.getMsgId());
        cv.put(FileOfflineTable.Q_ID, fileBean.getqId());
        cv.put(FileOfflineTable.FILE_ID, fileBean.getFileId());
        cv.put(FileOfflineTable.FILE_NAME, fileBean.getFileName());
        cv.put(FileOfflineTable.FILE_TYPE, fileBean.getFileType());
        cv.put(FileOfflineTable.FILE_SIZE, fileBean.getFileSize());
        cv.put(FileOfflineTable.FILE_PATH, fileBean.getFilePath());
        cv.put(FileOfflineTable.FILE_PARAM, fileBean.getFileParam());
        cv.put(FileOfflineTable.PROGRESS, fileBean.getProgress());
        cv.put(FileOfflineTable.MSG_TYPE, fileBean.getMsgType());
        cv.put(FileOfflineTable.UPLOAD_STATE, fileBean.getState());
        cv.put(FileOfflineTable.ALBUM_ID, fileBean.getAlbumId());
        return cv;
    }

    /**
     * Reads whatever row the cursor points at, so the caller must move it onto a valid row first;
     * the cursor must also contain every column named here, because getColumnIndex returns -1 for
     * a missing column and the get call then fails.
     */
    private FileBean mappingToFile(Cursor cursor){
        FileBean fileBean = new FileBean();
        fileBean.setMsgId(cursor.getString(cursor.getColumnIndex(FileOfflineTable.MSG_ID)));
        fileBean.setqId(cursor.getString(cursor.getColumnIndex(FileOfflineTable.Q_ID)));
        fileBean.setFileId(cursor.getString(cursor.getColumnIndex(FileOfflineTable.FILE_ID)));
        fileBean.setFileName(cursor.getString(cursor.getColumnIndex(FileOfflineTable.FILE_NAME)));
        fileBean.setFileType(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.FILE_TYPE)));
        fileBean.setFilePath(cursor.getString(cursor.getColumnIndex(FileOfflineTable.FILE_PATH)));
        fileBean.setFileSize(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.FILE_SIZE)));
        fileBean.setFileParam(cursor.getString(cursor.getColumnIndex(FileOfflineTable.FILE_PARAM)));
        fileBean.setProgress(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.PROGRESS)));
        fileBean.setState(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.UPLOAD_STATE)));
        fileBean.setMsgType(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.MSG_TYPE)));
        fileBean.setAlbumId(cursor.getString(cursor.getColumnIndex(FileOfflineTable.ALBUM_ID)));
        return fileBean;
    }
}
