/*
 * Attachment entry as returned by the chat HTTP interface, with numeric id, string file id, type
 * code, URL and an extra parameter string. Both group and one-to-one HTTP message beans reuse it
 * for their file lists.
 */
package cn.dortanor.common.service.im.bean;

import java.io.Serializable;

/**
 * 接口返回的聊天附件
 */
public class ChatGroupHttpFileBean implements Serializable {
    private int id;
    private String fileId;
    private int fileType;
    private String fileUrl;
    private String fileParam;

    public int getId() {
        return id;
    }

    public String getFileId() {
        return fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileParam() {
        return fileParam;
    }
}
