/*
 * Exercises the parent's form screens against the server replacement after sign-in. Rows from the
 * received list open a fill screen for a result, and each test feeds the result back with
 * receiveResult so the row changes as it would on a device. Saved answers are checked by opening
 * the filled, preview or schedule screen fresh, so they must come from the server. The helpers
 * open a form through the link screen, fill in a one-question form, lay out a schedule to read its
 * counts, and click a row.
 */
package cn.dortanor.module.form;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.common.service.form.SurveyReceived;
import cn.dortanor.common.service.form.SurveyDate;
import cn.dortanor.module.form.adapter.FormFinishDateAdapter;
import cn.dortanor.module.form.adapter.FormReceivedAdapter;
import cn.dortanor.module.form.view.FormQuestionQAView;
import cn.dortanor.module.form.view.FormQuestionSingleView;
import cn.dortanor.module.login.LoginSteps;

/**
 * The forms received, filling and submitting one, its filled answers, a closed form's preview, a daily
 * form's schedule and the screen a form's link opens, through the replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void aReceivedFormIsFilledWithItsRequiredAnswerSubmittedAndShowsItsAnswers() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        FormActivity forms = Robolectric.buildActivity(FormActivity.class).setup().get();
        RecyclerView list = forms.findViewById(R.id.recycler_view);
        FormReceivedAdapter rows = (FormReceivedAdapter) list.getAdapter();
        // Waiting for item 1 means both rows checked below have loaded.
        await(() -> rows.getItem(1) != null);
        SurveyReceived autumn = rows.getItem(0);
        // Both forms belong to the same child and have not been submitted yet, which is status 0.
        assertEquals("秋游报名表 李小明 0, 上学期家长满意度调查 李小明 0", autumn.getTitle() + " " + autumn.getStuName() + " "
                + autumn.getSubmitStatus() + ", " + rows.getItem(1).getTitle() + " " + rows.getItem(1).getStuName() + " " + rows.getItem(1).getSubmitStatus());

        click(list, 0);
        // The form is started for a result, and its intent is kept so the result can be delivered
        // back to the list below.
        Intent fill = shadowOf(forms).getNextStartedActivityForResult().intent;
        FormInfoActivity form = Robolectric.buildActivity(FormInfoActivity.class, fill).setup().get();
        LinearLayout questions = form.findViewById(R.id.form_info_ly);
        // The form is ready once it has five children; the answers are set on children 3 and 4.
        await(() -> questions.getChildCount() == 5);
        // the first question must be answered
        form.findViewById(R.id.commit_tv).performClick();
        // Sending without answers stops at question 1, which is required.
        assertEquals("请进行第1题填写,此题为必填项", ShadowToast.getTextOfLatestToast());

        RadioGroup choice = questions.getChildAt(3).findViewById(R.id.radioGroup);
        choice.check(choice.getChildAt(0).getId());
        ((EditText) questions.getChildAt(4).findViewById(R.id.answer_edt)).setText("孩子对花生过敏");
        form.findViewById(R.id.commit_tv).performClick();
        await(form::isFinishing);
        assertEquals("已完成填表", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass a result back by itself. Feeding the form's result intent to
        // the list is what turns row 0's status into 1.
        shadowOf(forms).receiveResult(fill, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals(1, rows.getItem(0).getSubmitStatus());

        // the submitted form now opens its answers, as the server keeps them
        click(list, 0);
        // A submitted row opens the filled-answers screen with a plain start, not one for a
        // result.
        FormFilledActivity filled = Robolectric.buildActivity(FormFilledActivity.class, shadowOf(forms).getNextStartedActivity()).setup().get();
        LinearLayout answers = filled.findViewById(R.id.form_info_ly);
        await(() -> answers.getChildCount() == 5);
        // The single-choice answer prints as a one-element list holding the first option's text.
        assertEquals("[参加]", ((FormQuestionSingleView) answers.getChildAt(3)).getAnswerValue().toString());
        assertEquals("孩子对花生过敏", ((FormQuestionQAView) answers.getChildAt(4)).getEditTextStr());
    }

    @Test
    public void anAnswerWithAPlusSignIsKeptAsTyped() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        // Opened through the link screen for form 9101 instead of from the list.
        FormInfoActivity form = Robolectric.buildActivity(FormInfoActivity.class, skip(9101)).setup().get();
        LinearLayout questions = form.findViewById(R.id.form_info_ly);
        await(() -> questions.getChildCount() == 5);
        RadioGroup choice = questions.getChildAt(3).findViewById(R.id.radioGroup);
        choice.check(choice.getChildAt(0).getId());
        ((EditText) questions.getChildAt(4).findViewById(R.id.answer_edt)).setText("C++ 兴趣班 & \"编程\" 100%");
        form.findViewById(R.id.commit_tv).performClick();
        await(form::isFinishing);
        assertEquals("已完成填表", ShadowToast.getTextOfLatestToast());

        FormFilledActivity filled = Robolectric.buildActivity(FormFilledActivity.class, skip(9101)).setup().get();
        LinearLayout answers = filled.findViewById(R.id.form_info_ly);
        await(() -> answers.getChildCount() == 5);
        assertEquals("C++ 兴趣班 & \"编程\" 100%", ((FormQuestionQAView) answers.getChildAt(4)).getEditTextStr());
    }

    @Test
    public void aClosedFormOpensAsAPreviewADailyFormOnceFilledTodayOpensItsSchedule() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        FormActivity forms = Robolectric.buildActivity(FormActivity.class).setup().get();
        RecyclerView list = forms.findViewById(R.id.recycler_view);
        FormReceivedAdapter rows = (FormReceivedAdapter) list.getAdapter();
        // Waiting for item 3 means all four rows have loaded.
        await(() -> rows.getItem(3) != null);
        // the daily form shows once, by its latest day
        assertEquals("每日体温上报 9105", rows.getItem(2).getTitle() + " " + rows.getItem(2).getSurveyId());

        // the closed form, never filled: its questions, for reading only
        click(list, 1);
        FormPreviewActivity preview = Robolectric.buildActivity(FormPreviewActivity.class, LoginSteps.nextScreen()).setup().get();
        LinearLayout questions = preview.findViewById(R.id.form_info_ly);
        await(() -> questions.getChildCount() > 0);
        // The preview shows one child for the closed form, and it is read-only.
        assertEquals(1, questions.getChildCount());
        assertEquals("提交学生：李小明", ((TextView) preview.findViewById(R.id.form_stu_name_tv)).getText().toString());
        assertEquals(true, ((TextView) preview.findViewById(R.id.end_tv)).getText().toString().endsWith("截止收集，当前仅供预览"));

        // the daily form, open and not filled today: filled; then it opens its schedule
        click(list, 2);
        Intent fill = shadowOf(forms).getNextStartedActivityForResult().intent;
        // fillIn submits the daily form, and its result is fed back to the list so that the next
        // click on row 2 opens the schedule instead of the form.
        shadowOf(forms).receiveResult(fill, Activity.RESULT_OK, shadowOf(fillIn(fill, "36.5")).getResultIntent());
        click(list, 2);
        Intent schedule = LoginSteps.nextScreen();
        assertEquals(FormReceivedScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        FormReceivedScheduleActivity days = Robolectric.buildActivity(FormReceivedScheduleActivity.class, schedule).setup().get();
        RecyclerView grid = days.findViewById(R.id.recycler_view);
        FormFinishDateAdapter dates = (FormFinishDateAdapter) grid.getAdapter();
        await(() -> dates.getItem(0) != null);
        // After today's form, 9105, is filled: 1 day filled and 2 not, out of the three days.
        assertEquals("已填1天 未填2天", counts(days));
        StringBuilder cells = new StringBuilder();
        for (int i = 0; dates.getItem(i) != null; i++) {
            SurveyDate cell = dates.getItem(i);
            // Blank cells have surveyId 0 and print only that id. Day cells add their weekday and
            // filled flag.
            cells.append(cell.getSurveyId()).append(cell.getSurveyId() == 0 ? "" : " " + cell.getWeek() + " " + cell.getIsFilled()).append(", ");
        }
        // three rows' worth: the days and two blank cells
        assertEquals("9103 星期二 0, 9104 星期三 0, 9105 星期四 1, 0, 0, ", cells.toString());

        // an earlier day, not filled, is filled from the schedule
        // (the first cell after the header)
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Adapter position 1 is the first day after the header, item 0, so it must open form 9103,
        // the earliest day.
        Intent earlier = shadowOf(days).getNextStartedActivityForResult().intent;
        assertEquals(9103, earlier.getIntExtra("surveyId", 0));
        fillIn(earlier, "36.8");
        // The schedule is rebuilt from the same intent, so the new counts, 2 filled and 1 not,
        // come from the server.
        FormReceivedScheduleActivity again = Robolectric.buildActivity(FormReceivedScheduleActivity.class, schedule).setup().get();
        FormFinishDateAdapter kept = (FormFinishDateAdapter) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> kept.getItem(0) != null);
        assertEquals("已填2天 未填1天", counts(again));

        // a closed daily form's schedule: a day not filled can no longer be
        click(list, 3);
        // Row 3 is the closed daily form, whose schedule opens directly.
        FormReceivedScheduleActivity closed = Robolectric.buildActivity(FormReceivedScheduleActivity.class, LoginSteps.nextScreen()).setup().get();
        FormFinishDateAdapter past = (FormFinishDateAdapter) ((RecyclerView) closed.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> past.getItem(0) != null);
        assertEquals("已填0天 未填2天", counts(closed));
        // Takes every intent started so far, so the null check after the click sees only what that
        // click itself started.
        while (LoginSteps.nextScreen() != null) {
            // the screens started before
        }
        ((RecyclerView) closed.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // On a closed form, clicking a day that was not filled shows a toast and opens nothing.
        assertEquals("表单已截止不可填写", ShadowToast.getTextOfLatestToast());
        assertEquals(null, LoginSteps.nextScreen());
    }

    /** The schedule's days filled and not, from its header (laid out). */
    private static String counts(FormReceivedScheduleActivity days) {
        RecyclerView grid = days.findViewById(R.id.recycler_view);
        // Laid out so the header row is bound; the filled and not-filled counts live in that
        // header.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        return ((TextView) days.findViewById(R.id.filled_day_tv)).getText() + " " + ((TextView) days.findViewById(R.id.un_fill_day_tv)).getText();
    }

    @Test
    public void aFormsLinkOpensTheScreenItsStateCalls() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        // The link screen picks the screen from the form's state: 9101 is open and unfilled, 9102
        // is closed, and 9105 is daily and not yet filled today.
        assertEquals(FormInfoActivity.class.getName(), skip(9101).getComponent().getClassName());
        assertEquals(FormPreviewActivity.class.getName(), skip(9102).getComponent().getClassName());
        assertEquals(FormInfoActivity.class.getName(), skip(9105).getComponent().getClassName());
        fillIn(skip(9105), "36.6");
        // Once 9105 is filled today, the same link opens its schedule instead.
        assertEquals(FormReceivedScheduleActivity.class.getName(), skip(9105).getComponent().getClassName());
        // a form that is not there: said so, nothing opens
        assertEquals(null, skip(9999));
        assertEquals("表单不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Opens a form by its link (as a class zone message does); the screen it opened, or null. */
    private static Intent skip(int surveyId) {
        // FormSkipActivity finishes on its own once it has chosen. The helper waits for that, then
        // returns the next started intent, which is null when nothing was opened.
        FormSkipActivity skip = Robolectric.buildActivity(FormSkipActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FormSkipActivity.class).putExtra("surveyId", surveyId)).setup().get();
        await(skip::isFinishing);
        return LoginSteps.nextScreen();
    }

    /** Answers the form's one text question and submits it; the form screen, finished. */
    private static FormInfoActivity fillIn(Intent fill, String answer) {
        FormInfoActivity form = Robolectric.buildActivity(FormInfoActivity.class, fill).setup().get();
        LinearLayout questions = form.findViewById(R.id.form_info_ly);
        // Only the daily forms used here have four children, with the text question at index 3.
        await(() -> questions.getChildCount() == 4);
        ((EditText) questions.getChildAt(3).findViewById(R.id.answer_edt)).setText(answer);
        form.findViewById(R.id.commit_tv).performClick();
        await(form::isFinishing);
        assertEquals("已完成填表", ShadowToast.getTextOfLatestToast());
        return form;
    }

    private static void click(RecyclerView list, int position) {
        // item comes from NoticeJobsTest and gives the row view at this position.
        View row = item(list, position);
        row.performClick();
    }
}
