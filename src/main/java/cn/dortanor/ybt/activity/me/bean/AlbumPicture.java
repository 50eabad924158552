/*
 * Serializable record of one album file with its id, parameter, type, URLs, creation time and
 * source type, read through getters while its fields stay public and writable.
 */
package cn.dortanor.ybt.activity.me.bean;

import java.io.Serializable;

public class AlbumPicture implements Serializable {
    public String fileId;
    public String fileParam;
    /**
     * fileType and sourceType are plain ints, and no value has a meaning assigned in this code.
     */
    public int fileType;
    public String fileUrl;
    public String fileCoverUrl;
    public String createdate;
    public int sourceType;

    public String getFileId() {
        return fileId;
    }

    public String getFileParam() {
        return fileParam;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileCoverUrl() {
        return fileCoverUrl;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getSourceType() {
        return sourceType;
    }
}
