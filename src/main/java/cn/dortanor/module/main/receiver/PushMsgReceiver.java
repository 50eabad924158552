package cn.dortanor.module.main.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dortanor.common.service.classzone.ClasszonePushType;
import cn.dortanor.common.service.classzone.db.ClasszoneNewMsgUtil;
import cn.dortanor.common.service.main.db.NewMsgMarkUtil;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.commonlib.push.bean.PunchinPush;
import cn.dortanor.commonlib.push.bean.PushAttendance;
import cn.dortanor.commonlib.push.bean.PushClasszone;
import cn.dortanor.commonlib.push.bean.PushHomework;
import cn.dortanor.commonlib.push.bean.PushNotice;
import cn.dortanor.commonlib.push.bean.PushQuwan;
import cn.dortanor.commonlib.push.bean.PushQuwanNew;
import cn.dortanor.commonlib.push.bean.PushScore;
import cn.dortanor.commonlib.push.bean.PushSquare;
import cn.dortanor.commonlib.push.bean.PushStory;
import cn.dortanor.commonlib.push.bean.PushSurvey;
import cn.dortanor.commonlib.push.bean.PushWebUrl;
import cn.dortanor.commonlib.push.bean.PushWeke;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;

import com.google.gson.Gson;

import java.util.UUID;

/**
 * @ClassName PushMsgReceiver
 * @Description 各种系统推送Receiver
 */
public class PushMsgReceiver extends BroadcastReceiver {

    //punchinMsgType，消息类型：1表示添加打卡任务，2表示提醒上传打卡
    private static final int PUNCHIN_MSGTYPE_ADD = 1; // 添加打卡任务
    private static final int PUNCHIN_MSGTYPE_REMIND = 2; // 提醒

    public PushMsgReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int pushType = intent.getIntExtra("pushType", 0);
        String jsonStr = intent.getStringExtra("jsonStr");

