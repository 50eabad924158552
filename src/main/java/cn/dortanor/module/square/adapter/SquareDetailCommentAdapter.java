/*
 * Renders a topic reply row: the author's avatar from the avatar service keyed by creator id, the
 * author's name, a display date and the reply text. When the reply answers another reply, the text
 * is prefixed with a styled "回复" label and the parent author's name in dark grey followed by a
 * colon. All of this is built into one SpannableStringBuilder.
 */
package cn.dortanor.module.square.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.square.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SquareDetailCommentAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {
    public SquareDetailCommentAdapter(List<ReplyBean> list) {
        super(R.layout.square_item_detail_reply, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReplyBean item) {

        CircleImageView circleImageView = (CircleImageView)holder.getView(R.id.head_iv);

        String url = "https://files.campus.example/ajax/avatar/" + item.getCreatorId() + ".do";
        circleImageView.setImageUrl(url, R.mipmap.default_face);


        holder.setText(R.id.name, item.getReplyName());
        // A reply date of 0 or less falls back to the current time, which is formatted by TimeUtil
        // and parsed back into a long, so the row shows the present moment.
        if (item.getReplyDate() > 0) {
            holder.setText(R.id.reply_date, TimeUtil.messageMainShowDate(item.getReplyDate()));
        }else {
            holder.setText(R.id.reply_date, TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(TimeUtil.Now(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
        }

        SpannableStringBuilder span = new SpannableStringBuilder();
        // The prefix is added only when a parent reply name exists; e.g. parent "A" and content
        // "ok" renders as "回复A: ok".
        if (!TextUtils.isEmpty(item.getParentReplyName())) {
            SpannableString span1Text = new SpannableString("回复");
            TextAppearanceSpan span1 = new TextAppearanceSpan(mContext, R.style.classzone_comment_name);
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the style from spreading onto text appended after
            // this label.
            span1Text.setSpan(span1, 0, span1Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(span1Text);

            SpannableString spannableString = new SpannableString(item.getParentReplyName() + ": ");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(spannableString);
        }
        // The reply text is appended unstyled, after any prefix.
        span.append(item.getReplyContent());

        holder.setText(R.id.reply_content, span);
    }
}
