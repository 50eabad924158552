/*
 * Binds each comment on a class-zone message to a reply row. The row shows the commenter's avatar,
 * loaded from an address built from the creator id, and the commenter's name. The date comes from
 * one of three kinds of input. The body can carry a styled reply-to prefix before the comment
 * text.
 */
package cn.dortanor.module.classzone.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClasszoneDetailReplyAdapter extends BaseQuickAdapter<ClasszoneMsgCommentary, BaseViewHolder> {
    public ClasszoneDetailReplyAdapter(List<ClasszoneMsgCommentary> data) {
        super(R.layout.classzone_item_detail_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasszoneMsgCommentary item) {
        CircleImageView imageView = helper.getView(R.id.head_iv);

        imageView.setImageUrl("https://classzone.example/ajax/avatar/" + item.getCreatorId() + ".do"
                , R.mipmap.default_face);
        helper.setText(R.id.name, item.getPersonName());
        // With no creation date, the current time is shown. It is formatted and then parsed back
        // to a long, so it goes through the same display formatter as stored dates.
        if (TextUtils.isEmpty(item.getCreatedate())) {
            helper.setText(R.id.reply_date,
                    TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(
                            TimeUtil.Now(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
        } else {
            // A date string in the expected pattern is parsed with that pattern.
            if (TimeUtil.isStringTimeFormat(item.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)) {
                helper.setText(R.id.reply_date, TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(
                        item.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
            } else {
                // Any other date string is read as a number of milliseconds, and Long.parseLong
                // throws if it is not numeric.
                helper.setText(R.id.reply_date, TimeUtil.messageMainShowDate(Long.parseLong(item.getCreatedate())));
            }
        }
        //emote
        EmoteTextView emoteTextView = helper.getView(R.id.reply_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // A reply to someone gets a styled "回复" label followed by the target name and ": " in dark
        // grey before the content, giving for example "回复A: ok". Without a target name, only the
        // content is shown.
        if(!TextUtils.isEmpty(item.getToPersonName())){
            String reply = "回复";
            SpannableString replySpan = new SpannableString(reply);
            TextAppearanceSpan replySpanStyle = new TextAppearanceSpan(mContext, R.style.classzone_comment_name);
            replySpan.setSpan(replySpanStyle,0,replySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(replySpan);

            String toName = item.getToPersonName()+": ";
            SpannableString nameSpan = new SpannableString(toName);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            nameSpan.setSpan(foregroundColorSpan,0,nameSpan.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(nameSpan);
        }
        ssb.append(item.getContent());
        emoteTextView.setText(ssb);
    }
}
