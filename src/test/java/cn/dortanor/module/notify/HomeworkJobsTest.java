/*
 * Signs in against the LoginSteps.Server rule's data and drives the homework screens, reaching
 * list rows through bound and item from NoticeJobsTest. Screens started for a result are opened
 * with open, which peeks rather than pops the pending intent. That leaves the intent available for
 * a later receiveResult. The first test follows one answer from the list through the detail,
 * submit and excellent-answers screens, then back to a refreshed list. The second confirms receipt
 * of a homework and checks who confirmed. The third signs in through NoticeJobsTest.signInWithCode
 * as another number and expects the submit to be refused for an answer already marked.
 */
package cn.dortanor.module.notify;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.bound;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.login.LoginSteps;

/** A child's homework through the server replacement: the list, answering one, the excellent answers, confirming one. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void anAnswerSubmittedShowsInTheDetailBesideTheExcellentOnesAndTheListSaysSubmitted() {
        LoginSteps.signIn("13800000000", "abc12345");
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        RecyclerView list = homework.findViewById(R.id.recycler_view);
        // The list loads from the server, so it is polled until two rows carrying a notice_title
        // are bound.
        await(() -> rows(list).size() == 2);
        assertEquals("[口算练习 确认收到, 朗读课文 去提交]", rows(list).toString());
        // Drains the screens recorded so far, so the ones read below come only from the clicks
        // that follow.
        while (LoginSteps.nextScreen() != null) {
            // the screens opened before
        }

        // Adapter position 2 is the row that opens 朗读课文 here, while position 1 opens 口算练习 in the
        // next test; rows() leaves out bound rows without a notice_title.
        item(list, 2).performClick();
        HomeworkDetailActivity detail = open(homework, HomeworkDetailActivity.class);
        await(() -> "朗读课文".contentEquals(((TextView) detail.findViewById(R.id.title_tv)).getText()));
        // The excellent answers count before submitting; the excellent list opened later holds
        // exactly one entry.
        assertEquals("1个", ((TextView) detail.findViewById(R.id.good_hk_num)).getText().toString());

        detail.findViewById(R.id.submit_btn).performClick();
        // Peeked rather than taken, and open peeks the same entry again, so this intent can be
        // handed to receiveResult once the submit screen is done.
        Intent toSubmit = shadowOf(detail).peekNextStartedActivityForResult().intent;
        HomeworkSubmitActivity submit = open(detail, HomeworkSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.content_ed)).setText("读了两遍");
        submit.findViewById(R.id.submit_btn).performClick();
        // The submit screen finishes itself after the server accepts, so waiting on that keeps the
        // toast and result checks from running early.
        await(submit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A finished activity's result is not sent to its caller here, so it is delivered by hand.
        // The detail is then expected to show the submitted text and hide its submit button.
        shadowOf(detail).receiveResult(toSubmit, Activity.RESULT_OK, shadowOf(submit).getResultIntent());
        await(() -> "读了两遍".contentEquals(((TextView) detail.findViewById(R.id.stu_content_tv)).getText()));
        assertEquals(View.GONE, detail.findViewById(R.id.submit_btn).getVisibility());

        detail.findViewById(R.id.good_hk_layout).performClick();
        HomeworkGoodActivity good = Robolectric.buildActivity(HomeworkGoodActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView goodList = good.findViewById(R.id.recycler_view);
        await(() -> texts(goodList, R.id.homework_name_text).size() == 1);
        assertEquals("[陈乐乐的作业]", texts(goodList, R.id.homework_name_text).toString());

        // Called directly to reload the list from the server, in place of a pull-to-refresh
        // gesture; the row's state must turn from 去提交 to 已提交.
        homework.onRefresh();
        await(() -> rows(list).toString().equals("[口算练习 确认收到, 朗读课文 已提交]"));
    }

    @Test
    public void confirmingAHomeworkNamesTheParentWhoConfirmed() {
        LoginSteps.signIn("13800000000", "abc12345");
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        RecyclerView list = homework.findViewById(R.id.recycler_view);
        await(() -> rows(list).size() == 2);
        item(list, 1).performClick();
        HomeworkMarkActivity mark = open(homework, HomeworkMarkActivity.class);
        await(() -> "口算练习".contentEquals(((TextView) mark.findViewById(R.id.title_tv)).getText()));

        mark.findViewById(R.id.submit_btn).performClick();
        // The confirming parent's name appears only after the server answers, so it is polled for.
        await(() -> "李小明爸爸".contentEquals(((TextView) mark.findViewById(R.id.mark_name_tv)).getText()));
        homework.onRefresh();
        await(() -> rows(list).toString().equals("[口算练习 已确认收到, 朗读课文 去提交]"));
    }

    @Test
    public void anAnswerTheTeacherMarkedCanNoLongerBeChanged() {
        // The intent carries the homework and student ids directly, skipping the list and detail
        // screens.
        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkSubmitActivity.class);
        intent.putExtra("workId", "9101");
        intent.putExtra("stuId", "2003");
        HomeworkSubmitActivity submit = Robolectric.buildActivity(HomeworkSubmitActivity.class, intent).setup().get();
        ((EditText) submit.findViewById(R.id.content_ed)).setText("再读一遍");
        submit.findViewById(R.id.submit_btn).performClick();
        await(() -> "老师已批改, 不能再修改".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen the activity started for a result, opened. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // The class name check fails at once if the activity started a different screen than the
        // one asked for.
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** The homework rows as shown: title and state. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : bound(list)) {
            TextView title = row.findViewById(R.id.notice_title);
            if (title != null) {
                // Each counted row reads as its title, a space and its confir_tv state, e.g. "朗读课文
                // 去提交".
                rows.add(title.getText() + " " + ((TextView) row.findViewById(R.id.confir_tv)).getText());
            }
        }
        return rows;
    }

    /**
     * Collects the text of the given view id from each bound row that has it, in row order; rows
     * without that id are left out.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : bound(list)) {
            if (row.findViewById(id) != null) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }
}
