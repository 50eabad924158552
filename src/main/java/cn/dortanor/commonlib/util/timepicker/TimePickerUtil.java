/*
 * Builds and shows date-time pickers from the org.jaaksi pickerview library for three uses:
 * reminder times, attendance times and birthdays. Each show method stores the caller's callback in
 * a shared field and computes a selectable range around the current time. It then builds a
 * TimePicker wired to one shared listener, preselects a date, styles it through ui and shows it.
 * When the user confirms, the listener passes the chosen Date to whichever callback was stored
 * last.
 */
package cn.dortanor.commonlib.util.timepicker;

import android.content.Context;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.R;

import java.util.Calendar;
import java.util.Date;

import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class TimePickerUtil {
    private static TimePickerUtil instance;
    private TimePickerUtil(){}
    public static TimePickerUtil getInstance(){
        if (instance == null)
            return new TimePickerUtil();
        return instance;
    }

    // 年月日时分
    private final int TYPE_YMDHM=31;
    // 年月日
    private final int TYPE_YMD=7;
    /**
     * Set by every show method and read by listener, so a later show call replaces the callback
     * used by a picker opened earlier.
     */
    private ITimePickerViewCallback callback;
    /**
     * Shared by all pickers built here; a selection made while no callback is stored is dropped.
     */
    TimePicker.OnTimeSelectListener listener = new TimePicker.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(TimePicker timePicker, Date date) {
            if (callback != null)
                callback.selectTiemPicker(date);
        }
    };

    /**
     * 通知提醒
     * @param context
     * @param callback
     */
    public void showNotifyTining(Context context,ITimePickerViewCallback callback){
        this.callback = callback;
        //当前时间
        Calendar beforeDate = Calendar.getInstance();
        Calendar afterDate = Calendar.getInstance();
        // Calendar.add clamps the day when the target month is shorter, so from 31 March the range
        // starts on the last day of February and ends on 30 September.
        beforeDate.add(Calendar.MONTH,-1);//之前一个月的跨度
        afterDate.add(Calendar.MONTH,6);//之后6个月的跨度
        // The range runs from one month back to six months ahead, 15 is handed to
        // setTimeMinuteOffset, and the next line opens the picker on the current moment.
        TimePicker picker = new TimePicker.Builder(context,TYPE_YMDHM,listener).setRangDate(beforeDate.getTimeInMillis(),afterDate.getTimeInMillis()).setTimeMinuteOffset(15).create();
        picker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context,picker);
        picker.show();
    }

    /**
     * 出退勤时间选择
     * @param context
     * @param callback
     */
    public void showAttendLeaveTime(Context context,ITimePickerViewCallback callback){
        this.callback = callback;
        //当前时间
        Calendar beforeDate = Calendar.getInstance();
        Calendar afterDate = Calendar.getInstance();
        // From 15 May at 09:00 this gives a selectable range of 14 May 09:00 through 15 June
        // 09:00.
        beforeDate.add(Calendar.DAY_OF_MONTH,-1);//之前一天的跨度
        afterDate.add(Calendar.MONTH,1);//之后一个月的跨度
        // Same flow as showNotifyTining, with a narrower range and 10 passed as the minute offset.
        TimePicker picker = new TimePicker.Builder(context,TYPE_YMDHM,listener).setRangDate(beforeDate.getTimeInMillis(),afterDate.getTimeInMillis()).setTimeMinuteOffset(10).create();
        picker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context,picker);
        picker.show();
    }

    /**
     * 生日选择
     * @param context
     * @param callback
     */
    public void showBirthday(Context context,long defaultDate,ITimePickerViewCallback callback){
        this.callback = callback;
        //当前时间
        Calendar beforeDate = Calendar.getInstance();
        Calendar afterDate = Calendar.getInstance();
        // Only the start moves back; afterDate stays at the current moment, so no future date can
        // be picked.
        beforeDate.add(Calendar.YEAR,-50);//之前50年的跨度
        TimePicker picker = new TimePicker.Builder(context,TYPE_YMD,listener).setRangDate(beforeDate.getTimeInMillis(),afterDate.getTimeInMillis()).create();
        // A defaultDate of 0 opens the picker on today; any other value is used as epoch
        // milliseconds, like the other setSelectedDate calls.
        picker.setSelectedDate(defaultDate == 0 ? Calendar.getInstance().getTimeInMillis() : defaultDate);
        ui(context,picker);
        picker.show();
    }

    /**
     * UI加载
     * @param context
     * @param picker
     */
    private void ui(Context context,TimePicker picker){
        // Called by each show method after the picker is built and before show(); replaces the
        // default top bar with a TimeTitleBar on the picker's root layout.
        picker.setTopBar(new TimeTitleBar(picker.getRootLayout()));
        // dip2px of 0 is 0, so every margin set below is zero and the negated values change
        // nothing.
        int space = Util.dip2px(context, 0);

        // One decoration instance is shared by every column: transparent zero-width lines with a
        // light gray center fill.
        DefaultCenterDecoration centerDecoration = new DefaultCenterDecoration(context)
                .setLineColor(UiUtils.getColor(R.color.transparent))
                .setMargin(space, -space, space, -space).setLineWidth(0)
                .setDrawable(UiUtils.getColor(R.color.gray_f8f8f8));
        for (PickerView pickerView : picker.getPickerViews()) {
            // Every column gets the same two text colors and the text sizes 14 and 16.
            pickerView.setColor(UiUtils.getColor(R.color.black_333333),UiUtils.getColor(R.color.gray_999999));
            pickerView.setTextSize(14,16);
            pickerView.setCenterDecoration(centerDecoration);
        }

    }

    /**
     * Implemented by callers to receive the Date confirmed in the picker.
     */
    public interface ITimePickerViewCallback{
        public void selectTiemPicker(Date date);
    }
}
