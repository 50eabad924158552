/*
 * Inflates a placeholder layout with an image, a refresh label and a help button into this
 * LinearLayout, and sends clicks on the image and on the refresh label to one
 * OnEmptyClickListener. The help button takes its own plain click listener and is shown only when
 * it is given text. setRefreshView reads the listener at the moment it is called, so it belongs
 * after setOnEmptyClickListener.
 */
package cn.dortanor.commonlib.view.empty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.commonlib.R;

public class ItemEmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView helpBtn, refresh;//helpBtn帮助按钮
    private OnEmptyClickListener mOnEmptyClickListener;
    private int drawResId;

    public ItemEmptyView(Context context) {
        super(context);
        drawResId = R.mipmap.error_network_icon;
        initView(context);
    }

    public ItemEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawResId = R.mipmap.error_network_icon;
        initView(context);
    }

    public ItemEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawResId = R.mipmap.error_network_icon;
        initView(context);
    }


    private void initView(Context context) {
        // Attaching to this view makes the inflated layout a child of this LinearLayout, so the
        // lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_empty_view, this, true);
        imageView = view.findViewById(R.id.imageView);
        refresh = view.findViewById(R.id.refresh);
        helpBtn = view.findViewById(R.id.help_btn);
        initEvent();
    }


    private void initEvent() {
        // The null check runs on each click, so a listener set after construction is still picked
        // up.
        imageView.setOnClickListener(view -> {
            if (mOnEmptyClickListener != null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
        refresh.setOnClickListener(view -> {
            if (mOnEmptyClickListener != null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
    }


    public void initData(int resId) {
        imageView.setImageResource(resId);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener mOnEmptyClickListener) {
        this.mOnEmptyClickListener = mOnEmptyClickListener;
    }

    //设置按钮
    public void setHelpButton(String text, OnClickListener mHelpListener) {
        // Null or empty text leaves the button's label and visibility as they were, yet the
        // listener below is still replaced, even by null.
        if (!TextUtils.isEmpty(text)) {
            helpBtn.setText(text);
            helpBtn.setVisibility(VISIBLE);
        }
        helpBtn.setOnClickListener(mHelpListener);
    }

    //设置刷新按钮显示
    public void setRefreshView() {
        // Uses GONE when no listener is set, so calling this before setOnEmptyClickListener hides
        // the refresh label.
        refresh.setVisibility(mOnEmptyClickListener != null ? VISIBLE : GONE);
    }

    public interface OnEmptyClickListener {
        void onEmptyClickListener();
    }

}
