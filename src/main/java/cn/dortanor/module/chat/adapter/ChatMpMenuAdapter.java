/*
 * Binds MpMenu entries to the menu item layout, setting only each entry's name as the row text; no
 * click handling is set here.
 */
package cn.dortanor.module.chat.adapter;

import cn.dortanor.module.chat.R;
import cn.dortanor.module.chat.bean.MpMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatMpMenuAdapter extends BaseQuickAdapter<MpMenu, BaseViewHolder> {

    public ChatMpMenuAdapter(List<MpMenu> datas) {
        super(R.layout.chat_item_mp_menu, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MpMenu mpMenu) {
        baseViewHolder.setText(R.id.text, mpMenu.getName());
    }
}
