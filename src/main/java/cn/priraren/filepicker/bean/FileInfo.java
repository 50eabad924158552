/*
 * Serializable record of one document found on the device: name, path, size in bytes, type code
 * from FileExtTypeEnum and last-modified time in milliseconds.
 */
package cn.priraren.filepicker.bean;

import java.io.Serializable;

/**
 * 选中的文档信息，通过 Intent 的 "files" 返回给调用方
 */
public class FileInfo implements Serializable {

    /**
     * Public and without a getter, unlike the other fields, so callers read it directly.
     */
    public String fileName;

    private String fileLocalPath;

    private long fileSize;

    private int fileType;

    private long updateDate;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
