/*
 * A pull-to-refresh list header built entirely in code. It is a centered horizontal row 60dp tall,
 * holding a 24dp spinner and grey 14sp text. The text is fixed to the loading hint, and the class
 * exposes no method to change it or stop the spinner.
 */
package cn.dortanor.ybt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新列表 (PullToRefreshListView) 的头部: 转圈和提示文字, 拉下时露出, 刷新完收回
 */
public class DouMiaoHeaderLayout extends LinearLayout {

    private ProgressBar mProgressBar;
    private TextView mHintTextView;

    public DouMiaoHeaderLayout(Context context) {
        this(context, null);
    }

    public DouMiaoHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // These params only apply if the parent keeps them; an `addView` call with its own params
        // replaces them.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(60)));

        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(dp(24), dp(24)));

        mHintTextView = new TextView(context);
        mHintTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintTextView.setTextColor(0xFF888888);
        mHintTextView.setPadding(dp(10), 0, 0, 0);
        mHintTextView.setText("正在加载...");
        addView(mHintTextView);
    }

    private int dp(int value) {
        // Converts dp to pixels rounded to nearest. At density 1.33, `dp(24)` = 31.92 + 0.5, which
        // truncates to 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
