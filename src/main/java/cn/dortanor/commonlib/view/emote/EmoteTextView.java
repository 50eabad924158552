/*
 * TextView that passes every text it is given through EmoteUtil.parse, so emote codes show as
 * images sized 1.3 times the text size.
 */
package cn.dortanor.commonlib.view.emote;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示文字中的表情([zemN])
 */
public class EmoteTextView extends AppCompatTextView {

    public EmoteTextView(Context context) {
        super(context);
    }

    public EmoteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(EmoteUtil.parse(getContext(), text, (int) (getTextSize() * 1.3f)), type);
    }
}
