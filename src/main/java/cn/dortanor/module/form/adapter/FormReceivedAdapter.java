/*
 * Fills one received-survey card: the title with an optional daily-form icon, the publisher, the
 * submitting student, and the publish and end times. It also sets a status line whose wording and
 * colour come from the table status combined with the submit status. The form type decides both
 * whether the icon appears and which wording some status lines use. Every code is compared against
 * FormConstants.
 */
package cn.dortanor.module.form.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dortanor.common.service.form.SurveyReceived;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.form.R;
import cn.dortanor.module.form.constans.FormConstants;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormReceivedAdapter extends BaseQuickAdapter<SurveyReceived, BaseViewHolder> {

    public FormReceivedAdapter(@Nullable List<SurveyReceived> data) {
        super(R.layout.form_received_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SurveyReceived item) {
        TextView labelTv = helper.getView(R.id.form_title_tv);
        // The added trailing space is the character the ImageSpan replaces, so the title text
        // itself is never covered. For example, the title "Health" becomes "Health ", of length 7,
        // and the span covers only index 6 to 7.
        String text = item.getTitle() + " ";
        SpannableString tag = new SpannableString(text);
        if (item.getType() == FormConstants.FORM_TYPE_EVERY_DAY) {
            // d stays null for a daily form whose status is neither collecting nor ended, and then
            // no icon is attached.
            Drawable d = null;
            if (item.getStatus() == FormConstants.FORM_STATUS_COLLECTING) {
                d = mContext.getResources().getDrawable(R.mipmap.form_every_day_icon);
            } else if (item.getStatus() == FormConstants.FORM_STATUS_ENDED) {
                d = mContext.getResources().getDrawable(R.mipmap.form_every_day_ended_icon);
            }

            if (d != null) {
                // ImageSpan reserves width equal to the right bound, 200 px, and draws the icon
                // from 20 to 200, leaving a 20 px gap after the title; the height is 66 px
                // whatever the text size.
                d.setBounds(20, 0, 200, 66);
                ImageSpan span = new ImageSpan(d);
                tag.setSpan(span, text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // Runs whether or not a span was added, so every card gets its title.
        labelTv.setText(tag);

        helper.setText(R.id.form_username_tv, String.format("发布人：%s", item.getUserName()));
        helper.setText(R.id.form_stu_name_tv, String.format("提交学生：%s", item.getStuName()));
        // Both times use TimeUtil.YYYYMMDDHHMM_FORMAT1, each behind its own Chinese label.
        helper.setText(R.id.form_pub_time_tv, String.format("发布时间：%s", TimeUtil.getTimeFormt(item.getPubTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        helper.setText(R.id.form_end_time_tv, String.format("截止时间：%s", TimeUtil.getTimeFormt(item.getEndTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        // Text and colour are set only for statuses 2 or 3 combined with submit status 0 or 1; any
        // other combination leaves this view as it was.
        TextView tv = helper.getView(R.id.form_submit_status_tv);
        // 表格状态：2.收集中 3.已结束；填表状态：0.未填 1.已填
        if (item.getStatus() == FormConstants.FORM_STATUS_COLLECTING) {
            if (item.getSubmitStatus() == FormConstants.FORM_SUBMIT_STATUS_UN_FILL) {
                tv.setText("立即填表");
                tv.setTextColor(mContext.getResources().getColor(R.color.green_30d5b0));
            } else if (item.getSubmitStatus() == FormConstants.FORM_SUBMIT_STATUS_FILLED) {
                tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
                // For a filled daily form that is still collecting, the wording says today's entry
                // is done and invites the user to view all entries, rather than the plain filled
                // label.
                if (item.getType() == FormConstants.FORM_TYPE_EVERY_DAY) {
                    tv.setText("今日已填，点击查看全部");
                } else {
                    tv.setText("已填表");
                }
            }
        }
        else if (item.getStatus() == FormConstants.FORM_STATUS_ENDED) {
            if (item.getSubmitStatus() == FormConstants.FORM_SUBMIT_STATUS_UN_FILL) {
                // An ended, unfilled form also gets different wording for daily and one-off types,
                // both in gray.
                if (item.getType() == FormConstants.FORM_TYPE_EVERY_DAY) {
                    tv.setText("填表已截止");
                } else {
                    tv.setText("截止时间内未填表");
                }

                tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            } else if (item.getSubmitStatus() == FormConstants.FORM_SUBMIT_STATUS_FILLED) {
                tv.setText("已填表");
                tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            }
        }

    }
}
