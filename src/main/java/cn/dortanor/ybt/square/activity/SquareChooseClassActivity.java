/*
 * Lets the user pick one class to post to, or none to publish only in the square. Units are read
 * from the class-zone database and grouped by org_name into one bean per school, in first-seen
 * order, and all groups are shown expanded. The selection is held both in selectedQid and in each
 * unit's selected flag. Every change, from initDatas, the "only square" row or the adapter that
 * receives mHandler, goes through mHandler with a qid. Done returns selectedQid and classname on
 * the launching intent with RESULT_OK, and back returns it with RESULT_CANCELED.
 */
package cn.dortanor.ybt.square.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.classzone.db.Classzone_Unit_Table;
import cn.dortanor.ybt.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.square.adapter.SquareMsgNewChooseClassAdapter;
import cn.dortanor.ybt.square.entity.SquareMsgNewChooseAdapterBean;

import java.util.ArrayList;
import java.util.List;

public class SquareChooseClassActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout back_area;
	private ExpandableListView explistview;
	private List<String> schoolNameList = new ArrayList<String>();
	private List<SquareMsgNewChooseAdapterBean> squareChooseClassAdapterList = new ArrayList<SquareMsgNewChooseAdapterBean>();
	private TextView tv_title;
	private TextView btn_right;
	private Intent intent;
	/**
	 * 0 means no class is chosen, which publishes only in the square.
	 */
	private int selectedQid = 0;
	/**
	 * Stays null until the first handler message runs. initDatas posts one, so it is set before
	 * Done can be tapped.
	 */
	private String classname = null;
	RelativeLayout rl_is_synchronous;
	ImageView img_synchronous_select;
	
	List<YBT_UnitListResponse.UnitList_Unit> tempList;
	SquareMsgNewChooseClassAdapter adapter;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_square_choose_class);
		
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		explistview = (ExpandableListView) findViewById(R.id.elv_classlist);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_right = (TextView) findViewById(R.id.btn_right);
		rl_is_synchronous = (RelativeLayout) findViewById(R.id.rl_is_synchronous);
		img_synchronous_select = (ImageView) findViewById(R.id.img_synchronous_select);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		rl_is_synchronous.setOnClickListener(this);
		btn_right.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		selectedQid = intent.getIntExtra("selectedQid", 0);
		
		tv_title.setText("班级选择");
		btn_right.setText("完成");

		tempList = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
		// Collects distinct school names in first-seen order. The contains check is linear, so
		// this is quadratic in the unit count.
		for(int i = 0; i < tempList.size(); i++){
			if(!schoolNameList.contains(tempList.get(i).org_name)){
				schoolNameList.add(tempList.get(i).org_name);
			}
		}
		for(int i = 0; i < schoolNameList.size(); i++){
			// 单引号转义，避免学校名称破坏 SQL 语句
			String sql = "select * from "+Classzone_Unit_Table.T_NAME + 
					" where "+Classzone_Unit_Table.ORG_NAME+" = '"+String.valueOf(schoolNameList.get(i)).replace("'", "''")+"'";
			// One query per school. For example, a name containing O'Neil is sent as 'O''Neil'. An
			// empty result adds no group.
			List<YBT_UnitListResponse.UnitList_Unit> tempUnitList = ClasszoneDbUtil.getClasszoneUnitListFromDbBySql(sql);
			List<YBT_UnitListResponse.UnitList_Unit> ptempUnitList = new ArrayList<YBT_UnitListResponse.UnitList_Unit>();
			if(tempUnitList.size()>0){
				for(int k = 0; k < tempUnitList.size(); k++){
					ptempUnitList.add(tempUnitList.get(k));
				}
				if(ptempUnitList.size()>0){
					SquareMsgNewChooseAdapterBean bean = new SquareMsgNewChooseAdapterBean();
					bean.unitList.addAll(ptempUnitList);
					bean.schoolName = schoolNameList.get(i);
					squareChooseClassAdapterList.add(bean);					
				}
			}
		}
		adapter = new SquareMsgNewChooseClassAdapter(squareChooseClassAdapterList,this,mHandler);
		explistview.setAdapter(adapter);
		explistview.setGroupIndicator(null);
		// Every group starts expanded, and the group indicator is removed above.
		for(int i = 0; i< adapter.getGroupCount(); i++){
			explistview.expandGroup(i);
		}

		// Posted rather than applied directly, so the incoming selection is marked after initDatas
		// returns and the adapter is in place.
		mHandler.obtainMessage(1, selectedQid).sendToTarget();
	}

	@Override
	public void setDatas() {
		
	}

	@Override
	public void onClick(View v) {
		if(v.equals(back_area)){
			
			// Back returns the incoming intent unchanged, with RESULT_CANCELED.
			setResult(RESULT_CANCELED,intent);
			finish();
		}else if(v.equals(btn_right)){
			// Writes the result into the launching intent itself and returns it as the result.
			intent.putExtra("selectedQid", selectedQid);
			intent.putExtra("classname", classname);
			setResult(RESULT_OK,intent);
			finish();
		}
		else if(v.equals(rl_is_synchronous)){
			// Tapping the "only square" row clears any class choice through the same handler path.
			selectedQid = 0;
			mHandler.obtainMessage(1, selectedQid).sendToTarget();
		}
	}
	
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj must be an Integer. A null value would throw on unboxing.
			selectedQid = (Integer) msg.obj;
			// A qid of 0 clears every unit and shows the square-only check mark.
			if(selectedQid == 0){
				img_synchronous_select.setVisibility(View.VISIBLE);
				for(SquareMsgNewChooseAdapterBean group : squareChooseClassAdapterList){
					for(YBT_UnitListResponse.UnitList_Unit unit : group.unitList){
						unit.selected = 0;
					}
				}
				classname = "只在广场发布";
				adapter.notifyDataSetChanged();
			} else {
				img_synchronous_select.setVisibility(View.GONE);
				for(SquareMsgNewChooseAdapterBean group : squareChooseClassAdapterList){
					for(YBT_UnitListResponse.UnitList_Unit unit : group.unitList){
						// Marks only the matching unit. For example, a selectedQid of 37 sets
						// selected=1 on the unit with qid 37 and 0 on all others. If no unit
						// matches, classname keeps its previous value.
						if(unit.qid == selectedQid){
							unit.selected = 1;
							classname = unit.unit_name;
						}else{
							unit.selected = 0;
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
		
	};
}
