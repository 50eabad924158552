/*
 * Collects the HTTP endpoint addresses the app calls, as string constants grouped into nested
 * interfaces by feature area. Four host roots are declared first. Most groups bind their own URL
 * field to one of those roots and build each endpoint by appending a path to it. Chat, Order,
 * Story and Web also use other hosts or whole literal addresses. Every field is a compile-time
 * constant, so the compiler folds each concatenation and copies the resulting string into the
 * classes that read it. Initialization order therefore never matters here, but callers must be
 * recompiled after any value changes.
 */
package cn.dortanor.commonlib.constans;

/**
 * Holds only static constants and no instances or methods. The nested interfaces act as
 * namespaces, and because interface fields are implicitly public, static and final, the modifiers
 * written on each of their fields change nothing.
 */
public class HttpCommon {

    /**
     * Root for Main, Setting, Album, VideoLive, Contact, Classzone, Notify, Score, Topic, Stu,
     * Story, Clock, Form and Web, and for Chat's /im and /ajax paths. Roots carry no trailing
     * slash, so every appended path starts with one.
     */
    public static final String BASE_URL = "https://main.school-app.example";
    /**
     * Within this class only Order.url reads this constant. Weke.URL repeats the same text as its
     * own literal instead of referencing it.
     */
    public static final String WEKE_URL         = "https://lessons.school-app.example";
    /**
     * Within this class it is read by Quwan.url and by Order.qinzi_url, so activity, refund and
     * ecode endpoints all follow it.
     */
    public static final String QINZI_URL         = "https://family.school-app.example";
    /**
     * Only the five Chat constants under /appajax/ read this root. SNED_CHAT_MP_MSG stays on
     * BASE_URL even though its name mentions MP.
     */
    public static final String DYFM_URL = "https://media.school-app.example";

    /**
     * Every path here ends in .do. The collect, comment, consult, message, special and order paths
     * sit under /app/weike/; the coupon entries and URL_SHARE_SPECIAL use other prefixes on the
     * same root.
     */
    public interface Weke {
        /**
         * A separate literal equal to WEKE_URL rather than a reference to it, so the two values
         * stay equal only if both are edited together.
         */
        public static final String URL                           = "https://lessons.school-app.example";

        /**
         * Holds the same string as WEKE_SPECIAL_RECOMMEND further down, so code using either
         * constant reaches one endpoint.
         */
        public static final String WEKE_COPY_RIGHT               = URL + "/app/weike/special/recommend.do";
        public static final String WEKE_COLLECT_SAVE             = URL + "/app/weike/collect/save.do";  //新版收藏接口
        public static final String WEKE_COLLECT_LIST             = URL + "/app/weike/collect/list.do";  //新版获取收藏列表接口
        public static final String WEKE_FREE_LIST                = URL + "/app/weike/free/list.do";  //免费列表接口
        public static final String WEKE_HOME_PAGE            = URL + "/app/weike/home.do";
        public static final String WEKE_SPECIAL_LIST             = URL + "/app/weike/special/list.do";
        public static final String WEKE_SPECIAL_DETAIL           = URL + "/app/weike/special/detail.do";

        public static final String WEKE_COMMENT_LIST             = URL + "/app/weike/comment/list.do";
        public static final String WEKE_COMMENT_ADD              = URL + "/app/weike/comment/add.do";
        public static final String WEKE_COMMENT_COMPLAIN         = URL + "/app/weike/comment/complain.do";
        public static final String WEKE_COMMENT_DEL              = URL + "/app/weike/comment/del.do";
        public static final String WEKE_SPECIAL_RECOMMEND        = URL + "/app/weike/special/recommend.do";

        /**
         * These use the WEIKE_ prefix instead of WEKE_, but they share this group's URL root and
         * the /app/weike/ path.
         */
        public static final String WEIKE_CONSULT_LIST             = URL + "/app/weike/consult/list.do";   //咨询列表
        public static final String WEIKE_CONSULT_CREATE           = URL + "/app/weike/consult/add.do";    //创建咨询
        public static final String WEIKE_MSG_NOTICE_LIST          = URL + "/app/weike/message/list.do";   //消息通知列表

