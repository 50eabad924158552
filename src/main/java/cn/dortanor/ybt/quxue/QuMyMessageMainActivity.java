/*
 * Lists message entries read from the local database through QuDBUtil and opens the matching
 * screen when one is tapped. initDatas prepares the menu data, fills list and chooses between the
 * list and the empty image. setDatas then sets initFlag, so that onResume refills list from the
 * database each time the screen comes back.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.quxue.adapter.QuMessageMainAdapter;
import cn.dortanor.ybt.quxue.db.QuDBUtil;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuMyMessageMainActivity extends BaseActivity {

	private RelativeLayout back_area;
	private TextView tv_title;
	private XListView messageList;
	
	private QuMessageMainAdapter adapter;
	private List<MessageMainBean> list = new ArrayList<MessageMainBean>();
	/**
	 * False until setDatas runs. onResume reloads only after that, since adapter is still null
	 * before initDatas.
	 */
	private boolean initFlag = false;
	
	ImageView nullIv;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qu_message_main);
	}

	@Override
	public void bindController() {
		tv_title = (TextView)this.findViewById(R.id.tv_title);
		back_area = (RelativeLayout)this.findViewById(R.id.back_area);
		messageList = (XListView)this.findViewById(R.id.messageList);
		
		nullIv = (ImageView)this.findViewById(R.id.qx_my_message_null_iv);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		messageList.setOnItemClickListener(oicl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(initFlag){
			list.clear();
			// The empty view is not re-evaluated here; it keeps the visibility chosen in
			// initDatas.
			list.addAll(QuDBUtil.queryQuMessageList(this));
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void initDatas() {
		// initQuMenu runs before the first query. Both pull gestures are then disabled, since rows
		// come only from the local database.
		QuDBUtil.initQuMenu(this);
		list.clear();
		list.addAll(QuDBUtil.queryQuMessageList(this));
		adapter = new QuMessageMainAdapter(list, this);
		messageList.setAdapter(adapter);
		messageList.setPullLoadEnable(false);
		messageList.setPullRefreshEnable(false);
		if(list!=null&&list.size()>0){
			nullIv.setVisibility(View.GONE);
			messageList.setVisibility(View.VISIBLE);
		}else{
			nullIv.setVisibility(View.VISIBLE);
			messageList.setVisibility(View.GONE);
		}
	}

	@Override
	public void setDatas() {
		tv_title.setText("我的消息");
		initFlag = true;
	}

	private View.OnClickListener oncl = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.equals(back_area)){
				finish();
			}
		}
	};
	
	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked position is one ahead of the list index, so position 1 reads list index
			// 0.
			MessageMainBean pb = (MessageMainBean) list.get(position-1);
			// Type "1" opens the chat screen, passing a fixed account id "1" as the extra "dataj".
			// Type "2" opens the consult list, and any other type does nothing.
			if("1".equals(pb.message_type)){//客服
				Intent intent = new Intent();
		 		intent.setClass(QuMyMessageMainActivity.this, QuWanChatActivity.class);
		 		PhoneBookItemBean data = new PhoneBookItemBean();
		 		data.setAccountId("1");
		 		data.setName("优蓓客服");
		 		intent.putExtra("dataj", data);
		 		startActivity(intent);
			}else if("2".equals(pb.message_type)){//咨询
				Intent	intent = new Intent();
		 		intent.setClass(QuMyMessageMainActivity.this, QuMyConsultActivity.class);
		 		startActivity(intent);
			}
		}
	};
}
