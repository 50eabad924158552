/*
 * Base dialog fragment. The subclass inflates its layout and sets it up in initView. Each time the
 * dialog starts, onStart applies full width, centre or bottom gravity and outside-touch
 * cancelling. The setters only store flags, so they take effect at the next onStart.
 */
package cn.priraren.framework.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.priraren.framework.R;
import cn.priraren.framework.util.ToastUtils;

/**
 * 对话框基类：子类提供布局并在 initView 中初始化，可设置从底部弹出、点击外部是否关闭
 */
public abstract class FDialogFragment extends DialogFragment {

    /**
     * False by default, so the dialog is centred unless setShowBottomEnable(true) is called.
     */
    private boolean showBottom;

    /**
     * True by default, so touching outside closes the dialog.
     */
    private boolean outCancel = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the dialog is created with the no-title
        // style and this theme.
        setStyle(STYLE_NO_TITLE, R.style.f_dialogfragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 每次显示时应用，show() 之前的设置都会生效
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog; then no window
        // settings are applied.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Full screen width, with height following the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(showBottom ? Gravity.BOTTOM : Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(outCancel);
    }

    /**
     * 对话框布局
     */
    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container);

    /**
     * 布局创建后调用
     */
    public abstract void initView(View v);

    /**
     * 是否从底部弹出
     */
    public void setShowBottomEnable(boolean showBottom) {
        this.showBottom = showBottom;
    }

    /**
     * 点击对话框外部是否关闭
     */
    public void setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
    }

    public boolean isOutCancel() {
        return outCancel;
    }

    public void showToastMsg(String msg) {
        ToastUtils.show(msg);
    }
}
