/*
 * Shows the list of children returned by the student-list request: a cached copy of the last reply
 * is rendered at startup, and a fresh list is requested on every resume. Cached and network
 * replies both go through one Handler message code, which fills the shared list, toggles the
 * add-child row, writes the reply back to preferences and reports server errors. An EmptyLayout
 * over the ListView shows retry or no-data states; tapping a child opens its details, and the add
 * row opens registration with type 0.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyStuListRequest;
import cn.dortanor.ybt.adapter.MyStuListAdapter;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.login.register.RegisterSupplyInfoActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyChildrenActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private RelativeLayout back_area;
	private TextView tv_title;
	private RelativeLayout rl_addchild;
	/**
	 * Backs the adapter; it is cleared and refilled in place so the adapter keeps the same list
	 * reference.
	 */
	private List<STU> list=new ArrayList<STU>();
	private MyStuListAdapter adapter;
	private ListView lv_mychild;
	/**
	 * Request call id, also reused as the Handler message code for both cached and fresh replies.
	 */
	private static final int CALLID=1;
	private EmptyLayout emptyLayout;
	private Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CALLID:
				DismissLoadDialog();
				// msg.obj holds the datas part of the reply; the cached copy was deserialized into
				// this same type.
				YBT_GeyMyStuLisResult.YBT_MyStuListDatas datas=(YBT_GeyMyStuLisResult.YBT_MyStuListDatas) msg.obj;
				// Only resultCode 1 updates the list and cache; any other code shows resultMsg
				// through alertCommonText.
				if(datas.resultCode==1){
					if(datas.data!=null&&datas.data.size()>0){
						list.clear();
						list.addAll(datas.data);
						adapter.notifyDataSetChanged();
						// Four or more children hide the add row: with 4 entries it is gone, with
						// 3 it stays visible.
						if(datas.data.size()>=4){
							rl_addchild.setVisibility(View.GONE);
						}else{
							rl_addchild.setVisibility(View.VISIBLE);
						}
					}else{
						// An empty reply keeps any list already shown; only when nothing is listed
						// does the no-data state appear.
						if(list.isEmpty()){
							rl_addchild.setVisibility(View.VISIBLE);
							emptyLayout.setErrorType(EmptyLayout.NODATA);
						}
					}
					// Every accepted reply, including one just read from the cache, is written
					// back as JSON under CHILD_LIST for the next start.
					SharePreTableUtil.insertSharePre(YBTAppliction.getInstance(), "CHILD_LIST", new Gson().toJson(datas));
				}else{
					alertCommonText(datas.resultMsg);
				}
				break;

			default:
				break;
			}
			
		};
	};
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_children);
	}

	@Override
	public void bindController() {
		tv_title=(TextView)findViewById(R.id.tv_title);
		back_area=(RelativeLayout)findViewById(R.id.back_area);
		lv_mychild=(ListView)findViewById(R.id.lv_mychild);
		emptyLayout=(EmptyLayout)findViewById(R.id.empty_layout_mychild);
		rl_addchild=(RelativeLayout)findViewById(R.id.rl_addchild);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		lv_mychild.setOnItemClickListener(this);
		rl_addchild.setOnClickListener(this);
		
		emptyLayout.bindView(lv_mychild);
		emptyLayout.setNoDataIv(R.drawable.my_child_no);
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//网络错误时重新请求，无数据时去添加孩子
				if(emptyLayout.getmErrorState()==1){
					YBT_GeyMyStuListRequest request=new YBT_GeyMyStuListRequest(CALLID);
					SendRequets(request, "post", false);
				}else if(emptyLayout.getmErrorState()==3){
					Intent intento=new Intent(MyChildrenActivity.this,RegisterSupplyInfoActivity.class);
					intento.putExtra("type", 0);
					startActivity(intento);
				}
				
			}
		});
	}

	@Override
	public void initDatas() {
		tv_title.setText("我的孩子");
		adapter=new MyStuListAdapter(list, this);
		lv_mychild.setAdapter(adapter);
		//选择缓存
		String data=SharePreTableUtil.selectSharePr(YBTAppliction.getInstance(), "CHILD_LIST");
		if(!TextUtils.isEmpty(data)){
			Message msg=Message.obtain();
			msg.what=CALLID;
			msg.obj=new Gson().fromJson(data, YBT_GeyMyStuLisResult.YBT_MyStuListDatas.class);
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void setDatas() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from registration or the detail screen reloads the
		// list.
		YBT_GeyMyStuListRequest request=new YBT_GeyMyStuListRequest(CALLID);
		SendRequets(request, "post", false);
	}
	@Override
	public void onClick(View v) {
		if(v.equals(back_area)){
			finish();
		}else if(v.equals(rl_addchild)){
			Intent intento=new Intent(this,RegisterSupplyInfoActivity.class);
			intento.putExtra("type", 0);
			startActivity(intento);
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intento=new Intent(this,ChildInfoActivity.class);
		// The selected record goes out under the same "datas" extra name that ChildQcodeActivity
		// reads.
		intento.putExtra("datas", list.get(position));
		startActivity(intento);
		
	}
	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		// Each request start hides the empty layout so the list underneath is visible.
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		if(result.getCallid()==CALLID){
			YBT_GeyMyStuLisResult st=(YBT_GeyMyStuLisResult) result;
			Message msg=Message.obtain();
			msg.what=CALLID;
			// The reply is forwarded through the Handler instead of rendered here, so cached and
			// network data share one rendering path.
			msg.obj=st.datas;
			mHandler.sendMessage(msg);
		}
	}
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if(result.getCallid()==CALLID){
			DismissLoadDialog();
		}
		// A failure shows the network-error state only when no list, cached or earlier, is on
		// screen.
		if(list.isEmpty()){
			emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
	}

	

}
