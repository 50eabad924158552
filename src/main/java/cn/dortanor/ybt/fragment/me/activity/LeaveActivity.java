/*
 * Lets a user file an attendance leave request for one or more students. On start it asks the
 * server for the account's students, marks them all selected and shows their names. A bottom popup
 * with a date-and-time wheel picks the start and end times, and preset reason buttons or free text
 * (filtered and counted) fill the reason. Every edit posts a message to a shared Handler: code 0
 * rechecks whether all four fields are filled and enables submit, code 1 first works out the day
 * count, and code 2 sends the request. A success result returns code 200 to the caller and closes
 * the screen.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.network.YBT_GeyLeaveStuListRequest;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.activity.me.network.YBT_LeaveInfoRequest;
import cn.dortanor.ybt.activity.me.network.YBT_LeaveInfoResult;
import cn.dortanor.ybt.view.timeHandle.JudgeDate;
import cn.dortanor.ybt.view.timeHandle.ScreenInfo;
import cn.dortanor.ybt.view.timeHandle.WheelMain;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 请假
 */

public class LeaveActivity extends BaseActivity implements View.OnClickListener {
    private EditText leave_content;
    private TextView leave_time,time_leave_start,time_leave_end,tv_title,tv_leave_name, tv_reason_num;
    private RelativeLayout start_time,end_time,rl_leave_name,back_area;
    private ImageButton btn_back;
    private CheckedTextView tv_1,tv_2,tv_3,tv_4;
    private TextView submint;
    /**
     * Read from shared preferences in initDatas, with "0" as the fallback, and sent with both the
     * student-list and the leave requests.
     */
    private String account_id;

