/*
 * A LinearLayout placeholder for an empty list. Every constructor inflates the same layout into
 * this view, keeps its image and button, and wires clicks on the image to an optional listener.
 * Callers set the picture with initData and can register the listener at any time.
 */
package cn.priraren.filepicker.view.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.filepicker.R;

public class ItemEmptyView extends LinearLayout {


    private ImageView imageView;
    private TextView helpBtn;
    private OnEmptyClickListener mOnEmptyClickListener;
    public ItemEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public ItemEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.file_item_empty_view, this, true);
        imageView = view.findViewById(R.id.imageView);
        helpBtn = view.findViewById(R.id.button);
        initEvent();
    }

    private void initEvent(){
        // The listener field is read on each click, so a listener set after construction still
        // gets clicks, and clicks with no listener set are ignored.
        imageView.setOnClickListener(v -> {
            if(mOnEmptyClickListener!=null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
    }

    public void initData(int imageViewId){
        imageView.setImageResource(imageViewId);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener onEmptyClickListener){
        this.mOnEmptyClickListener = onEmptyClickListener;
    }

    public interface OnEmptyClickListener{
        void onEmptyClickListener();
    }

}
