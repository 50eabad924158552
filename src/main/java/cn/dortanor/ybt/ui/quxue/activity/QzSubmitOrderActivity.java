/*
 * Builds and submits an order for one activity SKU. The "sku" and "bean" intent extras supply the
 * unit price, stock, cover, refund rule and the list of extra fields the buyer must fill in. The
 * plus and minus buttons change the quantity within stock, and sumPrice redraws the unit price and
 * total. Submit checks quantity, name, mobile and every extra field, turns the fields into JSON
 * with Gson, and posts a create-order request. On resultCode 1 it opens the payment screen for a
 * positive total or the done screen otherwise, then finishes. Touches outside the focused EditText
 * hide the soft keyboard.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.ui.quxue.adapter.QuOrderSpecialInfoListAdapter;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitCreateOrderRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitCreateOrderResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityDetailResult;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.ybt.util.InputFilterEmoji;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class QzSubmitOrderActivity extends BaseActivity implements View.OnClickListener {
	QzSubmitOrderActivity activity = this;

	/**
	 * This is the activity detail from the "bean" extra. It is read in setContentView and read
	 * again in initDatas before initVaule uses it.
	 */
	YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;
	/**
	 * This callid tags the create-order request so that the result callbacks and the loading
	 * dialog react only to it.
	 */
	public static final int CREATE_SUBMIT_ORDER = 0;

	TitleBarView titleView;

	RelativeLayout mainlayout;
	TextView descripttv;
	TextView pricetv;

	Button numjianbtn;
	TextView numed;
	Button numjiabtn;

	TextView sumtv;

	EditText nameed;
	EditText teled;

	Button submitbtn;

	TextView refundStatusTv;
	
	LoadImageView actIv;
	TextView actName;
	//Date 
	LinearLayout dateLayout;
	TextView dateTv;
	
	/**
	 * This request code is passed to startActivityForResult when the calendar selector is opened
	 * from the date row.
	 */
	public static final int INTENT_RESULT_SELECT_DATE=1;
	
	QxSkus skus;
	
	private ListView listview_specialInfo;
	private QuOrderSpecialInfoListAdapter adapter;
	/**
	 * This list holds the same items, in the same order, as the adapter's data. Submit reads it by
	 * row index to get each field's key.
	 */
	ArrayList<QxActivityDetail.SpecialItem> specialInfoList = new ArrayList<QxActivityDetail.SpecialItem>();
	@Override
	public void setContentView() {
		Intent intent = getIntent();
		// skus must be non-null: initVaule, onClick and sumPrice read its name, price, stock and
		// id.
		skus = (QxSkus) intent.getSerializableExtra("sku");
		datas = (YBT_QxActivityDetailResult.QX_ActivityDetail_Data) intent.getSerializableExtra("bean");

		setContentView(R.layout.activity_qz_submit_order);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		submitbtn.setOnClickListener(this);
		numjianbtn.setOnClickListener(this);
		numjiabtn.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		numed.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		nameed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Moves the cursor to the end of the existing text when the field gains focus,
					// so typing adds to the prefilled value.
					nameed.setSelection(nameed.getText().toString().length());
				}
			}
		});
		teled.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					teled.setSelection(teled.getText().toString().length());
				}
			}
		});
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setDatas() {
	}

	@Override
	public void initDatas() {
		datas = (YBT_QxActivityDetailResult.QX_ActivityDetail_Data) getIntent().getSerializableExtra("bean");
		initVaule(datas);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
       if(result.getCallid()==CREATE_SUBMIT_ORDER){
    	   QZ_SubmitCreateOrderResult result2 = (QZ_SubmitCreateOrderResult)result;
       		if("success".equals(result2.datas._rc)){
       			initOrder(result2.datas);
       		}else{
       			alertCommonText("创建订单失败");
       		}
       }
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if(result.getCallid()==CREATE_SUBMIT_ORDER){
			alertCommonText("创建订单失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object result) {
		if(callid==CREATE_SUBMIT_ORDER){
			showLoadDialog("创建订单中");
		}
	}

	private void initOrder(QZ_SubmitCreateOrderResult.QZ_SubmitOrderDatas order){
		if(order.resultCode==1){
			// An empty sumPrice counts as "0". A text such as "0.00" parses to 0 and goes to the
			// done screen instead of payment.
			double sumPrice = Double.parseDouble(TextUtils.isEmpty(order.sumPrice)?"0":order.sumPrice);
			if(sumPrice>0){
				Intent intent = new Intent(activity,QxOrderPayActivity.class);
				// The id is concatenated with "" so the extra is stored as a String.
				intent.putExtra("activityId", datas.activityInfo.getActivityId()+"");
				intent.putExtra("orderId", order.orderId);
				intent.putExtra("ordersn", order.orderSN);
				intent.putExtra("sumPrice", order.sumPrice);
				intent.putExtra("paySubject", order.paySubject);
				intent.putExtra("payBody", order.payBody);
				intent.putExtra("orderDate", TimeUtil.getTimeFormt(order.nowTime, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
				intent.putExtra("isTop", order.isTop);
				startActivity(intent);
			}else{
				Intent intent = new Intent(activity, QxOrderPayDoneActivity.class);
				intent.putExtra("activityId", datas.activityInfo.getActivityId()+"");
				intent.putExtra("price", order.sumPrice);
				startActivity(intent);
			}
			// The form closes after either screen opens, so back does not return to an order that
			// was already created.
			finish();
		}else{
			alertCommonText(order.resultMsg);
		}
	}

	@Override
	public void onStopResult(int callid, Object result) {
		DismissLoadDialog();
	}
	private void doCreateSubmitOrder(int agencyId, int activityId, int skuId, int num, String name, String tel, String remark, String specialInfoJson){
		// The callid is passed first so onStartResult, onSuccessResult and onFailResult can tell
		// this request apart; the remaining arguments are passed through as given.
		QZ_SubmitCreateOrderRequest request = new QZ_SubmitCreateOrderRequest(CREATE_SUBMIT_ORDER,agencyId, activityId, skuId, num,"1", name, tel, remark);
		request.setSpecialInfo(specialInfoJson);
		SendRequets(request, "post", false);
	}
	private void initVaule(YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas){
		QxActivityDetail activityInfo = datas.activityInfo;
		// The cover is only loaded when its URL is non-empty; otherwise the image view keeps its
		// layout default.
		if(!TextUtils.isEmpty(activityInfo.getCoverImgUrl()))
		actIv.setImageUrl(activityInfo.getCoverImgUrl());
		actName.setText(skus.getSkuName());
		descripttv.setText(skus.getDescript());
		// The total starts as one unit's price, the same as pricetv. sumPrice redraws both after
		// each quantity change.
		sumtv.setText("¥"+Utils.formateMoney(skus.getPrice()));
		dateTv.setText("");
		dateLayout.setVisibility(View.GONE);
		pricetv.setText("¥"+Utils.formateMoney(skus.getPrice()));
		UserBean user_info = UserMethod.getLoginUser();
		// The contact name comes from shared preferences and defaults to "". The phone comes from
		// the logged-in user, so getLoginUser must not return null here.
		nameed.setText(SharePrefUtil.getString(activity, SetConst.USER_NAME(activity), ""));
		teled.setText(user_info.mobile);

		if(datas.activityInfo.getAllowRefund()==0){
			refundStatusTv.setText("该活动不可退款");
			refundStatusTv.setVisibility(View.VISIBLE);
		}else{
			refundStatusTv.setVisibility(View.GONE);
		}
        // The adapter and specialInfoList are filled from the same specialInfo list, so row i and
        // specialInfoList.get(i) describe the same field.
        adapter=new QuOrderSpecialInfoListAdapter(datas.activityInfo.specialInfo,QzSubmitOrderActivity.this);
        specialInfoList.addAll(datas.activityInfo.specialInfo);
        
        listview_specialInfo.setAdapter(adapter);
        // The list is sized to its full content height so that every field row is laid out, which
        // the submit loop depends on.
        setListViewHeightBasedOnChildren(listview_specialInfo);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qz_submit_order_date_layout:
			Intent intent = new Intent(activity,QzCalendarSelectorActivity.class);
			intent.putExtra("sku", skus);
			startActivityForResult(intent, INTENT_RESULT_SELECT_DATE);
			break;
		case R.id.qz_submit_order_num_jia_btn:
			String iputStr = numed.getText().toString().trim();
			// An empty field counts as 0. For example, "3" becomes 4, which is rejected with a
			// toast when stock is 3.
			int number = Integer.parseInt(TextUtils.isEmpty(iputStr) ? "0" : iputStr);
			int currentNum = number + 1;
			// 判断输入大小
			if (currentNum > skus.getCurrentAmount()) {
				alertToastText("输入数量不能大于当前库存数量");
				return;
			}
			numed.setText(String.valueOf(currentNum));
			sumPrice(skus);
			break;
		case R.id.qz_submit_order_num_jian_btn:
			String oputStr = numed.getText().toString().trim();
			int num = Integer.parseInt(TextUtils.isEmpty(oputStr) ? "0" : oputStr);
			// The minus button never goes below 1; at 1 the tap does nothing.
			if(num>1){
				num--;
				numed.setText(String.valueOf(num));
				sumPrice(skus);
			}

			break;
		case R.id.qz_submit_order_submit_btn:
			String count = numed.getText().toString().trim();
			// An empty quantity parses to 0 and is rejected below.
			int num1 = Integer.parseInt(TextUtils.isEmpty(count)?"0":count);
			if(num1<=0){
				alertCommonText("数量不能为空或者小于1");
				return;
			}
			String name = nameed.getText().toString();
			String tel = teled.getText().toString();
			if(TextUtils.isEmpty(name)){
				alertCommonText("请填写联系人");
				return;
			}
			// The name must pass Utils.checkChineseChar, and the phone must pass
			// Utils.checkMobileNO.
			if(!Utils.checkChineseChar(name)){
				alertCommonText("姓名必须为中文汉字");
				return;
			}
			if(TextUtils.isEmpty(tel)){
				alertCommonText("请输入联系人电话");
				return;
			}
			if(!Utils.checkMobileNO(tel)){
				alertCommonText("请输入11位手机号");
				return;
			}
			
			boolean isValue=true;
			
			ArrayList<QxActivityDetail.SpecialItem> idValuelist=new ArrayList<QxActivityDetail.SpecialItem>();
			// getChildAt only returns rows that have been laid out. The full-height sizing in
			// initVaule is meant to lay out every row; any row without a view falls back to the
			// adapter's view.
			for(int i=0;i<listview_specialInfo.getCount();i++){
				View childView=listview_specialInfo.getChildAt(i);
				if(childView==null){
					childView=adapter.getView(i, null, listview_specialInfo);
				}
				// Each row must contain an et_value field. The first empty one shows its own hint
				// as the message and stops the submit.
				EditText ed_value=(EditText) childView.findViewById(R.id.et_value);
				if(TextUtils.isEmpty(ed_value.getText().toString())){
					alertCommonText(ed_value.getHint().toString());
					isValue=false;
					break;
				}
				QxActivityDetail quActivity=new QxActivityDetail();
				QxActivityDetail.SpecialItem items=quActivity.new SpecialItem();
				// The key comes from the source item at the same index; the value comes from what
				// the user typed.
				QxActivityDetail.SpecialItem items2=specialInfoList.get(i);
				items.key=items2.key;
				items.value=ed_value.getText().toString();
				idValuelist.add(items);
			}
			if(!isValue){
				return ;
			}
			

			String proNames=null;
			// proNames stays null when the activity has no extra fields, and that null is what is
			// passed to setSpecialInfo.
			if(idValuelist.size()>0)
			proNames=new Gson().toJson(idValuelist);
			QxActivityDetail activityInfo = datas.activityInfo;
			// Agency, activity and SKU ids are parsed with Integer.parseInt, so they must be
			// numeric strings. The remark is always sent empty.
			doCreateSubmitOrder(Integer.parseInt(activityInfo.getAgencyId()),Integer.parseInt(activityInfo.getActivityId()), Integer.parseInt(skus.getSkuId()), num1, name, tel, "",proNames);
			break;
		default:
			break;
		}
	}
	private void initView() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		mainlayout = (RelativeLayout) findViewById(R.id.qz_submit_order_main_layout);
		descripttv = (TextView) findViewById(R.id.qz_submit_order_descript_tv);
		pricetv = (TextView) findViewById(R.id.qz_submit_order_price_tv);
		numjianbtn = (Button) findViewById(R.id.qz_submit_order_num_jian_btn);
		numed = (TextView) findViewById(R.id.qz_submit_order_num_ed);
		numjiabtn = (Button) findViewById(R.id.qz_submit_order_num_jia_btn);
		sumtv = (TextView) findViewById(R.id.qz_submit_order_sum_tv);
		nameed = (EditText) findViewById(R.id.qz_submit_order_name_ed);
		teled = (EditText) findViewById(R.id.qz_submit_order_tel_ed);
		submitbtn = (Button) findViewById(R.id.qz_submit_order_submit_btn);
		refundStatusTv = (TextView) findViewById(R.id.qz_submit_order_refund_status_tv);
		listview_specialInfo = (ListView) findViewById(R.id.listview_specialInfo);
		actIv = (LoadImageView) findViewById(R.id.qz_submit_order_act_iv);
		actName = (TextView) findViewById(R.id.qz_submit_order_act_name);
		dateLayout = (LinearLayout) findViewById(R.id.qz_submit_order_date_layout);
		dateTv = (TextView) findViewById(R.id.qz_submit_order_date_tv);
		
		// setFilters replaces any filters set in the layout, so InputFilterEmoji is the only
		// filter on these two fields.
		nameed.setFilters(new InputFilter[]{new InputFilterEmoji(activity)}); 
		teled.setFilters(new InputFilter[]{new InputFilterEmoji(activity)}); 
	}

	/**
	 * @param skus 计算总价
	 */
	private void sumPrice(QxSkus skus){
		String iputStr = numed.getText().toString().trim();
		// The quantity is parsed as a double so it can be multiplied by the price.
		double input = Double.parseDouble(TextUtils.isEmpty(iputStr) ? "0" : iputStr);
		if(skus==null){
			sumtv.setText("￥0");
			return;
		}
		// 如果价格小于0  禁用加减
		if(skus.getPrice()<=0){
			numjiabtn.setEnabled(false);
			numjianbtn.setEnabled(false);
			numed.setText("1");
		}else{
			// 判断输入大小
			if (input > skus.getCurrentAmount()) {
				numed.setText(String.valueOf(skus.getCurrentAmount()));
				iputStr = TextUtils.isEmpty(iputStr) ? "0" : numed.getText().toString();
				input = Double.parseDouble(iputStr);
			}
			
			// The minus button is disabled at quantity 1 or less, which matches the floor kept in
			// onClick.
			if (input <= 1) {
				numjiabtn.setEnabled(true);
				numjianbtn.setEnabled(false);
			}else{
				numjianbtn.setEnabled(true);
				numjiabtn.setEnabled(true);
			} 
		}

		pricetv.setText("¥" + Utils.formateMoney(skus.getPrice()));
		// The total is the unit price times the quantity. For example, 25.5 × 3 = 76.5, which is
		// formatted by Utils.formateMoney.
		double sumPrice=skus.getPrice()*input;
		sumtv.setText("¥"+Utils.formateMoney(sumPrice));
	}


	/*****解决软键盘收缩和点击软键盘外部自动收缩******************************************************/
	/**
	 * 解决软键盘费收缩
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and every event is still passed to super, so the tapped
		// view handles the touch as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，
	 * 因为当用户点击EditText时则不适用隐藏键盘
	 * @param v
	 * @param event
	 * @return true代表需要隐藏键盘，反之不需要
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			// Builds the focused field's bounds from its window position and size. The
			// inequalities are strict, so a touch exactly on the edge counts as outside and hides
			// the keyboard.
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
		return false;
	}
	/**
	 * 多种隐藏软件盘方法的其中一种
	 * @param token
	 */
	private void hideSoftInput(IBinder token) {
		// A null token, as for a view not attached to a window, skips the call. HIDE_NOT_ALWAYS
		// leaves a keyboard that was opened explicitly.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loading dialog is dismissed when the activity is destroyed, so it does not outlive
		// the screen if a request is still running.
		DismissLoadDialog();
	}
	
	/**
	 * 问题：ListView嵌套ScrollView后只显示一行
	 * 解决：为ListView设置高度
	 * 这个方法用于重新计算ListView的高度，解决ScrollView嵌套ListView只显示一行的bug
	 * 动态设置ListView的高度(连同分割线Divider的高度)
	 * 
	 * @param listview
	 */
	public static void setListViewHeightBasedOnChildren(ListView listview) {
		ListAdapter listAdapter = listview.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each row is built fresh and measured with unspecified size, and its heights are summed.
		// For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listitem = listAdapter.getView(i, null, listview);
			listitem.measure(0, 0);
			totalHeight += listitem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listview.getLayoutParams();
		params.height = totalHeight
				+ (listview.getDividerHeight() * (listAdapter.getCount() - 1));
		listview.setLayoutParams(params);
	}

	/**
	 * 获取日期是 星期几 
	 * @param calendar
	 * @return
	 */
	public static String getWeekOfDate(Calendar calendar) {
		String[] weekDaysName = {"星期" +"日", "星期" +"一",
				"星期" + "二", "星期"+"三", "星期" + "四",
				 "星期" + "五", "星期" +"六"};
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
		// the array; Wednesday (4) gives index 3. Any value below 0 is clamped to Sunday.
		int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if(intWeek<0) intWeek=0;
		return weekDaysName[intWeek];

	}
	
	
}
