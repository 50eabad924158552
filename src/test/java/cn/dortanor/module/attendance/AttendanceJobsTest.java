/*
 * Drives the attendance module's screens under Robolectric against the LoginSteps test server,
 * signing in before each test and opening the attendance screen. Each test waits until the title
 * shows the child's name. Tests click views, build the next activity from the intent the previous
 * one started, pass results back by hand with receiveResult, and use await until views or toasts
 * reach the expected state. Helpers open the leave form, fill and submit it, turn the older
 * screen's wheel picker, report a record from the day list, and read the count fields and the
 * day's records.
 */
package cn.dortanor.module.attendance;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.dortanor.common.service.attendance.AttendanceInfo;
import cn.dortanor.common.service.attendance.CustomDate;
import cn.dortanor.module.attendance.adapter.AttendanceAdapter;
import cn.dortanor.module.login.LoginSteps;

/** A child's attendance by month and day, reporting a wrong record and asking for leave, through the replacement. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    /**
     * The attendance screen opened in signIn, shared by each test and by the helpers that read its
     * views.
     */
    private AttendanceActivity attendance;

    @Before
    public void signIn() {
        LoginSteps.signIn("13800000000", "abc12345");
        attendance = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        // The child's name in the title shows the signed-in child's data has arrived before any
        // test clicks.
        await(() -> "李小明".contentEquals(((TextView) attendance.findViewById(cn.dortanor.commonlib.R.id.title_center_text)).getText()));
    }

    @Test
    public void theMonthCountsTheDaysTheDayListsItsSwipesAndAWrongRecordIsReportedOnce() {
        // the opening month's answers land first, so that none of them arrives after November's
        long opened = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > opened);
        // back to November 2026, the month of the gate's records
        Calendar month = Calendar.getInstance();
        // Months to step back to November 2026: Calendar.MONTH counts from 0, so November is 10.
        // For year 2027 and month index 2 this gives 1*12 + 2 - 10 = 4 clicks, while a count of
        // zero or less makes no click.
        for (int back = (month.get(Calendar.YEAR) - 2026) * 12 + month.get(Calendar.MONTH) - 10; back > 0; back--) {
            attendance.findViewById(R.id.btnPreMonth).performClick();
        }
        // The month's totals arrive asynchronously, so two attendance days are awaited before the
        // header is read.
        await(() -> "2天".contentEquals(days(R.id.tv_att_day_num)));
        assertEquals("2026-11", ((TextView) attendance.findViewById(R.id.tvCurrentMonth)).getText().toString());
        // the month's answer asks for the selected day's records (today's, none): let that answer land first
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);

        // clickDate is called directly instead of through a calendar cell, so the day's records
        // are requested without touching the calendar view.
        attendance.clickDate(day(2026, 11, 5));
        await(() -> items().size() == 2);
        // The day's two records are listed in time order, flag 1 at the morning time and flag 2 at
        // the afternoon one.
        assertEquals("[1 2026-11-05 07:42:10, 2 2026-11-05 16:31:45]", describe(items()));

        attendance.clickDate(day(2026, 11, 6));
        await(() -> items().size() == 1);
        // report always uses the list's first row, so both calls report the single record of that
        // day and the second one must be refused.
        assertEquals("纠错已提交，请等待学校处理", report(items().get(0)).toString());
        // the same record a second time: the server refuses it, the screen stays
        assertEquals("该考勤记录已提交过纠错 open", report(items().get(0)).toString());
    }

    @Test
    public void leaveAskedForTodayShowsOnTheCalendarAndTheDayAndAnEndBeforeTheStartIsRefused() {
        // The leave is set for today so it falls in the month the attendance screen opened on.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AttendanceLeaveActivity leave = openLeave();
        // 17:00 to 08:00 on the same day ends before it starts, so the form must refuse it with a
        // toast and stay open.
        ask(leave, today + " 17:00", today + " 08:00");
        await(() -> "请假结束时间必须晚于请假开始时间".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!leave.isFinishing());

        leave = openLeave();
        ask(leave, today + " 08:00", today + " 17:00");
        // leave is reassigned above, so a final copy is needed for the method reference passed to
        // await.
        AttendanceLeaveActivity asked = leave;
        await(asked::isFinishing);
        // Activities built separately are not linked by Robolectric, so the form's result is
        // passed back to the attendance screen by hand.
        shadowOf(attendance).receiveResult(shadowOf(attendance).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(asked).getResultIntent());
        // One day of leave, and today's list shows it; the reason typed into the form comes back
        // as the first record's leave_whys.
        await(() -> "1天".contentEquals(days(R.id.tv_leave_num)) && !items().isEmpty());
        assertEquals("身体不适", items().get(0).getLeave_whys());
    }

    @Test
    public void aMonthWithoutDaysYetCountsNone() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AttendanceLeaveActivity leave = openLeave();
        ask(leave, today + " 08:00", today + " 17:00");
        await(leave::isFinishing);
        shadowOf(attendance).receiveResult(shadowOf(attendance).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(leave).getResultIntent());
        // Waiting for the current month's 1天 first makes the zeros after the switch mean a reset
        // rather than an unloaded screen.
        await(() -> "1天".contentEquals(days(R.id.tv_leave_num)));

        // next month has no days yet: the server sends none
        android.view.ViewGroup calendar = attendance.findViewById(R.id.ll_calendar);
        // When the next month is drawn, the calendar's first child is replaced, so a change of
        // identity marks the switch before the counts are read.
        android.view.View shown = calendar.getChildAt(0);
        attendance.findViewById(R.id.btnNextMonth).performClick();
        await(() -> calendar.getChildAt(0) != shown);
        // Both totals must reset to 0天 instead of keeping this month's leave day.
        assertEquals("0天 0天", days(R.id.tv_att_day_num) + " " + days(R.id.tv_leave_num));
    }

    @Test
    public void bothLeaveScreensCountTheDaysOfALeaveUnderAnHour() {
        // The older LeaveActivity takes its times from a wheel popup, set through pick.
        cn.dortanor.ybt.ui.attendance.activity.LeaveActivity older =
                Robolectric.buildActivity(cn.dortanor.ybt.ui.attendance.activity.LeaveActivity.class).setup().get();
        pick(older, cn.dortanor.ybt.R.id.rl_leave_start_time, 8, 0);
        // The end is one half-hour step after an 08:00 start, so the leave lasts less than an
        // hour.
        pick(older, cn.dortanor.ybt.R.id.rl_leave_end_time, 8, 1);
        // the count the screen shows is the one its leave request sends
        assertEquals("共：0天", ((TextView) older.findViewById(cn.dortanor.ybt.R.id.tv_leave_time)).getText().toString());

        // the program's screen: both times picked alike, the latest the picker offers
        AttendanceLeaveActivity leave = openLeave();
        // Both rows are set the same way, so start and end are equal and the span is zero.
        for (int row : new int[] {R.id.rl_leave_start_time, R.id.rl_leave_end_time}) {
            leave.findViewById(row).performClick();
            android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The picker layout is walked by position, with the wheels in the content root's
            // second child, so reordering that layout breaks this lookup.
            android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            android.view.ViewGroup wheels = (android.view.ViewGroup) root.getChildAt(1);
            for (int i = 0; i < wheels.getChildCount(); i++) {
                android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.getChildAt(i);
                // Calls each wheel's change listener with its maximum value, as a finished scroll
                // would; NumberPicker.setValue alone does not notify the listener.
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), wheel.getMaxValue());
            }
            picker.findViewById(R.id.btn_confirm).performClick();
            // Idles the main looper so work posted by the confirm updates the row before the next
            // one is opened.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Equal start and end count as 0天, shown without the 共： prefix the older screen uses.
        assertEquals("0天", ((TextView) leave.findViewById(R.id.tv_leave_time)).getText().toString());
    }

    @Test
    public void aCardIsAddedByItsNumberBoundToAChildOfItsSchoolThenBoundToAnotherAndDeleted() {
        TimeCardActivity cards = Robolectric.buildActivity(TimeCardActivity.class).setup().get();
        cards.findViewById(R.id.rl_addcard).performClick();
        // The add screen is built from the intent the list screen started, as the system would
        // launch it.
        TimeCardAddActivity add = Robolectric.buildActivity(TimeCardAddActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        // a number no school issued: the server's answer in a dialog
        ((TextView) add.findViewById(R.id.et_num)).setText("50010000000009");
        // The refused number must bring up the fragment tagged show_fail_msg, which carries the
        // server's message.
        add.findViewById(R.id.btn_commit).performClick();
        await(() -> add.getSupportFragmentManager().findFragmentByTag("show_fail_msg") != null);

        ((TextView) add.findViewById(R.id.et_num)).setText("50010000000001");
        add.findViewById(R.id.btn_commit).performClick();
        // A one-slot array lets the lambda keep the intent it finds while await polls.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(add).getNextStartedActivity()) != null);
        TimeCardBindChildActivity bind = Robolectric.buildActivity(TimeCardBindChildActivity.class, next[0]).setup().get();
        assertEquals("所属学校：城南实验小学", ((TextView) bind.findViewById(R.id.time_card_school)).getText().toString());
        // no child chosen yet
        bind.findViewById(R.id.btn_commit_card).performClick();
        await(() -> "请选择要绑定的孩子".equals(ShadowToast.getTextOfLatestToast()));

        bind.findViewById(R.id.ll_bind_child).performClick();
        // The chooser request is taken from the queue here, and the same intent is handed to
        // receiveResult so the bind screen accepts the chosen child.
        Intent choose = shadowOf(bind).getNextStartedActivityForResult().intent;
        TimeCardChooseChildActivity children = Robolectric.buildActivity(TimeCardChooseChildActivity.class, choose).setup().get();
        RecyclerView list = children.findViewById(R.id.card_choose_child_rv);
        // The school's two children load asynchronously, so the count is awaited before a row is
        // clicked.
        await(() -> list.getAdapter().getItemCount() == 2);
        item(list, 0).findViewById(R.id.time_card_child_info).performClick();
        shadowOf(bind).receiveResult(choose, Activity.RESULT_OK, shadowOf(children).getResultIntent());
        bind.findViewById(R.id.btn_commit_card).performClick();
        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new list screen fetches the cards again, so it shows the card just bound.
        TimeCardActivity again = Robolectric.buildActivity(TimeCardActivity.class).setup().get();
        RecyclerView mine = again.findViewById(R.id.rv_timecard);
        // getItem returns null until a row exists, so the first card is polled for before it is
        // read.
        await(() -> ((cn.dortanor.module.attendance.adapter.TimeCardAdapter) mine.getAdapter()).getItem(0) != null);
        cn.dortanor.common.service.attendance.TimeCard card = ((cn.dortanor.module.attendance.adapter.TimeCardAdapter) mine.getAdapter()).getItem(0);
        assertEquals("50010000000001 李小明", card.getCard_no() + " " + card.getStu_name());

        // the card opened from the list: bound to the other child of that school
        item(mine, 0).performClick();
        // The edit screen starts out showing the card's number and the child it is bound to now.
        TimeCardEditActivity edit = Robolectric.buildActivity(TimeCardEditActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("50010000000001 李小明", ((TextView) edit.findViewById(R.id.time_card_edit_number)).getText() + " "
                + ((TextView) edit.findViewById(R.id.time_card_edit_children_name)).getText());
        edit.findViewById(R.id.ll_bind_child).performClick();
        Intent other = shadowOf(edit).getNextStartedActivityForResult().intent;
        TimeCardChooseChildActivity pick = Robolectric.buildActivity(TimeCardChooseChildActivity.class, other).setup().get();
        RecyclerView two = pick.findViewById(R.id.card_choose_child_rv);
        await(() -> two.getAdapter().getItemCount() == 2);
        // Index 1 is the school's other child, the one the card is moved to.
        item(two, 1).findViewById(R.id.time_card_child_info).performClick();
        shadowOf(edit).receiveResult(other, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        edit.findViewById(R.id.btn_commit_card).performClick();
        // the edit screen says nothing when it is done: the list tells
        String[] bound = new String[1];
        // Each round builds a new list screen so it asks the server again; the loop stops at the
        // new child's name or after 50 tries, and the assert then shows what was last seen.
        for (int i = 0; i < 50 && !"李小红".equals(bound[0]); i++) {
            RecyclerView shown = Robolectric.buildActivity(TimeCardActivity.class).setup().get().findViewById(R.id.rv_timecard);
            await(() -> ((cn.dortanor.module.attendance.adapter.TimeCardAdapter) shown.getAdapter()).getItem(0) != null);
            bound[0] = ((cn.dortanor.module.attendance.adapter.TimeCardAdapter) shown.getAdapter()).getItem(0).getStu_name();
        }
        assertEquals("李小红", bound[0]);

        // deleted from its edit screen, after asking
        edit.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        // Idling lets the fragment transaction commit, so the delete dialog can be found by its
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("time_card_delete");
        // Confirming in the dialog sends the delete, and the success toast is the only sign that
        // the card was removed.
        ask.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * peek leaves the leave request queued, so tests that return a result take it later with
     * getNextStartedActivityForResult.
     */
    private AttendanceLeaveActivity openLeave() {
        attendance.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        Intent intent = shadowOf(attendance).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AttendanceLeaveActivity.class, intent).setup().get();
    }

    /** Fills the leave form as the time picker and the reason buttons leave it, and submits. */
    private static void ask(AttendanceLeaveActivity leave, String from, String until) {
        ((TextView) leave.findViewById(R.id.tv_leave_start_time)).setText(from);
        ((TextView) leave.findViewById(R.id.tv_leave_end_time)).setText(until);
        ((TextView) leave.findViewById(R.id.tv_leave_content)).setText("身体不适");
        // The fields are filled as strings, skipping the pickers, so the form checks and sends
        // exactly what is set here; submit is the title's right text.
        leave.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
    }

    /** Opens the older leave screen's picker by its row, turns it to today at the hour and half hour given, confirms. */
    private static void pick(Activity leave, int row, int hour, int halfHours) {
        leave.findViewById(row).performClick();
        // The older screen's picker is a PopupWindow, found through the application's shadow
        // instead of as a dialog.
        android.view.View picker = shadowOf(leave.getApplication()).getLatestPopupWindow().getContentView();
        Calendar today = Calendar.getInstance();
        int[] wheels = {cn.dortanor.ybt.R.id.year, cn.dortanor.ybt.R.id.month, cn.dortanor.ybt.R.id.day, cn.dortanor.ybt.R.id.hour, cn.dortanor.ybt.R.id.min};
        // Wheel items are offsets: years from 1990, months from 0 as in Calendar, days from 1,
        // hours from 0, and the last wheel in half-hour steps. For year 2026, month index 10 and
        // day 5, the first three items are 36, 10 and 4.
        int[] items = {today.get(Calendar.YEAR) - 1990, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH) - 1, hour, halfHours};
        for (int i = 0; i < wheels.length; i++) {
            ((cn.dortanor.ybt.datetimepicker.WheelView) picker.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        // Idling after the confirm lets the screen update its time text and day count before the
        // caller reads them.
        picker.findViewById(cn.dortanor.ybt.R.id.time_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the report screen for the record from the day's list, reports it; the answer, " open" if the screen stays. */
    private StringBuilder report(AttendanceInfo record) {
        RecyclerView list = attendance.findViewById(R.id.recycler_view);
        item(list, 0).findViewById(R.id.tv_error_correct).performClick();
        Intent intent = shadowOf(attendance).getNextStartedActivity();
        // The error screen must get the very record clicked, sent as the serializable extra named
        // detail.
        assertEquals(record.getAttend_id(), ((AttendanceInfo) intent.getSerializableExtra("detail")).getAttend_id());
        AttendanceErrorSubmitActivity screen = Robolectric.buildActivity(AttendanceErrorSubmitActivity.class, intent).setup().get();
        screen.findViewById(R.id.error_cb_1).performClick();
        // Clears earlier toasts so the await below fires only on this submission's answer.
        ShadowToast.reset();
        screen.findViewById(R.id.submit_btn).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // When the report is accepted the screen finishes, so only a refusal gets " open" added to
        // the toast text.
        return new StringBuilder(ShadowToast.getTextOfLatestToast()).append(screen.isFinishing() ? "" : " open");
    }

    private CharSequence days(int id) {
        // Returns the CharSequence itself, so callers compare it with contentEquals.
        return ((TextView) attendance.findViewById(id)).getText();
    }

    /** The day's records the list shows. */
    private List<AttendanceInfo> items() {
        AttendanceAdapter adapter = (AttendanceAdapter) ((RecyclerView) attendance.findViewById(R.id.recycler_view)).getAdapter();
        List<AttendanceInfo> shown = new ArrayList<>();
        // getItem returns null past the last row, which ends the loop, and an empty list gives an
        // empty result.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            shown.add(adapter.getItem(i));
        }
        return shown;
    }

    private static CustomDate day(int year, int month, int day) {
        // month is set as the tests pass it, 11 for November, which is how clickDate reads it.
        CustomDate date = new CustomDate();
        date.year = year;
        date.month = month;
        date.day = day;
        return date;
    }

    private static String describe(List<AttendanceInfo> records) {
        List<String> all = new ArrayList<>();
        for (AttendanceInfo record : records) {
            // Flag, then creation time, for example 1 2026-11-05 07:42:10 for the morning record.
            all.add(record.getFlag() + " " + record.getCreatedate());
        }
        return all.toString();
    }
}
