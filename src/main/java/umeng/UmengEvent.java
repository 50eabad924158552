/*
 * Declares public string constants, one per tracked user action, grouped by app section: story
 * listening, class circle, parent circle, parent-child area, micro-lessons and fun content. The
 * class holds no state and no methods. Each value is a compile-time constant, so Java copies it
 * into the code that reads it, and a changed value reaches callers only after they are recompiled.
 */
package umeng;

/**
 * Nothing here depends on an instance; callers read each field through the class name.
 */
public class UmengEvent {
    /**
     * Story-section values are camelCase and start with story, while the Java names use upper
     * snake case; a caller receives the value, not the field name.
     */
    public static final String STORY_PAGR_HOME = "storyPageHome";
    public static final String STORY_TINING = "storyTining"; //听故事-精选
    public static final String STORY_SUPERB_TOPIC = "storySuperbTopic"; //听故事-精选-精品专题
    public static final String STORY_NEW = "storyNew"; //听故事-精选-最新故事
    public static final String STORY_NEW_MORE = "storyNewMore"; //听故事-精选-最新故事-更多
    public static final String STORY_GUESS = "storyGuess"; //听故事-精选-猜你喜欢
    public static final String STORY_CHANGE = "storyChange"; //听故事-精选-猜你喜欢-换一换
    public static final String STORY_SERIES = "storySeries"; //听故事-分类
    /**
     * Carries no section label; it sits between the category key above and the category topic keys
     * below.
     */
    public static final String STORY_CLASSIFY = "storyClassify";
    public static final String STORY_TOPIC = "storyTopic"; //听故事-分类-专题
    public static final String STORY_TOPIC_MORE = "storyTopicMore"; //听故事-分类-专题-更多
    public static final String STORY_SERIAL_SHOW = "storySerialShow"; //听故事-分类-展示上下排
    public static final String STORY_SERIAL_MORE = "storySerialMore"; //听故事-分类-上下排更多
    public static final String STORY_HOT = "storyHot"; //听故事-热门
    public static final String STORY_MORNING = "storyMorning"; //听故事-早晚安
    public static final String STORY_SEARCH = "storySearch"; //听故事-搜索
    public static final String STORY_COLLECT = "storyCollect"; //听故事-收藏
    public static final String STORY_DOWN = "storyDown"; //听故事-下载
    public static final String STORY_SET = "storySet"; //听故事-设置

    /**
     * These three split the search key above into typed input, clicked suggestions and clicked
     * history entries, each with its own value, so the three actions never share one key.
     */
    public static final String STORY_SEARCH_INPUT = "storySearchInput"; //听故事-搜索-搜索小孩
    public static final String STORY_SEARCH_REFERRAL = "storySearchReferral"; //听故事-搜索-联想内容点击
    public static final String STORY_SEARCH_HISTORY = "storySearchHistory"; //听故事-搜索-历史记录点击

    /**
     * Class-circle keys for the in-class view: the MAIN_ prefix exists only in the Java names, and
     * every value here starts with classzone.
     */
    public static final String MAIN_ClasszoneResult = "classzoneResult"; //班级圈-正在上课-成绩播报
    public static final String MAIN_ClasszoneHomework = "classzoneHomework"; //班级圈-正在上课-作业
    public static final String MAIN_ClasszoneChange = "classzoneChange"; //班级圈-正在上课-转播课
    public static final String MAIN_ClasszoneArith = "classzoneArith"; //班级圈-正在上课-云算
    public static final String MAIN_ClasszoneContact = "classzoneContact"; //班级圈-正在上课-联系老师
    public static final String MAIN_ClasszoneLive = "classzoneLive"; //班级圈-正在上课-正在直播
    public static final String MAIN_ClasszoneRead = "classzoneRead"; //班级圈-正在上课-好词好句
    public static final String MAIN_ClasszoneSendForm = "classzoneSendForm"; //班级圈-正在上课-发送泡泡-好词好句、云算、正在直播

    /**
     * From here the class-circle field names equal their values exactly, letter case included, as
     * in classzoneSendCLasszone.
     */
    public static final String classzoneEdit = "classzoneEdit"; //班级圈-编辑
    public static final String classzoneAlbum = "classzoneAlbum"; //班级圈-编辑-相册
    public static final String classzoneNoticePre = "classzoneNoticePre"; //班级圈-通知预览
    public static final String classzoneNotice = "classzoneNotice"; //班级圈-通知
    public static final String classzoneAtt = "classzoneAtt"; //班级圈-考勤异常消息
    public static final String classzoneAds = "classzoneAds"; //班级圈-广告
    public static final String classzoneRecipes = "classzoneRecipes"; //班级圈-食谱
    public static final String classzoneSendButton = "classzoneSendButton"; //班级圈-发送按钮
    public static final String classzoneSendSuccess = "classzoneSendSuccess"; //班级圈-发送成功
    public static final String classzoneSendCLasszone = "classzoneSendCLasszone"; //班级圈-发送班级圈
    public static final String classzoneSendCamera = "classzoneSendCamera"; //班级圈-发送相机

    /**
     * Stands apart from the send-camera key above, although its label places it inside that camera
     * flow.
     */
    public static final String classzoneAddPics = "classzoneAddPics"; //班级圈-发送相机-补充批字

    /**
     * Parent-circle keys, again with field names equal to their values; parentTopic and
     * parentTopicList stay distinct strings even though one is a prefix of the other.
     */
    public static final String parentAct = "parentAct"; //家长圈-活动
    public static final String parentPre = "parentPre"; //家长圈-预览
    public static final String parentDis = "parentDis"; //家长圈-话题
    public static final String parentTopic = "parentTopic"; //家长圈-话题-相关小好词
    public static final String parentTopicList = "parentTopicList"; //家长圈-话题-话题列表

