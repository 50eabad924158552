/*
 * Mutable attachment record that carries the server-side identity (id, URL, MD5, size), a local
 * file path and the id of its message. Every field has a getter and setter, so the same object can
 * be filled from a response or built locally.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 班级圈、广场、食谱消息中的附件
 */
public class FileBean extends BaseBean {
    private int fileType;
    private String fileId;
    private String fileName;
    private String fileParam;
    /**
     * Held as a long, so sizes beyond the int range fit.
     */
    private long fileSize;
    private String fileUrl;
    private String fileMd5;
    private String path;//本地路径
    /**
     * Links the attachment back to its message; null until set.
     */
    private String msgId;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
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

    public String getFileParam() {
        return fileParam;
    }

    public void setFileParam(String fileParam) {
        this.fileParam = fileParam;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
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
}
