/*
 * Robolectric tests drive the notice screens of a signed-in parent against the YbtServer that the
 * Server rule supplies: reading the inbox, sending a notice with a picture, opening the service,
 * and a refused send. Screens are built one by one with Robolectric, and the intent one screen
 * starts is used to build the next. Results between screens are handed back by hand with
 * receiveResult. The static helpers at the end (view, find, bound, item) reach fragment views and
 * RecyclerView rows without a real display, and the order and activity tests reuse them. rows()
 * joins each bound row's sender and text, so a whole tab can be compared as one string.
 */
package cn.dortanor.module.notify;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.contacts.ContactTeacherActivity;
import cn.dortanor.module.login.LoginActivity;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.fragments.NoticeInboxFragment;
import cn.dortanor.module.notify.fragments.NoticeOutboxFragment;
import ybtserver.YbtServer;

/** Notices of a signed-in parent through the server replacement: inbox, sending one, outbox, opening the service. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets its own rule instance,
     * and server.get() is read after the steps to check what the server stored.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void aNoticeWithAPictureToTheClassTeacherGoesToTheOutboxAfterTheInbox() throws Exception {
        // Sign-in comes before the notice screen is built, so that screen starts as the signed-in
        // parent.
        LoginSteps.signIn("13800000000", "abc12345");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // The inbox fills in after the screen is set up, so the test must see two rows before it
        // compares their text.
        await(() -> rows(notices, NoticeInboxFragment.class).size() == 2);
        // The order matters: the notice that asks to open the service comes first, and the meeting
        // notice comes second.
        assertEquals("[赵老师: 给您发来一条公告消息, 请开通业务查看., 王老师: 本周五下午三点开家长会, 请准时到校。]",
                rows(notices, NoticeInboxFragment.class).toString());

        // The teacher is picked on the contacts screen, whose result opens the new notice
        notices.findViewById(cn.dortanor.commonlib.R.id.title_right_icon).performClick();
        // The same intent is used twice: to build the contacts screen, and as the request that
        // receiveResult below answers, so the notice screen matches the result to its request.
        Intent pick = shadowOf(notices).getNextStartedActivityForResult().intent;
        ContactTeacherActivity teachers = Robolectric.buildActivity(ContactTeacherActivity.class, pick).setup().get();
        RecyclerView teacherList = teachers.findViewById(cn.dortanor.module.contacts.R.id.recycler_view);
        // The teacher list loads after setup; once it shows two rows, its first row is the teacher
        // whose name the release screen must show.
        await(() -> teacherList.getAdapter().getItemCount() == 2);
        item(teacherList, 0).performClick();
        // The two screens are built on their own, so the contacts screen's result intent is passed
        // to the notice screen by hand.
        shadowOf(notices).receiveResult(pick, Activity.RESULT_OK, shadowOf(teachers).getResultIntent());
        // The release screen is built from the intent the notice screen started while handling
        // that result.
        NoticeReleaseActivity release = Robolectric.buildActivity(NoticeReleaseActivity.class, nextScreen()).setup().get();
        assertEquals("王老师", ((TextView) release.findViewById(R.id.send_user_text)).getText().toString());

        ((EditText) release.findViewById(R.id.content_ed)).setText("孩子周五请假一天");
        // The picker is opened by clicking the image button, and it answers with one picture; that
        // one picture is the single file checked on the server at the end.
        LoginSteps.pickPictures(release, () -> release.findViewById(R.id.select_image_btn).performClick(), null,
                LoginSteps.picture());
        // The title's right-hand text is the send action; the screen finishing is what marks the
        // send as done.
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        await(release::isFinishing);

        assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());
        // The outbox tab only fills after the send, so one row is awaited before its text is
        // checked.
        await(() -> rows(notices, NoticeOutboxFragment.class).size() == 1);
        assertEquals("[王老师: 孩子周五请假一天]", rows(notices, NoticeOutboxFragment.class).toString());
        assertEquals(1, server.get().data.files.size());
    }

    @Test
    public void aClassNoticeWithoutTheServiceAsksToOpenItAndTheApplicationThenStaysPending() {
        LoginSteps.signIn("13800000000", "abc12345");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        await(() -> rows(notices, NoticeInboxFragment.class).size() == 2);
        // Row 0 is the notice that asks to open the service; its open_bis_layout starts the screen
        // for opening it.
        item(list(notices, NoticeInboxFragment.class), 0).findViewById(R.id.open_bis_layout).performClick();
        NoticeOpenBisActivity open = Robolectric.buildActivity(NoticeOpenBisActivity.class, nextScreen()).setup().get();
        TextView button = open.findViewById(R.id.open_btn);
        // The button only shows this text once the screen has loaded the service state.
        await(() -> "立刻开通查看".contentEquals(button.getText()));

        button.performClick();
        await(() -> "开通中".contentEquals(button.getText()));
        // A second screen built from the same intent has to read the pending state back, so its
        // button shows the same text and is disabled.
        NoticeOpenBisActivity again = Robolectric.buildActivity(NoticeOpenBisActivity.class, open.getIntent()).setup().get();
        TextView stillPending = again.findViewById(R.id.open_btn);
        await(() -> "开通中".contentEquals(stillPending.getText()) && !stillPending.isEnabled());
    }

    @Test
    public void aNoticeToATeacherOfAnotherClassIsRefused() {
        // The release intent is built by hand and names a teacher of another class, so the
        // contacts screen never offers this choice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeReleaseActivity.class);
        intent.putExtra("orgId", "5001");
        intent.putExtra("unitId", "6001");
        intent.putExtra("accountId", "3002");
        intent.putExtra("personId", "3002");
        intent.putExtra("personName", "赵老师");
        // Sign-in goes through the SMS-code login with another mobile, so the sender is a
        // different parent from the other tests.
        signInWithCode(server.get(), "13800000002"); // a parent of a child in the first class only
        NoticeReleaseActivity release = Robolectric.buildActivity(NoticeReleaseActivity.class, intent).setup().get();
        ((EditText) release.findViewById(R.id.content_ed)).setText("你好");
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        // The refusal is shown as a toast; the test never checks for a finished screen.
        await(() -> "只能给孩子班级的老师发送公告".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in on the login screen with the SMS code the replacement sent. */
    public static void signInWithCode(YbtServer server, String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The code_rt click comes before the mobile and privacy box are filled in and the code is
        // requested.
        login.findViewById(cn.dortanor.module.login.R.id.code_rt).performClick();
        ((EditText) login.findViewById(cn.dortanor.module.login.R.id.account_ed)).setText(mobile);
        ((CheckBox) login.findViewById(cn.dortanor.module.login.R.id.ybt_privacy_ch)).setChecked(true);
        // Toasts are cleared first, so the await below cannot match an older 验证码已发送 toast.
        ShadowToast.reset();
        login.findViewById(cn.dortanor.module.login.R.id.code_btn).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(cn.dortanor.module.login.R.id.code_ed)).setText(server.data.lastCodeTo(mobile));
        login.findViewById(cn.dortanor.module.login.R.id.login_btn).performClick();
        // This returns once login has started a next screen; nextScreen reads that screen here, so
        // callers do not get it again.
        await(() -> nextScreen() != null);
    }

    /** The list of the tab's fragment. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> tab) {
        // This gives null while the fragment has no view yet, so callers can poll it inside await.
        View view = view(activity, tab);
        return view == null ? null : view.findViewById(cn.dortanor.commonlib.R.id.recycler_view);
    }

    /** The view of the screen's fragment of that type (or of a fragment within its tabs), once it has one; else null. */
    public static View view(FragmentActivity screen, Class<? extends Fragment> type) {
        return view(screen.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * The search is depth-first: a fragment of the type with a view wins; any other fragment, or
     * one of the type without a view yet, has its child fragments searched. For example, a tab
     * host holding the wanted fragment is searched through its child manager.
     */
    private static View view(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            View view = type.isInstance(fragment) && fragment.getView() != null ? fragment.getView()
                    : view(fragment.getChildFragmentManager().getFragments(), type);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The tab's rows as shown: "who: what". */
    private static List<String> rows(FragmentActivity activity, Class<? extends Fragment> tab) {
        // Rows without a dest_info view, such as headers and footers, are skipped. When dest_info
        // is there, content_tv is expected to be there too.
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(activity, tab);
        for (View row : bound(list)) {
            TextView who = row.findViewById(R.id.dest_info);
            TextView what = row.findViewById(R.id.content_tv);
            if (who != null) {
                rows.add(who.getText() + ": " + what.getText());
            }
        }
        return rows;
    }

    /** The first list within the view (a dialog's, say), or null. */
    public static RecyclerView find(View view) {
        // A view that is neither a RecyclerView nor a ViewGroup ends the search with null.
        // Children are tried in order, so the first list in a depth-first walk wins.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's rows, each bound to its item (header and footer rows too). */
    public static List<View> bound(RecyclerView list) {
        // A null list, or a list with no adapter, gives an empty result.
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position gets a new holder, created and bound here rather than taken from the
            // list's layout, so rows that are off screen or not laid out yet still appear. These
            // views are not attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The row at the position, laid out. */
    public static View item(RecyclerView list, int position) {
        // Scrolling, then an exact 1000×4000 measure and layout, make the list attach a holder for
        // the position; without a layout, findViewHolderForAdapterPosition finds nothing.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // If there is still no holder, for example past the item count, a new detached View is
        // returned; clicking it has no listener to run.
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }
}
