/*
 * Lists picture groups by date, and each row shows a date label and a nested grid backed by a new
 * ClassAlbumBatchPicAdapter. A click on a thumbnail comes back through onPressItem, which finds
 * the group by its integer date label and turns its pictures into a FileBean list. It then starts
 * ImagePreviewActivity for result at the clicked index. batchPicAdapterList tracks the child
 * adapters currently set on rows.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePicGroup;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.commonlib.view.GridViewPlus;

import java.util.ArrayList;
import java.util.List;

public class ClassAlbumPicGroupAdapter extends BaseAdapter {

	List<ClasszonePicGroup> list;
	private LayoutInflater inflater;
	private Context context;
	private Handler handler;
	/**
	 * Collects the batch adapter currently set on each bound row.
	 */
	List<ClassAlbumBatchPicAdapter> batchPicAdapterList;
	private final class Holder {
		TextView tv_date;
		CheckBox cb_date;
		GridViewPlus gd_classzone_pics;
	}

	public ClassAlbumPicGroupAdapter(List<ClasszonePicGroup> list, Context cxt,
									 Handler handler) {
		super();
		this.list = list;
		this.context = cxt;
		this.inflater = LayoutInflater.from(cxt);
		this.handler = handler;
		batchPicAdapterList = new ArrayList<>();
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



	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder hold;
		if (convertView == null) {
			hold = new Holder();
			convertView = inflater.inflate(
					R.layout.classzone_album_pic_group_adapter, null);
			hold.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			hold.cb_date = (CheckBox) convertView.findViewById(R.id.cb_date);
			hold.gd_classzone_pics = (GridViewPlus) convertView
					.findViewById(R.id.gd_classzone_pics);
			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}
		hold.tv_date.setText(list.get(position).getDateLabel());
		// The date checkbox is made invisible on every bind.
		hold.cb_date.setVisibility(View.INVISIBLE);
		// A fresh child adapter is built on each bind, keyed by the group's integer date label.
		ClassAlbumBatchPicAdapter adapter = new ClassAlbumBatchPicAdapter(
				context,list.get(position).getDateLabelInt(), this);
		adapter.setDatas(list.get(position).getPics());
		// The adapter a recycled grid held is dropped from the list before it is replaced, so the
		// list keeps one entry per bound grid. Removal does nothing when the grid's adapter is not
		// in the list.
		batchPicAdapterList.remove(hold.gd_classzone_pics.getAdapter());
		hold.gd_classzone_pics.setAdapter(adapter);
		batchPicAdapterList.add(adapter);
		// The child adapter also acts as the click listener, so clicks reach onPressItem with this
		// group's id.
		hold.gd_classzone_pics.setOnItemClickListener(adapter);
		return convertView;
	}

	/**
	 * This is a linear search that returns the first group whose integer label matches, or null
	 * when none does.
	 */
	private ClasszonePicGroup getClasszonePicGroup(int groupId){
		for(ClasszonePicGroup item : list){
			if(item.getDateLabelInt() == groupId){
				return item;
			}
		}
		return null;
	}

	private void lookBigPic(int groupId, int position, int gotoType){
		Intent intent = new Intent(context , ImagePreviewActivity.class);
		ArrayList<FileBean> array = new ArrayList<>();
		ClasszonePicGroup group = getClasszonePicGroup(groupId);
		// With no matching group, or no pictures, nothing is started.
		if(group == null || group.getPics() == null){
			return ;
		}
		// List order is kept, so the clicked position indexes the same picture in the preview;
		// creatorId is stored as a string.
		for(ClasszonePic tempfb : group.getPics()){
			FileBean bean = new FileBean();
			bean.setFileId(tempfb.fileId);
			bean.setCreateId(String.valueOf(tempfb.creatorId));
			bean.setPath(tempfb.localPath);
			array.add(bean);
		}
		intent.putExtra(ImagePreviewActivity.IMAGE_LIST, array);
		intent.putExtra(ImagePreviewActivity.POSITION, position);
		((Activity)context).startActivityForResult(intent, gotoType);
		((Activity)context).overridePendingTransition(R.anim.zoom_enter, 0);
	}
	
	public void onPressItem(int groupId,int position) {
		// gotoType 0 becomes the request code for startActivityForResult.
		lookBigPic(groupId,position,0);
	}
}
