/*
 * Serializable data holder for one story, carrying server fields such as name, cover, audio URL
 * and age range alongside local state: a database row id, a download flag, listening-list and
 * collection flags, and a selection mark. The state flags are plain ints tested against the
 * constants declared at the top rather than booleans.
 */
package cn.dortanor.ybt.story.entity;

import java.io.Serializable;

/**
 * 故事
 */
public class Story implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Download states are chained: NODOWN is 0, DOWNED is 0+1 = 1, DOWNING is 1+1 = 2, and
     * downloadFlag is meant to hold one of them.
     */
    public final static int STORY_DOWN_FLAG_NODOWN = 0;// 没有下载
    public final static int STORY_DOWN_FLAG_DOWNED = STORY_DOWN_FLAG_NODOWN + 1;// 下载完成
    public final static int STORY_DOWN_FLAG_DOWNING = STORY_DOWN_FLAG_DOWNED + 1;// 正在下载

    /**
     * Listening-list membership as 0 or 1, kept in isTining.
     */
    public final static int STORY_IS_TINING_0 = 0;// 没在听清单中
    public final static int STORY_IS_TINING_1 = STORY_IS_TINING_0 + 1;// 在听清单中

    /**
     * Collection state as 0 or 1, kept in collected.
     */
    public final static int STORY_IS_COLLECTED_0 = 0;// 没收藏
    public final static int STORY_IS_COLLECTED_1 = STORY_IS_COLLECTED_0 + 1;// 收藏


    /**
     * Public field that is also exposed through isCheck and setCheck, so both paths read and write
     * the same value.
     */
    public boolean isCheck;


    /**
     * Server-side identifier as text, separate from the int _id that keys the local database row.
     */
    private String id;// 故事id
    private String name;// 故事名称
    private String imgurl;// 故事封面图片地址
    private String timelen;// 音频文件时长
    private String audiourl;// 故事内容音频url
    private String pstartage;// 起始年龄
    private String pendage;// 结束年龄
    private String digest;// 摘要（副标题）
    /**
     * Comment and like counts are held as strings, unlike hits, so callers must parse them before
     * doing arithmetic.
     */
    private String commentnum;// 故事评论数
    private String zannum;// 故事点赞数
    private int hits;// 故事点击率
    private int isvip;// 是否收费
    private int collected;// 是否已经收藏(0,1)
    private int isTining;// 是否在听清单中(0,1)
    /**
     * Local database key; it reads 0 until set, since int fields default to 0.
     */
    private int _id;// 数据库id
    private int downloadFlag; //下载标示
    private String pubdate;//添加日期
    private String audiobytes;//音频大小

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTimelen() {
        return timelen;
    }

    public void setTimelen(String timelen) {
        this.timelen = timelen;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getPstartage() {
        return pstartage;
    }

    public void setPstartage(String pstartage) {
        this.pstartage = pstartage;
    }

    public String getPendage() {
        return pendage;
    }

    public void setPendage(String pendage) {
        this.pendage = pendage;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getIsTining() {
        return isTining;
    }

    public void setIsTining(int isTining) {
        this.isTining = isTining;
    }

    /**
     * The underscore accessors map to _id, the local row key, not to the text id.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getAudiobytes() {
        return audiobytes;
    }

    public void setAudiobytes(String audiobytes) {
        this.audiobytes = audiobytes;
    }

    public String getZannum() {
        return zannum;
    }

    public void setZannum(String zannum) {
        this.zannum = zannum;
    }
}
