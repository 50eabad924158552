/*
 * Shows a saved image as a medium-size thumbnail loaded from the server by its resource id; a tap
 * opens a full preview.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageFavorItem extends FavorListItem {
	private LoadImageView favor_image;
	
	public ImageFavorItem(FavorItemBean favorItemBean, Context context) {
		super(favorItemBean, context);
	}

	@Override
	public void onInitViews() {
		View mContentView = mInflater.inflate(R.layout.favor_image, null);
		favor_layout_messagecontainer.addView(mContentView);
		favor_image = (LoadImageView) mContentView.findViewById(R.id.favor_image);
		
		// Appends "&imgsize=m" to the path returned by ImageUtil.fileIdImageToPath to request the
		// medium-size version.
		favor_image.setImageUrl(ImageUtil.fileIdImageToPath(favorItemBean.getMsgResourceId()) + "&imgsize=m");//网络图片
		mContentView.setOnClickListener(oncl);
		
		mContentView.setOnLongClickListener(olcl);
	}
	
	/**
	 * The preview receives a one-element list built from the resource id, plus the source account
	 * id converted to a string.
	 */
	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			List<FileBean> picList = new ArrayList<FileBean>();
			FileBean b = new FileBean();
			b.setFileId(favorItemBean.msgResourceId);
			picList.add(b);
			
			//预览图片
			Intent intent = new Intent(mContext, ImagePreviewActivity.class);
			intent.putExtra(ImagePreviewActivity.IMAGE_LIST,  (ArrayList<FileBean>) picList);
			intent.putExtra(ImagePreviewActivity.CREATE_ID,  String.valueOf(favorItemBean.getMsgSrcAccountId()));
	        mContext.startActivity(intent);
		}
	};
}
