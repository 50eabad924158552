/*
 * Holds the two identifiers, id and fileId, returned after a file upload; it offers getters only.
 */
package cn.dortanor.commonlib.file.bean;

import java.io.Serializable;

/**
 * 文件上传结果
 */
public class FileResult implements Serializable {

    private String id;
    private String fileId;

    public String getId() {
        return id;
    }

    public String getFileId() {
        return fileId;
    }
}
