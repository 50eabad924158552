/*
 * Builds the load-more footer in code: a centred horizontal row holding a spinner and a hint,
 * inside a vertical outer layout. The puller drives it in two ways. setState changes the hint and
 * shows the spinner only while loading. The row's bottom margin grows while the user pulls up and
 * is animated back to zero. hide and show collapse or restore the row when load-more is switched
 * off or on.
 */
package cn.dortanor.ybt.view.listViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * XListView 的加载更多脚: 提示文字和转圈, 上拉时以底边距表示拉出的距离
 */
public class XListViewFooter extends LinearLayout {

    /**
     * Footer states; any value other than READY or LOADING shows the normal hint.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    private LinearLayout mContentView;
    private ProgressBar mProgressBar;
    private TextView mHintView;
    /**
     * Text for the normal state, kept so that setState can return to it after setHintView has
     * changed it.
     */
    private String mNormalHint = "查看更多";
    private int mState = STATE_NORMAL;

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(HORIZONTAL);
        mContentView.setGravity(Gravity.CENTER);
        int padding = dp(10);
        mContentView.setPadding(padding, padding, padding, padding);
        // setBottomMargin, hide and show edit these layout params by casting them to
        // LinearLayout.LayoutParams, which is the type given here.
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        mContentView.addView(mProgressBar, new LayoutParams(dp(24), dp(24)));

        mHintView = new TextView(context);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintView.setPadding(dp(6), 0, 0, 0);
        mHintView.setText(mNormalHint);
        mContentView.addView(mHintView);
    }

    public void setState(int state) {
        // The state is stored as given, even when it is not one of the three constants.
        mState = state;
        mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mHintView.setText("松开载入更多");
                break;
            case STATE_LOADING:
                mHintView.setText("正在加载...");
                break;
            default:
                mHintView.setText(mNormalHint);
                break;
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * 平常状态下的提示文字, 如 "点击查看更多..."
     */
    public void setHintView(String text) {
        mNormalHint = text;
        // In other states only the stored text changes; it appears when the state next returns to
        // normal.
        if (mState == STATE_NORMAL) {
            mHintView.setText(text);
        }
    }

    public void setBottomMargin(int height) {
        // Negative values are ignored rather than clamped, so the margin keeps its last value; a
        // pull that would take it from 5 to -3 leaves it at 5.
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) mContentView.getLayoutParams()).bottomMargin;
    }

    public void hide() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        // Zero height together with GONE takes the row out of layout, so the footer uses no space
        // while load-more is off.
        lp.height = 0;
        mContentView.setLayoutParams(lp);
        mContentView.setVisibility(GONE);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
        mContentView.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5, stored as 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
