/*
 * Adds a new delivery address or edits an existing one. initDatas reads an optional serialized
 * address from the "datas" extra; when one is present the form is filled, its ids are kept and the
 * title bar's right action (delete) is shown. Picking an area opens AddressAreaSelectActivity and
 * reads a map of area levels back in onActivityResult. Saving and deleting send requests tagged
 * CALLID or CALLID_DELATE; the success callback passes the result data to mHandler, which closes
 * the loading dialog and, on resultCode 1, sets RESULT_OK and finishes. setListener and initDatas
 * use the views found in bindController, so they must run after it.
 */
package cn.dortanor.ybt.ui.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.common.service.me.Area;
import cn.dortanor.ybt.ui.user.network.YBT_DeleteAddressRequest;
import cn.dortanor.ybt.ui.user.network.YBT_DeleteAddressResult;
import cn.dortanor.ybt.ui.user.network.YBT_GetAddressListResult;
import cn.dortanor.ybt.ui.user.network.YBT_ModifyAddressRequest;
import cn.dortanor.ybt.ui.user.network.YBT_ModifyAddressResult;
import cn.dortanor.ybt.util.InputFilterEmoji;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.HashMap;

/**
 *@detail 新增地址 编辑地址
 **/
public class AddressManagerActivity extends BaseActivity implements OnClickListener {
	private TitleBarView titleView;
	private RelativeLayout rl_area;
	private RelativeLayout rl_isselected;
	private EditText et_name, et_phone, et_address;
	private TextView tv_areaname;
	private Button btn_commit;
	/**
	 * Tags the save request; the same value routes onStartResult, onSuccessResult, onFailResult
	 * and the handler's switch.
	 */
	private final static int CALLID = 1;
	/**
	 * Tags the delete request in the same way CALLID tags the save request.
	 */
	private final static int CALLID_DELATE = 2;
	/**
	 * A non-null value means edit mode; it is set only in initDatas.
	 */
	private YBT_GetAddressListResult.Address oldAddress = null;
	/**
	 * Cleared and rebuilt on each area pick, so an earlier choice never carries over.
	 */
	private String areaName = "";
	
	/**
	 * Stays null when adding a new address, and that null is passed into the modify request.
	 */
	private String addressid = null;
	/**
	 * doCommit requires provinceid; areaid and subareaid may still be null when the request is
	 * built.
	 */
	private String provinceid = null;
	private String areaid = null;
	private String subareaid = null;
	private String address = null;

	private String name = null;
	private String telephone = null;
	/**
	 * 1 means default and 0 means not default; it is sent as the string "1" or "0".
	 */
	private int isdefault = 1;
	private ImageView is_default_address;