        /**
         * The coupon entries move to /app/order/coupon/ on this group's root. They share a host
         * with Order's /app/order/order/ entries only while Weke.URL and WEKE_URL hold the same
         * value.
         */
        public static final String WEKE_COUPON_LIST              = URL + "/app/order/coupon/list.do";
        public static final String WEKE_COUPON_SAVE              = URL + "/app/order/coupon/save.do";
        public static final String WEKE_COUPON_CANUSE            = URL + "/app/order/coupon/canUse.do";
        public static final String WEKE_ORDER_LIST               = URL + "/app/weike/order/list.do";
        public static final String WEKE_ORDER_CREATE             = URL + "/app/weike/order/create.do";

        /**
         * Sits under /share/ and is the only path in this group outside /app/.
         */
        public static final String URL_SHARE_SPECIAL             = URL + "/share/weike/special.do";

    }

    /**
     * 首页模块
     */
    public interface Main {
        /**
         * Bound to BASE_URL, so every entry in this group moves with that root.
         */
        public static final String URL                                           = BASE_URL;
        public static final String API_GET_MY_BASE_INFO                          = URL + "/ajax/getMyBaseInfo.do";
        public static final String API_MAIN_SYSTEM_CONFIG                        = URL + "/ajax/sysConfig.do";
        /**
         * Same string as APP_HEADER_PIC_BY_USERID. The trailing slash means callers append a path
         * segment: API_USER_AVATAR + "42" ends in /ajax/avatar/42.
         */
        public static final String API_USER_AVATAR                               = URL + "/ajax/avatar/";
        public static final String APP_UPLOAD_LOG_ERROR                          = URL + "/error/apperror.do";
        /**
         * Same string as Setting.SETTING_GET_VERSION, so both names reach one endpoint.
         */
        public static final String APP_VERSION_UPDATE                            = URL + "/ajax/getNewVersionInfo.do";
        // 获取业务模块
        public static final String GET_BIZ_MODULE                                = URL + "/ajax/bizModule.do";
        public static final String GET_AREA                                      = URL + "/ajax/areadic.do";//获取地址
        public static final String APP_SPLASH_LIST                               = URL + "/ajax/splashlist.do";//启动首页广告
        public static final String APP_HEADER_PIC_BY_USERID                      = URL + "/ajax/avatar/";
        /**
         * The query string is already open and ends at "fileId=", so callers append only the id
         * value. CLASSZONE_FILE_GET_L + "123" ends in file.do?imgsize=L&fileId=123, and any
         * further parameter must start with "&", not "?".
         */
        public static final String CLASSZONE_FILE_GET_L                          = URL + "/ajax/file.do?imgsize=L&fileId=";//空间文件下载
        /**
         * Same path as CLASSZONE_FILE_GET_L, but without the imgsize parameter; the id value is
         * appended in the same way.
         */
        public static final String CLASSZONE_FILE_GET                            = URL + "/ajax/file.do?fileId=";
        //文件上传下载
        public static final String FILE_UPLOAD                                   = URL + "/ajax/fileUpload.do";
        /**
         * The bare file.do path with no query, so callers build the whole query themselves, unlike
         * the two CLASSZONE_FILE_GET variants above.
         */
        public static final String FILE_GET                                      = URL + "/ajax/file.do";
        /**
         * Lives under /im/ like the Chat push endpoints, not under /ajax/ like its neighbours.
         */
        public static final String APP_BINDING_CLIENT_ID = URL +"/im/clientbinding.do";


