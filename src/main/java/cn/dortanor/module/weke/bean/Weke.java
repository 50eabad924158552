/*
 * Describes one lesson file as plain mutable fields, each with a setter and most with a getter. An
 * entry carries its special's id, name, image and item count, the course's id, name and image, and
 * the local file's type, path, size and lengths, plus an integer download flag. No method checks,
 * converts or derives any value, so each field holds whatever was last stored in it.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 微课下载记录
 */
public class Weke extends BaseBean {
    private String specialId;
    private String name;
    private String imgurl;
    /**
     * Kept as a String rather than a number, so callers that count or compare with it must parse
     * it and handle null or non-numeric text themselves.
     */
    private String totalNum;
    private String courseId;
    private String courseName;
    private String courseImgUrl;
    private int fileType;
    private String filePath;
    /**
     * fileSize and length are separate long values and nothing here keeps them in step, so each
     * one must be set on its own.
     */
    private long fileSize;
    /**
     * A String like totalNum; its format is decided by whoever fills it and is not checked here.
     */
    private String timeLen;
    private long length;
    /**
     * A plain int with no range check; it stays 0 until set.
     */
    private int downloadFlag;
    private int isTining;
    private int progress;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImgUrl() {
        return courseImgUrl;
    }

    public void setCourseImgUrl(String courseImgUrl) {
        this.courseImgUrl = courseImgUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(String timeLen) {
        this.timeLen = timeLen;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public void setIsTining(int isTining) {
        this.isTining = isTining;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
