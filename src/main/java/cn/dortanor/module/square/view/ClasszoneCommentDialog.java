/*
 * Shows a bottom dialog for writing a comment or a reply, with a 200-character counter and a
 * choice between the soft keyboard and an emote panel. The reply target and listener must be set
 * before the view is built, because initView reads toPersonName for the hint. Pressing send hides
 * the keyboard and passes replyId and the current text to the listener, without closing the
 * dialog. A touch anywhere on the dialog window also hides the keyboard.
 */
package cn.dortanor.module.square.view;

import android.content.Context;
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

import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.square.databinding.ClasszoneCommentDialogFragmentBinding;

public class ClasszoneCommentDialog extends BaseDialogFragment {
    /**
     * Bound to the thread that creates the dialog; used to open the keyboard 300 ms after
     * initView.
     */
    private Handler handler = new Handler();
    private ICommentListener commentListener;
    private String replyId;
    private String toPersonName;
    /**
     * Set in getLayoutView, which must run before initView and every handler that reads the
     * binding.
     */
    ClasszoneCommentDialogFragmentBinding mBinding;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater and does not attach to container.
        mBinding= ClasszoneCommentDialogFragmentBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View currentView) {
        setShowBottomEnable(true);
        // Emotes chosen in the panel are written into the comment field.
        mBinding.bottomEmoteview.setEditText(mBinding.bottomEd);

        // With a target name the hint reads as a reply to that person; otherwise a generic prompt
        // is shown.
        if (!TextUtils.isEmpty(toPersonName)) {
            mBinding.bottomEd.setHint(String.format("回复%s", toPersonName));
        } else {
            mBinding.bottomEd.setHint("写点什么吧...");
        }
        initEvent();
        handler.postDelayed(() -> onKeyboard(), 300);
    }

    private void initEvent() {
        mBinding.bottomEd.addTextChangedListener(new MyTextWatcher());
        mBinding.bottomEd.setOnClickListener(v -> onKeyboard());
        mBinding.bottomKeyboard.setOnClickListener(v -> onKeyboard());
        mBinding.bottomEmote.setOnClickListener(v -> onEmote());
        // The text is sent as typed, without trimming; the dialog stays open after sending.
        mBinding.bottomSend.setOnClickListener(v -> {
            hideKeyboard();
            if (commentListener != null) {
                commentListener.commentCallback(replyId, mBinding.bottomEd.getText().toString());
            }
        });
        // On a touch-down while a view has focus, the keyboard is hidden; returning false lets the
        // touch continue to other handlers.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {

            InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (event.getAction() == MotionEvent.ACTION_DOWN && getDialog().getCurrentFocus() != null) {
                if (getDialog().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        });
    }


    /**
     * Switches to typing: the emote button shows, the keyboard button and emote panel hide, and
     * the keyboard opens on the field.
     */
    private void onKeyboard() {
        mBinding.bottomEmote.setVisibility(View.VISIBLE);
        mBinding.bottomKeyboard.setVisibility(View.GONE);
        mBinding.bottomEmoteview.setVisibility(View.GONE);
        mBinding.bottomEd.setFocusable(true);
        KeyboardUtils.showKeyboard(mBinding.bottomEd);
    }

    /**
     * The reverse of onKeyboard: the emote panel and keyboard button show, and the soft keyboard
     * closes.
     */
    private void onEmote() {
        mBinding.bottomEmote.setVisibility(View.GONE);
        mBinding.bottomKeyboard.setVisibility(View.VISIBLE);
        mBinding.bottomEmoteview.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Empty text disables send; any non-empty text enables it. At 200 characters or more send
         * stays enabled and a toast appears after every edit, so typing a 200th character shows
         * both the toast and "200/200".
         */
        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString();
            if (str.length() <= 0) {
                mBinding.bottomSend.setEnabled(false);
            } else if (str.length() < 200) {
                mBinding.bottomSend.setEnabled(true);
            } else {
                mBinding.bottomSend.setEnabled(true);
                showToastMsg("评论不能超过200字");
            }
            // Counts UTF-16 code units, so some emoji count as two.
            mBinding.commentNumber.setText(str.length() + "/200");
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mBinding.bottomEd);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closes the keyboard before the base class handles the dismiss.
        hideKeyboard();
        super.onDismiss(dialog);
    }


    /**
     * Must be called before the dialog's view is created for the reply hint to appear.
     */
    public void setReply(String replyId, String toPersonName) {
        this.replyId = replyId;
        this.toPersonName = toPersonName;
    }

    public void setCommentListener(ICommentListener commentListener) {
        this.commentListener = commentListener;
    }


    /**
     * Receives the reply id set through setReply together with the raw comment text.
     */
    public interface ICommentListener {
        void commentCallback(String replyId, String msg);
    }

}