        /**
         * The three address-book entries share the /ajax/myaddress prefix, and editing and adding
         * both go through myaddressedit.do.
         */
        public static final String MY_ADDRESS_LIST                               = URL + "/ajax/myaddresslist.do";//我的通信录-返回地址列表
        public static final String MY_ADDRESS_DEL                                = URL + "/ajax/myaddressdel.do";//我的通信录-删除地址
        public static final String MY_ADDRESS_MANAGER                            = URL + "/ajax/myaddressedit.do";//我的通信录保存新增、编辑地址

        //应用跳入eoc后台
        public static final String MAIN_AUTH_EOC                                 = URL + "/ajax/ybtToEoc.do";
    }

    /**
     * 设置界面接口
     */
    public interface Setting {
        /**
         * Every entry in Setting reuses BASE_URL and the /ajax/ prefix, the same root and prefix
         * as Main.
         */
        public static final String URL = BASE_URL;
        public static final String LOGIN_OUT = URL + "/ajax/logout.do";//退出登录
        /**
         * Same string as Main.APP_VERSION_UPDATE.
         */
        public static final String SETTING_GET_VERSION = URL + "/ajax/getNewVersionInfo.do";//获取版本信息
        /**
         * The three exit entries are independent endpoints, and nothing in this class enforces an
         * order between them.
         */
        public static final String EXIT_GET_CODE = URL + "/ajax/exitGetCode.do";//注销账号验证
        public static final String EXIT_IDENTITY = URL + "/ajax/exitIdentity.do";//验证身份信息
        public static final String EXIT_ACCOUNT = URL + "/ajax/exitAccount.do";//注销账号接口
    }

    /**
     * 相册模块
     */
    public interface Album {
        public static final String URL                               = BASE_URL;
        /**
         * Uses the /ajax/q/ prefix shared with Classzone and Stu.UNIT_LIST, and the path text is
         * spelled exactly as written here.
         */
        public static final String CLASSZONE_ALBUM_LIST_GET         = URL + "/ajax/q/quanalubmlistget.do";
    }

    //云视频对讲模块
    public interface VideoLive {
        public static final String URL                                  = BASE_URL;
        /**
         * Every VideoLive entry sits under /video/ rather than /ajax/, on BASE_URL.
         */
        public static final String VIDEO_LIVE_DEVICE_LIST               = URL + "/video/getCameraList.do";
        public static final String VIDEO_LIVE_SHOW_HELP                 = URL + "/video/getNotes.do";
        public static final String VIDEO_LIVE_CAMERA_VIEW_STATE         = URL + "/video/cameraview.do";
        public static final String VIDEO_LIVE_ACCESS_TOKEN              = URL + "/video/getAccessToken.do";
        //获取上一次"停止"时间
        public static final String VIDEO_LIVE_LAST_TIME                 = URL + "/video/getVideoLastTime.do";


    }

    // 联系人接口
    public interface Contact {
        public static final String URL                                  = BASE_URL;
        public static final String CON_TEACHER_LIST                     = URL + "/ajax/classlists.do";
        /**
         * Reads getUserBaseInfo.do, a different path from Main.API_GET_MY_BASE_INFO, which reads
         * getMyBaseInfo.do.
         */
        public static final String CON_PERSON_INFO_DETAIL               = URL + "/ajax/getUserBaseInfo.do";
        public static final String CON_UPDATE_USER_HEAD_PORTRAIT        = URL + "/ajax/updateUserHeadportrait.do";
        public static final String CON_UPDATE_USER_BASE_INFO            = URL + "/ajax/updateUserBaseInfo.do";
    }

