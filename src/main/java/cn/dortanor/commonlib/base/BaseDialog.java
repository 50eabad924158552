/*
 * Dialog base whose subclasses supply the content view and set it up in initView. onCreate sizes
 * the window to full width and content height, and each onStart applies the bottom-or-centre
 * gravity and the outside-touch cancel flag.
 */
package cn.dortanor.commonlib.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.dortanor.commonlib.R;

public abstract class BaseDialog extends Dialog {

    private Context mContext;

    private boolean mShowBottomEnable;

    private boolean mOutCancel = true;

    public BaseDialog(@NonNull Context context) {
        // Without an explicit theme, the library's f_dialogfragment_style is used.
        super(context, R.style.f_dialogfragment_style);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutView());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied again on every start, so setShowBottomEnable and
        // setOutCancel take effect when called before show().
        initParams();
    }

    public void setShowBottomEnable(boolean showBottomEnable) {
        mShowBottomEnable = showBottomEnable;
    }

    public void setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
    }

    private void initParams() {
        Window win = getWindow();
        // By default the dialog is centred (mShowBottomEnable false) and cancels on an outside
        // touch (mOutCancel true).
        win.setGravity(mShowBottomEnable ? Gravity.BOTTOM : Gravity.CENTER);
        win.setWindowManager((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE), null, null);

        this.setCanceledOnTouchOutside(mOutCancel);
    }

    /**
     * 获取布局
     */
    public abstract View getLayoutView();

    /**
     * 写布局设置
     */
    public abstract void initView(Bundle savedInstanceState);

}
