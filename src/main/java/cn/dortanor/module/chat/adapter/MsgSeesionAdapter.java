/*
 * Renders one session row at a time. Each row gets a background by pinned flag, a formatted date,
 * the last message or a red-prefixed draft, and the name with a mark for type 0. It also shows an
 * avatar by type or user id, a capped unread count and a remind mark. The Context kept from the
 * constructor styles the draft prefix and loads the mark drawable. Avatar selection follows the
 * same rules as ChatTransAdapter.
 */
package cn.dortanor.module.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.chat.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgSeesionAdapter extends BaseQuickAdapter<ChatSession,BaseViewHolder> {

    private Context mContext;

    public MsgSeesionAdapter(Context context,List<ChatSession> data) {
        super(R.layout.chat_item_session, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatSession t) {
        // A getIsTop of 0 uses the white background, and any other value uses the gray one.
        holder.setBackgroundRes(R.id.session_root,t.getIsTop() == 0? R.drawable.selector_click_white_bg: R.drawable.selector_click_gray_bg);

        // A createDate of 0 or less leaves the date empty and hides it.
        holder.setText(R.id.date, t.getCreateDate() > 0 ? TimeUtil.messageMainShowDate(t.getCreateDate()) : "");
        holder.setGone(R.id.date, t.getCreateDate() > 0);

        String content = t.getDraft();
        // A draft that is null, empty or whitespace-only counts as absent, and the last message
        // content shows instead.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())){
            holder.setText(R.id.content,t.getContent());
        }else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString red = new SpannableString("[草稿] ");
            // Only the prefix, including its trailing space, carries the red style. The draft text
            // is appended after it without styling.
            red.setSpan(new TextAppearanceSpan(mContext, R.style.chat_draft_red_text), 0, red.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(red);
            ssb.append(content);
            holder.setText(R.id.content, ssb);
        }

        TextView tvName = holder.getView(R.id.name);
        // Only session type 0 gets the mark, at the right end of the name. Passing null for other
        // types clears a mark left by an earlier bind of the recycled row.
        Drawable classMark = t.getSessionType()==0?getClassGroupMark():null;
        tvName.setCompoundDrawables(null,null,classMark,null);
        tvName.setText(t.getSessionName());
        CircleImageView imageView = holder.getView(R.id.image_view);
        if (t.getSessionType() > -1) {
            imageByType(imageView, t);
        } else {
            imageView.setImageUrl(ImageUrl.headerPicByUserId(t.getSessionId()), R.mipmap.normal_face_icon);
        }

        // Counts above 99 show "99+", and 1 to 99 show the number, for example 42 shows "42". Zero
        // or a negative count clears the text and hides the badge.
        if (t.getCount() > 99) {
            holder.setText(R.id.msg_count, "99+");
        } else if (t.getCount() > 0) {
            holder.setText(R.id.msg_count, String.valueOf(t.getCount()));
        } else {
            holder.setText(R.id.msg_count, "");
        }
        holder.setGone(R.id.msg_count,t.getCount() > 0);

        // The remind mark is visible only when getRemindMark returns 1.
        holder.setGone(R.id.remind_mark,t.getRemindMark() == 1);
    }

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

    /**
     * Bounds are set from the drawable's minimum size because setCompoundDrawables draws nothing
     * for a drawable without bounds. A fresh drawable is loaded on every call.
     */
    private Drawable getClassGroupMark(){
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chat_class_group_mark);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        return drawable;
    }
}
