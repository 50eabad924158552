/*
 * Collects route path strings for the ARouter navigation library, grouped by feature in nested
 * interfaces. Each interface defines a BASE prefix and builds its paths as BASE plus a page
 * segment, so the first path segment is the ARouter group; for example Camera.CAMERA is
 * "/camera/CameraActivity". Interface fields are implicitly public static final, and because each
 * value is built only from string literals they are compile-time constants inlined into callers.
 * Callers pass them to ARouter's build or to helpers such as gotoRouter in BaseWebViewActivity.
 */
package cn.dortanor.commonlib.constans;

public class RouterPage {

    // 相机(质检页面）
    public interface Camera {
        /**
         * Changing BASE here moves every path in this interface to a new group at once.
         */
        String BASE = "/camera";
        String CAMERA = BASE + "/CameraActivity";
    }

    //家庭精灵
    public interface Child {
        /**
         * CHILD resolves to "/child/main"; several other interfaces also end a path in "/main",
         * and only the group prefix keeps them apart.
         */
        String BASE = "/child";
        String CHILD = BASE + "/main";
        String CHILD_DETAIL = BASE + "/childDetail";
        String CHILD_QCODE = BASE + "/childQcode";
        String CHILD_OPEN_BIS = BASE + "/ChildOpenBisActivity"; //开通世界
        String CHILD_CAMERA_VIDEO = BASE + "/childCameraVideo"; //录制视频
        String CHILD_OPEN_BIS_SMS_CODE = BASE + "/SmsCodeOpenActivity"; // 开通校园世界（短信推荐）
        String CHILD_BASIC_PHOTO = BASE + "/childBasicPhoto";//生活照
        String CHILD_BASIC_PHOTO_PREVIEW = BASE + "/childBasicPhotoPreview";//生活照
    }

    //考勤
    public interface Attendance {
        /**
         * ATTENDANCE is listed last yet resolves to "/attendance/main"; field order has no effect
         * on the values.
         */
        String BASE = "/attendance";
        String ATTENDANCE_LEAVE_PERSON = BASE + "/leavePerson";
        String ATTENDANCE_LEAVE = BASE + "/leave";
        String ATTENDANCE_ERROR_SUBMIT = BASE + "/errorSubmit";
        String TIME_CARD = BASE + "/timeCard";
        String TIME_CARD_ADD = BASE + "/timeCardAdd";
        String TIME_CARD_EDIT = BASE + "/timeCardEdit";
        String TIME_CARD_CHOOSE_CHILD = BASE + "/timeCardChooseChild";
        String TIME_CARD_BIND_CHILD = BASE + "/timeCardBindChild";
        String ATTENDANCE = BASE + "/main";
    }

    //菜谱
    public interface Recipe {
        /**
         * RECIPE is "/recipe/main" and RECIPE_DETAIL is "/recipe/detail".
         */
        String BASE = "/recipe";
        String RECIPE = BASE + "/main";
        String RECIPE_DETAIL = BASE + "/detail";
    }
    public interface Story {
        /**
         * BaseWebViewActivity's bridge routes to three of these: SERIES_INFO, TOPIC_DETAIL and
         * STORY_INTERFACE_SKIP_INFO, the last being "/story/StoryInfoSkipActivity".
         */
        String BASE = "/story";
        String SERIES_INFO=BASE+"/StorySeriesInfoActivity";
        /**
         * Story.TOPIC_DETAIL and Square.TOPIC_DETAIL share a field name but hold different paths,
         * so each use must name its interface.
         */
        String TOPIC_DETAIL=BASE+"/StoryTopicDetailActivity";
        String STORY_INTERFACE_SKIP_INFO=BASE+"/StoryInfoSkipActivity";
        String TAB_LISTEN = BASE + "/tabListen";
    }
    //联系人
    public interface Contacts {
        /**
         * CONTACTS_PERSON_INFO and CONTACTS_MY_PERSON_INFO differ only in their segment,
         * "/contacts/personInfo" and "/contacts/myPersonInfo".
         */
        String BASE = "/contacts";
        String CONTACTS_LX_TEA = BASE + "/lxTea";
        String CONTACTS_PERSON_INFO = BASE + "/personInfo";
        String CONTACTS_MY_PERSON_INFO = BASE + "/myPersonInfo";
    }
    public interface Chat {
        /**
         * CHAT_USER resolves to "/chat/chatUser"; every Chat path follows the same
         * BASE-plus-segment rule.
         */
        String BASE="/chat";
        String CHAT_USER= BASE + "/chatUser";//家信单聊
        String CHAT_GROUP= BASE + "/chatGroup";
        String CHAT_USER_SETTING= BASE + "/chatUserSetting";//家信信息设置
        String CHAT_USER_GROUP_HIST_MSG= BASE + "/chatGroupUserHistMsg";//群聊消息查看历史消息
        String CHAT_USER_HIST_MSG= BASE + "/chatUserHistMsg";//单聊消息查看历史消息
        String CHAT_MP_HIST_MSG= BASE + "/chatMpHistMsg";//公众号消息查看历史消息
        String CHAT_GROUP_USER_SETTING= BASE + "/chatGroupUserSetting"; //家信群信息设置
        String CHAT_MP_USER_SETTING= BASE + "/chatMpUserSetting"; //公众号聊天信息设置
        String TAB_MESSAGE = BASE + "/tabMessage";//消息
        String CHAT_MSG_TRANS=BASE+"/chatMsgTrans";
        String CHAT_PREVIEW_VIDEO=BASE+"/chatPreviewVideo";
        String CHAT_MP_HOME = BASE + "/chatMpHome"; //公众号主页

