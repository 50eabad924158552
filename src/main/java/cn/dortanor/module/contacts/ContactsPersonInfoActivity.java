/*
 * Shows a contact's profile and lets the user call, send a notice to, chat with or report that
 * person. accountId and name are injected from the intent. When accountId is present, the
 * presenter loads the profile and resultPersonInfo fills the header and decides which actions are
 * visible. Without it, only the passed name and a not-installed mark are shown. The loaded
 * PersonData is kept so the click handlers set up in initEvent can read it.
 */
package cn.dortanor.module.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.module.contacts.bean.PersonData;
import cn.dortanor.module.contacts.bean.PersonInfo;
import cn.dortanor.module.contacts.bean.Teacher;
import cn.dortanor.module.contacts.databinding.ContactActivityPersonInfoBinding;
import cn.dortanor.module.contacts.mvp.ContactsPresenter;
import cn.dortanor.module.contacts.mvp.IContactView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

@CreatePresenter(presenter = ContactsPresenter.class)
public class ContactsPersonInfoActivity extends BaseBindingActivity<ContactActivityPersonInfoBinding> implements IContactView {
    @PresenterVariable
    ContactsPresenter mPresenter;
    /**
     * Filled from the "accountId" extra; a null or empty value means no profile request is made.
     */
    @Autowired
    String accountId;
    @Autowired
    String name;
    /**
     * Stays null until resultPersonInfo stores the loaded data; the tel, sms and chat handlers
     * read it.
     */
    private PersonData personData;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Listeners are registered before the load starts and read personData only when clicked.
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.titleView.setTitleText("个人资料");
        // The account id goes to the complaint screen under the key "msgId", with fromtype 1.
        mBinding.reportBtn.setOnClickListener(v -> gotoComplain(accountId));

        // Calls only when profile data and a non-empty mobile number exist; otherwise it shows an
        // invalid-number toast.
        mBinding.telLayout.setOnClickListener(view -> {
            if (personData.getBasicData() != null && !TextUtils.isEmpty(personData.getBasicData().getUserMobile())) {
                Utils.callTel(activity, personData.getBasicData().getUserMobile());
            } else {
                showToastMsg("无效号码");
            }
        });

        // Passes the person's org, unit, account and teacher ids and the user name to the notice
        // release screen.
        mBinding.smsLayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgId", personData.getBasicData().getOrgId());
            bundle.putString("unitId", personData.getBasicData().getUnitId());
            bundle.putString("accountId", personData.getBasicData().getAccountId());
            bundle.putString("personId", personData.getBasicData().getTeaId());
            bundle.putString("personName", personData.getBasicData().getUserName());
            gotoRouter("/notify/NoticeReleaseActivity", bundle);
        });

        // Opens a chat session keyed by the account id with session type -1 and the clear-top and
        // new-task flags, then closes this profile screen.
        mBinding.chatBtn.setOnClickListener(view -> {
            if (personData.getBasicData() != null && !TextUtils.isEmpty(personData.getBasicData().getAccountId())) {
                ChatSession chatSession = new ChatSession();
                chatSession.setSessionId(personData.getBasicData().getAccountId());
                chatSession.setSessionName(personData.getBasicData().getUserName());
                chatSession.setSessionType(-1);
                ARouter.getInstance().build("/chat/chatUser").withSerializable("session", chatSession).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                onBackPressed();
            } else {
                showToastMsg("无法聊天");
            }
        });
    }

    private void initData() {
        // TextUtils.isEmpty treats null and "" alike, so either one leads to the offline display.
        if (!TextUtils.isEmpty(accountId)) {
            mPresenter.personInfo(accountId);
        } else {
            mBinding.name.setText(name);
            mBinding.headIv.setImageUrl(ImageUtil.headerPicByUserId(accountId), R.mipmap.ic_normal_face);
            mBinding.installMark.setImageResource(R.mipmap.person_install_mark_not_icon);
            mBinding.installInfo.setText("未安装优蓓通");
        }
    }

    private void gotoComplain(String accountId) {
        Bundle bundle = new Bundle();
        bundle.putString("msgId", accountId);
        bundle.putInt("fromtype", 1);
        gotoRouter("/chat/ChatComplainActivity", bundle);
    }

    /**
     * This screen only requests personInfo, so these IContactView callbacks are left empty.
     */
    @Override
    public void stopRefresh() {

    }

    @Override
    public void resultTeacherList(List<Teacher> result) {

    }

    @Override
    public void resultPersonInfo(PersonData result) {
        this.personData = result;
        PersonInfo basicData = result.getBasicData();
        // The header uses the refreshing URL variant here, while the offline branch in initData
        // uses the plain one with a default face.
        mBinding.headIv.setImageUrl(ImageUtil.headerPicByUserIdRefresh(basicData.getAccountId()));
        mBinding.telText.setText(Utils.fillteMobileNum(basicData.getUserMobile()));
        mBinding.name.setText(basicData.getUserName());
        // Chat shows only when chatPower is 1. Call and SMS also need a positive userRelation;
        // with relation 0 they keep the visibility they already had.
        mBinding.chatBtn.setVisibility(result.getChatPower() == 1 ? View.VISIBLE : View.GONE);

        if (result.getUserRelation() > 0 && result.getChatPower() == 1) {
            mBinding.telLayout.setVisibility(View.VISIBLE);
            mBinding.smsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resultMyPersonInfo(BasicData result) {

    }

    @Override
    public void resultUpdateChildAvatar() {

    }

    @Override
    public void resultUpdateChildInfo() {

    }
}
