/*
 * Lets the user pick an area by drilling down level by level, starting from the level "1" rows in
 * the local database. If that level is empty, the area list is fetched once, stored in the
 * database, and level 1 is read again through mHandler. Each tap records the area under its level.
 * A leaf returns the whole selection as "datas" with RESULT_OK, while any other area replaces the
 * list with the next level's rows.
 */
package cn.dortanor.ybt.ui.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.user.adapter.AreaAdapter;
import cn.dortanor.common.service.me.Area;
import cn.dortanor.ybt.ui.user.db.MeDbUtil;
import cn.dortanor.ybt.ui.user.network.YBT_GetAreaListRequest;
import cn.dortanor.ybt.ui.user.network.YBT_GetAreaListResult;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressAreaSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TitleBarView titleView;
	private ListView lv_area;
	private List<Area> areaList = new ArrayList<Area>();
	/**
	 * Keyed by parsed area level, so each level holds the area tapped at that level. Tapping a
	 * level-1 area and then a level-2 leaf returns {1: first, 2: second}.
	 */
	private HashMap<Integer, Area> areaMap = new HashMap<Integer, Area>();
	private AreaAdapter adapter;
	/**
	 * The launching intent is reused as the result, so the caller gets its own extras back, plus
	 * "datas" when an area is chosen.
	 */
	private Intent intent;
	private static final int CALLID = 1;
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == CALLID) {
				YBT_GetAreaListResult.YBT_GetAddressListDatas datas = (YBT_GetAreaListResult.YBT_GetAddressListDatas) msg.obj;
				if (datas.resultCode == 1) {
					// Reads level 1 back from the database instead of using datas.data. This works
					// because onSuccessResult inserts the rows before it posts this message.
					if (datas.data.size() > 0) {
						List<Area> list = MeDbUtil.selectAreaByarealevel(
								AddressAreaSelectActivity.this, "1");
						areaList.addAll(list);
						adapter.notifyDataSetChanged();
					}
				} else {
					alertCommonText(datas.resultMsg);
				}
			}
		};
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_address_area_select);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		lv_area = (ListView) findViewById(R.id.lv_area);
	}

	@Override
	public void setListener() {
		lv_area.setOnItemClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		adapter = new AreaAdapter(areaList, this);
		lv_area.setAdapter(adapter);
		List<Area> list = MeDbUtil.selectAreaByarealevel(this, "1");
		// Stored rows are used when present, and the network is only asked when level 1 is empty.
		if (list.size() > 0) {
			areaList.addAll(list);
		} else {
			SendRequets(new YBT_GetAreaListRequest(CALLID), "post", false);
		}
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Area area = areaList.get(position);
		// arealevel must parse as an integer, or parseInt throws NumberFormatException.
		areaMap.put(Integer.parseInt(area.arealevel), area);

		if ("1".equals(area.isleaf)) {
			intent.putExtra("datas", areaMap);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// An area at level "2" leads to a query for level "3" using that area's id. Its rows
			// replace the list, and the view scrolls to the top if any rows came back.
			int level = Integer.parseInt(area.arealevel) + 1;
			List<Area> list1 = MeDbUtil.selectAreaByarealevel(this, area.id, String.valueOf(level));
			areaList.clear();
			areaList.addAll(list1);
			adapter.notifyDataSetChanged();
			if (list1.size() > 0) {
				lv_area.setSelection(0);
			}
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (result.getCallid() == CALLID) {
			YBT_GetAreaListResult parser = (YBT_GetAreaListResult) result;
			if (parser.datas.resultCode == 1) {
				if (parser.datas.data.size() > 0) {
					MeDbUtil.insertToArea(this, parser.datas.data);
				}
			}
			// The dialog closes whatever the resultCode, and the handler then decides between
			// reloading and showing resultMsg.
			DismissLoadDialog();
			Message msg = Message.obtain();
			msg.obj = parser.datas;
			msg.what = CALLID;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// Unlike onSuccessResult, this closes the dialog for any failed call, without checking the
		// call id.
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int callId, Object obj) {
		super.onStartResult(callId, obj);
		if (callId == CALLID) {
			showLoadDialog("获取中");
		}
	}
}
