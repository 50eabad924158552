/*
 * Shows ended programs in the shared program-list item layout. The price slot is reused to show
 * the formatted end date, and the status always reads "已结束". Views are recycled through a Holder
 * kept in the view tag, so every optional field is set or hidden on each bind.
 */
package cn.dortanor.ybt.quxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.network.YBT_HistoryProgramListResult;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

public class QuXueHistoryProgramListAdapter extends BaseAdapter {
    private List<YBT_HistoryProgramListResult.QuXueHistoryProgram> list;
    private LayoutInflater inflater;
    private Context context;
    private Holder holder;

    public QuXueHistoryProgramListAdapter(List<YBT_HistoryProgramListResult.QuXueHistoryProgram> list,Context context) {
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.quxue_program_list_item, null);
            holder=new Holder();
            holder.img_bg=(LoadImageView)convertView.findViewById(R.id.img_bg);
            holder.img_right_top=(ImageView)convertView.findViewById(R.id.img_right_top);
            holder.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
            holder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
            holder.tv_sold=(TextView)convertView.findViewById(R.id.tv_sold);
            holder.tv_fromage=(TextView)convertView.findViewById(R.id.tv_fromage);
            holder.tv_applyStatus=(TextView)convertView.findViewById(R.id.tv_applyStatus);
            holder.tv_location=(TextView)convertView.findViewById(R.id.tv_location);
            convertView.setTag(holder);
        }else {
            holder=(Holder)convertView.getTag();
        }
        YBT_HistoryProgramListResult.QuXueHistoryProgram item=list.get(position);
        // A cover URL of 5 characters or fewer counts as absent. The image is then cleared so a
        // recycled row does not keep an old cover.
        if (item.coverImgUrl!=null && item.coverImgUrl.length()>5) {
            holder.img_bg.setImageUrl(item.coverImgUrl);
        }else {
            holder.img_bg.setImageDrawable(null);
        }
        holder.img_right_top.setVisibility(View.GONE);
        holder.tv_title.setText(item.activityName);
        holder.tv_sold.setText("累计报名："+item.soldCount);

        // Parses enddate with TimeUtil.YYYYMMDDHHMMSS_FORMAT1 and reformats it with
        // TimeUtil.MMDDHH_FORMAT2. An empty end date shows nothing.
        holder.tv_price.setText(TextUtils.isEmpty(item.enddate)?"":TimeUtil.getTimeFormt(TimeUtil.dateStringToLong(item.enddate,TimeUtil.YYYYMMDDHHMMSS_FORMAT1),TimeUtil.MMDDHH_FORMAT2));
        // The size and gray color are set on every bind, because this view is the layout's price
        // field restyled to show a date.
        holder.tv_price.setTextSize(14);
        holder.tv_price.setTextColor(Color.parseColor("#AAAAAA"));
        
        // A blank start age makes the label INVISIBLE, which keeps its space in the layout. With
        // only a start age of 6 it reads "适合6岁以上". With ages 6 and 12 it reads "适合6-12岁".
        if (StringUtils.isBlank(item.fromAge)) {//适合年龄           
            holder.tv_fromage.setVisibility(View.INVISIBLE);
            holder.tv_fromage.setText("");
        } else {
            holder.tv_fromage.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(item.endAge)) {
                holder.tv_fromage.setText("适合"+item.fromAge + "岁以上");
            }else {
                holder.tv_fromage.setText("适合"+item.fromAge + "-" + item.endAge+"岁");
            }
        }
        
        // A missing area removes the location view with GONE instead of leaving an empty gap.
        if (TextUtils.isEmpty(item.area)) {
            holder.tv_location.setVisibility(View.GONE);
        }else {
            holder.tv_location.setVisibility(View.VISIBLE);
            holder.tv_location.setText(item.area);
        }
        holder.tv_applyStatus.setText("已结束");
        
        return convertView;
    }
    
    /**
     * Rounds dp to px the same way as the other adapters: density times dp plus 0.5, then
     * truncated. For example, 20 dp at density 2.0 gives 40.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    private final class Holder {
        LoadImageView img_bg;
        ImageView img_right_top;
        TextView tv_title;
        TextView tv_price;
        TextView tv_sold;
        TextView tv_fromage;
        TextView tv_applyStatus;
        TextView tv_location;
        
    }

}
