/*
 * Data holder for one course lesson: its ids, display texts, price and SKU, the media file's type,
 * path, size and duration, and per-user flags and progress. Most fields have setters, so a Course
 * can also be filled in code one field at a time.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 微课课程
 */
public class Course extends BaseBean {
    private String courseId;
    private String specialId;
    private String name;
    private String imgurl;
    private String content;
    /**
     * The price is a String, so any arithmetic needs parsing first.
     */
    private String price;
    private String skuItemId;
    private int fileType;//1音频 2视频
    private String filePath;
    private long fileSize;
    /**
     * Duration is kept twice, as display text in time and as a number in length. Both have
     * setters, and nothing here keeps them in step.
     */
    private String time;//时长
    private long length;
    /**
     * isBuy has only a getter, while isTining has only a setter, so the tining flag can be written
     * but not read through this class.
     */
    private int isBuy;
    private int isCollect;
    /**
     * downloadFlag and progress both have setters, so they can be changed in place on an existing
     * object.
     */
    private int downloadFlag;//下载状态
    private int isTining;
    private int progress;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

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

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuItemId() {
        return skuItemId;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
