/*
 * Fills one date group's grid with picture thumbnails, each loaded by server file id or, when that
 * is empty, from its local path. As the grid's item-click listener, it forwards its group id and
 * the clicked position to the owning ClassAlbumPicGroupAdapter, which opens the preview. Data
 * arrives through setDatas after construction, and until then the count is 0.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.List;

public class ClassAlbumBatchPicAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private List<ClasszonePic> datas;
	private LayoutInflater inflater;
	public Context ctx ;

	private ClassAlbumPicGroupAdapter groupAdapter;
	
	/**
	 * This is the group key sent back on clicks, and the group adapter matches it against each
	 * group's getDateLabelInt.
	 */
	private int groupId;	//该gridView的id
	public void setDatas(List<ClasszonePic> datas) {
		this.datas = datas;
	}
	
	private class FileViewHolder{
		LoadImageView iv_image;
		ImageView iv_fileChecked;
		ImageView iv_fileNoChecked;
	}
	public ClassAlbumBatchPicAdapter(Context ctx, int groupId, ClassAlbumPicGroupAdapter adapter) {
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(ctx);
		this.groupId = groupId;
		this.groupAdapter = adapter;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be attached before setDatas, and getView is
		// then never asked for a row.
		return datas == null?0:datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas == null ? null:datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String fileId = datas.get(position).fileId;
		FileViewHolder holder;
		if (convertView == null) {
			holder = new FileViewHolder();
			convertView = inflater.inflate(R.layout.classzone_batch_file_item, null);
			holder.iv_image = (LoadImageView) convertView.findViewById(R.id.fileImage);
			holder.iv_fileChecked = (ImageView) convertView.findViewById(R.id.iv_fileChecked);
			holder.iv_fileNoChecked = (ImageView) convertView.findViewById(R.id.iv_fileNoChecked);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}
		// A server file id wins over a local path. If both are empty, no new image URL is set.
		if(!TextUtils.isEmpty(fileId)){
			holder.iv_image.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET +fileId);
		}else if(!TextUtils.isEmpty(datas.get(position).localPath)){
			holder.iv_image.setImageUrl(ImageUtil.nativeImageToPath(datas.get(position).localPath));
		}

		// 选中标记均不显示
		holder.iv_fileChecked.setVisibility(View.GONE);
		// Both check marks are hidden on every bind, so selection is never shown in this grid.
		holder.iv_fileNoChecked.setVisibility(View.GONE);

		return convertView;
	}
	

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i(ClassAlbumBatchPicAdapter.class.toString(), "groupId is "+groupId+" position is "+position+" and id = "+id);
		// The position is the index within this group's picture list, which lookBigPic uses as the
		// preview start index.
		groupAdapter.onPressItem(groupId, position);
	}

}
