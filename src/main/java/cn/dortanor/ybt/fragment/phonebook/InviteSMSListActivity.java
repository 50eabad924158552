/*
 * Shows the invitation message templates passed in the "smsList" intent extra and hands the tapped
 * template back to the calling screen. initDatas hides the right title button, binds the list to
 * an adapter and attaches the click listener. A tap puts that entry's msg text under "dataj", sets
 * RESULT_OK and finishes.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.adapter.InviteSMSListAdapter;

import java.util.ArrayList;

public class InviteSMSListActivity  extends BaseActivity{
	
	InviteSMSListAdapter adapter;
	ArrayList<YBT_InviteSMSListResponse.UnitList_Unit> smsList = null;
	ListView lv_qunlist = null;
	private TextView btn_right;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_invite_sms_list);
	}

	@Override
	public void bindController() {
		lv_qunlist = (ListView) findViewById(R.id.lv_qunlist);
		btn_right = (TextView) findViewById(R.id.btn_right);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initDatas() {
		
		btn_right.setVisibility(View.GONE);
		// The list is kept in smsList so the click listener can read an entry at the same position
		// the adapter shows it.
		smsList = (ArrayList<YBT_InviteSMSListResponse.UnitList_Unit>) getIntent().getSerializableExtra("smsList");
		adapter = new InviteSMSListAdapter(smsList, InviteSMSListActivity.this);
		lv_qunlist.setAdapter(adapter);
		lv_qunlist.setOnItemClickListener(oicl);
	}
	
	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view,int position, long x) {
			Intent intent = new Intent(InviteSMSListActivity.this, InvitationConActivity.class);
			// Only the msg text is returned; the rest of the entry stays here.
			intent.putExtra("dataj", smsList.get(position).msg);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	@Override
	public void setDatas() {
	}

}
