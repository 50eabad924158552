/*
 * Opens the ShareSDK one-tap share panel for an activity detail or an agency, mapping the given
 * fields to the title, text, image and HTTPS links. The class implements PlatformActionListener
 * with empty handlers, but neither method passes this instance to setCallback. Each call
 * initialises the SDK, builds a fresh OnekeyShare and shows it, and nothing is kept between calls.
 */
package cn.dortanor.ybt.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.dortanor.module.quwan.bean.QxActivityDetail;

import com.google.gson.Gson;

import java.util.HashMap;

public class QuXueShare implements PlatformActionListener {
    public void share(Context context,QxActivityDetail activityInfo){
        ShareSDK.initSDK(context);
        final Gson gson = new Gson();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //设置标题
        oks.setTitle(activityInfo.getActivityName());
        // All three links are the activity view page keyed by the activity's id; for example, id 7
        // gives ...activity_view.do?activityId=7.
        oks.setTitleUrl("https://family.example/api/activity_view.do?" +
                "activityId=" + activityInfo.getActivityId());//其他平台分享链接
        oks.setText(activityInfo.getDescript());//文本
        oks.setImageUrl(activityInfo.getCoverImgUrl());//网络图或者本地图
        oks.setUrl("https://family.example/api/activity_view.do?" +
                "activityId=" + activityInfo.getActivityId());
        oks.setSite("示例应用");
        oks.setSiteUrl("https://family.example/api/activity_view.do?" +
                "activityId=" + activityInfo.getActivityId());
//启动分享GUI
        oks.show(context);
    }

    /**
     * Empty handlers, so the share outcome is ignored.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    public void organShare(Context context, String agencyId,String intro, String agencyName, String imageUrl){
        ShareSDK.initSDK(context);
        final Gson gson = new Gson();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //设置标题
        oks.setTitle(agencyName);
        // The title link goes to the agency info page, while the page and site links reuse the
        // activity view path with the agency id passed as agencyId.
        oks.setTitleUrl("https://family.example/api/agencyinfo_view.do?agencyId=" + agencyId);//其他平台分享链接
        oks.setText(intro);//文本
        oks.setImageUrl(imageUrl);//网络图或者本地图
        oks.setUrl("https://family.example/api/activity_view.do?agencyId=" + agencyId);
        oks.setSite("示例应用");
        oks.setSiteUrl("https://family.example/api/activity_view.do?agencyId=" + agencyId);
        oks.show(context);
    }
}
