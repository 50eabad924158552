/*
 * Hosts one X5 WebView page whose URL arrives through ARouter injection into pathStr, appends app
 * type, user id and token when the URL has no token, and loads it. initView runs setWebView before
 * registerHandler, so the chrome client, web client and settings are in place before bridge
 * handlers attach and before the first load. The web client shows a loading indicator when a page
 * starts and hides it when the page finishes or fails; on finish it stores the page cookie in
 * CookieStr, which later goes with file downloads. A page's file chooser is answered by an image
 * picker whose result, compressed by Luban, returns through onActivityResult into the stored
 * callback, and the "recordEvaluator2" bridge call opens ReadingActivity with a RecordEvaluator
 * built from the page's JSON.
 */
package cn.dortanor.module.reviews.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.URLUtil;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.download.DownloadManagerCookie;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.reviews.R;
import cn.dortanor.module.reviews.ReadingActivity;
import cn.dortanor.module.reviews.bean.RecordEvaluator;
import cn.dortanor.module.reviews.databinding.WebviewActivityPageBinding;
import cn.dortanor.module.reviews.webview.internal.InterfaceForH5;
import cn.dortanor.module.reviews.webview.internal.WebViewClientImpl;
import cn.dortanor.module.reviews.webview.jsbridge.BridgeHandler;
import cn.dortanor.module.reviews.webview.jsbridge.CallBackFunction;
import cn.dortanor.module.reviews.webview.jsbridge.DefaultHandler;
import cn.dortanor.module.reviews.webview.jsbridge.XxtBridgeChromeClient;
import cn.dortanor.module.reviews.webview.util.WebUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebSettingsExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Implements IDownloadListener so the DownloadManagerCookie started in xxtImageDownload reports
 * its task events back to this activity.
 */
public class WebViewPageActivity extends BaseBindingActivity<WebviewActivityPageBinding>  implements IDownloadListener {
    /**
     * Filled from the "url" extra; besides being the first page loaded, it is the reference host
     * that isSameHostAsPage compares against and is handed to InterfaceForH5.
     */
    @Autowired(name = "url")
    String pathStr;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the page's file-chooser callback from onShowFileChooser until onActivityResult answers
     * it; it is set to null after each answer so one callback gets one value.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code shared by chooseImage and onActivityResult to recognise the picker's result.
     */
    private final int RESULT_SELECT_IMAGE = 101;
    /**
     * Null until the first page finishes; each finished page overwrites it with the cookie for
     * that page's URL, and the latest value is what xxtImageDownload sends.
     */
    private String CookieStr;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .titleBar(mBinding.webView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initView() {
        setWebView();
        registerHandler();
        String url = pathStr;
        String compareStr = "token";
        // A plain substring test anywhere in the URL; with no "?" the parameters open a query, as
        // "page" becoming "page?appType=2&uid=7&token=t", and otherwise they are appended with
        // "&", as "page?id=3" becoming "page?id=3&appType=2&uid=7&token=t".
        if (!url.contains(compareStr)) {
            if (pathStr.contains("?")) {
                url = String.format("%s&appType=2&uid=%s&token=%s", pathStr, UserMethod.getInstance().getUserId(), UserMethod.getInstance().getToken());
            } else {
                url = String.format("%s?appType=2&uid=%s&token=%s", pathStr, UserMethod.getInstance().getUserId(), UserMethod.getInstance().getToken());

            }
        }
        mBinding.webView.loadUrl(url);
    }

    private void setWebView() {
        mBinding.webView.setDefaultHandler(new DefaultHandler());
        mBinding.webView.setWebChromeClient(new XxtBridgeChromeClient(mBinding.webView) {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("webView", "openFileChooser: " + "acceptType: " + acceptType + " capture: " + capture);
            }

            // Returning true tells the WebView that the app will deliver the chosen files later
            // through filePathCallback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                Log.e("webView", "onShowFileChooser: ");
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                boolean isImg = isChooseImgFile(acceptTypes);
                int mode = fileChooserParams.getMode();
                // Stored before the picker opens, because the answer only arrives later in
                // onActivityResult.
                WebViewPageActivity.this.uploadMessageAboveL = filePathCallback;
                chooseImage();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        mBinding.webView.setWebViewClient(new WebViewClientImpl(mBinding.webView, activity) {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                showLoading();

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Read after super so the cookie reflects this page load; it is kept for downloads
                // made from the page.
                CookieStr = CookieManager.getInstance().getCookie(url);
                Log.e("webView", "onPageFinished:" + "Cookie " + CookieStr);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Both error overloads hide the indicator, so a failed load does not leave the
                // loading view shown by onPageStarted.
                hideLoading();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                hideLoading();
            }

            // The string and request overloads share interceptLoad; true means the app handled the
            // URL and the WebView does not load it, otherwise the base client decides.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webView", "shouldOverrideUrlLoading1: " + url);
                if (url == null || url.isEmpty())
                    return super.shouldOverrideUrlLoading(view, url);
                boolean intercept = interceptLoad(url);
                if (intercept)
                    return intercept;
                else
                    return super.shouldOverrideUrlLoading(view, url);

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A missing request or URL goes straight to the base client, without reaching
                // interceptLoad.
                if (request == null || request.getUrl() == null)
                    return super.shouldOverrideUrlLoading(view, request);
                String url = request.getUrl().toString();
                Log.e("webView", "shouldOverrideUrlLoading2: " + url);
                boolean intercept = interceptLoad(url);
                if (intercept)
                    return intercept;
                else
                    return super.shouldOverrideUrlLoading(view, request);
            }

        });


        // Every setting shares one try block, so an exception stops the remaining lines, including
        // the download listener and the user agent.
        try {
            WebSettings webSettings = mBinding.webView.getSettings();

            //保存密码数据
            webSettings.setSavePassword(false);

            //设置加载优先级
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            //不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            //启用或禁止JS 脚本
            webSettings.setJavaScriptEnabled(true);
            //启用或禁止使用WebView访问文件数据
            webSettings.setAllowFileAccess(true);
            // Together with overview mode, lays out pages at their declared viewport width and
            // scales them to fit the screen.
            webSettings.setUseWideViewPort(true);

            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDatabaseEnabled(true);
            // Enables localStorage and sessionStorage for the page scripts.
            webSettings.setDomStorageEnabled(true);

            //启用地理定位
            webSettings.setGeolocationEnabled(true);

            //进行 Mixed Mode content 设置
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings.setLoadsImagesAutomatically(true);
            // File URLs may neither reach other origins nor read other files, even though plain
            // file access is allowed above.
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            mBinding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            //允许视频自动播放
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            // Any page download is routed to H5ImageDownloadListener instead of the WebView's
            // default handling.
            mBinding.webView.setDownloadListener(new H5ImageDownloadListener());
            //添加userAgent
            WebUtil.addAgentToWebView(mBinding.webView, activity);
        } catch (Exception e) {

        }

        // X5-only options sit in their own try block, so a failure here leaves the general
        // settings above applied.
        try {
            IX5WebSettingsExtension ext = mBinding.webView.getSettingsExtension();
            ext.setUseQProxy(false);
            ext.setFramePerformanceRecordEnable(false);
            ext.setJSPerformanceRecordEnable(false);

            ext.setShouldRequestFavicon(false);
        } catch (Exception e) {

        }

    }

