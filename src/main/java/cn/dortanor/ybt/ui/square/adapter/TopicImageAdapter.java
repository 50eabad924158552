/*
 * Supplies the image cells for a message's picture grid, sizing each cell from the screen width so
 * that three thumbnails and two gaps fill one row. The constructor computes the column width, the
 * gap and a two-column width once. getView then gives each cell a fixed square, except when the
 * list holds exactly one image; that image gets a larger box shaped to its aspect ratio. Each cell
 * loads from a server URL when the file has an id, and from its local path otherwise.
 */
package cn.dortanor.ybt.ui.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;

import java.util.List;

public class TopicImageAdapter extends BaseAdapter {
	Context context;
	List<FileBean> imageFiles;
	int totalWidth = 0, gap = 0, normalWH = 0;
	int normalNum = 9, imageSpacing = 6;
	int singW = 0;

	/**
	 * Sizes are worked out once per adapter. For example, with a 1080-pixel screen where
	 * dip2px(12)=36 and dip2px(6)=18: screeW=1008, singW=(1008-36)/3=324, totalWidth=1080-324=756
	 * and normalWH=324*2+18=666.
	 */
	public TopicImageAdapter(Context context, List<FileBean> imageFiles,
			int normalNum) {
		this.context = context;
		this.imageFiles = imageFiles;
		this.normalNum = normalNum;
		ScreenTools screenTools = ScreenTools.instance(context);
		int screeW = screenTools.getScreenWidth()
				- screenTools.dip2px(12) * 2;
		gap = screenTools.dip2px(imageSpacing);
		singW = (screeW - gap * 2) / 3;
		totalWidth = screenTools.getScreenWidth() - singW;
		normalWH = singW * 2 + gap;
	}

	@Override
	public int getCount() {
		// Shows at most normalNum cells, and files beyond that count get no cell.
		return imageFiles.size() <= normalNum ? imageFiles.size() : normalNum;
	}

	@Override
	public Object getItem(int position) {
		return imageFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_topic_image_adapter, null);
			Holder holder = new Holder();
			holder.iv = (LoadImageView) convertView
					.findViewById(R.id.item_topic_image_iv);
			convertView.setTag(holder);
		}

		Holder holder = (Holder) convertView.getTag();
		FileBean imageFile = imageFiles.get(position);

		// Default square cell, e.g. (666-18)/2=324, the same as singW.
		int lastWidth = (normalWH - gap) / 2, lastHeight = (normalWH - gap) / 2;
		if (imageFiles.size() == 1) {
			String fileParam = imageFile.getFileParam();
			if (TextUtils.isEmpty(fileParam)) {
				lastWidth = (totalWidth - gap) * 2 / 3;
				lastHeight = lastWidth;
			} else {
				// fileParam holds "width,height"
				String[] split = fileParam.split(",");
				// fileParam must hold two comma-separated numbers. With "800,400" the ratio is
				// 2.0, so the width is (756-18)*2/3=492 and the height is 246. For a tall image,
				// 492 becomes the height and the width shrinks by the ratio.
				float whl = Float.parseFloat(split[0])
						/ Float.parseFloat(split[1]);
				if (whl > 1) {
					lastWidth = (totalWidth - gap) * 2 / 3;
					lastHeight = (int) (lastWidth / whl);
				} else {
					lastHeight = (totalWidth - gap) * 2 / 3;
					lastWidth = (int) (lastHeight * whl);
				}
			}
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lastWidth, lastHeight);
		holder.iv.setLayoutParams(params);

		String path = imageFile.getPath();
		String fileID = imageFile.getFileId();

		if (TextUtils.isEmpty(fileID)) {
			holder.iv.setImageUrl(ImageUtil.nativeImageToPath(path));
		} else {
			holder.iv.setImageUrl(pathToUrl(fileID));
		}

		return convertView;
	}

	private String pathToUrl(String fileId) {
		// Builds the medium-size image URL by appending the id to a fixed request prefix.
		return Constansss.METHOD_CLASSZONE_FILE_GET + fileId + "&imgsize=m";
	}

	private class Holder {
		LoadImageView iv;

	}
}
