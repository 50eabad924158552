/*
 * Collects an attendance card number, enables the commit button only while the field has text, and
 * sends the number to the presenter only when it is exactly 14 characters after trimming. A
 * successful add routes to the bind-child screen with the card number plus the organisation name
 * and id from the returned card. A failure shows a one-button dialog that clears the field when
 * tapped. The card number is not stored; it is read back from the field on success, so whatever
 * the field holds when that callback runs is what gets forwarded.
 */
package cn.dortanor.module.attendance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.attendance.base.TimeCardBaseActivity;
import cn.dortanor.module.attendance.databinding.TimeCardAddActivityBinding;
import cn.dortanor.module.attendance.mvp.TimeCardPresenter;

@CreatePresenter(presenter = TimeCardPresenter.class)
public class TimeCardAddActivity extends TimeCardBaseActivity<TimeCardAddActivityBinding> {

    @PresenterVariable
    private TimeCardPresenter mPresenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
    }

    private void initEvent() {

        mBinding.etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty field counts here, so a field holding just spaces still enables
                // the button; commit() trims the text and rejects that case with the enter-number
                // toast.
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.btnCommit.setClickable(false);
                    mBinding.btnCommit.setBackgroundResource(R.drawable.xml_title_right_gray_bg);
                } else {
                    mBinding.btnCommit.setClickable(true);
                    mBinding.btnCommit.setBackgroundResource(R.drawable.title_right_btn_bg);
                }
            }
        });

        mBinding.btnCommit.setOnClickListener(v -> commit());
        mBinding.titleView.setLeftClick(v -> finish());
    }

    /**
     * 添加考勤卡
     */
    private void commit( ){
        String cardNo = mBinding.etNum.getText().toString().trim();
        if ( TextUtils.isEmpty(cardNo) ){
            showToastMsg("请输入卡号");
            return;
        }
        int length = cardNo.length( );
        // Example: "12345678901234" (14 characters) goes to the presenter, while 13 or 15
        // characters fall through to the invalid-number toast.
        if ( length == 14 ){
            mPresenter.timeCardAdd(cardNo);
            return;
        }
        showToastMsg("请输入正确的考勤卡号");
    }


    @Override
    public void resultTimeCardAddSuccess(TimeCard card) {
        Bundle bundle = new Bundle();
        bundle.putString("cardNo",mBinding.etNum.getText().toString().trim());
        bundle.putString("orgName",card.getOrg_name());
        bundle.putString("orgId",card.getOrg_id());
        gotoRouter("/attendance/timeCardBindChild",bundle);
    }

    @Override
    public void resultTimeCardAddFail(String resultMsg) {
        NormalDialog dialog = new NormalDialog();
        dialog.setLeftVisible(false);
        dialog.setTitleText("提示");
        dialog.setContentText(resultMsg);
        dialog.setOnClickListener(v -> {
            // Clearing the field also greys out the commit button through the text watcher above,
            // so the user must type a new number before retrying.
            mBinding.etNum.setText("");
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(),"show_fail_msg");
    }


}
