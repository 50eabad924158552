/*
 * Writes tracking events as info lines through Mars Xlog's Log. Each line is the user's mobile
 * from UserMethod, then "][", then a tag built from the constants below, a slash, a page name or
 * story id, and "]". Page methods log under the caller's tag and story methods under TAG_STORY.
 */
package cn.dortanor.commonlib.xlog;

import android.content.Context;
import android.text.TextUtils;

import cn.dortanor.commonlib.util.user.UserMethod;

import com.tencent.mars.xlog.Log;

/**
 * 新版打点使用
 */
public class XlogStory {

    private static XlogStory instance;

    public static XlogStory getInstance() {
        // Created on the first call and returned on each later call.
        if (instance == null) {
            instance = new XlogStory();
        }
        return instance;
    }

    //分隔符
    private static String SEPARATOR1 = "/";
    private static String SEPARATOR2 = "//";
    private static String SEPARATOR3 = "|";

    /*****
     * 页面部分
     *****/

    private static String TAG_PAGE = "PAGE://";     //打点页面
    private static String TAG_OPEN = "open";        //打开页面
    private static String TAG_CLOSE = "close";      //关闭页面


    /*****
     * stroy部分
     *****/

    public static String TAG_STORY = "STORY";   //story打点
    public static String STORY_START = "://start";         //开始播放
    public static String STORY_NORMAL_END = "://end/normal";   //播放完毕
    public static String STORY_NEXT_END = "://end/next";       //下一首结束
    public static String STORY_PREVIOU_END = "://end/previous";    //上一首结束
    public static String STORY_NEW_END = "://end/new";             //新开
    public static String STORY_PAUSE = "://pause";                 //暂停
    public static String STORY_RESUME = "://resume";               //继续播放
    public static String STORY_SHARE = "://share";                 //分享
    public static String STORY_DOWNLOAD = "://download";           //下载


    /*****
     * 页面
     *****/
    public static String STORY_PAGE_HOME = "StoryHouseMainView";    //故事轩首页
    public static String STORY_PAGE_LIB_LIST = "StoryHouseListTableView";   //故事专辑列表
    public static String STORY_PAGE_HOT = "StoryHouseHotView";              //最热
    public static String STORY_PAGE_COLLECTION = "StoryHouseCollectionView";//收藏
    public static String STORY_PAGE_LISTENED = "StoryHouseListenedView";    //收听历史
    public static String STORY_PAGE_DOWNLOAD = "StoryHouseLoadedView";    //下载列表
    public static String STORY_PAGE_PLAY = "StoryHousePlayView";                //专辑播放页
    public static String STORY_PAGE_SEARCH = "StoryHouseSearchWordView";        //搜索
    public static String STORY_PAGE_SEARCH_RESULT = "StoryHouseSearchResultView";//搜索结果

    public static String STORY_PAGE_TOPIC = "StoryHouseTopicDetailView"; //专题
    public static String STORY_PAGE_COMMENT = "StoryHouseCommentView"; //评论列表

    public static String TAG_NOTICE = "NOTICE";
    public static String TAG_RING = "RING";
    public static String TAG_SQURE = "SQURE";


    /**
     * 打开XXXPage
     *
     * @param tag  类名
     * @param page 页面
     */
    public void openPage(Context context, String tag, String page) {
        Log.i(tag, UserMethod.getInstance().getMobile() + "][" + TAG_PAGE + TAG_OPEN + SEPARATOR1 + page + "]");
    }


    /**
     * 关闭XXXPage
     *
     * @param tag  类名
     * @param page 页面
     */
    public void closePage(Context context, String tag, String page) {
        Log.i(tag, UserMethod.getInstance().getMobile() + "][" + TAG_PAGE + TAG_CLOSE + SEPARATOR1 + page + "]");
    }


    /**
     * 开始播放
     *
     * @param currentId 当前播放id
     */
    public void storyPlay(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_START
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }


    /**
     * 播放完毕
     *
     * @param currentId 当前播放id
     */
    public void storyNormalEnd(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_NORMAL_END
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }

    public void storyNextEnd(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_NEXT_END
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }

    public void storyPreviousEnd(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_PREVIOU_END
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }

    public void storyNewEnd(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_NEW_END
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }

    public void storyPause(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_PAUSE
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }

    public void storyResume(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_RESUME
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }

    public void storyShare(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_SHARE
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }

    public void storyDownload(Context context, String currentId) {
        Log.i(TAG_STORY, UserMethod.getInstance().getMobile() + "][" + TAG_STORY + STORY_DOWNLOAD
                + SEPARATOR1 + (TextUtils.isEmpty(currentId) ? "0" : currentId) + "]");
    }
}
