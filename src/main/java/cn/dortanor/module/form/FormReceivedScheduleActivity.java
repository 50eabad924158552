/*
 * Shows one submitter's fill calendar for a form. The header holds the title with a status icon,
 * the publisher and times, and the filled and unfilled counts; below it is a five-column grid of
 * dates, shown fifteen at a time. The SurveyReceived passed in the intent drives both the header
 * and the calendar request. Each presenter result replaces the full date list, and the visible
 * list is filled from it in pages by the footer's more button, with blank cells padding the last
 * row. Tapping a date opens the fill screen for a result or the filled-form screen, and a
 * successful fill marks that date as filled.
 */
package cn.dortanor.module.form;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.form.SurveyDate;
import cn.dortanor.common.service.form.SurveyReceived;
import cn.dortanor.common.service.form.SurveyUserCalendar;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.form.adapter.FormFinishDateAdapter;
import cn.dortanor.module.form.databinding.FormEveryDayAnalysisFooterViewBinding;
import cn.dortanor.module.form.databinding.FormReceivedScheduleActivityBinding;
import cn.dortanor.module.form.databinding.FormReceivedScheduleHeaderViewBinding;
import cn.dortanor.module.form.mvp.FormCalendarPresenter;
import cn.dortanor.module.form.mvp.IFormCalendarView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 表单周期日程（周期/每日）
 **/
