/*
 * Fills the chat "+" panel grid with four fixed actions: picture, take photo, short video and
 * location. Icons and labels come from two parallel static arrays indexed by position. The count
 * is taken from the icon array, so both arrays must keep the same length and order.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

/**
 * 功能描述：聊天+款gridView
 */
public class ChatPlusGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entry i pairs with texts[i]; adding an icon without a label makes getView go past the end of
     * texts.
     */
    private static final int[] images=new int[]{R.drawable.app_panel_picicon,R.drawable.app_panel_takepic,R.drawable.ic_chat_menu_video_btn,R.drawable.plus_location};
    private static final String[] texts=new String[]{"图片","拍照","小视频","位置"};
    public ChatPlusGridViewAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, not a model object.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            // Inflated without a parent, so the root layout params from the XML are not applied.
            convertView= LayoutInflater.from(context).inflate(R.layout.include_chat_media_layout,null);
            holder=new ViewHolder();
            holder.iv_biaoqing=(ImageView)convertView.findViewById(R.id.iv_chat_plus_image);
            holder.type=(TextView)convertView.findViewById(R.id.tv_chat_plus_description);
           convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Sets the icon as the background, so it stretches to the view's size.
        holder.iv_biaoqing.setBackgroundResource(images[position]);
        holder.type.setText(texts[position]);
        return convertView;
    }
    class ViewHolder{
        ImageView iv_biaoqing;
        TextView type;
    }
}
