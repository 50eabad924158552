/*
 * Writes one-line event records through xlog's Log.i for page opens and closes and for
 * story-player actions. Each record is prefixed with the current user's mobile number from
 * UserMethod. Every method joins the mobile number, the text "][", a category tag, an event
 * suffix, "/", the caller's msg and a closing "]". Callers reach the methods through the instance
 * that getInstance creates on first use.
 */
package cn.dortanor.module.story.util;

import android.content.Context;
import android.text.TextUtils;

import cn.dortanor.commonlib.util.user.UserMethod;

import com.tencent.mars.xlog.Log;

public class XlogUtils {
    private static String TAG_OPEN = "open";
    private static String TAG_CLOSE = "close";
    private static String SEPARATOR1 = "/";
    private static String SEPARATOR2 = "//";
    private static String SEPARATOR3 = "|";
    private static String TAG_PAGE = "PAGE://";
    /**
     * Every story method uses TAG_STORY twice: as the xlog tag and as the category text inside the
     * line.
     */
    public static String TAG_STORY = "STORY";//故事机
    public static String TAG_RING = "RING";//彩铃
    public static String TAG_NOTICE = "NOTICE";//通知
    public static String TAG_SQURE = "SQURE";//广场
    //页面列表
    public static String STORY_PAGE_HOME = "StoryHouseMainView";//故事机首页
    public static String STORY_PAGE_PLAY = "StoryHousePlayView";//故事机播放页面
    public static String STORY_PAGE_SEARCH = "StoryHouseSearchWordView";//故事机搜索关键词页面
    public static String STORY_PAGE_SEARCH_RESULT = "StoryHouseSearchResultView";//故事机搜索关键词结果页面
    public static String STORY_PAGE_LIB_LIST = "StoryHouseListTableView";//故事机专辑列表页面
    public static String STORY_PAGE_COMMENT = "StoryHouseCommentView";//故事机评论页面
    public static String STORY_PAGE_DOWNLOAD = "StoryHouseLoadedView";//故事机已下载列表页面
    public static String STORY_PAGE_LISTENED = "StoryHouseListenedView";//故事机最近在听列表页面
    public static String STORY_PAGE_COLLECTION = "StoryHouseCollectionView";//故事机喜欢的列表页面
    public static String STORY_PAGE_HOT = "StoryHouseHotView";//故事机最火内容页面
    public static String STORY_PAGE_TOPIC = "StoryHouseTopicDetailView";//故事机话题页面

    //故事机列表
    public static String STORY_NORMAL_END = "://end/normal";//故事正常播放完毕
    public static String STORY_NEW_END = "://end/new";//故事手动切换新故事
    public static String STORY_NEXT_END = "://end/next";//故事下一首
    public static String STORY_PREVIOU_END = "://end/previous";//故事上一首
    public static String STORY_START = "://start";//开始播放
    public static String STORY_PAUSE = "://pause";//手动暂停播放
    public static String STORY_RESUME = "://resume";//手动暂停开始播放
    public static String STORY_DOWNLOAD = "://download";//故事下载
    public static String STORY_SHARE = "://share";//故事分享

    private static XlogUtils util;

    /**
     * 故事机日志工具类的单例模式获取方法
     */
    public static XlogUtils getInstance() {
        // Created on the first call and returned unchanged afterwards; the class keeps no
        // per-instance state, so every caller gets the same behaviour.
        if (null == util) {
            util = new XlogUtils();
        }
        return util;

    }

    /**
     * 打印用户打开某page
     */
    public void openPage(Context context, String TAG, String msg) {
        Log.i(TAG, UserMethod.getInstance().getMobile() + "][" + TAG_PAGE + TAG_OPEN + SEPARATOR1 + msg + "]");
    }

    /**
     * 用户关闭某一page
     */
    public void closePage(Context context, String TAG, String msg) {
        Log.i(TAG, UserMethod.getInstance().getMobile() + "][" + TAG_PAGE + TAG_CLOSE + SEPARATOR1 + msg + "]");
    }

    /**
     * 开始播放
     */
    public void storyPlay(Context context, String msg) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_START + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");
    }

    /**
     * 故事正常播放完毕
     */
    public void storyNormalEnd(Context context, String msg) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_NORMAL_END + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");
    }

    /**
     * 播放界面点击下一首切歌
     */
    public void storyNextEnd(Context context, String msg) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_NEXT_END + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");
    }

    /**
     * 播放界面点击上一首切歌
     */
    public void storyPreviousEnd(Context context, String msg) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_PREVIOU_END + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");
    }

    /**
     * 手动切换新故事
     */
    public void storyNewEnd(Context context, String msg) {
        // GllPlayQueDialog calls this with the previous story's dataId when the user taps a
        // different queue item.
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_NEW_END + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");

    }

    /**
     * 用户主动点击暂停
     */
    public void storyPause(Context context, String msg) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_PAUSE + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");
    }

    /**
     * 用户主动点击恢复
     */
    public void storyResume(Context context, String msg) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_RESUME + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");
    }

    /**
     * 故事分享成功
     */
    public void storyShare(Context context, String msg) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_SHARE + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");
    }

    /**
     * 故事下载
     */
    public void storyDownload(Context context, String msg) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_DOWNLOAD + SEPARATOR1 + (TextUtils.isEmpty(msg) ? "0" : msg) + "]");
    }
}
