/*
 * Adds only constructors to ChatRefreshListView, so it keeps that class's pull-down refresh and
 * has no load-more footer.
 */
package cn.dortanor.ybt.view.listViews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 聊天页的消息列表, 下拉载入更早的消息
 */
public class ChatListView extends ChatRefreshListView {

    public ChatListView(Context context) {
        super(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
