/*
 * Integer type codes held as public static final constants and grouped by name prefix and trailing
 * comment. Nothing here is computed or checked at run time. Numbering restarts in several groups,
 * so one value can sit under different names: 0 is TYPE_HEADER, TYPE_GLL_STORY_SERIES and
 * TYPE_QINZI_TITLE. A code can therefore only be told apart from the codes in its own group.
 */
package cn.dortanor.ybt.constans;

public class AdapterCommon {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_HOT_MSG = 1;
    public static final int TYPE_MSG = 2;
    public static final int TYPE_NOT_DATA = 3;
    public static final int TYPE_NOT_NETWORK = 4;
    public static final int TYPE_RECOMMEND_MSG = 5;
    /**
     * The WEKE group reuses 4 and 5, which are the same values as TYPE_NOT_NETWORK and
     * TYPE_RECOMMEND_MSG above.
     */
    public static final int TYPE_WEKE_FREE = 4;//免费，大家都在看
    public static final int TYPE_WEKE_SPECIAL = 5;//专题推荐
    public static final int TYPE_WEKE_COUPON = 6;//优惠券


    public static final int TYPE_NORMAL_DIV = 100;//一般分割线
    public static final int TYPE_GLL_STORY_SERIES = 0;
    public static final int TYPE_GLL_STORY_SIGN = 1;
    public static final int TYPE_GLL_SEARCH_RECORD = 2;
    public static final int TYPE_GLL_STORY_MORE = 3;
    public static final int TYPE_GLL_TITLE = 10;
    public static final int TYPE_GLL_STORY_HOME_HEAD = 21;
    public static final int TYPE_GLL_STORY_HOME_LIST = 22;
    public static final int TYPE_GLL_STORY_HOME_TOPIC = 23;
    public static final int TYPE_GLL_STORY_HOME_ADVERT = 24;
    public static final int TYPE_GLL_RECOMMEND_STORY_SERIES = 24;
    public static final int TYPE_GLL_STORY_HOME_COURSE= 25;
    public static final int TYPE_GLL_STORY_HOME_LIKE= 26;


    /**
     * Course detail codes run consecutively from 30 to 36, clear of every other group in this
     * class.
     */
    public static final int TYPE_WEIKE_COURSE = 30;//课程详情的头
    public static final int TYPE_WEIKE_AUDIO = 31;//音频
    public static final int TYPE_WEIKE_VIDEO = 32;//视频
    public static final int TYPE_WEIKE_MSG_CONSUL = 33;//课程评论列表
    public static final int TYPE_WEIKE_MSG_COMMENT = 34;//课程评论输入
    public static final int TYPE_WEIKE_CONSULT_INPUT = 35;//课程咨询输入
    public static final int TYPE_WEIKE_CONSULT_LIST = 36;//课程咨询列表
    public static final int TYPE_OFFLINE_MSG=  1;//离线消息
    public static final int TYPE_QINZI_TITLE= 0;//标题类型
    public static final int TYPE_QINZI_TOPIC=  2;//话题类型
    public static final int TYPE_QUWAN_ACT=  3;//趣玩活动
}
