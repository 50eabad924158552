/*
 * Bottom dialog for writing a comment or a reply. It switches between the soft keyboard and an
 * emote panel, and on send it passes the text and the reply target id to a listener. setReply and
 * setCommentListener are read when the view is built and when send is tapped, so they are set
 * before the dialog is shown. initView sets the hint from the reply name, wires the events, then
 * raises the keyboard after a delay. A touch on the window or a dismiss hides the keyboard.
 */
package cn.dortanor.module.classzone.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.classzone.databinding.ClasszoneCommentDialogFragmentBinding;

public class ClasszoneCommentDialog extends BaseDialogFragment {

    ClasszoneCommentDialogFragmentBinding mBinding;

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment; it is used only for the delayed keyboard call.
     */
    private Handler handler = new Handler();
    private int replyId;
    private String toPersonName;
    private ICommentListener commentListener;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mBinding = ClasszoneCommentDialogFragmentBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {

        setShowBottomEnable(true);
        // Links the emote panel to the input field so that chosen emotes are written into it.
        mBinding.bottomEmoteview.setEditText(mBinding.bottomEd);
        // When setReply supplied a name, the hint is a reply prompt that includes it; a null or
        // empty name gives a generic prompt instead.
        if (!TextUtils.isEmpty(toPersonName)) {
            mBinding.bottomEd.setHint(String.format("回复%s", toPersonName));
        } else {
            mBinding.bottomEd.setHint("写点什么吧...");
        }
        initEvent();
        // The keyboard request is deferred by 300 ms so it runs after initView has returned, not
        // while the view is still being set up.
        handler.postDelayed(() -> {
            onKeyboard();
        }, 300);
    }

    private void initEvent() {
        mBinding.bottomEd.addTextChangedListener(new MyTextWatcher());

        mBinding.bottomEd.setOnClickListener(view -> onKeyboard());

        mBinding.bottomKeyboard.setOnClickListener(view -> onKeyboard());

        mBinding.bottomEmote.setOnClickListener(view -> onEmote());

        // Send hides the keyboard and passes replyId and the raw field text. replyId is 0 if
        // setReply was never called. The dialog is not dismissed here.
        mBinding.bottomSend.setOnClickListener(view -> {
            hideKeyboard();
            if (commentListener != null) {
                commentListener.commentCallback(replyId, mBinding.bottomEd.getText().toString());
            }
        });

        // Any ACTION_DOWN on the dialog window hides the keyboard for the focused view. Returning
        // false lets the touch go on to its normal handling.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 弹出键盘(emote 逻辑)
     */
    private void onKeyboard() {
        // onKeyboard and onEmote are opposite states. Keyboard mode shows the emote button and
        // hides the keyboard button and the panel; emote mode does the reverse and hides the
        // keyboard.
        mBinding.bottomEmote.setVisibility(View.VISIBLE);
        mBinding.bottomKeyboard.setVisibility(View.GONE);
        mBinding.bottomEmoteview.setVisibility(View.GONE);
        mBinding.bottomEd.setFocusable(true);
        KeyboardUtils.showKeyboard(mBinding.bottomEd);
    }

    /**
     * 弹出EmoteView（emote逻辑）
     */
    private void onEmote() {
        mBinding.bottomEmote.setVisibility(View.GONE);
        mBinding.bottomKeyboard.setVisibility(View.VISIBLE);
        mBinding.bottomEmoteview.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mBinding.bottomEd);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The keyboard is hidden on every dismiss, including back presses and outside touches, not
        // only on send.
        hideKeyboard();
        super.onDismiss(dialog);
    }

    @SuppressLint("SetTextI18n")
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send is disabled only for empty text. At 200 characters or more it stays enabled,
            // and a toast about the limit appears on each edit; typing the 200th character
            // triggers it. The counter shows the current length, for example 57/200.
            String text = s.toString();
            if (text.length() <= 0) {
                mBinding.bottomSend.setEnabled(false);
            } else if (text.length() < 200) {
                mBinding.bottomSend.setEnabled(true);
            } else {
                mBinding.bottomSend.setEnabled(true);
                showToastMsg("评论不能超过200字");
            }
            mBinding.commentNumber.setText(s.length() + "/200");
        }
    }

    /**
     * toId becomes the id passed back on send; toPersonName only changes the hint.
     */
    public void setReply(int toId, String toPersonName) {
        this.replyId = toId;
        this.toPersonName = toPersonName;
    }

    public void setCommentListener(ICommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public interface ICommentListener{
        void commentCallback(int toId, String text);
    }
}
