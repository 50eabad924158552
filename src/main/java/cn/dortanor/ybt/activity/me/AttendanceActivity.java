/*
 * Shows a student's monthly attendance calendar and the attendance and leave records for a chosen
 * day. The screen first shows a placeholder calendar and asks for the user's students. The student
 * list reply picks a student and asks for that month's calendar. The calendar reply rebuilds the
 * calendar and asks for the selected day's details. Each network reply reaches the UI through
 * mHandler, which updates the shared lists (stuList, dateList, attInfolist) and the views. Month
 * arrows, a tap on a day, choosing another student, and a successful leave request each restart
 * the chain at the calendar or detail step.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.adapter.AttRecordListAdapter;
import cn.dortanor.ybt.activity.me.adapter.AttendanceStuListPopAdapter;
import cn.dortanor.ybt.activity.me.bean.AttendInfo;
import cn.dortanor.ybt.activity.me.bean.Attendance;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.network.YBT_AttndCalendarRequest;
import cn.dortanor.ybt.activity.me.network.YBT_AttndCalendarResult;
import cn.dortanor.ybt.activity.me.network.YBT_AttndInfoRequest;
import cn.dortanor.ybt.activity.me.network.YBT_AttndInfoResult;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyStuListRequest;
import cn.dortanor.ybt.activity.me.ui.CalendarCard;
import cn.dortanor.ybt.activity.me.ui.CalendarViewAdapter;
import cn.dortanor.ybt.activity.me.ui.CustomDate;
import cn.dortanor.ybt.fragment.me.activity.LeaveActivity;
import cn.dortanor.ybt.view.listViews.ListViewPlus;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 考勤
 */
public class AttendanceActivity extends BaseActivity implements View.OnClickListener, CalendarCard.OnCellClickListener {
    /** 按钮 */
    private ImageButton btn_back;
    private TextView btn_right;


    /** 左侧班级 家长指定孩子id*/
    TextView titleSelectTv;
    ListView chooseLv;
    PopupWindow chooseWindow;
    View chooseView;
    /**
     * Id of the student now shown; every calendar and detail request sends this value. It is
     * distinct from stuId below, which only sets the first choice.
     */
    private String stuid;
    /** 传入的指定孩子id */
    String stuId;
    /**按钮-箭头-切换日期**/
    private ImageButton preImgBtn, nextImgBtn;
    /**文本-月份-切换日期**/
    private TextView monthText;

    /**请求编号**/
    private static final int CALLID_ATTNDCALENDAR = 1;
    private static final int CALLID_GETSTUDENTLIST = 2;
    private static final int CALLID_ATTNDCALEINFO = 3;
    private static final int CALLID_LEAVE_DETAIL = 4;