    private void registerHandler() {
        // Shared handlers are registered first with the original page URL; the two handlers below
        // are specific to this screen.
        InterfaceForH5.registerHandler(activity, mBinding.webView, pathStr);

        // No reply is sent through function; the result for the page is ReadingActivity opening.
        mBinding.webView.registerHandler("recordEvaluator2", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("recordEvaluator2", "handler: " + data);
                recordEvaluator(data);
            }

        });
        mBinding.webView.registerHandler("openH5Web", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("openH5Web", "handler: " + data);

                // Only same-host http or https targets receive the credentials; other non-empty
                // targets load unchanged and an empty value is ignored.
                if (isSameHostAsPage(data)) {
                    // Picks "&" or "?" from whether data already holds a query, as "next" becoming
                    // "next?appType=2&uid=7&token=t".
                    String url = String.format("%s%sappType=2&uid=%s&token=%s", data, data.contains("?") ? "&" : "?", UserMethod.getInstance().getUserId(), UserMethod.getInstance().getToken());
                    mBinding.webView.loadUrl(url);
                } else if (!TextUtils.isEmpty(data)) {
                    mBinding.webView.loadUrl(data);
                }
            }

        });
        try {
            // Drops interfaces that some WebView builds inject on their own, so pages reach the
            // app only through the registered bridge handlers.
            mBinding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            mBinding.webView.removeJavascriptInterface("accessibility");
            mBinding.webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Compares host names only, ignoring case; the page's scheme and both ports are not compared,
     * so an http target on host A.B matches an https page on host a.b.
     */
    private boolean isSameHostAsPage(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pathStr)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(pathStr);
        String scheme = target.getScheme();
        // A relative or non-web target has no http or https scheme and is never treated as same
        // host.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = target.getHost();
        return host != null && host.equalsIgnoreCase(base.getHost());
    }

    private void chooseImage() {
        // Shows the storage permission dialog, and its callback opens the Matisse picker limited
        // to one image with RESULT_SELECT_IMAGE.
        PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity,
                granted -> MatisseUtil.multipleImage(WebViewPageActivity.this, 1, RESULT_SELECT_IMAGE));

    }


    private class H5ImageDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Log.e("webView", "onDownloadStart: " + "url= " + url + " ," + ": userAgent= " + userAgent + " : contentDisposition= " + contentDisposition);
            String fileName;
            //解析contentDisposition
            String keyText = "filename*=UTF-8";
            // For the encoded form, the name starts two characters after the first apostrophe, so
            // "attachment; filename*=UTF-8''a.png" gives "a.png"; the name is not percent-decoded.
            if (contentDisposition != null && contentDisposition.indexOf(keyText) != -1) {
                fileName = contentDisposition.substring(contentDisposition.indexOf("'") + 2, contentDisposition.length());
            } else {
                // Otherwise URLUtil guesses a name from the URL, the header and the MIME type.
                fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            }
            xxtImageDownload(url, fileName);
        }
    }

    private void xxtImageDownload(String postUrl, String fileName) {
        // Passes the cookie saved at the last page finish so the download request carries the page
        // session.
        DownloadManagerCookie manager = DownloadManagerCookie.getInstnce(activity, CookieStr, this);
        // The task id is the current time in milliseconds.
        String taskId = String.valueOf(System.currentTimeMillis());
        String filePath = FileUtil.fileDownloadPath(fileName);
        manager.addTask(taskId, postUrl, filePath, 0, true);
    }


    @Override
    public void onStartTask(String taskId) {
        showToastMsg("开始下载");
    }

    @Override
    public void onProgress(String taskId, long progress) {

    }

    @Override
    public void onStopTask(String taskId) {

    }

    /**
     * Success and failure each show a toast and call hideLoading.
     */
    @Override
    public void onSuccess(String dirPath) {
        showToastMsg("下载完成!");
        hideLoading();

    }

    @Override
    public void onError(String msg) {
        showToastMsg("下载失败");
        hideLoading();
    }


    private void recordEvaluator(String evaluatorJson) {

        try {
            // optString gives "" and optInt gives 0 for missing keys, so only malformed JSON
            // throws, and its message is shown as a toast.
            JSONObject jsonObject = new JSONObject(evaluatorJson);
            String articleId = jsonObject.optString("articleId");
            String title = jsonObject.optString("title");
            String subTitle = jsonObject.optString("subTitle");
            int readingType = jsonObject.optInt("readingType");
            String reciteContent = jsonObject.optString("reciteContent");
            String content = jsonObject.optString("content");
            String align = jsonObject.optString("align");
            int platformType = jsonObject.optInt("platformType");
            int checkAuth = jsonObject.optInt("checkAuth");
            String paragraph = jsonObject.optString("paragraph");
            RecordEvaluator back = new RecordEvaluator();
            back.setArticleId(articleId);
            back.setTitle(title);
            back.setSubTitle(subTitle);
            back.setType(readingType);
            back.setReciteContent(reciteContent);
            back.setContent(content);
            back.setAlign(align);
            // Fixed recorder values: maximum duration 300, sample rate 16000, MP3 output and the
            // "cloud" engine.
            back.setMaxDuration(60 * 5);
            back.setSampleRate(16000);
            // Student id comes from preferences under "stu_id_" and is empty when unset.
            back.setStuId(SharePrefUtil.getInstance().get("stu_id_", ""));
            // checkAuth 0 selects evaluator type 0 and any other value selects 2, so checkAuth 1
            // gives type 2.
            back.setEvaluatorType(checkAuth == 0 ? 0 : 2);
            back.setShowChooseFile(false);
            back.setRecordFormat(RecordConfig.RecordFormat.MP3);
            back.setEngineType("cloud");
            back.setUserId(UserMethod.getInstance().getUserId());
            back.setAutoDismiss(false);
            back.setPlatformType(platformType);
            back.setCheckAuth(checkAuth);
            back.setParagraph(paragraph);
            Intent intent = new Intent(this, ReadingActivity.class);
            Bundle bundle = new Bundle();
            // ReadingActivity receives the whole configuration as one Parcelable under the key
            // "evaluator".
            bundle.putParcelable("evaluator", back);
            intent.putExtras(bundle);
            startActivity(intent);

        } catch (Exception e) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("_rc", "error");
            jsonObject.addProperty("_msg", e.getMessage());
            jsonObject.addProperty("_errorCode", 0);
            showToastMsg(e.getMessage());
        }

    }

    private boolean interceptLoad(String url) {
        try {
            // Decoding turns "%3A" into ":" and "+" into a space; if decoding fails the raw URL is
            // kept.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (
                UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        List<String> loadUrls = getDataUrlFromYYUrl(url);
        if (loadUrls == null || loadUrls.size() == 0) {
            return false;
        }

        List<String> filtrateUrl = new ArrayList<>();

        // Candidates that are empty, have no scheme or use a scheme other than http or https are
        // skipped; an .htm, .html or .jsp candidate ends the scan with false, and image extensions
        // are collected.
        for (String url1 : loadUrls) {
            if (TextUtils.isEmpty(url1))
                continue;
            if (Uri.parse(url1).getScheme() == null)
                continue;
            String scheme = Uri.parse(url1).getScheme().trim();
            if (!"http".equalsIgnoreCase(scheme)
                    && !"https".equalsIgnoreCase(scheme)) {
                continue;
            }

            if (".htm".equals(getExt(url1)) || ".html".equals(getExt(url1)) || ".jsp".equals(getExt(url1))) {

                return false;
            }
            if (".jpg".equals(getExt(url1)) || ".jpeg".equals(getExt(url1)) || ".png".equals(getExt(url1))
                    || ".gif".equals(getExt(url1)) || ".bmp".equals(getExt(url1)) || ".ico".equals(getExt(url1))) {
                filtrateUrl.add(url1);
            }

        }

        return false;

    }

    private List<String> getDataUrlFromYYUrl(String content) {
        return new ArrayList<String>();
    }

    /**
     * "a/b/c.png" gives ".png", a last segment without a dot gives "", and "h/a/" splits to "h"
     * and "a", giving "".
     */
    public static String getExt(String urlStr) {
        String filePureStr = getCleanUrlPath(urlStr);
        // String.split drops trailing empty strings, so a path ending in "/" yields its last named
        // segment.
        if (filePureStr.contains("/")) {
            List<String> tempLst = Arrays.asList(filePureStr.split("/"));
            if (tempLst.size() > 0) {
                filePureStr = tempLst.get(tempLst.size() - 1);
            }

        }
        String extName = "";
        if (filePureStr.contains(".")) {
            // lastIndexOf keeps only the final extension, so "x.tar.gz" gives ".gz"; the letter
            // case is kept as it was.
            extName = filePureStr.substring(filePureStr.lastIndexOf("."));
        }

        return extName;
    }

    /**
     * A parseable URL is reduced to host plus path, dropping scheme, port, query and fragment; an
     * unparseable string is returned unchanged.
     */
    public static String getCleanUrlPath(String url) {
        try {
            URL oUrl = new URL(url);
            url = oUrl.getHost() + oUrl.getPath();
        } catch (Exception e) {

        }
        // Null or empty input becomes the current time in milliseconds, so callers never get an
        // empty string, and getExt then finds no dot and returns "".
        if (TextUtils.isEmpty(url)) {
            url = String.valueOf(System.currentTimeMillis());
        }
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RESULT_SELECT_IMAGE) {
            try {
                // The picker is limited to one image, so the list holds at most one path.
                List<String> resultPath = (ArrayList<String>) MatisseUtil.getImageResultPath(data);
                if (resultPath == null || resultPath.size() <= 0)
                    return;

                Uri resultUri = null;
                for (int i = 0; i < resultPath.size(); i++) {
                    // This local shadows the injected pathStr field, which stays unchanged.
                    String pathStr = resultPath.get(i);
                    // Luban writes a compressed copy to the app temp directory and skips files of
                    // at most 50 KB, in which case the original file is used.
                    List<File> fileList = Luban.with(BaseApplication.getInstance()).load(pathStr).setTargetDir(FileUtil.getAppTempPath()).ignoreBy(50).get();
                    if (fileList.size() > 0) {
                        // resultUri is overwritten on each pass, so only the last picked image
                        // reaches the page.
                        resultUri = Uri.fromFile(fileList.get(0));
                    } else {
                        resultUri = Uri.fromFile(new File(pathStr));
                    }
                }

                if (resultUri != null) {
                    // 把选中的图片交给网页的文件选择回调
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(new Uri[]{resultUri});
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(resultUri);
                        uploadMessage = null;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == RESULT_SELECT_IMAGE) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; only when there is no history does the activity
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * 判断是不是获取图片
     */

    private boolean isChooseImgFile(String[] acceptTypes) {
        if (acceptTypes != null && acceptTypes.length > 0) {
            for (String acceptType : acceptTypes) {
                if (acceptType.contains("jpg") || acceptType.contains("png")
                        || acceptType.contains("jpeg") || acceptType.contains("bmp")
                        || acceptType.contains("webp") || acceptType.contains("image")) {
                    return true;
                }
            }
        }
        return false;
    }

}
