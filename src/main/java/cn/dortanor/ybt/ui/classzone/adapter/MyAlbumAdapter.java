/*
 * Binds phone album entries to RecyclerView rows, each showing a rounded cover image, the album
 * name, a small icon and the file count. The album's type picks fallback drawables from two maps
 * filled in the constructor. A tap on a row passes that row's album to the listener given at
 * construction.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.entity.PhoneAlbum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PhoneAlbum> list = new ArrayList<>();
    private MyAlbumClickItemListener listener;
    /**
     * Fallback cover drawables keyed by album type 0 to 3; mapIcon below uses the same keys for
     * the small icon.
     */
    private Map<Integer, Integer> mapImage = new HashMap<>();
    private Map<Integer, Integer> mapIcon = new HashMap<>();

    public MyAlbumAdapter(Context context, List<PhoneAlbum> list, MyAlbumClickItemListener listener) {
        this.context = context;
        // The constructor argument replaces the empty list from the field initializer, so the
        // adapter reads the caller's list directly.
        this.list = list;
        this.listener = listener;
        //图片，正常显示
        mapImage.put(0, R.drawable.me_album_normal_all);
        mapImage.put(2, R.drawable.me_album_normal_video);
        mapImage.put(1, R.drawable.me_album_normal_picture);
        mapImage.put(3, R.drawable.me_album_normal_teacher);
        //图标
        mapIcon.put(0, R.drawable.me_album_icon_all);
        mapIcon.put(2, R.drawable.me_album_icon_video);
        mapIcon.put(1, R.drawable.me_album_icon_picture);
        mapIcon.put(3, R.drawable.me_album_icon_teacher);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row's layout params are not taken from the RecyclerView.
        return new ItemHolder(LayoutInflater.from(context).
                inflate(R.layout.activity_me_album_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final PhoneAlbum item = list.get(position);
        // Both corner values of 5 come first, then two zeros, with the type's fallback drawable
        // last; a type outside 0 to 3 gets null from the map.
        itemHolder.roundImageView.setConnersImageUrl(item.getCoverFile(), 5, 5,
                0, 0, mapImage.get(item.getType()));
        itemHolder.albumName.setText(item.getFilename());
        // The icon gets the type's icon drawable and its cover drawable as the two fallback
        // images.
        itemHolder.albumIcon.setImageUrl(
                item.getSmallIcon(), mapIcon.get(item.getType()), mapImage.get(item.getType()));

        itemHolder.albumNumber.setText(String.valueOf(item.getFileNum()));

        // A new listener is set on every bind and captures this position's album, so a recycled
        // row always reports its current item.
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so it must be supplied to the
                // constructor.
                listener.onClickItemListener(item);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private RoundImageView roundImageView;
        private TextView albumName;
        private LoadImageView albumIcon;
        private TextView albumNumber;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            roundImageView = (RoundImageView) itemView.findViewById(R.id.my_album_round_image);
            albumName = (TextView) itemView.findViewById(R.id.my_album_name);
            albumIcon = (LoadImageView) itemView.findViewById(R.id.my_album_icon);
            albumNumber = (TextView) itemView.findViewById(R.id.my_album_number);

        }
    }

    public interface MyAlbumClickItemListener {
        void onClickItemListener(PhoneAlbum allGroup);

    }
}
