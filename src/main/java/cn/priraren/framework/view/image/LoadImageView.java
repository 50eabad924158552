/*
 * Loads a URL, Uri or resource into a Fresco drawee, optionally setting the scale type,
 * placeholder or failure image first. Those hierarchy settings remain for later loads on the same
 * view.
 */
package cn.priraren.framework.view.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 加载网络或本地图片（Fresco）
 */
public class LoadImageView extends SimpleDraweeView {

    public LoadImageView(Context context) {
        super(context);
    }

    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        setImageURI(url);
    }

    public void setImageUrl(int resId) {
        // Loads a drawable resource as the actual image.
        setActualImageResource(resId);
    }

    public void setImageUrl(Uri uri) {
        setImageURI(uri);
    }

    public void setImageUrl(String url, ScalingUtils.ScaleType scaleType) {
        // Scale type is set before the request so the first frame already uses it.
        getHierarchy().setActualImageScaleType(scaleType);
        setImageURI(url);
    }

    /**
     * 加载完成前显示 placeholderResId，失败时显示 failureResId
     */
    public void setImageUrl(String url, int placeholderResId, int failureResId) {
        getHierarchy().setPlaceholderImage(placeholderResId);
        getHierarchy().setFailureImage(failureResId);
        setImageURI(url);
    }

    /**
     * 加载完成前和失败时都显示 defaultResId
     */
    public void setImageUrl(String url, int defaultResId) {
        setImageUrl(url, defaultResId, defaultResId);
    }
}