        /**
         * These two use class-style segments while the rest of Chat uses lower camel case; lookups
         * compare the exact string, case included.
         */
        String CHAT_MP_HOME_LIST = BASE + "/MpChatHistActivity"; //公众号消息队列
        String CHAT_MSG_COMPLAIN = BASE + "/ChatComplainActivity"; //消息举报
    }
    /**
     * BdLBS
     */
    public interface BdLBS {
        /**
         * The group here is "/bdLBS", so BDLBS is "/bdLBS/main".
         */
        String BASE = "/bdLBS";
        String BDLBS = BASE + "/main";
    }
    /**
     * share
     */
    public interface Share {
        /**
         * SHARE resolves to "/share/main".
         */
        String BASE = "/share";
        String SHARE = BASE + "/main";
    }

    /**
     * 学圈
     */
    public interface Classzone {
        String BASE = "/classzone";
        /**
         * MSG_RELEASE, "/classzone/msgRelease", is opened without extras by toSendClasszone in
         * BaseWebViewActivity.
         */
        String MSG_RELEASE = BASE + "/msgRelease";
        String MSG_DETAIL = BASE + "/msgDetail";
        String MSG_CHOOSE_ALBUM = BASE + "/chooseAlbum";
        String MSG_COMPLAIN = BASE + "/msgComplain";
        String HISTORY_CLASSZONE = BASE + "/historyClasszoneList";

        String CLASSZONE = BASE + "/main";// 学圈首页,用于跳转
        String HISTORY_CLASSZONE_MSG = BASE + "/historyClasszone";// 历史学圈
        String MSG_ME_RELATED = BASE + "/meRelated";// 和我相关
    }

    public interface Clock {
        /**
         * Every Clock path ends in a class-style segment, for example TASK is
         * "/clock/PunchinTaskActivity".
         */
        String BASE = "/clock";
        String MSG_ALL = BASE + "/PunchinAllActivity"; // 打卡消息列表
        String TASK = BASE + "/PunchinTaskActivity"; // 打卡任务列表
        String TASK_DETAIL = BASE + "/PunchinTaskDetailActivity"; // 任务打卡详情（排行版）
        String MSG_DETAIL = BASE + "/PunchinDetailActivity"; // 打卡详情
        String SEND_MSG = BASE + "/PunchinReleaseActivity"; // 发布打卡
        String COMPLAIN = BASE + "/PunchinComplainActivity"; //  打卡任务投诉举报
        String RANKING = BASE + "/PunchinRankingActiviy"; //   打卡任务排行
        String USER_HOME = BASE + "/PunchinUserHomeActivity"; //   打卡用户个人首页
    }

    /**
     * Weke
     * 微课
     */
    public interface Weke {
        String BASE = "/weke";
        String TAB_HOME = BASE + "/tab_home"; //微课大厅
        /**
         * PLAY, "/weke/WekePlayActivity", is the target of both toWekeSpecailDetail overloads,
         * which send "specialId" and "courseId" extras.
         */
        String PLAY = BASE + "/WekePlayActivity"; //微课播放页
        String COURSE_ME_HOME = BASE + "/WekeMyCourseActivity"; // 我的听课大厅
        String COURSE_BUY_ORDER = BASE + "/WekeCourseOrderActivity"; // 选课确认
        String PAY_DONE = BASE + "/WekePayDoneActivity"; // 支付完成
        String COUPON_ME_HOME = BASE + "/MyWeKeCouponActivity"; // 我的优惠劵
        String COURSE_DETAIL = BASE + "/WekeCourseDetailActivity"; //  微课详情页
        String COURSE_TINING_HISTORY = BASE + "/WekeCourseHistoryActivity"; //  听课历史

    }
    /**
     * Quwan
     * 趣玩
     */
    public interface Quwan {
        String BASE = "/quwan";
        String TAB_HOME = BASE + "/tab_home";
        /**
         * ACTIVITY_DETAIL receives an "activityId" extra from resultQinziDetail in
         * BaseWebViewActivity.
         */
        String ACTIVITY_DETAIL = BASE + "/QuwanActDetailActivity"; // 报名的活动详情页
        String CONSULT_HOME = BASE + "/MyConsultActivity"; // 我要咨询页面
        String ACTIVITY_ME_FAVOUR = BASE + "/MyFavorActivity"; // 我的趣玩收藏
        String PAY_DONE = BASE + "/PayDoneActivity"; // 支付完成
    }


