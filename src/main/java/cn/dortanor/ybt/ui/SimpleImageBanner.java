/*
 * Builds each banner page as a fresh ImageView and loads the item's imgUrl into it with Glide.
 * mDatas and mContext come from BaseBanner, and the three constructors cover creation in code and
 * from XML.
 */
package cn.dortanor.ybt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * 广告栏: 每项一张铺满的图片 (BannerItem.imgUrl)
 */
public class SimpleImageBanner extends BaseBanner<BannerItem, SimpleImageBanner> {

	public SimpleImageBanner(Context context) {
		super(context);
	}

	public SimpleImageBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleImageBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View onCreateItemView(int position) {
		ImageView iv = new ImageView(mContext);
		// Center crop fills the page and cuts off the overflow while keeping the aspect ratio.
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BannerItem item = mDatas.get(position);
		Glide.with(mContext).load(item.imgUrl).into(iv);
		return iv;
	}
}
