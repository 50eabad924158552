/*
 * Draws one month as a seven-column grid, with day 1 placed in the column of its weekday, and
 * colours each day by the matching CustomDate in dateList. Taps are reported through
 * OnCellClickListener. The constructor fixes the month, its first weekday and its length.
 * onMeasure and onDraw lay the grid out from those values, and onTouchEvent reverses the same cell
 * arithmetic to map a tap back to a day. cellWidth is only set in onDraw, so taps before the first
 * draw are ignored.
 */
package cn.dortanor.module.attendance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import cn.dortanor.common.service.attendance.CustomDate;

import java.util.Calendar;
import java.util.List;

/**
 * 考勤日历：按周显示 month（yyyy-MM）这个月，标出打卡（绿）、请假（橙）和选中的日期
 */
public class CalendarCard extends View {

    private static final int COLS = 7;
    private static final int ROWS = 6;

    private final OnCellClickListener listener;
    private final List<CustomDate> dateList;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CustomDate showDate;
    private int firstWeekDay; //本月1号是星期几（0为周日）
    private int monthDays;
    private float cellWidth;
    private float cellHeight;

    public CalendarCard(Context context, OnCellClickListener listener, List<CustomDate> dateList, String month) {
        super(context);
        this.listener = listener;
        this.dateList = dateList;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Each row is 40 dp tall, and the day text is a third of that height.
        cellHeight = 40 * context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(cellHeight / 3);
        // The part before the first dash is the year and the second part is the 1-based month. A
        // part that is not a number throws NumberFormatException.
        showDate = new CustomDate(Integer.parseInt(month.split("-")[0]), Integer.parseInt(month.split("-")[1]), 1);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1.
        calendar.set(showDate.year, showDate.month - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 for Sunday.
        firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The listener gets changeDate with the shown month once, during construction.
        if (listener != null) {
            listener.changeDate(showDate);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // This is the ceiling of the cells needed divided by 7. For example, a first weekday of 6
        // with 31 days gives (6+31+6)/7 = 6 rows, capped at ROWS.
        int rows = (firstWeekDay + monthDays + COLS - 1) / COLS;
        setMeasuredDimension(width, (int) (cellHeight * Math.min(rows, ROWS)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is known only after layout, so the column width is recomputed on each draw;
        // onTouchEvent reuses it.
        cellWidth = getWidth() / (float) COLS;
        for (int day = 1; day <= monthDays; day++) {
            // pos counts cells from the top-left, with day 1 at firstWeekDay. For example,
            // firstWeekDay 3 and day 10 give pos 12, which is column 5, row 1.
            int pos = firstWeekDay + day - 1;
            float cx = cellWidth * (pos % COLS) + cellWidth / 2;
            float cy = cellHeight * (pos / COLS) + cellHeight / 2;
            CustomDate date = findDate(day);
            textPaint.setColor(Color.parseColor("#333333"));
            // Selection wins over check-in state. A matching date with neither flag keeps the dark
            // default, and days absent from dateList are greyed.
            if (date != null) {
                if (date.selected == 1) {
                    circlePaint.setColor(Color.parseColor("#20d0a9"));
                    canvas.drawCircle(cx, cy, cellHeight / 3, circlePaint);
                    textPaint.setColor(Color.WHITE);
                } else if (date.isCheckCard == 1) {
                    textPaint.setColor(Color.parseColor("#20d0a9"));
                } else if (date.isCheckCard == 2) {
                    textPaint.setColor(Color.parseColor("#ff9900"));
                }
            } else {
                textPaint.setColor(Color.parseColor("#bbbbbb"));
            }
            // Shifting by half of ascent plus descent centres the glyphs vertically on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN is what lets this view receive the later ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && cellWidth > 0) {
            int col = (int) (event.getX() / cellWidth);
            int row = (int) (event.getY() / cellHeight);
            // This inverts the draw layout. For example, with firstWeekDay 3, row 1 column 5 gives
            // 7+5-3+1 = 10. Blank leading or trailing cells fall outside 1..monthDays and are
            // dropped.
            int day = row * COLS + col - firstWeekDay + 1;
            CustomDate date = day >= 1 && day <= monthDays ? findDate(day) : null;
            if (date != null && listener != null) {
                listener.clickDate(date);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Linear scan that returns the first entry matching the shown year, the shown month and the
     * given day. It returns null when dateList is null or holds no such entry.
     */
    private CustomDate findDate(int day) {
        if (dateList == null) {
            return null;
        }
        for (CustomDate date : dateList) {
            if (date.year == showDate.year && date.month == showDate.month && date.day == day) {
                return date;
            }
        }
        return null;
    }

    public interface OnCellClickListener {
        void clickDate(CustomDate date);

        void changeDate(CustomDate date);
    }
}
