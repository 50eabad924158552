/*
 * Binds each share option name to a grid cell that shows the name as text with its icon above it.
 */
package cn.dortanor.commonlib.view.dialog.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ShareAdapter(List<String> data) {
        super(R.layout.dialog_item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.text);
        textView.setText(item);
        // setCompoundDrawables relies on the drawable's bounds, so these are first set to its
        // minimum width and height; the drawable then goes in the top slot.
        Drawable d = UiUtils.getResources().getDrawable(nameByIcon(item));
        d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
        textView.setCompoundDrawables(null, d, null, null);
    }
    
    /**
     * Matches on the display text; any name not listed, null included, falls back to the WeChat
     * icon.
     */
    private int nameByIcon(String icon){
        if("微信".equals(icon))
            return R.mipmap.share_wechat_icon;
        if("QQ".equals(icon))
            return R.mipmap.share_qq_icon;
        if("朋友圈".equals(icon))
            return R.mipmap.share_wechat_comment;
        if("聊天".equals(icon))
            return R.mipmap.share_chat_icon;
        if("班级圈".equals(icon))
            return R.mipmap.share_classzone_icon;
        return R.mipmap.share_wechat_icon;
    }
}