    /**
     * Bound to attInfolist itself, so the handler changes that list in place and then notifies the
     * adapter.
     */
    AttRecordListAdapter attAdapter;
    /**日历控件**/
    LinearLayout ll_calendar;
    ScrollView mScrollView;
    private CalendarViewAdapter<CalendarCard>  adapter;
    private CalendarCard[] mShowViews;
    private ListViewPlus att_listview;
    private TextView tv_att_day_num, tv_leave_num;
    List<STU> stuList = new ArrayList<>();
    List<Attendance> att = new ArrayList<>();
    private List<CustomDate> dateList = new ArrayList<>();
    List<AttendInfo> attInfolist = new ArrayList<>();
    /**
     * Day in yyyyMMdd form, built by removing the dashes from today's date. The calendar reply and
     * day taps compare against it or rebuild it.
     */
    private String selectedDay = TimeUtil.getYYYY_MM_DD().replace("-", ""); //默认选中当天
    private String selectedMonth = TimeUtil.getYearMonth(); //默认选中本月

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    /** 滑动方向 */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the activity, so the
     * views are changed there and not on the network callback's thread. Message codes 1, 2 and 3
     * come from onSuccessResult and stand for the student list, the month calendar and the day
     * details.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://获取孩子列表
                    YBT_GeyMyStuLisResult.YBT_MyStuListDatas s = (YBT_GeyMyStuLisResult.YBT_MyStuListDatas) msg.obj;
                    if (s.data!= null && s.data.size() > 0) {
                        stuList.clear();
                        stuList.addAll(s.data);
                        // Uses the student passed in by id, or falls back to the first one. The
                        // calendar is loaded only once a student and its stuid are known.
                        STU stu = filtrateStuId(s.data);
                        if (stu != null) {
                            titleSelectTv.setText(stu.stuname);
                            stuid = stu.stuid;
                            initAttendanceDatas();
                        }
                    }
                    break;
                case 2:
                    YBT_AttndCalendarResult.YBT_AttendanceDatas datas = (YBT_AttndCalendarResult.YBT_AttendanceDatas) msg.obj;
                    // Replaces the placeholder or previous month's cells with the server's dates.
                    dateList.clear();
                    //当月的考勤日期
                    int attDays = 0;//当月考勤次数
                    int attNoDays = 0;//当月考勤缺勤次数
                    int attLeaveDays = 0;//当月请假次数
                    // Each createdate must split on "-" into exactly three numeric parts, such as
                    // "2-3-5" giving year 2, month 3, day 5. Any other shape is skipped. A cell is
                    // marked selected when its undashed form equals selectedDay.
                    for (int i = 0; i < datas.getData().datelist.size(); i ++) {
                        String item = datas.getData().datelist.get(i).createdate;
                        CustomDate c = new CustomDate();
                        String[] str = item.split("-");
                        if (str != null && str.length == 3) {
                            c.year = Integer.parseInt(str[0]);
                            c.month = Integer.parseInt(str[1]);
                            c.day = Integer.parseInt(str[2]);
                            if (selectedDay.equals(item.replace("-", ""))) {
                                c.selected = 1;
                            } else {
                                c.selected = 0;
                            }
                            // STATUS "0", "1" and "2" map to not attended, attended and on leave,
                            // and each is counted. Any other STATUS value leaves isCheckCard
                            // untouched, yet the cell is still added.
                            if ("0".equals(datas.getData().datelist.get(i).STATUS)) {
                                c.isCheckCard = 0;
                                attNoDays ++;
                            } else if ("1".equals(datas.getData().datelist.get(i).STATUS)){
                                c.isCheckCard = 1;
                                attDays++;
                            } else if ("2".equals(datas.getData().datelist.get(i).STATUS)) {
                                c.isCheckCard = 2;
                                attLeaveDays ++;
                            }
                            dateList.add(c);
                        }
                    }
                    tv_att_day_num.setText(attDays+"天");
                    tv_leave_num.setText(attLeaveDays+"天");
                    // A new CalendarCard replaces the old one, which removeAllViews clears from
                    // ll_calendar.
                    CalendarCard v = new CalendarCard(AttendanceActivity.this, AttendanceActivity.this, dateList);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    v.setLayoutParams(lp);
                    ll_calendar.removeAllViews();
                    ll_calendar.addView(v);
                    // Runs after every calendar load, so the detail list always follows the
                    // calendar for the current selectedDay. That includes a day kept from before a
                    // month change.
                    YBT_AttndInfoRequest attndInfoRequest = new YBT_AttndInfoRequest(CALLID_ATTNDCALEINFO, stuid, selectedDay);
                    SendRequets(attndInfoRequest, "post", false);
                    break;
                case 3: //考勤和假条详情
                    YBT_AttndInfoResult.YBT_AttendInfo dataInfo = (YBT_AttndInfoResult.YBT_AttendInfo) msg.obj;
                    // Attendance entries come first and leave entries are added after them. The
                    // merged list is sorted, using AttendInfo's own ordering, only when leave
                    // entries are present.
                    attInfolist.clear();
                    if (dataInfo.getData().studetaillist.size() > 0) {
                        attInfolist.addAll(dataInfo.getData().studetaillist);
                    }
                    if (dataInfo.getData().stuleavedetail.size() > 0) {
                        attInfolist.addAll(dataInfo.getData().stuleavedetail);
                        Collections.sort(attInfolist);
                    }
                    attAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_attendance);
    }

    @Override
    public void bindController() {
        preImgBtn = (ImageButton) findViewById(R.id.btnPreMonth);
        nextImgBtn = (ImageButton) findViewById(R.id.btnNextMonth);
        monthText = (TextView) findViewById(R.id.tvCurrentMonth);
        titleSelectTv = (TextView) findViewById(R.id.main_tab_class_title);
        ll_calendar = (LinearLayout) findViewById(R.id.ll_calendar);
        chooseView = LayoutInflater.from(this).inflate(
                R.layout.popup_classzone_title_name, null);
        chooseLv = (ListView) chooseView.findViewById(R.id.popup_classzone_classlv);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_right = (TextView) findViewById(R.id.btn_right);
        att_listview = (ListViewPlus) findViewById(R.id.att_listview);
        tv_att_day_num = (TextView) findViewById(R.id.tv_att_day_num);
        tv_leave_num = (TextView) findViewById(R.id.tv_leave_num);
        mScrollView = (ScrollView) findViewById(R.id.mScrollView);

    }

    @Override
    public void setListener() {
        //日历
        preImgBtn.setOnClickListener(this);
        nextImgBtn.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        titleSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stuList != null && stuList.size() > 0) {
                    showChooseClassPopupWindow();
                } else {
                    alertCommonText("没有加入班级的孩子");
                }

            }
        });
    }

    @Override
    public void initDatas() {
        stuId = getIntent().getStringExtra("stuId");
        //日历
        mScrollView.setFillViewport(true);
        // Builds one unmarked cell for each day from the 1st to today of the current month. This
        // lets a calendar appear before the server answers. For example, on the 5th it builds days
        // 1 to 5.
        for (int i=0; i < Calendar.getInstance().get(Calendar.DAY_OF_MONTH); i ++) {
            CustomDate c = new CustomDate();
            c.year = Integer.parseInt(TimeUtil.getYear());
            c.month = Integer.parseInt(TimeUtil.getMonth());
            c.day = i + 1;
            c.isCheckCard = 0; //0未考勤，1已考勤，2请假
            c.selected = 0;//是否被选中
            dateList.add(c);
        }
        CalendarCard v = new CalendarCard(this, this, dateList);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        ll_calendar.addView(v);
        // Starts the load chain. The student list reply triggers the calendar request, which in
        // turn triggers the detail request.
        YBT_GeyMyStuListRequest attndCalendarRequest = new YBT_GeyMyStuListRequest(CALLID_GETSTUDENTLIST);
        SendRequets(attndCalendarRequest, "post", false);
        attAdapter = new AttRecordListAdapter(this, attInfolist);
        att_listview.setAdapter(attAdapter);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Opens the leave form with request code 100. onActivityResult checks that code before
            // reloading.
            case R.id.btn_right:
                Intent intent2  = new Intent(getApplicationContext(), LeaveActivity.class);
                startActivityForResult(intent2, 100);
                break;
            // Only selectedMonth changes, through TimeUtil, and then the calendar is requested
            // again for the same student. selectedDay keeps its value.
            case R.id.btnPreMonth: //切换上一个月考勤记录
                selectedMonth = TimeUtil.getLastMonth(selectedMonth);
                initAttendanceDatas();
                break;
            case R.id.btnNextMonth: //切换下一个月考勤记录
                selectedMonth = TimeUtil.getNestMonth(selectedMonth);
                initAttendanceDatas();
                break;
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        Message msg;
        // Only replies with resultCode 1 are passed to the handler. Failed or non-1 replies change
        // nothing on screen. Call ids map to handler codes as follows: student list 2 becomes 1,
        // calendar 1 becomes 2, details 3 stays 3.
        if (result.getCallid()==CALLID_GETSTUDENTLIST) {
            YBT_GeyMyStuLisResult s = (YBT_GeyMyStuLisResult) result;
            if (s.datas.resultCode == 1) {
                msg = Message.obtain();
                msg.what = 1;
                msg.obj = s.datas;
                mHandler.sendMessage(msg);
            }

        } else if (result.getCallid() == CALLID_ATTNDCALENDAR) { //获取考勤日历
            YBT_AttndCalendarResult calendarResult = (YBT_AttndCalendarResult) result;
            if (calendarResult.datas.resultCode == 1) {
                msg = Message.obtain();
                msg.what = 2;
                msg.obj = calendarResult.datas;
                mHandler.sendMessage(msg);
            }


        } else if (result.getCallid() == CALLID_ATTNDCALEINFO) { //获取考勤详情
            YBT_AttndInfoResult resultInfo = (YBT_AttndInfoResult) result;
            if (resultInfo.datas.resultCode == 1) {
                msg = Message.obtain();
                msg.what = 3;
                msg.obj = resultInfo.datas;
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        if (result.getCallid() == CALLID_GETSTUDENTLIST) {

        } else if (result.getCallid() == CALLID_ATTNDCALENDAR) {

        }
    }


    private void initAttendanceDatas() {
        //加载所选月份的考勤日历
        YBT_AttndCalendarRequest attndCalendarRequest = new YBT_AttndCalendarRequest(CALLID_ATTNDCALENDAR, stuid, selectedMonth);
        SendRequets(attndCalendarRequest, "post", false);
    }

    /**
     * 查找传入id对应的孩子，找不到时取第一个
     */
    private STU filtrateStuId(List<STU> s) {
        // Walks the list looking for the student whose stuid equals the intent's stuId. If the
        // last element is reached without a match, it returns the first student. For the list [A,
        // B, C], stuId B gives B, and an unknown or null stuId gives A. For an empty list it
        // returns null.
        STU stu = null;
        for (int i = 0; i < s.size(); i++) {
            stu = s.get(i);
            Log.e(TAG, "filtrateStuId: " + stuid);
            if (stu.stuid.equals(stuId)) {
                break;
            } else if (i == s.size() - 1) {
                stu = s.get(0);
            }
        }
        return stu;
    }
    //日历回调接口
    /**
     * 点击日历回调
     * 单击某个日期 获取日历详情
     */
    @Override
    public void clickDate(CustomDate date) {
        String select_month;
        String select_day;
        // Pads month and day to two digits so selectedDay matches the undashed server dates. For
        // example, month 3 and day 5 of year Y give Y followed by "0305".
        if (date.month < 10) {
            select_month = "0" + date.month;
        } else {
            select_month = String.valueOf(date.month);
        }
        if (date.day < 10) {
            select_day = "0" + date.day;
        } else {
            select_day = String.valueOf(date.day);
        }
        selectedDay = date.year + select_month + select_day;
        CalendarCard v = new CalendarCard(this, this, dateList);
        // Marks the tapped cell as the only selected one. The comparison uses CustomDate.equals,
        // and the card built above shares this same dateList.
        for (int i = 0; i < dateList.size(); i++) {
            CustomDate c = dateList.get(i);
            if (date.equals(c)) {
                c.selected = 1;
            } else {
                c.selected = 0;
            }
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        ll_calendar.removeAllViews();
        ll_calendar.addView(v);
        // Asks for the tapped day's details. The calendar itself is not requested again.
        YBT_AttndInfoRequest attndInfoRequest = new YBT_AttndInfoRequest(CALLID_ATTNDCALEINFO, stuid, selectedDay);
        SendRequets(attndInfoRequest, "post", false);

    }

    @Override
    public void changeDate(CustomDate date) {
        // CalendarCard calls this when its month changes, and the header shows the month number
        // without padding.
        monthText.setText(date.year + "年" + date.month + "月");
    }

    /**
     顶部孩子选择
     */
    private void showChooseClassPopupWindow() {
        // A visible picker is closed before a new PopupWindow is built around the same chooseView.
        if (chooseWindow != null && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
            chooseWindow = null;
        }

        chooseWindow = new PopupWindow(chooseView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The window is made focusable and given an empty BitmapDrawable background.
        chooseWindow.setFocusable(true);
        chooseWindow.setBackgroundDrawable(new BitmapDrawable());


        // Only on API level 24 is the picker placed at an explicit screen position just below the
        // title. Every other level uses showAsDropDown under the title.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
        {
            int location[] = new int[2];
            titleSelectTv.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            chooseWindow.showAtLocation(titleSelectTv, Gravity.NO_GRAVITY, 0, y+titleSelectTv.getHeight());
        }
        else
            chooseWindow.showAsDropDown(titleSelectTv, 0, 0);

        AttendanceStuListPopAdapter adapter = new AttendanceStuListPopAdapter(this, stuList);
        // Passes the current stuid so the adapter can tell which row is the current student.
        adapter.setStuid(stuid);
        chooseLv.setAdapter(adapter);
        chooseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                chooseWindow.dismiss();
                // Picking the student already shown only closes the window. Picking another one
                // clears the old day details at once and reloads the calendar for that student.
                if(!stuid.equals(stuList.get(position).stuid))
                {

                    stuid = stuList.get(position).stuid;
                    titleSelectTv.setText(stuList.get(position).stuname);

                    attInfolist.clear();
                    attAdapter.notifyDataSetChanged();
                    initAttendanceDatas();
                }




            }
        });

        // A tap on the picker's root view closes the window.
        chooseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chooseWindow.dismiss();
                chooseWindow = null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请假成功时刷新考勤日历及考勤列表
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                if (data.getStringExtra("resultMsg").equals("success")) {
                    initAttendanceDatas();
                }
            }
        }
    }
}
