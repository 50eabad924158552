/*
 * Base for the app's activities, where onCreate runs a fixed template: subclasses set their
 * layout, bind controllers, load and then show data, and attach listeners, in that order. Requests
 * sent through SendRequets report back through four callbacks that are posted to hHandler, so the
 * overridable on*Result hooks run on that handler's looper. The class also provides a single
 * loading dialog, a numeric progress dialog, custom toasts, navigation helpers and an optional
 * right-swipe-to-finish gesture. It reopens the xlog appender on pause and resume, and drops this
 * instance's HTTP tasks in onDestroy.
 */
package cn.dortanor.ybt.base;

import cn.dortanor.ybt.YBTAppliction;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.net.okHttp.HttpCycleContext;
import cn.evrovik.framework.net.okHttp.HttpTaskHandler;
import cn.evrovik.framework.util.FileUtils;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.ybt.showmsg.AppMsg;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.view.progressBar.NumberProgressBar;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements HttpCycleContext {
    /**
     * Minimum horizontal speed, in pixels per second, for the swipe gesture to close the activity.
     */
    private static final int XSPEED_MIN = 200;
    /**
     * Minimum rightward drag in pixels; this and XSPEED_MIN must both be exceeded.
     */
    private static final int XDISTANCE_MIN = 150;
    /**
     * Built from this instance's hash code, so each activity's HTTP tasks can be found and removed
     * together in onDestroy.
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();
    private final int What_SuccessResult = 0;
    private final int What_StopResult = 1;
    private final int What_StartResult = 2;
    private final int What_FailResult = 3;
    /**
     * Full class name of the concrete subclass, which onDestroy checks.
     */
    public final String TAG = getClass().getName();
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the activity, normally the main thread.
     */
    public Handler hHandler = new Handler() {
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
    public AlertDialog.Builder builder = null;
    public ToastHandle toastHandler;
    public BaseActivity activity = this;
    protected View.OnTouchListener otclback;
    private AlertDialog ToastAlert = null;
    private NumberProgressBar numberBar;
    private Intent intent;
    /**
     * toastHandler is a ToastHandle and ToastHandler is a UIHandle; despite the similar names they
     * handle different messages.
     */
    public UIHandle ToastHandler = new UIHandle(this);
    private Dialog LoadDialog;
    private Dialog ProgressDialog;
    private boolean bShowLog = false;//加载框是不是已显示
    private VelocityTracker mVelocityTracker;
    /**
     * Raw X positions of the last down and move events, compared in the touch listener.
     */
    private float xDown, xMove;

    public BaseActivity() {
        toastHandler = new ToastHandle(this);
        // Consumes every touch event it receives and finishes the activity on a fast rightward
        // swipe; it only takes effect once a subclass calls initGuest.
        otclback = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Runs before the switch, so a tracker exists for getScrollVelocity and for the
                // recycle on ACTION_UP.
                createVelocityTracker(ev);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xDown = ev.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        xMove = ev.getRawX();
                        int distanceX = (int) (xMove - xDown);
                        int xSpeed = getScrollVelocity();
                        // A 180 px rightward drag at 300 px/s finishes, while the same drag at 150
                        // px/s does not, and neither does any leftward drag, whose distance is
                        // negative; the speed is absolute, so only the distance gives direction.
                        if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
                            finish();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        recycleVelocityTracker();
                        break;
                }

                return true;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with UserMethod; onDestroy unregisters it.
        UserMethod.addActivity(this);
        // The layout must be in place before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView();
        ButterKnife.bind(this);
        // The subclass hooks run after binding, so initDatas and setDatas can use the bound views.
        bindController();
        initImmersionBar();
        initDatas();
        setDatas();

        setListener();

    }


    abstract public void setContentView();

    /**
     * Subclasses can override this to style the status bar differently.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Returns the first child of the content frame, which is the view set by setContentView; it is
     * null before a layout is set.
     */
    private static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content))
                .getChildAt(0);
    }

    abstract public void bindController();

    abstract public void initDatas();

    abstract public void setDatas();

    abstract public void setListener();

    protected void log(String msg) {
        YBTLog.d("xxt", msg);
    }

    /**
     * The callback is set before sendRequest so that no result arrives unobserved. Each callback
     * becomes a hHandler message: stop and start carry the id in arg1 and the payload in obj,
     * while success and fail carry the result in obj.
     */
    public void SendRequets(HttpRequest request, String url, boolean IsNeedJudgeLink) {
        request.setIcallback(new ResultInterface() {

            @Override
            public void onStopResult(int id, Object msg) {
                Message message = hHandler.obtainMessage();
                message.what = What_StopResult;
                message.arg1 = id;
                message.obj = msg;
                hHandler.sendMessage(message);
            }

            @Override
            public void onStartResult(int id, Object msg) {
                Message message = hHandler.obtainMessage();
                message.what = What_StartResult;
                message.arg1 = id;
                message.obj = msg;
                hHandler.sendMessage(message);
            }

            @Override
            public void onSuccessResult(HttpResultBase result) {
                Message msg = hHandler.obtainMessage();
                msg.what = What_SuccessResult;
                msg.obj = result;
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
        request.sendRequest(url, IsNeedJudgeLink);
    }

    /**
     * Empty hooks for subclasses to override; they run on hHandler's thread, not on whatever
     * thread the request calls back from.
     */
    public void onFailResult(HttpResultBase result) {

    }

    public void onSuccessResult(HttpResultBase result) {

    }

    public void onStartResult(int id, Object result) {

    }

    public void onStopResult(int id, Object result) {


    }

    // ======================================================================
    //
    // showNormalDialog
    //
    // ======================================================================
    private Dialog getRequestDg(Context context, String msg) {
        // Wraps the bar layout in a transparent panel; the message text is set only when msg is
        // non-null, and a touch outside cancels the dialog.
        Dialog loadingDialog = new Dialog(context, R.style.loadingDialog);

        LinearLayout requestPanel = new LinearLayout(context);
        requestPanel.setBackgroundColor(context.getResources().getColor(
                R.color.transparent));
        LayoutInflater inflater = LayoutInflater.from(context);
        View loadingview = inflater.inflate(R.layout.bar, null);
        if (msg != null) {
            ((TextView) loadingview.findViewById(R.id.load_info_text))
                    .setText(msg);
        }

        requestPanel.addView(loadingview);// 设置布局
        loadingDialog.setContentView(requestPanel);

        loadingDialog.setCanceledOnTouchOutside(true);

        return loadingDialog;
    }

    public void showLoadDialog(String lab) {
        // Dismissing any earlier dialog first keeps LoadDialog the only loading dialog, so
        // DismissLoadDialog can always close it.
        if (bShowLog) {
            DismissLoadDialog();
        }

        bShowLog = true;
        try {

            // No dialog is shown once the activity is finishing, though bShowLog is still set;
            // errors are printed and then ignored.
            if (!isFinishing()) {
                LoadDialog = getRequestDg(this, lab);
                if (LoadDialog != null) {
                    LoadDialog.show();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void DismissLoadDialog() {

        // Clears the flag even when no dialog is showing; errors from dismiss are swallowed.
        bShowLog = false;
        try {
            if (LoadDialog != null && LoadDialog.isShowing()) {
                LoadDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    // ======================================================================
    //
    // showNormalProgress
    //
    // ======================================================================
    private Dialog getNumProgressRequestDg(Context context, String msg) {
        Dialog loadingDialog = new Dialog(context, R.style.loadingDialog);

        LinearLayout requestPanel = new LinearLayout(context);
        requestPanel.setBackgroundColor(context.getResources().getColor(
                R.color.transparent));
        LayoutInflater inflater = LayoutInflater.from(context);
        View loadingview = inflater.inflate(R.layout.progressbar, null);
        // numberBar is assigned only inside this branch, so a null msg would leave it unset.
        if (msg != null) {
            TextView lab = (TextView) loadingview
                    .findViewById(R.id.load_info_text);
            numberBar = (NumberProgressBar) loadingview
                    .findViewById(R.id.number_progress_bar);
            lab.setText(msg);
        }

        requestPanel.addView(loadingview);// 设置布局
        loadingDialog.setContentView(requestPanel);

        // Unlike the loading dialog, this one is not dismissed by touches outside it.
        loadingDialog.setCanceledOnTouchOutside(false);

        return loadingDialog;
    }

    /**
     * A null label is replaced by a default, so getNumProgressRequestDg always assigns numberBar
     * before setProgress(0) runs.
     */
    public void showNumberProgress(String lab) {
        ProgressDialog = getNumProgressRequestDg(this, lab == null ? "下载中" : lab);


        ProgressDialog.show();
        numberBar.setProgress(0);
    }

    /**
     * Does nothing until showNumberProgress has set numberBar.
     */
    public void setNumberProgress(int xx) {
        if (numberBar != null)
            numberBar.setProgress(xx);
    }

    /**
     * Skipped while the activity is finishing; the dialog field is not cleared afterwards.
     */
    public void dismissNumberProgressBar() {
        if (ProgressDialog != null && !isFinishing()) {
            ProgressDialog.dismiss();

        }
    }

    /**
     * Null text shows nothing; otherwise a long, centered toast with the success icon is built on
     * the application context.
     */
    public void alertSucccessText(final String text) {
        if (text == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.toast_success,
                null);
        ImageView iv = (ImageView) layout.findViewById(R.id.tvImageToast);
        iv.setImageResource(R.drawable.toastsuccessicon);

        TextView tv = (TextView) layout.findViewById(R.id.tvTextToast);
        tv.setText(text);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }

    /**
     * Fail messages use the common toast, including its network check.
     */
    public void alertFailText(String text) {
        alertCommonText(text);
    }

    public void alertCommonText(String text) {
        // When there is no network, the caller's text is replaced by a fixed connection message.
        if (!NetworkProber.isNetworkAvailable(this)) {
            text = "无法连接到网络，请检查网络连接后重试";
        }
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.toast_success,
                null);
        ImageView iv = (ImageView) layout.findViewById(R.id.tvImageToast);
        iv.setVisibility(View.GONE);

        TextView tv = (TextView) layout.findViewById(R.id.tvTextToast);
        tv.setText(text);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The same centered short toast without an icon as alertCommonText, but it shows the text as
     * given, with no network check.
     */
    public void alertToastText(String text) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.toast_success,
                null);
        ImageView iv = (ImageView) layout.findViewById(R.id.tvImageToast);
        iv.setVisibility(View.GONE);

        TextView tv = (TextView) layout.findViewById(R.id.tvTextToast);
        tv.setText(text);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Takes a string resource id and shows the text through AppMsg at the bottom, using a blank
     * when the lookup gives null.
     */
    public void alertText(int text) {
        String temp = getResources().getString(text);
        if (temp == null) {
            temp = " ";
        }
        AppMsg msg = AppMsg.makeText(this, temp, AppMsg.STYLE_INFO);
        msg.setLayoutGravity(Gravity.BOTTOM);
        msg.show();
    }

    /**
     * Each Jump overload that builds an Intent also stores it in the intent field, replacing the
     * previous one.
     */
    public void Jump(Class<?> cla) {
        intent = new Intent(this, cla);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume for analytics session tracking.
        MobclickAgent.onPause(this);
        // The xlog appender is closed and then reopened through initXlog, both here and in
        // onResume.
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

    public void Jump(Class<?> cla, String para, String value) {
        intent = new Intent(this, cla);
        intent.putExtra(para, value);
        startActivity(intent);
    }

    public void Jump(Intent intent) {
        startActivity(intent);
    }

    /**
     * what is passed as the request code, which comes back to onActivityResult.
     */
    public void Jump(Class<?> cla, int what) {
        intent = new Intent(this, cla);
        startActivityForResult(intent, what);
    }

    /**
     * Turns on the swipe-to-finish gesture for the root content view; it must run after
     * setContentView so that a root view exists.
     */
    protected void initGuest() {
        View rootView = getRootView(this);
        rootView.setOnTouchListener(otclback);
    }

    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Only called on ACTION_UP, after createVelocityTracker has made sure a tracker exists.
     */
    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * 获取当前手指滑动速度
     *
     * @return 滑动速度，以每秒钟移动了多少像素值为单位
     */
    private int getScrollVelocity() {
        // A unit of 1000 gives the velocity in pixels per second, and the absolute value drops the
        // direction.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    /**
     * Compares cmdName with the full class name of the top activity in the most recent task, and
     * gives false when the task list is empty. Newer Android versions limit getRunningTasks to the
     * caller's own tasks.
     */
    public static boolean isTopActivity(String cmdName, Context c) {
        boolean ret = false;
        ActivityManager mActivityManager = (ActivityManager) c
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager
                .getRunningTasks(1);
        if (runningTaskInfos.size() > 0) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            String name = f.getClassName();
            if (cmdName.equals(name)) {
                ret = true;
            }
        }
        return ret;

    }


    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    protected void onDestroy() {
        UserMethod.delActivity(this);
        // Removes every HTTP task registered under this activity's key from the shared handler.
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        // Only activities whose class name contains MainActivity reopen the xlog appender on
        // destroy.
        if (TAG.contains("MainActivity")) {
            Log.appenderClose();
            initXlog();
        }
        super.onDestroy();
    }


    /**
     * Holds the activity weakly so queued messages do not keep it alive. what 0 toasts the text of
     * obj, and what 1 treats obj as an Integer string resource id; any exception, such as from a
     * null obj or a collected activity, is swallowed.
     */
    static class ToastHandle extends Handler {
        WeakReference<BaseActivity> mActivity;

        public ToastHandle(BaseActivity c) {
            mActivity = new WeakReference<BaseActivity>(c);
        }

        public void handleMessage(Message msg) {
            BaseActivity theAct = mActivity.get();
            switch (msg.what) {
                case 0:
                    try {
                        String tvalue = "";
                        String strMsg = msg.obj.toString();
                        if (strMsg == null) {
                            tvalue = " ";
                        } else {
                            tvalue = strMsg;
                        }
                        // The text toast is skipped while the activity is finishing, but the
                        // resource-id toast is not.
                        if (!theAct.isFinishing())
                            Toast.makeText(YBTAppliction.getInstance(), tvalue,
                                    Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {

                    }
                    break;
                case 1:
                    try {
                        int tvalue = (Integer) msg.obj;
                        Toast.makeText(YBTAppliction.getInstance(), tvalue,
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {

                    }
                    break;

            }
            super.handleMessage(msg);
        }
    }

    /**
     * Returns at once if the activity has been collected, and otherwise creates the activity's
     * builder on first use. what 0 dismisses ToastAlert when the activity is not finishing and
     * finishes the activity if arg1 is 1; what 1 shows the text of obj with alertCommonText.
     */
    static class UIHandle extends Handler {
        WeakReference<BaseActivity> mActivity;

        public UIHandle(BaseActivity c) {
            mActivity = new WeakReference<BaseActivity>(c);
        }

        public void handleMessage(Message msg) {
            BaseActivity theAct = mActivity.get();
            if (theAct == null)
                return;
            if (theAct.builder == null)
                theAct.builder = new AlertDialog.Builder(theAct);

            switch (msg.what) {
                case 0:
                    if (theAct.ToastAlert != null&&!theAct.isFinishing()) {
                        theAct.ToastAlert.dismiss();
                    }

                    if (msg.arg1 == 1) {
                        theAct.finish();
                    }
                    break;
                case 1:
                    if (msg.obj != null) {
                        String text = msg.obj.toString();
                        if (theAct != null && !theAct.isFinishing()) {
                            theAct.alertCommonText(text);
                        }

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Makes sure the log directory exists, opens the xlog appender there with console output on
     * and a file name prefix that carries the app version, then installs Xlog as the Log
     * implementation.
     */
    private void initXlog() {
        String xlogPath = CommonUtil.getXlogPath();
        android.util.Log.e("testxlog", "initXlog: " + xlogPath);
        FileUtils.createDirFile(xlogPath);
        Xlog.setConsoleLogOpen(true);
        Xlog.appenderOpen(0, 0, "ybt",
                xlogPath, "And_YBT_" + SystemUtils.getVersion(getApplicationContext()), "");

        Log.setLogImp(new Xlog());
    }

}
