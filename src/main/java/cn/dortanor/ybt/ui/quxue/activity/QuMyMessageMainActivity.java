/*
 * Lists message entries read from the local database through QuDBUtil, with pull-down and pull-up
 * both turned off. initDatas makes sure the menu entries exist, loads them and shows either the
 * list or the empty image. onResume reloads the rows once setDatas has set initFlag. Tapping an
 * entry of message_type "1" opens ChatActivity with a fixed account, and "2" opens
 * QuMyConsultActivity.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.module.chat.ChatActivity;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.quxue.adapter.QuMessageMainAdapter;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuMyMessageMainActivity extends BaseActivity{
	
	
	private TitleBarView titleView;
	
	private RelativeLayout back_area;
	//显示列表
	private XListView messageList;

	private List<MessageMainBean> list = new ArrayList<MessageMainBean>();
	private QuMessageMainAdapter adapter;
	ImageView nullIv;
	/**
	 * Set in setDatas; onResume only reloads once it is true, and that reload relies on adapter
	 * having been built in initDatas.
	 */
	private boolean initFlag = false;

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_qu_message_main);
	}

	@Override
	public void bindController() {
		titleView=(TitleBarView)findViewById(R.id.title_view);
		back_area = (RelativeLayout)findViewById(R.id.back_area);
		//消息列表
		messageList = (XListView) findViewById(R.id.messageList);
		nullIv = (ImageView) findViewById(R.id.qx_my_message_null_iv);
	}

	@Override
	public void setDatas() {
		initFlag=true;
	}

	@Override
	public void setListener() {
		messageList.setOnItemClickListener(oicl);

		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(initFlag){
			// Re-queries the database on each resume and replaces the rows in place before
			// notifying the adapter.
			list.clear();
			list.addAll(QuDBUtil.queryQuMessageList(QuMyMessageMainActivity.this));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initDatas() {
		//检测数据库中是否存在瞰学主菜单
		QuDBUtil.initQuMenu(QuMyMessageMainActivity.this);
		list.clear();
		list.addAll(QuDBUtil.queryQuMessageList(QuMyMessageMainActivity.this));
		adapter  = new QuMessageMainAdapter(list, this);
		messageList.setAdapter(adapter);
		// Both pull gestures are disabled because the rows come only from the database.
		messageList.setPullLoadEnable(false);
		messageList.setPullRefreshEnable(false);
		if((list!=null) && (list.size()>0)){
			nullIv.setVisibility(View.GONE);
			messageList.setVisibility(View.VISIBLE);
		}else{
			nullIv.setVisibility(View.VISIBLE);
			messageList.setVisibility(View.GONE);
		}
	}

	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View v,
								int position, long arg3) {
			// Row positions are one ahead of list indexes: row 1 maps to list.get(0).
			MessageMainBean detailItem = list.get(position -1);
			if("1".equals(detailItem.message_type)){
				//客服聊天
				Intent i = new Intent();
				i.setClass(QuMyMessageMainActivity.this, ChatActivity.class);
				PhoneBookItemBean itemBean = new PhoneBookItemBean();
				// The chat partner is fixed to account id "1"; the same id and name are copied
				// into the ChatSession below with session type -1.
				itemBean.setAccountId("1");
				itemBean.setName("示例客服");
				i.putExtra("dataj", itemBean);
				// module.chat's ChatActivity reads its chat partner from the "session" extra.
				ChatSession session = new ChatSession();
				session.setSessionId(itemBean.getAccountId());
				session.setSessionName(itemBean.getName());
				session.setSessionType(-1);
				i.putExtra("session", session);
				startActivity(i);
			}else if("2".equals(detailItem.message_type)){
				//我的咨询列表
				Intent i = new Intent();
				i.setClass(QuMyMessageMainActivity.this, QuMyConsultActivity.class);
				startActivity(i);
			}
		}
	};
}
