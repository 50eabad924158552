/*
 * Collects an order for one activity: the user picks one option per attribute group, sets a
 * quantity, and enters a contact and any extra fields, and the activity then posts a create-order
 * request. The activity detail arrives as the "bean" intent extra and drives the whole screen.
 * initVaule builds radio-button groups into btnMap, and getTypeString joins the checked option ids
 * into the key that selects a SKU from skusMap. sumPrice keeps price, total and the plus and minus
 * buttons in line with that SKU. The request result is routed through the base-class callbacks by
 * CREATE_SUBMIT_ORDER and opens either the payment screen or the done screen.
 */
package cn.dortanor.ybt.quxue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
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
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.SetConst;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.quxue.adapter.QuOrderSpecialInfoListAdapter;
import cn.dortanor.ybt.quxue.network.QZ_SubmitCreateOrderRequest;
import cn.dortanor.ybt.quxue.network.QZ_SubmitCreateOrderResult;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityDetailResult;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityDetailResult.QX_ItemAlias;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class QxSubmitOrderActivity extends BaseActivity implements
		OnClickListener {
	
	/**
	 * Call id passed with the create-order request; every result callback compares against it to
	 * react only to that request.
	 */
	public static final int CREATE_SUBMIT_ORDER = 0;
	
	QxSubmitOrderActivity activity=this;
	
	/**
	 * Activity detail read from the intent; pricing, SKU lookup and submission all read it after
	 * initDatas sets it.
	 */
	YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;
	
	TextView backbtn;
	LinearLayout mainlayout;
	TextView descripttv;
	TextView pricetv;
	Button  numjianbtn;
	TextView numed;
	Button  numjiabtn;
	TextView sumtv;
	EditText nameed;
	EditText teled;
	Button submitbtn;
	TextView refundStatusTv;
	
	private ListView listview_specialInfo;
	private QuOrderSpecialInfoListAdapter adapter;
	/**
	 * Copy of the special-info items given to the adapter, in the same order, so row i of the list
	 * maps to key i when submitting.
	 */
	ArrayList<QxActivityDetail.SpecialItem> specialInfoList = new ArrayList<QxActivityDetail.SpecialItem>();

	
	/**
	 * Maps each attribute group name to its buttons. Insertion order is kept so the ids in the SKU
	 * key always come out in the same group order.
	 */
	Map<String, List<RadioButton>> btnMap;

	@Override
	public void setContentView() {
		// Created here so it exists before initVaule fills it.
		btnMap=new LinkedHashMap<String, List<RadioButton>>();
		setContentView(R.layout.activity_qx_submit_order);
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
		numed.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// On focus, each contact field moves its cursor to the end of the existing text, which is
		// usually prefilled.
		nameed.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					nameed.setSelection(nameed.getText().toString()
							.length());
				}
			}
		});
		teled.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					teled.setSelection(teled.getText()
							.toString().length());
				}
			}
		});
		
	}

	@Override
	public void initDatas() {
		datas=(YBT_QxActivityDetailResult.QX_ActivityDetail_Data) 
				getIntent().getSerializableExtra("bean");
		// Needs initView to have run and btnMap to exist, because it adds views and buttons
		// straight away.
		initVaule(datas);
	}

	@Override
	public void setDatas() {
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == CREATE_SUBMIT_ORDER) {
			QZ_SubmitCreateOrderResult mOrderResult = (QZ_SubmitCreateOrderResult) result;
			// The call can succeed at the transport level and still carry a non-success _rc, which
			// is treated as a failed order.
			if ("success".equals(mOrderResult.datas._rc)) {
				initOrder(mOrderResult.datas);
			} else {
				alertCommonText("创建订单失败");
			}
		}
	}
	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == CREATE_SUBMIT_ORDER) {
			alertCommonText("创建订单失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if (callid == CREATE_SUBMIT_ORDER) {
			showLoadDialog("创建订单中");
		}
	}

	private void initOrder(QZ_SubmitCreateOrderResult.QZ_SubmitOrderDatas datas) {

		// resultCode 1 means the order was created; any other code shows the server's resultMsg
		// and stays on this screen.
		if (datas.resultCode == 1) {
			// 当订单金额大于0时，跳转到支付界面，否则直接到完成界面
			String priceStr = TextUtils.isEmpty(datas.sumPrice) == true ? "0"
					: datas.sumPrice;
			// An empty sumPrice is read as 0, so a free order goes to the done screen instead of
			// payment. For example, "0.00" also parses to 0.0 and skips payment.
			Double price = Double.parseDouble(priceStr);
			if (price > 0.0) {
				Intent intent = new Intent(activity, QxOrderPayActivity.class);
				// Reads the activity id from the field, not the parameter, because the parameter
				// shadows it and holds only order data.
				intent.putExtra("activityId",
						"" + this.datas.activityInfo.getActivityId());
				intent.putExtra("orderId", datas.orderId);
				intent.putExtra("orderSN", datas.orderSN);
				intent.putExtra("sumPrice", datas.sumPrice);
				intent.putExtra("paySubject", datas.paySubject);
				intent.putExtra("payBody", datas.payBody);
				startActivity(intent);
			} else {
				Intent intent = new Intent(activity, QxOrderPayDoneActivity.class);
				intent.putExtra("activityId",
						"" + this.datas.activityInfo.getActivityId());
				intent.putExtra("price", datas.sumPrice);
				startActivity(intent);
			}
			// Closes this screen on both paths so going back from payment or done does not return
			// to a submitted form.
			finish();
		} else {
			alertCommonText(datas.resultMsg);
		}
		
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void doCreateSubmitOrder(int agencyId, int activityId, int skuId, int buyAmount,
			String operatorName, String operatorMobile, String specialInfo){
		QZ_SubmitCreateOrderRequest request = new QZ_SubmitCreateOrderRequest(
				CREATE_SUBMIT_ORDER, agencyId, activityId, skuId, buyAmount, 
				"1", operatorName, 
				operatorMobile, "");
		request.setSpecialInfo(specialInfo);
		super.SendRequets(request, "post", false);
	}
	
	@SuppressLint("InflateParams")
	private void  initVaule(YBT_QxActivityDetailResult.QX_ActivityDetail_Data bean){
		// Alias rows come from the datas field, which initDatas set to the same object as bean.
		List<List<QX_ItemAlias>> aliasRows = this.datas.AliasList;
		for (int i = 0; i < aliasRows.size(); i ++) {
			List<QX_ItemAlias> aliasRow = aliasRows.get(i);
			View parentView =  getLayoutInflater().inflate(R.layout.layout_qx_activity_flowlayout,null);
			TextView textView=(TextView)parentView.findViewById(R.id.layout_qx_activity_flowlayout_title);
			FlowLayout flowLayout = (FlowLayout) parentView.findViewById(R.id.layout_qx_activity_flowlayout_layout);
			List<RadioButton> radioList = null;
			for(int j = 0; j < aliasRow.size(); j++ ){
				QX_ItemAlias  alias = aliasRow.get(j);
				// 保存RadioButton
				if (btnMap.get(alias.getMaxType())==null) {
					radioList = new ArrayList<RadioButton>();
					btnMap.put(alias.getMaxType(),radioList);
				}else{
					radioList = btnMap.get(alias.getMaxType());
				}
				
				// The row title is set from each alias, so it ends up as the maxType of the row's
				// last alias.
				textView.setText(alias.getMaxType());
				View view = getLayoutInflater().inflate(R.layout.layout_qx_activity_type_rt, null);
				RadioButton radioButton = (RadioButton) view.findViewById(R.id.layout_qx_axtivity_type_rt_btn);
				// The alias is kept as the tag; getTypeString and setRadioChecked read its id and
				// maxType back from it.
				radioButton.setTag(alias);
				radioList.add(radioButton);
				
				
				
				radioButton.setText(alias.getMinType());
				radioButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setRadioChecked(v);
						sumPrice();
					}
				});
				flowLayout.addView(view);
			}
			mainlayout.addView(parentView);
		}
		pricetv.setText("￥"+Utils.formateMoney(Double.parseDouble(bean.activityInfo.getPrice())));
		UserBean loginUser = UserMethod.getLoginUser();
		nameed.setText(SharePrefUtil.getString(activity, SetConst.USER_NAME(activity), ""));
		// Name comes from saved preferences and phone from the logged-in user. getLoginUser must
		// return a user here.
		teled.setText(loginUser.mobile);
		//是否可退款
		if(bean.activityInfo.getAllowRefund() == 0){
			refundStatusTv.setText("该活动不可退款");
			refundStatusTv.setVisibility(View.VISIBLE);
		}
		else{
			refundStatusTv.setVisibility(View.GONE);
		}
		// Selects a default option before the special-info list is set up, so the price area
		// starts filled in.
		normalTypeVaule();
		
		adapter = new QuOrderSpecialInfoListAdapter(this.datas.activityInfo.specialInfo,this);
		specialInfoList.addAll(this.datas.activityInfo.specialInfo);
		listview_specialInfo.setAdapter(adapter);
		// Stretches the list to its full height so every special-info row is laid out as a child.
		setListViewHeightBasedOnChildren(listview_specialInfo);
	}
	/**
	 * The buttons sit in separate FlowLayout cells rather than a RadioGroup, so
	 * one-checked-per-group is enforced here by clearing the clicked button's siblings.
	 */
	private void setRadioChecked(View v) {
		List<RadioButton> list =  btnMap.get(((QX_ItemAlias)v.getTag()).getMaxType());
		for (RadioButton  rt:list) {
			if (v==rt) {
				rt.setChecked(true);
				
			}else{
				rt.setChecked(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qx_submie_order_backbtn:
			finish();
			break;
		case R.id.qx_submie_order_num_jian_btn:
			String numStr=numed.getText().toString().trim();
			numStr = TextUtils.isEmpty(numStr) == true ? "0" : numStr;
			int num = Integer.parseInt(numStr);
			// Quantity never goes below 1 through this button. Presses at 1 or below do nothing.
			if (num > 1) {
				num--;
				QxSkus skus = getSelectSkus(getTypeString());
				if (skus == null) {
					alertCommonText("请选择商品类型");
					return;
				}
				numed.setText(String.valueOf(num));
				sumPrice(skus);
			}
			break;
		case R.id.qx_submie_order_num_jia_btn:
			String numStr1=numed.getText().toString().trim();
			numStr1 = TextUtils.isEmpty(numStr1) == true ? "0" : numStr1;
			int num1=Integer.parseInt(numStr1);
			num1++;
			
			// 检查库存是否满足要求
			QxSkus skus = getSelectSkus(getTypeString());
			if (skus == null) {
				alertCommonText("请选择商品类型");
				return;
			}
			// Checks the incremented value against stock first. For example, with stock 2 and
			// quantity 2, 3 > 2 raises the alert and the text stays 2.
			if (num1 > skus.getCurrentAmount()) {
				alertCommonText("输入数量不能大于当前库存数量");
				return;
			}
			
			numed.setText(String.valueOf(num1));
			sumPrice(skus);
			break;
		case R.id.qx_submie_order_submit_btn:
			//提交数据
			String typeId = getTypeString();
			// An incomplete or unknown option combination yields a key that is missing from
			// skusMap, and submission stops here.
			if(datas.skusMap.get(typeId)==null){
				alertCommonText("请选择商品类型");
				return;
			}
			String numStr2 = numed.getText().toString().trim();
			numStr2 = TextUtils.isEmpty(numStr2) == true ? "0" : numStr2;
			int num3 = Integer.parseInt(numStr2);
			if (num3 <= 0) {
				alertCommonText("数量不能为空或者小于1");
				return;
			}
			String name = nameed.getText().toString();
			String tel = teled.getText().toString();
			if (TextUtils.isEmpty(name)) {
				alertCommonText("请填写联系人");
				return;
			}else if (!Utils.checkChineseChar(name)) {
				alertCommonText("姓名必须为中文汉字");
				return;
			}else if (TextUtils.isEmpty(tel)) {
				alertCommonText("请输入联系人电话");
				return;
			}else if (!Utils.checkMobileNO(tel)) {
				alertCommonText("请输入11位手机号");
				return;
			}
			boolean pecialInfoState = true;
			ArrayList<QxActivityDetail.SpecialItem> specialItemToServer = new ArrayList<QxActivityDetail.SpecialItem>();
			// Each special-info row must be non-empty. The first empty one shows that field's hint
			// as the message and cancels submission.
			for (int i = 0; i < listview_specialInfo.getCount(); i++) {
				View viewChild = listview_specialInfo.getChildAt(i);
				if (viewChild == null) {
					// A row that is not currently a child view is taken from the adapter without a
					// convertView.
					viewChild = adapter.getView(i, null, listview_specialInfo);
				}
				EditText et = (EditText) viewChild.findViewById(R.id.et_value);
				if (TextUtils.isEmpty(et.getText().toString())) {
					alertCommonText(et.getHint().toString());
					pecialInfoState = false;
					break;
				}
				
				QxActivityDetail owner = new QxActivityDetail();
				// SpecialItem is an inner class, so an enclosing QxActivityDetail instance is
				// needed to create it.
				QxActivityDetail.SpecialItem item =  owner.new SpecialItem();
				item.key = specialInfoList.get(i).key;
				item.value = et.getText().toString();
				specialItemToServer.add(item);
			}
			if(pecialInfoState){
				String specialInfo = null;
				// With no special-info rows, null is sent instead of an empty JSON array.
				if(specialItemToServer.size() > 0){
					specialInfo = new Gson().toJson(specialItemToServer);
				}
				// 提交数据
				QxSkus qxSkus = datas.skusMap.get(typeId);
				QxActivityDetail detail = datas.activityInfo;
				doCreateSubmitOrder(detail.getAgencyId(), detail.getActivityId(), qxSkus.getSkuId(), num3,
						name, tel,specialInfo);
			}
			break;
		default:
			break;
		}

	}

	private void initView() {
		backbtn=(TextView)findViewById(R.id.qx_submie_order_backbtn);
		mainlayout=(LinearLayout)findViewById(R.id.qx_submie_order_main_layout);
		descripttv=(TextView)findViewById(R.id.qx_submie_order_descript_tv);
		pricetv=(TextView)findViewById(R.id.qx_submie_order_price_tv);
		numjianbtn=(Button)findViewById(R.id.qx_submie_order_num_jian_btn);
		numed=(TextView)findViewById(R.id.qx_submie_order_num_ed);
		numjiabtn=(Button)findViewById(R.id.qx_submie_order_num_jia_btn);
		sumtv=(TextView)findViewById(R.id.qx_submie_order_sum_tv);
		nameed=(EditText)findViewById(R.id.qx_submie_order_name_ed);
		teled=(EditText)findViewById(R.id.qx_submie_order_tel_ed);
		submitbtn=(Button)findViewById(R.id.qx_submie_order_submit_btn);
		refundStatusTv = (TextView) findViewById(R.id.qx_submie_order_refund_status_tv);
		listview_specialInfo = (ListView) findViewById(R.id.listview_specialInfo);
	}
	/**
	 * Builds the SKU key by taking the checked option's id from each group, in group order, joined
	 * with ';'. For example, ids 3 and 7 give "3;7". Groups with nothing checked add nothing, and
	 * no selection gives "".
	 */
	private String getTypeString() {
		String id="";
		Iterator<Entry<String, List<RadioButton>>> iter = btnMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String,List<RadioButton>> e = (Map.Entry<String,List<RadioButton>>) iter.next();
			List<RadioButton> list = e.getValue();
			
			for (int i = 0; i < list.size(); i++) {
				RadioButton rt = list.get(i);
				if (rt.isChecked()) {
					id+=((QX_ItemAlias)rt.getTag()).getId()+";";
					break;
				}
			}
		}
		return TextUtils.isEmpty(id) ? "" : id.substring(0, id.length()-1);
	}
	/**
	 * Checks the first button of each group and recalculates after each one. Until the last group
	 * is checked the key is partial and may not match a SKU, so only the final pass is sure to
	 * show the full combination's price.
	 */
	private void normalTypeVaule() {
		Iterator<Entry<String, List<RadioButton>>> iter = btnMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String,List<RadioButton>> e = (Map.Entry<String,List<RadioButton>>) iter.next();
			List<RadioButton> list = e.getValue();
			for (int i = 0; i < list.size(); i++) {
				if (i==0) {
					list.get(i).setChecked(true);
					this.sumPrice();
					break;
				}
			}
		}
	}
	
	/**
	 * 根据商品类型，获取价格
	 */
	private void sumPrice() {
		String numStr=numed.getText().toString().trim();
		numStr = TextUtils.isEmpty(numStr) == true ? "0" : numStr;
		Double num=Double.parseDouble(numStr);
		String typeId = getTypeString();
		QxSkus  skus = datas.skusMap.get(typeId);
		sumPrice(skus);
	}
	private void sumPrice(QxSkus skus){
		String numStr = numed.getText().toString().trim();
		double num =Double.parseDouble(TextUtils.isEmpty(numStr) == true ? "0" : numStr);
		if (skus == null) {
			sumtv.setText("￥"+0);
		}else{
			descripttv.setText(skus.getDescript());
			// A SKU with price 0 or less locks the quantity at 1 and disables both buttons.
			if(skus.getPrice() <= 0){
				numjiabtn.setEnabled(false);
				numjianbtn.setEnabled(false);
				numed.setText("1");
			}else{
				// 检测当前数量是否大于库存当前数量，大于则赋值为库存当前数量
				if(num > skus.getCurrentAmount()){
					numed.setText(String.valueOf(skus.getCurrentAmount()));
					num = Double.parseDouble(TextUtils.isEmpty(numStr) == true ? "0" : numed.getText().toString());
				}
				// 检测更新加减按钮可操作性
				if(num <= 1){
					numjiabtn.setEnabled(true);
					numjianbtn.setEnabled(false);
				}else{
					numjianbtn.setEnabled(true);
					numjiabtn.setEnabled(true);
				}
			}
			pricetv.setText("￥"+Utils.formateMoney(skus.getPrice()));
			sumtv.setText("￥"+Utils.formateMoney(skus.getPrice()*num));
		}
	}

	private QxSkus getSelectSkus(String typeId) {
		return datas.skusMap.get(typeId);
	}
	
	// 点击EditText以外的区域时隐藏键盘
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Checks only on ACTION_DOWN and always passes the event on to super, so the touch
			// still reaches its target view.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				View currentFocus = getCurrentFocus();
				if (isShouldHideInput(currentFocus, ev)) {
					hideSoftInput(currentFocus.getWindowToken());
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		// 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
		private boolean isShouldHideInput(View v, MotionEvent event) {
			// Returns true only when an EditText has focus and the touch falls outside its window
			// bounds. The comparisons are strict, so a touch exactly on the edge counts as
			// outside.
			if (v != null && (v instanceof EditText)) {
				int[] l = { 0, 0 };
				v.getLocationInWindow(l);
				int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
						+ v.getWidth();
				if (event.getX() > left && event.getX() < right
						&& event.getY() > top && event.getY() < bottom) {
					// 保留点击EditText的事件
					return false;
				} else {
					return true;
				}
			}
			return false;
		}

		/**
		 * 隐藏键盘
		 * 
		 */
		private void hideSoftInput(IBinder token) {
			// A null token means no focused window to detach the keyboard from, so nothing is
			// done.
			if (token != null) {
				InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(token,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Closes any loading dialog still shown for a pending request, since onStopResult may
			// not run before the screen goes away.
			DismissLoadDialog();
		}
	/**
	 * Sets the list height to the sum of its rows' natural heights plus the dividers between them.
	 * For example, 3 rows of 100 px with a 2 px divider give 300 + 2×2 = 304.
	 */
	public static  void setListViewHeightBasedOnChildren(ListView listView) {  
        // 获取ListView对应的Adapter  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
  
        int totalHeight = 0;  
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size no
            // matter how wide the parent is.
            listItem.measure(0, 0); // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
                // listView.getDividerHeight()获取子项间分隔符占用的高度  
                // params.height最后得到整个ListView完整显示需要的高度  
        listView.setLayoutParams(params);  
    }  

}
