/*
 * Routes a deep-link Uri to a screen chosen by its "type" query parameter. The "id" and sometimes
 * "name" parameters, and the caller's ad flag, go along as intent extras. Every branch that starts
 * an activity uses NEW_TASK|CLEAR_TOP and then finishes the calling activity. The method returns
 * true only for a non-null uri whose type matches one of the six handled constants. An unknown or
 * missing type still opens MainActivity and finishes the caller, but returns false. A null uri
 * starts nothing and leaves the caller running.
 */
package cn.dortanor.ybt.login.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.notice.receive.ShowReceiveNotice_JiaZhangActivity;
import cn.dortanor.ybt.firstparent.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.ybt.story.activity.StoryTopicActivity;

public class SkipUtil {

	/**
	 * Each comparison is written as constant.equals(type), so a missing type parameter (null)
	 * reaches the final else instead of throwing.
	 */
	private static String ARTICLE = "article";
	private static String RECEIVENOTICE = "receiveNotice";
	private static String QZQW = "qzqw";
	public static String CLASSZONE = "classZone";
	private static String MAIN = "main";
	private static String SQUARETOPIC = "squareTopic";
	private static String STORYTOPIC = "storyTopic";
	private static String AD_FLAG = "ad_flag";

	public static boolean  doUri(Uri uri, Activity ctx,String adFlag){
		boolean result = true;
		if(uri != null){
			String id = uri.getQueryParameter("id");
			String type = uri.getQueryParameter("type");
			if(ARTICLE.equals(type)){
				PushXmlHandler.ItemStruct itemStruct = new PushXmlHandler.ItemStruct();
				// id and adFlag are joined into the URL as they are: id "7" with adFlag "ad" gives
				// "...articleId=7&flash=ad7". A null id or flag is inserted as the text "null".
				itemStruct.Url = "http://articles.example/appajax/viewArticle.do?articleId=" + id + "&flash="+adFlag+id;
				itemStruct.FromUserName = "";
				itemStruct.ArticleId = id;
				Intent intent = new Intent(ctx, FirstParentsNewsInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The article target receives the whole ItemStruct under "dataj" rather than
				// separate fields.
				intent.putExtra("dataj", itemStruct);
				ctx.startActivity(intent);
				ctx.finish();
			}else if(RECEIVENOTICE.equals(type)){
				Intent intent = new Intent(ctx, ShowReceiveNotice_JiaZhangActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ctx.startActivity(intent);
				ctx.finish();
			}else if(QZQW.equals(type)){
				Intent intent = new Intent(ctx, QuXueProgramDetailActivity.class);
				intent.putExtra("activityId",id);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("from","lj");
				ctx.startActivity(intent);
				ctx.finish();
			}else if(CLASSZONE.equals(type)){
				Intent intent = new Intent();
				intent.setClass(ctx, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// id and type are forwarded to MainActivity unchanged.
				intent.putExtra("id", id);
				intent.putExtra("type", type);
				ctx.startActivity(intent);
				ctx.finish();
			}else if(SQUARETOPIC.equals(type)){
				Intent intent = new Intent();
				// An empty or missing id opens MainActivity with only the type. Otherwise the
				// topic detail screen gets id, the uri's "name" parameter and the ad flag.
				if (TextUtils.isEmpty(id)) {//跳转话题界面
					intent.putExtra("type", type);
					intent.setClass(ctx, MainActivity.class);
				} else {
					String name = uri.getQueryParameter("name");
					intent.setClass(ctx,TopicDetailActivity.class);
					intent.putExtra("topicId", id);
					intent.putExtra("topicName", name);
					intent.putExtra(AD_FLAG, adFlag);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ctx.startActivity(intent);
				ctx.finish();
			}
			else if(STORYTOPIC.equals(type)){
				Intent intent = new Intent();
				// Same split as the square topic branch, but the "name" extra is the fixed string
				// "topic" rather than a uri parameter.
				if (TextUtils.isEmpty(id)) {//跳转话题界面
					intent.putExtra("type", type);
					intent.setClass(ctx, MainActivity.class);
				} else {
					intent.putExtra("id",id);
					intent.putExtra("name","topic");
					intent.putExtra(AD_FLAG, adFlag);
					intent.setClass(ctx,StoryTopicActivity.class);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ctx.startActivity(intent);
				ctx.finish();
			}
			else{
				Intent intent = new Intent(ctx,MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ctx.startActivity(intent);
				ctx.finish();
				// Navigation still happened here; false only signals that the type was not
				// recognised.
				result = false;
			}
		}else{
			// Null uri: no activity is started and ctx is not finished.
			result = false;
		}
		return result;
	}
}
