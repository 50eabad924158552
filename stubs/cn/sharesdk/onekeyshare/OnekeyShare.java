// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare): no share platform is present,
// so show() reports onError to the callback, later on the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    /** the action reported to the callback: a share */
    private static final int ACTION_SHARE = 0;

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String site;
    private String siteUrl;
    private boolean ssoDisabled;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * ShareSDK's OnekeyShare opens a panel of share platforms. This stub shows no view and only
     * reads the title. Without a callback, the call has no effect.
     */
    public void show(Context context) {
        if (callback == null) {
            return;
        }
        final PlatformActionListener l = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(new Platform("OnekeyShare"), ACTION_SHARE,
                        new UnsupportedOperationException("(分享不可用: " + title + ")"));
            }
        });
    }
}
