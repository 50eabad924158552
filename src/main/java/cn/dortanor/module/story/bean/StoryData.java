/*
 * Carries one story, album or recommendation entry, and the same object also holds per-item local
 * state such as download progress and a checked mark. Status fields are plain ints whose meanings
 * come from the constant groups at the top, and every accessor stores or returns its value without
 * checking it. Implementing MultiItemEntity lets a BaseRecyclerViewAdapterHelper multi-type
 * adapter ask each item for its view type, which getItemType derives from the type field alone.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoryData extends BaseBean implements MultiItemEntity {
    /**
     * These two values are for isTining, but nothing in this class keeps that field within 0 and
     * 1.
     */
    public static final int STORY_IS_TINING_0 = 0;//是否为正在播放的
    public static final int STORY_IS_TINING_1 = 1;//是否为正在播放的

    /**
     * These two values are for collected, matching the 0/1 meaning noted on that field;
     * setCollected still accepts any int.
     */
    public static final int STORY_IS_COLLECTED_0 = 0;//是否收藏
    public static final int STORY_IS_COLLECTED_1 = 1;//是否收藏

    /**
     * These values are for downloadFlag, which is stored state, unlike the DOWN_ codes below.
     */
    public static final int STORY_DOWN_FLAG_NODOWN = 0;//下载标识
    public static final int STORY_DOWN_FLAG_DOWNED = 1;//已下载
    public static final int STORY_DOWN_FLAG_DOWNING = 2;//下载中的

    /**
     * These codes are not tied to any field in this class. DOWN_STAT and DOWN_PROGRESS share the
     * numbers 1 and 2 with STORY_DOWN_FLAG_DOWNED and STORY_DOWN_FLAG_DOWNING, so a value must be
     * read against the right group.
     */
    public static final int DOWN_STAT = 1;  //启动下载
    public static final int DOWN_PROGRESS = 2;  //下载进度
    public static final int DOWN_SUCCESS = 3;   //下载完成
    public static final int DOWN_STOP = 4;      //下载暂停
    public static final int DOWN_ERROR = 5;     //下载错误

    private String id;  // 专辑id，简单专辑没有，拼接
    private String name;//故事名称
    private String linkurl;//分享链接
    /**
     * Only 2 and 3 change the view type in getItemType; every other value, including the default
     * 0, is treated as 1.
     */
    private int type; //推荐其他类型（故事，专辑，简单专辑）

    private String dataId;  //故事id      下载用
    private String sentence;//英文名称     下载用
    private String logo;    //英文标识 简单专辑用于标识id    下载用
    private String storynum;//第几集    下载用

    private String seriesId;//专辑id（催眠）  下载用
    private String seriesName;//专辑名称    下载用
    private String seriesLogo;//英文标识(专辑) 下载用
    private String seriesSentence;//英文名称     下载用
    private String seriesStorynum;//专辑集数id（收藏列表下载）    下载用

    private String commentnum;//评论次数
    private int hits;//点赞次数
    private int isTining;//是否正在播放
    private String imgurl; //故事图片    编辑需要
    private String content;//故事正文    下载用
    private String audiourl;//音频地址   编辑需要
    /**
     * Because this is an int, sizes above Integer.MAX_VALUE bytes (about 2 GB) cannot be held.
     */
    private int audiobytes; //音频大小    编辑需要
    private String timelen;//音频时长    下载用
    private String digest;//故事摘要     下载用
    private int collected;//是否收藏 0为未收藏  1为已收藏

    private String seqId;//专辑id        下载用（下载收藏列表专辑）

    private int showtitle;//0从native受到多个故事继续下行

    //表对应的字段
    private int _id;
    /**
     * Expected to hold one of the STORY_DOWN_FLAG_ constants, but the setter stores any int as
     * given.
     */
    private int downloadFlag;//0没有下载  1表示下载完成,2表示正在下载
    /**
     * No range is enforced; the setter stores whatever int it is given.
     */
    private int progress;//进度
    /**
     * No constants are defined for its values here, and the setter accepts any int.
     */
    private int checkMark;//选中或不选中
    /**
     * No unit is stated in this class, and the value is 0 until set.
     */
    private long time;
    private int ndMark;//富媒体类型

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getShowtitle() {
        return showtitle;
    }

    public void setShowtitle(int showtitle) {
        this.showtitle = showtitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getStorynum() {
        return storynum;
    }

    public void setStorynum(String storynum) {
        this.storynum = storynum;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public int getAudiobytes() {
        return audiobytes;
    }

    public void setAudiobytes(int audiobytes) {
        this.audiobytes = audiobytes;
    }

    public String getTimelen() {
        return timelen;
    }

    public void setTimelen(String timelen) {
        this.timelen = timelen;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesLogo() {
        return seriesLogo;
    }

    public void setSeriesLogo(String seriesLogo) {
        this.seriesLogo = seriesLogo;
    }

    public String getSeriesSentence() {
        return seriesSentence;
    }

    public void setSeriesSentence(String seriesSentence) {
        this.seriesSentence = seriesSentence;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesStorynum() {
        return seriesStorynum;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public int getIsTining() {
        return isTining;
    }

    public void setIsTining(int isTining) {
        this.isTining = isTining;
    }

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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCheckMark() {
        return checkMark;
    }

    public void setCheckMark(int checkMark) {
        this.checkMark = checkMark;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNdMark() {
        return ndMark;
    }

    public void setNdMark(int ndMark) {
        this.ndMark = ndMark;
    }

    public void setSeriesStorynum(String seriesStorynum) {
        this.seriesStorynum = seriesStorynum;
    }

    /**
     * Maps type to the adapter view type: 3 gives 3, 2 gives 2, and 1, 0, negative numbers or any
     * other value give 1. For example, type 5 returns 1, so a new type value is shown with the
     * type-1 layout unless a branch is added here. The returned numbers equal
     * StoryCommon.STORY_TYPE_SIGN (1), STORY_TYPE_SERIES (2) and STORY_TYPE_RECOMMEND (3).
     */
    @Override
    public int getItemType() {
        if (type == 3) {
            return 3;
        } else if (type == 2) {
            return 2;
        } else {
            // This fallback also covers an unset type, since an int field starts at 0.
            return 1;
        }
    }
}
