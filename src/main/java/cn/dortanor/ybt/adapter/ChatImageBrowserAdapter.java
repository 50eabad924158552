/*
 * Backs a ViewPager image browser over chat messages, building one zoomable PhotoImageView per
 * page from each message's content path. instantiateItem picks the message and resolves its path
 * to a local file, a host-prefixed server URL or the placeholder resource. It also wires a tap
 * that posts what 0 to the caller's handler, and destroyItem detaches the same view. The view
 * itself serves as the page key, which is why isViewFromObject compares by identity.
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
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatImageBrowserAdapter extends PagerAdapter {
	private  BaseApplication mApplication;

	private List<ChatMessageBean> chatlist =new ArrayList();
	
	private String mType;
	
	private int imagesourceId;

	private Handler backHandler;

	public ChatImageBrowserAdapter(BaseApplication application,List<ChatMessageBean> chatlist,String type,int imagesourceId,Handler backHandler) {
		mApplication = application;
		this.chatlist=chatlist;
		mType = type;
		this.imagesourceId = imagesourceId;
		this.backHandler=backHandler;
	}

	@Override
	public int getCount() {
		return chatlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}
	
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		PhotoImageView photoImageView = new PhotoImageView(container.getContext());
		ChatMessageBean messageBean;
		if ("image_album".equals(mType)) {
			// In "image_album" mode the position is reduced modulo the list size, so for a list of
			// 3 a position of 4 shows message 1.
			messageBean = chatlist.get(position % chatlist.size());
		} else {
			messageBean = chatlist.get(position);
		}
		String path = messageBean.getContent();
		// Null or empty content skips loading and shows the imagesourceId placeholder instead.
		if (!TextUtils.isEmpty(path)) {
			if (ImageUtil.isNativeImagePath(path)) {
				photoImageView.setImageNativeUrl(ImageUtil.nativeImageToPath(path));
			} else {
				// server-relative file paths get the host prefix
				if(path.contains("getFile")){
					path=Constansss.HTTP+Constansss.HOST+path;
				}
				photoImageView.setImageUrl(path);
			}
		} else {
			photoImageView.setImageResource(imagesourceId);
		}
		photoImageView.setOnPhotoTapListener(new OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				// Any tap on the photo posts an empty message with what 0; how to react is left to
				// the handler's owner.
				backHandler.sendEmptyMessage(0);
			}
		});
		container.addView(photoImageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		return photoImageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
