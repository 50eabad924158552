/*
 * Check box built in code for a survey option and styled at construction: 13sp dark text, full
 * width with a 12dp top margin, and a square selector drawable shown left of the text in place of
 * the platform button.
 */
package cn.dortanor.module.form.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.module.form.R;

public class FormCheckBox extends AppCompatCheckBox {

    public FormCheckBox(Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context context) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(context.getResources().getColorStateList(R.color.black_333333));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, ScreenTools.instance(context).dip2px(12), 0, 0);
        setLayoutParams(lp);

        // A transparent button drawable hides the default box, and the selector set below as the
        // left compound drawable takes its place.
        setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        setBackground(null);
        Drawable drawable = getResources().getDrawable(R.drawable.selector_checkbox_square);
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        setCompoundDrawablePadding(ScreenTools.instance(context).dip2px(8));
        // 6 - 4 evaluates to 2, so the left padding is 2dp.
        setPadding(ScreenTools.instance(context).dip2px(6 - 4), 0, 0, 0);
    }

}
