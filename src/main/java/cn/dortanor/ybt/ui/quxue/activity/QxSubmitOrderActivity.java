/*
 * Shows an order form for the activity detail passed in the intent under "bean", builds one titled
 * group of radio buttons per alias type, keeps the price and total in step with the chosen SKU and
 * quantity, validates the contact and extra-info fields, and sends a create-order request.
 * initVaule needs the views found by initView and the map created in setContentView, because it
 * fills btnMap with the buttons that setRadioChecked, getTypeString and normalTypeVaule later
 * read. The checked ids joined by getTypeString form the key into datas.skusMap, which drives
 * pricing and submission. A successful reply moves on to either the payment screen or the done
 * screen and closes this one.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.FlowView.FlowLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.ui.quxue.adapter.QuOrderSpecialInfoListAdapter;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxActivityDetail.SpecialItem;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitCreateOrderRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitCreateOrderResult;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitCreateOrderResult.QZ_SubmitOrderDatas;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityDetailResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityDetailResult.QX_ActivityDetail_Data;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityDetailResult.QX_ItemAlias;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.ybt.util.InputFilterEmoji;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QxSubmitOrderActivity extends BaseActivity implements OnClickListener {

	/**创建或提交订单&预支付完成 固定站位*/
	public static final int CREATE_SUBMIT_ORDER=0x00;
	
	QxSubmitOrderActivity activity = this;
	TitleBarView titleView;
	LinearLayout mainlayout;
	TextView descripttv;
	TextView pricetv;
	Button numjianbtn;
	TextView numed;
	Button numjiabtn;
	TextView sumtv;
	EditText nameed;
	EditText	teled;
	Button submitbtn;
	
	
	private ListView listview_specialInfo;
	private QuOrderSpecialInfoListAdapter adapter;

	/**
	 * Maps each alias max type (group title) to its radio buttons; the LinkedHashMap keeps groups
	 * in insertion order, so getTypeString joins ids in the order the groups were built.
	 */
	Map<String, List<RadioButton>> btnMap;
	/**
	 * Same items as the adapter's list, so row i of the special-info list maps to the key of entry
	 * i when submitting.
	 */
	ArrayList<SpecialItem> specialInfoList = new ArrayList<SpecialItem>();

	YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;
	TextView refundStatusTv;
	

	@Override
	public void setContentView() {
		// Created here so it exists before initDatas fills it through initVaule.
		btnMap = new LinkedHashMap<String, List<RadioButton>>();
		setContentView(R.layout.activity_qx_submit_order);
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
		numed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		nameed.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					nameed.setSelection(nameed.getText().toString().length());
				}
			}
		});
		
		teled.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					teled.setSelection(teled.getText().toString().length());
				}
			}
		});
		
		titleView.setLeftClick(new OnClickListener() {
			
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
		// Every later method dereferences datas, so the screen depends on this extra being
		// present.
		datas = (YBT_QxActivityDetailResult.QX_ActivityDetail_Data) getIntent()
				.getSerializableExtra("bean");
		initVaule(datas);

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		switch (result.getCallid()) {
		case CREATE_SUBMIT_ORDER:
			QZ_SubmitCreateOrderResult cresult = (QZ_SubmitCreateOrderResult) result;
			// Only an "_rc" of "success" reaches initOrder, which then checks the business result
			// code separately.
			if("success".equals(cresult.datas._rc)){
				initOrder(cresult.datas);
			}else{
				alertCommonText("创建订单失败");
			}
			break;
			
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if(result.getCallid()==CREATE_SUBMIT_ORDER){
			alertCommonText("创建订单失败");
		}
	}

	@Override
	public void onStartResult(int callId, Object tag) {
		if(callId==CREATE_SUBMIT_ORDER){
			showLoadDialog("创建订单中");
		}
	}

	private void initOrder(QZ_SubmitOrderDatas result) {
		// A resultCode other than 1 shows the server message and leaves the form open for another
		// try.
		if(result.resultCode!=1){
			alertCommonText(result.resultMsg);
		}else{
			
			// An empty sumPrice counts as 0; a positive total opens the payment screen with the
			// order details, otherwise the done screen opens directly, e.g. "0.00" parses to 0 and
			// goes to done.
			if(Double.parseDouble(TextUtils.isEmpty(result.sumPrice)?"0":result.sumPrice)>0){
				Intent intent=new Intent(activity,QxOrderPayActivity.class);
				intent.putExtra("activityId", "" + datas.activityInfo.getActivityId());
				intent.putExtra("orderId", result.orderId);
				intent.putExtra("ordersn", result.orderSN);
				intent.putExtra("sumPrice", result.sumPrice);
				intent.putExtra("paySubject", result.paySubject);
				intent.putExtra("payBody", result.payBody);

				startActivity(intent);
			}else{
				Intent intent = new Intent(activity,
						QxOrderPayDoneActivity.class);
				intent.putExtra("activityId",
						"" + datas.activityInfo.getActivityId());
				intent.putExtra("price", result.sumPrice);
				startActivity(intent);
			}
			
			// Closing the form here means back navigation from the next screen does not return to
			// an already submitted order.
			finish();
		}
	}

	@Override
	public void onStopResult(int callId, Object tag) {
		DismissLoadDialog();
	}
	

	private void doCreateSubmitOrder(int agencyId, int activityId, int skuId, int buyNum,
			String contactName, String contactMobile, String specialInfo) {
		// The literal arguments "1" and "" are passed for every order; only the ids, quantity,
		// contact data and special info vary.
		QZ_SubmitCreateOrderRequest request=new QZ_SubmitCreateOrderRequest(CREATE_SUBMIT_ORDER, 
				agencyId, activityId, skuId, buyNum,
				"1", contactName, contactMobile, "");
		request.setSpecialInfo(specialInfo);
		SendRequets(request, "post", false);
	}
	


	private void initVaule(QX_ActivityDetail_Data data) {
		// 初始化购买类型
		List<List<QX_ItemAlias>> list = datas.AliasList;

		// Each inner alias list becomes one inflated block with a title and a flow layout of radio
		// buttons, added to mainlayout in list order.
		for (int i = 0; i < list.size(); i++) {
			List<QX_ItemAlias> alist = list.get(i);
			View layoutview = getLayoutInflater().inflate(
					R.layout.layout_qx_activity_flowlayout, null);
			TextView tlytv = (TextView) layoutview
					.findViewById(R.id.layout_qx_activity_flowlayout_title);
			FlowLayout flowlayout = (FlowLayout) layoutview
					.findViewById(R.id.layout_qx_activity_flowlayout_layout);
			for (int j = 0; j < alist.size(); j++) {
				QX_ItemAlias alias = alist.get(j);
				List<RadioButton> btnlist;
				// Buttons are grouped by max type, so two alias lists with the same max type share
				// one button list and only one of them can be checked across both.
				if (btnMap.get(alias.getMaxType()) == null) {
					btnlist = new ArrayList<RadioButton>();
					btnMap.put(alias.getMaxType(), btnlist);
				} else {
					btnlist = btnMap.get(alias.getMaxType());
				}
				// The title is set once per alias, so the block shows the max type of its last
				// alias.
				tlytv.setText(alias.getMaxType());
				View typeview = getLayoutInflater().inflate(
						R.layout.layout_qx_activity_type_rt, null);
				RadioButton typetv = (RadioButton) typeview
						.findViewById(R.id.layout_qx_axtivity_type_rt_btn);
				// The tag carries the alias so the click handler can find the group and
				// getTypeString can read the id.
				typetv.setTag(alias);
				btnlist.add(typetv);
				typetv.setText(alias.getMinType());
				typetv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each button sits in its own inflated view inside a FlowLayout, so
						// exclusivity within the group is enforced by hand before the total is
						// recomputed.
						setRadioChecked(v);
						sumPrice();
						

					}
				});

				flowlayout.addView(typeview);

			}

			mainlayout.addView(layoutview);
		}


		// Shows the activity's base price until a SKU is resolved; sumPrice(QxSkus) later replaces
		// it with the SKU price.
		pricetv.setText("¥" + Utils.formateMoney(Double
				.parseDouble(data.activityInfo.getPrice())));


		// 填充默认的用户信息
		UserBean ubean = UserMethod.getLoginUser();
		// The contact name comes from shared preferences and the mobile from the logged-in user,
		// so both fields start prefilled.
		nameed.setText(SharePrefUtil.getString(activity,
				SetConst.USER_NAME(activity), ""));
		teled.setText(ubean.mobile);

		// An allowRefund of 0 shows the no-refund notice; any other value hides it.
		if (data.activityInfo.getAllowRefund() == 0) {
			refundStatusTv.setText("该活动不可退款");
			refundStatusTv.setVisibility(View.VISIBLE);
		}else{
			refundStatusTv.setVisibility(View.GONE);
		}

		// 默认选中类型的第一个
		normalTypeVaule();
		
		// The adapter and specialInfoList share the same source list, keeping row indexes aligned
		// with item keys.
		adapter=new QuOrderSpecialInfoListAdapter(datas.activityInfo.specialInfo,this);
		
		specialInfoList.addAll(datas.activityInfo.specialInfo);
		
		listview_specialInfo.setAdapter(adapter);
		// Sizes the list to its full content so every row is laid out and can be read back on
		// submit.
		setListViewHeightBasedOnChildren(listview_specialInfo);
	}

	private void setRadioChecked(View v) {
		QX_ItemAlias alias=(QX_ItemAlias) v.getTag();
		// Unchecks every other button in the clicked button's group and checks the clicked one.
		List<RadioButton> btnlist = btnMap.get(alias.getMaxType());
		for(RadioButton btn:btnlist){
			if(v==btn){
				btn.setChecked(true);
			}else{
				btn.setChecked(false);
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qx_submie_order_num_jian_btn:
			String txt = numed.getText().toString().trim();
			// An empty field counts as 0, and the decrement runs only above 1, so the minus button
			// never brings the quantity below 1.
			int snum = Integer.parseInt(TextUtils.isEmpty(txt) ? "0" : txt);
			if (snum > 1) {
				snum = snum - 1;
				QxSkus sk = getSelectSkus(getTypeString());
				if (sk == null) {
					alertCommonText("请选择商品类型");
					return;
				}
				numed.setText(String.valueOf(snum));
				sumPrice(sk);
			}
			break;
		case R.id.qx_submie_order_num_jia_btn:
			txt = numed.getText().toString().trim();
			// The increment is rejected against stock, e.g. stock 3 with field 3 gives 4 > 3, so
			// an alert shows and the field stays 3.
			snum = Integer.parseInt(TextUtils.isEmpty(txt) ? "0" : txt);

			snum = snum + 1;

			QxSkus sk = getSelectSkus(getTypeString());
			if (sk == null) {
				alertCommonText("请选择商品类型");
				return;
			}
			if (snum > sk.getCurrentAmount()) {
				alertCommonText("输入数量不能大于当前库存数量");
				return;
			}
			numed.setText(String.valueOf(snum));
			sumPrice(sk);

			break;
		case R.id.qx_submie_order_submit_btn:// 提交
			String stag = getTypeString();
			// The key built from the checked buttons must match a SKU; if no SKU matches that
			// combination, submission stops.
			if (datas.skusMap.get(stag) == null) {
				alertCommonText("请选择商品类型");
				return;
			}
			txt = numed.getText().toString().trim();
			snum = Integer.parseInt(TextUtils.isEmpty(txt) ? "0" : txt);
			if (snum <= 0) {
				alertCommonText("数量不能为空或者小于1");
				return;
			}
			String name = nameed.getText().toString();
			String tel = teled.getText().toString();
			if (TextUtils.isEmpty(name)) {
				alertCommonText("请填写联系人");
				return;
			}
			// Name and mobile formats are checked by Utils; each failure shows its own message and
			// stops.
			if(!Utils.checkChineseChar(name)){
				alertCommonText("姓名必须为中文汉字");
				return;
			}
			if (TextUtils.isEmpty(tel)) {
				alertCommonText("请输入联系人电话");
				return;
			}
			if(!Utils.checkMobileNO(tel)){
				alertCommonText("请输入11位手机号");
				return;
			}
			
			String specialInfos="";
			List<SpecialItem> specialInfo_list=new ArrayList<QxActivityDetail.SpecialItem>();
			// Because the list is sized to show every row, child i is normally row i; when a child
			// is missing, a fresh view is built from the adapter instead of the one on screen.
			for(int i=0;i<listview_specialInfo.getCount();i++){
				View itemView=listview_specialInfo.getChildAt(i);
				if(itemView==null){
					itemView=adapter.getView(i, null, listview_specialInfo);
				}
				EditText et_value=(EditText)itemView.findViewById(R.id.et_value);
				String et_value_str = et_value.getText().toString();
				// The first empty field stops submission and uses its hint as the message.
				if (TextUtils.isEmpty(et_value_str)) {
					alertCommonText(et_value.getHint().toString());
					return;
				}else{
					QxActivityDetail detail=new QxActivityDetail();
					SpecialItem item= detail.new SpecialItem();
					item.key=specialInfoList.get(i).key;
					item.value=et_value.getText().toString();
					specialInfo_list.add(item);
				}
			}
			// Filled items are sent as a JSON array of key/value objects; with no special-info
			// rows the value sent is null.
			if(specialInfo_list.size()>0){
				specialInfos=new Gson().toJson(specialInfo_list);
			}else{
				specialInfos=null;
			}
			
			

			QxSkus skus = datas.skusMap.get(stag);
			QxActivityDetail act = datas.activityInfo;
			// The model keeps ids as strings, so they are parsed to int here; the quantity comes
			// from the validated field.
			doCreateSubmitOrder(Integer.parseInt(act.getAgencyId()), Integer.parseInt(act.getActivityId()), Integer.parseInt(skus.getSkuId()), snum, name,
					tel,specialInfos);

			break;

		default:
			break;
		}
	}

	private void initView() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		mainlayout = (LinearLayout) findViewById(R.id.qx_submie_order_main_layout);

		descripttv = (TextView) findViewById(R.id.qx_submie_order_descript_tv);
		pricetv = (TextView) findViewById(R.id.qx_submie_order_price_tv);
		numjianbtn = (Button) findViewById(R.id.qx_submie_order_num_jian_btn);
		numed = (TextView) findViewById(R.id.qx_submie_order_num_ed);
		numjiabtn = (Button) findViewById(R.id.qx_submie_order_num_jia_btn);
		sumtv = (TextView) findViewById(R.id.qx_submie_order_sum_tv);
		nameed = (EditText) findViewById(R.id.qx_submie_order_name_ed);
		teled = (EditText) findViewById(R.id.qx_submie_order_tel_ed);
		submitbtn = (Button) findViewById(R.id.qx_submie_order_submit_btn);
		refundStatusTv = (TextView) findViewById(R.id.qx_submie_order_refund_status_tv);
		listview_specialInfo=(ListView)findViewById(R.id.listview_specialInfo);
		
		// Each field gets a single emoji filter, replacing any filters set in the layout.
		nameed.setFilters(new InputFilter[] { new InputFilterEmoji(activity) });
		teled.setFilters(new InputFilter[] { new InputFilterEmoji(activity) });

	}

	/**
	 * Joins the id of the checked button in each group with ";" and drops the trailing separator,
	 * e.g. ids 5 and 9 give "5;9". Groups with nothing checked are skipped, and no selection gives
	 * "".
	 */
	private String getTypeString() {
		Iterator<Map.Entry<String, List<RadioButton>>> it = btnMap.entrySet()
				.iterator();

		String str = "";
		while (it.hasNext()) {
			Map.Entry<String, List<RadioButton>> entry = it.next();
			List<RadioButton> blist = entry.getValue();
			for (int j = 0; j < blist.size(); j++) {
				RadioButton rb = blist.get(j);
				if (rb.isChecked()) {
					QX_ItemAlias ialias = (QX_ItemAlias) rb.getTag();
					str += ialias.getId() + ";";
					break;// 每组只取一个选中项
				}
			}
		}
		if (!TextUtils.isEmpty(str)) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	/**
	 * Checks the first button of each non-empty group and recomputes the total after each, so the
	 * last call prices the complete default selection.
	 */
	private void normalTypeVaule() {
		Iterator<Map.Entry<String, List<RadioButton>>> it = btnMap.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<RadioButton>> entry = it.next();
			List<RadioButton> alist = entry.getValue();
			if (alist.size() > 0) {
				RadioButton btn = alist.get(0);
				btn.setChecked(true);
				sumPrice();
			}

		}
	}

	/**
	 * Resolves the SKU for the current selection and delegates; an unmatched selection shows a
	 * total of ￥0.
	 */
	private void sumPrice() {
		String txt = numed.getText().toString().trim();
		double snum = Double.parseDouble(TextUtils.isEmpty(txt) ? "0" : txt);
		String stag = getTypeString();
		QxSkus skus = datas.skusMap.get(stag);
		sumPrice(skus);

	}

	private void sumPrice(QxSkus sk) {
		String txt = numed.getText().toString().trim();
		double snum = Double.parseDouble(TextUtils.isEmpty(txt) ? "0" : txt);

		// Without a SKU the description, price and button states are left as they were.
		if (sk == null) {
			sumtv.setText("￥0");
			return;
		}

		descripttv.setText(sk.getDescript());
		// A SKU priced at 0 or less locks the quantity at 1 and disables both step buttons.
		if (sk.getPrice() <= 0) {
			numjiabtn.setEnabled(false);
			numjianbtn.setEnabled(false);
			numed.setText("1");
		} else {
			// Quantity above stock is clamped, e.g. a field of 5 with stock 3 becomes 3 and the
			// total uses 3.
			if (snum > sk.getCurrentAmount()) {
				numed.setText(String.valueOf(sk.getCurrentAmount()));
				snum = Double.parseDouble(TextUtils.isEmpty(txt) ? "0" : numed
						.getText().toString());
			}
			// Minus is disabled at a quantity of 1 or less, so the minimum cannot be crossed with
			// the button.
			if (snum <= 1) {
				numjiabtn.setEnabled(true);
				numjianbtn.setEnabled(false);
			} else {
				numjianbtn.setEnabled(true);
				numjiabtn.setEnabled(true);
			}
		}

		pricetv.setText("¥" + Utils.formateMoney(sk.getPrice()));
		// The total is unit price times quantity, e.g. 25.5 × 2 shows ¥51 after formatting.
		sumtv.setText("¥" + Utils.formateMoney(sk.getPrice() * snum));

	}

	private QxSkus getSelectSkus(String str) {
		return datas.skusMap.get(str);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		 // On touch down outside the focused text field the keyboard is hidden; the event is still
		 // dispatched normally afterwards.
		 if (ev.getAction() == MotionEvent.ACTION_DOWN) {
		        View v = getCurrentFocus();
		        if (isShouldHideInput(v, ev)) {
		            hideSoftInput(v.getWindowToken());
		        }
		    }
		    return super.dispatchTouchEvent(ev);
	}
	
	private void hideSoftInput(IBinder token) {
	    if (token != null) {
	        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	}
	private boolean isShouldHideInput(View v, MotionEvent event) {
	    if (v != null && (v instanceof EditText)) {
	        // The field's window position and size give its bounds; touches exactly on an edge
	        // count as outside and hide the keyboard.
	        int[] leftTop = { 0, 0 };
	        //获取输入框当前的location位置
	        v.getLocationInWindow(leftTop);
	        int left = leftTop[0];
	        int top = leftTop[1];
	        int bottom = top + v.getHeight();
	        int right = left + v.getWidth();
	        if (event.getX() > left && event.getX() < right
	                && event.getY() > top && event.getY() < bottom) {
	            // 点击的是输入框区域，保留点击EditText的事件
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
		// Dismisses the loading dialog so it does not outlive the activity.
		DismissLoadDialog();
	}
	
	/**
	 * 固定ListView的高度 -> 根据ListView的孩子节点的高度总和
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Each row is built and measured with unspecified size to get its natural height.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Height is the sum of row heights plus one divider between each pair, e.g. three 100px
		// rows with 2px dividers give 304px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		// 即ListView等于所有子组件的高度总和
		listView.setLayoutParams(params); // 设置子组件，相当于给设置ListView的高度
	}
}
