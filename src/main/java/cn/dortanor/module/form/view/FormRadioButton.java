/*
 * Builds a radio button entirely in code. Its text is 13sp in a dark colour, and it is laid out
 * full width inside a LinearLayout with a 12dp top margin. A selector dot drawn as the left
 * compound drawable is the only check indicator.
 */
package cn.dortanor.module.form.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.module.form.R;

public class FormRadioButton extends AppCompatRadioButton {

    public FormRadioButton(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(context.getResources().getColorStateList(R.color.black_333333));
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The dp values go through ScreenTools.dip2px, so spacing scales with screen density. Here
        // the 12dp gap falls above each option.
        p.setMargins(0, ScreenTools.instance(context).dip2px(12), 0,0);
        setLayoutParams(p);
        // A transparent button drawable plus a null background hide the standard radio circle. The
        // selector dot set below then shows the checked state alone.
        setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        setBackground(null);
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.selector_checkbox_dot), null, null, null);
        setCompoundDrawablePadding(ScreenTools.instance(context).dip2px(8));
        setPadding(ScreenTools.instance(context).dip2px(2),0,0,0);
    }
}
