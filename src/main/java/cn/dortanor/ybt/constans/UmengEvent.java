/*
 * String event identifiers grouped by comment into sections: class zone, story, parent, course and
 * posting. The constants carry no logic, and no two of them share a value. Naming is mixed: some
 * fields are camelCase and others upper snake case. A value need not repeat its name, for example
 * WEKE_LESSON_FREEMORE holds wekeLessonHistory and WEKE_PARENT_HOME holds parent. To match an
 * event recorded elsewhere, search by the value rather than the constant name.
 */
package cn.dortanor.ybt.constans;

public class UmengEvent {
    //班级空间
    public static final String classzoneNotice = "classzoneNotice";//消息列表
    public static final String classzoneAlbum = "classzoneAlbum";//百宝箱精选
    public static final String classzoneAtt = "classzoneAtt";//点赞
    public static final String classzoneEdit = "classzoneEdit";//编辑班级
    public static final String classzoneAds = "classzoneAds";//右上角广告位
    public static final String classzoneAddPics = "classzoneAddPics";
    //是否点击了计算中的通知时间栏
    public static final String classzoneSendButton = "classzoneSendButton";
    //班级空间  ------------- 发送班级空间
    public static final String classzoneSendCLasszone = "classzoneSendCLasszone";//家长耽搁发动态
    public static final String classzoneSendCamera = "classzoneSendCamera";//老师发动态通过系统相机
    public static final String classzoneSendSuccess = "classzoneSendSuccess";//发送成功
    public static final String classzoneRecipes = "classzoneRecipes";//园宝通-moremore食谱
    //班级空间  -------------去点预览页面（type==1的）
    public static final String classzoneNoticePre = "classzoneNoticePre";//班级空间预览


    //广播
    public static final String STORY_HOT = "storyHot";
    public static final String STORY_NEW = "storyNew";
    public static final String STORY_NEW_MORE = "storyNewMore";
    public static final String STORY_TOPIC = "storyTopic";
    public static final String STORY_TOPIC_MORE = "storyTopicMore";
    public static final String STORY_SEARCH = "storySearch";
    public static final String STORY_SEARCH_INPUT = "storySearchInput";
    public static final String STORY_SEARCH_HISTORY = "storySearchHistory";
    public static final String STORY_SEARCH_REFERRAL = "storySearchReferral";
    public static final String STORY_SERIES = "storySeries";
    public static final String STORY_COLLECT = "storyCollect";
    public static final String STORY_DOWN = "storyDown";
    public static final String STORY_TINING = "storyTining";
    public static final String STORY_SERIAL_SHOW = "storySerialShow";
    public static final String STORY_SERIAL_MORE = "storySerialMore";
    public static final String STORY_MORNING = "storyMorning";
    public static final String STORY_SET = "storySet";
    public static final String STORY_CHANGE = "storyChange";
    public static final String STORY_GUESS = "storyGuess";
    public static final String STORY_SUPERB_TOPIC = "storySuperbTopic";
    public static final String STORY_PAGR_HOME = "storyPageHome";
    public static final String STORY_CLASSIFY = "storyClassify";

    //园宝通
    public static final String parentAct = "parentAct";//发现活动
    public static final String parentTopic = "parentTopic";//热门话题
    public static final String parentTopicList = "parentTopicList";//热门话题更多
    public static final String parentDis = "parentDis";//优惠卷
    public static final String parentPre = "parentPre";//每日推荐

    //广播
    public static final String WEKE_LESSON_ALL = "WekeLessonAll";//课程浏览
    public static final String WEKE_LESSON_ADROLL = "lessonAdRoll";//首页课程推荐轮播
    public static final String WEKE_LESSON_FREESHOW = "lessonFreeShow";//免费大家都在看
    /**
     * Holds wekeLessonHistory, which is distinct from lessonHistory held by WEKE_LESSON_HISTORY,
     * so the two record as different events.
     */
    public static final String WEKE_LESSON_FREEMORE = "wekeLessonHistory";//免费大家都在看 更多任务
    public static final String WEKE_LESSON_REAR = "lessonRear";//育儿大学
    public static final String WEKE_LESSON_WOMAN = "lessonWoman";//备孕
    public static final String WEKE_LESSON_SPORTS = "lessonSports";//文体特色
    public static final String WEKE_LESSON_COUPON = "wekeLessonCoupon";//优惠券
    public static final String WEKE_LESSON_MY = "lessonMy";//我的课程
    public static final String WEKE_LESSON_READ = "lessonRead";//精读课程
    public static final String WEKE_LESSON_HISTORY = "lessonHistory";//历史课程
    public static final String WEKE_SINGLE_ORDER = "wekeSingleOrder";//单课下单支付
    public static final String WEKE_LESSON_PAY = "wekeLessonPay";//下单支付
    public static final String WEKE_COLUMN_ORDER = "wekeColumnOrder";//专栏下单支付
    public static final String WEKE_COLUMN_COUPON = "wekeColumnCoupon";//优惠标签
    /**
     * The value is the bare word parent, which is a prefix of several other values here. Any
     * matching must compare the whole string, not a prefix.
     */
    public static final String WEKE_PARENT_HOME = "parent";//周客首页
    public static final String WEKE_PARENT_LESSON_MORE = "parentLessonMore";//更多课程
    public static final String WEKE_PARENT_LESSON_FREE = "parentLessonFree";//免费课程
    public static final String WEKE_PARENT_LESSON_DIS = "parentLessonDis";//优惠卷领取
    public static final String WEKE_PARENT_FREE_LESSON_MORE = "parentFreeLessonMore";//更多免费课程
    public static final String WEKE_PARENT_LESSON_COUPON = "parentLessonCoupon";//优惠券领取


    //发动态  --------------单独+号
    public static final String SquareIssue = "SquareIssue";//是否点击发布+号 +号发布
    public static final String IssueSendSuccess = "IssueSendSuccess";//发送成功
    //发动态  --------------小黄条立刻发送
    public static final String IssueImmediately = "IssueImmediately";
    public static final String Addtopic = "Addtopic";//添加话题
    public static final String IssueAddto = "IssueAddto";//点击添加更多
    public static final String IssueButton = "IssueButton";//点击超链接按钮
}
