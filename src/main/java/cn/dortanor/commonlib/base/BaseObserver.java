/*
 * Rx observer that turns a server response wrapper and transport failures into two callbacks,
 * onSuccess and onError(code, msg). Each item is cast to Data: result code 1 means success, code 0
 * with a login marker triggers logout, and any other code is reported as an error. An optional MVP
 * view has loading shown on start and hidden on completion or stream error, and is passed each
 * error that goes through onErrorDeal.
 */
package cn.dortanor.commonlib.base;

import android.net.ParseException;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.BaseMvpView;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.handle.LogoutTask;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @ClassName: BaseObserver
 * @Description: Obsevable核心类回调
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    /**
     * Local codes 1001 to 1005 for client-side failures, passed to onError(int, String) in place
     * of a server code.
     */
    public static final int UNKNOWN_ERROR = 1001;
    public static final int PARSE_ERROR = 1002;
    public static final int CONNECT_TIMEOUT = 1003;
    public static final int BAD_NETWORK = 1004;
    public static final int CONNECT_ERROR = 1005;

    /**
     * Always 0 here, so a server result code of 0 is the one checked for an expired login.
     */
    private final int ERROR_CODE;// 错误码
    private BaseMvpView view = null;

    public BaseObserver() {
        this.ERROR_CODE = 0;
    }

    public BaseObserver(BaseMvpView view) {
        this.ERROR_CODE = 0;
        this.view = view;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        try {
            // An item that is not Data throws ClassCastException, which is caught below and
            // reported as UNKNOWN_ERROR with the exception text.
            Data objModel = (Data) t;
            if (objModel.getResultCode() == 1) {
                onSuccess(t);
            } else {
                // Example: resultCode 0 with resultMsg or _rc equal to "login" shows the re-login
                // toast and runs LogoutTask without calling onError; resultCode 5 with message
                // "bad" goes to onErrorDeal(5, "bad").
                if (objModel.getResultCode() == ERROR_CODE && ("login".equals(objModel.getResultMsg()) || "login".equals(objModel.get_rc()))) {
                    ToastUtils.show("登录信息已失效, 请重新登录.");
                    LogoutTask.getInstance().execute();
                } else {
                    onErrorDeal(objModel.getResultCode(), objModel.getResultMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // fillInStackTrace returns the same exception, so it is classified by onError just
            // like a stream failure.
            onError(e.fillInStackTrace());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Loading is cleared before classifying, because after an error the stream ends and
        // onComplete is not called.
        if (view != null) {
            view.hideLoading();
            view.onLoadState();
        }
        // The checks run in order; e.g. a SocketTimeoutException is an InterruptedIOException, so
        // it maps to CONNECT_TIMEOUT.
        if (e instanceof HttpException) { // HTTP错误
            onException(BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) { // 连接错误
            onException(CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) { // 连接超时
            onException(CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) { // 解析错误
            onException(PARSE_ERROR);
        } else {
            if (e != null) {
                onErrorDeal(UNKNOWN_ERROR, e.toString());
            } else {
                onErrorDeal(UNKNOWN_ERROR, "未知错误");
            }
        }
    }

    private void onException(int unknownError) {
        // Maps each local code to its fixed message; any other code is ignored.
        switch (unknownError) {
            case CONNECT_ERROR:
                onErrorDeal(CONNECT_ERROR, "网络连接错误");
                break;
            case CONNECT_TIMEOUT:
                onErrorDeal(CONNECT_TIMEOUT, "网络连接超时");
                break;
            case BAD_NETWORK:
                onErrorDeal(BAD_NETWORK, "网络问题");
                break;
            case PARSE_ERROR:
                onErrorDeal(PARSE_ERROR, "解析数据失败");
                break;
            default:
                break;
        }
    }

    private void onErrorDeal(int errorCode, String errorMsg) {
        // Every error, from the server or local, is logged, shown on the view if one is set, then
        // passed to the subclass.
        AppLogger.e("ERROR: code = " + errorCode + " -> " + errorMsg);
        if (view != null) {
            view.onErrorView(errorCode, errorMsg);
        }
        onError(errorCode, errorMsg);
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
            view.onLoadState();
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onError(int code, String msg);

}
