/*
 * Lets the user pick one class to post to, or choose to post only on the square, and hands the
 * choice back to the caller. initDatas loads all class units from the database and groups them by
 * org_name into one adapter bean per school, in first-seen order. It then expands every group and
 * posts the incoming selectedQid to mHandler. mHandler applies every selection: it updates the
 * selected flags, the square-only tick and classname. The right title button returns selectedQid
 * and classname with RESULT_OK, and the left one returns RESULT_CANCELED.
 */
package cn.dortanor.ybt.ui.square.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.db.Classzone_Unit_Table;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.ui.square.adapter.SquareMsgNewChooseClassAdapter;
import cn.dortanor.ybt.ui.square.entity.SquareMsgNewChooseAdapterBean;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class SquareChooseClassActivity extends BaseActivity implements
		View.OnClickListener {

	private TitleBarView titleView;
	private Intent intent;
	private ExpandableListView explistview;
	private List<String> schoolNameList = new ArrayList<>();
	private List<SquareMsgNewChooseAdapterBean> squareChooseClassAdapterList = new ArrayList<>();
	/**
	 * 0 means no class is chosen and the post goes to the square only.
	 */
	private int selectedQid = 0; // 班级id

	RelativeLayout rl_is_synchronous;// 是否同步到广场
	ImageView img_synchronous_select;
	List<YBT_UnitListResponse.UnitList_Unit> tempList;// 班级数组
	SquareMsgNewChooseClassAdapter adapter;

	/**
	 * 选中的班级名称
	 */
	private String classname = null;

	@Override
	public void setContentView() {

		setContentView(R.layout.activity_square_choose_class);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		explistview = (ExpandableListView) findViewById(R.id.elv_classlist);
		rl_is_synchronous = (RelativeLayout) findViewById(R.id.rl_is_synchronous);
		img_synchronous_select = (ImageView) findViewById(R.id.img_synchronous_select);
	}

	@Override
	public void setListener() {

		rl_is_synchronous.setOnClickListener(this);

		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The launching intent is returned unchanged with the cancel result.
				setResult(RESULT_CANCELED, intent);
				finish();

			}

		});
		titleView.setRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The extras are added to the launching intent itself, so any extras it arrived
				// with go back to the caller as well.
				intent.putExtra("selectedQid", selectedQid);
				intent.putExtra("classname", classname);
				setResult(RESULT_OK, intent);
				finish();
			}

		});

	}

	@Override
	public void setDatas() {

	}

	@Override
	public void initDatas() {
		// Kept in a field because the title-bar buttons use it as the result intent.
		intent = getIntent();
		selectedQid = intent.getIntExtra("selectedQid", 0);
		tempList = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
		// 根据获取的班级的数据拿到学校的列表
		for (int i = 0; i < tempList.size(); i++) {
			// contains keeps each school name once in first-seen order; units from schools A, B, A
			// give [A, B].
			if (!schoolNameList.contains(tempList.get(i).org_name)) {
				schoolNameList.add(tempList.get(i).org_name);
			}
		}
		for (int j = 0; j < schoolNameList.size(); j++) {
			// Single quotes are doubled so a name like it's becomes it''s inside the quoted SQL
			// literal.
			String schoolName = schoolNameList.get(j);
			// 转义单引号，避免学校名称破坏SQL语句
			String sql = "select * from " + Classzone_Unit_Table.T_NAME
					+ " where " + Classzone_Unit_Table.ORG_NAME + " = '"
					+ (schoolName == null ? null : schoolName.replace("'", "''")) + "'";
			List<YBT_UnitListResponse.UnitList_Unit> tempList1 = ClasszoneDbUtil
					.getClasszoneUnitListFromDbBySql(sql);
			
			List<YBT_UnitListResponse.UnitList_Unit> classList = new ArrayList<>();
			// A school whose query returns no rows gets no bean, so there can be fewer groups than
			// school names.
			if(tempList1.size()>0){
				for (int k = 0; k < tempList1.size(); k++) {					
					classList.add(tempList1.get(k));
					
				}
				if(classList.size()>0){
					SquareMsgNewChooseAdapterBean adapterBean = new SquareMsgNewChooseAdapterBean();
					adapterBean.unitList.addAll(classList);
					adapterBean.schoolName = schoolNameList.get(j);
					squareChooseClassAdapterList.add(adapterBean);
				}
			}
		}

		adapter = new SquareMsgNewChooseClassAdapter(
				squareChooseClassAdapterList, this,mHandler);
		explistview.setAdapter(adapter);
		explistview.setGroupIndicator(null); // 去掉默认带的箭头
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			explistview.expandGroup(i);
		}
		// The initial selection goes through the same handler as later picks, so the matching row
		// is ticked and classname is set in one place.
		mHandler.obtainMessage(1, selectedQid).sendToTarget();
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			 // msg.obj holds the Integer that obtainMessage boxed from selectedQid.
			 selectedQid = (Integer)msg.obj;
			 // Zero shows the square-only tick, clears every unit's flag and sets classname to the
			 // square-only label.
			 if(selectedQid==0){		
					img_synchronous_select.setVisibility(View.VISIBLE);
					for(SquareMsgNewChooseAdapterBean bean:squareChooseClassAdapterList){
						for(YBT_UnitListResponse.UnitList_Unit bean1:bean.unitList){
							bean1.selected=0;
						}
					}
					classname="只在广场发布";
					adapter.notifyDataSetChanged();
				}else{
					img_synchronous_select.setVisibility(View.GONE);
					for(SquareMsgNewChooseAdapterBean bean:squareChooseClassAdapterList){
						for(YBT_UnitListResponse.UnitList_Unit bean1:bean.unitList){
						// If no unit matches, classname keeps its earlier value.
						if(bean1.qid==selectedQid){
							bean1.selected=1;
							classname=bean1.unit_name;
						}else{
							bean1.selected=0;
						}
						}
					}
					adapter.notifyDataSetChanged();
				}

		}

	};

	@Override
	public void onClick(View v) {
		// Tapping the sync row picks square-only through the same handler path.
		if (v.equals(rl_is_synchronous)) {
			selectedQid=0;
			mHandler.obtainMessage(1, selectedQid).sendToTarget();			
		}

	}

}
