package cn.dortanor.ybt.util;

import android.webkit.WebChromeClient;

/**
 * 网页(找回密码、联系我们等)的 WebChromeClient: 设置后网页里的 alert / confirm 对话框由 WebView 弹出
 */
public class YbtWebChromeClient extends WebChromeClient {
}
