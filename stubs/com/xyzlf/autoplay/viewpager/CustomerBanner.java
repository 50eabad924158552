// Stand-in for the auto-play pager (com.xyzlf.autoplay.viewpager): a banner that shows the pages of
// an AutoPagerAdapter, turns to the next one every few seconds (not while a finger is on it, nor
// while it is off screen) and marks the shown page in a row of dots at its bottom.
package com.xyzlf.autoplay.viewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * startPlay always cancels any pending turnPage before posting it again, so touch-downs, detaching
 * and new adapters do not pile up timers. Play starts only when the adapter repeats more than one
 * page. The pager starts at count × 500, for example 3 × 500 = 1500, a whole multiple of count, so
 * that page maps to dot 0 as markDot(0) assumes.
 */
public class CustomerBanner extends RelativeLayout {
    private static final long INTERVAL_MS = 4000;
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_NORMAL = 0x80FFFFFF;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private AutoPagerAdapter adapter;
    private boolean playing;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public CustomerBanner(Context context) {
        this(context, null);
    }

    public CustomerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(6);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    markDot(adapter.getPositionForIndicator(position));
                }
            }
        });
    }

    public void setAdapter(AutoPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        int count = adapter.getDataCount();
        indicator.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
            // start in the middle, so the pager can go round either way
            viewPager.setCurrentItem(count * (AutoPagerAdapter.LOOPS / 2), false);
        }
        markDot(0);
        startPlay();
    }

    private void markDot(int index) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == index ? DOT_SELECTED : DOT_NORMAL);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private void startPlay() {
        stopPlay();
        if (adapter != null && adapter.getCount() > 1) {
            playing = true;
            postDelayed(turnPage, INTERVAL_MS);
        }
    }

    private void stopPlay() {
        playing = false;
        removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!playing) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
