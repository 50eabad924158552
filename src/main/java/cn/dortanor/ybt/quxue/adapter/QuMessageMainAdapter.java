package cn.dortanor.ybt.quxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.MessageMainBean;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.Date;
import java.util.List;

/**
 * Lists message threads with a pinned highlight, a type icon, a formatted time and an unread
 * badge.
 */
public class QuMessageMainAdapter extends BaseAdapter {
    private List<MessageMainBean> list;
    private LayoutInflater inflater;
    private Context context;
    private Holder holder;

    public QuMessageMainAdapter(List<MessageMainBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the MessageMainBean; callers must index the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qu_message_list_item, null);
            holder = new Holder();
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
            holder.red_img = (TextView) convertView.findViewById(R.id.red_img);
            holder.item_time = (TextView) convertView.findViewById(R.id.item_time);
            holder.item_content = (EmoticonsTextView) convertView.findViewById(R.id.item_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MessageMainBean item = list.get(position);
        // "0" gives a white background and "1" the pinned color; any other value leaves the
        // background unchanged. A null flag throws NullPointerException.
        if (item.getMessage_top().equals("0")) {
            convertView.setBackgroundResource(R.color.white);
        } else if (item.getMessage_top().equals("1")) {
            convertView.setBackgroundResource(R.color.message_top_color);
        }

        holder.item_name.setText(item.getMessage_name());

        // Only types "1" and "2" set an icon.
        if ("1".equals(item.message_type)) {
            holder.head_img.setBackgroundResource(R.drawable.qu_message_kefu_icon);
        } else if ("2".equals(item.message_type)) {
            holder.head_img.setBackgroundResource(R.drawable.qu_message_huifu_icon);
        }
        // A null or empty time shows a blank.
        if (item.getMessage_time() == null || item.getMessage_time().length() < 1) {
            holder.item_time.setText("");
        } else {
            String showTime = "";
            // The time string is epoch milliseconds and is parsed twice. Non-numeric text throws
            // NumberFormatException.
            Date date = new Date(Long.parseLong(item.getMessage_time()));
            showTime =
                    TimeUtil.messageMainShowDate(TimeUtil.dateToString((date)),
                            Long.parseLong(item.getMessage_time()));
            holder.item_time.setText(showTime);
        }
        // (3)消息内容
        holder.item_content.setTextColor(context.getResources().getColor(R.color.txt_body));

        holder.item_content.setText(item.getMessage_content());

        // The badge shows only for a count above zero and displays the raw number.
        int Red_Count = item.message_unread_count;

        if (Red_Count > 0) {
            holder.red_img.setVisibility(View.VISIBLE);
            holder.red_img.setText(Red_Count + "");
        } else {
            holder.red_img.setVisibility(View.GONE);
        }

        return convertView;
    }

    private final class Holder {
        ImageView head_img;
        TextView item_time, red_img, item_name;
        EmoticonsTextView item_content;
    }
}
