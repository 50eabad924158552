/*
 * Dialog with a single text field and done/cancel buttons for editing a string. Callers preset the
 * text, the length limit and the done listener before showing. initView installs an emoji-blocking
 * filter plus an optional length filter, fills the field, and wires buttons that hide the keyboard
 * before dismissing. The done listener reads the entered text with getContentText while the view
 * still exists.
 */
package cn.dortanor.commonlib.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.databinding.DialogNormalEditBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NormalEditDialog extends BaseDialogFragment {
    DialogNormalEditBinding mBinding;
    private View.OnClickListener listener;
    private String content;
    /**
     * 0 or a negative value means no length limit.
     */
    private int contentLength = 0;
    /**
     * Time of the last emoji warning, in milliseconds, used to throttle the toast.
     */
    private long toastT = 0;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DialogNormalEditBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    public InputFilter emojiFilter = new InputFilter() {
        // Matches characters in two surrogate-pair ranges, or in the range U+2600 to U+27FF.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // Returning "" rejects the whole inserted chunk, not just the matching characters, so
            // pasting text that contains one match inserts nothing. Returning null keeps the input
            // unchanged.
            if (emojiMatcher.find()) {
                long currentTimeMillis = System.currentTimeMillis();
                // The warning shows at most once per 3000 ms. Example: after a toast at t=10000, a
                // match at 12000 gives a gap of 2000 and no toast. A match at 13500 gives 3500, so
                // the toast shows and toastT becomes 13500.
                if (currentTimeMillis - toastT > 3000) {
                    toastT = currentTimeMillis;
                    showToastMsg("不支持输入自定义表情");
                }
                return "";
            }
            return null;
        }
    };

    @Override
    public void initView(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (contentLength > 0) {
            // The emoji filter runs first, so the length limit counts only accepted text.
            mBinding.editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter
                    .LengthFilter(contentLength)});
        } else {
            mBinding.editText.setFilters(new InputFilter[]{emojiFilter});
        }
        // setText also passes through the filters. Preset content containing a match is dropped
        // entirely, and longer content is cut to the limit.
        mBinding.editText.setText(TextUtils.isEmpty(content) ? "" : content);
        mBinding.cancleBtn.setOnClickListener(view1 -> {
            hideKeyboard();
            dismiss();
        });
        // The listener runs before dismiss, so it can still read getContentText.
        mBinding.doneBtn.setOnClickListener(view1 -> {
            hideKeyboard();
            if (listener != null) {
                listener.onClick(view1);
            }
            dismiss();
        });

        // A press anywhere in the dialog window hides the keyboard. Returning false lets the touch
        // continue to the views below.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getDialog().getCurrentFocus() != null
                        && getDialog().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
            return false;
        });
    }

    public void setContentText(String content) {
        this.content = content;
    }

    public String getContentText() {
        // mBinding exists only after the view is created, so call this from the done listener
        // rather than before showing.
        return mBinding.editText.getText().toString();
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mBinding.editText);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Hides the keyboard first on every dismissal, including ones that do not go through the
        // buttons.
        hideKeyboard();
        super.onDismiss(dialog);
    }
}
