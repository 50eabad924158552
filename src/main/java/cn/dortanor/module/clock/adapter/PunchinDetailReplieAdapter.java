/*
 * Binds each reply on the detail screen: the avatar looked up by creator id with a default face as
 * fallback, the name, the formatted date and the reply text.
 */
package cn.dortanor.module.clock.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.clock.R;
import cn.dortanor.module.clock.bean.PunchinReplie;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PunchinDetailReplieAdapter extends BaseQuickAdapter<PunchinReplie, BaseViewHolder> {

    public PunchinDetailReplieAdapter(List<PunchinReplie> data) {
        super(R.layout.punchin_item_detail_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchinReplie item) {

        CircleImageView iv = helper.getView(R.id.head_iv);
        iv.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.normal_face_icon);

        helper.setText(R.id.name, item.getPersonName());
        helper.setText(R.id.reply_date, TimeUtil.messageMainShowDate(item.getCreatedate()));
        EmoteTextView tv = helper.getView(R.id.reply_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // When the reply has a target, the text starts with 回复 styled by classzone_comment_name,
        // followed by the target's name and ": ". Only that word carries the style; the name and
        // the content keep the view's own appearance.
        if (!TextUtils.isEmpty(item.getToPersonName())) {
            SpannableString ss = new SpannableString("回复");

            ss.setSpan(new TextAppearanceSpan(mContext, R.style.classzone_comment_name), 0, ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            ssb.append(item.getToPersonName()+": ");
        }
      // Without a target, the content is shown on its own with no prefix.
      ssb.append(item.getContent());
        tv.setText(ssb);
    }
}
