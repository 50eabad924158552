/*
 * Connects H5 pages in a bridge web view to native actions on Android. registerHandler binds the
 * bridge name "h5ToBack" so that a call from the page closes the hosting activity. The other
 * static helpers open a URL in an external browser, navigate with ARouter, reload a page, or
 * compare two URLs. The helpers share no state, so they can be called in any order.
 */
package cn.dortanor.module.reviews.webview.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.module.reviews.webview.jsbridge.BridgeHandler;
import cn.dortanor.module.reviews.webview.jsbridge.CallBackFunction;
import cn.dortanor.module.reviews.webview.jsbridge.XxtBridgeWebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.Map;

/**
 * H5与原生交互接口类
 */
public class InterfaceForH5 {
    private static final String H5INTERFACE_VERSION = "1";

    /**
     * The context is captured by the handler and cast to Activity only when the page calls
     * "h5ToBack", so callers should pass an Activity.
     */
    public static void registerHandler(final Context context, XxtBridgeWebView bridgeWebView, String url) {
        bridgeWebView.registerHandler("h5ToBack",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // The payload is only logged, and function is never invoked, so the page
                        // receives no reply.
                        Log.e("h5ToBack", "handler: " + data);
                        // If context is not an Activity, the cast throws and the exception is
                        // caught and printed, leaving the page open.
                        try {
                            goBack((Activity) context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
        });
    }

    /**
     * 直接打开浏览器
     * @param context   上下文
     * @param jsonObject 数据
     */
    private static void openWithBrowser(Context context, Map<String, Object> jsonObject) {
        try {
            // A missing "url" key becomes the text "null" through String.valueOf, so parsing still
            // yields a Uri instead of throwing.
            Uri mUri = Uri.parse(String.valueOf(jsonObject.get("url")));
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            // This throws if no app handles the intent, or if a non-Activity context is used
            // without FLAG_ACTIVITY_NEW_TASK, and the empty catch silently drops either failure.
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    private static void gotoActivityByRouterName(Activity activity, String routerName, Map<String, Object> params){
        // Navigation uses the route path alone, and no entries from params are attached as extras.
        ARouter.getInstance().build(routerName).navigation();
    }

    //刷新当前页
    private static void refreshPage(WebView webView, String url) {
        // Loading the given url again acts as the refresh, so passing a different url navigates to
        // that page instead.
        webView.loadUrl(url);
    }

    private static void goBack(Activity activity) {
        activity.finish();
    }

    private static void goHome(Activity activity) {
        // CLEAR_TOP removes the activities stacked above an existing home instance, and NEW_TASK
        // lets the route start from a non-activity context.
        ARouter.getInstance()
                .build("/main/home")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
        // The current activity is finished after the navigation call so that it does not stay
        // behind the home screen.
        activity.finish();
    }

    private static String checkWXPaySource(Context context) {
        ToastUtils.show("判断是否支持微信支付");
        return "failed";
    }
    private static boolean checkMapKeyAndValue(Map<String, Object> data, String key){
        // The null check separates a key mapped to null from a real value, so {"url": null}
        // returns false.
        if(data.containsKey(key)&&data.get(key)!=null){
            return true;
        }
        return false;
    }

    //图片预览
    private static void imgPreview(Context context, String imgUrl) {
        ToastUtils.show("图片预览");
    }

    private static void gotoPolyvLive(Context context, String param,CallBackFunction callBackFunction){
    }
    private static void gotoOpenFile(final Context context, String appname, String fileName, int dowType, int type){

    }

    private static void getLocation(Context context, final CallBackFunction callBackFunction){

    }

    private static void toDownloadAndPreviewFile(Context context, String url){

    }

    private static void toOpenFile(Context context, String url) {

    }

    private static void downloadAndOpen(final Context context, final String btnId, final String fileUrl, final int type, final int isOpen) {

    }

    private static void toUploadViewController(String param) {

    }

    public static String getFileLocalPath(Context context, final String btnId, final String fileUrl, final int type) {
        return "";
    }

    private static String getShowSavePath() {
        return "";
    }

    private static String getFileCacheDir(Context context, final String btnId, final String fileUrl, final int type) {
        return "";
    }

    public static void tryDownloadOrOpen(Context context, String btnId, String fileUrl, int type, int isOpen,boolean isPreviewLocal) {

    }

    private static void checkAndDownloadAndOpen(Context context, String btnId, String fileUrl, int type, int isOpen) {

    }

    private static void requestPermission(final Context context,final String type,final CallBackFunction callBackFunction) {

    }

    private static void showMathKeyboard(Context context, CallBackFunction callBackFunction) {

    }

    private static void toScanQRCode(CallBackFunction callBackFunction) {

    }

    public static void closeUrls(String str){

    }

    //是否相同的url
    public static Boolean checkWhetherIsSameUrl(String sourceUrl, String compareUrl) {
        // The result starts false and becomes true only on a host and path match, and the query
        // loop below can turn it back to false.
        Boolean isSameUrl = false;
        try {
            URL sourceLinkUrl = new URL(sourceUrl);
            URL compareLinkUrl = new URL(compareUrl);
            if (sourceLinkUrl.getHost().equals(compareLinkUrl.getHost()) && sourceLinkUrl.getPath().equals(compareLinkUrl.getPath())) {
                isSameUrl = true;
            }
            //获取参数进行匹配
            String sourceQueryString = sourceLinkUrl.getQuery();
            String comQueryString = compareLinkUrl.getQuery();
            // Each non-empty source parameter must appear as a substring of the compare query, and
            // order and extra parameters are ignored, so "id=1" is also found inside "id=12".
            if (sourceQueryString != null && !"".equals(sourceQueryString)) {
                String[] list = sourceQueryString.split("&");
                for (String item : list) {
                    if (item.length() > 0) {
                        // When the compare URL has no query but the source has parameters, the
                        // URLs are treated as different.
                        if (comQueryString == null || !comQueryString.contains(item)) {
                            isSameUrl = false;
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        // If either string fails to parse, including null, the exception is swallowed and false is
        // returned, because isSameUrl is still false.
        return isSameUrl;
    }
}
