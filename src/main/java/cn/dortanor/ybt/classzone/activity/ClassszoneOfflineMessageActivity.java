/*
 * Shows the queue of offline class-zone messages kept in local storage and lets the user restart
 * their uploads. initDatas loads the rows through ClasszoneDbUtil into a list that it hands to the
 * adapter together with the handler. Every later change goes through the handler: what 1 deletes a
 * row by "tempid", what 2 reloads after "start all", and what 9010 arrives from a broadcast
 * receiver. In each case the handler reloads the newest rows and refills that same list. The
 * receiver is registered in setDatas and unregistered in onDestroy.
 */
package cn.dortanor.ybt.classzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.adapter.ClasszoneOfflineMessageAdapter;
import cn.dortanor.ybt.classzone.ClasszoneConstans;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.module.classzone.services.ClasszoneMsgService;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.List;

public class ClassszoneOfflineMessageActivity extends BaseActivity {

	private XListView offlinemessageList;
	private ClasszoneOfflineMessageAdapter adapter;
	private RelativeLayout back_area;
	private TextView tv_title;
	private TextView btn_right;
	/**
	 * Created in initDatas and passed to the adapter; the handler refreshes by clearing and
	 * refilling this instance and then notifying the adapter, so initDatas must have run before
	 * any handler message arrives.
	 */
	private List<ClasszoneMessage> list;
	private ClasszoneOfflineReceiver receiver;

	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(back_area)) {
				finish();
			} else if (v.equals(btn_right)) {
				// While offline, only an alert is shown and neither the database nor the upload
				// service is touched.
				if (!NetworkProber.isNetworkAvailable(ClassszoneOfflineMessageActivity.this)) {
					Log.i("chopin", "没有联网");
					ShowMsg.alertCommonText(ClassszoneOfflineMessageActivity.this, "无法连接到网络，请检查网络连接后重试");
				} else {
					// Updates the stored offline-message state to "2" (null second argument)
					// before asking the service to restart every offline upload, then posts what 2
					// so the list is read again with the new state.
					ClasszoneDbUtil.updateClasszoneOfflineMessageState("2", null);
					ClasszoneMsgService.getInstance(ClassszoneOfflineMessageActivity.this).restartAllOfflineUpload();
					handler.sendEmptyMessage(2);
				}
			}
		}
	};

	/**
	 * Built with the no-argument constructor during field initialisation, so it is bound to the
	 * Looper of the thread that creates the activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Expects a "tempid" string in the message data; that row is deleted from local
			// storage before the list is reloaded, so the removed entry disappears from the view.
			case 1:
				ClasszoneDbUtil
						.delOfflineClasszoneMessage(msg
								.getData().getString("tempid"));
				//刷新适配器
				List<ClasszoneMessage> lists=ClasszoneDbUtil.getNewestOfflineClasszoneMessages(null);
				list.clear();
				list.addAll(lists);
				adapter.notifyDataSetChanged();
				break;
			case 2:
				List<ClasszoneMessage> lists1=ClasszoneDbUtil.getNewestOfflineClasszoneMessages(null);
				list.clear();
				list.addAll(lists1);
				adapter.notifyDataSetChanged();
				break;
			// Message built by ClasszoneOfflineReceiver from a broadcast; after
			// doBroadcstMessageAdd, the whole list is reloaded from storage.
			case 9010:
				doBroadcstMessageAdd(msg);
				//刷新列表数据
				List<ClasszoneMessage> lists2=ClasszoneDbUtil.getNewestOfflineClasszoneMessages(null);
				list.clear();
				list.addAll(lists2);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_classszone_offlinemessage_activity);
	}

	@Override
	public void bindController() {
		offlinemessageList = (XListView) findViewById(R.id.offlinemessageList);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_right = (TextView) findViewById(R.id.btn_right);
		btn_right.setText("全部开始");
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_right.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		tv_title.setText("上传队列");
		list=ClasszoneDbUtil.getNewestOfflineClasszoneMessages(null);
		adapter=new ClasszoneOfflineMessageAdapter(list, this, handler);
		offlinemessageList.setAdapter(adapter);
		// Header, footer, pull-to-refresh and refresh are all turned off because the whole queue
		// is read in one query with no paging.
		offlinemessageList.removeFootView();
		offlinemessageList.removeHeaderView();
		offlinemessageList.setPullRefreshEnable(false);
		offlinemessageList.setRefreshAble(false);
	}

	@Override
	public void setDatas() {
		initReceiver();
	}

	@Override
	protected void onDestroy() {
		// receiver stays null if setDatas never ran, and unregistering a receiver that was never
		// registered would throw.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	
	private void initReceiver() {
		receiver = new ClasszoneOfflineReceiver();
		IntentFilter filter = new IntentFilter();
		// The action is this class's fully qualified name, so a broadcast reaches this screen only
		// when its action matches exactly.
		filter.addAction(ClassszoneOfflineMessageActivity.class.getName());
		registerReceiver(receiver, filter);
	}

	public class ClasszoneOfflineReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// "what" defaults to -1, which reaches the handler's default branch and is ignored.
			// "bean" is forwarded unchanged as a Serializable under the same key.
			if (intent != null) {
				Message msg = handler.obtainMessage(intent.getIntExtra("what",
						-1));
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", intent.getSerializableExtra("bean"));
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}

	}

	private void doBroadcstMessageAdd(Message msg) {
	}

}
