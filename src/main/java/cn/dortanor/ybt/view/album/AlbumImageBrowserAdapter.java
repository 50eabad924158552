/*
 * Pager adapter that makes one PhotoImageView per page from a list of path strings, and uses an
 * empty list when given null. Paths that ImageUtil reports as native are loaded from their
 * converted local path, other non-empty paths load as URLs, and empty paths show the imagesourceId
 * resource. Each page view is added to the container when made and removed when destroyed, and the
 * view serves as its own page key.
 */
package cn.dortanor.ybt.view.album;

import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumImageBrowserAdapter extends PagerAdapter {

	private String mType;
	private List<String> mPhotos = new ArrayList<String>();
	private BaseApplication mApplication;

	private String MESSAGE_TYPE;

	private int imagesourceId;

	public AlbumImageBrowserAdapter(BaseApplication application, List<String> photos,
			String type,String MESSAGE_TYPE,int imagesourceId) {
		mApplication = application;
		if(photos != null){
			mPhotos = photos;
		}
		mType = type;
		this.MESSAGE_TYPE =  MESSAGE_TYPE;
		this.imagesourceId = imagesourceId;
	}

	@Override
	public int getCount() {
		return mPhotos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the key, so a comparison by identity is
		// enough.
		return view == object;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {

		PhotoImageView photoImageView = new PhotoImageView(container.getContext());
		// Album mode maps the pager position onto the list by modulo, so position 5002 over 5
		// paths loads index 2; other modes index the list directly.
		if (AlbumImageBrowserActivity.TYPE_ALBUM.equals(mType)) {
			int realPosition = position % mPhotos.size();
			String path = mPhotos.get(realPosition);

			if (!TextUtils.isEmpty(path)) {
				if (ImageUtil.isNativeImagePath(path)) {
					photoImageView.setImageNativeUrl(ImageUtil.nativeImageToPath(path));
				} else {
					photoImageView.setImageUrl(path);
				}		
			} else {
				photoImageView.setImageResource(imagesourceId);
			}
		} else {
			String path = mPhotos.get(position);
			if (!TextUtils.isEmpty(path)) {
				if (ImageUtil.isNativeImagePath(path)) {
					photoImageView.setImageNativeUrl(ImageUtil.nativeImageToPath(path));
				} else {
					photoImageView.setImageUrl(path);
				}	
			} else {
				photoImageView.setImageResource(imagesourceId);
			}
			
		}
		// Each page fills the pager in both directions.
		container.addView(photoImageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		return photoImageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}
}
