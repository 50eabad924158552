/*
 * Opens the notice-sending screen preset for a reply to one contact. replyConnector reads the
 * phone book and marks the first member whose account id equals the sender id, together with that
 * member's group. It then passes the whole marked phone book and the org id to SendNoticeActivity.
 * When no member matches, nothing is opened.
 */
package cn.dortanor.ybt.ui.notice.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookUtils;
import cn.dortanor.ybt.showmsg.ShowMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知回复工具类
 */

public class NoticeReplyUtil {


    // 通讯录数据
    private List<PhoneBookGroupBean> tmpPhoneBook;


    /**
     * Activity used both for the failure alert and for startActivity.
     */
    private Activity mContext;


    public NoticeReplyUtil(Activity context) {
        mContext = context;
    }


    /**
     * s_type "2" searches only class groups, and "0" searches unit groups first and then class
     * groups. Any other type finds no match and returns without showing anything. A null s_id
     * never matches.
     */
    public void replyConnector(String s_id,String s_name,String s_type,String orgid) {
        tmpPhoneBook = PhoneBookUtils.getPhonebookFromDbOld(YBTAppliction.getInstance());
        if (tmpPhoneBook == null) {
            ShowMsg.alertFailText(mContext, "通讯录读取失败");
            return;
        }

        // Set once the first match is marked. break only leaves the inner member loop, so this
        // flag is what stops later groups from marking another member with the same account id.
        boolean checked = false;

        if ("2".equals(s_type)){
            for (PhoneBookGroupBean bean : tmpPhoneBook) {
                if (bean.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
                    for (PhoneBookItemBean itemBean : bean.member_list_js) {
                        if (!checked && s_id != null && s_id.equals(itemBean.getAccountId())) {
                            // The member gets flag 1 and its group gets flag 2.
                            itemBean.selectFlag = 1;
                            bean.selectFlag = 2;
                            checked = true;
                            break;
                        }
                    }
                }
            }

        }else if ("0".equals(s_type)){
            for (PhoneBookGroupBean bean : tmpPhoneBook) {
                if (bean.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
                    for (PhoneBookItemBean itemBean : bean.member_list_js) {
                        if (!checked && s_id != null && s_id.equals(itemBean.getAccountId())) {
                            itemBean.selectFlag = 1;
                            bean.selectFlag = 2;
                            checked = true;
                            break;
                        }
                    }
                }
            }

            // Runs after the unit search, so a match in a unit group wins and the checked flag
            // keeps class groups from adding a second one.
            for (PhoneBookGroupBean bean : tmpPhoneBook) {
                if (bean.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
                    for (PhoneBookItemBean itemBean : bean.member_list_js) {
                        if (!checked && s_id != null && s_id.equals(itemBean.getAccountId())) {
                            itemBean.selectFlag = 1;
                            bean.selectFlag = 2;
                            checked = true;
                            break;
                        }
                    }
                }
            }
        }

        Log.i("chopin", "checked=" + checked);
        if (!checked) {
            return;
        }

        // Copied into an ArrayList because the declared List type is not Serializable for
        // Intent.putExtra, while ArrayList is.
        ArrayList<PhoneBookGroupBean> parentsArray = new ArrayList<>();
        for (PhoneBookGroupBean bean : tmpPhoneBook) {
            parentsArray.add(bean);
        }

        Intent intent = new Intent(mContext, SendNoticeActivity.class);
        intent.putExtra("data", parentsArray);
        intent.putExtra("orgId", orgid);
        // The else branch is reached only for type "0", since other types never set checked. Type
        // "2" replies carry replyConnector, type "0" replies carry Status, and both use sendtype
        // 1.
        if("2".equals(s_type)){
            intent.putExtra("replyConnector", "1");
            intent.putExtra("sendtype", "1");
        }else{
            intent.putExtra("Status", "1");
            intent.putExtra("sendtype", "1");
        }
        mContext.startActivity(intent);

    }

}
