/*
 * Describes one download task: an id, the source address, where the file is saved, its total size
 * and how many bytes have arrived. It is Serializable, so a task can be handed between components
 * in an Intent.
 */
package cn.dortanor.commonlib.file.bean;

import java.io.Serializable;

/**
 * 一个下载任务: 任务id, 地址, 保存路径, 总大小与已下载大小
 */
public class FileDown implements Serializable {

    private String taskId;
    private String fileUrl;
    private String fileSavePath;
    private long fileSize;
    private long fileDownSize;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileDownSize() {
        return fileDownSize;
    }
}
