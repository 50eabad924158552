/*
 * Opens a topic's external page in the inherited web view and lets the user share the topic.
 * initData reads the TopicDetail from the intent. When the page's host is the session domain over
 * http or https, it copies the stored JSESSIONID cookie into the WebView cookie store and adds the
 * user id and token to the query. Every URL also gets app type and app version parameters before
 * loading. The title bar's right icon opens the share route with a ShareBean built from the topic.
 */
package cn.dortanor.module.square;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.priraren.framework.http.cookie.store.PersistentCookieStore;
import cn.dortanor.common.service.squre.bean.TopicDetail;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseWebViewActivity;
import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.commonlib.util.user.UserMethod;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import okhttp3.Cookie;

public class TopicWebActivity extends BaseWebViewActivity {

    /**
     * Only pages on this host get the app session cookie and user credentials; isSessionHost and
     * getSession both compare against it.
     */
    private static final String SESSION_DOMAIN = "web.campus.example";

    private TopicDetail topicDetail;
    private String url;
    private String titleName = "话题";

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        initEvent();

        initData();
    }

    private void initEvent() {
        mBinding.titleView.setRightClick(view -> {

            // Share taps are ignored until a topic has been read from the intent.
            if (topicDetail != null)
                share();
        });
    }

    private void initData() {
        topicDetail = (TopicDetail) getIntent().getSerializableExtra("topicDetail");
        url = topicDetail.getExtUrl();
        boolean sessionHost = isSessionHost(url);
        CookieManager cookieManager = CookieManager.getInstance();
        // The persistent cookie store is searched only for session hosts; any other host gets no
        // cookie.
        Cookie cookie = sessionHost ? getSession(SESSION_DOMAIN) : null;
        if (cookie != null) {
            // Builds a cookie string with name, value and domain attribute for the page URL.
            String value = cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, value);
            // Saves the cookie to storage: flush on API 21 and above, the legacy CookieSyncManager
            // below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            }else {
                CookieSyncManager.getInstance().sync();
            }
        }

        // Credentials are added only for session hosts; for any other host this part is empty.
        String userParams = sessionHost
                ? "&uid=" + UserMethod.getInstance().getUserId() + "&token=" + UserMethod.getInstance().getToken()
                : "";
        // Picks the separator: a URL that already has a query gets "&app_type=2…" appended, and
        // one without gets "?app_type=2…".
        if (url.contains("?")) {
            url = url + "&app_type=2" + userParams + "&appVersion=" + SystemUtils.getVersion(this);
        }else {
            url = url + "?app_type=2" + userParams + "&appVersion=" + SystemUtils.getVersion(this);
        }

        //默认 - 网页标题
        mBinding.titleView.setTitleText(
                         TextUtils.isEmpty(titleName)? "网页": titleName);

        //默认 - 网页分享图片图标
        mBinding.titleView.setRightIcon(R.mipmap.title_share_white_icon);

        if (TextUtils.isEmpty(url)) {
            this.onBackPressed();
            return;
        }

        mBinding.titleView.setTitleText(!TextUtils.isEmpty(titleName)? titleName: "网页");
        mBinding.webview.loadUrl(url);
    }

    private void share() {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(topicDetail.getTopicName());
        // The share image and page links are built from the topic's image id, the topic id and the
        // current user id as the sharer.
        shareBean.setImgUrl("http://web.campus.example/ajax/getFile.do?fileId=" + topicDetail.getTopicImg());
        shareBean.setUrl("http://web.campus.example/m/topicpage.do?topicId=" + topicDetail.getTopicId() + "&srcybtId=" + UserMethod.getInstance().getUserId());
        shareBean.setDescription(topicDetail.getTopicIntro());
        ARouter.getInstance().build("/share/main")
                .withSerializable("shareBean", shareBean)
                .navigation();
    }

    /**
     * True only for an http or https URL whose host matches SESSION_DOMAIN, ignoring case; a null
     * or empty URL gives false.
     */
    private static boolean isSessionHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && SESSION_DOMAIN.equalsIgnoreCase(uri.getHost());
    }

    /**
     * 获取指定域名下的 JSESSIONID Cookie
     */
    public static Cookie getSession(String domain) {
        // Returns the first stored cookie named JSESSIONID whose domain equals the given one
        // exactly (case-sensitive), or null when none matches.
        Cookie session = null;
        List<Cookie> cookies = new PersistentCookieStore(BaseApplication.getInstance()).getCookies();
        for (Cookie cookie : cookies) {
            if ("JSESSIONID".equals(cookie.name()) && domain.equals(cookie.domain())) {
                session = cookie;
                break;
            }
        }
        return session;
    }
}
