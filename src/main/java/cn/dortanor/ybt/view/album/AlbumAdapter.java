/*
 * Renders each album grid cell through the CommonAdapter base and toggles whether its image is in
 * a selection list that is shared by reference with the caller. A tap on the select marker removes
 * an image that is already chosen, or adds it while the list holds fewer than canChooseNum
 * entries. After either change the whole list goes to the supplied handler as message 1. A tap
 * that would pass the limit sends empty message 0 instead and changes nothing.
 */
package cn.dortanor.ybt.view.album;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.dortanor.ybt.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends CommonAdapter<ImageBean>
{
	/**
	 * 用户选择的图片
	 */
	private ArrayList<ImageBean> mSelectedImage = null;
	private Handler handler = null;
	private String mDirPath;

	private int canChooseNum;
	
	public AlbumAdapter(Context context, List<ImageBean> mDatas,
			int itemLayoutId, String dirPath,
			ArrayList<ImageBean> mSelectedImage,Handler handler
			,int canChooseNum)
	{
		super(context, mDatas, itemLayoutId);
		mDirPath = dirPath;
		this.mSelectedImage = mSelectedImage;
		this.handler = handler;
		this.canChooseNum = canChooseNum;
	}

	@Override
	public void convert(final ViewHolder helper, final ImageBean item)
	{
		// 设置no_pic
		helper.setImageResource(R.id.id_item_image,
				R.drawable.pictures_no);
		// 设置no_selected
		helper.setImageResource(R.id.id_item_select,
				R.drawable.picture_unselected);
		// 设置图片
		helper.setImageByUrl(R.id.id_item_image, item.getImagePath());

		final ImageView mImageView = helper.getView(R.id.id_item_image);
		final ImageView mSelect = helper.getView(R.id.id_item_select);

		// Clears any overlay left over from a recycled cell; only the check at the end puts it
		// back, and only for selected images.
		mImageView.setColorFilter(null);
		
		//设置Tag以便唯一标识每个图片
		mImageView.setTag(item.getImagePath());
		
		
		/**
		 * 选择功能
		 */
		mSelect.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 已经选择过该图片
				if (mSelectedImage.contains(item))
				{
					mSelectedImage.remove(item);
					mSelect.setImageResource(R.drawable.picture_unselected);
					mImageView.setColorFilter(null);
				} else
				{
					// 未选择该图片
					
					//如果已经达到预定的数目通知用户
					if(mSelectedImage.size() >= canChooseNum){
						handler.sendEmptyMessage(0);
						return;
					}
					
					mSelectedImage.add(item);
					mSelect.setImageResource(R.drawable.pictures_selected);
					mImageView.setColorFilter(Color.parseColor("#77000000"));
				}
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("mSelectedImage", mSelectedImage);
				Message msg = new Message();
				msg.setData(bundle);
				msg.what = 1;
				handler.sendMessage(msg);
				
			}
		});


		// Shows a selected image with the selected marker and a translucent dark overlay.
		if (mSelectedImage.contains(item))
		{
			// 已经选择过该图片
			mSelect.setImageResource(R.drawable.pictures_selected);
			mImageView.setColorFilter(Color.parseColor("#77000000"));
		}

	}

}
