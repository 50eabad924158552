/*
 * Shows the user's address list and opens the address editor, either to add an address or to edit
 * a tapped one. initDatas binds the adapter to the shared list and sends the list request.
 * onStartResult shows a loading dialog, and onSuccessResult passes the response to mHandler, which
 * refills the list or shows the server message. When the editor returns RESULT_OK, the same
 * request is sent again so the list shows the change.
 */
package cn.dortanor.ybt.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.user.adapter.MyAddressAdapter;
import cn.dortanor.ybt.ui.user.network.YBT_GetAddressListRequest;
import cn.dortanor.ybt.ui.user.network.YBT_GetAddressListResult;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TitleBarView titleView;
	private ListView lv_address;
	private RelativeLayout rl_addaddress;
	private MyAddressAdapter adapter;
	private static final int CALLID_GETADDRESSLIST = 1;
	private static final int requestcode = 111;
	/**
	 * The adapter holds this same list object, so updates must change its contents with clear and
	 * addAll. Assigning a new list would leave the adapter showing the old rows.
	 */
	List<YBT_GetAddressListResult.Address> list = new ArrayList<YBT_GetAddressListResult.Address>();
	/**
	 * Runs on the thread that created the activity. The adapter must already exist, because it is
	 * made in initDatas before the request that leads here is sent.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case CALLID_GETADDRESSLIST:
					DismissLoadDialog();
					Bundle bundle = msg.getData();
					YBT_GetAddressListResult.YBT_GetAddressListDatas datas = (YBT_GetAddressListResult.YBT_GetAddressListDatas) bundle.getSerializable("datas");
					// A resultCode of 1 replaces every row with the server's data. Any other code
					// keeps the current rows and shows resultMsg.
					if (datas.resultCode == 1) {
						list.clear();
						list.addAll(datas.data);
						adapter.notifyDataSetChanged();
					} else {
						alertCommonText(datas.resultMsg);
					}
					break;
			}
		};
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_address);
	}

	@Override
	public void bindController() {
		lv_address = (ListView) findViewById(R.id.lv_address);
		titleView = (TitleBarView) findViewById(R.id.title_view);
		rl_addaddress = (RelativeLayout) findViewById(R.id.rl_addaddress);
	}

	@Override
	public void setListener() {
		lv_address.setOnItemClickListener(this);
		rl_addaddress.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		adapter = new MyAddressAdapter(list, this);
		lv_address.setAdapter(adapter);
		SendRequets(new YBT_GetAddressListRequest(CALLID_GETADDRESSLIST), "post", false);
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onClick(View v) {
		// Only the add row is registered with this listener, and it opens the editor with no
		// "datas" extra.
		if (v.equals(rl_addaddress)) {
			startActivityForResult(new Intent(this, AddressManagerActivity.class), requestcode);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, AddressManagerActivity.class);
		// The Address at the tapped position goes along as "datas". The add row
		// sends no extra.
		intent.putExtra("datas", list.get(position));
		startActivityForResult(intent, requestcode);
	};

	@Override
	public void onStartResult(int callId, Object obj) {
		super.onStartResult(callId, obj);
		if (callId == CALLID_GETADDRESSLIST) {
			showLoadDialog("获取中...");
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (result.getCallid() == CALLID_GETADDRESSLIST) {
			YBT_GetAddressListResult parser = (YBT_GetAddressListResult) result;
			Message msg = Message.obtain();
			msg.what = CALLID_GETADDRESSLIST;
			Bundle bundle = new Bundle();
			// putSerializable requires the datas object to be Serializable so it can travel in the
			// Bundle to the handler.
			bundle.putSerializable("datas", parser.datas);
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}

	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if (result.getCallid() == CALLID_GETADDRESSLIST) {
			// On failure only the dialog is closed, and the list keeps its previous rows.
			DismissLoadDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled editor leaves the list as it was, and only RESULT_OK triggers a reload.
		if (resultCode == RESULT_OK) {
			SendRequets(new YBT_GetAddressListRequest(CALLID_GETADDRESSLIST), "post", false);
		}
	};

}