    // 聊天模块
    public interface Chat{
        /**
         * Serves only the /im and /ajax entries. The /appajax entries below are built on DYFM_URL
         * instead.
         */
        public static final String URL                                  = BASE_URL;
        public static final String CHAT_MSG_LIST                      = URL + "/im/personMsgList.do";
        /**
         * Person and group sends are separate /im/ paths. The SNED_ spelling is part of the
         * constant names, so references must match it.
         */
        public static final String SNED_CHAT_MSG                      = URL + "/im/pushperson.do";
        public static final String SNED_CHAT_GROUP_MSG                      = URL + "/im/pushgroup.do";
        public static final String CHAT_MSG_COMPLAIN                      = URL + "/im/complainmsg.do";
        public static final String CHAT_GROUP_LIST                      = URL + "/ajax/getUserGroup.do";
        /**
         * Built on URL (BASE_URL) although its name mentions MP, unlike the DYFM_URL entries
         * around it.
         */
        public static final String SNED_CHAT_MP_MSG                      = URL + "/im/sendMsg2Mp.do";
        /**
         * From here, the entries with MP in their names are built on DYFM_URL under /appajax/.
         * Only CHAT_GROUP_USER_LIST and CHAT_GROUP_USER_MSG_LIST use BASE_URL.
         */
        public static final String CHAT_MP_HOME_LIST                      = DYFM_URL + "/appajax/mpList.do";
        public static final String CHAT_MP_INFO_DETAIL                      = DYFM_URL + "/appajax/mpInfo.do";
        public static final String CHAT_GROUP_USER_LIST                      = URL + "/ajax/getUserGroupMember.do";
        public static final String CHAT_MP_MENU                      = DYFM_URL + "/appajax/getmpmenu.do";
        public static final String CHAT_MP_MENU_CLICK                      = DYFM_URL + "/appajax/clickmpmenu.do";
        public static final String CHAT_MP_HIST_MSG                      = DYFM_URL + "/appajax/receivedMpMsgList.do";

        public static final String CHAT_GROUP_USER_MSG_LIST                      = URL + "/im/groupUserMsgList.do";

    }

    //班级圈子页面
    public interface Classzone {
        /**
         * Spelled Url, not URL, so code reading this root must use that exact case. Score and Form
         * do the same, while Quwan and Order use lowercase url.
         */
        public static final String Url                                          = BASE_URL;

        /**
         * Every Classzone path starts with /ajax/q/ and ends in .do.
         */
        public static final String CLASSZONE_MSGLIST_GET                        = Url + "/ajax/q/quanmsglistget.do";
        public static final String CLASSZONE_MSG_ADD                            = Url + "/ajax/q/quanmsgadd.do";
        public static final String CLASSZONE_MSG_DEL                            = Url + "/ajax/q/quanmsgdel.do";
        public static final String CLASSZONE_MSG_DETAIL                         = Url + "/ajax/q/quanmsgget.do";
        public static final String CLASSZONE_MSG_REPLY_ADD                      = Url + "/ajax/q/quanmsgreplyadd.do";
        public static final String CLASSZONE_MSG_REPLY_GET                      = Url + "/ajax/q/quanmsgreplyget.do";
        public static final String CLASSZONE_MSG_REPLY_DEL                      = Url + "/ajax/q/quanmsgreplydel.do";
        public static final String CLASSZONE_MSG_COMPLAIN                       = Url + "/ajax/q/quanmsgcomplain.do";
        /**
         * Add and delete are separate paths, so callers choose the endpoint from the current state
         * rather than sending a toggle.
         */
        public static final String CLASSZONE_MSG_ZAN_ADD                        = Url + "/ajax/q/quanmsgzanadd.do";
        public static final String CLASSZONE_MSG_ZAN_DEL                        = Url + "/ajax/q/quanmsgzandel.do";


        public static final String CLASSZONE_ME_RELATED                         = Url + "/ajax/q/quanmsgmyrelated.do";
        /**
         * The two history entries form a unit list and a content list, both under /ajax/q/.
         */
        public static final String HISTORY_CLASSZONE_UNIT_LIST                  = Url + "/ajax/q/hisquanlist.do";
        public static final String HISTORY_CLASSZONE_CONTENT_LIST               = Url + "/ajax/q/hisquanmsglist.do";

    }
    //德育作业
    public interface Notify {
        /**
         * All Notify entries build on BASE_URL, but under two prefixes: /ajax/ for notices and
         * /app/homework/ for homework.
         */
        public static final String URL                                    = BASE_URL;