    /**
     * Parent-child keys: the QINZI_ prefix lives only in the Java names, and the values begin with
     * a capital letter, unlike the story and class-circle values.
     */
    public static final String QINZI_ParentMenu = "ParentMenu"; //亲子-家长-菜单
    public static final String QINZI_ParentCollege = "ParentCollege"; //亲子-家长-家长学苑
    public static final String QINZI_ParentChildFun = "ParentChildFun"; //亲子-家长-亲子一起
    public static final String QINZI_ParentSquare = "ParentSquare"; //亲子-家长-育儿广场
    public static final String QINZI_MenuHistory = "MenuHistory"; //亲子-我的-菜单-购课历史
    public static final String QINZI_MenuOrder = "MenuOrder"; //亲子-我的-菜单-我的预约
    public static final String QINZI_MenuPurchased = "MenuPurchased"; //亲子-我的-菜单-已购专栏
    public static final String QINZI_MenuSquare = "MenuSquare"; //亲子-我的-菜单-我的广场
    public static final String QINZI_MenuSpeak = "MenuSpeak"; //亲子-我的-菜单-我要发言
    /**
     * Parenting-square keys have no group prefix in name or value; SquareIssue labels the publish
     * entry, and the Issue keys below label steps inside that publish flow.
     */
    public static final String SquareIssue = "SquareIssue"; //育儿广场-发布
    public static final String Addtopic = "Addtopic"; //育儿广场-添加话题
    public static final String IssueButton = "IssueButton"; //育儿广场-发布-发布按钮
    public static final String IssueSendSuccess = "IssueSendSuccess"; //育儿广场-发布-发送成功
    public static final String IssueAddto = "IssueAddto"; //育儿广场-发布-添加图片
    public static final String IssueImmediately = "IssueImmediately"; //育儿广场-发布-手机拍照（立即拍摄）

    /**
     * Micro-lesson keys for the parent side; this one has the bare value parent, which the
     * parent-side values below extend, such as parentLessonMore.
     */
    public static final String WEKE_PARENT_HOME = "parent"; //微课-家长
    public static final String WEKE_PARENT_LESSON_MORE = "parentLessonMore"; //微课-家长-发现-专栏-更多
    public static final String WEKE_PARENT_LESSON_COUPON = "parentLessonCoupon"; //微课-家长-发现-优惠券(购课时)
    public static final String WEKE_PARENT_LESSON_FREE = "parentLessonFree"; //微课-家长-发现-免费畅听
    public static final String WEKE_PARENT_FREE_LESSON_MORE = "parentFreeLessonMore"; //微课-家长-发现-免费畅听-更多
    public static final String WEKE_PARENT_LESSON_DIS = "parentLessonDis"; //微课-家长-发现-分部
    /**
     * Single-lesson and series purchases each get their own order value, and series coupons get a
     * value apart from the lesson coupon key above.
     */
    public static final String WEKE_SINGLE_ORDER = "wekeSingleOrder"; //微课-订阅单课-立即购买
    public static final String WEKE_COLUMN_COUPON = "wekeColumnCoupon"; //微课-订阅系列-优惠券
    public static final String WEKE_COLUMN_ORDER = "wekeColumnOrder"; //微课-订阅系列-立即抢购
    /**
     * Menu and channel keys all use the WEKE_ prefix in Java, but their values start with lesson,
     * with weke, or with a capital as in WekeLessonAll. Callers should use the constant rather
     * than rebuild the string from the field name.
     */
    public static final String WEKE_LESSON_HISTORY = "lessonHistory"; //微课-课程历史菜单
    public static final String WEKE_LESSON_MY = "lessonMy"; //微课-我订阅菜单
    public static final String WEKE_LESSON_ALL = "WekeLessonAll"; //微课-全部课程菜单
    public static final String WEKE_LESSON_FREESHOW = "lessonFreeShow"; //微课-畅听-免费课点击
    public static final String WEKE_LESSON_FREEMORE = "wekeLessonHistory"; //微课-畅听-免费课更多
    public static final String WEKE_LESSON_READ = "lessonRead"; //微课-阅读分类菜单
    public static final String WEKE_LESSON_SPORTS = "lessonSports"; //微课-运动健体分类菜单
    public static final String WEKE_LESSON_REAR = "lessonRear"; //微课-教养之道分类菜单
    public static final String WEKE_LESSON_WOMAN = "lessonWoman"; //微课-女性魅力分类菜单
    public static final String WEKE_LESSON_ADROLL = "lessonAdRoll"; //微课-频道页-广告轮播
    public static final String WEKE_LESSON_PAY = "wekeLessonPay"; //微课-排行榜列表微课
    public static final String WEKE_LESSON_COUPON = "wekeLessonCoupon"; //微课-排行榜列表专栏
    
    /**
     * Share, purchase and recommendation keys for the lesson player and column pages; their values
     * are capitalised and carry no prefix.
     */
    public static final String WEKE_ColumnShare = "ColumnShare"; //微课-顶部分享按钮-专栏
    public static final String WEKE_PlayShare = "PlayShare"; //微课-顶部分享按钮-微课
    public static final String WEKE_PlayPurchase = "PlayPurchase"; //微课-微课部分购买按钮
    public static final String WEKE_PlayRecommend = "PlayRecommend"; //微课-微课推荐

    /**
     * Fun-content keys, capitalised and unprefixed like the parent-child group.
     */
    public static final String QUWAN_FunSearch = "FunSearch"; //趣玩-搜索
    public static final String QUWAN_FunProject = "FunProject"; //趣玩-专题

}
