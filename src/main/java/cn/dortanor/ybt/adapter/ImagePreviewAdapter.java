/*
 * Pages through FileBean images, each page with a button that loads the original. Images without a
 * file id load from their path, local or remote. Images with one load from the class-zone file
 * URL: at full size at once for the page chosen by setPosition, and at normal size elsewhere until
 * the button asks for the big URL. Taps post what 0 and long presses what 2 to an optional handler
 * set through setmHandler.
 */
package cn.dortanor.ybt.adapter;

import android.content.Context;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.priraren.framework.view.image.PhotoImageView.OnPhotoTapListener;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

	private Context mContext;
	private List<FileBean> mPhotos;
	
	private Handler mHandler;
	
	/**
	 * -1 matches no page, so until setPosition is called every page starts with the normal-size
	 * load.
	 */
	private int position = -1;

	public ImagePreviewAdapter(Context context, List<FileBean> photos) {
		this.mContext = context;
		mPhotos = photos;
	}

	@Override
	public int getCount() {
		return mPhotos.size();
	}
	
	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}
	
	/**
	 * Only pages instantiated after this call see the new value; pages already created keep their
	 * load.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public View instantiateItem(ViewGroup container, final int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_preview_image, null);
		final PhotoImageView photoImageView = (PhotoImageView) view.findViewById(R.id.item_photo_iv);
		Button bigBtn = (Button) view.findViewById(R.id.item_big_btn);
		photoImageView.setBigBtn(bigBtn);
		FileBean file = mPhotos.get(position);
		String path = file.getPath();
		final String fileId = file.getFileId();
		if (TextUtils.isEmpty(fileId)) {
			if (ImageUtil.isNativeImagePath(path)) {
				photoImageView.setImageNativeUrl(ImageUtil.nativeImageToPath(path));
			} else {
				photoImageView.setNormalUrl(path);
			}
		} else {
			if (this.position == position) {
				photoImageView.setImageBigUrl(fileIdToUrl(fileId));
			} else {
				photoImageView.setImageUrl(fileIdToUrl(fileId));
			}
		}
		photoImageView.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// Without a handler, taps and long presses are silently ignored.
				if (mHandler != null) {
					mHandler.sendEmptyMessage(0);
				}
			}
		});

		photoImageView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mHandler != null) {
					mHandler.sendEmptyMessage(2);
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		// 查看原图
		bigBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requests the big URL built from fileId, whatever size was loaded first.
				photoImageView.loadImageBigUrl(fileIdToUrl(fileId));
			}
		});
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private String fileIdToUrl(String fileId) {
		// The id is appended directly to METHOD_CLASSZONE_FILE_GET with no encoding.
		return Constansss.METHOD_CLASSZONE_FILE_GET + fileId;
	}
}
