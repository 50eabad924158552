/*
 * Tests a signed-in parent's contact screens against the server replacement, with sign-in done in
 * @Before for every test. The first test goes from the teacher list to a teacher's card and from
 * there to the notice screen, checking the extras the card passes on. The other two tests change
 * the nickname through the card's dialog, then build a fresh card to check that the server kept
 * the name. rename repeats the dialog steps so that a name can be changed and then changed back.
 */
package cn.dortanor.module.contacts;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.NoticeReleaseActivity;

/** A signed-in parent's contacts through the server replacement: the class teachers, a teacher's card, my own card. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Before
    public void signIn() {
        LoginSteps.signIn("13800000000", "abc12345");
    }

    @Test
    public void aClassTeachersCardOffersANoticeToThatTeacher() {
        ContactTeacherActivity teachers = Robolectric.buildActivity(ContactTeacherActivity.class).setup().get();
        RecyclerView list = teachers.findViewById(R.id.recycler_view);
        // The list holds two rows, and row 1 is the teacher whose card is checked.
        await(() -> list.getAdapter().getItemCount() == 2);
        item(list, 1).performClick();
        Intent card = nextScreen();
        ContactsPersonInfoActivity person = Robolectric.buildActivity(ContactsPersonInfoActivity.class, card).setup().get();
        await(() -> "赵老师".contentEquals(((TextView) person.findViewById(R.id.name)).getText()));
        // The SMS entry must be visible on a teacher's card before it is clicked.
        assertEquals(View.VISIBLE, person.findViewById(R.id.sms_layout).getVisibility());

        person.findViewById(R.id.sms_layout).performClick();
        Intent notice = nextScreen();
        assertEquals(NoticeReleaseActivity.class.getName(), notice.getComponent().getClassName());
        // The notice screen is addressed to the teacher by account, unit and name, and the three
        // extras are joined so that one assertion checks them all.
        assertEquals("3002 6002 赵老师", notice.getStringExtra("accountId") + " " + notice.getStringExtra("unitId")
                + " " + notice.getStringExtra("personName"));
    }

    @Test
    public void aNewNicknameOnMyCardIsKept() {
        MyPersonInfoActivity me = Robolectric.buildActivity(MyPersonInfoActivity.class).setup().get();
        await(() -> "李华".contentEquals(((TextView) me.findViewById(R.id.name)).getText()));
        me.findViewById(R.id.rl_nick_name).performClick();
        // The main looper is idled so the dialog fragment is committed and can be found by its
        // "edit_name" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment edit = (DialogFragment) me.getSupportFragmentManager().findFragmentByTag("edit_name");
        ((EditText) edit.getDialog().findViewById(cn.dortanor.commonlib.R.id.edit_text)).setText("华哥");
        edit.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        await(() -> "华哥".contentEquals(((TextView) me.findViewById(R.id.name)).getText()));

        // A new activity loads the card again, so the nickname must have been saved on the server
        // and not only shown on the first screen.
        MyPersonInfoActivity again = Robolectric.buildActivity(MyPersonInfoActivity.class).setup().get();
        await(() -> "华哥".contentEquals(((TextView) again.findViewById(R.id.name)).getText()));
    }

    @Test
    public void aNicknameChangedBackOnMyCardIsKept() {
        MyPersonInfoActivity me = Robolectric.buildActivity(MyPersonInfoActivity.class).setup().get();
        await(() -> "李华".contentEquals(((TextView) me.findViewById(R.id.name)).getText()));
        rename(me, "华哥");
        await(() -> "华哥".contentEquals(((TextView) me.findViewById(R.id.name)).getText()));
        // The name is set back to the one the account started with, and that change must be stored
        // too.
        rename(me, "李华");
        await(() -> "李华".contentEquals(((TextView) me.findViewById(R.id.name)).getText()));

        MyPersonInfoActivity again = Robolectric.buildActivity(MyPersonInfoActivity.class).setup().get();
        await(() -> "李华".contentEquals(((TextView) again.findViewById(R.id.name)).getText()));
    }

    /** Opens the nickname dialog on my card and confirms the name given. */
    private static void rename(MyPersonInfoActivity me, String name) {
        me.findViewById(R.id.rl_nick_name).performClick();
        // Idled for the same reason as in the test above: the dialog is only findable once its
        // commit has run.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment edit = (DialogFragment) me.getSupportFragmentManager().findFragmentByTag("edit_name");
        ((EditText) edit.getDialog().findViewById(cn.dortanor.commonlib.R.id.edit_text)).setText(name);
        edit.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
    }
}