        /**
         * Received and sent lists are separate paths rather than one path with a direction
         * parameter.
         */
        public static final String NOTICE_INBOX_LIST                      = URL + "/ajax/getReceivedNotifyMsgList.do";
        public static final String NOTICE_OUTBOX_LIST                     = URL + "/ajax/getSendNotifyMsgList.do";

        /**
         * The open action and its state query are two separate paths.
         */
        public static final String NOTICE_OPEN_BIS                  = URL + "/ajax/kaitongFromNotifyMsg.do";
        public static final String NOTICE_OPEN_BIS_STATE                  = URL + "/ajax/showKaitongFromNotifyMsg.do";
        public static final String NOTICE_CREATE_MSG                     = URL + "/ajax/sendNotifyMsg.do";//创建通知消息



        //移动德育作业接口
        public static final String NOTIFY_HOMEWORK_LIST                     = URL + "/app/homework/list.do";               //获取作业列表
        /**
         * The homework entries share /app/homework/, and each action has its own path.
         */
        public static final String NOTIFY_HOMEWORK_DETAIL                   = URL + "/app/homework/detail.do";             //获取作业详情
        public static final String NOTIFY_HOMEWORK_SUBMIT                   = URL + "/app/homework/submit.do";             //提交作业
        public static final String NOTIFY_HOMEWORK_CONFIRM                  = URL + "/app/homework/confirm.do";            //确认作业详情
        public static final String NOTIFY_HOMEWORK_GOOD_LIST                = URL + "/app/homework/excellence.do";   //优秀作品列表
    }

    //成绩模块
    public interface Score {
        public static final String Url                                      = BASE_URL;
        /**
         * Every Score path sits under /app/scm/ on BASE_URL.
         */
        public static final String SCORE_LIST                               = Url + "/app/scm/schlist.do";
        public static final String SCORE_DETAIL                             = Url + "/app/scm/schdetail.do";
        public static final String SCHOOL_LIST                              = Url + "/app/scm/orglist.do";
    }

    /**
     * Every entry is built on QINZI_URL through the lowercase url field.
     */
    public interface Quwan {
        public static final String url                                      = QINZI_URL;
        /**
         * Most entries here start with /api/ and end in .do.
         */
        public static final String METHOD_QUXUE_ACTIVITYLIST_HISTORY_GET    = url + "/api/activitylist_history_get.do";
        public static final String METHOD_QUXUE_ACTIVITYLIST_GET            = url + "/api/activitylist_get.do";
        public static final String METHOD_QX_ACTIVITY_DETAIL                 = url + "/api/activitydetail_get.do";
        public static final String METHOD_QX_AGENCYACTIVITYLIST_GET           = url + "/api/agencyactivitylist_get.do";
        public static final String METHOD_QX_ORGANDETAIL                     = url + "/api/agencyinfo_get.do";
        public static final String METHOD_QX_ACTIVITY_SEARCH                 = url + "/api/activitylist_search.do";
        public static final String METHOD_QX_ACTIVITY_FAVOURITE               = url + "/api/user_favourite.do";
        public static final String METHOD_QX_FAVOURLIST_GET                  = url + "/api/favourlist_get.do";
        public static final String METHOD_QX_ACTIVITY_CITY_GET               = url + "/api/areaList.do";
        public static final String METHOD_QX_POPULARSEARCH                   = url + "/api/popularsearch_get.do";
        public static final String METHOD_QX_ACTIVITY_REMIND_CREATE          = url + "/api/activityRemind_create.do";
        public static final String METHOD_QX_ACTIVITY_REMIND_CANCEL          = url + "/api/activityRemind_cancel.do";
        // 分享URL
        public static final String URL_SHARE_ACTIVITY_DETAIL                 = url + "/api/activity_view.do";
        /**
         * Both share entries end in _view.do, while the matching data calls end in _get.do.
         */
        public static final String URL_SHARE_ORGAN_DETAIL                    = url + "/api/agencyinfo_view.do";
        /**
         * The only entry in this group without the /api prefix; the path is appended directly to
         * url.
         */
        public static final String METHOD_QX_ACTIVITY_CLASSIFY           = url + "/activityCategoryList.do";


