/*
 * Shows one of four states over a list area. setErrorType is the single switch: it sets this view,
 * the spinner, the image and the text together, and flips a bound content view to the opposite
 * visibility. Taps reach the caller's listener only in the error and no-data states.
 */
package cn.evrovik.widget.emptylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evrovik.widget.R;

/**
 * 列表的空白页：加载中、网络错误、暂无数据，或隐藏(显示绑定的内容)。
 * 网络错误和暂无数据时点击回调 setOnLayoutClickListener 的监听
 */
public class EmptyLayout extends LinearLayout {
    /** 网络错误 */
    public static final int NETWORK_ERROR = 1;
    /** 加载中 */
    public static final int NETWORK_LOADING = 2;
    /** 暂无数据 */
    public static final int NODATA = 3;
    /** 隐藏，显示内容 */
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar loadingPb;
    private ImageView img;
    private TextView textTv;
    private View bindView;
    private int noDataResId = R.mipmap.empty_normal_null_data;
    /**
     * Starts in the loading state, so a fresh layout shows the spinner until setErrorType is
     * called.
     */
    private int mErrorState = NETWORK_LOADING;
    private OnClickListener listener;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.evrovik_widget_empty_layout, this, true);
        loadingPb = (ProgressBar) findViewById(R.id.evrovik_empty_layout_loading);
        img = (ImageView) findViewById(R.id.evrovik_empty_layout_img);
        textTv = (TextView) findViewById(R.id.evrovik_empty_layout_text);
        // The layout keeps this internal listener; callers register through
        // setOnLayoutClickListener instead, so the state check below always runs first.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && (mErrorState == NETWORK_ERROR || mErrorState == NODATA)) {
                    listener.onClick(v);
                }
            }
        });
        // bindView is still null at this point, so the initial state touches no content view.
        setErrorType(mErrorState);
    }

    /**
     * 绑定内容 View：隐藏时显示它，其余状态时隐藏它
     */
    public void bindView(View view) {
        // Takes effect on the next setErrorType call, not immediately.
        bindView = view;
    }

    public void setNoDataIv(int resId) {
        noDataResId = resId;
        // Swaps the image at once only while no-data is showing; otherwise the new resource is
        // used the next time that state is entered.
        if (mErrorState == NODATA) {
            img.setImageResource(resId);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public int getmErrorState() {
        return mErrorState;
    }

    public void setErrorType(int type) {
        mErrorState = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        // With HIDE_LAYOUT the content shows and this view is gone; every other state does the
        // reverse.
        if (bindView != null) {
            bindView.setVisibility(type == HIDE_LAYOUT ? VISIBLE : GONE);
        }
        loadingPb.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        img.setVisibility(type == NETWORK_ERROR || type == NODATA ? VISIBLE : GONE);
        // HIDE_LAYOUT falls to default and keeps the old text, which is hidden anyway; an unknown
        // type such as 0 also lands there, leaving this view visible with no spinner or image and
        // the previous text.
        switch (type) {
            case NETWORK_ERROR:
                img.setImageResource(R.mipmap.ic_network_error_image);
                textTv.setText("网络异常，点击重新加载");
                break;
            case NETWORK_LOADING:
                textTv.setText("加载中…");
                break;
            case NODATA:
                img.setImageResource(noDataResId);
                textTv.setText("暂无数据");
                break;
            default:
                break;
        }
    }
}
