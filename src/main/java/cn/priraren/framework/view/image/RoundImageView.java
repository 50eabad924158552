/*
 * Loads images into a Fresco drawee with rounded corners, one radius for all corners or one per
 * corner, optionally with a border, placeholder, failure image, scale type or progressive
 * rendering. Each overload writes its settings to the shared hierarchy before loading, and those
 * settings stay for later calls, so a plain setImageUrl(url) keeps whatever rounding was set
 * before.
 */
package cn.priraren.framework.view.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 圆角图片（Fresco），圆角半径单位为像素
 */
public class RoundImageView extends SimpleDraweeView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        // Uses whatever rounding the hierarchy already holds, from an earlier call or XML
        // attributes.
        setImageURI(url);
    }

    public void setImageUrl(String url, float radius) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
        setImageURI(url);
    }

    public void setImageUrl(String url, float radius, ScalingUtils.ScaleType scaleType) {
        // Scale type first, then the radius overload sets rounding and loads.
        getHierarchy().setActualImageScaleType(scaleType);
        setImageUrl(url, radius);
    }

    /**
     * 圆角加描边，加载完成前和失败时显示 placeholderId
     */
    public void setImageUrl(String url, float radius, int borderColor, float borderWidth, int placeholderId) {
        RoundingParams params = RoundingParams.fromCornersRadius(radius);
        // Border width is in pixels, like the radius.
        params.setBorder(borderColor, borderWidth);
        getHierarchy().setRoundingParams(params);
        getHierarchy().setPlaceholderImage(placeholderId);
        getHierarchy().setFailureImage(placeholderId);
        setImageURI(url);
    }

    /**
     * 渐进式加载，加载完成前显示占位图
     */
    public void setProgressiveImageUrl(String url, float radius, int placeholderId) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
        getHierarchy().setPlaceholderImage(placeholderId);
        // Progressive JPEGs render in passes as data arrives; no failure image is set here, so one
        // set earlier, if any, still applies.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).build();
        // The old controller is passed so Fresco can reuse it.
        setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(getController()).build());
    }

    /**
     * 四个角分别设置圆角：左上、右上、右下、左下
     */
    public void setConnersImageUrl(String url, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft));
        setImageURI(url);
    }

    /**
     * 同上，加载完成前和失败时显示 placeholderId
     */
    public void setConnersImageUrl(String url, float topLeft, float topRight, float bottomRight, float bottomLeft, int placeholderId) {
        // Placeholder and failure image are set before delegating, so they apply to this load.
        getHierarchy().setPlaceholderImage(placeholderId);
        getHierarchy().setFailureImage(placeholderId);
        setConnersImageUrl(url, topLeft, topRight, bottomRight, bottomLeft);
    }
}
