/*
 * A dialog that asks for a verification code before confirming. The confirm button calls the sure
 * listener only when the code field has text, and the code button calls the get-code listener. The
 * host then calls startCountDown, which locks the code button for 60 seconds while it shows the
 * seconds left, and then unlocks it. The host reads the entered value through getCode, and both
 * listeners must be set before the buttons are tapped.
 */
package cn.dortanor.module.setting.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.setting.databinding.LogoutDialogBinding;

public class LogoutDialog extends BaseDialogFragment {

    /**
     * Called only when the code field has text. Set through setSureClickListener; the click
     * handler calls it without a null check.
     */
    private IDialogSureClickListener sureClickListener;
    private IGetCodeClickListener getCodeClickListener;

    LogoutDialogBinding mBinding;

    private CodeCountDown codeCountDown;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = LogoutDialogBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View root) {
        mBinding.cancelBtn.setOnClickListener(view -> dismiss());

        mBinding.sureBtn.setOnClickListener(view -> {
            // A blank field stops here with a toast, so the listener never sees an empty code.
            if (TextUtils.isEmpty(mBinding.codeEd.getText().toString())) {
                showToastMsg("请输入验证码");
            } else {
                sureClickListener.dialogSureClick();
            }
        });
        mBinding.closeBtn.setOnClickListener(view -> dismiss());

        mBinding.codeBtn.setOnClickListener(view -> getCodeClickListener.dialogGetCodeClick());
    }

    public void setSureClickListener(IDialogSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public void setGetCodeClickListener(IGetCodeClickListener getCodeClickListener) {
        this.getCodeClickListener = getCodeClickListener;
    }

    public void startCountDown() {
        // Runs for 60000 ms with a tick each 1000 ms. Each call replaces the previous timer
        // reference, and only the newest timer is cancelled in onDestroy.
        codeCountDown = new CodeCountDown(60 * 1000, 1000);
        codeCountDown.start();
    }

    private class CodeCountDown extends CountDownTimer {

        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A zero tick is left to onFinish, so the button text never reads "0s".
            if (millisUntilFinished > 0) {
                codeCountDownText(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            codeCountDownText(0);
        }
    }

    private void codeCountDownText(long millisUntilFinished) {
        // Zero restores the retry text and unlocks the button. Any other value shows whole seconds
        // from integer division: 59500 ms gives 59500 / 1000 = 59, shown as "59s".
        if (millisUntilFinished == 0) {
            mBinding.codeBtn.setText("重新获取");
            mBinding.codeBtn.setEnabled(true);
        } else {
            String text = millisUntilFinished / 1000 + "s后重发";
            mBinding.codeBtn.setText(text);
            mBinding.codeBtn.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeCountDown != null) {
            // Stops the ticks so they cannot write to the binding after the fragment is destroyed.
            codeCountDown.cancel();
        }
    }

    public String getCode() {
        return mBinding.codeEd.getText().toString();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard with the code field's window token before the dialog closes, so the
        // keyboard does not stay on screen.
        InputMethodManager systemService = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(mBinding.codeEd.getWindowToken(),0);
        super.dismiss();

    }

    public interface IDialogSureClickListener {

        void dialogSureClick();

    }

    public interface IGetCodeClickListener {

        void dialogGetCodeClick();

    }
}
