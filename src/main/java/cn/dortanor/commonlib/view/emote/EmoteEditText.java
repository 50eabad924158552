/*
 * EditText that, after every edit, turns each new [zemN] code in its text into an emote image,
 * leaving the characters themselves in place.
 */
package cn.dortanor.commonlib.view.emote;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框: 输入或设置的文字中的表情([zemN])显示为图片, 取出的文字仍为 [zemN]
 */
public class EmoteEditText extends AppCompatEditText {

    public EmoteEditText(Context context) {
        this(context, null);
    }

    public EmoteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Images are 1.3 times the text size, so 40px text gives 52px emotes; codes
                // already shown as images are skipped.
                EmoteUtil.addSpans(getContext(), s, (int) (getTextSize() * 1.3f));
            }
        });
    }
}
