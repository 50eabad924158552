/*
 * Shows the members of a group, passed in through Intent extras, either as a flat list or, when
 * quntype is "2", as an expandable list. In model 1 it also lets checked members be removed. Both
 * adapters are given mHandler; message 0 rebuilds memberAccountIds from the checked entries and
 * enables the title's right button only when at least one is checked. Pressing that button sends
 * the delete request with qunId and memberAccountIds. A loading dialog covers the request, and on
 * success the screen returns RESULT_OK and closes.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.chat.adapter.QunMemberListAdapter;
import cn.dortanor.ybt.ui.chat.adapter.QunMemberListAdapter2;
import cn.dortanor.ybt.ui.chat.network.YBT_DelQunMemberRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XExpendListView;

import java.util.ArrayList;
import java.util.List;

public class QunMemberListActivity extends BaseActivity {
	
	private ListView memberListView;
	private QunMemberListAdapter adapter;
	protected XExpendListView memberExpendListView;
	private QunMemberListAdapter2 adapter2;
	TitleBarView titleView;

	/**
	 * Member data as received in the extras; memberDatasList holds its entries and backs both
	 * adapters.
	 */
	YBT_GetQunMemberResult.QunMemberResultStruct member_datas;

	private List<YBT_GetQunMemberResult.memberstruct> memberDatasList = new ArrayList<YBT_GetQunMemberResult.memberstruct>();
	private String quntype;
	/**
	 * 0 hides the right title button; 1 shows it, disabled until a member is checked. The value
	 * defaults to 0 when the extra is absent.
	 */
	private int model = 0;
	private String qunId = null;
	
	/**
	 * Comma-separated account IDs of the checked members, rebuilt by message 0 and sent by the
	 * right button.
	 */
	private String memberAccountIds;
	private final int DELMEMBER = 1;
	public Handler mHandler = new Handler() { 
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);  
			switch (msg.what) {
			case 0:
				// With no members at all the button state is left as it was.
				if(memberDatasList.size()==0){
					break;
				}
				// Each checked ID is prefixed with a comma and the leading comma is stripped after
				// the loop; for checked IDs A and B this gives ",A,B" and then "A,B". With nothing
				// checked the string stays empty and the button is disabled.
				memberAccountIds = "";
				for (int i = 0; i < memberDatasList.size(); i++) {
					if(memberDatasList.get(i).checked){
						memberAccountIds = memberAccountIds+","+memberDatasList.get(i).accountId; 
					}
				}
				if(memberAccountIds.length()==0){
					titleView.setRightEnabled(false);
				}else{
					if(memberAccountIds.startsWith(",")){
						memberAccountIds = memberAccountIds.substring(1);
					}
					titleView.setRightEnabled(true);
				}
				break;
			case 1:
				List<Integer> list = new ArrayList<Integer>();
				// msg.obj is a list of Integers; groups 0 to size-1 are expanded by position, and
				// the values in the list are not read.
				list = (ArrayList<Integer>)msg.obj;
				if(list.size()>0 && list!=null){
					for(int i=0;i<list.size();i++){
						memberExpendListView.expandGroup(i);
					}
				}
				break;
			default:
				break;
			}
		}  };

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_chat_qunmember_list);
	}

	@Override
	public void bindController() {
		memberListView = (ListView) findViewById(R.id.memberListView);
		memberExpendListView = (XExpendListView)findViewById(R.id.memberExpendListView);
		 titleView = (TitleBarView) findViewById(R.id.title_view);
	}

	@Override
	public void setListener() {
		memberListView.setOnItemClickListener(memberItemClickListener);
		memberExpendListView.removeFootView();
		memberExpendListView.setPullLoadEnable(false);
		
		memberExpendListView.removeHeaderView();
		memberExpendListView.setPullRefreshEnable(false);
		
		memberExpendListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
					long id) {
				// Returning true consumes the tap, so the user cannot collapse or expand groups.
				return true;
			}
		});

		titleView.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// memberAccountIds is only set by message 0, and in model 1 the button stays
				// disabled until that message has run.
				YBT_DelQunMemberRequest request = new YBT_DelQunMemberRequest(DELMEMBER,String.valueOf(qunId),memberAccountIds);
				SendRequets(request, "post",false);
			}
		});

		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		model = getIntent().getIntExtra("model", 0);
		qunId = getIntent().getStringExtra("qunId");
		if(model == 1 ){
			titleView.setRightTextVisiaility(View.VISIBLE);
			titleView.setRightEnabled(false);
		}else{
			titleView.setRightTextVisiaility(View.GONE);
		}

		// quntype is required, since equals is called on it below.
		quntype = getIntent().getStringExtra("quntype");
		
		member_datas = (YBT_GetQunMemberResult.QunMemberResultStruct) getIntent().getSerializableExtra("member_datas");
		// Without member data both lists start empty.
		if(member_datas!=null){
			memberDatasList.addAll(member_datas.data);
		}
				
		// Type "2" uses the expandable list with QunMemberListAdapter2; any other type uses the
		// flat list, whose adapter also receives model.
		if(quntype.equals("2")){
			memberListView.setVisibility(View.GONE);
			memberExpendListView.setVisibility(View.VISIBLE);
			adapter2 = new QunMemberListAdapter2(this , memberDatasList,mHandler);
			memberExpendListView.setAdapter(adapter2);
		}
		else{
			memberListView.setVisibility(View.VISIBLE);
			memberExpendListView.setVisibility(View.GONE);
			adapter = new QunMemberListAdapter(memberDatasList , this , mHandler,model);
			memberListView.setAdapter(adapter);
		}

	}

	@Override
	public void setDatas() {

	}

	/**
	 * Set only on the flat list. The position indexes member_datas.data, which has the same order
	 * as memberDatasList; user_type becomes the teacher flag only when it is neither null nor the
	 * text "null".
	 */
	private AdapterView.OnItemClickListener memberItemClickListener  = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(QunMemberListActivity.this, MemberInfoActivityVersion2.class);
			PhoneBookItemBean bean = new PhoneBookItemBean();
			bean.setAccountId(member_datas.data.get(position).getAccountId());
			if(member_datas.data.get(position).user_type != null && !"null".equals(member_datas.data.get(position).user_type)) {
				bean.setTeacheFlag(Integer.parseInt(member_datas.data.get(position).user_type));
			}
			intent.putExtra("dataj", bean);
			startActivity(intent);
		}
	};

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// Only the delete request closes the screen, handing RESULT_OK back to the caller.
		if (result.getCallid() ==DELMEMBER) {
			DismissLoadDialog();
			setResult(RESULT_OK,new Intent(this, QunChatSettingActivity.class));
			finish();
		}
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if (result.getCallid() == DELMEMBER) {
			DismissLoadDialog();
		}
	}

	@Override
	public void onStartResult(int callid, Object param) {
		super.onStartResult(callid, param);
		// The loading dialog is shown only for the delete request and is dismissed in both the
		// success and the failure callback.
		if (callid == DELMEMBER) {
			showLoadDialog("删除中");
		}
	}
}
