/*
 * Lets the user pick a region by drilling down one level at a time through areas stored in a local
 * database. It fetches the area data from the server only when no level-1 rows exist locally. Each
 * tap records the chosen Area in areaMap under its numeric arealevel. A tap on a non-leaf reloads
 * the list with the next level, while a tap on a leaf returns areaMap to the caller as the "datas"
 * extra with RESULT_OK. The back row returns RESULT_CANCELED.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.Area;
import cn.dortanor.ybt.activity.me.db.MeDbUtil;
import cn.dortanor.ybt.activity.me.network.YBT_GetAreaListRequest;
import cn.dortanor.ybt.activity.me.network.YBT_GetAreaListResult;
import cn.dortanor.ybt.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressAreaSelectActivity extends BaseActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView lv_area;// 城市列表
	private RelativeLayout back_area;// 上一级
	private TextView tv_title;
	private Intent intent;// 意图
	private AreaAdapter adapter;// 城市适配器
	private List<Area> areaList = new ArrayList<Area>();// 省 市 区 乡 列表
	private static final int CALLID = 1;// 获取省市区乡
	/**
	 * Keyed by arealevel, so a pick at a level overwrites any earlier pick at that level; the
	 * caller reads keys 1, 2 and 3.
	 */
	private HashMap<Integer, Area> areaMap = new HashMap<Integer, Area>();// 选中省 市
		// 区 乡

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_address_area_select);// 选择城市页面

	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		lv_area = (ListView) findViewById(R.id.lv_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		lv_area.setOnItemClickListener(this);
	}

	@Override
	public void initDatas() {
		intent = getIntent();// 通过意图传参

		tv_title.setText("我的收货地址");

		adapter = new AreaAdapter(areaList, this);
		lv_area.setAdapter(adapter);

		// Level "1" is the top of the hierarchy; an empty result here is treated as an empty local
		// store, which triggers the network request.
		List<Area> tempList = MeDbUtil.selectAreaByarealevel(this, "1");

		if (tempList.size() > 0) {
			areaList.addAll(tempList);
		} else {// 本地没有数据
			YBT_GetAreaListRequest request= new YBT_GetAreaListRequest(CALLID);
			SendRequets(request, "post", false);
		}

	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_area)) {
			setResult(RESULT_CANCELED, intent);
			finish();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Area bean = areaList.get(position);
		// parseInt throws NumberFormatException if arealevel is not numeric text.
		areaMap.put(Integer.parseInt(bean.arealevel), bean);
		// An isleaf of "1" ends the selection; picks at levels 1, 2 and 3 return three entries,
		// while a leaf at level 2 returns only keys 1 and 2.
		if ("1".equals(bean.isleaf)) {// end 区 乡
			intent.putExtra("datas", areaMap);
			setResult(RESULT_OK, intent);
			finish();
		} else {// next 省 市
			// The query uses the tapped area's id and the next level down, so arealevel "1"
			// queries level "2".
			int level = Integer.parseInt(bean.arealevel) + 1;
			List<Area> tempList = MeDbUtil.selectAreaByarealevel(this, bean.id,
					String.valueOf(level));
			areaList.clear();
			areaList.addAll(tempList);
			adapter.notifyDataSetChanged();

			// Scrolls back to the top so the new level does not open at the old position; this is
			// skipped when no rows came back.
			if (tempList.size() > 0)
				lv_area.setSelection(0);
		}

	}

	// //-----获取区域返回数据处理
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (result.getCallid() == CALLID) {
			YBT_GetAreaListResult response = (YBT_GetAreaListResult) result;
			// 处理返回，使用handler，切换到主页面
			if (response.datas.resultCode == 1) {
				if(response.datas.data.size()>0){
					// The rows must be written to the database before the handler runs, because
					// the handler reads level 1 back from the database and does not use the
					// response list directly.
					MeDbUtil.insertToArea(this, response.datas.data); //插入区域数据
					// 保存在了数据库中
				}
			}

			// The dialog closes before the message is sent, so it also closes when resultCode is
			// not 1.
			DismissLoadDialog();
			Message msg = Message.obtain();
			msg.obj = response.datas;
			msg.what = CALLID;
			mHandler.sendMessage(msg);

		}

	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// Closes the dialog whatever the call id; this screen sends only the CALLID request.
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		if(callid==CALLID){
			showLoadDialog("获取中");
		}
	}

	/**
	 * Runs on the thread that created the activity. It appends the level-1 rows to areaList, which
	 * is still empty because the request is only sent when the local query found nothing.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CALLID:
				YBT_GetAreaListResult.YBT_GetAddressListDatas datas = (YBT_GetAreaListResult.YBT_GetAddressListDatas) msg.obj;
				if (datas.resultCode == 1) {// 返回成功
					if (datas.data.size() > 0) {
						List<Area> tempList = MeDbUtil.selectAreaByarealevel(AddressAreaSelectActivity.this,
								"1");
						areaList.addAll(tempList);
						adapter.notifyDataSetChanged();

					}

				} else {// 返回失败
					alertCommonText(datas.resultMsg);
				}
				break;

			default:
				break;
			}

		}

	};

}