@CreatePresenter(presenter = FormCalendarPresenter.class)
public class FormReceivedScheduleActivity extends BaseBindingActivity<FormReceivedScheduleActivityBinding>implements
        SwipeRefreshLayout.OnRefreshListener,IFormCalendarView {


    /**
     * Built over dateList itself, so edits to that list appear after notifyDataSetChanged.
     */
    private FormFinishDateAdapter adapter;
    private FormEveryDayAnalysisFooterViewBinding footerBinding;
    private FormReceivedScheduleHeaderViewBinding headBinding;
    public static final int SPAN_COUNT = 5;
    public static final int LOAD_COUNT = 15;

    /**
     * The visible slice of totalDateList plus any blank padding cells; the adapter holds this same
     * instance, so it is only cleared and appended, never reassigned.
     */
    private List<SurveyDate> dateList = new ArrayList<>();
    /**
     * Full list from the server; mPosition is the index in it where the next page starts.
     */
    private List<SurveyDate> totalDateList = new ArrayList<>();


    /**
     * Request code for the fill screen, matched again in onActivityResult.
     */
    public static int RESULT_FORM_COMMIT = 100;
    private SurveyReceived surveyReceived;
    private int mPosition = 0;

    private  @PresenterVariable
    FormCalendarPresenter presenter;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Order matters: initView creates the header, footer and adapter that initEvent wires up,
        // and initData then fills the header and requests data.
        initView();
        initEvent();
        initData();
    }


    private void initView(){
        initHeaderView();
        initBorderView();
        GridLayoutManager manager = new GridLayoutManager(activity,SPAN_COUNT);
        mBinding.recyclerView.setLayoutManager(manager);
        adapter = new FormFinishDateAdapter(dateList);
        adapter.setHeaderAndEmpty(true);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headBinding.getRoot());
        adapter.setFooterView(footerBinding.getRoot());
    }

    private void initEvent(){
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.titleView.setLeftClick(v->{
            onBackPressed();
        });
        footerBinding.moreTv.setOnClickListener(v->{
            loadMore();
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Blank padding cells from addBlackList carry surveyId 0, so taps on them do nothing.
            if (dateList.get(position).getSurveyId() == 0)return;
            Date date = TimeUtil.dateStringToDate(dateList.get(position).getDate(),TimeUtil.YYYYMMDD_FORMAT1);
            // isFilled：1-已填，0-未填
            if (dateList.get(position).getIsFilled() == 0){

                // An unfilled date opens the fill screen only for status 2; status 3 shows a
                // toast, and any other status does nothing.
                if (surveyReceived.getStatus() == 3){
                    showToastMsg("表单已截止不可填写");
                }else if (surveyReceived.getStatus() == 2){

                    // Started for a result with the tapped position, which onActivityResult uses
                    // to mark that cell filled.
                    ARouter.getInstance().build("/form/FormInfoActivity")
                            .withSerializable("surveyReceived",surveyReceived)
                            .withInt("surveyId",dateList.get(position).getSurveyId())
                            .withInt("position",position)
                            .withString("date",String.format("日期：%s月%s日 %s",TimeUtil.getMonth(date),
                                    TimeUtil.getDay(date),dateList.get(position).getWeek()))
                            .navigation(this,RESULT_FORM_COMMIT);
                }
            }else {
                // Filled dates open the filled-form screen without a result, so returning from it
                // changes nothing here.
                ARouter.getInstance().build("/form/FormFilledActivity")
                        .withInt("surveyId",dateList.get(position).getSurveyId())
                        .withInt("stuId",surveyReceived.getStuId())
                        .withInt("type", surveyReceived.getType())
                        .withLong("endTime", surveyReceived.getEndTime())
                        .withInt("status",surveyReceived.getStatus())
                        .withString("date",String.format("日期：%s月%s日 %s",TimeUtil.getMonth(date),
                                TimeUtil.getDay(date),dateList.get(position).getWeek()))
                        .withString("stuName",surveyReceived.getStuName())
                        .withInt("surveyGroupId", surveyReceived.getSurveyGroupId())
                        .navigation();
            }
        });
    }

    private void initData(){
        // Without this extra the header stays empty and no calendar request is made.
        surveyReceived = (SurveyReceived) getIntent().getSerializableExtra("surveyReceived");
        if (surveyReceived != null) {
            initFormInfo();
            onRefresh();
        }
    }
    private void initHeaderView(){
        headBinding =FormReceivedScheduleHeaderViewBinding.bind(View.inflate(activity, R.layout.form_received_schedule_header_view, null));
    }

    private void initBorderView(){
        footerBinding =FormEveryDayAnalysisFooterViewBinding.bind(View.inflate(activity, R.layout.form_every_day_analysis_footer_view, null));
    }


    private void initFormInfo(){
        // A trailing space is appended so the ImageSpan can draw the status icon in place of that
        // last character.
        String str = surveyReceived.getTitle() +" ";
        SpannableString ss = new SpannableString(str);
        Drawable drawable = null;
        if (surveyReceived.getStatus() == 2){
            drawable = getResources().getDrawable(R.mipmap.form_every_day_icon);
        }else if (surveyReceived.getStatus() == 3){
            drawable = getResources().getDrawable(R.mipmap.form_every_day_ended_icon);
        }
        if (drawable != null) {
            // Bounds are in pixels: the icon is 180 wide and 66 high, starting 20 px after the
            // title text.
            drawable.setBounds(20, 0, 200, 66);
            ImageSpan imageSpan = new ImageSpan(drawable);
            ss.setSpan(imageSpan, str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        headBinding.titleTv.setText(ss);
        if (!TextUtils.isEmpty(surveyReceived.getSubTitle())){
            headBinding.subTitleTv.setVisibility(View.VISIBLE);
            headBinding.subTitleTv.setText(surveyReceived.getSubTitle());
        }else {
            headBinding.subTitleTv.setVisibility(View.GONE);

        }
        headBinding.formPubUserTv.setText(String.format("发布人：%s",surveyReceived.getUserName()));
        headBinding.formStuNameTv.setText(String.format("提交学生：%s",surveyReceived.getStuName()));
        headBinding.formPubTimeTv.setText(String.format("发布时间：%s", TimeUtil.getTimeFormt(surveyReceived.getPubTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        headBinding.formEndTimeTv.setText(String.format("截止时间：%s",TimeUtil.getTimeFormt(surveyReceived.getEndTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));

    }


    private void loadMore(){
        // Pages of 15: with 32 dates, the first load shows 0–14 and sets mPosition to 15, one tap
        // shows 15–29 and moves to 30, and the next tap finds 2 left, appends them, pads 3 blanks
        // and hides the footer.
        if (totalDateList.size() - mPosition >= 15){
            dateList.addAll(totalDateList.subList(mPosition,mPosition+15));
            mPosition+=15;
            footerBinding.moreLl.setVisibility(View.VISIBLE);
        }else {
            // mPosition is not advanced here, and addBlackList relies on that to measure this
            // final remainder.
            dateList.addAll(totalDateList.subList(mPosition,totalDateList.size()));
            addBlackList();
            footerBinding.moreLl.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    // 用空白日期补齐最后一行
    private void addBlackList(){
        // The sublist from mPosition to the end is the last page; 12 remaining gives 12 % 5 = 2,
        // so 3 blanks are added, while a multiple of 5 adds none.
        if (totalDateList.subList(mPosition,totalDateList.size()).size()%SPAN_COUNT > 0){
            int count = SPAN_COUNT - totalDateList.subList(mPosition,totalDateList.size()).size()%SPAN_COUNT;
            for (int i=0;i<count;i++){
                SurveyDate temp = new SurveyDate();
                temp.setSurveyId(0);
                dateList.add(temp);
            }
        }
    }



    @Override
    public void onRefresh() {
        //刷新填写日历
        presenter.formUserCalendar(surveyReceived.getSurveyGroupId(),surveyReceived.getStuId());
    }

    @Override
    public void resultFormUserCalendar(SurveyUserCalendar userCalendar) {


        // Resetting dateList and mPosition makes each refresh start again from the first page
        // instead of appending to the old one.
        totalDateList = userCalendar.getDateList();
        dateList.clear();
        mPosition = 0;
        headBinding.filledDayTv.setText(String.format("已填%s天",userCalendar.getFilledDays()));
        headBinding.unFillDayTv.setText(String.format("未填%s天",userCalendar.getUnFillDays()));
        // A list of exactly 15 still shows the more button; tapping it adds nothing, pads nothing
        // since 0 % 5 is 0, and hides the button.
        if (totalDateList.size() >= 15){
            dateList.addAll(userCalendar.getDateList().subList(mPosition,mPosition+15));
            mPosition +=15;
            footerBinding.moreLl.setVisibility(View.VISIBLE);
        }else {
            // With fewer than 15 dates mPosition is 0, so addBlackList pads against the whole
            // list; 7 dates get 3 blanks.
            dateList.addAll(userCalendar.getDateList());
            addBlackList();
            footerBinding.moreLl.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();

        mBinding.refreshLayout.setRefreshing(false);

    }


    @Override
    public void showLoading() {
        // The base loading indicator appears only when nothing is on screen, so a refresh over
        // existing data shows just the swipe spinner.
        if (dateList.size() == 0){
            super.showLoading();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_FORM_COMMIT){
                // The position is the one sent to the fill screen on tap; only that cell is
                // marked, with no new request, so the header counts keep their old values.
                int position = data.getExtras().getInt("position");
                dateList.get(position).setIsFilled(1);
                adapter.notifyDataSetChanged();
            }

        }
    }





    private String getWeekStr(int week){
        if (week == 1){
            return "星期一";
        }else if (week == 2){
            return "星期二";
        }else if (week == 3){
            return "星期三";
        }else if (week == 4){
            return "星期四";
        }else if (week == 5){
            return "星期五";
        }else if (week == 6){
            return "星期六";
        }else if (week == 7){
            return "星期日";
        }
        return "";
    }
}
