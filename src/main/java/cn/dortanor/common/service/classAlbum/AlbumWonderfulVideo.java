/*
 * Read-only video entry with an id, playback URL and cover picture, plus a creation time held as a
 * long.
 */
package cn.dortanor.common.service.classAlbum;

import java.io.Serializable;

/**
 * 精彩视频
 */
public class AlbumWonderfulVideo implements Serializable {
    private String videoId;
    private String videoUrl;
    private String videoPic;
    /**
     * Numeric, unlike the text createdate in ClassAlbum.
     */
    private long createdate;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public long getCreatedate() {
        return createdate;
    }
}
