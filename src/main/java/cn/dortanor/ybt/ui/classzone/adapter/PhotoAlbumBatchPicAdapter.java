/*
 * Fills the picture grid of one date group, showing each file's cover, a play marker for file type
 * 1 and, in batch mode, a selection checkbox. Selection state is not kept here: getView asks the
 * group adapter whether (groupId, position) is checked. Checkbox changes and item clicks write
 * back through addCheck, removeCheck and reviseCheck. setDatas must be called before the grid is
 * shown, because getView reads the list without a null check.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicture;
import cn.dortanor.module.classalbum.adapter.ClassAlbumBatchPicAdapter;

import java.util.List;

class PhotoAlbumBatchPicAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<AlbumPicture> datas;
	private LayoutInflater inflater;
	private PhotoAlbumPicGroupAdapter groupAdapter;
	private int groupId;

	public void setDatas(List<AlbumPicture> datas) {
		this.datas = datas;
	}

	public Context ctx;

	public PhotoAlbumBatchPicAdapter(Context ctx, int groupId, PhotoAlbumPicGroupAdapter groupAdapter) {
		super();
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(ctx);
		this.groupId = groupId;
		this.groupAdapter = groupAdapter;
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid, so getView is never asked for a row before setDatas.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas == null ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemView = null;

		FileViewHolder holder = null;
		final AlbumPicture img = datas.get(position);
		if (convertView == null) {
			holder = new FileViewHolder();
			itemView = inflater.inflate(R.layout.item_my_picture_grid_list, null);

			holder.iv_image = (LoadImageView) itemView.findViewById(R.id.fileImage);
			holder.select = (CheckBox) itemView.findViewById(R.id.pic_select_delete);
			holder.pauseVideo = (ImageView) itemView.findViewById(R.id.video_list_pause);

			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (FileViewHolder) itemView.getTag();
		}
		holder.iv_image.setImageUrl(img.getFileCoverUrl(), R.drawable.my_album_list_normal, R.drawable.my_album_list_normal);
		// Only file type 1 shows the overlay; every other type hides it with GONE.
		if (img.getFileType() == 1) {
			holder.pauseVideo.setVisibility(View.VISIBLE);
		} else {
			holder.pauseVideo.setVisibility(View.GONE);
		}
		// Removes the old listener before restoring the checked state; otherwise setChecked on a
		// recycled row would fire the previous position's listener and change the selection in the
		// group adapter.
		holder.select.setOnCheckedChangeListener(null);
		if (groupAdapter.isBatchOpMode()) {
			holder.select.setVisibility(View.VISIBLE);
			// The checked state comes from the group adapter's id list, so it survives row
			// recycling and grid rebuilds.
			if (groupAdapter.isChecked(groupId, position)) {
				holder.select.setChecked(true);
			} else {
				holder.select.setChecked(false);
			}
		} else {
			holder.select.setVisibility(View.GONE);
		}
		// The listener captures this call's position, so toggling the box selects or deselects
		// exactly this picture in this group.
		holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					groupAdapter.addCheck(groupId, position);
				} else {
					groupAdapter.removeCheck(groupId, position);
				}
			}
		});

		return itemView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Log.i(ClassAlbumBatchPicAdapter.class.toString(), "groupId is " + groupId + " position is " + position + " and id = " + id);

		// In batch mode a tap toggles the picture's selection; otherwise it asks the group adapter
		// to open the picture or video.
		if (groupAdapter.isBatchOpMode()) {
			groupAdapter.reviseCheck(groupId, position);
		} else {
			groupAdapter.onPressItem(groupId, position);
		}
	}

	private class FileViewHolder {
		CheckBox select;
		LoadImageView iv_image;
		ImageView pauseVideo;
	}
}