    /**
     * Square
     * 话题
     */
    public interface Square {
        /**
         * The bridge routes to SQUARE_MSG_NEW and TOPIC_DETAIL here, sending "topicId" and
         * "topicName" extras to each.
         */
        String BASE = "/square";
        /**
         * Weke, Quwan and Square each define TAB_HOME ending in "/tab_home"; the group keeps them
         * distinct, for example "/square/tab_home".
         */
        String TAB_HOME = BASE + "/tab_home";
        String TOPIC_LIST = BASE + "/topicList";
        String TOPIC_DETAIL = BASE + "/topicDetail"; //  热门 最新 两个列表的集合页
        String TOPIC_DETAIL_NEW = BASE + "/topicDetailNew"; // 最新的列表
        String TOPIC_DETAIL_HOT = BASE + "/topicDetailHot"; // 热门的列表
        String TOPIC_MSG_REMIND = BASE + "/topicMsgRemind"; //  话题消息提醒
        String TOPIC_COMPLAIN = BASE + "/topicComplain"; //    话题消息检举
        String TOPIC_WEB = BASE + "/topicWeb"; //    话题h5页
        String SQUARE_MSG_NEW = BASE + "/squareMsgNew"; //    发布话题
        String SQUARE_MSG_INFO = BASE + "/squareMsgInfo"; //    话题详情
        String SQUARE_CHOOSE_CLASS = BASE + "/squareChooseClass"; //    话题班级选择
        String MY_SQUARE = BASE + "/mySquare"; // 我的广场页
    }

    /**
     * Service
     */
    public interface Service {
    }

    /**
     * VideoLive
     * 视频云课
     */
    public interface VideoLive {
        String BASE = "/videoLive";
        /**
         * VIDEO_LIVE resolves to "/videoLive/main".
         */
        String VIDEO_LIVE = BASE + "/main";
        String VIDEO_LIVE_PLAY = BASE + "/videoLivePlay";
    }

    /**
     * Form
     * 随手记
     */
    public interface Form {
        String BASE = "/form";
        String FORM_HOME = BASE + "/FormActivity"; // 接到的通知主页
        /**
         * FORM_SKIP resolves to "/form/FormSkipActivity".
         */
        String FORM_SKIP = BASE + "/FormSkipActivity"; // 随手记-跳转页（展示webview或原生列表）
        String FORM_FILLED = BASE + "/FormFilledActivity"; // 填写表单-列表
        String FORM_INFO = BASE + "/FormInfoActivity"; // 通知详情
        String FORM_PREVIEW = BASE + "/FormPreviewActivity"; // 通知预览
        String FORM_RECEIVED_SCHEDULE = BASE + "/FormReceivedScheduleActivity"; // 接受通知进度
    }

    /**
     * Notify
     * 通知
     */
    public interface Notify {
        String BASE = "/notify";
        /**
         * NOTICE_MAIN resolves to "/notify/NoticeActivity".
         */
        String NOTICE_MAIN = BASE + "/NoticeActivity"; // 接到的通知主页
        String NOTICE_SEND = BASE + "/NoticeReleaseActivity"; // 发送通知
        String HOME_WORK_MAIN = BASE + "/HomeworkActivity"; // 作业主页面
        String PUSH_NOTICE_REMINDER = BASE + "/PushNoticeReminderActivity"; // 提醒推送
    }

    /**
     * Order
     * 支付订单
     */
    public interface Order {
        String BASE = "/order";
        /**
         * The Quwan and Weke payment paths sit in this "/order" group, separate from their own
         * feature groups.
         */
        String ORDER_PAY_QUWAN = BASE + "/QuwanOrderPayActivity"; //趣玩支付
        String ORDER_PAY_WEKE = BASE + "/WekeOrderPayActivity"; //微课支付
        String ORDER_HOME = BASE + "/OrderMainActivity"; //若成订单首页
        String ORDER_MY_ECODE = BASE + "/MyEcodeListActivity";
        String ORDER_ME = BASE + "/MyOrderActivity"; //我的订单
    }

