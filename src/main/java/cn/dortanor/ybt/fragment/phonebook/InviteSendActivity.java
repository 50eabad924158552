/*
 * Sends one invitation message to a single phone-book group through the notice-sending service and
 * shows its progress. setDatas starts the service if it isn't running yet, builds a NoticeTask
 * from the "group" and "msg" intent extras and queues it with NoticeModel.newTask.
 * onTaskStatusChanged turns each status into a Message for UIHandle, which shows or dismisses the
 * loading dialog and shows alerts. onDestroy stops the service.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.notice.bean.ISendNoticeInterface;
import cn.dortanor.ybt.activity.notice.send.model.NoticeModel;
import cn.dortanor.ybt.ui.notice.bean.NoticeTask;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.log.YBTLog;
import cn.evrovik.framework.util.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InviteSendActivity extends BaseActivity implements
		ISendNoticeInterface {
	/**
	 * Copied into task.type on the task this activity queues.
	 */
	public int type = 1;

	PhoneBookGroupBean group;
	public String  signName;

	ArrayList<PhoneBookGroupBean> phoneuserList = new ArrayList<PhoneBookGroupBean>();

	public InviteSendActivity.UIHandle uihandle = new InviteSendActivity.UIHandle(this);

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_sendinvite);
	}

	@Override
	public void bindController() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void initDatas() {

	}

	@Override
	protected void onDestroy() {
		this.stopSendService();
		super.onDestroy();
	}

	@Override
	public void setDatas() {
		// The service is started, when it isn't already running, before the task is queued.
		this.startSendService();
		{
			Intent i = getIntent();
			group = (PhoneBookGroupBean) i.getSerializableExtra("group");
			phoneuserList.add(group);
			String msg = i.getStringExtra("msg");

			 signName = "老师";
			NoticeTask task = new NoticeTask();
			task.setCtx(this);
			// The activity is passed both as context and through setFrom; it implements
			// ISendNoticeInterface, whose onTaskStatusChanged it overrides.
			task.setFrom(this);
			task.setSingName(signName);
			task.setMsgSrcType(0);
			task.setMsgContent(msg);
			task.type = type;
			task.setPhoneBook(phoneuserList);
			NoticeModel.newTask(task);
		}

	}

	/**
	 * 开始发送服务
	 */
	public void startSendService() {
		// The running check uses NoticeModel's class name. The start intent uses an action string
		// plus setPackage, which limits it to this app's own components.
		if (SysUtils.isServiceRunning(getApplication(),
				NoticeModel.class.getName()) == false) {
			YBTLog.d("ybt", "启动公告发送服务");
			Intent s = new Intent("cn.dortanor.ybt.activity.notice.send.model.NoticeModel");
			s.setPackage(getPackageName());
			startService(s);
		}
	}

	/**
	 * 结束发送服务
	 */
	public void stopSendService() {
		Intent s = new Intent("cn.dortanor.ybt.activity.notice.send.model.NoticeModel");
		s.setPackage(getPackageName());
		stopService(s);
	}

	@Override
	public void onTaskStatusChanged(NoticeTask task) {
		// Each status is forwarded as a Message, so the dialog work runs on the handler's thread,
		// the one that created the activity.
		if (task.getTaskStatus() == NoticeTask.Status.DOING) {
			Message msg = uihandle.obtainMessage(0);
			msg.obj = "信息发送中";
			uihandle.sendMessage(msg);
		} else if(task.getTaskStatus() == NoticeTask.Status.FAIL)
		{
			// A failure is reported only once repeat has dropped to zero or below. For example,
			// with repeat at 2 nothing is shown, and with repeat at 0 the dialog is dismissed, the
			// error text is alerted, and arg1 = 1 then closes the activity.
			if((task.repeat <= 0))
			{
				Message msg = uihandle.obtainMessage(1);
				uihandle.sendMessage(msg);
				
				msg = uihandle.obtainMessage(2);
				msg.obj = task.getErrorMsg();
				msg.arg1 = 1;
				uihandle.sendMessage(msg);
			}
		}else if (task.getTaskStatus() == NoticeTask.Status.SUCCESS) {
			Message msg = uihandle.obtainMessage(1);
			uihandle.sendMessage(msg);
			this.onSendMsgOk();
		}

	}

	/**
	 * The success alert is queued and the result code 1 is set before finish. The alert message is
	 * handled afterwards, while the weak reference still resolves.
	 */
	public void onSendMsgOk() {
		Message msg = uihandle.obtainMessage(2);
		msg.obj = "信息发送成功";
		uihandle.sendMessage(msg);
		this.setResult(1);
		this.finish();
	}

	/**
	 * Static and holding a WeakReference, so queued messages don't keep a destroyed activity
	 * reachable. Once the activity is collected, messages are dropped.
	 */
	static class UIHandle extends Handler {
		WeakReference<InviteSendActivity> mActivity;

		public UIHandle(InviteSendActivity activity) {
			mActivity = new WeakReference<InviteSendActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			InviteSendActivity ac = mActivity.get();
			if (ac == null) {
				return;
			}
			switch (msg.what) {
            case 0:
                ac.showLoadDialog(msg.obj.toString());
                break;
            case 1:
            	ac.DismissLoadDialog();
                break;
            case 2:
            	if(YBTAppliction.getInstance() != null)
            	{
            		 ac.alertCommonText(msg.obj.toString());
            	}else{
            		ac.alertCommonText(msg.obj.toString());
            	}
            	// arg1 == 1 marks an alert that should also close the screen; the success path
            	// leaves it at 0 because it finishes by itself.
            	if(msg.arg1 == 1)
            	{
            		ac.finish();
            	}
                break;
			}
			super.handleMessage(msg);
		}
	}

}
