/*
 * Lets a user file a leave request for one or more children and submits it to a server. On start
 * it loads the child list, marks every child selected and shows their names; a separate people
 * screen can replace that selection. Start and end times come from a bottom wheel-picker popup,
 * which is rebuilt on each open and checked before it is accepted. Reason chips and a 40-character
 * text box supply the reason. A shared Handler counts the leave days, turns the submit button on
 * or off, and builds the submit request, with timingStr, leaveDays, stulist and submintFlage
 * shared across these steps.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.bean.STU;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyLeaveStuListRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.ui.attendance.network.YBT_LeaveInfoRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_LeaveInfoResult;
import cn.priraren.framework.util.KeyboardUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.timeHandle.JudgeDate;
import cn.dortanor.ybt.view.timeHandle.ScreenInfo;
import cn.dortanor.ybt.view.timeHandle.WheelMain;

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

public class LeaveActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout back_area;
	private TitleBarView titleView;
	private RelativeLayout rl_leave_name;
	private TextView tv_leave_name;
	private TextView leave_time;//时长文本域
	private RelativeLayout start_time;//开始布局
	private TextView time_leave_start;
	private RelativeLayout end_time;//结束布局
	private TextView time_leave_end;
	private CheckedTextView tv_1,tv_2,tv_3,tv_4;
	private EditText leave_content;
	private TextView tv_reason_num;
	private TextView submint;
	private ScreenInfo screenInfo;// 屏幕对象
	private SimpleDateFormat dateFormat;
	private View timeView;//pop布局对象;
	private TextView timeCancle;//pop取消文本;
	private TextView timeSure;//pop确认文本;
	private PopupWindow timePop;//pop对象;
	private WheelMain wheelMain;//pop对象时间个控件布局对象;
	InputMethodManager inputMethodManager;
	/**
	 * Set once when the activity object is created, so the pickers' fallback time does not move on
	 * while the screen stays open.
	 */
	String nowTimeStr = getCurrentTime();
	private String account_id;
	/**
	 * Ids 1 and 2 match the literal case 1 and case 2 in initTimePicker, initTimePop and
	 * calculateTimingDate.
	 */
	private int ID_START_TIME = 1;
	private int ID_END_TIME = 2;
	/**
	 * Call ids let onSuccessResult tell the child-list response from the submit response.
	 */
	private int CALL_ID_GET_CHILD = 1;//获得孩子信息;
	private int CALL_ID_SUBMIT_LEAVE = 2;//提交请假;
	/**
	 * Last confirmed time from either picker; both pickers open on its date, so picking a start
	 * carries its day over to the end picker.
	 */
	String timingStr;//打开时间控件时的赋值源;
	/**
	 * Stays null until both times are confirmed and message 1 has run; it is sent as is with the
	 * submit request.
	 */
	String leaveDays = null;
	/**
	 * Each STU's flage marks whether that child is selected; only flagged children are named and
	 * submitted.
	 */
	List<STU> stulist = new ArrayList<STU>();//子女信息集合
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_me_attendance_leave);
	}

	@Override
	public void bindController() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		titleView = (TitleBarView) findViewById(R.id.title_view);
		rl_leave_name = (RelativeLayout) findViewById(R.id.rl_leave_name);
		tv_leave_name = (TextView) findViewById(R.id.tv_leave_name);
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
		tv_reason_num = (TextView) findViewById(R.id.tv_leave_content_num);
		submint = (TextView) findViewById(R.id.tv_leave_submit);
	}

	@Override
	public void setListener() {
		start_time.setOnClickListener(this);
		end_time.setOnClickListener(this);
		rl_leave_name.setOnClickListener(this);
		tv_1.setOnClickListener(this);
		tv_2.setOnClickListener(this);
		tv_3.setOnClickListener(this);
		tv_4.setOnClickListener(this);
		leave_content.setOnClickListener(this);
		// Any inserted chunk that contains a matching symbol is dropped as a whole.
		leave_content.setFilters(new InputFilter[] { emojiFilter });
		leave_content.addTextChangedListener(watcher);
		submint.setOnClickListener(this);
		// The keyboard is hidden before finish so it does not stay open over the previous screen.
		titleView.setLeftClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideKeyBoard();
				LeaveActivity.this.finish();
			}
		});
	}

	@Override
	public void initDatas() {
		// Falls back to "0" when no account id is saved.
		account_id = SharePrefUtil.getString(getApplicationContext(), UserMethod.Key_accountId, "0");
		screenInfo = new ScreenInfo(this);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The response arrives in onSuccessResult under CALL_ID_GET_CHILD.
		SendRequets(new YBT_GeyLeaveStuListRequest(CALL_ID_GET_CHILD, account_id), "post", false);//获取孩子班级及姓名信息;
		
	}

	@Override
	public void setDatas() {
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_leave_content://输入框;
		{
			showKeyBoard();
		}
			break;
		case R.id.rl_leave_start_time://请假开始时间;
		{
			hideMethod(leave_content);
			// initTimePicker must run first because it creates timePop, timeView, timeSure,
			// timeCancle and wheelMain, which initTimePop then uses.
			initTimePicker(TextUtils.isEmpty(timingStr)?nowTimeStr:timingStr, ID_START_TIME);
			initTimePop(ID_START_TIME);
		}
			break;
		case R.id.rl_leave_end_time://请假结束时间;
		{
			hideMethod(leave_content);
			initTimePicker(TextUtils.isEmpty(timingStr)?nowTimeStr:timingStr, ID_END_TIME);
			initTimePop(ID_END_TIME);
		}
			break;
		case R.id.rl_leave_name:
		{
			// Request code 100 is matched in onActivityResult, which takes the edited selection
			// back.
			Intent intent = new Intent(getApplicationContext(),LeaverPeopleActivity.class);
			intent.putExtra("data", (Serializable)stulist);
			startActivityForResult(intent, 100);
		}
			break;
		case R.id.tv_leave_reason_1://第一个请假理由;
		{
			// The four reason chips act as a single-choice group: tapping the checked chip clears
			// it and empties the text, and tapping another chip checks only that one and copies
			// its label into the text box. The setText call also fires the TextWatcher.
			if (tv_1.isChecked()) {
				tv_1.setChecked(false);
				leave_content.setText("");
			}else {
				tv_1.setChecked(true);
				tv_2.setChecked(false);
				tv_3.setChecked(false);
				tv_4.setChecked(false);
				leave_content.setText(tv_1.getText().toString());
			}
			// Moves the cursor to the end and updates the counter directly, so it matches the new
			// text.
			leave_content.setSelection(leave_content.length());
			tv_reason_num.setText(leave_content.length()+"/40");
		}
			break;
		case R.id.tv_leave_reason_2://第二个请假理由;
		{
			if (tv_2.isChecked()) {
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
			tv_reason_num.setText(leave_content.length()+"/40");
		}
			break;
		case R.id.tv_leave_reason_3://第三个请假理由;
		{
			if (tv_3.isChecked()) {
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
			tv_reason_num.setText(leave_content.length()+"/40");
		}
			break;
		case R.id.tv_leave_reason_4://第四个请假理由;
		{
			if (!tv_4.isChecked()) {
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
			tv_reason_num.setText(leave_content.length()+"/40");
		}
			break;
		case R.id.tv_leave_submit:
		{
			// The handler sets submintFlage only after checking the fields, so taps while the
			// button is grey are ignored.
			if (submintFlage) {
				hideKeyBoard();
				mhandler.obtainMessage(2).sendToTarget();
			}else {
				return;
			}
		  }
			break;
		default:
			break;
		}
	}

	/**
	 * 显示输入法
	 */
	protected void showKeyBoard() {
		leave_content.requestFocus();
		KeyboardUtils.showKeyboard(leave_content);
	}
	
	/**
	 * 隐藏输入法;
	 */
	protected void hideKeyBoard() {
		KeyboardUtils.hideKeyboard(leave_content);
	} 
	/**
	 * 进行时间换算，计算开始与结束时间差是多少天 ；
	 * @param time1
	 * @param time2
	 * @return
	 */
	private double calculateTime(String time1,String time2) {
		// Returns the absolute gap in days; argument order does not matter, and it is 0 when
		// either string is empty.
		double day = 0.0d;
		if (!time1.equals("")&&time1!=null&&!time2.equals("")&&time2!=null) {
			// ":00" adds seconds to the "yyyy-MM-dd HH:mm" text before it is handed to
			// TimeUtil.stringToDate.
			Date date1 = TimeUtil.stringToDate(time1+":00");
			Date date2 = TimeUtil.stringToDate(time2+":00");
			long diff = date1.getTime()-date2.getTime();
		    // The long division drops minutes before dividing by 24. For example, 8:30 to 17:50
		    // the next day gives 33 hours, so 1.375 days.
		    day = Math.abs(diff/1000/60/60)/(double)24; //天 
		}
		return day;
	}
	/**
	 * 初始化pop布局各控件事件;
	 * @param id
	 */
	private void initTimePop(final int id){
		// A focusable popup with a transparent background that ignores outside touches can only be
		// closed by its cancel or confirm buttons.
		timePop.setFocusable(true);
		timePop.setOutsideTouchable(false);
		timePop.setBackgroundDrawable(new ColorDrawable(0));
		timePop.setAnimationStyle(R.style.popupBottomAnimation);
		timePop.showAtLocation(timeView, Gravity.BOTTOM, 0, -2);
		// Cancel changes neither time and only sends message 0 to refresh the submit button.
		timeCancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (timePop != null && timePop.isShowing()) {
					timePop.setFocusable(false);
					timePop.dismiss();
				}
				mhandler.obtainMessage(0).sendToTarget();
			}
		});
		// id is captured so that each popup writes to its own field. If the check fails the popup
		// stays open and the toast explains why.
		timeSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String time = wheelMain.getTime();
				if (calculateTimingDate(time, id)) {
					switch (id) {
					case 1:
					{
						time_leave_start.setText(time);
					}
						break;
					case 2:
					{
						time_leave_end.setText(time);
					}
						break;
					default:
						return;
					}
					// Stored so the next picker opens on this date. Message 1 then counts the days
					// and refreshes the button.
					timingStr = time;
					timePop.setFocusable(false);
					timePop.dismiss();
					mhandler.obtainMessage(1).sendToTarget();
				}else {
					return;
				}
			}
		});
	}
	/**
	 * count is 1 for the start picker and 2 for the end picker. It returns true when the picked
	 * time may be accepted, and each refusal shows a toast.
	 */
	public boolean calculateTimingDate(String start,int count){
		long result = TimeUtil.dateStringToLong(start,
				TimeUtil.YYYYMMDDHHMM_FORMAT1);
		// The current date is read in a date-only format, so any time earlier today still passes
		// and only earlier days are refused.
		String currentTime = TimeUtil.getYYYY_MM_DD();
		long currentLong = TimeUtil.dateStringToLong(currentTime, TimeUtil.YYYYMMDD_FORMAT1);
		if (result<currentLong) {
			Toast.makeText(this, "请假时间不能早于当天时间", Toast.LENGTH_SHORT).show();
			return false;
		}
		else {
			String startText = "";
			String endText = "";
			//如果是请假开始时间判断为空不能较小，是请假结束时间则取出开始时间判断大小;
			startText = time_leave_start.getText().toString();
			endText = time_leave_end.getText().toString();
			// When both times are set, the start may not be after the end. Once a start time is
			// set, the end may not be before it, even with no end time yet. Equal times pass. The
			// end time cannot be confirmed until a start time exists.
			if (startText != null && !startText.equals("") && (count == 2 || (endText != null && !endText.equals("")))) {
				long start_leave_time = TimeUtil.dateStringToLong(startText,
						TimeUtil.YYYYMMDDHHMM_FORMAT1);
				long end_leave_time = TimeUtil.dateStringToLong(endText,
						TimeUtil.YYYYMMDDHHMM_FORMAT1);
				switch (count) {
                case 1://请假开始时间
                {
                    // Compares the new start with the set end time; an equal time passes.
                    if (result > end_leave_time) {
                        Toast.makeText(this, "请假结束时间必须晚于请假开始时间", Toast.LENGTH_SHORT).show();
                    	return false;
                    	
                    }
                }
					break;
               
                default://请假结束时间
                {
                    // Compares the new end with the set start time; start_leave_time is read here
                    // even when the end field is still empty.
                    if (result < start_leave_time) {
                        Toast.makeText(this, "请假结束时间必须晚于请假开始时间", Toast.LENGTH_SHORT).show();
						return false;

                    }
                }
                	break;
			  }
           }else if (count ==2 && (startText == null || startText.equals(""))) {
        	   Toast.makeText(this, "请假开始时间不能为空！", Toast.LENGTH_SHORT).show();
			   return false;
           }
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(result);
			return true;
		}
	}
	/**
	 * 初始化pop;
	 * @param time
	 * @param count
	 */
	private void initTimePicker(String time,int count){
		// A new view, popup and WheelMain are built on every open, replacing the ones from the
		// last open.
		timeView = LayoutInflater.from(this).inflate(R.layout.item_odertimehanlder, null);
		timeCancle = (TextView) timeView.findViewById(R.id.time_cancle);
		timeSure = (TextView) timeView.findViewById(R.id.time_sure);
		timePop = new PopupWindow(timeView, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		wheelMain = new WheelMain(timeView, count);
		wheelMain.screenheight = screenInfo.getHeight();
		// 默认选中的时间;
		Calendar calendar = Calendar.getInstance();
		// If the source text does not match the format, the calendar stays at the current moment.
		if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
			try {
				// The outer catch handles android.net.ParseException, an unchecked type unrelated
				// to the java.text one caught inside.
				try {
					calendar.setTime(dateFormat.parse(time));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} catch (android.net.ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);// 获取年
		int month = calendar.get(Calendar.MONTH);// 获取月
		int day = calendar.get(Calendar.DAY_OF_MONTH);// 获取日
		int hour = calendar.get(Calendar.HOUR_OF_DAY);// 获取时
		int minute = calendar.get(Calendar.MINUTE);// 分
		// Only the date is kept from the source time; the hour and minute snap to fixed half-day
		// slots. Month is Calendar's zero-based value.
		switch (count) {
		case 1:
		{
			// Start slot: an hour from 9 to 14 becomes 14:30, and any other hour becomes 8:30 on
			// the same day. For example, 10:15 gives 14:30 and 16:00 gives 8:30.
			if (hour<=8 || hour>14) {
				hour = 8;
			}else {
				hour = 14;
			}
			minute = 30;
		}
			break;
		case 2:
		{
			// End slot: an hour from 13 to 17 becomes 17:30, and any other hour becomes 12:00. For
			// example, a start of 14:30 gives 17:30 and 8:30 gives 12:00.
			if (hour<=12 || hour>17) {
				hour = 12;
				minute = 00;
			}else {
				hour = 17;
				minute = 30;
			}
		}
			break;
		default:
			break;
		}
		wheelMain.initDateTimePicker(year, month, day, hour, minute);//初始化时间select
	}
	/**
	 * 处理时长计算、提交请假及提交按钮状态；
	 */
		private Handler mhandler = new Handler(){
			// All four fields are read fresh on each message. Messages 0 and 1 fall through to the
			// button check at the end, while message 2 and unknown messages return first.
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				String sn = tv_leave_name.getText().toString().trim();
				String sst = time_leave_start.getText().toString().trim();
				String est = time_leave_end.getText().toString().trim();
				String content = leave_content.getText().toString().trim();
				// Trimmed text over 40 characters is cut to 40 before it is sent.
				if (content != null && content.length()>40) {
					content = content.substring(0, 40);
				}
				switch (msg.what) {
				case 0:
					
					break;
				case 1:
				{
					// Uses the trimmed texts of the two time fields, so it works only after both
					// are confirmed.
					double data = calculateTime(sst, est);
					// Both times set: a span under one hour counts 0 days.
					if (!sst.equals("") && !est.equals("")) {
						int datacount = (int)Math.floor(data);//获取向下取最大整数;
						double d2 = Double.valueOf(datacount);//把获取的整数转换成浮点数;
						double d3 = data - d2;
						// A positive fraction above 0.416 of a day (about 10 hours) rounds up to
						// the next whole day, and any smaller positive fraction adds half a day.
						// For example, 1.25 days gives "1.5" and 1.5 days gives "2". A whole
						// number of days is kept as it is. The result is stored in leaveDays and later
						// sent with the submit request.
						if (d3 > 0.416) {
							// datacount is an int, so whole results read like "2"; the half-day
							// branch adds to a double and reads like "1.5".
							leaveDays = String.valueOf(datacount+1);
						}else if(d3 >0){
							leaveDays = String.valueOf(d2+0.5);
						}else{
							leaveDays = String.valueOf(datacount);
						}
						// Shows "共：" followed by the day count and "天", with the count in red.
						SpannableStringBuilder span = new SpannableStringBuilder();
						SpannableString days_spn = new SpannableString("共：");
						span.append(days_spn);
						SpannableString span2 = new SpannableString(leaveDays+"天");
						span2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")), 0, span2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						span.append(span2);
						leave_time.setText(span);
					}
				}
					break;
				case 2:
					// Joins the ids of flagged children only; for example, ids 7 and 9 become
					// "7,9".
					String sendids = "";
					// Joins the ids of the selected children with commas.
					for (int i = 0; i < stulist.size(); i++) {
						if (stulist.get(i).flage) {
							if (!sendids.equals("")) {
								sendids += ",";
							}
							sendids += stulist.get(i).stuid;
						}
					}
					YBT_LeaveInfoRequest request = new YBT_LeaveInfoRequest(CALL_ID_SUBMIT_LEAVE, sendids, account_id, sst, est, leaveDays, content);
					SendRequets(request, "post", false);
					// It returns here, so submitting does not change the button state.
					return;
				default:
					return;
				}
				// The button turns on only when the names, both times and the reason are all
				// non-empty after trimming.
				if (sn == null || sn.equals("")|| sst==null || sst.equals("")|| est==null || est.equals("")||content == null || content.equals("")) {
					submintFlage = false;
					submint.setBackgroundResource(R.drawable.btn_bg_gray);
				}else {
					submint.setBackgroundResource(R.drawable.login_button);
					submintFlage = true;
				}
			};
		};
		/**
		 * 获取今天的最近的特定时间点 如 现在时间是10:10 返回10:15 现在时间是 10:31 返回10:45 
		 * 
		 * @return
		 */
		public String getCurrentTime() {
			// Rounds the current GMT+8 time up to the next quarter hour: 14:31 gives 14:45, 14:50
			// gives 15:0 and an exact hour stays as it is.
			Calendar ca = Calendar.getInstance();
			ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
			String strYear = String.valueOf(ca.get(Calendar.YEAR));
			String strMonth = String.valueOf(ca.get(Calendar.MONTH) + 1);
			String strDay = String.valueOf(ca.get(Calendar.DATE));
			String strHour = String.valueOf(ca.get(Calendar.HOUR_OF_DAY));
			// Fields are not zero-padded, so the minute can read "0" and month, day and hour have
			// one digit when below ten.
			String strMin = "0";
			// After 23:45 the hour becomes "0" but the day is not moved on.
			if (ca.get(Calendar.MINUTE) > 45 && strHour.equals("23")) {
				strHour = "0";
			} else {
				if (ca.get(Calendar.MINUTE) > 45) {
					strHour = String.valueOf(ca.get(Calendar.HOUR_OF_DAY) + 1);
				} else if (ca.get(Calendar.MINUTE) > 30) {
					strMin = "45";
				} else if (ca.get(Calendar.MINUTE) > 15) {
					strMin = "30";
				} else if (ca.get(Calendar.MINUTE) > 0) {
					strMin = "15";
				}

			}
			return strYear + "-" + strMonth + "-" + strDay + " " + strHour
					+ ":" + strMin;
		}
		/**
		 * 隐藏输入法;
		 */
		private void hideMethod(final EditText text) {
				KeyboardUtils.hideKeyboard(text);
		}
			/**
			 * Time of the last emoji toast, used to show at most one every 3000 ms.
			 */
			private long toastT = 0;
			private boolean submintFlage = false;
			InputFilter emojiFilter = new InputFilter() {
				// Matches two surrogate-pair ranges and one symbol range in the Basic Multilingual
				// Plane.
				Pattern emoji = Pattern.compile(
						"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
						Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

				public CharSequence filter(CharSequence source, int start, int end,
						Spanned dest, int dstart, int dend) {
					Matcher emojiMatcher = emoji.matcher(source);
					if (emojiMatcher.find()) {
						long t = System.currentTimeMillis();
						if (t - toastT > 3000) {
							toastT = t;
	                        alertToastText("请假不支持输入自定义表情");
						}					
						// Returning "" throws away the whole inserted source; null keeps it
						// unchanged.
						return "";
					}
					return null;
				}
			};
			/**
			 * Keeps the reason within 40 characters and updates the counter.
			 */
			private TextWatcher watcher = new TextWatcher() {
				private CharSequence temp;
				private int selectionStart;
				private int selectionEnd;
				private boolean isEdit = true;
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					temp = s; 
				}

				public void afterTextChanged(Editable s) {
					selectionStart = leave_content.getSelectionStart();
					selectionEnd = leave_content.getSelectionEnd();
					// temp is the sequence passed to beforeTextChanged; its length is used for the
					// counter.
					if (temp.length() > 0 && temp.length() <= 40) {
						 tv_reason_num.setText(temp.length()+"/40");
					} else if (temp.length() > 40) {
						// Above 40 it deletes the character just before the cursor, puts the text
						// back and restores the cursor.
						s.delete(selectionStart - 1, selectionEnd);
						int tempSelection = selectionStart;
						leave_content.setText(s);
						leave_content.setSelection(tempSelection);
						 tv_reason_num.setText(temp.length()+"/40");
						Toast.makeText(getApplicationContext(),
								"请假理由最多40个字！", Toast.LENGTH_SHORT)
								.show();
					} else {
						 tv_reason_num.setText("0/40");
					}
					// Each edit sends message 0 so the submit button reflects the current reason.
					mhandler.obtainMessage(0).sendToTarget();
				}
			};
			@Override
			public void onSuccessResult(HttpResultBase result) {
				super.onSuccessResult(result);
				if (result.getCallid() == CALL_ID_GET_CHILD) {
					YBT_GeyMyStuLisResult data = (YBT_GeyMyStuLisResult)result;
					// resultCode 1 means success; otherwise the server's message is shown.
					if (data.datas.resultCode == 1) {
						stulist = data.datas.data;
						// With an empty list no names are shown, so submit cannot turn on.
						if (stulist == null || stulist.size() <= 0) 
							return;
						// Every child starts out selected.
						for (int i = 0; i < stulist.size(); i++) {
							stulist.get(i).setFlage(true);
						}
						initLeaveName(stulist);
						
					}else {
						alertFailText(data.datas.resultMsg);
					}
				}
				else if (result.getCallid() == CALL_ID_SUBMIT_LEAVE) {
					YBT_LeaveInfoResult data = (YBT_LeaveInfoResult)result;
					if (data.datas.resultCode == 1) {
						// Result code 200 with resultMsg "success" tells the calling screen that
						// the request went through.
						Intent intent = getIntent();
						intent.putExtra("resultMsg", "success");
						setResult(200, intent);
						finish();
					}else {
						alertFailText(data.datas.resultMsg);
					}
				}
			}
			/**
			 * 初始化请假人员姓名
			 * @param list
			 */
			private void initLeaveName(List<STU> list){
				// Each selected name is added with a leading space, for example " A B"; the
				// handler trims it before its empty check.
				String name = "";
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).flage) {
						name += " "+list.get(i).stuname;
					}
				}
				tv_leave_name.setText(name);
				mhandler.obtainMessage(0).sendToTarget();
			}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only a result of 200 replaces the selection; a cancelled people screen leaves it
			// unchanged.
			if (requestCode == 100 && resultCode == 200) {
				if (data != null) {
					stulist.clear();
					stulist = (List<STU>)data.getSerializableExtra("stu_leave");
					initLeaveName(stulist);//初始化人员姓名
				}
			}
		}
}
