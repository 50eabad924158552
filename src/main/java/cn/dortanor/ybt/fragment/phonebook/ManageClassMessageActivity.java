/*
 * Lets the logged-in user pick one of their units from a spinner and browse that unit's students,
 * sorted by pinyin initial, with a side index bar for jumping between letters. setDatas sends the
 * identity request, and its success result fills the two parallel lists behind the spinner. Each
 * spinner selection then sends a student-list request, whose result is sorted, counted and shown.
 * Every request goes through SendRequets and returns to onSuccessResult, onFailResult,
 * onStartResult and onStopResult, which tell responses apart by call id. A separate popup asks for
 * a server-issued verification code at most once per day per account and remembers success in
 * shared preferences.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.XXT_MultiIdentityChooseRequest;
import cn.evrovik.relogin.network.XXT_MultildentityChooseResult;
import cn.evrovik.framework.util.SharePrefUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*点击学生列表上的班级之后的界面*/
	public class ManageClassMessageActivity extends BaseActivity implements View.OnClickListener{

		/**
		 * Call ids sent with each request and read back through getCallid or callid to route the
		 * response: MCHOOSE loads the units, SHOWPERSONLIST loads a unit's students, and GETCODE
		 * fetches a verification code.
		 */
		public static int MCHOOSE = 2;
		public static int SHOWPERSONLIST = 1;
		public static int GETCODE = 3;
		public ImageButton addbtn;
		public ImageButton back ;
		public Spinner spinner_listview;
		public TextView view;
		public TextView dialog;
		private WindowManager mWindowManager;
		private CharacterParser characterParser;
		private SortAdapter Sadapter;
		public ListView showstudent_list;
		private SideBar indexBar;
		SimpleAdapter listAdapter = null;
		/**
		 * Parallel lists: index n of lea_types is the unit name shown in the spinner and index n
		 * of lea_num is that unit's id, so a spinner position maps straight to an id.
		 */
		public List<String> lea_types = new ArrayList<>();
		public List<String> lea_num = new ArrayList<>();
		ArrayList<HashMap<String, Object>> list = new ArrayList<>();
		public XXT_MultildentityChooseResult.ResultBody datas;
		private TextView mDialogText;
		/**
		 * Id of the unit currently chosen in the spinner, passed on to the add-student and
		 * student-detail screens.
		 */
		public String unitid;
		private SpinnerAdapter adapter;
		ProgressBar mProgressBar;
		public TextView student_num;
		private List<XXT_ShowClassPersonListResult.StuList> SourceDateList;
		PopupWindow popupWindow;
		private Button getcode;
		private TextView text;
		private EditText code;
		/**
		 * Countdown that keeps the get-code button locked for 60 seconds after each request.
		 */
		private TimeCount time;


		/**
		 * Both the add button here and a tapped student row start their screens with request code
		 * 1, which onActivityResult treats as a signal to reload.
		 */
		public void onClick(View v) {
			if (v.equals(addbtn)){
				Intent intent = new Intent(this,AddStudentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putCharSequence("unit_id",unitid);
				intent.putExtras(bundle);
				startActivityForResult(intent,1);
			}else if (v.equals(back)){
				finish();
			}
		}


		@Override
		public void setContentView() {
			setContentView(R.layout.activity_class_manage);
			mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			characterParser = CharacterParser.getInstance();

		}

		@Override
		public void bindController() {
			addbtn = (ImageButton) findViewById(R.id.add_sttudent);
			spinner_listview = (Spinner) findViewById(R.id.Spinner);
			showstudent_list = (ListView)findViewById(R.id.shoustudent_list);
			indexBar = (SideBar)findViewById(R.id.sideBar);
			dialog = (TextView)findViewById(R.id.dialog);
			indexBar.setTextView(dialog);
			student_num = (TextView)findViewById(R.id.student_num);
			back = (ImageButton) findViewById(R.id.back);
			spinner_listview.setSelection(R.color.white);
			mProgressBar = (ProgressBar) findViewById(R.id.manager_class_progressbar);

		}

		@Override
		public void setListener() {
			addbtn.setOnClickListener(this);
			back.setOnClickListener(this);
			// Touching a letter scrolls the list to the first student with that sort letter;
			// getPositionForSection returns -1 when no student has it, and the list then stays
			// where it is.
			indexBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
				@Override
				public void onTouchingLetterChanged(String s) {
					//该字母首次出现的位置
					if(s != null && s.length() != 0){
						if(Sadapter != null){
							int position = Sadapter.getPositionForSection(s.charAt(0));
							if(position != -1){
								showstudent_list.setSelection(position);
							}
						}
					}
				}
			});
		}

		@Override
		public void initDatas() {

		}

		@Override
		public void setDatas() {
			// The login user's web id, mobile and password go with the identity request; the reply
			// comes back to onSuccessResult under MCHOOSE.
			XXT_MultiIdentityChooseRequest request =new XXT_MultiIdentityChooseRequest(this,MCHOOSE, UserMethod.getLoginUser(this).Web_id,UserMethod.getLoginUser(this).mobile,UserMethod.getLoginUser(this).password);
			SendRequets(request,"get",false);

		}
		/**
		 * Shows the verification popup unless shared preference XXT_DATE already equals today's
		 * yyyy-MM-dd date, a comma, and this account id, e.g. the date followed by ",a1" for
		 * account a1.
		 */
		public void popupwindow(){
			final String account_id = UserMethod.getLoginUser(this).account_id;
			/*
			* 获取当前人的信息及时间和，判断是不是和保存的时间和人员是否相同。
			* 如果相同，不做验证吗的功能，
			* */
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date today = new Date();
			final String tdate = df.format(today);
			String pcontent = SharePrefUtil.getString(this,"XXT_DATE","");
			if (!(tdate+","+UserMethod.getLoginUser(this).account_id).equals(pcontent)){
				final String tname = UserMethod.getLoginUser(this).account_id;
				//1.加载contentView
				View layout = LayoutInflater.from(this).inflate(R.layout.activity_checkedcode, null);
				/*2.new popupWindow并设置宽高，宽高都填满父布局*/
				popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
				View v=findViewById(R.id.add_sttudent);
			/*3.设置PopupWindow的位置，在屏幕的中间弹出*/
				popupWindow.showAtLocation(findViewById(R.id.add_sttudent), Gravity.CENTER, 0, 0);
			/*4.设置PopupWindow里的弹出背景*/
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
			/*5.点击外边的时候，可以使窗体消失*/
				popupWindow.setOutsideTouchable(true);
			/*6.设置窗体获取焦点*/
				popupWindow.setFocusable(true);
			/*Android 7.0 上按按钮的位置重新显示弹出窗体*/
				if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N){
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					int x = location[0];
					int y = location[1];
					popupWindow.showAtLocation(v,Gravity.NO_GRAVITY, 0, y+v.getHeight());
				}else{
					popupWindow.update();
				}


			/*7.添加事件*/
				TextView btn_dismiss = (TextView)layout.findViewById(R.id.cancel);
				TextView btn_OK = (TextView)layout.findViewById(R.id.Pok);
				getcode = (Button)layout.findViewById(R.id.get_code);
				text = (TextView)layout.findViewById(R.id.con);
				code = (EditText)layout.findViewById(R.id.code);
				// 60000 ms in total with 1000 ms ticks gives about sixty one-second label updates.
				time = new TimeCount(60000, 1000);
				btn_dismiss.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// 这个按钮用来取消时的处理，首先是关闭弹出窗口，然后设置窗口的焦点为错，再跳转到主界面
						popupWindow.dismiss();
						popupWindow.setFocusable(false);
						Jump(MainActivity.class);
					}
				});
				// Compares the entered code with the one saved under XXT_GETCODE by the GETCODE
				// handler; only a match writes today's date and account to XXT_DATE, which keeps
				// the popup from showing again that day.
				btn_OK.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						//校验输入的验证码
						String codes = code.getText().toString();
						String xxtInfo = SharePrefUtil.getString(ManageClassMessageActivity.this,"XXT_GETCODE","");
						if (codes.equals("")){
							text.setText("验证码不能为空。");
						}else if (codes.equals(xxtInfo)){
							SharePrefUtil.saveString(ManageClassMessageActivity.this,"XXT_DATE", tdate+","+tname);
							popupWindow.dismiss();
						}else{
							text.setText("输入的验证码错误。");
						}

					}
				});
				getcode.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The countdown starts as soon as the request is sent, whether or not the
						// server then returns a code.
						XXT_GetCodeRequest request =new XXT_GetCodeRequest(ManageClassMessageActivity.this,GETCODE,"13");
						SendRequets(request,"get",false);
						time.start();

					}
				});

			}
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode,
										Intent data) {
			// resultCode and data are ignored: any return from the add-student or student screen
			// resends the identity request, which repopulates the spinner.
			if (requestCode == 1){
				XXT_MultiIdentityChooseRequest request =new XXT_MultiIdentityChooseRequest(this,MCHOOSE, UserMethod.getLoginUser(this).Web_id,UserMethod.getLoginUser(this).mobile,UserMethod.getLoginUser(this).password);
				SendRequets(request,"get",false);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

		@Override
		public void onSuccessResult(HttpResultBase result) {
			// A new spinner adapter over lea_types is built on every successful response, whatever
			// its call id.
			adapter = new SpinnerAdapter(this,lea_types);
			if (result.getCallid() == MCHOOSE){
				XXT_MultildentityChooseResult re = (XXT_MultildentityChooseResult)result;
				// The raw body is checked for "code":-2 before the parsed code; that case leads to
				// the identity-switch dialog instead of the unit list.
				if (result.content != null && result.content.contains("\"code\":-2")) {
					showSwitchPersonDialog();
				} else {
					if (re.data.json.code.equals("1")) {
						datas = re.data;
						if (datas.json.account.masterUnits != null && datas.json.account.masterUnits.size() > 0) {
							adapter.clear();
							int i = 0;
							// Each master unit appends its name and its id at the same index of
							// the two parallel lists.
							for (XXT_MultildentityChooseResult.masterUnits_struct mat : re.data.json.account.masterUnits) {
								XXT_MultildentityChooseResult.masterUnits_struct bss = new XXT_MultildentityChooseResult.masterUnits_struct();
								lea_types.add(mat.unitname);
								lea_num.add(mat.unitid);
								i++;
							}
							spinner_listview.setAdapter(adapter);
							spinner_listview.setOnItemSelectedListener(new SpinnerSelectedListener());
							spinner_listview.setVisibility(View.VISIBLE);
						} else {
							showSwitchPersonDialog();
						}
					} else {
						alertFailText("获取权限失败");
					}
				}
			}else if (result.getCallid() == SHOWPERSONLIST){
				XXT_ShowClassPersonListResult re = (XXT_ShowClassPersonListResult)result;
				//已报名的学生其con_xxtflag的属性值会变否1!
				if (re.data.stuList== null || re.data.stuList.size() ==0){
					SourceDateList = new ArrayList<XXT_ShowClassPersonListResult.StuList>();
				}else{
					SourceDateList = filledData(re.data.stuList);
				}
				//学生列表按照首字母排列
				Collections.sort(SourceDateList,new PinyinComparator());
				Sadapter = new SortAdapter(this,SourceDateList);
				showstudent_list.setAdapter(Sadapter);
				// A student counts as valid when either contact's flag is "1"; a student with both
				// flags set still counts once.
				int notopennum = 0;
				for (int i = 0 ; i<SourceDateList.size();i++){
					XXT_ShowClassPersonListResult.StuList item = SourceDateList.get(i);
					if ("1".equals(item.con2_xxtflag) || "1".equals(item.con_xxtflag)){
						notopennum ++;
					}
				}
				student_num.setText("有效学生数："+ notopennum);
				// Opens the detail screen with every contact field of the tapped student plus the
				// current unit id.
				showstudent_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
												ListView listView=(ListView)parent;
												XXT_ShowClassPersonListResult.StuList stu = (XXT_ShowClassPersonListResult.StuList) listView.getItemAtPosition(position);
												Intent intent = new Intent(ManageClassMessageActivity.this,Show_Student_Message.class);
												Bundle bundle = new Bundle();
												bundle.putCharSequence("stu_id",stu.stu_id);
												bundle.putCharSequence("con2_name",stu.con2_name);
												bundle.putCharSequence("stu_name",stu.stu_name);
												bundle.putCharSequence("con_name",stu.con_name);
												bundle.putCharSequence("con_mobile",stu.con_mobile);
												bundle.putCharSequence("con_id",stu.con_id);
												bundle.putCharSequence("con2_id",stu.con2_id);
												bundle.putCharSequence("con2_mobile",stu.con2_mobile);
												bundle.putCharSequence("con_xxtflag",stu.con_xxtflag);
												bundle.putCharSequence("con2_xxtflag",stu.con2_xxtflag);
												bundle.putCharSequence("unit_id",unitid);
												/*增加对学生性别的传值*/
												bundle.putCharSequence("stu_gender",stu.stu_gender);
												intent.putExtras(bundle);
												startActivityForResult(intent,1);
											}
										}
				);
			}else if (result.getCallid() == GETCODE){
				XXT_GetCodeResult re = (XXT_GetCodeResult)result;
				// A result of "1" stores the returned code for the OK button to compare against.
				// Each listed negative result shows its message in the popup's text view, and any
				// other value changes nothing. The text view exists here because GETCODE is sent
				// only from the popup's button.
				if (re.datas.result.equals("1")){
					SharePrefUtil.saveString(this,"XXT_GETCODE",re.datas.confirmCode);
				}else if (re.datas.result.equals("-1")){
					text.setText("十分钟内获取次数超过了三次，请稍后再试。");
				}else if (re.datas.result.equals("-2")){
					text.setText("一天内获取验证码不能超过十次。");
				}else if (re.datas.result.equals("-5")){
					text.setText("此用户没有绑定手机号");
				}else if (re.datas.result.equals("-6")){
					text.setText("程序执行异常");
				}

			}
			super.onSuccessResult(result);
		}

		@Override
		public void onStartResult(int callid, Object tag) {
			if (callid == SHOWPERSONLIST){
			}else if (callid == MCHOOSE){
			}

			// The progress bar is shown for every call id, GETCODE included, and hidden again in
			// onStopResult.
			mProgressBar.setVisibility(View.VISIBLE);
			super.onStartResult(callid, tag);
		}

		@Override
		public void onStopResult(int callid, Object tag) {
			if (callid == SHOWPERSONLIST){
				// The load dialog is dismissed only for the two list requests.
				DismissLoadDialog();
			}else if (callid == MCHOOSE){
				DismissLoadDialog();
			}
			mProgressBar.setVisibility(View.GONE);
			super.onStopResult(callid, tag);
		}

		@Override
		public void onFailResult(HttpResultBase result) {
			if (result.getCallid() == SHOWPERSONLIST){
				alertFailText("学生列表获取失败！！");
			}else if(result.getCallid() == MCHOOSE){
				alertFailText("权限获取失败！！");
			}
			super.onFailResult(result);
		}

		@Override
		public void onResume() {
			super.onResume();
		}

		/**
		 * Returns a new list holding the same item objects as stuList, each given its sort letter
		 * in place; the StuList created per item is replaced at once by the existing one.
		 */
		private List<XXT_ShowClassPersonListResult.StuList> filledData(
				List<XXT_ShowClassPersonListResult.StuList> stuList) {

			List<XXT_ShowClassPersonListResult.StuList> mSortList = new ArrayList<XXT_ShowClassPersonListResult.StuList>();
			for (int i = 0;i<stuList.size();i++){
				XXT_ShowClassPersonListResult.StuList sortModel = new XXT_ShowClassPersonListResult.StuList();
				sortModel = stuList.get(i);
				String namevalue = stuList.get(i).stu_name;
				//汉字转换成拼音，多音字姓氏单独处理
				String pinyin;
				// Empty names get "#". Four surnames whose first character has a special surname
				// reading get fixed pinyin, e.g. a name starting with 单 becomes "shan" and so
				// files under S.
				if (TextUtils.isEmpty(namevalue)){
					pinyin = "#";
				}else if(namevalue.substring(0,1).equals("瞿")){
					pinyin = "qu";
				}else if (namevalue.substring(0,1).equals("仇")){
					pinyin = "qiu";
				}else if (namevalue.substring(0,1).equals("解")){
					pinyin = "xie";
				}else if (namevalue.substring(0,1).equals("单")){
					pinyin = "shan";
				}else{
					pinyin = PingYinUtil.getPingYin(namevalue);
				}
				// Only the first pinyin letter counts; anything outside A-Z, such as the "#" from
				// an empty name, files the student under "#".
				String sortString = pinyin.substring(0,1).toUpperCase();
				if (sortString.matches("[A-Z]")){
					sortModel.setSortLetters(sortString.toUpperCase());
				}else{
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}

			return mSortList;
		}
		class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int num, long arg3) {
				// The chosen unit id is recorded before the request, so later screens receive the
				// unit whose students are on show.
				unitid = lea_num.get(num);//获取班级的ID
				XXT_ShowClassPersonListRequest request = new XXT_ShowClassPersonListRequest(ManageClassMessageActivity.this,
						SHOWPERSONLIST, lea_num.get(num), "true","GBK");
				//获取到班级的ID列表lea_num,通过这个获取学生列表
				SendRequets(request,"get",false);
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		}
		/**
		 * Cancel closes this screen; confirm opens ChangeStatusActivity and then closes this
		 * screen. Either choice dismisses the dialog.
		 */
		private void showSwitchPersonDialog() {
			NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
			final Window win = dialog.getWindow();
			win.setGravity(Gravity.CENTER);
			WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			win.setWindowManager(mWindowManager, null, null);
			dialog.setCanceledOnTouchOutside(true);

			dialog.show();
			dialog.setTitleText("提示");
			dialog.setTitleLayoutGoneOrText();
			dialog.setContentText("您当前登录身份没有该操作的权限，确定切换身份?");
			dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.widget_normal_dialog_new_cancel_layout://取消
							ManageClassMessageActivity.this.finish();
							dialog.dismiss();
							break;
						case R.id.widget_normal_dialog_new_confirm_layout://切换身份
							ManageClassMessageActivity.this.Jump(ChangeStatusActivity.class);
							ManageClassMessageActivity.this.finish();
							dialog.dismiss();
							break;

						default:
							break;
					}

				}
			});
		}
		/**
		 * Drives the get-code button label and clickability during the lock period.
		 */
		class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}

			@Override
			public void onFinish() {// 计时完毕时触发
				// After the last tick the button becomes clickable again, relabelled for
				// re-verification.
				getcode.setText("重新验证");
				getcode.setClickable(true);
			}

			@Override
			public void onTick(long millisUntilFinished) {// 计时过程显示
				// Each tick keeps the button unclickable and shows the whole seconds left, e.g.
				// 45300 ms becomes "45秒".
				getcode.setClickable(false);
				getcode.setText(millisUntilFinished / 1000 + "秒");
			}
		}

	}
