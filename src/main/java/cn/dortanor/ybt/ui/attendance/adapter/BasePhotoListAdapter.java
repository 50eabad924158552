/*
 * Shows a grid of picture thumbnails in a RecyclerView, each sized to one third of the usable
 * screen width. Every position uses the same item view type and binds the entity's filePath into a
 * LoadImageView. Taps and long presses go to an optional BasePhotoListener: a tap passes the bound
 * position, and a long press passes the entity itself. The video play button in the shared layout
 * is always hidden.
 */
package cn.dortanor.ybt.ui.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.attendance.bean.BasePicNetEntity;
import cn.dortanor.commonlib.util.ScreenTools;

import java.util.List;

public class BasePhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int ITEM_TYPE_ITEM = 0;
	private static final int ITEM_TYPE_ADD = 1;
	private List<BasePicNetEntity> list;

	BasePhotoListener listener;
	ScreenTools screenTools;
	int screenWidth;
	public BasePhotoListAdapter(List<BasePicNetEntity> list,BasePhotoListener listener,int screenWidth,Context mContext) {
		this.list=list;
		this.listener=listener;
		this.screenWidth = screenWidth;
		// ScreenTools converts the dip margins used in onBindViewHolder into pixels.
		screenTools = ScreenTools.instance(mContext);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_basephoto_list_item, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {
		Holder holder = (Holder) _holder;

		// three thumbnails per row
		ViewGroup.LayoutParams vlp = holder.item_classzone_video_thumb_iv.getLayoutParams();
		// Two 12 dip outer margins and two 3 dip gaps are subtracted before dividing by three. For
		// example, on a 1080 px screen where 12 dip is 36 px and 3 dip is 9 px, this gives (1080 -
		// 72 - 18) / 3 = 330 px per side.
		int mItemWidth = (screenWidth - screenTools.dip2px(12) * 2 - screenTools.dip2px(3) * 2) / 3;
		vlp.height = mItemWidth;
		vlp.width = mItemWidth;
		holder.item_classzone_video_thumb_iv.setLayoutParams(vlp);

		final BasePicNetEntity item=list.get(position);

		// An empty or null filePath leaves the image view as it is.
		if (!TextUtils.isEmpty(item.filePath)) {
			holder.item_classzone_video_thumb_iv.setImageUrl(item.filePath);
		}
		holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(listener!=null){
					listener.onItemLongClick(item);
				}
				// Returning true consumes the long press, so the click listener does not also
				// run when the finger lifts.
				return true;
			}
		});

		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// The position passed here is the one captured when the row was bound.
					listener.onItemClick(position);
				}
			}
		});

		holder.item_classzone_video_play_btn.setVisibility(View.GONE);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return ITEM_TYPE_ITEM;
	}


	private final class Holder extends RecyclerView.ViewHolder {
		public View rootView;
		LoadImageView item_classzone_video_thumb_iv;
		Button item_classzone_video_play_btn;
		TextView fileParam;
		public Holder(View itemView) {
			super(itemView);
			rootView = itemView;

			item_classzone_video_thumb_iv = (LoadImageView) rootView.findViewById(R.id.item_classzone_video_thumb_iv);
			item_classzone_video_play_btn = (Button) rootView.findViewById(R.id.item_classzone_video_play_btn);
			fileParam = (TextView) rootView.findViewById(R.id.fileParam);

		}
	}


	/**
	 * Callers may pass a null listener, because both calls check it first.
	 */
	public interface BasePhotoListener {
		void onItemClick(int position);
		void onItemLongClick(BasePicNetEntity entity);

	}

}
