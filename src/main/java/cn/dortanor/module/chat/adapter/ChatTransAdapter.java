/*
 * Binds each ChatSession to a list row showing an avatar and the session name. A session type of
 * zero or more gets a bundled icon chosen in imageByType. A negative type loads a picture whose
 * URL ImageUrl builds from the session id, with the default face icon as the placeholder.
 */
package cn.dortanor.module.chat.adapter;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.module.chat.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatTransAdapter extends BaseQuickAdapter<ChatSession, BaseViewHolder> {
    public ChatTransAdapter(List<ChatSession> data) {
        super(R.layout.chat_item_msg_trans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatSession item) {
        CircleImageView imageView = helper.getView(R.id.image);
        if (item.getSessionType() > -1) {
            imageByType(imageView, item);
        } else {
            imageView.setImageUrl(ImageUrl.headerPicByUserId(item.getSessionId()), R.mipmap.normal_face_icon);
        }
        helper.setText(R.id.text, item.getSessionName());
    }

    /**
     * Type 2 picks one of two icons, depending on whether the session id is the string "3". Types
     * 1 and 0 each have one fixed icon. Any other non-negative type sets no image, so the view
     * keeps the image it already holds.
     */
    private void imageByType(CircleImageView imageView, ChatSession item) {
        switch (item.getSessionType()) {
            case 2:
                if ("3".equals(item.getSessionId())) {
                    imageView.setImageResource(R.mipmap.chat_mp_hui_icon);
                } else {
                    imageView.setImageResource(R.mipmap.chat_mp_dyfm_icon);
                }
                break;
            case 1:
                imageView.setImageResource(R.mipmap.chat_group_normal_icon);
                break;
            case 0:
                imageView.setImageResource(R.mipmap.chat_group_class_icon);
                break;
            default:
                break;
        }
    }
}
