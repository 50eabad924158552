/*
 * Shows phone album summaries in a RecyclerView. Each row displays a rounded cover, the album
 * name, a small icon and the file count. A tap on the row passes that row's PhoneAlbum to the
 * MyAlbumClickItemListener. The two maps choose fallback drawables by album type 0 to 3 while the
 * cover and icon load.
 */
package cn.dortanor.ybt.fragment.me.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.fragment.me.PhoneAlbum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<PhoneAlbum> list = new ArrayList<>();
	private Context context;
	private MyAlbumClickItemListener listener;
	/**
	 * Both maps are keyed by PhoneAlbum.getType(); a type outside 0 to 3 has no entry, and get
	 * returns null for it.
	 */
	private Map<Integer,Integer> mapImage = new HashMap<>();
	private Map<Integer,Integer> mapIcon = new HashMap<>();
	public MyAlbumAdapter(Context context, List<PhoneAlbum> list, MyAlbumClickItemListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
		mapImage.put(0, R.drawable.me_album_normal_all);
		mapImage.put(2, R.drawable.me_album_normal_video);
		mapImage.put(1, R.drawable.me_album_normal_picture);
		mapImage.put(3, R.drawable.me_album_normal_teacher);
		mapIcon.put(0, R.drawable.me_album_icon_all);
		mapIcon.put(2, R.drawable.me_album_icon_video);
		mapIcon.put(1, R.drawable.me_album_icon_picture);
		mapIcon.put(3, R.drawable.me_album_icon_teacher);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated with a null parent, so layout params on the item XML's root are not
		// applied.
		return new MyAlbumAdapter.ItemHolder(LayoutInflater.from(context).inflate(R.layout.activity_me_album_item, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemHolder itemHolder = (ItemHolder) holder;
		final PhoneAlbum item = list.get(position);
		itemHolder.roundImageView.setConnersImageUrl(item.getCoverFile(),5,5,0,0,mapImage.get(item.getType()));
		itemHolder.albumName.setText(item.getFilename());
		// The icon gets the type's icon drawable in the first fallback slot and the type's cover
		// drawable in the second.
		itemHolder.albumIcon.setImageUrl(item.getSmallIcon(),mapIcon.get(item.getType()),mapImage.get(item.getType()));
		// Appending "" turns the count into text; passing the bare int to setText would instead
		// look it up as a string resource id.
		itemHolder.albumNumber.setText(item.getFileNum()+"");
		// A new listener is set on each bind and captures the current item, so a recycled holder
		// reports the album now shown in it.
		itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClickItemListener(item);
			}
		});

	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	private class ItemHolder extends RecyclerView.ViewHolder {
		private RoundImageView roundImageView;
		private TextView albumName;
		private LoadImageView albumIcon;
		private TextView albumNumber;
		private View rootView;
		public ItemHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			roundImageView = (RoundImageView) itemView.findViewById(R.id.my_album_round_image);
			albumName = (TextView) itemView.findViewById(R.id.my_album_name);
			albumIcon = (LoadImageView) itemView.findViewById(R.id.my_album_icon);
			albumNumber = (TextView) itemView.findViewById(R.id.my_album_number);

		}
	}
	/**
	 * Implemented by the owner to react to a tapped album.
	 */
	public interface MyAlbumClickItemListener{
		void onClickItemListener(PhoneAlbum item);
	}

}
