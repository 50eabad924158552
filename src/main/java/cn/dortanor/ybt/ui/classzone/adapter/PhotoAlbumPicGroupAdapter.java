/*
 * Lists pictures grouped by date, one row per group with a date label, a group checkbox and a
 * nested grid backed by PhotoAlbumBatchPicAdapter. The selection is kept as a list of file ids,
 * while groups are found by their getDateLabelInt value and pictures by their index within the
 * group. dateCheckBoxArray maps a group id to the checkbox of the row that shows it, so the group
 * state can be read and cleared. To keep the selection across a data reload, call
 * keepPreviousGroup before replacing the group contents, then notifyDataSetChanged. Outside batch
 * mode a tap opens a video player or an image preview.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.classzone.activity.PhoneAlbumPreviewActivity;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicGroup;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicture;
import cn.dortanor.ybt.ui.main.activity.AlbumVideoPlayActivity;
import cn.dortanor.commonlib.view.GridViewPlus;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumPicGroupAdapter extends BaseAdapter {
	
	
	List<AlbumPicGroup> list;
	private Context context;
	private boolean batchOpMode = false;
	private boolean is4CoverChg = false;
	public void setIs4CoverChg(boolean is4CoverChg) {
		this.is4CoverChg = is4CoverChg;
	}
	/**
	 * Switching mode in either direction starts a new empty id list and forgets the registered
	 * date checkboxes; a list obtained earlier from getIds no longer tracks the selection.
	 */
	public void setBatchOpMode(boolean batchOpMode) {
		this.batchOpMode = batchOpMode;
		ids = new ArrayList<String>();
		dateCheckBoxArray.clear();
	}
	public boolean isBatchOpMode() {
		return batchOpMode;
	}

	private List<String> ids = new ArrayList<String>();
	private List<AlbumPicture> oldPics = new ArrayList<AlbumPicture>();
	private List<String> oldIds = new ArrayList<String>();
	private LayoutInflater inflater;
	private Handler handler;
	
	List<PhotoAlbumBatchPicAdapter> batchPicAdapterList;
	
	SparseArray<CheckBox> dateCheckBoxArray;

	public PhotoAlbumPicGroupAdapter(List<AlbumPicGroup> list, Context context, Handler handler) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.handler = handler;
		batchPicAdapterList = new ArrayList<PhotoAlbumBatchPicAdapter>();
		dateCheckBoxArray = new SparseArray<CheckBox>();
	}

	/**
	 * Returns the live selection list, so callers see later changes and their own changes alter
	 * the selection.
	 */
	public List<String> getIds() {
		return ids;
	}
	
	/**
	 * Snapshots every current picture and every selected id; oldIds is appended to here and only
	 * emptied by notifyDataSetChanged.
	 */
	public void keepPreviousGroup() {
		oldPics.clear();
		for (AlbumPicGroup group : list) {
			oldPics.addAll(group.getPics());
		}
		for (String id : ids) {
			oldIds.add(id);
		}
	}
	
	@Override
	public void notifyDataSetChanged() {
		// The snapshot is used once: in batch mode the selection is rebuilt from it, and then it
		// is discarded.
		if (isBatchOpMode() && oldPics.size() > 0) {
			refreshChecked();
			oldIds.clear();
			oldPics.clear();
		}
		super.notifyDataSetChanged();
	}
	
	// Restores the selection after a reload: previously checked pictures stay checked,
	// new pictures in a fully checked date group are checked as well
	private void refreshChecked() {
		// Example: the old group held A and B with only A selected and the date box checked; after
		// a reload the group holds A, B and C. A stays selected through oldIds, B stays unselected
		// because it existed before, and C is selected as new in a checked group.
		ids.clear();
		for (AlbumPicGroup group : list) {
			int groupId = group.getDateLabelInt();
			// Reads the view state of the checkbox registered for the group; an unregistered group
			// counts as unchecked.
			boolean isGroupChecked = dateCheckBoxArray.get(groupId) != null && dateCheckBoxArray.get(groupId).isChecked();
			int i = 0;
			for (AlbumPicture pic : group.getPics()) {
				if (isPreChecked(pic)) {
					addCheck(groupId, i);
				} else if (!isPreExisted(pic) && isGroupChecked == true) {
					addCheck(groupId, i);
				}
				i++;
			}
		}
	}
	
	private boolean isPreChecked(AlbumPicture pic) {
		for (String id : oldIds) {
			if (id.equals(pic.fileId)) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isPreExisted(AlbumPicture pic) {
		for (AlbumPicture picture : oldPics) {
			if (picture.fileId.equals(pic.fileId)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.my_album_pic_group_adapter, null);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.cb_date = (CheckBox) convertView.findViewById(R.id.gd_pics_all_delete);
			holder.gd_classzone_pics = (GridViewPlus) convertView.findViewById(R.id.gd_classzone_pics);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_date.setText(list.get(position).getDateLabel());
		// A recycled row drops its registration for the previous group and takes the state of the
		// current group, unchecked when no checkbox is registered for it.
		int groupId = list.get(position).getDateLabelInt();
		if (dateCheckBoxArray.get(groupId) != holder.cb_date) {
			int staleIndex = dateCheckBoxArray.indexOfValue(holder.cb_date);
			if (staleIndex >= 0) {
				dateCheckBoxArray.removeAt(staleIndex);
			}
			CheckBox registered = dateCheckBoxArray.get(groupId);
			holder.cb_date.setChecked(registered != null && registered.isChecked());
		}
		if (isBatchOpMode()) {
			holder.cb_date.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the checkbox's space, so row layout does not shift
			// between modes.
			holder.cb_date.setVisibility(View.INVISIBLE);
		}

		// A fresh child adapter is built on every bind, holding this group's id and pictures.
		PhotoAlbumBatchPicAdapter batchPicAdapter = new PhotoAlbumBatchPicAdapter(context, list.get(position).getDateLabelInt(), PhotoAlbumPicGroupAdapter.this);
		batchPicAdapter.setDatas(list.get(position).getPics());
		// Drops the adapter that the recycled grid held before, so the list only keeps adapters
		// attached to bound rows.
		batchPicAdapterList.remove(holder.gd_classzone_pics.getAdapter());
		holder.gd_classzone_pics.setAdapter(batchPicAdapter);
		batchPicAdapterList.add(batchPicAdapter);
		holder.gd_classzone_pics.setOnItemClickListener(batchPicAdapter);

		if (isBatchOpMode()) {
			// Date checkboxes are only registered and wired in batch mode, so outside it
			// dateCheckBoxArray stays empty.
			bindEvent(holder, position);
		}
		return convertView;
	}
	
	private void bindEvent(final Holder holder, final int position) {
		dateCheckBoxArray.put(list.get(position).getDateLabelInt(), holder.cb_date);
		// Uses a click listener rather than a checked-change listener, so setChecked(false) from
		// removeCheck does not trigger group handling again.
		holder.cb_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the state that the click has just toggled, applies it to every picture in
				// the group, then rebinds so the grid checkboxes follow.
				handleCheckByDate(holder.cb_date.isChecked(), list.get(position).getDateLabelInt());
			}
		});
	}
	
	public boolean isChecked(int groupId, int position) {
		return isExisted(groupId, position);
	}
	
	public void setDateChecked(int groupId, boolean isChecked) {
		if (isChecked) {
			addCheck(groupId);
		} else {
			removeCheck(groupId);
		}
	}
	
	private void handleCheckByDate(boolean ischeck, int groupId) {
		Log.i(this.getClass().toString(), "handleCheckByDate start with position = " + groupId + " && isChecked is " + ischeck);
		setDateChecked(groupId, ischeck);
		notifyDataSetChanged();
	}
	
	/**
	 * True when at least one picture in the group is selected; removeCheck uses it to clear the
	 * date box after the last picture is deselected.
	 */
	private boolean isExisted(int groupId) {
		AlbumPicGroup cpg = getClasszonePicGroup(groupId);
		if (cpg != null) {
			boolean isExisted = false;
			int picNum = cpg.getPics().size();
			for (int position = 0; position < picNum; position++) {
				if (isExisted(groupId, position)) {
					isExisted = true;
					break;
				}
			}
			return isExisted;
		}
		return false;
	}
	
	/**
	 * Linear search that returns the first group whose date label value matches, or null.
	 */
	private AlbumPicGroup getClasszonePicGroup(int groupId) {
		for (AlbumPicGroup cpg : list) {
			if (cpg.getDateLabelInt() == groupId) {
				return cpg;
			}
		}
		return null;
	}
	
	/**
	 * Scans the whole id list for the file id at this index; the index must be valid for the
	 * group's picture list.
	 */
	private boolean isExisted(int groupId, int position) {
		Log.i(this.getClass().toString(), "isExisted start with groupId = " + groupId + " && position = " + position);
		showIds();
		AlbumPicGroup cpg = getClasszonePicGroup(groupId);
		if (cpg != null) {
			boolean isExisted = false;
			String newId = cpg.getPics().get(position).fileId;
			Log.i(this.getClass().toString(), "isExisted newId = " + newId);
			for (String id : ids) {
				Log.i(this.getClass().toString(), "isExisted id.intValue() = " + id);
				if (newId.equals(id)) {
					isExisted = true;
					break;
				}
			}
			Log.i(this.getClass().toString(), "isExisted return with " + isExisted);
			return isExisted;
		}
		Log.i(this.getClass().toString(), "isExisted return with false");
		return false;
	}
	
	private void addCheck(int groupId) {
		Log.i(this.getClass().toString(), "addCheck start with groupId = " + groupId);
		AlbumPicGroup cpg = getClasszonePicGroup(groupId);
		if (cpg != null) {
			int picNum = cpg.getPics().size();
			for (int position = 0; position < picNum; position++) {
				addCheck(groupId, position);
			}
		}
	}
	
	/**
	 * Toggles one picture and rebinds all rows, which also applies a pending reload snapshot.
	 */
	public void reviseCheck(int groupId, int position) {
		if (isChecked(groupId, position)) {
			removeCheck(groupId, position);
		} else {
			addCheck(groupId, position);
		}
		notifyDataSetChanged();
	}
	
	public void addCheck(int groupId, int position) {
		Log.i("ybt_log", "addCheck start with groupId = " + groupId + " position = " + position);
		
		// The check keeps each file id in the list at most once, so one remove is enough to
		// deselect it.
		if (!isExisted(groupId, position)) {
			AlbumPicGroup cpg = getClasszonePicGroup(groupId);
			if (cpg != null) {
				String id = cpg.getPics().get(position).getFileId();
				ids.add(id);
			}

		}
		
	}
	
	
	private void removeCheck(int groupId) {
		Log.i(this.getClass().toString(), "removeCheck start with groupId = " + groupId);
		AlbumPicGroup cpg = getClasszonePicGroup(groupId);
		if (cpg != null) {
			int picNum = cpg.getPics().size();
			for (int position = 0; position < picNum; position++) {
				removeCheck(groupId, position);
			}
		}
	}
	
	public void removeCheck(int groupId, int position) {
		Log.i("ybt_log", "removeCheck start with groupId = " + groupId + " position = " + position);

		AlbumPicGroup cpg = getClasszonePicGroup(groupId);
		if (cpg != null) {
			String id = cpg.getPics().get(position).getFileId();
			// List.remove(Object) deletes the first equal id and does nothing if the id is absent.
			ids.remove(id);
			
			// When this picture was the group's last selected one, the group's registered date
			// checkbox is unchecked.
			if (!isExisted(groupId)) {
				dateCheckBoxArray.get(groupId).setChecked(false);
			}
		}
	}
	
	private void showIds() {
		Log.i(this.getClass().toString(), "showIds start   ");
		for (String id : ids) {
			Log.i(this.getClass().toString(), "showIds with id = " + id);
		}
	}

	private final class Holder {
		TextView tv_date;
		CheckBox cb_date;
		GridViewPlus gd_classzone_pics;
	}
	
	/**
	 * A type 1 file opens the video player with a FileBean. Otherwise the type 2 files are
	 * collected and the tapped index is turned into an index among them. Example: pictures [video,
	 * image, image] tapped at 2 give an imageList of two and a position of 1. The context must be
	 * an Activity, since it is cast to start the screen for a result.
	 */
	private void lookBigPic(int menuId, int position, int requestCode) {
		ArrayList<Object> imageList = new ArrayList<Object>();
		
		AlbumPicGroup cpg = getClasszonePicGroup(menuId);
		if (cpg != null && cpg.getPics() != null) {
			
			AlbumPicture tempFile = cpg.getPics().get(position);
			// file type 1: video
			if(tempFile.getFileType()==1){
				
				Intent intent = new Intent(this.context, AlbumVideoPlayActivity.class);
				FileBean fileBean = new FileBean();
				fileBean.setFileId(tempFile.getFileId() + "");
				fileBean.setFileUrl(tempFile.getFileUrl());
				fileBean.setVideoThumbUrl(tempFile.getFileCoverUrl());
				fileBean.setSourceType(tempFile.getSourceType());
				intent.putExtra("filebean", fileBean);
				((Activity)context).startActivityForResult(intent, requestCode);
				
			}else{
				//拿到存放图片的集合
				int position_number = -1;
				for (AlbumPicture tempPicture : cpg.getPics()) {
					// file type 2: image
					if (tempPicture.getFileType()==2) {
						imageList.add(tempPicture);
						position_number ++;
						// Runs for every type 2 picture, so position_number counts images only,
						// and position is replaced when the tapped picture is reached.
						if (tempPicture.getFileId() == (cpg.getPics().get(position).getFileId())) {
							position = position_number;
						}
					}
				}
				if(list != null && list.size() > 0){
					Intent intent = new Intent(context,PhoneAlbumPreviewActivity.class);
					// Position now indexes imageList rather than the group's full picture list.
					intent.putExtra(PhoneAlbumPreviewActivity.POSITION,position);
					intent.putExtra(PhoneAlbumPreviewActivity.IMAGE_LIST,imageList);
					((Activity)context).startActivityForResult(intent, requestCode);
					((Activity)context).overridePendingTransition(R.anim.zoom_enter, 0);
				}
				
				
			}
				
		}
	}

	public void onPressItem(int groupId, int position) {
		if(is4CoverChg) {
			lookBigPic(groupId, position, 4);
		} else {
			lookBigPic(groupId, position, 4);
		}
	}
	
}
