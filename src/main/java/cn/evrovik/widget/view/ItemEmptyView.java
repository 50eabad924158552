/*
 * Compound view that inflates a layout containing an image into itself and turns clicks on that
 * image into a callback. Every constructor runs initView, which inflates the layout, looks up the
 * image and wires its click handler. After that, initData changes the image, and
 * setOnEmptyClickListener can set the callback at any time.
 */
package cn.evrovik.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.evrovik.widget.R;

public class ItemEmptyView extends LinearLayout {
    private ImageView imageView;
    private int drawResId = R.mipmap.ic_network_error_image;
    private OnEmptyClickListener mOnEmptyClickListener;
    public ItemEmptyView(Context context) {
        super(context);
        initView(context);

    }

    public ItemEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout is added as children of this view, and the returned
        // root is this view itself.
        View rootView = inflater.inflate(R.layout.layout_item_empty_view, this, true);
        imageView = rootView.findViewById(R.id.imageView);
        initEvent();
    }

    private void initEvent() {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still receives
                // clicks; with none set, clicks do nothing.
                if (mOnEmptyClickListener != null) {
                    mOnEmptyClickListener.onEmptyClickListener();
                }
            }
        });
    }

    /**
     * Replaces the shown image with the given drawable resource.
     */
    public void initData(int drawResId) {
        imageView.setImageResource(drawResId);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.mOnEmptyClickListener = listener;
    }


    /**
     * Callback that receives clicks on the image.
     */
    public interface OnEmptyClickListener {
        void onEmptyClickListener();
    }

}