        public static final String METHOD_QX_CONSULTLIST_GET                  = url + "/api/consultlist_get.do";
        public static final String METHOD_QX_EVALUATEINFO_GETMORE              = url + "/api/evaluateinfo_getmore.do";
        public static final String METHOD_QX_CREATE_CONSULT                  = url + "/api/consult_create.do";
        public static final String METHOD_QX_MYCONSULTLIST_GET                 = url + "/api/myconsultlist_get.do";
        public static final String METHOD_QX_SKU_DATE_CALEBDAR                 = url + "/api/activitySkuDatePrice.do";
        /**
         * Orders created here go to the QINZI_URL host, while Order's ORDER_ entries use WEKE_URL.
         */
        public static final String METHOD_QX_SUBMIT_CREATE_ORDER                 = url + "/api/order_create.do";

    }

    /**
     * Mixes two roots: url for the /app/order/ paths and qinzi_url for the ecode and refund paths.
     */
    public interface Order {
        /**
         * Reads WEKE_URL directly, not Weke.URL, so this group follows the top-level constant.
         */
        public static final String url                                      = WEKE_URL;
        public static final String qinzi_url                                = QINZI_URL;
        /**
         * Built on qinzi_url despite sitting in the Order group.
         */
        public static final String METHOD_QX_MY_ECODE_LIST   = qinzi_url + "/api/ecodelist_get.do";
        /**
         * The general order paths share /app/order/order/ on url.
         */
        public static final String ORDER_ALL_LIST           = url + "/app/order/order/list.do";
        public static final String ORDER_ALL_CANCLE           = url + "/app/order/order/cancel.do";
        public static final String ORDER_ALL_DETAIL          = url + "/app/order/order/detail.do";
        public static final String ORDER_HOME_LIST           = url + "/app/order/order/home.do";

        public static final String ORDER_EVALUATE_CREATE      = url + "/app/order/evaluate/create.do";
        /**
         * Evaluate and pay use their own /app/order/ subpaths on the same url root.
         */
        public static final String ORDER_PAY_VALIDATE           = url + "/app/order/pay/validate.do";
        public static final String ORDER_EVALUATE_INFO         = url + "/app/order/evaluate/get.do";

        /**
         * The three refund entries sit on qinzi_url under /api/.
         */
        public static final String METHOD_QX_ORDER_REFUND_REASON              = qinzi_url + "/api/refundreasonlist_get.do";
        public static final String METHOD_QX_ORDER_REFUND_PROGRESS              = qinzi_url + "/api/refund_detail_get.do";
        public static final String METHOD_QX_ORDER_REFUND              = qinzi_url + "/api/refund_create.do";



    }

    public interface Topic {
        public static final String URL                                        = BASE_URL;
        /**
         * A different path from Story.LEARN_TOPIC_LIST, although both end in topiclist.do.
         */
        public static final String TOPIC_LIST                                 = URL + "/topic/topiclist.do";
    }

    public interface Stu {
        public static final String URL                                        = BASE_URL;
        /**
         * UNIT_LIST uses /ajax/q/, while STU_LIST uses plain /ajax/.
         */
        public static final String UNIT_LIST                                  = URL + "/ajax/q/unitlistget.do";
        public static final String STU_LIST                                   = URL + "/ajax/mystulist.do";
    }

    //故事模块
    public interface Story{
        /**
         * Most Story entries build on this root. STORY_SHARE is a whole literal and does not.
         */
        public static final String URL                                        = BASE_URL;

