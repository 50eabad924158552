/*
 * Opens the ShareSDK one-tap share panel for a story or an agency page, filling the title, text,
 * image and links from the given data. The instance registers itself as the share callback. After
 * share() runs, a completed share records the story id through XlogUtils, using the context and id
 * stored by that call. organShare does not update those fields, so its completions report whatever
 * share() stored last, or nulls if share() was never called.
 */
package cn.dortanor.ybt.share;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.module.story.util.XlogUtils;

import com.google.gson.Gson;

import java.util.HashMap;

public class GllStoryShare implements PlatformActionListener {
    /**
     * Story id and context saved by share() for onComplete to log.
     */
    private String storyId;
    private Context context;
    public void share(Context context, Story story){
        // The SDK is initialised on each call before the panel is built.
        ShareSDK.initSDK(context);
        final Gson gson = new Gson();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //设置标题
        oks.setTitle(story.getName());
        // The title link, page link and site link all point at the same story page, with the story
        // id as the id query value; for example, id 42 gives ...story.do?id=42.
        oks.setTitleUrl("http://mobile.example/gsw/story.do?" +
                "id=" + story.getId());//其他平台分享链接
        oks.setText(story.getDigest());//文本
        oks.setImageUrl(story.getImgurl());//网络图或者本地图
        oks.setUrl("http://mobile.example/gsw/story.do?" +
                "id=" + story.getId());
        oks.setSite("示例应用");
        oks.setSiteUrl("http://mobile.example/gsw/story.do?" +
                "id=" + story.getId());
        oks.setCallback(this);
//启动分享GUI
        this.context = context;
        storyId = story.getId();
        oks.show(context);
    }

    public void organShare(Context context, String agencyId,String intro, String agencyName, String imageUrl){
        ShareSDK.initSDK(context);
        final Gson gson = new Gson();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //设置标题
        oks.setTitle(agencyName);
        // The title link uses the agency info page, while the page and site links use the activity
        // view with the agency id passed as activityId.
        oks.setTitleUrl("http://family.example/api/agencyinfo_view.do?agencyId=" + agencyId);//其他平台分享链接
        oks.setText(intro);//文本
        oks.setImageUrl(imageUrl);//网络图或者本地图
        oks.setUrl("http://family.example/api/activity_view.do?activityId=" + agencyId);
        oks.setSite("示例应用");
        oks.setSiteUrl("http://family.example/api/activity_view.do?activityId=" + agencyId);
        oks.setCallback(this);
//启动分享GUI
        oks.show(context);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Logs the share against the story saved by the latest share() call.
        XlogUtils.getInstance().storyShare(context, storyId);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancellation is only logged with its action code, and onError does nothing.
        Log.e("story share---","onCancel: "+i);
    }
}
