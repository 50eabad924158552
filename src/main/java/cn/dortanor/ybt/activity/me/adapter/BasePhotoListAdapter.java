/*
 * Shows a grid of network photos in a RecyclerView and sizes each cell as a square one third of
 * the usable screen width. Every position uses the same item type and holder layout. Taps report
 * the bound position and long presses report the entity to the optional BasePhotoListener; the
 * play button is always hidden.
 */
package cn.dortanor.ybt.activity.me.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.me.bean.BasePicNetEntity;
import cn.dortanor.commonlib.util.ScreenTools;

import java.util.List;

public class BasePhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{	
	private static final int ITEM_TYPE_ITEM = 0;
	private static final int ITEM_TYPE_ADD = 1;
	private List<BasePicNetEntity> list;
	BasePhotoListener listener;
	/**
	 * Width in pixels that cell sizes are computed from; the caller supplies it, and the adapter
	 * does not measure it.
	 */
	int screenWidth = 0;
	ScreenTools screenTools;

	public BasePhotoListAdapter(List<BasePicNetEntity> list,BasePhotoListener listener,int screenWidth,Context context){
		this.list = list;
		this.listener = listener;
		this.screenWidth = screenWidth;
		screenTools = ScreenTools.instance(context);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Holder holder = null;
		// viewType is ignored, as getItemViewType only ever returns ITEM_TYPE_ITEM.
		holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_basephoto_list_item, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		Holder h = (Holder) holder;
		// 三列等宽正方形：减去左右边距和两道列间距
		ViewGroup.LayoutParams para = h.item_classzone_video_thumb_iv.getLayoutParams();
		// For example, with a 1080-pixel screen where dip2px gives 36 for 12 and 9 for 3, the
		// width is (1080 - 72 - 18) / 3 = 330 pixels; integer division drops any remainder.
		para.width = (screenWidth - screenTools.dip2px(12) * 2 - screenTools.dip2px(3) * 2) / 3 ; 
		para.height = para.width ;
		h.item_classzone_video_thumb_iv.setLayoutParams(para);

		
		final BasePicNetEntity item = list.get(position);
		// With a null or empty filePath no image call is made, so the view keeps whatever it last
		// displayed.
		if (!TextUtils.isEmpty(item.filePath)) {
			h.item_classzone_video_thumb_iv.setImageUrl(item.filePath);
		}
		// Returning true consumes the long press, so the release does not also trigger
		// onClick.
		h.rootView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if(listener != null){
					listener.onItemLongClick(item);
				}
				return true;
			}
		});
		// The position is the one captured when this holder was bound, so it reports the row's
		// place as of that bind.
		h.rootView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {
				if(listener != null){
					listener.onItemClick(position);
				}				
			}
		});
		h.item_classzone_video_play_btn.setVisibility(View.GONE);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return list.size();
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
            rootView =  itemView;
            item_classzone_video_thumb_iv = (LoadImageView) rootView.findViewById(R.id.item_classzone_video_thumb_iv);
    		item_classzone_video_play_btn = (Button) rootView.findViewById(R.id.item_classzone_video_play_btn);
    		fileParam = (TextView) rootView.findViewById(R.id.fileParam);

        }
    }
	
	/**
	 * Callbacks for cell touches; the adapter checks for null before each call, so with no
	 * listener, touches do nothing beyond consuming the long press.
	 */
	public interface BasePhotoListener{
		void onItemClick(int position);
		void onItemLongClick(BasePicNetEntity entity);
	}

}
