/*
 * Shows one child's attendance: a month calendar marking days as not checked in, checked in or on
 * leave, the month's attended and leave counts, and the records for the selected day. Startup
 * draws a placeholder calendar for the current month, then asks the presenter for the child list.
 * resultStuList picks the child and requests the month. resultAttendanceDateList rebuilds the
 * calendar and counts, then requests the selected day. resultAttendanceDetail fills the list.
 * stuId, selectedMonth and selectedDay are the shared state that every request reads, so they are
 * set before a request is issued. Switching child, month or day, or returning from the leave
 * screen with a refresh flag, re-enters this chain.
 */
package cn.dortanor.module.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.attendance.AttendanceCalendarData;
import cn.dortanor.common.service.attendance.AttendanceDetail;
import cn.dortanor.common.service.attendance.AttendanceInfo;
import cn.dortanor.common.service.attendance.CustomDate;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.attendance.adapter.AttendanceAdapter;
import cn.dortanor.module.attendance.base.AttendanceBaseActivity;
import cn.dortanor.module.attendance.databinding.AttendanceActivityBinding;
import cn.dortanor.module.attendance.mvp.AttendancePresenter;
import cn.dortanor.module.attendance.view.CalendarCard;
import cn.dortanor.module.attendance.view.ChildChooseDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description 考勤首页
 */
