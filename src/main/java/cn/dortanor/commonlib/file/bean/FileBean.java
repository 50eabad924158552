/*
 * Describes one attachment together with its local paths, transfer progress, state and the message
 * it belongs to. It is Serializable, so it can travel whole in an Intent. As a MultiItemEntity,
 * its getItemType returns fileType, so a multi-type list picks each row's layout by file kind.
 * FileUtil reads fileName and fileMd5 to find and verify a downloaded copy, and PushChatMsg
 * carries a list of these beans as attachments.
 */
package cn.dortanor.commonlib.file.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 一个附件(图片, 语音, 文件, 视频)的本地与上传信息; fileType 见 FileType, 同时作为列表的条目类型
 */
public class FileBean implements MultiItemEntity, Serializable {

    private int id;
    private String fileId;
    /**
     * FileUtil.fileDownloadPath appends this name to the current user's download folder. It
     * therefore decides where the local copy is looked for and which file nativeFileCheckMD5AndDel
     * deletes.
     */
    private String fileName;
    private String filePath;
    private String fileUrl;
    /**
     * Also returned by getItemType, so changing it changes the row type this bean reports to a
     * list.
     */
    private int fileType;
    private long fileSize;
    /**
     * FileUtil.nativeFileCheckMD5 compares this case-insensitively with the local file's digest. A
     * null or empty value makes the file's existence alone enough.
     */
    private String fileMd5;
    private String fileParam;
    private String msgId;
    private int msgType;
    private String path;
    private int progress;
    private int state;
    private String qId;
    private String albumId;
    private String compressPath;
    private boolean isPlay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileParam() {
        return fileParam;
    }

    public void setFileParam(String fileParam) {
        this.fileParam = fileParam;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    @Override
    public int getItemType() {
        return fileType;
    }
}
