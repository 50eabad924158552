/*
 * Lists class-zone posts held offline, showing each post's text or first image, its time, and an
 * upload animation driven by the post's state field. Clicking upload checks the network, sets the
 * post's state to "2" in the local database by tempid, starts ClasszoneOfficeService with type
 * "offline_classzone_send" and posts what 2 to the caller's handler. Clicking delete posts what 1
 * with the tempid in a bundle, so the actual deletion and any refresh belong to the handler. The
 * list passed in is held by reference and read directly.
 */
package cn.dortanor.ybt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.classzone.service.ClasszoneOfficeService;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

public class ClasszoneOfflineMessageAdapter extends BaseAdapter {
	private Activity context;
	private LayoutInflater inflater;
	private List<ClasszoneMessage> list;
	/**
	 * One holder reference shared across getView calls; it points only at the row currently being
	 * bound.
	 */
	private Holder holder;
	private Handler handler;

	public ClasszoneOfflineMessageAdapter(List<ClasszoneMessage> list,
			Activity context, Handler handler) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the message, so callers must index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The Holder is stored as the view's tag so recycled rows skip the findViewById
			// lookups.
			convertView = inflater.inflate(
					R.layout.classzone_offline_message_list_item, null);
			holder = new Holder();
			holder.head_img = (LoadImageView) convertView.findViewById(R.id.head_img);
			holder.item_upload = (ImageView) convertView.findViewById(R.id.item_upload);
			holder.item_delete = (TextView) convertView
					.findViewById(R.id.item_delete);
			holder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.red_img = (TextView) convertView.findViewById(R.id.red_img);
			holder.item_time = (TextView) convertView
					.findViewById(R.id.item_time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// the upload animation runs only while state is 2
		final ClasszoneMessage item = list.get(position);
		// The layout must give item_upload an animation-list background or this cast fails;
		// setOneShot(false) makes the frames loop.
		AnimationDrawable _animaition = (AnimationDrawable) holder.item_upload.getBackground();
		_animaition.setOneShot(false);
		// States other than 0, -1 and 2 leave the animation as the recycled row had it.
		if (item.state == 0 || item.state == -1) {
			if (_animaition.isRunning())
				_animaition.stop();
		} else if (item.state == 2) {
			// Stopping before starting restarts the loop from its first frame each time the row is
			// bound.
			if (_animaition.isRunning())
				_animaition.stop();
			_animaition.start();
		}
		// A recycled row still holds the previous post's thumbnail, so it is cleared first; only
		// a news post with files sets a new one.
		holder.head_img.setImageUrl((String) null);
		if ("text".equals(item.msg.MsgType)) {
			holder.item_name.setText(item.msg.content);
		} else if ("news".equals(item.msg.MsgType)) {
			if (item.msg.content != null && !"".equals(item.msg.content)) {
				holder.item_name.setText(item.msg.content);
			} else {
				holder.item_name.setText("发布了图片动态");
			}
			// Only the first attachment becomes the thumbnail.
			if (item.msg.files.size() > 0) {
				String path = item.msg.files.get(0).FileUrl;
				if (FileUtils.isLoaclFile(path)) {
					holder.head_img.setImageUrl(ImageUtil.nativeImageToPath(path));
				} else {
					holder.head_img.setImageUrl(path);
				}
			}
		}
		// A null or empty createdate clears the time text, so a recycled row shows no stale time.
		if(null==item.msg.createdate || item.msg.createdate.length()<1){
			holder.item_time.setText(""); 
		}else{
			// messageMainShowDate receives both the raw date string and its parsed timestamp.
			holder.item_time.setText(TimeUtil.messageMainShowDate(list.get(position).msg.createdate, TimeUtil.StringToTimestamp(list.get(position).msg.createdate)));
		}
		// 上传
		holder.item_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkProber.isNetworkAvailable(context)) {
					ShowMsg.alertCommonText(context, "无法连接到网络，请检查网络连接后重试");
					return;
				} else {
					// The database row is set to state "2" before the service starts and the
					// handler is notified; the in-memory item.state is not changed here.
					ClasszoneDbUtil.updateClasszoneOfflineMessageState("2",
							item.tempid);
					Intent intent_service = new Intent(context,
							ClasszoneOfficeService.class);
					intent_service.putExtra("type", "offline_classzone_send");
					context.startService(intent_service);
					handler.sendEmptyMessage(2);
				}
			}
		});
		// 删除
		holder.item_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion goes to the handler with what 1 and the tempid under key "tempid"; a
				// post in state 2 is refused with an alert, and any other state does nothing.
				if (item.state == 0 || item.state == -1) {
					Bundle bundle = new Bundle();
					bundle.putString("tempid", item.tempid);
					Message msg = new Message();
					msg.setData(bundle);
					msg.what = 1;
					handler.sendMessage(msg);
				} else if (item.state == 2) {
					ShowMsg.alertCommonText(context, "该动态正在发送，无法删除");
				}
			}
		});
		return convertView;
	}

	private final class Holder {
		TextView item_name;
		TextView item_delete;
		ImageView item_upload;
		TextView red_img;
		TextView item_time;
		LoadImageView head_img;
	}
}
