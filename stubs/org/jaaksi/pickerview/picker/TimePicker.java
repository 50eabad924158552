// Stand-in for pickerview (org.jaaksi.pickerview): a dialog with one column per date and time field
// of its type, kept inside a date range, that hands the chosen Date to its listener on confirm.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date and time picker in a dialog at the bottom of the screen, built from the Builder's
 * settings, where bit i of the type flags adds a PickerView column for FIELDS[i]. One Calendar
 * holds the selection. A column change sets its field through setField, then update() clamps the
 * selection to the range and refills every column; a field is bounded by the range's start or end
 * only while all fields above it match that end. Minute values step by minuteOffset, and the
 * lowest is rounded up to a multiple of it. The confirm button on the top bar closes the dialog
 * and hands the listener the selection with seconds zeroed, and with hour and minute zeroed when
 * they have no column.
 */
public class TimePicker {
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] SUFFIXES = {"年", "月", "日", "时", "分"};

    private final OnTimeSelectListener listener;
    private final long startMillis;
    private final long endMillis;
    private final int minuteOffset;
    private final LinearLayout rootLayout;
    private final Dialog dialog;
    private final PickerView[] columns = new PickerView[FIELDS.length];
    private final int[][] values = new int[FIELDS.length][];
    private final List<PickerView> pickerViews = new ArrayList<>();
    private final Calendar selected = Calendar.getInstance();
    private View topBarView;

    private TimePicker(Builder builder) {
        this.listener = builder.listener;
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.minuteOffset = Math.max(1, builder.minuteOffset);
        Context context = builder.context;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(0xFFFFFFFF);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if ((builder.type & (1 << i)) == 0) {
                continue;
            }
            final int column = i;
            PickerView view = new PickerView(context);
            view.setOnValueChangedListener((picker, oldVal, newVal) -> {
                setField(FIELDS[column], values[column][newVal]);
                update();
            });
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            columns[i] = view;
            pickerViews.add(view);
        }
        rootLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        selected.setTimeInMillis(startMillis);
        update();
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public List<PickerView> getPickerViews() {
        return pickerViews;
    }

    /** Puts the top bar above the columns: its cancel button closes, its confirm button picks. */
    public void setTopBar(ITopBar topBar) {
        if (topBarView != null) {
            rootLayout.removeView(topBarView);
        }
        topBarView = topBar.getTopBarView();
        rootLayout.addView(topBarView, 0);
        if (topBar.getBtnCancel() != null) {
            topBar.getBtnCancel().setOnClickListener(v -> dialog.dismiss());
        }
        if (topBar.getBtnConfirm() != null) {
            topBar.getBtnConfirm().setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(this, getSelectedDate());
                }
            });
        }
    }

    /** A time outside the range is moved to its nearer end. */
    public void setSelectedDate(long millis) {
        selected.setTimeInMillis(millis);
        update();
    }

    public void show() {
        dialog.show();
    }

    private Date getSelectedDate() {
        Calendar date = (Calendar) selected.clone();
        // hour and minute without a column count as 0
        for (int i = 3; i < FIELDS.length; i++) {
            if (columns[i] == null) {
                date.set(FIELDS[i], 0);
            }
        }
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTime();
    }

    /** Sets one field, keeping the day inside the month it lands in. */
    private void setField(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    /** Clamps the selection to the range and refills each column with the values the range allows. */
    private void update() {
        if (selected.getTimeInMillis() < startMillis) {
            selected.setTimeInMillis(startMillis);
        } else if (selected.getTimeInMillis() > endMillis) {
            selected.setTimeInMillis(endMillis);
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startMillis);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endMillis);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            int step = field == Calendar.MINUTE ? minuteOffset : 1;
            min = Math.min((min + step - 1) / step * step, max);
            int count = (max - min) / step + 1;
            values[i] = new int[count];
            String[] labels = new String[count];
            int index = -1;
            for (int k = 0; k < count; k++) {
                values[i][k] = min + k * step;
                labels[k] = (field == Calendar.MONTH ? values[i][k] + 1 : values[i][k]) + SUFFIXES[i];
                if (index < 0 && values[i][k] >= selected.get(field)) {
                    index = k;
                }
            }
            if (index < 0) {
                index = count - 1;
            }
            if (values[i][index] != selected.get(field)) {
                setField(field, values[i][index]);
            }
            PickerView view = columns[i];
            if (view != null) {
                view.setDisplayedValues(null);
                view.setMinValue(0);
                view.setMaxValue(count - 1);
                view.setDisplayedValues(labels);
                view.setValue(index);
            }
            atStart &= selected.get(field) == start.get(field);
            atEnd &= selected.get(field) == end.get(field);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long startMillis = 0L;
        /** 2100-01-01. */
        private long endMillis = 4102444800000L;
        private int minuteOffset = 1;

        /** type: the TYPE_ flags of the columns to show, or-ed together. */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            return this;
        }

        /** The minute column steps by this many minutes. */
        public Builder setTimeMinuteOffset(int offset) {
            this.minuteOffset = offset;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
