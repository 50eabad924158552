/*
 * Builds each chat row from a message bean. Every call creates a new MessageItem through
 * MessageItem.getInstance, even when Android offers a recycled view. The recycled view is used
 * only to find the item it belonged to, so an image item can release its image first. The new
 * item's root view is tagged with the item, which lets the next recycle find it.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.bean.Entity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.adapter.BaseObjectListAdapter;

import java.util.List;

/**
 * 功能描述：聊天适配器
 */
public class ChatAdapter extends BaseObjectListAdapter {

    public ChatAdapter(BaseApplication mApp, Context context, List<? extends Entity> list) {
        super(mApp,context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChatMessageBean msg = (ChatMessageBean) getItem(position);
        MessageItem item;
        View rootView;
        if(convertView == null) {// 新建布局
            // The list is expected to hold ChatMessageBean entries. Any other Entity type fails
            // the cast above.
            item = (MessageItem) MessageItem.getInstance(msg, mContext);
            item.fillContent();// 填充布局真实数据
            rootView = item.getRootView();

            // 将item标志一下，面便重用
            rootView.setTag(item);

        } else { // 重用布局
            // The old item's layout is thrown away rather than refilled; the tag only identifies
            // the previous item so it can be cleaned up.
            MessageItem holder = (MessageItem) convertView.getTag();

            if(holder instanceof ImageMessageItem){ //如果是记录是图片则提前销毁
                ImageMessageItem imageMessageItem= (ImageMessageItem) holder;
                imageMessageItem.destroyImg();
            }
            // 根据数据类型来获取新的item
            item = MessageItem.getInstance(msg, mContext);
            // 填充数据
            item.fillContent();

            // 使用新item的视图
            rootView = item.getRootView();

            // 将item标志一下，面便重用
            rootView.setTag(item);
        }
        return rootView;

    }
}