        /**
         * Entries under /gsw2/ and /gsw/ both appear in this group, so the prefix has to be
         * checked per constant.
         */
        public static final String HOME_PAGE = URL + "/gsw2/homepage.do";
        public static final String HOME_PAGE_HOT = URL + "/gsw2/hotstorylist.do";
        public static final String LEARN_HOME_LIKE = URL + "/gsw2/storymylike.do";
        public static final String LEARN_HOME_LIKE_SET = URL + "/gsw2/myword.do";
        public static final String LEARN_HOME_LIKE_SAVE = URL + "/gsw2/mywordsub.do";
        public static final String LEARN_HOME_SERIES = URL + "/gsw2/serieslist.do";


        /**
         * The reply, complaint and reply-delete entries use /gsw/ rather than /gsw2/.
         */
        public static final String LEARN_REPLY_STORY = URL + "/gsw/replystory.do";
        public static final String LEARN_REPLY_STORY_COMPLAIN   = URL + "/gsw/complainstory.do";
        public static final String LEARN_REPLY_STORY_DEL = URL + "/gsw/replystorydel.do";
        public static final String LEARN_STORY_DOWN_LOG = URL + "/gsw2/downlog.do";
        public static final String LEARN_SERIES_COLLECT = URL + "/gsw2/collect.do";
        public static final String LEARN_SERIES_COLLECT_LIST = URL + "/gsw2/collectlist.do";

        public static final String LEARN_TOPIC_SHARE = URL + "/gsw2/storytopic.do";

        public static final String LEARN_TOPIC_LIST = URL + "/gsw2/topiclist.do";

        public static final String LEARN_TOPIC_DETAIL = URL + "/gsw2/topicinfo.do";
        public static final String LEARN_REPLY_LIST = URL + "/gsw2/storyreplylist.do";

        public static final String LEARN_HOME_SERIES_INFO = URL + "/gsw2/seriesinfo.do";
        public static final String LEARN_HOME_SERIES_REPLY  = URL + "/gsw2/seriesreplylist.do";
        public static final String LEARN_LATEST_STORY = URL + "/gsw2/lateststorylist.do";

        public static final String LEARN_SEARCH_LIST = URL + "/gsw2/searchlist.do";
        public static final String LEARN_SEARCH_RECOMMEND = URL + "/gsw2/recommendstory.do";
        public static final String LEARN_SEARCH_WORD = URL + "/gsw2/searchwords.do";
        public static final String LEARN_DETAIL = URL + "/gsw2/storyinfo.do";

        /**
         * A full literal with its own scheme and host, not built from URL, so changing BASE_URL
         * leaves it unchanged.
         */
        public static final String STORY_SHARE = "http://m.school-app.example/gsw/story.do";
        public static final String STORY_SERIES_SHARE =  URL + "/gsw2/storyseries.do";
        public static final String STORY_SERIES_DIGEST_WEB =  URL + "/gsw2/seriescontent.do";

        public static final String STORY_CALL_SLEEP =  URL + "/gsw2/journal.do";

        public static final String STORY_HOME_TYPE =  URL + "/gsw2/category.do";
        /**
         * Uses the /gsw/ prefix like the reply entries.
         */
        public static final String STORY_COPY_RIGHT               = URL + "/gsw/copyright.do";
    }
    //打卡模块
    public interface Clock {
        public static final String URL                                 = BASE_URL;
        /**
         * User-level entries sit under /app/clockuser/, task entries under /app/clock/, and
         * message entries under /app/clockmsg/.
         */
        public static final String PUNCHIN_USER_HOME                   = URL + "/app/clockuser/home.do";

        public static final String PUNCHIN_TASK_LIST                   = URL + "/app/clock/list.do";
        public static final String PUNCHIN_TASK_DETAIL                 = URL + "/app/clock/detail.do";

