/*
 * Makes each Fresco drawee circular and adds overloads that set a placeholder, a failure image and
 * an optional border before loading a URL. Hierarchy settings persist, so a placeholder or border
 * set by one call stays for later plain loads.
 */
package cn.priraren.framework.view.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆形图片（Fresco），可设置占位图与失败图
 */
public class CircleImageView extends SimpleDraweeView {

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Runs in every constructor, so the view is round even when loaded through plain
        // setImageURI.
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public void setImageUrl(String url) {
        setImageURI(url);
    }

    public void setImageUrl(String url, int placeholderResId) {
        getHierarchy().setPlaceholderImage(placeholderResId);
        setImageURI(url);
    }

    public void setImageUrl(String url, int placeholderResId, int failureResId) {
        getHierarchy().setFailureImage(failureResId);
        setImageUrl(url, placeholderResId);
    }

    /**
     * 带边框的圆形图片, defaultResId 为占位图与失败图
     */
    public void setImageUrl(String url, int borderColor, int borderWidth, int defaultResId) {
        // A new circle params object replaces the one from init, adding the border.
        RoundingParams params = RoundingParams.asCircle();
        params.setBorder(borderColor, borderWidth);
        getHierarchy().setRoundingParams(params);
        setImageUrl(url, defaultResId, defaultResId);
    }
}