@CreatePresenter(presenter = AttendancePresenter.class)
public class AttendanceActivity extends AttendanceBaseActivity<AttendanceActivityBinding> implements
        CalendarCard.OnCellClickListener {

    /**
     * Request code for the leave screen; onActivityResult checks for it before refreshing.
     */
    private final static int RESULT_LEAVE = 1;

    @PresenterVariable
    private AttendancePresenter presenter;
    private AttendanceAdapter adapter;
    /**
     * Children from the presenter; while it is empty, showLoading shows the loader and the child
     * dialog shows a toast instead of opening.
     */
    private List<STU> stuList = new ArrayList<>();
    /**
     * The adapter's backing list; it is only cleared and refilled in place, so the adapter and the
     * click handler see the same items.
     */
    private List<AttendanceInfo> attendanceInfoList = new ArrayList<>();

    /**
     * Id of the child being shown; it comes first from the launching intent's stuId extra and is
     * sent with every month and day request.
     */
    private String stuId;
    /**
     * Null until a child is picked; gotoLeave does nothing while it is null.
     */
    private STU stu;
    /**
     * Days that CalendarCard draws: placeholder days of the current month at startup, then the
     * server's days for selectedMonth.
     */
    private List<CustomDate> dateList = new ArrayList<>();

    /**
     * Holds the state the next showOrHideCalendar call will apply, not the current one.
     */
    private boolean isShowCalendar = false;

    private String selectedMonth = TimeUtil.getYearMonth(); //yyyy-MM
    private String selectedDay = TimeUtil.getYYYY_MM_DD(); //yyyy-MM-dd

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        mBinding.mScrollView.setFillViewport(true);
        adapter = new AttendanceAdapter(attendanceInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.attendance_no_data_icon);
        // The first call runs with false, so it hides the calendar and sets the flag to true; the
        // first tap on the date bar then shows it.
        showOrHideCalendar();
        mBinding.tvCurrentMonth.setText(selectedMonth);
        mBinding.attendHomeTimeText.setText(selectedDay);
    }

    private void initEvent() {
        mBinding.titleView.setTitleClick(v -> {//切换学生
            showChooseChildDialog();
        });

        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.titleView.setRightClick(v -> { //请假
            gotoLeave();
        });

        mBinding.btnPreMonth.setOnClickListener(v -> { //上个月
            showPreMonthAttendance();
        });

        mBinding.btnNextMonth.setOnClickListener(v -> { //下个月
            showNextMonthAttendance();
        });

        mBinding.attendHomeTimeLayout.setOnClickListener(v -> { //显示日历
            showOrHideCalendar();
        });

        // position indexes attendanceInfoList directly, which lines up because the adapter was
        // built on that same list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttendanceInfo info = attendanceInfoList.get(position);
            if (info == null){
                return;
            }
            if (view.getId() == R.id.attend_image) { //查看考勤图片
                ArrayList<FileBean> fileList = new ArrayList<>();
                FileBean fileBean = new FileBean();
                // For attend_type 3 the image is addressed by the card picture path; other types
                // pass only a file id to the media browser.
                if (info.getAttend_type() == 3){
                    fileBean.setFilePath(info.getCard_picture());
                } else {
                    fileBean.setFileId(info.getFile_id());
                }
                fileList.add(fileBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("files", fileList);
                gotoRouter("/main/mediaBrowse", bundle);
            } else if (view.getId() == R.id.tv_error_correct) { //点击纠错
                Bundle bundle = new Bundle();
                // The whole record is passed so the error screen can read its id, creation date
                // and picture.
                bundle.putSerializable("detail", attendanceInfoList.get(position));
                bundle.putString("stuName", attendanceInfoList.get(position).getStuname());
                gotoRouter("/attendance/errorSubmit", bundle);
            }
        });
    }

    private void initData() {
        SharePrefUtil.getInstance().saveAttendNewMsgNum(0);//将通知消息清零
        stuId = getIntent().getStringExtra("stuId");

        initCalendar(); //先调用日历

        // The answer arrives in resultStuList, which starts the month request and then the day
        // request.
        presenter.getStuList();
    }

    /**
     * 显示或者隐藏日历布局
     */
    private void showOrHideCalendar() {
        if (isShowCalendar) {
            mBinding.dateLayout.setVisibility(View.VISIBLE);
            mBinding.imgShowCalendar.setImageResource(R.mipmap.arrow_up_icon);
        } else {
            mBinding.dateLayout.setVisibility(View.GONE);
            mBinding.imgShowCalendar.setImageResource(R.mipmap.arrow_down_icon);
        }
        isShowCalendar = !isShowCalendar;
    }

    //请假
    private void gotoLeave() {
        // Leave needs a chosen child, so taps before one is picked are ignored; the leave screen
        // is started for a result under RESULT_LEAVE.
        if (stu != null) {
            ARouter.getInstance().build("/attendance/leave")
                    .withSerializable("stu", stu).navigation(activity, RESULT_LEAVE);
        }
    }

    /**
     * 初始化日历（默认显示本月日历）
     */
    private void initCalendar() {
        // Adds one entry per day from the 1st up to today, for example days 1 to 15 on the 15th,
        // all unselected and not checked in.
        for (int i = 0; i < Calendar.getInstance().get(Calendar.DAY_OF_MONTH); i++) {
            CustomDate date = new CustomDate();
            date.year = Integer.parseInt(TimeUtil.getYear());
            date.month = Integer.parseInt(TimeUtil.getMonth());
            date.day = i + 1;
            date.isCheckCard = 0;
            date.selected = 0;
            dateList.add(date);
        }
        // This activity is both the context and the cell-click listener; the card draws dateList
        // for selectedMonth.
        CalendarCard calendarCard = new CalendarCard(this, this, dateList, selectedMonth);
        calendarCard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mBinding.llCalendar.addView(calendarCard);
    }

    @Override
    public void showLoading() {
        // The base loader is used only while stuList is empty, so reloads after the children
        // arrive run without it.
        if (stuList.size() == 0) {
            super.showLoading();
        }
    }

    //点击日历日期的时候
    @Override
    public void clickDate(CustomDate date) {
        // Zero-pads to the yyyy-MM-dd form: month 3 becomes "03", and day 12 stays "12".
        String monthString = date.month < 10 ? "0" + date.month : String.valueOf(date.month);
        String dateString = date.day < 10 ? "0" + date.day : String.valueOf(date.day);
        selectedDay = String.format("%s-%s-%s", date.year, monthString, dateString);
        CalendarCard calendarCard = new CalendarCard(this, this, dateList, selectedMonth);
        for (int i = 0; i < dateList.size(); i++) {
            CustomDate c = dateList.get(i);
            // Only the entry equal to the tapped date is marked selected; the match relies on
            // CustomDate.equals.
            if (date.equals(c)) {
                c.selected = 1;
            } else {
                c.selected = 0;
            }
        }
        calendarCard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Removes the old card so only one calendar is shown.
        mBinding.llCalendar.removeAllViews();
        mBinding.llCalendar.addView(calendarCard);
        mBinding.attendHomeTimeText.setText(selectedDay);
        // Loads the records for the newly selected day.
        initAttendanceDetail();
    }

    //日历月变换
    @Override
    public void changeDate(CustomDate date) {
        // Changes only the header text, not selectedMonth, and reloads nothing; the month is
        // printed without zero padding, so 2 shows as "2".
        mBinding.tvCurrentMonth.setText(String.format("%s-%s", date.year, date.month));
    }

    //显示上一个月考勤信息
    private void showPreMonthAttendance() {
        // Only the month moves; selectedDay keeps its old value, so the day detail reloaded after
        // the calendar still refers to that day.
        selectedMonth = TimeUtil.getLastMonth(selectedMonth);
        initCalendarInfo();
    }

    //显示下一个月考勤信息
    private void showNextMonthAttendance() {
        selectedMonth = TimeUtil.getNextMonth(selectedMonth);
        initCalendarInfo();
    }

    private void showChooseChildDialog() {
        // An empty list means the presenter has returned no children.
        if (stuList != null && stuList.size() > 0) {
            ChildChooseDialog dialog = new ChildChooseDialog();
            dialog.setItemData(stuList);
            dialog.setStuId(stuId);
            dialog.setItemClickListener((pos, object) -> {
                // Ignores a position past the end of the list.
                if (stuList.size() > pos) {
                    stu = stuList.get(pos);
                    mBinding.titleView.setTitleText(stu.getStuname());
                    stuId = stu.getStuid();
                    dialog.setItemData(stuList);
                    dialog.setStuId(stuId);
                    // Reloads the month for the new child, and the day detail follows from
                    // resultAttendanceDateList.
                    initCalendarInfo();
                }
                // The dialog is dismissed on every tap, including one with an out-of-range
                // position.
                dialog.dismiss();
            });
            dialog.show(getSupportFragmentManager(), "attendance_choose_child");
        } else {
            showToastMsg("没有加入班级的孩子");
        }
    }

    private void initEmptyView(int emptyRes) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(emptyRes);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void resultStuList(List<STU> list) {
        // A null or empty result leaves the previous children and the current child unchanged.
        if (list != null && list.size() > 0) {
            stuList.clear();
            stuList.addAll(list);
            // Picks the child whose id matches stuId, or the first child if none matches.
            stu = filtrateStuId(list);
            if (stu == null) {
                return;
            }
            mBinding.titleView.setTitleText(stu.getStuname());
            // stuId takes the chosen child's id, so later requests use it.
            stuId = stu.getStuid();
            initCalendarInfo();
        }
    }

    @Override
    public void resultAttendanceDateList(AttendanceCalendarData data) {
        // Drops the placeholder days or the previous month's days before the new ones are added.
        dateList.clear();
        int attendDayNum = 0; //出勤天数
        int leaveDayNum = 0; //请假天数

        for (int i = 0; i < data.getDatelist().size(); i++) {
            String createTime = data.getDatelist().get(i).getCreatedate();
            CustomDate date = new CustomDate();
            // Dates must have exactly three dash-separated parts, as in yyyy-MM-dd; any other
            // entry is skipped and counted in neither total.
            String[] arr = createTime.split("-");
            if (arr == null || arr.length != 3) { //说明date时间格式有问题
                continue;
            }
            date.year = Integer.parseInt(arr[0]);
            date.month = Integer.parseInt(arr[1]);
            date.day = Integer.parseInt(arr[2]);

            // Dashes are removed before comparing, so only the digits decide whether this day is
            // the selected one.
            if (selectedDay.replace("-", "").equals(createTime.replace("-", ""))) { //选中的日期
                date.selected = 1;
            } else {
                date.selected = 0;
            }

            // A status other than 0, 1 or 2 keeps CustomDate's default isCheckCard and is counted
            // in neither total.
            if ("0".equals(data.getDatelist().get(i).getSTATUS())) { //没打卡
                date.isCheckCard = 0;
            } else if ("1".equals(data.getDatelist().get(i).getSTATUS())) { //已打卡
                date.isCheckCard = 1;
                attendDayNum++;
            } else if ("2".equals(data.getDatelist().get(i).getSTATUS())) { //请假
                date.isCheckCard = 2;
                leaveDayNum++;
            }

            dateList.add(date);
        }
        // The counts cover only the days in this response.
        mBinding.tvAttDayNum.setText(attendDayNum + "天");
        mBinding.tvLeaveNum.setText(leaveDayNum + "天");
        CalendarCard calendar = new CalendarCard(this, this, dateList, selectedMonth);
        calendar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mBinding.llCalendar.removeAllViews();
        mBinding.llCalendar.addView(calendar);
        // Chains the selected day's detail request after the month has loaded.
        initAttendanceDetail();
    }

    @Override
    public void resultAttendanceDetail(AttendanceDetail detail) {
        // Leave records are listed first, then check-in records; a response with neither leaves
        // the list empty.
        attendanceInfoList.clear();
        if (detail.getStuleavedetail() != null && detail.getStuleavedetail().size() > 0) {
            attendanceInfoList.addAll(detail.getStuleavedetail()); //请假信息
        }
        if (detail.getStudetaillist() != null && detail.getStudetaillist().size() > 0) {
            attendanceInfoList.addAll(detail.getStudetaillist()); //考勤打卡信息
        }
        adapter.notifyDataSetChanged();
    }

    private void initCalendarInfo() {
        // The answer arrives in resultAttendanceDateList.
        presenter.getAttendanceDateList(stuId, selectedMonth);
    }

    private void initAttendanceDetail() {
        // The answer arrives in resultAttendanceDetail.
        presenter.getAttendanceDetail(stuId, selectedDay);
    }

    /**
     * Linear search for stuId; if nothing matches, the last-index branch falls back to the first
     * child, so ids [a, b] with stuId c give a. An empty list returns null.
     */
    private STU filtrateStuId(List<STU> list) {
        STU mstu = null;
        for (int i = 0; i < list.size(); i++) {
            STU stu = list.get(i);
            Log.e(TAG, "filtrateStuId: "+stuId);
            if (stu.getStuid().equals(stuId)) {
                mstu = stu;
                break;
            } else if (i == list.size() - 1) {
                mstu = list.get(0);
            }
        }
        return mstu;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the leave screen returned RESULT_OK with onRefresh set to true; that
        // reloads the month and then the day detail.
        if (resultCode == RESULT_OK && requestCode == RESULT_LEAVE) {
            if (data.getBooleanExtra("onRefresh", false)) {
                initCalendarInfo();
            }
        }
    }
}
