/*
 * Signs in, opens the home screen and checks three things in turn: the child shown on the class
 * tab, the classes stored in the local class database, and the me tab's user name. Switching child
 * goes through the unit dialog: its list is found in the dialog's decor view and its second row
 * clicked, then the test waits for the header to change. Every check on text from the server waits
 * through await, because the answers arrive asynchronously.
 */
package cn.dortanor.module.main;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.NoticeJobsTest;

/** The home screen after signing in shows the user's data from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void afterSigningInTheClassTabShowsTheUsersClassesWithTheirChildAndMeShowsTheUser() throws Exception {
        Intent intent = LoginSteps.signIn("13800000000", "abc12345");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        int child = cn.dortanor.module.classzone.R.id.head_name;
        // The header view sits in a fragment, so findViewById can return null until it is
        // attached; the wait covers both a missing view and empty text.
        await(() -> home.findViewById(child) != null && ((TextView) home.findViewById(child)).getText().length() > 0);

        assertEquals("李小明(一年级1班)", ((TextView) home.findViewById(child)).getText().toString());
        List<String> classes = new ArrayList<>();
        // The classes are read from the database, not the screen, so they show what the sign-in
        // and home load stored.
        for (ClasszoneUnit unit : ClasszoneUnitDbUtil.getInstance().queryAllUnit()) {
            classes.add(unit.getUnit_name() + " " + unit.getOrg_name());
        }
        // Comparing the list's toString checks both the order and the content of each class.
        assertEquals("[一年级1班 城南实验小学, 三年级2班 城南实验小学]", classes.toString());

        // The other child, in the other class
        home.findViewById(cn.dortanor.module.classzone.R.id.unit_change).performClick();
        // Idling shows the dialog the unit_change click posted, so the fragment manager can find
        // it by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choose = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("home_choose_unit");
        // find returns the RecyclerView inside the dialog's views.
        RecyclerView units = NoticeJobsTest.find(choose.getDialog().getWindow().getDecorView());
        // Row 1 is the second class; the header must then name the other child.
        item(units, 1).performClick();
        await(() -> "李小红(三年级2班)".contentEquals(((TextView) home.findViewById(child)).getText()));

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4);
        // Page 4 is the me tab; its user name also comes from the server.
        await(() -> "李华".contentEquals(((TextView) home.findViewById(R.id.user_name)).getText()));
    }
}
