package cn.dortanor.ybt.view.album;

import java.io.File;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * 从存储卡异步读图, 缩到给定大小后显示 (相册的缩略图)
 */
public class AlxImageLoader {

	private Context context;

	public AlxImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * @param path        存储卡上的图片路径
	 * @param imageView   显示到这里
	 * @param size        缩到不超过 size x size 像素
	 * @param circle      是否裁成圆形
	 * @param memoryCache 是否放在内存缓存里
	 * @param clearFirst  读图前是否先清空 imageView (复用的格子不显示上一张)
	 */
	public void setAsyncBitmapFromSD(String path, ImageView imageView, int size,
			boolean circle, boolean memoryCache, boolean clearFirst) {
		if (clearFirst) {
			imageView.setImageDrawable(null);
		}
		RequestOptions options = new RequestOptions().override(size, size).centerCrop()
				.skipMemoryCache(!memoryCache);
		if (circle) {
			options = options.circleCrop();
		}
		RequestBuilder<Drawable> request = Glide.with(context).load(new File(path));
		request.apply(options).into(imageView);
	}
}
