/*
 * Feeds a ViewPager with one zoomable photo page per AlbumPicture, inflating a fresh page in
 * instantiateItem and removing that same view in destroyItem. Each page picks a local or a network
 * loading path from the picture's file URL. It wires a button that asks the photo view to load a
 * larger image built from the file id. Taps on the photo or on the page background go to the
 * shared Handler as message what=0, so the host screen can react.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.priraren.framework.view.image.PhotoImageView.OnPhotoTapListener;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicture;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.List;

/**
 * 
 * 相册图片浏览适配器
 * 
 */
public class AlbumImagePreviewAdapter extends PagerAdapter {
	/**
	 * Only a reference to the list is kept, so after the list changes the caller must call
	 * notifyDataSetChanged for getCount and the pages to match.
	 */
	private List<AlbumPicture> mPhotos;
	private Context mContext;
	private Handler handler;
	private int position = -1;

	public AlbumImagePreviewAdapter(Context context, List<AlbumPicture> mPhotos, Handler handler) {
		this.mContext = context;
		this.mPhotos = mPhotos;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return mPhotos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the inflated page itself as its key object.
		return view == object;
	}

	public void setPosition(int position){
		this.position = position;
	}

	@Override
	// Since this is an object collection,
	// this method is called to present
	// the object at position
	public View instantiateItem(ViewGroup container, int position) {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		View view = mInflater.inflate(R.layout.item_preview_image, null);
		final PhotoImageView mIvPhotoView = (PhotoImageView) view.findViewById(R.id.item_photo_iv);
		RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.item_rootview);
		Button bigBtn = (Button)view.findViewById(R.id.item_big_btn);
		mIvPhotoView.setBigBtn(bigBtn);
		AlbumPicture picture = mPhotos.get(position);
		final String pictureUrl = picture.getFileUrl();
		final String fileId = picture.getFileId();
		// Paths that ImageUtil recognises as local images are turned into a file path and loaded
		// natively, and anything else is treated as a network URL.
		if(ImageUtil.isNativeImagePath(pictureUrl)){
			mIvPhotoView.setImageNativeUrl(ImageUtil.nativeImageToPath(pictureUrl));
		}else{
			mIvPhotoView.setNormalUrl(pictureUrl);
		}
		bigBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mIvPhotoView.loadImageBigUrl(fileIdToUrl(fileId));
			}
		});
		mIvPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// Both the photo tap and the background click send what=0, so the handler cannot
				// tell them apart.
				handler.obtainMessage(0).sendToTarget();
			}
		});
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(0).sendToTarget();
			}
		});
		// The page is added with match-parent width and wrap-content height, and the same view is
		// returned below as the key.
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key object is the page view itself, so it can be removed from the container
		// directly.
		container.removeView((View) object);
	}

	private String fileIdToUrl(String fileId){
		return "";
	}
}
