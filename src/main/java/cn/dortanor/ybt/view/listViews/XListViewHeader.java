/*
 * Builds the pull-down header in code. An outer container's height is the part that shows. Inside
 * it is a 60dp content row with a spinner, a hint, and a last-update line that stays hidden until
 * a time is set. The puller sets the container height on every drag step and animation frame, and
 * it switches the state to change the hint and the spinner.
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
 * XListView 的下拉头: 提示文字、上次更新时间和转圈, 可见高度随手指下拉变化
 */
public class XListViewHeader extends LinearLayout {

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private LinearLayout mContainer;
    private LinearLayout mContent;
    private ProgressBar mProgressBar;
    private TextView mHintTextView;
    private TextView mTimeTextView;
    /**
     * Starts at -1, a value no state constant has, so the setState(STATE_NORMAL) call in the
     * constructor gets past the same-state check and sets the first hint.
     */
    private int mState = -1;
    private int mContentHeight;

    public XListViewHeader(Context context) {
        this(context, null);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        // Fixed height of the content row; the puller compares the visible height with it to
        // decide whether a release starts a refresh.
        mContentHeight = dp(60);

        // 外层容器的高度即可见高度, 初始为 0
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.BOTTOM);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mContent = new LinearLayout(context);
        mContent.setOrientation(HORIZONTAL);
        mContent.setGravity(Gravity.CENTER);
        // The content row keeps this fixed height while only the container's height changes.
        mContainer.addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));

        mProgressBar = new ProgressBar(context);
        mContent.addView(mProgressBar, new LayoutParams(dp(24), dp(24)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.setPadding(dp(10), 0, 0, 0);
        mHintTextView = new TextView(context);
        mHintTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(mHintTextView);
        mTimeTextView = new TextView(context);
        mTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimeTextView.setVisibility(GONE);
        texts.addView(mTimeTextView);
        mContent.addView(texts);

        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // Repeating the current state returns early, so the hint is not set again on every drag
        // step.
        if (state == mState) {
            return;
        }
        // INVISIBLE rather than GONE keeps the spinner's space, so the texts do not shift when
        // refreshing starts.
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        switch (state) {
            case STATE_READY:
                mHintTextView.setText("松开刷新数据");
                break;
            case STATE_REFRESHING:
                mHintTextView.setText("正在加载...");
                break;
            default:
                mHintTextView.setText("下拉刷新");
                break;
        }
        mState = state;
    }

    public int getState() {
        return mState;
    }

    /**
     * 上次更新时间, 如 "刚刚"
     */
    public void setTime(String time) {
        // Each call replaces the time text and shows the line.
        mTimeTextView.setText("上次更新：" + time);
        mTimeTextView.setVisibility(VISIBLE);
    }

    /**
     * 下拉刷新关闭时隐藏内容
     */
    public void setContentVisibility(int visibility) {
        // Only the content row is hidden or shown; the container height is left as it is.
        mContent.setVisibility(visibility);
    }

    public void setVisiableHeight(int height) {
        // Negative heights are clamped to 0: at 20 with a drag of -30, the height becomes 0
        // instead of -10.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Reads the height requested in the layout params rather than the laid-out height, so it
        // reflects the last setVisiableHeight at once.
        return mContainer.getLayoutParams().height;
    }

    public int getContentHeight() {
        return mContentHeight;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 60dp at density 1.5 is exactly 90.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
