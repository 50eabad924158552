/*
 * Shared int codes for story list entries and home page sections.
 */
package cn.dortanor.module.story.constans;

public class StoryCommon {
    //故事列表标识
    public static final int STORY_TYPE_SIGN = 1;            //美语
    public static final int STORY_TYPE_SERIES = 2;          //专辑
    public static final int STORY_TYPE_RECOMMEND = 3;       //推荐
    /**
     * Title and more rows use 20 and 21, away from 1 to 3, so they do not clash with the list type
     * codes.
     */
    public static final int STORY_TYPE_ITEM_TITLE = 20;     //标题
    public static final int STORY_TYPE_ITEM_MORE = 21;      //更多

    /**
     * Home section codes sit between 10 and 19, skipping 14 and 18, and stay clear of the 1 to 3
     * and 20 to 21 list codes.
     */
    public static final int STORY_HOME_NORMAL = 10;         //普通故事
    public static final int STORY_HOME_BANNER = 11;         //头部banner
    public static final int STORY_HOME_CLASSIFY = 12;       //故事分类
    public static final int STORY_HOME_STORY_TWO = 13;      //两个故事
    public static final int STORY_HOME_TOPIC = 15;          //话题
    public static final int STORY_HOME_GUESS = 16;          //猜你喜欢
    public static final int STORY_HOME_STORY_ONE = 17;      //一个故事
    public static final int STORY_HOME_CUSTOM = 19;         //定制故事


}
