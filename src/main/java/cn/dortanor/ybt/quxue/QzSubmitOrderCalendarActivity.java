/*
 * Shows and submits an order form for one selected item (SKU) of an activity, with an optional
 * date. The SKU, day, activity detail and SKU calendar come from the launching intent and fill the
 * form, and the quantity buttons keep the total price in step with the price and stock in
 * skuCalendar. The date row opens a calendar selector, and its result replaces calendar and
 * skuCalendar and fills the form again. Submit validates the quantity, contact and extra fields,
 * then posts a create-order request. On success it opens the payment screen if the total is above
 * zero, otherwise the done screen. initVaule needs the intent extras read and the views bound by
 * initView first.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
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
import cn.dortanor.ybt.ui.quxue.activity.QzCalendarSelectorActivity;
import cn.dortanor.ybt.ui.quxue.activity.QxOrderPayDoneActivity;
import cn.dortanor.ybt.ui.quxue.activity.QxOrderPayActivity;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.ui.quxue.adapter.QuOrderSpecialInfoListAdapter;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitCreateOrderRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitCreateOrderResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityDetailResult;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *
 * 趣学下单界面
 *
 */
public class QzSubmitOrderCalendarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Call id for the create-order request; onStartResult, onSuccessResult and onFailResult match
     * on it to tell this request's callbacks apart.
     */
    public static final int CREATE_SUBMIT_ORDER = 0;
	/**
	 * Request code for the calendar selector; onActivityResult acts only on this code with
	 * RESULT_OK.
	 */
	public static final int INTENT_RESULT_SELECT_DATE = 1;
	TextView backbtn;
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
	private ListView listview_specialInfo;
    RelativeLayout mainlayout;
	LoadImageView actIv;
	TextView actName;
	LinearLayout dateLayout;
	TextView dateTv;
	/**
	 * Selected day; null hides the date row and sends an empty skuTime with the order.
	 */
	Calendar calendar;
    QzSubmitOrderCalendarActivity activity = this;

    private QuOrderSpecialInfoListAdapter adapter;
    /**
     * Holds the extra-field items in adapter order, so row i at submit time takes its key from
     * element i.
     */
    ArrayList<QxActivityDetail.SpecialItem> specialInfoList = new ArrayList<QxActivityDetail.SpecialItem>();
	/**
	 * 选中的商品
	 */
	QxSkus skus;
	/**
	 * 商品日历
	 */
	QzSkuCalendar skuCalendar;
	/**
	 * Activity detail; its activityInfo supplies the cover image, refund flag, extra fields and
	 * the agency and activity ids sent with the order.
	 */
	YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;

    @Override
    public void setContentView() {
		// Reads extras under the keys "sku", "day", "bean" and "skusCalendar"; a missing "day"
		// leaves calendar null and the date row hidden.
		Intent intent = getIntent();
		skus = (QxSkus) intent.getSerializableExtra("sku");
		calendar = (Calendar)intent.getSerializableExtra("day");
		datas = (YBT_QxActivityDetailResult.QX_ActivityDetail_Data)intent.getSerializableExtra("bean");
		skuCalendar = (QzSkuCalendar)intent.getSerializableExtra("skusCalendar");
        setContentView(R.layout.activity_qz_submit_order);
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        backbtn.setOnClickListener(this);
        submitbtn.setOnClickListener(this);
        numjianbtn.setOnClickListener(this);
        numjiabtn.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
        numed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        nameed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v,boolean hasFocus) {
                // On focus, moves the caret to the end of the prefilled text so typing appends
                // rather than inserts at the start.
                if(hasFocus){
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
    }

    @Override
    public void initDatas() {
		// Reads "bean" again under the same key as setContentView, then fills the form from it.
		datas = (YBT_QxActivityDetailResult.QX_ActivityDetail_Data)getIntent().getSerializableExtra("bean");
		initVaule();
    }

    @Override
    public void setDatas() {
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled selector returns no RESULT_OK, so the current day and prices stay unchanged.
		if (resultCode == RESULT_OK){
			switch (requestCode){
				case INTENT_RESULT_SELECT_DATE:
					Calendar cl = (Calendar)data.getSerializableExtra("order_day");
					/**
					 * 选中的商品
					 */
					QxSkus serializableExtra = (QxSkus) data.getSerializableExtra("skus");
					// skuCalendar is replaced from the result even when no day comes back; the
					// form is refreshed only when one does.
					skuCalendar = (QzSkuCalendar)data.getSerializableExtra("skusCalendar");
					if (cl != null){
						calendar = cl;
						dateTv.setText(TimeUtil.getTimeFormt(calendar, TimeUtil.YYYYMMDD_FORMAT1) + "    " + getWeekOfDate(calendar));
						// Re-runs the whole fill, so price, total and quantity limits follow the
						// new skuCalendar, and name and phone are reset to their stored values.
						initVaule();
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
    public void onSuccessResult(HttpResultBase result) {
        switch (result.getCallid()){
            case CREATE_SUBMIT_ORDER:
                QZ_SubmitCreateOrderResult re = (QZ_SubmitCreateOrderResult) result;
                // "_rc" reports whether the call went through; initOrder then checks the business
                // resultCode.
                if ("success".equals(re.datas._rc)){
					initOrder(re.datas);
                }else {
					alertCommonText("创建订单失败");
				}
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        switch (result.getCallid()){
            case CREATE_SUBMIT_ORDER:
                alertCommonText("创建订单失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        switch (callid){
            case CREATE_SUBMIT_ORDER:
                // The dialog is closed in onStopResult, which runs for every call id.
                showLoadDialog("创建订单中");
                break;
        }
    }

    /**
     * 创建订单之后跳转相关
     */
    private void initOrder(QZ_SubmitCreateOrderResult.QZ_SubmitOrderDatas datas){
        // resultCode 1 means the order was created; any other value shows the server's resultMsg
        // and keeps the form open.
        if (datas.resultCode == 1) {
            // An empty sumPrice counts as "0". For example, "0.00" parses to 0 and opens the done
            // screen, while "12.5" opens the payment screen.
            String price = "0";
            if (!TextUtils.isEmpty(datas.sumPrice)) {
                price = datas.sumPrice;
            }
            double sum = Double.parseDouble(price);
            if (sum > 0) {
                Intent intent = new Intent(activity, QxOrderPayActivity.class);
                // this.datas is the activity detail field, since the parameter named datas hides
                // it.
                intent.putExtra("activityId", "" + this.datas.activityInfo.getActivityId());
                intent.putExtra("orderId", datas.orderId);
                intent.putExtra("orderSN", datas.orderSN);
                intent.putExtra("sumPrice", datas.sumPrice);
                intent.putExtra("paySubject", datas.paySubject);
                intent.putExtra("payBody", datas.payBody);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, QxOrderPayDoneActivity.class);
                intent.putExtra("activityId", "" + this.datas.activityInfo.getActivityId());
                intent.putExtra("price", datas.sumPrice);
                startActivity(intent);
            }
            // Finishes the form after either screen is started, so going back does not return to
            // an order already created.
            finish();
        } else {
            alertCommonText(datas.resultMsg);
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        DismissLoadDialog();
    }
    
    /**
     * 创建订单
     * @param agencyId 热门兴趣活动表 agency_id
     * @param activityId 热门兴趣活动表 activity_id
     * @param skuId sku_id
     * @param buyAmount 购买数量
     * @param joinUser 联系人
     * @param joinMobile 联系方式
     * @param specialInfo 针对活动及商品所需的附加字段
     */
    private void doCreateSubmitOrder(int agencyId, int activityId, int skuId,int buyAmount, String joinUser, String joinMobile,String specialInfo,String skuTime){
        QZ_SubmitCreateOrderRequest request = new QZ_SubmitCreateOrderRequest(CREATE_SUBMIT_ORDER, agencyId, activityId, skuId, buyAmount, "1", joinUser, joinMobile,skuTime);
        request.setSpecialInfo(specialInfo);
        SendRequets(request, "post", false);
    }

	/**
	 * 初始化合计等
	 */
	private void initVaule(){
		// Needs datas, skus and skuCalendar from the intent to be non-null, and the views from
		// initView bound.
		QxActivityDetail activityInfo = datas.activityInfo;
		if(!TextUtils.isEmpty(activityInfo.getCoverImgUrl())){
			actIv.setImageUrl(activityInfo.getCoverImgUrl());
		}
		actName.setText(skus.getSkuName());
		descripttv.setText(skus.getDescript());
		// Shows the unit price first; sumPrice below overwrites it with price times quantity.
		sumtv.setText("￥" + Utils.formateMoney(skuCalendar.getSkuPrice()));

		if (calendar == null){
			dateTv.setText("");
			dateLayout.setVisibility(View.GONE);
		}else {
			dateTv.setText(TimeUtil.getTimeFormt(calendar, TimeUtil.YYYYMMDD_FORMAT1) + "    " + getWeekOfDate(calendar));
			dateLayout.setVisibility(View.VISIBLE);
		}

		pricetv.setText("￥" + Utils.formateMoney(skuCalendar.getSkuPrice()));
		UserBean loginUser = UserMethod.getLoginUser();
		// The name comes from shared preferences under a key built from this context, and the
		// phone from the logged-in user, which must be non-null here.
		nameed.setText(SharePrefUtil.getString(activity, SetConst.USER_NAME(activity), ""));
		teled.setText(loginUser.mobile);
		int allowRefund = activityInfo.getAllowRefund();
		// Only an allowRefund of 0 shows the no-refund notice; any other value hides it.
		if (allowRefund == 0){
			refundStatusTv.setText("该活动不可退款");
			refundStatusTv.setVisibility(View.VISIBLE);
		}else {
			refundStatusTv.setVisibility(View.GONE);
		}
		sumPrice(skus);
		// The adapter and specialInfoList both take activityInfo.specialInfo, which keeps rows and
		// keys in the same order.
		adapter = new QuOrderSpecialInfoListAdapter(activityInfo.specialInfo,this);
		specialInfoList.addAll(activityInfo.specialInfo);
		listview_specialInfo.setAdapter(adapter);
		// Sizes the list to the full height of all its rows, which the submit loop relies on to
		// find each row as a child view.
		setListViewHeightBasedOnChildren(listview_specialInfo);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qz_submit_order_backbtn: {
                    finish();
                    break;
                }
			case R.id.qz_submit_order_date_layout: {
				Intent intent = new Intent(activity, QzCalendarSelectorActivity.class);
				intent.putExtra("sku", skus);
				intent.putExtra("bean", datas);
				startActivityForResult(intent, INTENT_RESULT_SELECT_DATE);
			}
			break;
            case R.id.qz_submit_order_num_jian_btn: {
                // An empty field counts as 0. Minus acts only when the count is above 1, so it
                // never goes below 1; for example, 3 becomes 2.
                String num = numed.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    num = "0";
                }
                int count = Integer.parseInt(num);
                if (count > 1) {
                    count--;
                    numed.setText(String.valueOf(count));
                    sumPrice(skus);
                }
                break;
            }
            case R.id.qz_submit_order_num_jia_btn: {
                String num = numed.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    num = "0";
                }
                int count = Integer.parseInt(num);
                count++;
                //判断数量是否大于当前商品数据
                if (count > skus.getCurrentAmount()) {
                    alertCommonText("输入数量不能大于当前库存数量");
                    return;
                }
                numed.setText(String.valueOf(count));
                sumPrice(skus);
                break;
            }
            case R.id.qz_submit_order_submit_btn: {
                //下单
                String num = numed.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    num = "0";
                }
                // Checks run in order: quantity at least 1, name present, name all Chinese, phone
                // present, phone format, then extra fields. The first failure shows a message and
                // returns without sending.
                int buyAmount = Integer.parseInt(num);
                if (buyAmount <= 0) {
                    alertCommonText("数量不能为空或者小于1");
                    return;
                }
                String name = nameed.getText().toString();
                String tel = teled.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    alertCommonText("请填写联系人");
                    return;
                }
                if(!Utils.checkChineseChar(name)){
                	alertCommonText("姓名必须为中文汉字");
                	 return;
                }
                if (TextUtils.isEmpty(tel)) {
                    alertCommonText("请输入联系人电话");
                    return;
                }
                if (!Utils.checkMobileNO(tel)) {
                    alertCommonText("请输入11位手机号");
                    return;
                }
                ArrayList<QxActivityDetail.SpecialItem> specialItemToServer = new ArrayList<QxActivityDetail.SpecialItem>();
                boolean  pecialInfoState = true;
                // Reads each extra field back from the ListView's child rows by position.
                // setListViewHeightBasedOnChildren is meant to size the list to show them all; a
                // row without a child view falls back to the adapter's view. Row i must also
                // line up with specialInfoList.get(i) to get the right key. The first empty field
                // shows its hint as the message and no order is sent.
                for (int i = 0; i < listview_specialInfo.getCount(); i++) {
                    View viewChild = listview_specialInfo.getChildAt(i);
                    if (viewChild == null) {
                        viewChild = adapter.getView(i, null, listview_specialInfo);
                    }
                    EditText et = (EditText)viewChild.findViewById(R.id.et_value);
                    if (TextUtils.isEmpty(et.getText().toString())){
                    	alertCommonText(et.getHint().toString());
                    	pecialInfoState = false;
                    	 break;
                    }
                    // SpecialItem is an inner class, so it needs an enclosing QxActivityDetail
                    // instance; test serves only as that outer instance.
                    QxActivityDetail test = new QxActivityDetail();
                    QxActivityDetail.SpecialItem item = test.new SpecialItem();
                    item.key = specialInfoList.get(i).key;
                    item.value = et.getText().toString();
                    specialItemToServer.add(item);
                }
                if(pecialInfoState){
	                String json = null;
	                // With no extra fields, json stays null and that null is passed to
	                // setSpecialInfo.
	                if (specialItemToServer.size() > 0) {
	                    json = new Gson().toJson(specialItemToServer);
	                }
					YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas = this.datas;
					QxActivityDetail detail = datas.activityInfo;
					// Agency, activity and SKU ids are strings parsed to int. skuTime uses the
					// same date pattern as dateTv, or "" when no day is set.
					doCreateSubmitOrder(Integer.parseInt(detail.getAgencyId()), Integer.parseInt(detail.getActivityId()), Integer.parseInt(skus.getSkuId()), buyAmount, name, tel,json,calendar == null ? "" : TimeUtil.getTimeFormt(calendar, TimeUtil.YYYYMMDD_FORMAT1));
                }
                break;
            }
        }
    }

    private void initView() {
        backbtn = (TextView) findViewById(R.id.qz_submit_order_backbtn);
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
        actIv = (LoadImageView)findViewById(R.id.qz_submit_order_act_iv);
        actName = (TextView)findViewById(R.id.qz_submit_order_act_name);
        dateLayout = (LinearLayout)findViewById(R.id.qz_submit_order_date_layout);
        dateTv = (TextView)findViewById(R.id.qz_submit_order_date_tv);
    }

    private void sumPrice(QxSkus skus){
        String num = numed.getText().toString().trim();
        // Quantity is parsed as a double for the multiplication below; an empty field counts as 0.
        double count = Double.parseDouble(TextUtils.isEmpty(num) ? "0" : num);
        if (skus == null){
            sumtv.setText("￥0");
        }else {
            // A price of zero or less locks the quantity at 1 with both buttons disabled. The
            // total still uses the count parsed before the reset.
            if(skuCalendar.getSkuPrice()  <=  0){
            	numjiabtn.setEnabled(false);
				numjianbtn.setEnabled(false);
            	numed.setText("1");
            }else{
                // Clamps to stock. For example, a field of 8 with 5 in stock is set to 5, and
                // count is re-read as 5; an empty field keeps count at 0.
                if (count > skuCalendar.getCurrentAmount()){
                    numed.setText(String.valueOf(skuCalendar.getCurrentAmount()));
                    count = Double.parseDouble(TextUtils.isEmpty(num) ? "0" : numed.getText().toString());
                }
                // At one or fewer, minus is disabled so the quantity cannot drop below 1 through
                // the buttons.
                if (count <= 1) {
					numjiabtn.setEnabled(true);
                    numjianbtn.setEnabled(false);
                } else {
                    numjianbtn.setEnabled(true);
					numjiabtn.setEnabled(true);
                }
            }
			pricetv.setText("￥" + Utils.formateMoney(skuCalendar.getSkuPrice()));
			// The total is unit price times count; for example, 25.0 × 3 gives 75.0 before
			// formatting.
			sumtv.setText("￥" + Utils.formateMoney(skuCalendar.getSkuPrice() * count));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and the event always goes on to super so the touch is still
        // handled normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            // The focused view may be null or not an EditText; isShouldHideInput returns false for
            // both.
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its box,
     * edges counted as outside. For example, a field at (40,200) sized 300×60 spans x 40–340 and y
     * 200–260, so a touch at (100,300) hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case a request was still running when the screen goes away.
        DismissLoadDialog();
    }

	/**
	 * 根据listView高度,展示不出来,在scrollview中嵌套listview时使用此方法，将listview高度设置为最大
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter, the height is left unchanged.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Measuring with (0,0) uses UNSPECIFIED for both dimensions, so each row reports the
			// height it wants with no width limit.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * 获取星期几
	 */
	public static  String getWeekOfDate(Calendar cal) {
		String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
		// array; Wednesday is 4, giving index 3, "星期三".
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) w = 0;
		return weekDays[w];
	}
}
