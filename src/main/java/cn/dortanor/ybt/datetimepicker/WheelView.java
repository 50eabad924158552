/*
 * Draws the adapter's items as a vertical wheel and turns drags, flings and releases into changes
 * of currentItem. Drags reach doScroll directly through the GestureDetector. Flings and the final
 * snap drive the Scroller instead, and computeScroll feeds its positions into doScroll on every
 * frame. doScroll keeps scrollingOffset below one item height by trading whole items for index
 * changes, and justify snaps any remainder away. Index changes reach changing listeners through
 * setCurrentItem, while scrolling listeners hear one start and one finish per movement.
 */
package cn.dortanor.ybt.datetimepicker;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮控件: 竖直排列适配器的各项, 中间一行为选中项, 上下拖动或快速滑动后停在某一项上
 */
public class WheelView extends View {

	/** 滚动停止后对齐到整项所用的时间 */
	private static final int JUSTIFY_DURATION = 250;

	private WheelAdapter adapter;
	private int currentItem = 0;
	/**
	 * The number of rows shown at once; it sets the measured height and, through half in onDraw,
	 * how many rows are painted.
	 */
	private int visibleItems = 5;
	private boolean cyclic = false;
	private String label;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private int textSize;

	/** 拖动中偏离选中项的像素 (向下为正) */
	private int scrollingOffset;
	/**
	 * True from the first startScrolling until finishScrolling; it keeps start and finish notices
	 * to one each per movement, and computeScroll does nothing while it is false.
	 */
	private boolean isScrollingPerformed;
	/** 手指按着: 这时不对齐 */
	private boolean touching;
	/**
	 * The Scroller position already applied; computeScroll passes the change since then to
	 * doScroll. A fling sets it to an absolute pixel position, and justify sets it to 0.
	 */
	private int lastScrollY;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 18sp converted to pixels; at a scaled density of 3 this gives 54 px text, so each item
		// is 108 px tall.
		setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		itemPaint.setColor(0xFF999999);
		valuePaint.setColor(0xFF333333);
		valuePaint.setFakeBoldText(true);
		linePaint.setColor(0xFFDDDDDD);
		linePaint.setStrokeWidth(2);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling or snap so the finger takes over from where the
				// wheel stands.
				if (isScrollingPerformed) {
					scroller.forceFinished(true);
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is the previous finger y minus the current one, so negating it makes a
				// downward drag positive, which brings earlier items into view.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Turns the state into one absolute pixel position for the Scroller; item 4 with
				// 108 px rows and an offset of 20 gives 412.
				lastScrollY = currentItem * getItemHeight() - scrollingOffset;
				// A cyclic wheel gets the full int range in both directions; otherwise the fling
				// stays between 0 and the height of all items, and doScroll also stops at the
				// ends.
				int maxY = cyclic ? 0x7FFFFFFF : getItemsCount() * getItemHeight();
				int minY = cyclic ? -maxY : 0;
				// The cast applies to -velocityY before the division, so a velocity of -3001
				// becomes 1500. An upward fling makes y rise, which computeScroll turns into a
				// negative delta and later items.
				scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
				startScrolling();
				invalidate();
				return true;
			}
		});
		// With long press enabled, holding still and then moving would stop scroll events; with it
		// off, a slow drag keeps scrolling.
		gestureDetector.setIsLongpressEnabled(false);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Clamps the index to the new item count (0 when empty) by direct assignment, so changing
		// listeners are not told.
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	/** 选中项右边的文字, 如 "年" */
	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public void setTextSize(int px) {
		textSize = px;
		itemPaint.setTextSize(px);
		valuePaint.setTextSize(px);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Out-of-range indices are ignored unless the wheel is cyclic, when they wrap: with 12
		// items, -1 becomes 11 and 13 becomes 1.
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		// Only a real change notifies listeners; scrollingOffset is left as it is.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		// Loops over a copy so a listener may add or remove listeners inside onChanged without
		// disturbing the loop.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		// Every row is twice the text size tall, and measuring, drawing and scrolling all use this
		// one value.
		return textSize * 2;
	}

	private String getItemText(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return null;
		}
		// Returns null past either end unless cyclic, and onDraw skips those rows, so the ends
		// show blank space.
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return null;
			}
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	// ---- 测量与绘制

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width assumes every character is as wide as a digit zero, times the adapter's longest
		// item (at least 1, or 2 with no adapter), then adds the label, a gap of half the text
		// size, the padding and one more text size.
		int maxLength = adapter == null ? 2 : Math.max(1, adapter.getMaximumLength());
		float width = valuePaint.measureText("0") * maxLength;
		if (label != null) {
			width += valuePaint.measureText(label) + textSize / 2;
		}
		int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight() + textSize;
		// With 54 px text and 5 visible items this is 540 px plus vertical padding; resolveSize
		// then fits both sizes to the parent's limits.
		int h = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		float labelWidth = label == null ? 0 : valuePaint.measureText(label) + textSize / 2;
		// Shifts the text centre left by half the label's width so that the text and the label are
		// centred together.
		float textCenterX = centerX - labelWidth / 2;
		// ascent is negative, so this moves each baseline down by half the glyph height, centring
		// the text on its row's y.
		float baseline = -(itemPaint.ascent() + itemPaint.descent()) / 2;

		// 选中行上下的两条线
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

		// One row beyond half on each side: 5 visible items give rows -3 to 3, so rows sliding in
		// during a drag are already drawn.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = getItemText(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset + baseline;
			// The centre row uses the bold value paint only while it is less than half an item off
			// centre; past that it is drawn like the other rows.
			Paint paint = (i == 0 && Math.abs(scrollingOffset) < itemHeight / 2) ? valuePaint : itemPaint;
			canvas.drawText(text, textCenterX - paint.measureText(text) / 2, y, paint);
		}
		if (label != null) {
			// Placed to the right of the widest text the width was measured for, with a gap of a
			// quarter of the text size.
			canvas.drawText(label, textCenterX + valuePaint.measureText("0") * maxLengthOrTwo() / 2 + textSize / 4,
					centerY + baseline, valuePaint);
		}
	}

	/**
	 * Must stay equal to the length used in onMeasure, or the label moves away from the space
	 * reserved for it.
	 */
	private int maxLengthOrTwo() {
		return adapter == null ? 2 : Math.max(1, adapter.getMaximumLength());
	}

	// ---- 拖动与滚动

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touching = true;
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touching = false;
		}
		// Of the listener's methods only onFling returns true on release, so flung means a fling
		// has started; any other release stops the wheel and snaps it at once.
		boolean flung = gestureDetector.onTouchEvent(event) && action == MotionEvent.ACTION_UP;
		if ((action == MotionEvent.ACTION_UP && !flung) || action == MotionEvent.ACTION_CANCEL) {
			scroller.forceFinished(true);
			justify();
		}
		return true;
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/** 移动 delta 像素: 每满一项高度换一次选中项, 不循环时停在两端 */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		int count = getItemsCount();
		if (itemHeight == 0 || count == 0) {
			return;
		}
		scrollingOffset += delta;
		// Integer division truncates toward zero, so only whole items change the index and the
		// rest stays in the offset: with 72 px rows, item 5 and an offset of 150 give steps 2, pos
		// 3 and 6 px left over.
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - count + 1;
			pos = count - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		scrollingOffset = offset - steps * itemHeight;
		if (!cyclic) {
			// 到两端不再拖出界外
			if (currentItem == 0 && scrollingOffset > 0 || currentItem == count - 1 && scrollingOffset < 0) {
				scrollingOffset = 0;
			}
		}
		invalidate();
	}

	/** 停在离得最近的整项上 */
	private void justify() {
		if (scrollingOffset == 0) {
			finishScrolling();
			return;
		}
		int itemHeight = getItemHeight();
		int target = scrollingOffset;
		// A remainder over half an item snaps to the neighbour instead: with 72 px rows, an offset
		// of 20 scrolls back 20, but an offset of 50 becomes -22 and carries on 22 px to the
		// previous item.
		if (Math.abs(target) > itemHeight / 2) {
			target = target < 0 ? target + itemHeight : target - itemHeight;
		}
		lastScrollY = 0;
		// The Scroller runs from 0 to target and computeScroll applies the negated change, so the
		// offset loses exactly target pixels.
		scroller.startScroll(0, 0, 0, target, JUSTIFY_DURATION);
		startScrolling();
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While a finger is down, drags move the wheel directly, so Scroller steps are skipped.
		if (!isScrollingPerformed || touching) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = lastScrollY - y;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			invalidate();
		} else if (scrollingOffset != 0) {
			justify();
		} else {
			finishScrolling();
		}
	}
}
