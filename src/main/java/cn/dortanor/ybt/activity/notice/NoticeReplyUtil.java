/*
 * Opens the send-notice screen addressed to one contact, so a user can reply to a notice's sender.
 * replyConnector loads the phone book from the database and marks the matching member and its
 * group as selected. It then passes the whole group list to SendNoticeActivity. Nothing opens when
 * the account is not found.
 */
package cn.dortanor.ybt.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.fragment.phonebook.PhoneBookUtils;
import cn.dortanor.ybt.showmsg.ShowMsg;

import java.util.ArrayList;
import java.util.List;

public class NoticeReplyUtil {
	private Activity mContext;
	/**
	 * Reloaded on each replyConnector call and then marked in place before being sent.
	 */
	private List<PhoneBookGroupBean> tmpPhoneBook;

	public NoticeReplyUtil(Activity context) {
		this.mContext = context;
	}

	public void replyConnector(String accountId, String personId, String personType,String orgId) {
		tmpPhoneBook = PhoneBookUtils.getPhonebookFromDbOld(YBTAppliction.getInstance());
		if (tmpPhoneBook == null) {
			ShowMsg.alertFailText(mContext, "通讯录读取失败");
			return;
		}
		boolean bFind = false;
		// Type "2" searches only class groups. Type "0" searches unit groups first and then class
		// groups. Any other type finds nothing, so no screen is opened.
		if("2".equals(personType))
		{
			for (PhoneBookGroupBean g : tmpPhoneBook) {
				if (g.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) { //"1"表示班级 ，教师
					for (PhoneBookItemBean item : g.member_list_js) {
						// Once a match is set, bFind makes every later inner loop break at once,
						// so only the first matching member across all groups is selected.
						if (bFind)
							break;
						if (accountId != null && accountId.equals(item.getAccountId())) {
							//模拟点击全选
							item.selectFlag = 1;
							g.selectFlag = 2;
							bFind = true;
							break;
						}
					}
				}
			}
			
		}
		else if("0".equals(personType))
		{
			for (PhoneBookGroupBean g : tmpPhoneBook) {
				if (g.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) { //"0"表示学校，全校
					for (PhoneBookItemBean item : g.member_list_js) {
						if (bFind)
							break;
						if (accountId != null && accountId.equals(item.getAccountId())) {
							//模拟点击全选
							item.selectFlag = 1;
							g.selectFlag = 2;
							bFind = true;
							break;
						}
					}
				}
			}
			for (PhoneBookGroupBean g : tmpPhoneBook) {
				if (g.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) { //"1"表示班级 ，教师
					for (PhoneBookItemBean item : g.member_list_js) {
						if (bFind)
							break;
						if (accountId != null && accountId.equals(item.getAccountId())) {
							//模拟点击全选
							item.selectFlag = 1;
							g.selectFlag = 2;
							bFind = true;
							break;
						}
					}
				}
			}
		}
		Log.i("notice_dev", "checked=" + bFind);
		if (bFind) {
			ArrayList<PhoneBookGroupBean> contactBeans = new ArrayList<PhoneBookGroupBean>();
			for (PhoneBookGroupBean g : tmpPhoneBook) {
				contactBeans.add(g);
			}
			Intent intent = new Intent(mContext, SendNoticeActivity.class);
			intent.putExtra("data", contactBeans);
			intent.putExtra("orgId",orgId);
			// A type "2" reply gets the replyConnector extra and any other found type gets Status
			// instead. Both use sendtype "1".
			if("2".equals(personType))
			{
				intent.putExtra("replyConnector", "1");
				intent.putExtra("sendtype", "1");
			}
			else
			{
				intent.putExtra("Status", "1");
				intent.putExtra("sendtype", "1");
			}
			mContext.startActivity(intent);
		}
		
	}

}
