/*
 * Describes one attachment through public fields that also have getters and setters, so code can
 * use either form. The server side is given by fileId, FileUrl and the MD5 fields, and a local
 * file by path. Nothing here links the two sides or requires either to be set.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 消息(通知、聊天、班级圈、收藏)中的附件: 服务器上的文件 id 与地址, 或本地路径.
 */
public class FileBean implements Serializable {
    /**
     * An explicit version keeps serialized copies compatible across builds as long as the fields
     * keep the same shape.
     */
    private static final long serialVersionUID = 1L;

    public String fileId;
    /**
     * An int with no range check; it stays 0 until set.
     */
    public int FileType;
    public String FileName;
    /**
     * A long, so sizes beyond the int range fit.
     */
    public long FileSize;
    public String FileUrl;
    public String FileParam;
    /**
     * Unlike the other public fields, this one has no getter or setter and is used directly.
     */
    public String FileMd5;
    public String VideoThumbUrl;
    public String VideoMD5;
    public String createId;
    public String path;
    /**
     * msgId and sourceType are private, so unlike the fields above they can only be reached
     * through their getters and setters.
     */
    private String msgId;
    private int sourceType;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int FileType) {
        this.FileType = FileType;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public long getFileSize() {
        return FileSize;
    }

    public void setFileSize(long FileSize) {
        this.FileSize = FileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public String getFileParam() {
        return FileParam;
    }

    public void setFileParam(String FileParam) {
        this.FileParam = FileParam;
    }

    public String getVideoThumbUrl() {
        return VideoThumbUrl;
    }

    public void setVideoThumbUrl(String VideoThumbUrl) {
        this.VideoThumbUrl = VideoThumbUrl;
    }

    public String getVideoMD5() {
        return VideoMD5;
    }

    public void setVideoMD5(String VideoMD5) {
        this.VideoMD5 = VideoMD5;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
