/*
 * Shows the rows stored in MP_MAIN_PAGE that are marked shown, with pinned rows before unpinned
 * ones, and keeps them in step with a server list. refreshMpList runs from onResume and from the
 * registered broadcast receiver, and rebuilds the list and adapter from the database through
 * initDatas and queryMessageList. setDatas asks the server for the list; onSuccessResult parses
 * the answer, inserts any entry not yet stored through InsertMpData, and reloads. A long press
 * records the row's ID in clickId and opens a one-item dialog; the chosen label comes back through
 * dialoghandler to dealDialogResult, which updates the row and reloads. The receiver is registered
 * in onResume and unregistered in onPause, so it is only live while the screen is in front.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.chat.adapter.MpMainAdapter;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpListRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpListResult;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.ybt.ui.main.db.MpMainpageTable;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists rows of MP_MAIN_PAGE, pinned rows first, and reloads them on every resume and on each
 * "cn.dortanor.ybt.noticeReceiver" broadcast.
 */
public class MpHomeActivity extends BaseActivity {

	private TitleBarView titleView;
	private RecyclerView messageList;
	/**
	 * Backing list shared with the adapter; queryMessageList clears and refills this same object,
	 * so the adapter sees the new rows once it is notified.
	 */
	private List<MessageMainBean> list;
	private MpMainAdapter adapter;
	/**
	 * Call ID of the list request; onSuccessResult compares result.getCallid() with it to pick out
	 * this response.
	 */
	private int GETMPLIST = 1;
	/**
	 * Gets the broadcast action in setListener and is passed to registerReceiver on each onResume.
	 */
	private IntentFilter filter = new IntentFilter();
	
