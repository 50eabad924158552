/*
 * Draws one day cell in a row of survey dates. An item with survey id 0 hides its content but
 * keeps its space. Otherwise isFilled picks gray or green styling, and the date is shown either as
 * a single today label or as month and day text. The week label is filled in both cases.
 */
package cn.dortanor.module.form.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dortanor.common.service.form.SurveyDate;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.form.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class FormFinishDateAdapter extends BaseQuickAdapter<SurveyDate, BaseViewHolder> {
    public FormFinishDateAdapter(@Nullable List<SurveyDate> data) {
        super(R.layout.form_finish_date_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SurveyDate item) {
        LinearLayout otherLl = helper.getView(R.id.finish_date_ll);

        // INVISIBLE rather than GONE keeps the empty cell's width, so neighbouring days do not
        // shift.
        if (item.getSurveyId() == 0) {
            otherLl.setVisibility(View.INVISIBLE);
        } else {
            otherLl.setVisibility(View.VISIBLE);
            RelativeLayout finishDateRl = helper.getView(R.id.finish_date_rl);
            TextView monthTv = helper.getView(R.id.month_tv);
            TextView dayTv = helper.getView(R.id.day_tv);
            // Only 0 and 1 are styled; for any other value the background and text colours stay as
            // the view already had them.
            if (item.getIsFilled() == 0) {
                finishDateRl.setBackground(mContext.getResources().getDrawable(R.drawable.xml_home_gray_bg));
                monthTv.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                dayTv.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            } else if (item.getIsFilled() == 1) {
                finishDateRl.setBackground(mContext.getResources().getDrawable(R.drawable.xml_home_green_bg));
                monthTv.setTextColor(mContext.getResources().getColor(R.color.white));
                dayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            // Parsed with TimeUtil.YYYYMMDD_FORMAT1 on every bind, though the Date feeds only the
            // month and day text in the else branch.
            Date date = TimeUtil.dateStringToDate(item.getDate(), TimeUtil.YYYYMMDD_FORMAT1);
            LinearLayout dateLl = helper.getView(R.id.date_ll);
            TextView todayTv = helper.getView(R.id.today_tv);
            // Plain string equality: a date counts as today only when its text matches
            // TimeUtil.getYYYY_MM_DD() exactly, and a null date string throws here.
            if (item.getDate().equals(TimeUtil.getYYYY_MM_DD())) {
                dateLl.setVisibility(View.GONE);
                todayTv.setVisibility(View.VISIBLE);
                if (item.getIsFilled() == 0) {
                    todayTv.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                } else if (item.getIsFilled() == 1) {
                    todayTv.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
                todayTv.setVisibility(View.GONE);
                dateLl.setVisibility(View.VISIBLE);
                // The month value gets the 月 suffix, so a month of 3 shows as "3月".
                monthTv.setText(String.format("%s月", TimeUtil.getMonth(date)));

                dayTv.setText(TimeUtil.getDay(date));
            }

            // Set for every real cell, whether it shows the today label or a month and day.
            helper.setText(R.id.week_tv, item.getWeek());
        }
    }
}
