/*
 * Routes a deep-link Uri to a screen. doUri reads the "type" and "id" query parameters and checks
 * type against the constant strings in order. It starts the matching activity with NEW_TASK and
 * CLEAR_TOP flags and then finishes the calling activity. Known types return true. Any other type,
 * including a missing one, opens HomeActivity and returns false. A null Uri returns false without
 * starting or finishing anything.
 */
package cn.dortanor.ybt.ui.login.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.notify.NoticeActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.square.activity.SquareMainActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.module.story.StorySeriesInfoActivity;
import cn.dortanor.module.story.StoryTopicDetailActivity;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;

public class SkipUtil {

    private static String ARTICLE = "article";// 文章
    /**
     * Public, unlike the other type constants, so code outside this class can compare against it.
     */
    public static String CLASSZONE = "classZone";// 班级空间
    private static String QZQW = "qzqw";// 亲子趣玩活动
    private static String RECEIVENOTICE = "receiveNotice";// 接收通知
    private static String SQUARETOPIC = "squareTopic";// 广场话题
    /**
     * The value is "storyTopic2", so a link with type "storyTopic" does not match and falls to the
     * default branch.
     */
    public static String STORYTOPIC = "storyTopic2";// 故事话题
    private static String STORYHOME = "storyHome";// 故事首页
    private static String STORY_SERIES = "storySeries";// 故事系列
    private static String WEKE_SPECIAL = "wekeSpecial";// 微课专场
    private static String MAIN = "main";// 首页
    /**
     * A key for an intent extra, not a link type; it carries sourceTag to the topic detail
     * screens.
     */
    private static String AD_FLAG = "ad_flag";

    /**
     * Returns true only when the type matched a known target. sourceTag ends up in the article URL
     * as "flash" and on topic screens under AD_FLAG.
     */
    public static boolean doUri(Uri uri, Activity activity, String sourceTag){
        if (uri != null){
            String id = uri.getQueryParameter("id");
            // Each check is written as constant.equals(type), so a missing type parameter (null)
            // reaches the default branch instead of throwing.
            String type = uri.getQueryParameter("type");
            if (ARTICLE.equals(type)) {
                PushXmlHandler.ItemStruct s_item = new PushXmlHandler.ItemStruct();
                // id and sourceTag are appended as given; id 42 with tag "home" gives a query
                // ending in articleId=42&flash=home.
                s_item.Url = "https://articles.example/appajax/viewArticle.do?articleId=" + id +"&flash="+sourceTag;
                s_item.FromUserName = "";
                s_item.ArticleId = id;
                Intent intent = new Intent(activity, FirstParentsNewsInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("dataj", s_item);
                activity.startActivity(intent);

                // Finishing right after starting removes the caller, so Back does not return to
                // it; every branch inside the null check does this.
                activity.finish();
                return true;
            } else if (RECEIVENOTICE.equals(type)) {
                Intent intent = new Intent(activity, NoticeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return true;
            } else if (QZQW.equals(type)) {
                Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
                intent.putExtra("activityId", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "lj");
                activity.startActivity(intent);
                activity.finish();
                return true;
            } else if (CLASSZONE.equals(type)) {
                Intent intent = new Intent();
                intent.setClass(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id",id);
                intent.putExtra("type",type);
                activity.startActivity(intent);
                activity.finish();
                return true;
            } else if (SQUARETOPIC.equals(type)) {
                Intent intent = new Intent();
                // TextUtils.isEmpty treats both a missing and an empty id as no id. In that case
                // the square main screen opens with the type; otherwise the topic detail screen
                // opens and the optional "name" parameter is also read.
                if (TextUtils.isEmpty(id)){
                    intent.putExtra("type",type);
                    intent.setClass(activity, SquareMainActivity.class);
                }else{
                    String name = uri.getQueryParameter("name");
                    intent.setClass(activity, TopicDetailActivity.class);
                    intent.putExtra("topicId",id);
                    intent.putExtra("topicName",name);
                    intent.putExtra(AD_FLAG,sourceTag);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return true;
            } else if (STORYTOPIC.equals(type)) {
                Intent intent = new Intent();
                // Without an id this branch falls back to HomeActivity with the type extra, just
                // as the class-zone branch does.
                if (TextUtils.isEmpty(id)){
                    intent.putExtra("type",type);
                    intent.setClass(activity, HomeActivity.class);
                }else{
                    // A StoryTopic holding only the id is sent as "bean", with the id repeated
                    // under "topicId".
                    StoryTopic bean = new StoryTopic();
                    bean.setId(id);
					intent.putExtra("bean",bean);
					intent.putExtra("topicId",id);
					intent.putExtra(AD_FLAG,sourceTag);
                    intent.setClass(activity, StoryTopicDetailActivity.class);

                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return true;
            } else if (STORY_SERIES.equals(type)) {
				// The id goes under "id" here, but under "specialId" for the weke branch and
				// "activityId" for qzqw.
				Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
				intent.putExtra("id",id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
				activity.finish();
                return true;
            } else if (WEKE_SPECIAL.equals(type)) {
				Intent  intent = new Intent(activity, WekeCourseDetailActivity.class);
				intent.putExtra("specialId", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
				activity.finish();
                return true;
            }else{
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return false;
            }
        }
        // Reached only for a null Uri: no activity is started and the caller is not finished.
        return false;
    }
}
