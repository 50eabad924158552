/*
 * Tests the recipe screens under Robolectric against the server from the LoginSteps rule. Each
 * test signs in, then opens RecipeActivity for a school id through open, and calls
 * mondayOfThePublishedWeek to step the week view back to the week the server publishes and wait
 * for Monday's meals. The first test checks each day's meals, a meal's detail screen and a refused
 * school. The second fills the school list through the home screen, then picks a school from the
 * title's dialog.
 */
package cn.dortanor.module.recipe;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.recipe.adapter.RecipeAdapter;

/** A school's recipes by week and a day's detail, through the replacement. */
@RunWith(RobolectricTestRunner.class)
public class RecipeJobsTest {

    /**
     * JUnit wraps each test in this rule, so each test gets its own server.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void theWeekOfTheSchoolsMealsShowsEachDaysMealsAndAMealsDetail() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        // Sign-in must come first, because the screen loads the school's recipes as the signed-in
        // user.
        RecipeActivity recipe = open("5001");
        TabLayout week = recipe.findViewById(R.id.recipe_week_tablyout);
        RecipeAdapter meals = mondayOfThePublishedWeek(recipe);
        assertEquals("早餐 小米粥、鸡蛋, 午餐 米饭、番茄炒蛋、青菜", meals.getItem(0).getTypeName() + " " + meals.getItem(0).getContent()
                + ", " + meals.getItem(1).getTypeName() + " " + meals.getItem(1).getContent());
        assertEquals("2026年11月", ((TextView) recipe.findViewById(R.id.recipe_Month)).getText().toString());

        // Tab index 2 shows a day with one meal, so a second item reads back as null; tab 1 shows
        // a day with none.
        week.getTabAt(2).select();
        assertEquals("面条、红烧肉", meals.getItem(0).getContent());
        assertEquals(null, meals.getItem(1));
        week.getTabAt(1).select();
        assertEquals(null, meals.getItem(0));

        // Re-selecting tab 2 puts that day's single meal back in the list before it is clicked.
        week.getTabAt(2).select();
        RecyclerView list = recipe.findViewById(R.id.recycler_view);
        item(list, 0).performClick();
        // The click starts the detail screen, so the next started intent carries whatever the
        // detail needs.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecipeDetailActivity screen = Robolectric.buildActivity(RecipeDetailActivity.class, detail).setup().get();
        assertEquals("面条、红烧肉", ((TextView) screen.findViewById(R.id.recipe_info_content)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // a school none of the user's children attends: the server refuses it
        open("5999");
        // The refusal arrives asynchronously as a toast, so the test waits for its text rather
        // than reading it at once.
        await(() -> "没有该学校的食谱".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSchoolChosenFromTheTitleShowsItsMeals() throws Exception {
        // the home screen keeps the user's schools (from the class zone's classes)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, LoginSteps.signIn("13800000000", "abc12345")).setup().get();
        // Waits for the units, or the chooser dialog would open empty.
        await(() -> !ClasszoneUnitDbUtil.getInstance().queryAllUnit().isEmpty());
        // opened for a school the user's children are not in (an old message's): refused
        RecipeActivity recipe = open("5999");
        await(() -> "没有该学校的食谱".equals(ShadowToast.getTextOfLatestToast()));

        recipe.findViewById(cn.dortanor.commonlib.R.id.title_center_text).performClick();
        // Idling the main looper commits the dialog's fragment transaction, so findFragmentByTag
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choose = (DialogFragment) recipe.getSupportFragmentManager().findFragmentByTag("recipe_choose_school");
        RecyclerView schools = choose.getDialog().findViewById(R.id.recycler_view);
        // The list needs a measure and layout pass before it creates view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        schools.measure(0, 0);
        schools.layout(0, 0, 1000, 1000);
        assertEquals(1, schools.getAdapter().getItemCount());
        schools.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("城南实验小学", ((TextView) recipe.findViewById(cn.dortanor.commonlib.R.id.title_center_text)).getText().toString());
        RecipeAdapter meals = mondayOfThePublishedWeek(recipe);
        assertEquals("早餐 小米粥、鸡蛋", meals.getItem(0).getTypeName() + " " + meals.getItem(0).getContent());
        // Finishes the home screen this test started.
        home.finish();
    }

    /** Back to the week of Monday 2 November 2026, the school's published week; its Monday's meals, once come. */
    private static RecipeAdapter mondayOfThePublishedWeek(RecipeActivity recipe) {
        Calendar monday = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 is the days since Monday:
        // Monday 2→0, Wednesday 4→2, Sunday 1→6.
        monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // This Monday keeps the current time of day, but the reference Monday is at midnight. The
        // day count can therefore round to 7k or 7k+1; for example, 14.6 days rounds to 15.
        long days = Math.round((monday.getTimeInMillis() - new GregorianCalendar(2026, Calendar.NOVEMBER, 2).getTimeInMillis()) / 86400000.0);
        // Integer division drops that extra day (15/7 = 2 clicks). When the current week is at or
        // before the reference, the count is zero or negative and no click happens.
        for (long back = days / 7; back > 0; back--) {
            recipe.findViewById(R.id.recipe_last_week).performClick();
        }
        TabLayout week = recipe.findViewById(R.id.recipe_week_tablyout);
        week.getTabAt(0).select();
        RecipeAdapter meals = (RecipeAdapter) ((RecyclerView) recipe.findViewById(R.id.recycler_view)).getAdapter();
        // Monday's published menu holds two meals, so a non-null second entry shows the load has
        // arrived.
        await(() -> meals.getItem(1) != null);
        return meals;
    }

    /**
     * setup runs the activity through create, start and resume, so its load begins before the test
     * reads any views.
     */
    private static RecipeActivity open(String orgId) {
        return Robolectric.buildActivity(RecipeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecipeActivity.class)
                .putExtra("orgId", orgId)).setup().get();
    }
}
