/*
 * Drives the score list and detail screens in Robolectric against the server rule. A signed-in
 * user opens the list and waits until it holds at least two report cards, then opens the second
 * entry and the first entry in turn. After each click the detail activity is built from the intent
 * that nextScreen hands back. The test waits until the detail's title is filled, then compares one
 * flattened string of the title plus its marks.
 */
package cn.dortanor.module.score;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.NoticeJobsTest;

/** My children's report cards through the server replacement; the marks where the school service is open. */
@RunWith(RobolectricTestRunner.class)
public class ScoreJobsTest {

    /**
     * JUnit applies the rule only to a public field; it supplies the server that the list and
     * detail requests reach.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Before
    public void start() {
        LoginSteps.signedIn();
    }

    @Test
    public void aReportCardShowsTheMarksOnlyWhereTheServiceIsOpen() {
        ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        RecyclerView list = scores.findViewById(R.id.recycler_view);
        // Rows 1 and 0 are both clicked below, so the asynchronous load must have produced at
        // least two rows first.
        await(() -> list.getAdapter().getItemCount() >= 2);

        NoticeJobsTest.item(list, 1).performClick();
        ScoreDetailActivity open = Robolectric.buildActivity(ScoreDetailActivity.class, nextScreen()).setup().get();
        // A filled title marks the detail's load as done, so the mark rows are read only after it.
        await(() -> ((TextView) open.findViewById(R.id.name)).getText().length() > 0);
        assertEquals("李小明的期中考试成绩单 [语文 95, 数学 98]", text(open));

        NoticeJobsTest.item(list, 0).performClick();
        ScoreDetailActivity closed = Robolectric.buildActivity(ScoreDetailActivity.class, nextScreen()).setup().get();
        await(() -> ((TextView) closed.findViewById(R.id.name)).getText().length() > 0);
        // The empty brackets mean the content view had no rows or was missing; the visible open_tv
        // is checked instead.
        assertEquals("李小红的期中考试成绩单 []", text(closed));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.open_tv).getVisibility());
    }

    /** The card's title and its marks as shown. */
    private static String text(ScoreDetailActivity detail) {
        List<String> marks = new ArrayList<>();
        ViewGroup rows = detail.findViewById(R.id.content_view);
        // The null check lets a detail without a content view give "[]". Each row adds item_1 and
        // item_2 joined by a space, e.g. "语文 95".
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            marks.add(((TextView) row.findViewById(R.id.item_1)).getText() + " " + ((TextView) row.findViewById(R.id.item_2)).getText());
        }
        return ((TextView) detail.findViewById(R.id.name)).getText() + " " + marks;
    }
}
