/*
 * Lists album pictures in groups: each item row shows a year-month heading taken from the group's
 * first picture and a nested grid backed by a fresh MyPictureGridAdapter. After the groups comes
 * one end-footer row. When isLoadMore is true, a progress footer follows it, and binding that
 * footer calls onLoadMore so reaching the bottom asks for the next page. Picture taps reach the
 * listener with the group's picture list and the index within that grid.
 */
package cn.dortanor.ybt.fragment.me.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.me.bean.AlbumPicGroup;
import cn.dortanor.ybt.activity.me.bean.AlbumPicture;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 图片列表适配器
 */
public class MyPictureRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AlbumPicGroup> list;
    private Context context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_FOOTER_END = 2;
    /**
     * When true, the list ends with two extra rows instead of one; setLoadMore does not notify the
     * adapter itself.
     */
    private boolean isLoadMore = false;
    PictureRecycleListener listener;

    public MyPictureRecycleAdapter(List<AlbumPicGroup> list, Context context, PictureRecycleListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType picks the layout; anything other than the two footer types becomes a
        // picture-group row.
        return viewType == TYPE_FOOTER ? new FooterHolder(LayoutInflater.from(context).inflate(R.layout.item_classzone_adapter_progressbar, null))
                : viewType == TYPE_FOOTER_END ? new FooterEndHolder(LayoutInflater.from(context).inflate(R.layout.item_listview_footer_end, null))
                : new ItemHolder(LayoutInflater.from(context).inflate(R.layout.my_album_pic_group_adapter, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;

            final AlbumPicGroup picGroup = list.get(position);
            // The heading uses the first picture's createdate, so each group needs at least one
            // picture; an empty pics list throws IndexOutOfBoundsException here.
            String itemData = picGroup.getPics().get(0).getCreatedate();
            Date date = TimeUtil.stringToDate(itemData);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, hence the +1 below: a March date gives mon 2 and shows
            // 3月.
            int mon = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            itemHolder.tv_date.setText(year + "年" + (mon + 1) + "月");
            final List<AlbumPicture> pics = picGroup.getPics();
            // A new grid adapter is built on each bind, sized with the display width in pixels and
            // given the group's date label as its groupId.
            MyPictureGridAdapter adapter = new MyPictureGridAdapter(context, picGroup.getDateLabelInt(), context.getResources().getDisplayMetrics().widthPixels);
            adapter.setDatas(pics);
            itemHolder.gd_classzone_pics.setAdapter(adapter);
            itemHolder.gd_classzone_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // This position is the cell index inside this group's grid, not the row
                    // position, and it shadows the outer parameter.
                    listener.onPictureItemClickListener(pics,position);
                }
            });

        } else if (holder instanceof FooterHolder) {
            // This runs each time the progress footer is bound, which happens when it scrolls into
            // view.
            if (listener != null)
                listener.onLoadMore();
        }


    }

    @Override
    public int getItemCount() {
        // With 5 groups this gives 6 rows (groups plus end footer), or 7 when load-more adds the
        // progress footer.
        return isLoadMore ? list.size() + 2 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 groups and isLoadMore true, positions 0 to 4 are items, 5 is the end footer and 6
        // is the progress footer; with it false, 5 is the end footer.
        return isLoadMore ? (position == list.size() ? TYPE_FOOTER_END : (position == list.size() + 1 ? TYPE_FOOTER : TYPE_ITEM))
                : (position == list.size() ? TYPE_FOOTER_END : TYPE_ITEM);// 列表数据之后的位置设为底部布局类型
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        GridViewPlus gd_classzone_pics;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            gd_classzone_pics = (GridViewPlus) itemView.findViewById(R.id.gd_classzone_pics);
        }

    }

    private class FooterEndHolder extends RecyclerView.ViewHolder {

        public FooterEndHolder(View itemView) {
            super(itemView);
            // Footers were inflated without a parent, so they get match-parent width here to span
            // the list.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface PictureRecycleListener {
        void onLoadMore();
        void onPictureItemClickListener(List<AlbumPicture>pics,int position);
    }

}
