/*
 * Wraps the Umeng SDK with a pre-init step, a full init that also sets logging, automatic page
 * collection and WeChat and QQ sharing keys, and thin pass-throughs for custom events, account
 * sign-in and sign-out, and manual page timing. All state lives in the SDK; the class itself holds
 * only a lazily created singleton.
 */
package cn.dortanor.commonlib.util.umeng;

import android.content.Context;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.constans.ConfigCommon;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 友盟
 */
public class UmengUtil {
    private static UmengUtil instance;
    private UmengUtil(){}
    public static UmengUtil getInstance(){
        if (instance == null) {
            instance = new UmengUtil();
        }
        return instance;
    }

    /**
     * 友盟预初始化
     */
    public void umengPreInit(){
        // Uses the application object from BaseApplication, so that application must already exist
        // when this runs.
        UMConfigure.preInit(BaseApplication.getInstance(), null, null);
    }

    /**
     * 友盟统计初始化
     */
    public void umengInit(){
        openDebug();
        UMConfigure.init(BaseApplication.getInstance(),UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);// 设置统计页面
        //注册微信,qq
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private String uKey = "YOUR_UMENG_APP_KEY";
    public void openDebug(){
        // SDK logging follows ConfigCommon.DEBUG; umengInit calls this before UMConfigure.init so
        // the setting applies to initialization.
        UMConfigure.setLogEnabled(ConfigCommon.DEBUG);
    }

    public void onEvent(Context context,String eventId){
        MobclickAgent.onEvent(context,eventId);
    }

    //登录id
    public void onLoginSignIn(String id) {
        MobclickAgent.onProfileSignIn(id);
    }
    //登出
    public void onLogoutSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    //fragment页面统计开始
    public void onFragPageStart(String PageName){
        // Each onFragPageStart should be matched by onFragPageEnd with the same page name.
        MobclickAgent.onPageStart(PageName);
    }
    public void onFragPageEnd(String PageName){
        MobclickAgent.onPageEnd(PageName);
    }

}
