/*
 * Grid adapter that inflates album_grid_item cells, reuses them through a ViewHolder kept in the
 * view tag, and loads thumbnails from storage with AlxImageLoader. Selection lives in a list
 * shared by reference with the caller and capped at canChooseNum. A tap on the select button
 * removes a chosen image or adds a new one. After each change the supplied handler gets message 1
 * with the list in its data. If the list is already full, an add instead sends empty message 0 and
 * changes nothing.
 */
package cn.dortanor.ybt.view.album;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.dortanor.ybt.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
	/**
	 * 用户选择的图片
	 */
	private ArrayList<ImageBean> mSelectedImage = null;
	List<ImageBean> mDatas = null;
	private Handler handler = null;
	private String mDirPath;

	private int canChooseNum;

	LayoutInflater mInflater;
	private AlxImageLoader mLoader;

	public AlbumListAdapter(Context context, List<ImageBean> mDatas,
			int itemLayoutId, String dirPath,
			ArrayList<ImageBean> mSelectedImage, Handler handler,
			int canChooseNum) {
		this.mDatas = mDatas;
		mDirPath = dirPath;
		this.mSelectedImage = mSelectedImage;
		this.handler = handler;
		this.canChooseNum = canChooseNum;

		mLoader = new AlxImageLoader(context);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// A new view is inflated only when there is none to recycle; otherwise the holder from the
		// tag saves repeated findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.album_grid_item, null);

			viewHolder.id_item_select = (ImageButton) convertView
					.findViewById(R.id.id_item_select);
			viewHolder.id_item_image = (ImageView) convertView
					.findViewById(R.id.id_item_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ImageBean item = mDatas.get(position);
		
		
		// Starts an asynchronous load of this item's image file into the thumbnail view, which may
		// be a recycled one.
		mLoader.setAsyncBitmapFromSD(item.getImagePath(),
				viewHolder.id_item_image, 300,
				false, true, true);
		final ViewHolder holder = viewHolder;
		/**
		 * 选择功能
		 */
		viewHolder.id_item_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 已经选择过该图片
				if (mSelectedImage.contains(item)) {
					mSelectedImage.remove(item);
					holder.id_item_select
							.setImageResource(R.drawable.picture_unselected);
					holder.id_item_image.setColorFilter(null);
				} else {
					// 未选择该图片

					// 如果已经达到预定的数目通知用户
					if (mSelectedImage.size() >= canChooseNum) {
						handler.sendEmptyMessage(0);
						return;
					}

					mSelectedImage.add(item);
					holder.id_item_select
							.setImageResource(R.drawable.pictures_selected);
					holder.id_item_image
							.setColorFilter(Color.parseColor("#77000000"));
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("mSelectedImage", mSelectedImage);
				Message msg = new Message();
				msg.setData(bundle);
				msg.what = 1;
				handler.sendMessage(msg);

			}
		});

		// Both branches set the marker and overlay explicitly, because a recycled cell may still
		// show the state of its previous item.
		if (mSelectedImage.contains(item)) {
			// 已经选择过该图片
			viewHolder.id_item_select
					.setImageResource(R.drawable.pictures_selected);
			viewHolder.id_item_image.setColorFilter(Color.parseColor("#77000000"));
		}else{
			viewHolder.id_item_select
			.setImageResource(R.drawable.picture_unselected);
			viewHolder.id_item_image.setColorFilter(null);
		}

		return convertView;
	}

	/**
	 * Caches the two child views of a cell so each bind can skip looking them up.
	 */
	public static class ViewHolder {
		public ImageView id_item_image;
		public ImageButton id_item_select;
	}
}
