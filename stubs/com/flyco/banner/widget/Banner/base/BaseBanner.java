// Stand-in for the FlycoBanner library (com.flyco.banner): the base of a banner. A subclass makes
// the view of each item (onCreateItemView); the banner pages through the items given to setSource,
// round and round, turns to the next one every few seconds once startScroll() is called (not while
// a finger is on it, nor while it is off screen), marks the shown item in a row of dots at its
// bottom and reports a tap on an item to its OnItemClickL.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    /**
     * Fixed at five seconds, whereas the library's banner lets the delay and period be set.
     */
    private static final long INTERVAL_MS = 5000;
    private static final int LOOPS = 1000;
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_NORMAL = 0x80FFFFFF;

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected ViewPager mViewPager;
    protected LinearLayout mIndicator;
    private OnItemClickL onItemClickL;
    private int currentPosition;
    private boolean scrolling;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(6);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mDatas.isEmpty()) {
                    setCurrentIndicator(position % mDatas.size());
                }
            }
        });
    }

    /** The view of the item at this position of the source. */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    /** Shows the source's items and, with more than one, starts turning them. */
    public void startScroll() {
        mViewPager.setAdapter(new ItemAdapter());
        int count = mDatas.size();
        mIndicator.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                mIndicator.addView(dot, lp);
            }
            int start = currentPosition < count ? currentPosition : 0;
            // start in the middle, so the pager can go round either way
            mViewPager.setCurrentItem(count * (LOOPS / 2) + start, false);
        }
        setCurrentIndicator(currentPosition < count ? currentPosition : 0);
        play();
    }

    public void pauseScroll() {
        scrolling = false;
        removeCallbacks(turnPage);
    }

    /**
     * Concrete here, painting the built-in dots; in the library this is abstract, and subclasses
     * supply both the indicator view and how it marks the shown item.
     */
    public void setCurrentIndicator(int position) {
        currentPosition = position;
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? DOT_SELECTED : DOT_NORMAL);
            mIndicator.getChildAt(i).setBackground(d);
        }
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    private void play() {
        pauseScroll();
        if (mDatas.size() > 1) {
            scrolling = true;
            postDelayed(turnPage, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, INTERVAL_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ItemAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = mDatas.size();
            return count > 1 ? count * LOOPS : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int index = position % mDatas.size();
            View view = onCreateItemView(index);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