    //时间选择器
    private WheelMain wheelMain;
    private PopupWindow timePop;
    private View timeView;
    private TextView timeSure,timeCancle;
    private ScreenInfo screenInfo;
    /**
     * nowTimeStr is computed once, when the activity object is constructed, so it does not advance
     * while the screen stays open. timingStr holds the last confirmed picker value and, once set,
     * seeds every later picker instead of nowTimeStr.
     */
    String nowTimeStr = getCurrentTime(),timingStr;
    /**
     * The picker ids 1 and 2 must match the literal 1 and 2 tested in initTimePop,
     * calculateTimingDate and initTimePicker.
     */
    private int ID_START_TIME = 1;
    private int ID_END_TIME = 2;
    /**
     * Call ids let onSuccessResult tell the two responses apart; they share values with the picker
     * ids but are used separately.
     */
    private int CALL_ID_GET_CHILD = 1;
    private int CALL_ID_SUBMIT_LEAVE = 2;
    /**
     * Day count as text, set by Handler message 1 and sent unchanged by message 2; it stays null
     * until both times have been set.
     */
    String dayNum = null;
    private SimpleDateFormat dateFormat;
    //学生信息
    List<STU> stulist = new ArrayList<>();
    InputMethodManager inputMethodManager;
    /**
     * Time of the last emoji-rejection toast, used to show that toast at most once every three
     * seconds.
     */
    private long toastT = 0L;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_me_attendance_leave);
    }

    @Override
    public void bindController() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView)findViewById(R.id.tv_title);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        rl_leave_name = (RelativeLayout) findViewById(R.id.rl_leave_name);
        tv_leave_name = (TextView)findViewById(R.id.tv_leave_name);
        leave_time = (TextView) findViewById(R.id.tv_leave_time);
        start_time = (RelativeLayout) findViewById(R.id.rl_leave_start_time);
        time_leave_start = (TextView) findViewById(R.id.tv_leave_start_time);
        end_time = (RelativeLayout) findViewById(R.id.rl_leave_end_time);
        time_leave_end = (TextView) findViewById(R.id.tv_leave_end_time);
        tv_1 = (CheckedTextView) findViewById(R.id.tv_leave_reason_1);
        tv_2 = (CheckedTextView) findViewById(R.id.tv_leave_reason_2);
        tv_3 = (CheckedTextView) findViewById(R.id.tv_leave_reason_3);
        tv_4 = (CheckedTextView) findViewById(R.id.tv_leave_reason_4);
        leave_content = (EditText) findViewById(R.id.tv_leave_content);
        tv_reason_num = (TextView)findViewById(R.id.tv_leave_content_num);
        submint = (TextView)findViewById(R.id.tv_leave_submit);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
        rl_leave_name.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        leave_content.setOnClickListener(this);
        // setFilters replaces the view's filter array, so emojiFilter is the only input filter on
        // the reason field after this.
        leave_content.setFilters(new InputFilter[]{emojiFilter});
        leave_content.addTextChangedListener(leave_reason_num);
        submint.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        tv_title.setText("考勤请假");
        account_id = SharePrefUtil.getString(getApplicationContext(), UserMethod.Key_accountId,"0");
        screenInfo = new ScreenInfo(this);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Fetching the student list here means the name field stays empty, and submit stays
        // disabled, until onSuccessResult handles this call.
        YBT_GeyLeaveStuListRequest request = new YBT_GeyLeaveStuListRequest(CALL_ID_GET_CHILD,account_id);
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View view) {
        // The three back targets all hide the keyboard before finishing.
        switch (view.getId()){
            case R.id.btn_back:
                hideKeyBoard();
                finish();
                break;
            case R.id.back_area:
                hideKeyBoard();
                finish();
                break;
            case R.id.tv_title:
                hideKeyBoard();
                finish();
                break;
            case R.id.rl_leave_name:
                // The current list, flags included, is passed to the chooser; onActivityResult
                // reads the edited list back for request code 100.
                Intent intent = new Intent(getApplicationContext(), LeaverPeopleActivity.class);
                intent.putExtra("data", (Serializable) stulist);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_leave_start_time:
                hideMethod(leave_content);
                // The picker must be built before the popup is shown, since initTimePop uses the
                // popup, view and buttons that initTimePicker creates.
                initTimePicker(TextUtils.isEmpty(timingStr)?nowTimeStr:timingStr, ID_START_TIME);
                initTimePop(ID_START_TIME);
                break;
            case R.id.rl_leave_end_time:
                hideMethod(leave_content);
                initTimePicker(TextUtils.isEmpty(timingStr)?nowTimeStr:timingStr, ID_END_TIME);
                initTimePop(ID_END_TIME);
                break;
            // The four reason buttons act as a radio group that can also be cleared: checking one
            // unchecks the others and copies its label into the reason field, and tapping the
            // checked one again empties the field.
            case R.id.tv_leave_reason_1:
                if (tv_1.isChecked()){
                    tv_1.setChecked(false);
                    leave_content.setText("");
                }else {
                    tv_1.setChecked(true);
                    tv_2.setChecked(false);
                    tv_3.setChecked(false);
                    tv_4.setChecked(false);
                    leave_content.setText(tv_1.getText().toString());
                }
                // setText puts the cursor at the start, so it is moved to the end for further
                // typing; the text change also fires the watcher, which rechecks the submit state.
                leave_content.setSelection(leave_content.length());
                break;
            case R.id.tv_leave_reason_2:
                if (tv_2.isChecked()){
                    tv_2.setChecked(false);
                    leave_content.setText("");
                }else {
                    tv_2.setChecked(true);
                    tv_1.setChecked(false);
                    tv_3.setChecked(false);
                    tv_4.setChecked(false);
                    leave_content.setText(tv_2.getText().toString());
                }
                leave_content.setSelection(leave_content.length());
                break;
            case R.id.tv_leave_reason_3:
                if (tv_3.isChecked()){
                    tv_3.setChecked(false);
                    leave_content.setText("");
                }else {
                    tv_3.setChecked(true);
                    tv_2.setChecked(false);
                    tv_1.setChecked(false);
                    tv_4.setChecked(false);
                    leave_content.setText(tv_3.getText().toString());
                }
                leave_content.setSelection(leave_content.length());
                break;
            case R.id.tv_leave_reason_4:
                if (!tv_4.isChecked()){
                    tv_4.setChecked(true);
                    tv_2.setChecked(false);
                    tv_3.setChecked(false);
                    tv_1.setChecked(false);
                    leave_content.setText(tv_4.getText().toString());
                }else {
                    tv_4.setChecked(false);
                    leave_content.setText("");
                }
                leave_content.setSelection(leave_content.length());
                break;
            case R.id.tv_leave_content:
                showKeyBoard();
                break;
            case R.id.tv_leave_submit:
                // submintFlage is only set true by Handler messages 0 and 1 when name, both times
                // and reason are non-empty, so a tap while it is false does nothing.
                if (submintFlage){
                    hideKeyBoard();
                    mhandler.obtainMessage(2).sendToTarget();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Focus is requested first so the soft keyboard attaches to the reason field.
     */
    protected void showKeyBoard() {
        //获取焦点
        leave_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(leave_content, 0);
    }
    /**
     * Uses the window token of whichever view currently has focus.
     */
    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Enabled state of the submit button, kept in step with its background by the Handler.
     */
    private boolean submintFlage = false;
    /**
     * The pattern matches characters in two surrogate-pair ranges and the BMP range U+2600 to
     * U+27FF.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // find() looks anywhere in the inserted text, so one matching character rejects the
            // whole inserted chunk, including any ordinary characters pasted with it.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                long t = System.currentTimeMillis();
                if(t - toastT > 3000){
                    toastT = t;
                    alertToastText("请假不支持输入自定义表情");
                }
                // Returning an empty string discards the inserted text.
                return "";
            }
            // Returning null tells the framework to keep the input as typed.
            return null;
        }
    };
    /**
     * Updates the "n/40" counter after every change and asks the Handler to recheck the submit
     * state.
     */
    private TextWatcher leave_reason_num = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // At 40 characters or more the counter still shows the real length, for example
            // "45/40", and a toast warns on every further change.
            String text = editable.toString();
            if (text == null||text.length() <= 0){
                tv_reason_num.setText("0/40");
            }else if (text.length() <40){
                tv_reason_num.setText(text.length()+"/40");
            }else if (text.length() >=40){
                tv_reason_num.setText(text.length()+"/40");
                Toast.makeText(getApplicationContext(),"请假理由最多40个字！",Toast.LENGTH_SHORT).show();
            }
            // Message 0 only rechecks the submit button; it does not touch the day count.
            mhandler.obtainMessage(0).sendToTarget();
        }
    };
    /**
     * Created on the main thread with the default constructor, so messages run on the UI thread,
     * after the code that posted them returns.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // All four fields are read fresh from the views each time, so every message code acts
            // on what is on screen now.
            String name = tv_leave_name.getText().toString().trim();
            String start_time = time_leave_start.getText().toString().trim();
            String end_time = time_leave_end.getText().toString().trim();
            String reason = leave_content.getText().toString().trim();
            // Case 1 has no break and falls through into case 0, so after the day count is updated
            // the submit state is rechecked too.
            switch (msg.what){
                case 1:
                    double day = calculateTime(start_time,end_time);
                    // Until both times are set the label and dayNum stay as they were, but the
                    // submit check below still runs. A span under one hour counts 0 days.
                    if (!start_time.equals("") && !end_time.equals("")){
                        // Worked example: 08:30 to 17:30 on one day gives 9 hours, 9/24 = 0.375,
                        // so day_num is 0 and the fraction is over 0 but not over 0.416, giving
                        // "0.5"; 08:00 to 19:00 gives 11/24 ≈ 0.458, which rounds up to "1".
                        int day_num = (int) Math.floor(day);
                        // 0.416 is just under 10/24, so a leftover of 10 hours or more counts as a
                        // full day and one to 9 hours counts as half a day.
                        if (day - day_num > 0.416){
                            dayNum = String.valueOf(day_num + 1);
                        }else if (day - day_num > 0){
                            dayNum = String.valueOf(day_num + 0.5);
                        }else{
                            dayNum = String.valueOf(day_num);
                        }
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        SpannableString ss1 = new SpannableString("共：");
                        ssb.append(ss1);
                        SpannableString ss2 = new SpannableString(dayNum + "天");
                        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")), 0, ss2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.append(ss2);
                        leave_time.setText(ssb);
                    }
                    // 继续检查提交按钮状态
                case 0:
                    if(name==null||name.equals("")||start_time==null||start_time.equals("")
                            ||end_time==null||end_time.equals("")||reason==null||reason.equals("")){
                        submint.setBackgroundResource(R.drawable.btn_bg_gray);
                        submintFlage = false;
                    }else {
                        submintFlage = true;
                        submint.setBackgroundResource(R.drawable.login_button);
                    }
                    break;
                case 2:
                    // Builds a comma-separated list of the flagged students' ids, with no leading
                    // comma, for example "12,15"; an empty or all-unflagged list gives "".
                    String stuids = "";
                    for (int i=0;i<stulist.size();i++){
                        if (stulist.get(i).flage){
                            if (!stuids.equals("")){
                                stuids = stuids + ",";
                            }
                            stuids = stuids + stulist.get(i).stuid;
                        }
                    }
                    // dayNum is whatever message 1 last computed, so it matches the times only if
                    // message 1 ran after the last time change.
                    YBT_LeaveInfoRequest request = new YBT_LeaveInfoRequest(CALL_ID_SUBMIT_LEAVE,stuids,account_id,
                            start_time,end_time,dayNum,reason);
                    SendRequets(request,"post", false);
                    break;
            }
        }
    };
    /**
     * 计算两个时间相差的天数
     *
     * @param time_1
     * @param time_2
     */
    private double calculateTime(String time_1, String time_2) {
        // Returns 0 when either time is empty.
        double day = 0;
        if (!time_1.equals("") && time_1 != null && !time_2.equals("") && time_2 != null) {
            Date d1 = TimeUtil.stringToDate(time_1 + ":00");
            Date d2 = TimeUtil.stringToDate(time_2 + ":00");
            // The suffix ":00" adds seconds to the "yyyy-MM-dd HH:mm" text before parsing.
            long msabs = d1.getTime() - d2.getTime();
            // Integer division truncates the gap to whole hours before dividing by 24, and abs
            // makes the order of the two times irrelevant, so 45 minutes gives 0 and 25 hours
            // gives about 1.04.
            day = (double) Math.abs(msabs / 1000 / 60 / 60) / 24.0;
        }
        return day;
    }

    /**
     * 初始化滚轮时间
     */
    private void initTimePop(final int id) {
        // Focusable lets the popup take touches and key events while it is open.
        timePop.setFocusable(true);//设置可点击
        timePop.setOutsideTouchable(false);//点击外部无效
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x0000000);
        //设置弹出窗体的背景
        timePop.setBackgroundDrawable(dw);
        timePop.setAnimationStyle(R.style.popupBottomAnimation);
        // Anchored at the bottom of the window.
        timePop.showAtLocation(timeView,
                Gravity.BOTTOM, 0, -2);
        //设置 点击事件
        timeCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the popup; the fields keep their old values, and message 0
                // rechecks the submit state.
                if (timePop != null && timePop.isShowing()) {
                    timePop.setFocusable(false);
                    timePop.dismiss();
                }
                mhandler.obtainMessage(0).sendToTarget();
            }
        });
        timeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel's text is validated before it is written to either field.
                String time = wheelMain.getTime();
                // When validation fails the popup stays open so the user can choose again.
                if(!calculateTimingDate(time, id)){
                    return ;
                }
                if (id == 1) {
                    time_leave_start.setText(time);
                } else if (id == 2){
                    time_leave_end.setText(time);
                }else {
                    return;
                }
                // Remembering the chosen time makes the next picker, start or end, open from it.
                timingStr = time;
                timePop.setFocusable(false);
                timePop.dismiss();
                // Message 1 recomputes the day count and then the submit state.
                mhandler.obtainMessage(1).sendToTarget();
            }
        });
    }
    /**
     * 不管先录入开始时间，还是结束时间，录入完成之后对开始和结束时间进行逻辑判断
     * id 1 开始时间
     * id 2 结束时间
     */
    public boolean calculateTimingDate(String timeStr,int id){
        // Parses the candidate time with the minute-level format.
        long timeLong=TimeUtil.dateStringToLong(timeStr,TimeUtil.YYYYMMDDHHMM_FORMAT1);
        // Today's date is parsed with the day-only format, so any time on the current day passes
        // this check and earlier days fail.
        long now_time =TimeUtil.dateStringToLong(TimeUtil.getYYYY_MM_DD(), TimeUtil.YYYYMMDD_FORMAT1);
        if (timeLong < now_time){
            Toast.makeText(this,"请假时间不能早于当天时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        // These are the times currently shown, so when the same field is picked again it is
        // compared with the other field, not with itself.
        String start_time = time_leave_start.getText().toString();
        String end_time = time_leave_end.getText().toString();
        // A start later than the shown end, or an end earlier than the shown start, is rejected;
        // equal times pass.
        if (start_time != null &&!start_time.equals("")&&end_time!=null&&!end_time.equals("")){
            long start_long = TimeUtil.dateStringToLong(start_time,TimeUtil.YYYYMMDDHHMM_FORMAT1);
            long end_long = TimeUtil.dateStringToLong(end_time,TimeUtil.YYYYMMDDHHMM_FORMAT1);
            if (id == 1){
                if (timeLong > end_long){
                    Toast.makeText(this,"请假结束时间必须晚于请假开始时间",Toast.LENGTH_SHORT).show();
                    return false;
                }
            }else {
                if (timeLong < start_long){
                    Toast.makeText(this,"请假结束时间必须晚于请假开始时间",Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

        }else{
            //如果id是结束时间，且开始时间时间为空
            if (id == 2){
                // An end time cannot be chosen before a start time exists, while a start time can
                // be chosen first.
                if (start_time==null||start_time.equals("")){
                    Toast.makeText(this,"请假开始时间不能为空！",Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeLong);
        return true;
    }
    /**
     * 初始化时间选择控件
     */
    private void initTimePicker(String timeStr, int ID_TIMING) {
        // A new view, popup and wheel are created on every open, so each open has its own buttons
        // and listeners.
        timeView = LayoutInflater.from(this).inflate(
                R.layout.item_odertimehanlder, null);
        timeCancle = (TextView) timeView.findViewById(R.id.time_cancle);
        timeSure = (TextView) timeView.findViewById(R.id.time_sure);
        timePop = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The wheel receives the picker id along with the inflated view.
        wheelMain = new WheelMain(timeView, ID_TIMING);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        // The date is parsed only when the text is accepted as a date in this format; otherwise
        // the calendar keeps the current time.
        boolean isDate = JudgeDate.isDate(timeStr, "yyyy-MM-dd HH:mm");
        if (isDate) {
            try {
                try {
                    calendar.setTime(dateFormat.parse(timeStr));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int min = calendar.get(Calendar.MINUTE);

        // For a start time, an hour from 9 to 14 moves the wheel to 14:30 and any other hour to
        // 08:30; a seed of 10:45 shows 14:30.
        if (ID_TIMING == 1) {
            if (hour > 8 && hour <= 14) {
                hour = 14;
            } else {
                hour = 8;
            }
            min = 30;
        } else if (ID_TIMING == 2) {
            // For an end time, hours up to 12 go to 12:00, hours 13 to 17 to 17:30, and later
            // hours back to 12:00.
            if (hour <= 12) {
                hour = 12;
                min = 0;
            } else if (hour <= 17) {
                hour = 17;
                min = 30;
            } else {
                hour = 12;
                min = 0;
            }
        }
        // Month is the zero-based Calendar value.
        wheelMain.initDateTimePicker(year, month, day, hour, min);
    }

    /**
     * 隐藏输入法
     *
     * @param editText
     */
    private void hideMethod(EditText editText) {
        // Uses the field's own window token, so it works even when another view has focus.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),
                0);
    }

    public String getCurrentTime() {
        // Rounds the current time in Beijing offset (GMT+8) up to the next quarter hour: 10:20
        // becomes 10:30, 10:50 becomes 11:0, and an exact hour such as 10:00 stays 10:0.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);


        // After 23:45 the hour wraps to 0 while the date fields keep the current day.
        if (min > 45 && hour >= 23) {
            min = 0;
            hour = 0;
        } else if (min > 45) {
            min = 0;
            hour += 1;
        } else if (min > 30) {
            min = 45;
        } else if (min > 15) {
            min = 30;
        } else if (min > 0) {
            min = 15;
        } else {
            min = 0;
        }
        // Month is shifted back to 1 to 12, and no part is zero-padded, for example "2-3 9:0"
        // after the year.
        return year + "-" + month + "-" + day + " " + hour + ":" + min;
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // A student-list response marks every returned student as selected; an empty list leaves
        // the name field blank.
        if (result.getCallid() == CALL_ID_GET_CHILD){
            YBT_GeyMyStuLisResult response = (YBT_GeyMyStuLisResult) result;
            if(response.datas.resultCode == 1){
                stulist = response.datas.data;
                if (stulist.size()>0){
                    for (int i=0;i<stulist.size();i++){
                        // Selecting all students by default means a submit includes each of them
                        // unless the chooser clears some.
                        stulist.get(i).setFlage(true);
                    }
                    initLeaveName(stulist);
                }
            }else {
                alertFailText(response.datas.resultMsg);
            }

        }else if (result.getCallid() == CALL_ID_SUBMIT_LEAVE){
            YBT_LeaveInfoResult response = (YBT_LeaveInfoResult) result;
            if(response.datas.resultCode == 1){
                // The launching intent is returned with code 200 and a "resultMsg" extra so the
                // caller can see the leave was filed.
                Intent intent = getIntent();
                intent.putExtra("resultMsg", "success");
                setResult(200, intent);
                finish();
            }else {
                alertFailText(response.datas.resultMsg);
            }
        }
    }
    private void initLeaveName(List<STU> stulist) {
        String leavename = "";
        // Each flagged name is prefixed with a space, so the text starts with a space; trim() in
        // the Handler removes it when checking.
        for (int j = 0; j < stulist.size(); j++) {
            if (stulist.get(j).flage) {
                leavename = leavename + " " + stulist.get(j).stuname;
            }
        }
        tv_leave_name.setText(leavename);
        // Rechecks the submit state, since the name field may have changed between empty and
        // filled.
        mhandler.obtainMessage(0).sendToTarget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's result code 200 with data changes the selection; a back press there
        // keeps the current list.
        if (requestCode==100&&resultCode == 200){
            if (data != null){
                stulist.clear();
                // The list is replaced by the one returned in the "stu_leave" extra, and its flags
                // decide both the names shown and the ids submitted.
                stulist = (List<STU>) data.getSerializableExtra("stu_leave");
                initLeaveName(stulist);
            }
        }
    }
}
