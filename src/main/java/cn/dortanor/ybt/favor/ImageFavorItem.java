/*
 * Renders an image favorite as one LoadImageView, loading it from a path that ImageUtil builds
 * from the message resource id, and opens the image preview on tap with the inherited long-click
 * listener also attached.
 */
package cn.dortanor.ybt.favor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageFavorItem extends FavorListItem {
	private LoadImageView favor_image;
	public ImageFavorItem(FavorItemBean favorItem, Context contexts) {
		super(favorItem, contexts);
	}

	@Override
	public void onInitViews() {
		View text = mInflater.inflate(R.layout.favor_image, null);
		favor_layout_messagecontainer.addView(text);
		favor_image = (LoadImageView)text.findViewById(R.id.favor_image);
		favor_image.setImageUrl(ImageUtil.fileIdImageToPath(favorItemBean.getMsgResourceId()));
		text.setOnClickListener(oncl);
		text.setOnLongClickListener(olcl);
	}
	
	private View.OnClickListener oncl = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The preview screen takes a list, so a one-element list is built with only the file
			// id set on its FileBean.
			List<FileBean> dataList = new ArrayList<FileBean>();
			FileBean temp = new FileBean();
			temp.setFileId(favorItemBean.msgResourceId);
			dataList.add(temp);
			Intent intent = new Intent(mContext, ImagePreviewActivity.class);
			// The cast holds because dataList was created as an ArrayList.
			intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList<FileBean>) dataList);
			// The source account id goes along as a string under CREATE_ID.
			intent.putExtra(ImagePreviewActivity.CREATE_ID, String.valueOf(favorItemBean.getMsgSrcAccountId()));
			mContext.startActivity(intent);
		}
	};
	
}