    /**
     * Score
     * 积分
     */
    public interface Score {
        String BASE = "/score";
        /**
         * Score.MAIN and Reviews.MAIN share a field name, so each use must name its interface.
         */
        String MAIN = BASE + "/ScoreActivity";
        String DETAIL = BASE + "/ScoreDetailActivity";
    }

    /**
     * Reviews
     * 精彩测评
     */
    public interface Reviews {
        String BASE = "/reviews";
        String MAIN = BASE + "/ReadingActivity";
        String WEB = BASE + "/ReviewsWebActivity";
    }
    /**
     * ClassAlbum
     * 班级相册
     */
    public interface ClassAlbum {
        String BASE = "/classAlbum";
        /**
         * CLASS_ALBUM and CLASS_ALBUM_PICTURE share a trailing comment but are distinct paths,
         * "/classAlbum/main" and "/classAlbum/classAlbumPicture".
         */
        String CLASS_ALBUM = BASE + "/main"; //---班级相册
        String CLASS_ALBUM_PICTURE = BASE + "/classAlbumPicture"; //---班级相册
        String MY_ALBUM_PICTURE = BASE + "/myClassAlbumPicture"; //---我的相册
        String STUDENT_WONDERFUL_VIDEO = BASE + "/studentWonderfulVideo"; //---孩子精彩
        String STUDENT_WONDERFUL_VIDEO_PLAY = BASE + "/studentWonderfulVideoPlay"; //---孩子精彩
    }
    /**
     * Setting
     * 设置
     */
    public interface Setting {
        String BASE = "/setting";
        String LOG_OUT = BASE + "/LogoutActivity"; // 注销页面
        String LOG_OUT_DETAIL = BASE + "/LogoutDetailActivity"; // 注销详情页面
        String VERSION_UPDATE = BASE + "/versionUpdate"; // 版本更新页面
        /**
         * SETTING resolves to "/setting/main".
         */
        String SETTING = BASE + "/main"; //  设置页面
        String SET_CURRENCY = BASE + "/setCurrency"; //  设置货币单位
        String NEW_MSG_REMIND = BASE + "/NewMessageActivity"; //  设置消息提醒
    }

    /**
     * Login
     * 登录
     */
    public interface Login {
        String BASE = "/login";
        /**
         * LOGIN resolves to "/login/main".
         */
        String LOGIN = BASE + "/main"; // 登录页面
        String LOGIN_PASSWORD = BASE + "/LoginPasswordActivity"; // 密码登录页面
    }

    /**
     * Main
     * 首页
     */
    public interface Main {
        /**
         * This "/main" is a group name, not the "/main" page segment that Child, Recipe and others
         * end a path with; HOME is "/main/home".
         */
        String BASE = "/main";
        String LAUNCHER = BASE + "/launcher"; // 加载页
        /**
         * toSquareTopicMain and toStoryHome in BaseWebViewActivity open HOME with a "position"
         * extra, and the first also sends "childPosition".
         */
        String HOME = BASE + "/home"; // 主页
        String TAB_ME = BASE + "/tabMe"; // 我
        String TAB_QINZI = BASE + "/tabQinzi"; //趣玩导航页
        String MEDIA_BROWSE = BASE + "/mediaBrowse";// 九宫格图片浏览
        String IMAGE_EDIT_BROWSE = BASE + "/imageEditBrowse";// 图片编辑浏览
        String NORMAL_WEB = BASE + "/normalWeb";// 外链接
        String MP_WEB = BASE + "/mpWeb";// 公众号外链接
        String VIDEO_PLAY = BASE + "/videoPlay";// 视频播放

        String PRIVACY_AGREEMENT = BASE + "/privacyAgreement";  //隐私协议
        String PRIVACY_AGREEMENT_MANAGER = BASE + "/PrivacyManagerActivity";  //隐私协议管理授权
        String RAPID_CAL = BASE + "/rapidCal";

        String ADDRESS_LIST = BASE + "/myAddressList"; // 我的收货地址列表页
        String ADDRESS_AREA_SELECT = BASE + "/addressAreaSelect"; // 省市区选择
        String ADDRESS_MANAGER = BASE + "/myAddressManager"; // 地址编辑页面

        String MAIN_MENU_ALL = BASE + "/HomeMenuActivity"; // 所有的页面
    }
}
