/*
 * Base class for the app's screens: it runs a fixed five-step setup in onCreate and sends HTTP
 * requests whose callbacks are re-posted through hHandler to the overridable
 * onStart/onStop/onSuccess/onFailResult hooks. It also manages a loading dialog, a numeric
 * download-progress dialog and several toast styles, and offers Jump helpers for starting
 * activities. A right-swipe gesture can be attached to the root view to close the screen.
 * Lifecycle hooks report pause and resume to MobclickAgent, reopen the Xlog appender, and on
 * destroy unregister the screen and cancel its HTTP tasks under HTTP_TASK_KEY.
 */
package cn.dortanor.ybt.activity.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.net.okHttp.HttpCycleContext;
import cn.evrovik.framework.net.okHttp.HttpTaskHandler;
import cn.evrovik.framework.util.FileUtils;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.showmsg.AppMsg;
import cn.dortanor.ybt.view.progressBar.NumberProgressBar;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SysUtils;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements HttpCycleContext {
    /**
     * Holds the runtime subclass name, not "BaseActivity", so onDestroy can check whether the
     * concrete screen is a MainActivity.
     */
    public  final String TAG =getClass().getName();
    /**
     * Points to this same instance; it is assigned in the constructor.
     */
    public BaseActivity activity;
    private Intent intent;
    private Dialog LoadDialog;//请求loading
    private Dialog ProgressDialog;//下载进度框
    /**
     * True between showLoadDialog and DismissLoadDialog, so a second showLoadDialog first
     * dismisses the dialog already open.
     */
    private boolean bShowLog =false;//判断请求loading是否已经显示
    /**
     * Per-instance key built from hashCode; getHttpTaskKey returns it, and onDestroy passes it to
     * HttpTaskHandler.removeTask to drop this screen's tasks.
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();
    private VelocityTracker mVelocityTracker;
    /**
     * Minimum horizontal fling speed for the swipe-to-close gesture, in pixels per second, because
     * getScrollVelocity computes over 1000 ms.
     */
    private static final int XSPEED_MIN = 200;
    /**
     * Minimum rightward travel in pixels, measured from the ACTION_DOWN position, before a swipe
     * can close the screen.
     */
    private static final int XDISTANCE_MIN = 150;
    private float xDown, xMove;
    private NumberProgressBar numberBar;

    public BaseActivity() {
        activity = this;
    }

    /**
     * These what-codes pair each ResultInterface callback in SendRequets with its case in
     * hHandler; a sender and its handler case must use the same value.
     */
    private final int What_SuccessResult = 0;
    private final int What_StopResult = 1;
    private final int What_StartResult = 2;
    private final int What_FailResult = 3;
    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it delivers on that thread's looper, normally the main thread. The request callbacks can
     * therefore update UI from the hooks. arg1 carries callid and obj carries the result or tag.
     */
    public Handler hHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case What_SuccessResult:
                    onSuccessResult((HttpResultBase) msg.obj);
                    break;
                case What_StopResult:
                    onStopResult(msg.arg1, msg.obj);
                    break;
                case What_StartResult:
                    onStartResult(msg.arg1, msg.obj);
                    break;
                case What_FailResult:
                    onFailResult((HttpResultBase) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 异常提示
     */
    public ToastHandle toastHandler = new ToastHandle(this);
    private AlertDialog ToastAlert = null;
    public AlertDialog.Builder builder = null;
    /**
     * Messages here use what 0 to dismiss ToastAlert (arg1 == 1 also finishes the screen) and what
     * 1 to show obj's text through alertCommonText.
     */
    public UIHandle ToastHandler = new UIHandle(this);

    /**
     * UI提示
     *
     *
     */
    static class UIHandle extends Handler {
        /**
         * A weak reference lets a queued message outlive the activity without keeping it alive; a
         * cleared reference makes handleMessage return early.
         */
        WeakReference<BaseActivity> mActivity;
        public UIHandle(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity ac = mActivity.get();
            if (ac == null)
                return;

            // The builder is created lazily by the first message of any kind, and is then kept on
            // the activity.
            if (ac.builder == null)
                ac.builder = new AlertDialog.Builder(ac);
            switch (msg.what) {
                case 0:
                    if (ac.ToastAlert != null && !ac.isFinishing()) {
                        ac.ToastAlert.dismiss();
                    }
                    if (msg.arg1 == 1) {
                        ac.finish();
                    }
                    break;
                case 1:
                    if (msg.obj != null && ac !=null && !ac.isFinishing()) {
                        String showMsg = msg.obj.toString();
                        ac.alertCommonText(showMsg);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Toast提示
     *
     *
     */
    static class ToastHandle extends Handler {
        /**
         * Weak reference, as in UIHandle, but handleMessage does not check it for null before use.
         */
        WeakReference<BaseActivity> mActivity;
        public ToastHandle(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity ac = mActivity.get();
            // what 0 expects text in obj and what 1 expects a string resource id as an Integer.
            // Any exception, such as a null obj, a cleared activity reference or a wrong type, is
            // swallowed and no toast appears.
            switch (msg.what) {
                case 0:
                    try {
                        String toastMsg = msg.obj.toString();
                        if (toastMsg == null)
                            toastMsg = " ";
                        if (!ac.isFinishing())
                            Toast.makeText(YBTAppliction.getInstance(), toastMsg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                    break;
                case 1:
                    try {
                        int id = (Integer) msg.obj;
                        Toast.makeText(YBTAppliction.getInstance(), id, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After registering with UserMethod, the five abstract hooks run in this fixed order once
        // per creation, so a subclass can rely on each earlier step having run before the next
        // one.
        super.onCreate(savedInstanceState);
        // 加入Activity管理
        UserMethod.addActivity(this);
        setContentView(); //1
        bindController();//2
        initDatas();//3
        setDatas();//4
        setListener();//5


    }

    protected void log(String log){
        YBTLog.d("xxt", log);
    }

    /**
     * 发送请求，结果回调到主线程
     * @param request
     */
    public void SendRequets(HttpRequest request,String http_method,boolean isDebug) {
        // The callback set here relays each ResultInterface event, whatever thread it arrives on,
        // to hHandler as a Message. The matching on...Result hook of this activity then runs on
        // the handler's looper. It must be installed before sendRequest below.
        request.setIcallback(new ResultInterface() {

            @Override
            public void onSuccessResult(HttpResultBase result) {
                Message msg = hHandler.obtainMessage();
                msg.what = What_SuccessResult;
                msg.obj = result;
                hHandler.sendMessage(msg);
            }

            @Override
            public void onStopResult(int callid, Object tag) {
                Message msg = hHandler.obtainMessage();
                msg.what = What_StopResult;
                msg.arg1 = callid;
                msg.obj = tag;
                hHandler.sendMessage(msg);
            }

            @Override
            public void onStartResult(int callid, Object tag) {
                Message msg = hHandler.obtainMessage();
                msg.what = What_StartResult;
                msg.arg1 = callid;
                msg.obj = tag;
                hHandler.sendMessage(msg);
            }

            @Override
            public void onFailResult(HttpResultBase result) {
                Message msg = hHandler.obtainMessage();
                msg.what = What_FailResult;
                msg.obj = result;
                hHandler.sendMessage(msg);
            }
        });

        // http_method and isDebug are passed to the request unchanged; this method adds only the
        // thread hop for callbacks.
        request.sendRequest(http_method,isDebug);

    }

    /**
     * 成功回调
     *
     * @param result
     */
    public void onSuccessResult(HttpResultBase result) {
    }

    /**
     * 错误回调
     *
     * @param result
     */
    public void onFailResult(HttpResultBase result) {
    }

    /**
     * 开始请求回调
     *
     * @param callid
     * @param tag
     */
    public void onStartResult(int callid, Object tag) {
    }

    /**
     * 终止请求回调
     *
     * @param callid
     * @param tag
     */
    public void onStopResult(int callid, Object tag) {
    }

    /**
     * 设置等待框
     *
     * @param context
     * @param content
     * @return
     */
    private Dialog getRequestDg(Context context, String content) {
        // Builds the loading dialog from R.layout.bar inside a transparent LinearLayout. The
        // message text is set only when content is non-null, so null keeps the layout's own text.
        Dialog dgloading = new Dialog(context, R.style.loadingDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        View view = LayoutInflater.from(context).inflate(R.layout.bar, null);
        if (content != null) {
            TextView LoadView = (TextView) view.findViewById(R.id.load_info_text);
            LoadView.setText(content);
        }
        layout.addView(view);
        dgloading.setContentView(layout);
        // A tap outside closes the loading dialog, but bShowLog stays true until DismissLoadDialog
        // or the next showLoadDialog resets it.
        dgloading.setCanceledOnTouchOutside(true);
        return dgloading;
    }

    /**
     * 显示加载框
     *
     * @param content
     */
    public void showLoadDialog(String content) {
        // Only one loading dialog is tracked: an open one is dismissed before LoadDialog is
        // replaced.
        if (bShowLog) {
            DismissLoadDialog();
        }
        bShowLog = true;
        try {
            // The dialog is skipped when the screen is finishing, yet bShowLog has already been
            // set to true.
            if (!isFinishing()) {
                LoadDialog = getRequestDg(this, content);
                if (LoadDialog != null) {
                    LoadDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载框
     *
     */
    public void DismissLoadDialog() {
        // The flag is cleared even when no dialog is showing, so the call is harmless when nothing
        // is open.
        bShowLog = false;
        try {
            if (LoadDialog != null && LoadDialog.isShowing()) {
                LoadDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 设置进度框
     *
     * @param context
     * @param content
     * @return
     */
    private Dialog getNumProgressRequestDg(Context context, String content) {
        // Like getRequestDg but uses R.layout.progressbar, and also stores the NumberProgressBar
        // in numberBar so setNumberProgress can update it later. That lookup happens only inside
        // the content != null branch.
        Dialog dgloading = new Dialog(context, R.style.loadingDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        View view = LayoutInflater.from(context).inflate(R.layout.progressbar, null);
        if (content != null) {
            TextView LoadView = (TextView) view.findViewById(R.id.load_info_text);
            numberBar = (NumberProgressBar) view.findViewById(R.id.number_progress_bar);
            LoadView.setText(content);
        }
        layout.addView(view);
        dgloading.setContentView(layout);
        // Touching outside does not close this dialog; it goes only through
        // dismissNumberProgressBar.
        dgloading.setCanceledOnTouchOutside(false);
        return dgloading;
    }

    /**
     * 显示进度框
     *
     * @param content
     */
    public void showNumberProgress(String content) {
        // Defaulting content to a non-null label makes getNumProgressRequestDg always reach its
        // branch that assigns numberBar, which the setProgress(0) call below needs.
        content = content == null ?"下载中" : content;
        ProgressDialog = getNumProgressRequestDg(this, content);
        ProgressDialog.show();
        numberBar.setProgress(0);
    }

    /**
     * Ignored until a progress dialog has been built, because numberBar stays null until then.
     */
    public void setNumberProgress(int progerss) {
        if (numberBar != null) {
            numberBar.setProgress(progerss);
        }
    }

    public void dismissNumberProgressBar() {
        // Only the most recent ProgressDialog is dismissed, because each showNumberProgress
        // replaces the field.
        if (ProgressDialog != null && !isFinishing()) {
            ProgressDialog.dismiss();
        }
    }

    public abstract void setContentView();

    public abstract void bindController();

    public abstract void initDatas();

    public abstract void setDatas();

    public abstract void setListener();

    /**
     * A null text shows nothing. Otherwise a centered long toast shows the success icon from
     * R.layout.toast_success.
     */
    public void alertSucccessText(String text) {
        if (null != text){
            View layout = getLayoutInflater().inflate(R.layout.toast_success,
                    null);
            ImageView image = (ImageView) layout.findViewById(R.id.tvImageToast);
            image.setImageResource(R.drawable.toastsuccessicon);
            TextView tvTextToast = (TextView) layout.findViewById(R.id.tvTextToast);
            tvTextToast.setText(text);
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * 错误提示
     *
     * @param text
     */
    public void alertFailText(String text) {
        alertCommonText(text);
    }

    /**
     * 普通toast提示
     *
     * @param text
     */
    public void alertCommonText(String text) {
        // When no network is available, the caller's text is replaced with a fixed no-connection
        // message, so every failure shown through here then reads the same.
        if (!NetworkProber.isNetworkAvailable(this)) {
            text = "无法连接到网络，请检查网络连接后重试";
        }
        View layout = getLayoutInflater().inflate(R.layout.toast_success, null);
        ImageView image = (ImageView) layout.findViewById(R.id.tvImageToast);
        image.setVisibility(View.GONE);
        TextView tvTextToast = (TextView) layout.findViewById(R.id.tvTextToast);
        tvTextToast.setText(text);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 普通toast提示
     *
     * @param text
     */
    public void alertToastText(String text) {
        // Same centered short toast as alertCommonText, but the given text is always shown, with
        // no network check.
        View layout = getLayoutInflater().inflate(R.layout.toast_success, null);
        ImageView image = (ImageView) layout.findViewById(R.id.tvImageToast);
        image.setVisibility(View.GONE);
        TextView tvTextToast = (TextView) layout.findViewById(R.id.tvTextToast);
        tvTextToast.setText(text);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 普通toast提示
     *
     * @param id
     */
    public void alertText(int id) {
        // Shows the string resource id through AppMsg in the info style, anchored at the bottom of
        // the screen.
        String msg = getResources().getString(id);
        if (msg == null) {
            msg = " ";
        }
        AppMsg.Style style = AppMsg.STYLE_INFO;
        AppMsg appMsg = AppMsg.makeText(this, msg, style);
        appMsg.setLayoutGravity(Gravity.BOTTOM);
        appMsg.show();
    }

    /**
     * 调转
     *
     * @param classs
     */
    public void Jump(Class classs) {

        // Stores the built Intent in the intent field, as the other Class-based Jump overloads do.
        intent = new Intent(this, classs);
        startActivity(intent);

    }

    /**
     * <p>
     * 方法说明：Activity 输出(onPause) 和 输入(onResume)性能数据的埋点 SDK
     * </p>
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to MobclickAgent, then closes the Xlog appender and reopens it through
        // initXlog; onResume does the same.
        MobclickAgent.onPause(this);
        Log.appenderClose();
        initXlog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Log.appenderClose();
        initXlog();
    }

    /**
     * 调转
     *
     * @param classs
     */
    public void Jump(Class classs, String key, String value) {

        intent = new Intent(this, classs);
        intent.putExtra(key, value);
        startActivity(intent);

    }

    /**
     * 带intent 调转
     *
     * @param intent
     */
    public void Jump(Intent intent) {

        // Starts the caller's Intent directly, without touching the intent field.
        startActivity(intent);

    }

    /**
     * 调转
     *
     * @param classs
     */
    public void Jump(Class classs, int code) {

        intent = new Intent(this, classs);
        // The result comes back through the activity's onActivityResult with this code.
        startActivityForResult(intent, code);
    }


    /**
     * Shared by every view initGuest attaches it to. Returning true consumes all touch events for
     * that view.
     */
    protected View.OnTouchListener otclback = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            createVelocityTracker(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so the distance does not depend on where the
                    // view sits.
                    xDown = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    xMove = event.getRawX();
                    // Only rightward motion counts, since distanceX must be positive, while the
                    // speed is taken as an absolute value. For example, down at x=100 and move to
                    // x=300 gives 200 > 150; with a speed of 350 px/s > 200 the screen finishes.
                    int distanceX = (int) (xMove - xDown);
                    int xSpeed = getScrollVelocity();
                    // 当滑动的距离大于我们设定的最小距离且滑动的瞬间速度大于我们设定的速度时，返回到上一个activity
                    if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
                        finish();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The tracker is released at the end of each gesture, and
                    // createVelocityTracker makes a new one on the next event.
                    recycleVelocityTracker();
                    break;
            }

            return true;
        }
    };

    /**
     * 右滑关闭手势
     */
    protected void initGuest() {
        // Attaches the swipe listener to the first child of android.R.id.content, which is the
        // root of the layout set by the subclass. It must run after setContentView, or there is no
        // child to attach to.
        View v = getRootView(this);
        v.setOnTouchListener(otclback);
    }

    private static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void createVelocityTracker(MotionEvent event) {
        // Lazily obtains a tracker and feeds it every event of the gesture, so the velocity
        // reflects the whole movement so far.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    private int getScrollVelocity() {
        // Units of 1000 give pixels per second, which is the unit XSPEED_MIN is compared in.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    /**
     * 判断指定的Activity是否位于栈顶
     *
     * @param activity
     * @return
     */
    public static boolean isTopActivity(String activity, Context context) {
        // Compares the given fully qualified class name with the top activity of the most recent
        // running task only; an empty task list returns false.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = mActivityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            if (activity.equals(tasksInfo.get(0).topActivity.getClassName())) {

                return true;
            }

        }

        return false;
    }

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from UserMethod and drops HTTP tasks filed under this screen's key before
        // the superclass teardown.
        UserMethod.delActivity(this);
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);

        // The Xlog appender is reopened here only when the concrete class name contains
        // "MainActivity".
        if (TAG.contains("MainActivity")){
            Log.appenderClose();
            initXlog();
        }
        super.onDestroy();

        // After super.onDestroy, the destroyed instance is handed to the watcher returned by
        // YBTAppliction.getRefWatcher.
        YBTAppliction.getRefWatcher(this).watch(this);
    }

    private void initXlog() {
        String logPath = CommonUtil.getXlogPath();
        android.util.Log.e("testxlog", "initXlog: " + logPath);
        // Makes sure the log directory exists before the appender opens files in it.
        FileUtils.createDirFile(logPath);
        Xlog.setConsoleLogOpen(true);
        // Log files are written under logPath with a name prefix that includes the app version
        // from SysUtils; Log.setLogImp then routes Log calls through Xlog.
        Xlog.appenderOpen(0, 0, "ybt", logPath, "And_YBT_" + SysUtils.getVersion(getApplicationContext()));
        Log.setLogImp(new Xlog());
    }
}