	/**
	 * Message 1 repaints the list once the current message has finished; the null check skips the
	 * repaint when no adapter exists yet.
	 */
	private Handler commonHandler = new Handler(){
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}

		};
	};


	private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {

		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			MessageMainBean b = list.get(position);
			// Only rows of type "7" open a screen; a tap on any other type does nothing.
			if(b.getMessage_type().equals("7")){
				YBTLog.d("http","当前执行：OnItemClickListener");
				Intent intent = new Intent();
				intent.setClass(MpHomeActivity.this, FirstParentHomeActivity.class );
				PhoneBookItemBean bean = new PhoneBookItemBean();
				// The account ID is the message ID with a leading minus, and mpType is the same ID
				// as an int, so message_id must be a decimal integer or parseInt throws; for
				// example "12" gives accountId "-12" and mpType 12.
				bean.setAccountId("-" + b.getMessage_id());
				bean.setName(b.getMessage_name());
				bean.setFace_url(b.getMessage_image());
				bean.setMpType(Integer.parseInt(b.getMessage_id()));
				intent.putExtra("dataj", bean );
				startActivity(intent);
			}

		}

	};
	private String clickId = null;

	private BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
			MessageMainBean bean = list.get(position);
			// Saved so that dealDialogResult, which runs later when the dialog answers, knows
			// which row to update.
			clickId = list.get(position).getId();
			String name = list.get(position).message_name;

			// Types "10" and "9" get no dialog, yet the press is still consumed by returning true
			// below.
			if(bean.getMessage_type().equals("10") || bean.getMessage_type().equals("9")){

			}else{
				String[] choiceForTop = new String[]{"置顶聊天"};
				String[] choiceForCancelTop = new String[]{"取消置顶"};
				String[] choiceForTopMp = new String[]{"置顶聊天"};
				String[] choiceForCancelTopMp = new String[]{"取消置顶"};

				// Pinned rows (MESSAGE_TOP "1") are offered unpinning and all others pinning; the
				// type "2" branches pass arrays with the same single label, so the offered choice
				// depends only on the pin state.
				if (bean.getMessage_top().equals("1")) {
					if (bean.getMessage_type().equals("2")) {
						new AlertDialogForItems(dialoghandler, choiceForCancelTopMp, name).showDialog(MpHomeActivity.this);
					} else {
						new AlertDialogForItems(dialoghandler, choiceForCancelTop, name).showDialog(MpHomeActivity.this);
					}
				} else {
					if (bean.getMessage_type().equals("2")) {
						new AlertDialogForItems(dialoghandler, choiceForTopMp, name).showDialog(MpHomeActivity.this);
					} else {
						new AlertDialogForItems(dialoghandler, choiceForTop, name).showDialog(MpHomeActivity.this);
					}
				}
			}
			return true;
		}

	};


	/**
	 * Receives the dialog's answer: message 1 carries the chosen label under the "dataj" key, and
	 * dealDialogResult matches it against its fixed labels.
	 */
	private Handler dialoghandler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				Bundle data = msg.getData();
				String resuString = data.getString("dataj");
				dealDialogResult(resuString);
			}
		};
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.mp_main);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		messageList = (RecyclerView) findViewById(R.id.mp_list);
	}

	@Override
	public void setListener() {
		// The receiver is created here but only registered in onResume, which pairs with the
		// unregister in onPause.
		receiver = new MyReceiver2();
		filter.addAction("cn.dortanor.ybt.noticeReceiver");
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		// A fresh list and adapter are made on every call, so each refresh replaces the adapter
		// attached to the RecyclerView.
		list = new ArrayList<MessageMainBean>();
		adapter = new MpMainAdapter(list);
		queryMessageList();
		// initDatas 会在每次 onResume 时重新调用，分割线只添加一次
		if (messageList.getItemDecorationCount() == 0) {
			messageList.addItemDecoration(new DividerItemDecoration(activity,LinearLayoutManager.VERTICAL));
		}
		// Unlike the divider, the layout manager is replaced on every call.
		messageList.setLayoutManager(new LinearLayoutManager(activity));

		messageList.setAdapter(adapter);
		// Listeners are set again each time because the previous adapter is discarded along with
		// its listeners.
		adapter.setOnItemClickListener(itemClickListener);
		adapter.setOnItemLongClickListener(itemLongClickListener);

	}

	@Override
	public void setDatas() {
		// Repaints the rows already loaded from the database, then requests the server list; the
		// answer arrives in onSuccessResult.
		adapter.notifyDataSetChanged();
		getMpListWithoutToken();
	}

	private void getMpListWithoutToken() {
		// Sent with call ID GETMPLIST and an empty second argument; onStartResult and onStopResult
		// show and hide the progress spinner around it.
		YBT_GetMpListRequest request = new YBT_GetMpListRequest(GETMPLIST,"");
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GETMPLIST){
			Gson gson = new Gson();
			// The parsed result is kept in the mp field; a resultCode other than "1" leaves the
			// database and the list untouched.
			mp = gson.fromJson(result.content,
					YBT_GetMpListResult.MpResultClass.class);
			if ("1".equals(mp.resultCode)) {
				// The application-wide flag is set only after a successful answer.
				YBTAppliction.mpRefreFlag = true;
				init(mp);
			}
		}
	}
	
	/**
	 * Schedules a delayed reload when a broadcast carries action 10001 and a non-null "payload"
	 * byte array; any other action value is ignored.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			 Bundle bundle = intent.getExtras();
		        switch (bundle.getInt("action")) {
		            case 10001:
		                byte[] payload = bundle.getByteArray("payload");

		                if (payload != null) {
		                	myReceiverHandler.sendEmptyMessage(0);
		                }
						break;
		        }
		}
		
	}
	private YBT_GetMpListResult.MpResultClass mp;
	/**
	 * Inserts each server entry that is not yet stored, then reloads from the database so the new
	 * rows show; with a null result only the reload runs.
	 */
	private void init(YBT_GetMpListResult.MpResultClass mp){
		if(mp!=null){
			for (int j = 0; j < mp.mpList.size(); j++) {
				YBT_GetMpListResult.MpInfo mpInfo = mp.mpList.get(j);
				InsertMpData(this,mpInfo.mpId, mpInfo.mpName,mpInfo.logo);
			}
		}
		queryMessageList();
		adapter.notifyDataSetChanged();
		// Besides the direct notify above, one more repaint is queued on commonHandler.
		commonHandler.sendEmptyMessage(1);
	}

	// 本地没有该公众号时插入一条置顶记录
	public void InsertMpData(Context context,String MpID,String MpName,String MpLogo) {
		// Four times the current epoch milliseconds, stored as a string in MESSAGE_TOP_TIME; for
		// example 1000 ms would give "4000".
		long messageTopTime = System.currentTimeMillis()*4 ;

		MpMainpageTable table = new MpMainpageTable(context);

		// An entry counts as present when a row has the same MESSAGE_ID; a null or empty cursor
		// leads to the insert, so repeated calls for one ID add no second row.
		Cursor tcursor = table.QueryBy(MpMainpageTable.MESSAGE_ID, MpID);
		if (tcursor == null || tcursor.getCount() <= 0) {

			ContentValues cv = new ContentValues();
			// New rows are type "7", so a tap opens the detail screen. They are pinned, shown and
			// marked readable, with an empty MESSAGE_TIME and a welcome text built from the name.
			cv.put("MESSAGE_TYPE", "7");
			cv.put("MESSAGE_ID", MpID);
			cv.put("MESSAGE_NAME", MpName);
			cv.put("MESSAGE_CONTENT", "欢迎您关注"+MpName);

			cv.put("MESSAGE_READABLE", "1");
			cv.put("MESSAGE_TIME", "");
			cv.put("MESSAGE_TOP", "1");
			cv.put("MESSAGE_TOP_TIME", messageTopTime+"");
			cv.put("MESSAGE_IMAGE", MpLogo);
			cv.put(MpMainpageTable.MESSAGE_SHOW, "1");

			table.insert(cv);
		}
		if (tcursor != null) {
			tcursor.close();
		}
		// Runs on every call, whether or not a row was inserted, and removes any row with this
		// fixed MESSAGE_NAME before the database is closed.
		table.deleteBy(MpMainpageTable.MESSAGE_NAME, "慧老师");
		table.closeDb();
	}

	@Override
	public void onStartResult(int callid, Object param) {
		super.onStartResult(callid, param);
		// The title bar spinner is shown when any request starts and hidden in onStopResult,
		// whatever the call ID.
		titleView.setProgressBarVisiaility(View.VISIBLE);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}
	
	@Override
	public void onStopResult(int callid, Object param) {
		super.onStopResult(callid, param);
		titleView.setProgressBarVisiaility(View.GONE);
	}

	MessageMainBean item;
	/**
	 * Rebuilds list from the database in two passes so pinned rows come before unpinned ones;
	 * within a pass the rows keep the order the database returns, since neither query has an ORDER
	 * BY. Rows whose MESSAGE_TOP is neither 0 nor 1, or whose MESSAGE_SHOW is not 1, are left out.
	 */
	private void queryMessageList() {
		// Once the activity is finishing the reload is skipped and the list stays as it was.
		if(isFinishing()){
			return;
		}
		MpMainpageTable table = new MpMainpageTable(this);

		// Cleared in place rather than replaced, so the adapter that holds this list sees the new
		// contents.
		if (list == null){
			list = new ArrayList<MessageMainBean>();
		}
		list.clear();
		
		Cursor cursor = null;
		cursor = table.QueryBySQL("select * from MP_MAIN_PAGE where MESSAGE_TOP=1 and MESSAGE_SHOW = 1    " );
		cursorToList(cursor);

		if (cursor != null) {
			cursor.close();
		}
		cursor = table.QueryBySQL("select * from MP_MAIN_PAGE where MESSAGE_TOP=0 and MESSAGE_SHOW = 1  " );
		cursorToList(cursor);

		if (cursor != null) {
			cursor.close();
		}

		// Each call opens its own table object and closes it here after both passes.
		table.closeDb();

	}
	
	/**
	 * Appends one bean for each remaining row and reads each column by name; a null cursor adds
	 * nothing. The item field is reassigned for every row, so each list entry is a separate
	 * object.
	 */
	private void cursorToList(Cursor cursor) {
		if (cursor == null)
			return;
		while (cursor.moveToNext()) {
			item = new MessageMainBean();
			item.setId(cursor.getString(cursor.getColumnIndex(MpMainpageTable
					.getID())));
			item.setMeassge_readable(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_READABLE())));
			item.setMessage_content(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_CONTENT())));
			item.setMessage_id(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_ID())));
			item.setMessage_image(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_IMAGE())));
			item.setMessage_name(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_NAME())));
			item.setMessage_time(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_TIME())));
			item.setMessage_top(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_TOP())));
			item.setMessage_type(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_TYPE())));
			item.setMessage_top_time(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMESSAGE_TOP_TIME())));
			item.setMemberCount(cursor.getString(cursor
					.getColumnIndex(MpMainpageTable.getMEMBERCOUNT())));
			// The unread count is the only column read as an int; all the others are kept as
			// strings.
			item.setMessage_unread_count(cursor.getInt(cursor.getColumnIndex(MpMainpageTable.MESSAGE_UNREAD_COUNT)));
			list.add(item);
		}

	}
	
	/**
	 * Applies the chosen label to the row saved in clickId. Pinning sets MESSAGE_TOP to "1" and
	 * unpinning sets it to "0", and both stamp MESSAGE_TOP_TIME with the current milliseconds. The
	 * delete label hides the row with MESSAGE_SHOW 0 and marks it readable. A toast and a reload
	 * follow only when the update touched at least one row, and any other label does nothing.
	 */
	private void dealDialogResult(String resuString){
		if(resuString.equals("置顶聊天")){
			ContentValues tcv = new ContentValues();
			tcv.put(MpMainpageTable.MESSAGE_TOP, "1");
			tcv.put(MpMainpageTable.MESSAGE_TOP_TIME, System.currentTimeMillis());
			MpMainpageTable table = new MpMainpageTable(this);
			int tcuser = -1;
			tcuser = table.updateBy(tcv, MpMainpageTable.ID, clickId);
			if (tcuser > 0) {
				alertSucccessText("置顶成功");
				queryMessageList();
				commonHandler.sendEmptyMessage(1);
			}
		}else if(resuString.equals("取消置顶")){
			ContentValues tcv = new ContentValues();
			tcv.put(MpMainpageTable.MESSAGE_TOP, "0");
			tcv.put(MpMainpageTable.MESSAGE_TOP_TIME, System.currentTimeMillis());
			MpMainpageTable table = new MpMainpageTable(this);
			int tcuser = -1;
			tcuser = table.updateBy(tcv, MpMainpageTable.ID, clickId);
			if (tcuser > 0) {
				alertSucccessText("取消置顶成功");
				queryMessageList();
				commonHandler.sendEmptyMessage(1);
			}
		}else if(resuString.equals("删除该聊天")){
			MpMainpageTable table = new MpMainpageTable(this);
			int tcuser = -1;
			tcuser = table.updateBy(MpMainpageTable.MESSAGE_SHOW, 0, MpMainpageTable.ID, clickId);
			
			MpMainpageTable table2 = new MpMainpageTable(this);
			table2.updateBy(MpMainpageTable.MESSAGE_READABLE, "1", MpMainpageTable.ID, clickId);
			if (tcuser > 0) {
				alertSucccessText("删除成功");
				queryMessageList();
				commonHandler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * Message 0 schedules a reload from the database and a repaint 800 ms later on this handler's
	 * thread.
	 */
	private Handler myReceiverHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0) {
				myReceiverHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						queryMessageList();
						adapter.notifyDataSetChanged();
					}
				},800);
			}
		}
	};
	
	private MyReceiver2 receiver = null;
	@Override
	public void onResume() {
		log("到了onResume了");
		refreshMpList();
		// Registered on each resume and unregistered in onPause, so registrations do not pile up
		// across resumes.
		registerReceiver(receiver, filter);
		super.onResume();
	}

	/**
	 * Handles every broadcast that matches filter, whatever its extras, by rebuilding the list and
	 * the adapter.
	 */
	private class MyReceiver2 extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshMpList();
		}
	}

	/**
	 * initDatas reloads the rows and swaps in a new adapter; the queued message then repaints it.
	 */
	private void refreshMpList(){
		initDatas();
		commonHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onPause() {
		// Skips the unregister when no receiver was ever created.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onPause();
	}
}