        switch (pushType) {

            case 1: // 公告
                notice(jsonStr);

                break;
            case 7: // 作业
                homework(jsonStr);

                break;
            case 11: // 班级圈
                classzone(jsonStr);
                break;
            case 13: // 广场
                square(jsonStr);
                break;
            case 14: // 儿童故事
                story(jsonStr);
                break;
            case 15: // 亲子趣玩
                quwan(jsonStr);
                break;
            case 16: // 考勤
                attendance(jsonStr);
                break;
            case 17: // 网址跳转
                webUrl(jsonStr);
                break;
            case 18: // 打卡
                punchin(jsonStr);
                break;
            case 24: // 微课
                weke(jsonStr);
                break;
            case 25: // 问卷调查
                survey(jsonStr);
                break;
            case 26: // 成绩
                socre(jsonStr);
                break;
            case 23: // 趣玩新消息
                quwanNewMsg(jsonStr);
                break;
            case 27: // 最炫一家视频
                wonderfulVideo();
                break;
            default:
                break;
        }
    }

    /**
     * 收到公告推送
     *
     * @param json
     */
    private void notice(String json) {
        PushNotice notice = GsonUtil.getInstance().toObject(json, PushNotice.class);
        if (notice != null) {
            // 自己发的不接收推送
            if (UserMethod.getInstance().getUserId().equals(notice.getFromUid())) {
                return;
            }
            String title = "收到一条新公告消息";
            if (!TextUtils.isEmpty(notice.getTitle())) {
                title = String.format("新公告: %s", notice.getTitle());
            }
            Intent mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setAction("cn.dortanor.module.notify.NoticeActivity");

            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(17, "一条新公告", title, mPendingIntent);

            String info = "收到一条新公告, 请开通业务后查看";
            if (notice.getShowKaiTong() != 1) {
                info = "收到一条新公告, 点击查看";
                if (!TextUtils.isEmpty(notice.getTitle())) {
                    info = notice.getTitle();
                }
            }
            NewMsgMarkUtil.installMsg(1, "公告通知", info);
        }
        // 刷新首页
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.PUSH_REFRESH_HOME, null);
    }

    /**
     * 收到作业推送
     *
     * @param json
     */
    private void homework(String json) {
        PushHomework homework = GsonUtil.getInstance().toObject(json, PushHomework.class);
        if (homework != null) {
            // 自己发的不接收推送
            if (UserMethod.getInstance().getUserId().equals(homework.getFromUid())) {
                return;
            }
            String title = homework.getTitle();
            if (!TextUtils.isEmpty(homework.getTitle())) {
                title = String.format("新作业: %s", homework.getTitle());
            }
            String content = homework.getNoticeContent();

            Intent mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setAction("cn.dortanor.module.notify.HomeworkActivity");

            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(17, title, content, mPendingIntent);
            NewMsgMarkUtil.installMsg(2, "作业通知", content);
        }
        // 刷新首页
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.PUSH_REFRESH_HOME, null);
    }

    /**
     * 班级圈推送，发布说说、点赞、评论
     *
     * @param json
     */
    private void classzone(String json) {
        PushClasszone pushClaszone = GsonUtil.getInstance().toObject(json, PushClasszone.class);
        if (pushClaszone != null) {
            if (!UserMethod.getInstance().getUserId().equals(pushClaszone.getAccountId())) {
                String contentStr = "收到一条班级圈新消息";
                if ("quanMsgAdd".equals(pushClaszone.getMsgType())) { // 新说说
                    String currentExitQuanId = SharePrefUtil.getInstance().getClaszoneQid();
                    // 如果不是当前在查看的班级圈
                    if (!pushClaszone.getqId().equals(currentExitQuanId)) {
                        ClasszoneNewMsgUtil.getInstance().install(pushClaszone.getUnitId(), pushClaszone.getqId(), ClasszonePushType.DB_TYPE_NEW_MSG, pushClaszone.getCreatedate());
                    }

                    contentStr = "收到一条班级圈新消息";
                    Intent mIntent = new Intent();
                    mIntent.putExtra("type", 1);
                    mIntent.putExtra("pushBean", pushClaszone);
                    BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_PUSH_NEW_MSG, mIntent);

                } else if ("quanZanMsgAdd".equals(pushClaszone.getMsgType())) { // 点赞
                    ClasszoneNewMsgUtil.getInstance().install(pushClaszone.getUnitId(), pushClaszone.getqId(), ClasszonePushType.DB_TYPE_NEW_NOTICE, pushClaszone.getCreatedate());

                    contentStr = "收到一条班级圈点赞消息";
                    Intent mIntent = new Intent();
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("pushBean", pushClaszone);
                    BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_PUSH_NEW_MSG, mIntent);

                } else if ("quanMsgReplyAdd".equals(pushClaszone.getMsgType())) { // 评论
                    ClasszoneNewMsgUtil.getInstance().install(pushClaszone.getUnitId(), pushClaszone.getqId(), ClasszonePushType.DB_TYPE_NEW_NOTICE, pushClaszone.getCreatedate());

                    contentStr = "收到一条班级圈评论消息";
                    Intent mIntent = new Intent();
                    mIntent.putExtra("type", 3);
                    mIntent.putExtra("pushBean", pushClaszone);
                    BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_PUSH_NEW_MSG, mIntent);
                }


                Intent mIntent = new Intent();
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.setAction("cn.dortanor.module.main.HomeActivity");
                mIntent.putExtra("position", 0);

                PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(18, "班级圈提醒", contentStr, mPendingIntent);

                // 刷新首页
                BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.PUSH_REFRESH_HOME, null);
            }
        }
    }

    /**
     * 广场推送
     *
     * @param json
     */
    private void square(String json) {
        PushSquare pushSquare = GsonUtil.getInstance().toObject(json, PushSquare.class);
        if (pushSquare != null) {
            if (!UserMethod.getInstance().getUserId().equals(pushSquare.getPersonAccountId())) {
                Intent mIntent = new Intent();
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String notificationTitle = pushSquare.getTopicTitle();
                String notificationContent = pushSquare.getTopicSubTitle();
                if ("topic".equals(pushSquare.getMsgType())) {
                    mIntent.setAction("cn.dortanor.module.square.TopicDetailActivity");
                    mIntent.putExtra("topicId", pushSquare.getMsgId());
                } else if ("topicMsgZanAdd".equals(pushSquare.getMsgType())) {
                    mIntent.setAction("cn.dortanor.module.square.SquareMsgInfoActivity");
                    mIntent.putExtra("msgId", pushSquare.getMsgId());

                    if (TextUtils.isEmpty(notificationTitle)) {
                        notificationTitle = "话题广场";
                        notificationContent = "您收到一个点赞消息";
                    }
                } else if ("topicMsgReplyAdd".equals(pushSquare.getMsgType())) {
                    mIntent.setAction("cn.dortanor.module.square.SquareMsgInfoActivity");
                    mIntent.putExtra("msgId", pushSquare.getMsgId());

                    if (TextUtils.isEmpty(notificationTitle)) {
                        notificationTitle = "话题广场";
                        notificationContent = "您收到一个评论消息";
                    }
                    SharePrefUtil.getInstance().saveSquareNewMsgMark(1);
                } else {
                    mIntent.setAction("cn.dortanor.module.square.MySquareActivity");
                }

                PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(22, notificationTitle, notificationContent, mPendingIntent);
            }
        }

    }

    /**
     * 儿童故事推送
     *
     * @param json
     */
    private void story(String json) {
        PushStory pushStory = new Gson().fromJson(json, PushStory.class);

        // 刷新列表新消息
        if (pushStory.getStoryType() == 3) {
            SharePrefUtil.getInstance().saveLatestStoreMark(true);
        } else {
            if (MessageRemindUtil.getInstance().getNewsMsgRemind()) { // 新消息推送
                Intent mIntent = new Intent();
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (pushStory.getStoryType() == 1) {
                    mIntent.setAction("cn.dortanor.module.story.StoryTopicDetailActivity");
                    mIntent.putExtra("topicId", pushStory.getSourceId());
                } else if (pushStory.getStoryType() == 2) {
                    mIntent.setAction("cn.dortanor.module.story.StorySeriesInfoActivity");
                    mIntent.putExtra("id", pushStory.getSourceId());
                } else {
                    mIntent.setAction("cn.dortanor.module.story.LatestStoryActivity");
                }

                String title = pushStory.getStoryTitle();
                String content = pushStory.getStorySubTitle();

                PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(21, title, content, mPendingIntent);
            }
        }

    }

    /**
     * 亲子趣玩推送
     *
     * @param json
     */
    private void quwan(String json) {
        PushQuwan pq = new Gson().fromJson(json, PushQuwan.class);

        Intent mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (pq.getQinziType() == 0) {
            mIntent.setAction("cn.dortanor.module.quwan.QuwanActDetailActivity");
            mIntent.putExtra("activityId", pq.getSourceId());

            String title = pq.getQinziTitle();
            String content = pq.getQinziSubTitle();

            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(24, title, content, mPendingIntent);
        }
    }

    /**
     * 亲子趣玩新消息
     *
     * @param json
     */
    private void quwanNewMsg(String json) {
        PushQuwanNew pqn = new Gson().fromJson(json, PushQuwanNew.class);
        SharePrefUtil.getInstance().saveQuwanNewMsgMark(true);

        if ("2".equals(pqn.getRemind())) {
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setAction("cn.dortanor.module.quwan.QuwanActDetailActivity");
            mIntent.putExtra("activityId", pqn.getActivityId());
            mIntent.putExtra("activityMark", "1");

            String contentTitle = pqn.getTitle();
            String content = "[亲子趣玩] " + pqn.getTitle();

            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(24, contentTitle, content, mPendingIntent);
        }
    }

    /**
     * 考勤推送
     *
     * @param json
     */
    private void attendance(String json) {
        PushAttendance pa = new Gson().fromJson(json, PushAttendance.class);

        SharePrefUtil.getInstance().saveAttendNewMsgNum(1);
        // 显示通知栏消息
        if (pa != null) {
            if (MessageRemindUtil.getInstance().getAttendanceMsgRemind()) {
                Intent mIntent = new Intent();
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.setAction("cn.dortanor.module.attendance.AttendanceActivity");
                mIntent.putExtra("stuId", pa.getStudentId());

                String title = pa.getKaoqinTitle();
                String content = pa.getKaoqinSubTitle();

                if (pa.getKaoqinType() != 0 && pa.getKaoqinType() != 1) {
                    pa.getKaoqinType();
                }

                PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(25, title, content, mPendingIntent);
            }
        }

        // 刷新首页
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.PUSH_REFRESH_HOME, null);
    }

    /**
     * 打卡推送
     *
     * @param json
     */
    private void punchin(String json) {
        PunchinPush punchin = new Gson().fromJson(json, PunchinPush.class);
        if (punchin != null) {

            if (UserMethod.getInstance().getUserId().equals(punchin.getFromUid())) {// 自己发的不接收推送
                return;
            }

            if (PUNCHIN_MSGTYPE_ADD == punchin.getMsgType()) {// 1表示添加打卡任务

                SharePrefUtil.getInstance().savePunchinNewMsgNum(1);// 保存打卡新消息

            }

            Intent mIntent = new Intent();
            mIntent.setAction("cn.dortanor.module.clock.PunchinTaskActivity");
            mIntent.putExtra("clockId", punchin.getId());
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(),
                    mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(32,
                    punchin.getTitle(), punchin.getNoticeContent(), mPendingIntent);

            BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.PUSH_REFRESH_HOME, null);
        }

    }

    /**
     * 微课推送
     *
     * @param json
     */
    private void weke(String json) {
        PushWeke weke = new Gson().fromJson(json, PushWeke.class);
        // 刷新列表新消息
        if (weke.getWeikeType() == 0) {
            SharePrefUtil.getInstance().saveWekeNewMsgMark(true);
        } else {
            if (MessageRemindUtil.getInstance().getNewsMsgRemind()) {
                Intent mIntent = new Intent();
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String content = weke.getWeikeContent();
                String title = weke.getWeikeTitle();
                if (weke.getWeikeType() == 2) { // 课程
                    mIntent.setAction("cn.dortanor.module.weke.activity.WekeCourseDetailActivity");
                    mIntent.putExtra("specialId", weke.getDataId());
                } else { // 消息提醒
                    mIntent.setAction("cn.dortanor.module.weke.activity.WekeMsgNoticeActivity");

                    content = "您有一条微课消息提醒!";
                    title = "微课新消息";
                }

                PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(23, title, content, mPendingIntent);
            }

            BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.PUSH_REFRESH_HOME, null);
        }

    }

    /**
     * 调查问卷推送
     *
     * @param json
     */
    private void survey(String json) {
        PushSurvey surveyBean = new Gson().fromJson(json, PushSurvey.class);

        SharePrefUtil.getInstance().saveSurveyNewMsgNum(1);
        if (MessageRemindUtil.getInstance().getNewsMsgRemind()) { // 新消息推送
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setAction("cn.dortanor.module.form.FormActivity");

            String content = surveyBean.getSurveyTitle();
            String title = surveyBean.getPushContent();

            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(34, content, title, mPendingIntent);
        }

        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.PUSH_REFRESH_HOME, null);

    }

    /**
     * 网址推送
     *
     * @param json
     */
    private void webUrl(String json) {
        PushWebUrl pwu = new Gson().fromJson(json, PushWebUrl.class);
        if (pwu != null) {
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String content = pwu.getUrlAddressTitle();
            String title = pwu.getUrlAddressSubTitle();
            if (pwu.getUrlAddressType() == 0) { // 正常url
                mIntent.setAction("cn.dortanor.module.main.NormalWebActivity");
                mIntent.putExtra("url", pwu.getUrlAddress());
                mIntent.putExtra("title", pwu.getUrlAddressTitle());
            } else if (1 == pwu.getUrlAddressType()) { // 公众号
                MpInfo mpInfo = new MpInfo();
                mpInfo.setTitle(content);
                mpInfo.setDescription(title);
                mpInfo.setArticleId(pwu.getDataId());
                String url = String.format("%s?articleId=%s", "https://mp.app.example", pwu.getDataId());
                mpInfo.setUrl(url);

                mIntent.setAction("cn.dortanor.module.main.MpWebActivity");
                mIntent.putExtra("mpInfo", mpInfo);

            } else {
                mIntent.setAction("cn.dortanor.module.main.HomeActivity");
            }

            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(33, content, title, mPendingIntent);
        }
    }

    /**
     * 成绩推送
     *
     * @param json
     */
    private void socre(String json) {
        PushScore push = new Gson().fromJson(json, PushScore.class);
        if (push != null) {
            SharePrefUtil.getInstance().saveScoreNewMsgNum(1);
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String title = push.getTitle();
            String content = push.getContent();
            mIntent.setAction("cn.dortanor.module.score.ScoreActivity");

            PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), UUID.randomUUID().hashCode(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(BaseApplication.getInstance()).sendNotification(35, title, content, mPendingIntent);
        }
    }

    /**
     * 最炫一家视频推送
     */
    private void wonderfulVideo() {
        SharePrefUtil.getInstance().saveAlbumWonderfulVideo(UserMethod.getInstance().getMobile(), 1);
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.PUSH_REFRESH_HOME, null);
    }

}