        /**
         * The message actions each have their own path, including separate add and delete paths
         * for zan.
         */
        public static final String PUNCHIN_MSG_LIST                    = URL + "/app/clockmsg/list.do";
        public static final String PUNCHIN_MSG_DETAIL                  = URL + "/app/clockmsg/detail.do";
        public static final String PUNCHIN_MSG_ZAN                     = URL + "/app/clockmsg/zanadd.do";
        public static final String PUNCHIN_MSG_ZAN_DEL                 = URL + "/app/clockmsg/zandel.do";
        public static final String PUNCHIN_MSG_COMPLAIN                = URL + "/app/clockmsg/complain.do";
        public static final String PUNCHIN_MSG_DEL                     = URL + "/app/clockmsg/del.do";
        public static final String PUNCHIN_CREATE_MSG                  = URL + "/app/clockmsg/create.do";

        /**
         * Ranking shares /app/clockuser/ with PUNCHIN_USER_HOME.
         */
        public static final String PUNCHIN_USER_RANKING                = URL + "/app/clockuser/rank.do";



    }


    public interface Form{
        /**
         * Spelled Url, and the entries below append to it without spaces around "+", which does
         * not affect the value.
         */
        public static final String Url                                   = BASE_URL;
        /**
         * Every Form path sits under /survey/ and uses camelCase names ending in .do.
         */
        public static final String FORM_USER_CALENDAR = Url+"/survey/userSurveyCalendar.do";
        public static final String FORM_RECEIVED_LIST = Url+"/survey/receiveList.do";
        public static final String FORM_INFO = Url+"/survey/surveyInfo.do";
        public static final String FORM_COMMIT = Url+"/survey/saveSurveyAnswer.do";
        public static final String FORM_FILLED_ANSWER_INFO = Url+"/survey/filledAnswerInfo.do";
    }

    //web链接
    public interface Web{
        /**
         * Only the last two Web entries build on this root, and they refer to it as Web.URL, which
         * inside this interface is the same field.
         */
        public static final String URL                                      = BASE_URL;
        /**
         * A whole literal on its own host, not built from URL. The help and agreement pages that
         * follow are literals too, and the detail pages differ mainly in their helpId values.
         */
        public static final String HELP_URL = "https://m.school-app.example/help/detail.do?appType=2";

        /**
         * A list page that carries only the appType parameter, unlike the detail pages, which also
         * set helpId.
         */
        public static final String USER_HELP_URL = "https://m.school-app.example/help/list.do?appType=2";

        //德育
        public static final String STUDENT_ADD_CLASS_URL = "http://m.school-app.example/help/detail.do?helpId=4";
        //德育开通协议专用详情页面
        public static final String NOTICE_OPEN_XIEYI = "https://m.school-app.example/help/detail.do?appType=2&helpId=52";
        //用户协议
        //基本信息个人信息收集授权同意书
        public static final String URL_BASIC_PHOTO_PRIVACY_LICENSE = "https://m.school-app.example/help/detail.do?appType=2&helpId=51";
        //用户协议与隐私条款
        public static final String URL_USER_LICENSE2 = "https://m.school-app.example/help/detail.do?appType=2&helpId=41";
        //隐私政策
        public static final String URL_USER_PRIVACY_LICENSE = "https://m.school-app.example/help/detail.do?appType=2&helpId=42";
        //隐私政策
        public static final String URL_PRIVACY_AGREEMENT = "https://m.school-app.example/help/agreement.do?appType=2";
        //儿童个人信息保护规则
        public static final String URL_CHILD_PRIVACY_LICENSE = "https://m.school-app.example/help/detail.do?appType=2&helpId=60";
        //精选优秀作业
        public static final String URL_SELECT_GOOD_HOMEWORK = Web.URL + "/m/helpdetail.do?helpId=49";

        //请小语朗读模块的层级目录
        public static final String URL_READ_EVALUATOR_HOME = Web.URL + "/vue/recitation/reading-list";


    }
}
