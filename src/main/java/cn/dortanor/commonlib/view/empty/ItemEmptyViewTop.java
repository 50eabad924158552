/*
 * Inflates a header hint, an image and a text inside a colored container layout, with setters that
 * pass straight through to those child views. Only clicks on the image reach the
 * OnEmptyClickListener, which is checked for null on each click. The top margin given to
 * setTextViewMarginTop is in dp and is converted to pixels.
 */
package cn.dortanor.commonlib.view.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.dortanor.commonlib.R;

/**
 * 简单头提示
 */
public class ItemEmptyViewTop extends LinearLayout {

    private ImageView imageView;
    private TextView textView;
    private LinearLayout itemEmptyViewTopLy;
    private OnEmptyClickListener mOnEmptyClickListener;
    private Context context;

    public ItemEmptyViewTop(Context context) {
        super(context);
        initView(context);
    }

    public ItemEmptyViewTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemEmptyViewTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // With attachToRoot true the layout's views become children of this LinearLayout, so the
        // lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_empty_view_top, this, true);
        imageView = view.findViewById(R.id.imageView);
        textView = view.findViewById(R.id.textView);
        itemEmptyViewTopLy = view.findViewById(R.id.item_empty_view_top_ly);
        initEvent();
        this.context = context;
    }

    private void initEvent() {
        imageView.setOnClickListener(view -> {
            if (mOnEmptyClickListener != null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
    }

    /**
     * 设置图片
     *
     * @param resId
     */
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setImageVisibility(int visibility) {
        imageView.setVisibility(visibility);
    }

    public void setTextVisibility(int visibility) {
        textView.setVisibility(visibility);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener mOnEmptyClickListener) {
        this.mOnEmptyClickListener = mOnEmptyClickListener;

    }

    /**
     * 设置背景颜色
     *
     * @param res 颜色值
     */
    public void setItemEmptyViewTopLyBg(int res) {
        // setBackgroundColor takes a packed ARGB color value, so a color resource id must first be
        // resolved to its color before it is passed here.
        itemEmptyViewTopLy.setBackgroundColor(res);
    }

    public void setTextViewMarginTop(int dp) {
        // LayoutParams here resolves to LinearLayout.LayoutParams, so the cast holds only while
        // the text view's parent in the layout is a LinearLayout.
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        // The left and right margins stay at 16 dp and the bottom at 0; only the top follows the
        // argument, e.g. 24 gives a 24 dp top margin.
        params.setMargins(DimenUtils.dp2px(16), DimenUtils.dp2px(dp), DimenUtils.dp2px(16), 0);
        textView.setLayoutParams(params);
    }

    public interface OnEmptyClickListener {
        void onEmptyClickListener();
    }

}
