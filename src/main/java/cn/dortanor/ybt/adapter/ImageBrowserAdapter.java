/*
 * Backs a ViewPager over a list of image path strings, creating a zoomable PhotoImageView for each
 * page. A null photo list leaves the initial empty list in place, so the pager simply has no
 * pages. Each path is resolved to a local image, a full URL or the imagesourceId placeholder. A
 * tap on the photo posts what 0 to backHandler.
 */
package cn.dortanor.ybt.adapter;

import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.priraren.framework.view.image.PhotoImageView.OnPhotoTapListener;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserAdapter extends PagerAdapter {
	private  BaseApplication mApplication;
	
	private List<String> mPhotos = new ArrayList<>();
	
	private int imagesourceId;

	private String MESSAGE_TYPE;
	
	private String mType;

	private Handler backHandler;

	public ImageBrowserAdapter(BaseApplication application, List<String> photos, String type, String MESSAGE_TYPE,int imagesourceId, Handler backHandler) {
		mApplication = application;
		if (photos != null) {
			mPhotos = photos;			
		}
		mType = type;
		this.MESSAGE_TYPE = MESSAGE_TYPE;
		this.imagesourceId = imagesourceId;
		this.backHandler=backHandler;
	}

	@Override
	public int getCount() {
		return mPhotos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}
	
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		PhotoImageView photoImageView = new PhotoImageView(container.getContext());
		String path;
		if ("image_album".equals(mType)) {
			// Album mode wraps the position modulo the list size, e.g. position 5 with 4 photos
			// shows photo 1.
			path = mPhotos.get(position % mPhotos.size());
		} else {
			path = mPhotos.get(position);
		}
		if (!TextUtils.isEmpty(path)) {
			if (ImageUtil.isNativeImagePath(path)) {
				photoImageView.setImageNativeUrl(ImageUtil.nativeImageToPath(path));
			} else {
				// Only paths without "http" are prefixed, and of those only ones containing
				// "getFile"; e.g. "/getFile?id=7" becomes HTTP + HOST + "/getFile?id=7", while
				// other relative paths load as given.
				if (!path.contains("http")&&!path.contains("https")) {
					// server-relative file paths get the scheme and host prefix
					if (path.contains("getFile")) {
						path = Constansss.HTTP + Constansss.HOST + path;
					}
				}
				photoImageView.setImageUrl(path);
			}
		} else {
			photoImageView.setImageResource(imagesourceId);
		}
		photoImageView.setOnPhotoTapListener(new OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				backHandler.sendEmptyMessage(0);
			}
		});
		// Width fills the pager while height wraps the image, unlike the full-height pages of
		// ChatImageBrowserAdapter.
		container.addView(photoImageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		return photoImageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