	/**
	 * 地址选择的requesetcode
	 */
	private final static int requestcode = 111;
	/**
	 * Built with no Looper argument, so it handles messages on the thread that creates the
	 * activity. msg.obj must hold the result type that onSuccessResult stored for the same what
	 * value.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CALLID:
				DismissLoadDialog();
				YBT_ModifyAddressResult.YBT_ModifyAddressDatas datas = (YBT_ModifyAddressResult.YBT_ModifyAddressDatas) msg.obj;
				// Any code other than 1 shows the server message and keeps the form open so the
				// user can retry.
				if (datas.resultCode == 1) {
					alertCommonText("保存成功");
					setResult(RESULT_OK);
					finish();
				} else {
					alertCommonText(datas.resultMsg);
				}
				break;
			case CALLID_DELATE:
				DismissLoadDialog();
				YBT_DeleteAddressResult.YBT_DeleteAddressDatas deletedatas = (YBT_DeleteAddressResult.YBT_DeleteAddressDatas) msg.obj;
				if (deletedatas.resultCode == 1) {
					alertCommonText("删除成功");
					setResult(RESULT_OK);
					finish();
				} else {
					alertCommonText(deletedatas.resultMsg);
				}
				break;
			}
		}
	};
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_address_manager);

	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		rl_isselected = (RelativeLayout) findViewById(R.id.rl_isselected);
		rl_area = (RelativeLayout) findViewById(R.id.rl_area);
		tv_areaname = (TextView) findViewById(R.id.tv_areaname);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_address = (EditText) findViewById(R.id.et_address);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		is_default_address = (ImageView) findViewById(R.id.is_default_address);
		//表情处理
		et_address.setFilters(new InputFilter[]{new InputFilterEmoji(activity)});
	}

	@Override
	public void setListener() {
		rl_isselected.setOnClickListener(this);
		rl_area.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		titleView.setLeftClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setRightClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends addressid, which only initDatas sets; the right action is visible only in
				// edit mode.
				YBT_DeleteAddressRequest request = new YBT_DeleteAddressRequest(CALLID_DELATE, addressid);
				SendRequets(request, "post", false);
			}
		});
		// 设置输入限制
		et_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The trimmed text is cut to its first 10 characters, so 12 typed characters leave
				// the first 10 in name. The EditText keeps the full text, and doCommit later
				// reassigns name from it.
				String content = s.toString().trim();
				if (content.length() >= 10) {
					ToastUtils.show("名字的长度不能超过10个字符");
					name = content.substring(0, 10);
				} else {
					name = content;
				}
			}
		});
		// 设置输入限制
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same pattern with a 13-character cut: a 15-digit entry leaves 13 digits in
				// telephone until doCommit reads the field again.
				String content = s.toString().trim();
				if (content.length() >= 13) {
					ToastUtils.show("电话号码的长度不能超过13个字符");
					telephone = content.substring(0, 13);
				} else {
					telephone = content;
				}
			}
		});
		// 设置输入限制
		et_address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same pattern with a 20-character cut for the detailed address.
				String content = s.toString().trim();
				if (content.length() >= 20) {
					ToastUtils.show("收货地址的长度不能超过20个字符");
					address = content.substring(0, 20);
				} else {
					address = content;
				}
			}
		});
	}

	@Override
	public void initDatas() {
		// A missing extra returns null, which selects add mode.
		oldAddress = (YBT_GetAddressListResult.Address) getIntent().getSerializableExtra("datas");
		// New addresses start marked as default; edit mode overrides this below.
		isdefault = 1;
		is_default_address.setBackgroundResource(R.drawable.me_address_selected);
		if (oldAddress != null) {
			// The right title text is the delete action, hidden when adding.
			titleView.setRightTextVisiaility(View.VISIBLE);
			tv_areaname.setText(oldAddress.areaName);
			et_name.setText(oldAddress.name);
			et_phone.setText(oldAddress.telephone);
			et_address.setText(oldAddress.address);
			addressid = oldAddress.id;
			provinceid = oldAddress.provinceId;
			areaid = oldAddress.areaId;
			subareaid = oldAddress.subareaId;
			// Only exactly 1 counts as default; any other stored value becomes 0.
			if (oldAddress.isdefault == 1) {
				isdefault = 1;
				is_default_address.setBackgroundResource(R.drawable.me_address_selected);
			} else {
				isdefault = 0;
				is_default_address.setBackgroundResource(R.drawable.me_address_unselected);
			}
		} else {
			titleView.setRightTextVisiaility(View.GONE);
		}
	}

	@Override
	public void setDatas() {
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view identity; the title bar buttons have their own listeners set in
		// setListener.
		if (v.equals(rl_area)) {
			// 地址选择
			Intent intent = new Intent(AddressManagerActivity.this, AddressAreaSelectActivity.class);
			// onActivityResult does not check requestCode, so any RESULT_OK result from a child
			// activity is read as an area map.
			startActivityForResult(intent, requestcode);
		} else if (v.equals(btn_commit)) {
			// 保存
			doCommit();
		} else if (v.equals(rl_isselected)) {
			// 设置默认值
			if (isdefault == 0) {
				isdefault = 1;
				is_default_address.setBackgroundResource(R.drawable.me_address_selected);
			} else {
				isdefault = 0;
				is_default_address.setBackgroundResource(R.drawable.me_address_unselected);
			}
		}
	}

	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the previous area ids and name unchanged.
		if (resultCode == RESULT_OK) {
			HashMap<Integer, Area> datas = (HashMap<Integer, Area>) data.getSerializableExtra("datas");
			areaName = "";
			// Keys 1, 2 and 3 hold the three area levels. A chosen first level clears the lower
			// level ids, so only levels present in the map are sent. Names are joined with no
			// separator, so levels "A", "B", "C" show as "ABC".
			if (datas.get(1) != null) {
				provinceid = datas.get(1).id;
				areaid = null;
				subareaid = null;
				areaName += datas.get(1).areaname;
			}
			if (datas.get(2) != null) {
				areaid = datas.get(2).id;
				areaName += datas.get(2).areaname;
			}
			if (datas.get(3) != null) {
				subareaid = datas.get(3).id;
				areaName += datas.get(3).areaname;
			}
			tv_areaname.setText(areaName);
		}
	}

	/**
	 * 提交地址保存 
	 */
	private void doCommit() {
		// Reasserts the edit-mode id so the request updates the existing address.
		if (oldAddress != null) {
			addressid = oldAddress.id;
		}
		// Values are read untrimmed; TextUtils.isEmpty rejects only null or zero length, so text
		// made of spaces passes.
		address = et_address.getText().toString();
		name = et_name.getText().toString();
		telephone = et_phone.getText().toString();
		// Checks run in the order address, name, phone, area; the first failure shows a prompt and
		// returns without sending anything.
		if (TextUtils.isEmpty(address)) {
			alertCommonText("请输入详细地址");
			return;
		}

		if (TextUtils.isEmpty(name)) {
			alertCommonText("请输入收货人");
			return;
		}
		if (TextUtils.isEmpty(telephone)) {
			alertCommonText("请输入联系方式");
			return;
		}
		if (TextUtils.isEmpty(provinceid)) {
			alertCommonText("请选择所在地区");
			return;
		}
		// isdefault is converted to "1" or "0" here.
		YBT_ModifyAddressRequest request = new YBT_ModifyAddressRequest(CALLID, addressid, provinceid, areaid, subareaid, address, name, telephone, String.valueOf(isdefault));
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onStartResult(int callid, Object object) {
		// Shows a loading dialog whose text depends on which request started.
		super.onStartResult(callid, object);
		if (callid == CALLID) {
			showLoadDialog("保存中");
		}else if(callid == CALLID_DELATE){
			showLoadDialog("删除中");
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// The result is cast according to its callid, so each request id must stay paired with its
		// result class.
		if (result.getCallid() == CALLID) {
			YBT_ModifyAddressResult mResult = (YBT_ModifyAddressResult) result;
			Message msg = Message.obtain();
			msg.what = CALLID;
			msg.obj = mResult.datas;
			mHandler.sendMessage(msg);
		}else if(result.getCallid() == CALLID_DELATE){
			YBT_DeleteAddressResult mResult = (YBT_DeleteAddressResult) result;
			Message msg = Message.obtain();
			msg.what = CALLID_DELATE;
			msg.obj = mResult.datas;
			mHandler.sendMessage(msg);
		}
	}
	
	
	/**
	 * A failure only closes the loading dialog; the form stays open and nothing else is shown
	 * here.
	 */
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if (result.getCallid() == CALLID) {
			DismissLoadDialog();
		}else if(result.getCallid() == CALLID_DELATE){
			DismissLoadDialog();
		}
	}
}
