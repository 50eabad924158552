/*
 * Groups video entries under one date string, with setters so callers can build groups themselves.
 */
package cn.dortanor.common.service.classAlbum;

import java.io.Serializable;
import java.util.List;

/**
 * 按日期分组的精彩视频
 */
public class AlbumWonderfulVideoGroup implements Serializable {
    private String date;
    private List<AlbumWonderfulVideo> videoList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AlbumWonderfulVideo> getVideoList() {
        return videoList;
    }

    /**
     * Stores the given list reference as is; it stays null until set.
     */
    public void setVideoList(List<AlbumWonderfulVideo> videoList) {
        this.videoList = videoList;
    }
}
