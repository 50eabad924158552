/*
 * Builds a leave request for one or more students. The student from the intent is the default, and
 * a child picker screen can return a list whose flagged entries replace it. Start and end times
 * come from a date picker and are checked against the creation time and against each other. Each
 * accepted pick posts message 1 to mhandler, which turns the span into a day count held in
 * leaveDays and shown on screen. Reason chips fill the content box, which an emoji filter and a
 * 40-character watcher guard. The title's right button sends ids, user id, times, days and text to
 * the presenter, and its resultSubmitLeave callback closes the screen with RESULT_OK.
 */
package cn.dortanor.module.attendance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.timepicker.TimePickerUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.attendance.base.AttendanceBaseActivity;
import cn.dortanor.module.attendance.databinding.AttendanceLeaveActivityBinding;
import cn.dortanor.module.attendance.mvp.AttendancePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe:请假申请
 */
@CreatePresenter(presenter = AttendancePresenter.class)
public class AttendanceLeaveActivity extends AttendanceBaseActivity<AttendanceLeaveActivityBinding> {

    /**
     * Student from the "stu" extra; its name is the default label, and its id is sent while no
     * child list has come back.
     */
    private STU stu;
    @PresenterVariable private AttendancePresenter presenter;
    /**
     * Time in milliseconds of the last emoji toast, so the filter shows at most one toast every
     * 3000 ms.
     */
    private long toastT = 0;
    private List<STU> leaveChildList = new ArrayList<>();
    /**
     * Request code for the child picker; onActivityResult reads the list only when both this code
     * and RESULT_OK match.
     */
    private static final int RESULT_LEAVE_CHILD = 1;
    /**
     * Type tags passed through timingChoose and calculateTimingDate to say which end of the span
     * is being picked.
     */
    private int ID_START_TIME = 1;
    private int ID_END_TIME = 2;
    /**
     * Picked times in epoch milliseconds; 0 means not yet picked, and both the checks and the day
     * count test for values above 0.
     */
    long startLongTime = 0;
    long endLongTime = 0;
    /**
     * Taken once when the activity is constructed, so every picked time is compared with that
     * moment, not with the moment of picking.
     */
    long nowTimeStr = new Date().getTime();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> {hideKeyBoard();  finish();  });
        mBinding.rlLeaveName.setOnClickListener(v -> gotoChooseChild());     //请假孩子
        mBinding.rlLeaveStartTime.setOnClickListener(v -> leaveStartTime()); //开始时间
        mBinding.rlLeaveEndTime.setOnClickListener(v -> leaveEndTime());     //结束时间
        mBinding.tvLeaveReason1.setOnClickListener(v -> leaveReason1());
        mBinding.tvLeaveReason2.setOnClickListener(v -> leaveReason2());
        mBinding.tvLeaveReason3.setOnClickListener(v -> leaveReason3());
        mBinding.tvLeaveReason4.setOnClickListener(v -> leaveReason4());

        mBinding.tvLeaveContent.setFilters(new InputFilter[]{emojiFilter});
        mBinding.tvLeaveContent.addTextChangedListener(watcher);
        mBinding.titleView.setRightClick(v -> submitLeave());
    }

    private void initData() {
        // Without a student no request can be built, so the screen closes at once and skips
        // setting the name label.
        stu = (STU) getIntent().getSerializableExtra("stu");
        if (stu == null) {
            onBackPressed();
            return;
        }
        mBinding.tvLeaveName.setText(stu.getStuname());
    }

    /*
     * 收起消息键盘
     * */
    protected void hideKeyBoard() {
        KeyboardUtils.hideKeyboard(mBinding.tvLeaveContent);
    }

    /**
     * @disc:跳转请假孩子
     */
    private void gotoChooseChild() {
        // The picker gets the default student and the current list, so earlier check marks show
        // again.
        Bundle bundle = new Bundle();
        bundle.putSerializable("stu", stu);
        bundle.putSerializable("leaveChildList", (Serializable) leaveChildList);
        gotoRouter("/attendance/leavePerson", bundle, RESULT_LEAVE_CHILD);
    }

    /**
     * 返回请假通知孩子信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the list with the one the picker returns, in which each entry's flag marks a
        // chosen child, then rebuilds the name label from it.
        if (resultCode == RESULT_OK && requestCode == RESULT_LEAVE_CHILD){
            leaveChildList.clear();
            this.leaveChildList = (List<STU>) data.getSerializableExtra("leaveChildList");
            initLeaveName(leaveChildList);
        }
    }

    /**
     * @disc:孩子列表
     */
    private void initLeaveName(List<STU> leaveChildList) {
        // Joins flagged names, each with a leading space, so children A and B give " A B"; with no
        // flagged entry the label is blank.
        String name = "";
        for (int i = 0; i < leaveChildList.size(); i++){
            if (leaveChildList.get(i).isFlage()) {
                name += " " + leaveChildList.get(i).getStuname();       //孩子名字
            }
        }
        mBinding.tvLeaveName.setText(name);
    }

    /**
     * @disc:开始时间
     */
    private void leaveStartTime() {
        hideKeyBoard();
        timingChoose(ID_START_TIME);
    }

    /**
     * @disc:结束时间
     */
    private void leaveEndTime() {
        hideKeyBoard();
        timingChoose(ID_END_TIME);
    }

    /**
     * Reason chips act as a radio group that can be emptied: tapping the checked chip unchecks it
     * and clears the text, while tapping another checks only that chip and copies its label into
     * the content box.
     */
    private void leaveReason1() {
        if (mBinding.tvLeaveReason1.isChecked()) {
            mBinding.tvLeaveReason1.setChecked(false);
            mBinding.tvLeaveContent.setText("");
        }else {
            mBinding.tvLeaveReason1.setChecked(true);
            mBinding.tvLeaveReason2.setChecked(false);
            mBinding.tvLeaveReason3.setChecked(false);
            mBinding.tvLeaveReason4.setChecked(false);
            mBinding.tvLeaveContent.setText(mBinding.tvLeaveReason1.getText().toString());
        }
        // Puts the cursor after the new text and refreshes the counter.
        initLeaveContent();
    }

    /**
     * Same toggle as leaveReason1, for the second chip.
     */
    private void leaveReason2() {
        if (mBinding.tvLeaveReason2.isChecked()) {
            mBinding.tvLeaveReason2.setChecked(false);
            mBinding.tvLeaveContent.setText("");
        }else {
            mBinding.tvLeaveReason2.setChecked(true);
            mBinding.tvLeaveReason1.setChecked(false);
            mBinding.tvLeaveReason3.setChecked(false);
            mBinding.tvLeaveReason4.setChecked(false);
            mBinding.tvLeaveContent.setText(mBinding.tvLeaveReason2.getText().toString());
        }
        initLeaveContent();
    }

    /**
     * Same toggle as leaveReason1, for the third chip.
     */
    private void leaveReason3() {
        if (mBinding.tvLeaveReason3.isChecked()) {
            mBinding.tvLeaveReason3.setChecked(false);
            mBinding.tvLeaveContent.setText("");
        }else {
            mBinding.tvLeaveReason3.setChecked(true);
            mBinding.tvLeaveReason1.setChecked(false);
            mBinding.tvLeaveReason2.setChecked(false);
            mBinding.tvLeaveReason4.setChecked(false);
            mBinding.tvLeaveContent.setText(mBinding.tvLeaveReason3.getText().toString());
        }
        initLeaveContent();
    }

    /**
     * Same toggle as leaveReason1, for the fourth chip.
     */
    private void leaveReason4() {
        if (mBinding.tvLeaveReason4.isChecked()) {
            mBinding.tvLeaveReason4.setChecked(false);
            mBinding.tvLeaveContent.setText("");
        }else {
            mBinding.tvLeaveReason4.setChecked(true);
            mBinding.tvLeaveReason1.setChecked(false);
            mBinding.tvLeaveReason2.setChecked(false);
            mBinding.tvLeaveReason3.setChecked(false);
            mBinding.tvLeaveContent.setText(mBinding.tvLeaveReason4.getText().toString());
        }
        initLeaveContent();
    }

    /**
     * 提交请假申请
     */
    private void submitLeave() {
        String start_time = mBinding.tvLeaveStartTime.getText().toString().trim();
        String end_time = mBinding.tvLeaveEndTime.getText().toString().trim();
        String leaveContent = mBinding.tvLeaveContent.getText().toString().trim();
        String id = "";
        // Ids of flagged children are joined with commas, so flagged ids 3 and 7 give "3,7". A
        // list with no flagged entry yields an empty id, and only an empty list falls back to the
        // default student.
        if (leaveChildList != null && leaveChildList.size() > 0) {
            for (int i = 0; i < leaveChildList.size(); i++) {
                if (leaveChildList.get(i).isFlage()) {
                    if (id.length() > 0) {
                        id += ",";
                    }
                    id += leaveChildList.get(i).getStuid();     //孩子id
                }
            }
        }else {
            id = stu.getStuid();
        }
        // leaveDays stays null until both times have been picked.
        presenter.submitLeave(id, UserMethod.getInstance().getUserId(),
                start_time, end_time, leaveDays,leaveContent);
    }
    /**
     * @disc:内容
     */
    private void initLeaveContent() {
        // Counter shows the current length over the 40-character limit, so a 12-character reason
        // gives "12/40".
        mBinding.tvLeaveContent.setSelection(mBinding.tvLeaveContent.length());
        mBinding.tvLeaveContentNum.setText(String.format("%s/40", mBinding.tvLeaveContent.length()));
    }
    /**
     * @disc:选择时间
     */
    private void timingChoose(int getTimeType) {

        // The picker callback validates first, so a rejected time leaves the stored value and its
        // label unchanged.
        TimePickerUtil.getInstance().showAttendLeaveTime(activity, date -> {

            long timingTime = date.getTime();
            String time = TimeUtil.getTimeFormt(date.getTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1);

            if (!calculateTimingDate(timingTime, getTimeType)) return;

            if (getTimeType == ID_START_TIME){
                startLongTime = timingTime;
                mBinding.tvLeaveStartTime.setText(time);
            }else if (getTimeType == ID_END_TIME){
                endLongTime = timingTime;
                mBinding.tvLeaveEndTime.setText(time);
            }else {
                return;
            }
            // Each accepted pick asks the handler to recompute the day count; the handler does
            // nothing until both times exist.
            mhandler.obtainMessage(1).sendToTarget();
        });
    }
    /**
     * @disc:请假时间判断
     */
    public boolean calculateTimingDate(long dateCompare, int getDateType) {

        // Any time before nowTimeStr fails. A start may not pass an end that is already picked. An
        // end needs a start first and may equal it but not come before it, so a start of 09:00
        // followed by an end of 08:00 shows the order toast. Each failure returns false, and the
        // caller then keeps the old value.
        if (dateCompare < nowTimeStr){
            showToastMsg("请假时间不能早于当天时间");
            return false;
        }
        if (getDateType == ID_START_TIME){
            if (endLongTime > 0 && dateCompare > endLongTime){
                showToastMsg("请假结束时间必须晚于请假开始时间");
                return false;
            }
        }else {
            if (startLongTime <= 0){
                showToastMsg("请假开始时间不能为空！");
                return false;
            }
            if (dateCompare < startLongTime){
                showToastMsg("请假结束时间必须晚于请假开始时间");
                return false;
            }
        }
        return true;
    }
    /**
     * @disc:请假天数
     */
    String leaveDays = null;
    /**
     * Receives message 1 from timingChoose and turns the span from calculateTime into leaveDays
     * and the day label.
     */
    @SuppressLint("HandlerLeak") private Handler mhandler =  new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // Rounding rule: a fraction above 0.416 becomes a whole day, and any smaller
                // nonzero fraction becomes a half day. For example, 1.458 gives "2", 1.25 gives
                // "1.5" and 2.0 gives "2". Equal times or a span under one hour give "0".
                double dayNum = calculateTime();
                // Until both times are picked, leaveDays keeps its old value and the label is not
                // touched.
                if (startLongTime > 0 && endLongTime > 0){
                    int dayNum1 = (int)Math.floor(dayNum);
                    // Trace: 08:00 to 17:30 the next day is 33 whole hours, so dayNum is 1.375.
                    // The fraction is not above 0.416 but is above 0, so leaveDays becomes "1.5".
                    if ((dayNum - dayNum1) > 0.416){
                        dayNum1 += 1;
                        leaveDays = String.valueOf(dayNum1);
                    }
                    // After the round-up, dayNum - dayNum1 is negative, so control falls to the
                    // else branch, which keeps the whole number.
                    if ((dayNum - dayNum1) > 0){
                        leaveDays = String.valueOf(dayNum1+0.5);
                    }else {
                        leaveDays = String.valueOf(dayNum1);
                    }
                    mBinding.tvLeaveTime.setText(String.format("%s天", leaveDays));
                }
            }
        }
    };

    private double calculateTime() {

        if (startLongTime > 0 && endLongTime > 0 && endLongTime > startLongTime){
            // Long division drops the minutes before the value becomes a double, so 90 minutes
            // counts as 1 hour and the result is whole hours over 24.
            double day = (endLongTime - startLongTime) / (1000 * 60 * 60) ;
            return Math.abs(day) / 24;
        }
        // Returns 0 when either time is missing or the end is not after the start.
        return 0;
    }

    @Override
    public void resultSubmitLeave() {
        // Reuses the launching intent, so the result carries onRefresh=true next to the original
        // extras.
        Intent intent = getIntent();
        intent.putExtra("onRefresh",true);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * @disc:不支持输入表情
     */
    InputFilter emojiFilter = new InputFilter() {

        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher emojiMatcher = emoji.matcher(source);
            // Returning "" drops the whole inserted text when any part of it matches; returning
            // null keeps the input as typed, per the InputFilter contract.
            if (emojiMatcher.find()){
                long t = System.currentTimeMillis();
                // Input is blocked on every match, but the toast appears at most once per 3000 ms.
                if (t - toastT > 3000) {
                    toastT = t;
                    showToastMsg("请假不支持输入自定义表情");
                }
                return "";
            }
            return null;
        }
    };



    /**
     * @disc:请假原因统计字符
     */
    private TextWatcher watcher = new TextWatcher() {
        // temp keeps the text reference given to beforeTextChanged, and afterTextChanged reads its
        // length for the counter.
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;
        private boolean isEdit = true;

        @Override
        public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            temp = s;
        }

        @Override public void onTextChanged (CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged (Editable s) {

            selectionStart = mBinding.tvLeaveContent.getSelectionStart();
            selectionEnd = mBinding.tvLeaveContent.getSelectionEnd();
            // For 1 to 39 characters the counter shows the length; empty text shows "0/40".
            if (temp.length() > 0 && temp.length() < 40 ){
                mBinding.tvLeaveContentNum.setText(temp.length()+"/"+"40");
            }else if (temp.length() > 40){
                // Over 40, the character before the cursor, along with any selected span, is
                // removed. The text is then set again, which runs this watcher once more, and the
                // cursor is placed at the saved start.
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                mBinding.tvLeaveContent.setText(s);
                mBinding.tvLeaveContent.setSelection(tempSelection);
                mBinding.tvLeaveContentNum.setText(temp.length()+"/"+"40");
                Toast.makeText(getApplicationContext(), "请假理由最多40个字！", Toast.LENGTH_SHORT).show();
            }else {
                mBinding.tvLeaveContentNum.setText("0/40");
            }
        }
    };
}
