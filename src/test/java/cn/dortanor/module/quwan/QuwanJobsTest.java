/*
 * Robolectric tests cover the family-activity screens: the activity tab and its list, favouring an
 * activity, ordering with and without a day, questions, evaluations, the agency page, search,
 * rush-sale countdowns, and the city and category pickers. theTab signs in, opens HomeActivity on
 * the activity tab and polls until the named activity is in the list. activityFromTheTab clicks
 * that row and returns the detail screen, and OrderJobsTest also uses it. theTabsHeader lays out
 * the list's header row, so its city and category controls can be found. Most results load after
 * setup, so each test awaits a filled adapter item before reading it.
 */
package cn.dortanor.module.quwan;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.notify.NoticeJobsTest;
import cn.dortanor.module.order.OrderMainActivity;
import cn.dortanor.module.order.QuwanOrderPayActivity;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.QuXueMyCare;
import cn.dortanor.module.quwan.fragments.QuwanFragment;
import ybtserver.YbtServer;

/** Family activities through the server replacement: the activity tab, its cities, an activity, favouring it. */
@RunWith(RobolectricTestRunner.class)
public class QuwanJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    /** Signs in, opens 亲子's activity tab and the activity of that name from its list; returns its screen. */
    public static QuwanActDetailActivity activityFromTheTab(YbtServer server, String name) {
        // found is a one-element array, so theTab's polling lambda can write the index back.
        int[] found = {-1};
        // The list's header (cities, categories) comes before its items
        item(theTab(name, found), found[0] + 1).performClick();
        // The screen shows before the server's answer comes, as on a phone
        QuwanActDetailActivity detail;
        // The detail screen is built while this thread holds server.data's monitor; the lock is
        // released before awaiting the title.
        synchronized (server.data) {
            detail = Robolectric.buildActivity(QuwanActDetailActivity.class, LoginSteps.nextScreen()).setup().get();
        }
        // detail_title_tv is looked up on each check, since it may be missing until the activity
        // has loaded.
        await(() -> detail.findViewById(R.id.detail_title_tv) != null
                && name.contentEquals(((android.widget.TextView) detail.findViewById(R.id.detail_title_tv)).getText()));
        return detail;
    }

    /** Signs in and opens 亲子's activity tab till its list holds the activity of that name (its index into found); returns the list. */
    private static RecyclerView theTab(String name, int[] found) {
        // The intent signIn returns gets position and childPosition extras before HomeActivity is
        // built from it, opening the home screen on the activity tab.
        Intent intent = LoginSteps.signIn("13800000000", "abc12345").putExtra("position", 1).putExtra("childPosition", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The fragment, its list and its items appear only as loading goes on, so every lookup is
        // repeated on each check.
        await(() -> {
            View tab = NoticeJobsTest.view(home, QuwanFragment.class);
            list[0] = tab == null ? null : tab.findViewById(R.id.recycler_view);
            BaseQuickAdapter<?, ?> adapter = list[0] == null ? null : (BaseQuickAdapter<?, ?>) list[0].getAdapter();
            // BaseQuickAdapter.getItem gives null past the last item, which ends the loop.
            for (int i = 0; adapter != null && adapter.getItem(i) != null; i++) {
                // found keeps -1 until a name matches; with several matches the last index wins.
                found[0] = name.equals(((ActivityListBean) adapter.getItem(i)).name) ? i : found[0];
            }
            return found[0] >= 0;
        });
        return list[0];
    }

    /** Signs in and opens 亲子's activity tab; returns its list, laid out from its header (cities, categories). */
    private static RecyclerView theTabsHeader() {
        // The item(tab, 0) call lays out the header row, so city_tv and classify_rv can then be
        // found through tab.findViewById.
        RecyclerView tab = theTab("周末陶艺课", new int[]{-1});
        item(tab, 0);
        return tab;
    }

    @Test
    public void anActivityFavouredFromTheTabIsInMyFavourites() throws Exception {
        QuwanActDetailActivity detail = activityFromTheTab(server.get(), "植物园认识四季");
        // The title's right-hand icon favours the activity; success is shown as a toast.
        detail.findViewById(cn.dortanor.commonlib.R.id.title_right_icon).performClick();
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        MyFavorActivity favourites = Robolectric.buildActivity(MyFavorActivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) favourites.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> list.getItem(0) != null);
        assertEquals("植物园认识四季", ((QuXueMyCare) list.getItem(0)).getName());
    }

    @Test
    public void anActivityOrderedButNotPaidWaitsForPaymentInMyOrders() throws Exception {
        QuwanActDetailActivity detail = activityFromTheTab(server.get(), "周末陶艺课");
        detail.findViewById(R.id.buy_btn).performClick();
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // Earlier screens are drained, so pay[0] is the screen the submit click opened.
        while (LoginSteps.nextScreen() != null) {
            // the screens opened so far
        }
        order.findViewById(R.id.num_jia_btn).performClick();
        order.findViewById(R.id.submit_btn).performClick();
        Intent[] pay = new Intent[1];
        await(() -> (pay[0] = LoginSteps.nextScreen()) != null);
        QuwanOrderPayActivity payment = Robolectric.buildActivity(QuwanOrderPayActivity.class, pay[0]).setup().get();
        // The pay intent carries the order's sum price as text.
        assertEquals("150.00", pay[0].getStringExtra("sumPrice"));

        // The payment app answers unpaid
        ((android.widget.CompoundButton) payment.findViewById(cn.dortanor.module.order.R.id.alipay_checkbox)).setChecked(true);
        payment.findViewById(cn.dortanor.module.order.R.id.pay_done_btn).performClick();
        await(() -> {
            // Each check runs the main looper 100 ms ahead, so delayed work after the payment
            // answer can show the dialog tagged show_create_dialog.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return payment.getSupportFragmentManager().findFragmentByTag("show_create_dialog") != null;
        });

        // My-orders is opened with OrderStatus "1" and the title 待支付, and the order awaiting
        // payment is expected as its first item.
        OrderMainActivity waiting = Robolectric.buildActivity(OrderMainActivity.class,
                new Intent().putExtra("OrderStatus", "1").putExtra("title", "待支付")).setup().get();
        BaseQuickAdapter<?, ?> orders = (BaseQuickAdapter<?, ?>) ((RecyclerView) waiting.findViewById(cn.dortanor.module.order.R.id.recycler_view)).getAdapter();
        await(() -> orders.getItem(0) != null);
        QzOrder mine = (QzOrder) orders.getItem(0);
        assertEquals(pay[0].getStringExtra("ordersn") + " 周末陶艺课 待支付", mine.getOrdersn() + " " + mine.getName() + " " + mine.getOrderStatusName());
    }

    @Test
    public void aQuestionAskedOnAnActivityIsInMyQuestions() throws Exception {
        QuwanActDetailActivity detail = activityFromTheTab(server.get(), "植物园认识四季");
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.b_view_pager)).setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView questions = NoticeJobsTest.view(detail, cn.dortanor.module.quwan.fragments.QzDetailConsultFragment.class)
                .findViewById(R.id.consult_rv);
        // Laying out row 0 attaches the header that holds the question editor and its submit
        // button.
        item(questions, 0);
        ((android.widget.EditText) questions.findViewById(R.id.header_ed)).setText("几岁的孩子可以参加?");
        questions.findViewById(R.id.submit_btn).performClick();
        await(() -> "提交成功，客服小二会尽快回复哦！".equals(ShadowToast.getTextOfLatestToast()));

        MyConsultActivity mine = Robolectric.buildActivity(MyConsultActivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> list.getItem(0) != null);
        cn.dortanor.module.quwan.bean.QwConsult asked = (cn.dortanor.module.quwan.bean.QwConsult) list.getItem(0);
        // The asker's name and the question are joined, so one assertion checks who asked and
        // what.
        assertEquals("李华: 几岁的孩子可以参加?", asked.getConsultData().getUsername() + ": " + asked.getConsultData().getContent());
    }

    @Test
    public void anActivityOrderedOnAChosenDayHasThatDayInItsOrder() throws Exception {
        QuwanActDetailActivity detail = activityFromTheTab(server.get(), "植物园认识四季");
        detail.findViewById(R.id.buy_btn).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        CalendarSelectorActivity calendar = Robolectric.buildActivity(CalendarSelectorActivity.class, pick).setup().get();
        android.widget.ListView months = calendar.findViewById(R.id.calendar_rv);
        await(() -> months.getAdapter() != null);
        // The first day on offer, of this month or the next
        String day = null;
        // At most two months are scanned, and both loops stop at the first enabled day cell, which
        // is clicked as well as recorded.
        for (int month = 0; day == null && month < 2; month++) {
            // Each month's view is built from the adapter by hand, and the month's grid is taken
            // from it.
            android.widget.GridView grid = months.getAdapter().getView(month, null, months).findViewById(R.id.gv_calendar_layout);
            for (int i = 0; day == null && i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                if (cell.findViewById(R.id.calendar_layout).isEnabled()) {
                    day = ((cn.dortanor.module.quwan.bean.QzDay) grid.getAdapter().getItem(i)).getDate();
                    grid.performItemClick(cell, i, 0);
                }
            }
        }
        // Android parcels the picker's answer as it closes, before the picker clears its day
        java.util.Calendar chosen = java.util.Calendar.getInstance();
        // The chosen day is parsed from yyyy-MM-dd into a Calendar and put in the result under
        // ORDER_DAY, on a copy of the picker's result intent.
        chosen.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day));
        shadowOf(detail).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent(shadowOf(calendar).getResultIntent()).putExtra(CalendarSelectorActivity.ORDER_DAY, chosen));
        // The detail screen answers the picker's result by starting the order screen for that day.
        CreateOrderCalendarActivity order = Robolectric.buildActivity(CreateOrderCalendarActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        while (LoginSteps.nextScreen() != null) {
            // the screens opened so far
        }
        ((android.widget.EditText) order.findViewById(R.id.tel_ed)).setText("13800000000");
        order.findViewById(R.id.num_jia_btn).performClick();
        order.findViewById(R.id.submit_btn).performClick();
        Intent[] pay = new Intent[1];
        await(() -> (pay[0] = LoginSteps.nextScreen()) != null);

        cn.dortanor.module.order.OrderDetailActivity ordered = Robolectric.buildActivity(cn.dortanor.module.order.OrderDetailActivity.class,
                new Intent().putExtra("ordersn", pay[0].getStringExtra("ordersn"))).setup().get();
        android.widget.TextView joins = ordered.findViewById(cn.dortanor.module.order.R.id.join_data_tv);
        await(() -> joins.getText().length() > 0);
        // The order's join date must be exactly the day string taken from the calendar.
        assertEquals(day, joins.getText().toString());
    }

    @Test
    public void anActivitysEvaluationsTabListsItsEvaluations() throws Exception {
        QuwanActDetailActivity detail = activityFromTheTab(server.get(), "植物园认识四季");
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.b_view_pager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView evaluations = NoticeJobsTest.view(detail, cn.dortanor.module.quwan.fragments.QzDetailEvaluationFragment.class)
                .findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) evaluations.getAdapter();
        await(() -> list.getItem(0) != null);
        cn.dortanor.module.quwan.bean.Evaluates first = (cn.dortanor.module.quwan.bean.Evaluates) list.getItem(0);
        assertEquals("王妈妈 5: 孩子很喜欢", first.nickname + " " + first.score + ": " + first.evaluateInfo);
    }

    @Test
    public void anAgencysPageHoldsTheEvaluationsAndTheActivitiesOfAllItsActivities() throws Exception {
        QuwanActDetailActivity detail = activityFromTheTab(server.get(), "周末陶艺课");
        // The agency row starts the agency page, which is built from the intent that click
        // started.
        detail.findViewById(R.id.ll_organ).performClick();
        OrganDetailActivity agency = Robolectric.buildActivity(OrganDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> evaluations = (BaseQuickAdapter<?, ?>) ((RecyclerView) agency.findViewById(R.id.evaluate_rv)).getAdapter();
        await(() -> evaluations.getItem(0) != null);
        cn.dortanor.module.quwan.bean.Evaluates evaluated = (cn.dortanor.module.quwan.bean.Evaluates) evaluations.getItem(0);
        // The agency's title and its first evaluation's activity name and text are joined into one
        // string to compare.
        assertEquals("小树苗自然学堂 植物园认识四季: 孩子很喜欢", ((android.widget.TextView) agency.findViewById(R.id.title_tv)).getText()
                + " " + evaluated.activityName + ": " + evaluated.evaluateInfo);

        // agency_activity opens the list of the agency's activities, and both of its first two
        // items are awaited.
        agency.findViewById(R.id.agency_activity).performClick();
        AgencyActHomeActivity activities = Robolectric.buildActivity(AgencyActHomeActivity.class, shadowOf(agency).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) activities.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> list.getItem(1) != null);
        assertEquals("植物园认识四季 周末陶艺课", ((ActivityListBean) list.getItem(0)).name + " " + ((ActivityListBean) list.getItem(1)).name);
    }

    @Test
    public void aSearchFindsTheActivitiesWhoseDescriptionHoldsTheWord() throws Exception {
        LoginSteps.signedIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.search_edit)).setText("小碗");
        search.findViewById(R.id.search_btn).performClick();
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) found.findViewById(R.id.search_rv)).getAdapter();
        await(() -> list.getItem(0) != null);
        // The second item printing as null shows that exactly one activity matched.
        assertEquals("周末陶艺课 null", ((ActivityListBean) list.getItem(0)).name + " " + list.getItem(1));
    }

    @Test
    public void aSearchResultRowShownForAnotherRushSaleCountsDownThatSaleOnly() throws Exception {
        LoginSteps.signedIn();
        // The result screen is built directly with a keywords extra instead of going through the
        // search screen.
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("keywords", "小碗")).setup().get();
        RecyclerView rows = found.findViewById(R.id.search_rv);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        await(() -> list.getItem(0) != null);
        // The first result is kept so that the second search is seen by identity, not by content.
        Object pottery = list.getItem(0);
        // The first rush sale ends ten hours after the 10:00 clock, so its countdown starts near
        // ten hours.
        rushSale(rows, "2027-01-01 20:00:00");
        ((android.widget.EditText) found.findViewById(R.id.search_edit)).setText("植物园");
        found.findViewById(R.id.search_btn).performClick();
        // The list has changed once its first item is a different object from the saved one.
        await(() -> list.getItem(0) != null && list.getItem(0) != pottery);
        // The row that counted down the pottery sale now shows a sale three seconds from its end
        View row = rushSale(rows, "2027-01-01 10:00:03");
        // Five seconds on the main looper take the countdown past the three-second end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // Its hours and minutes, not the pottery sale's 09:59
        assertEquals("00:00", ((android.widget.TextView) row.findViewById(R.id.rush_time_tv1)).getText() + ":"
                + ((android.widget.TextView) row.findViewById(R.id.rush_time_tv2)).getText());
    }

    /** Makes the first activity found a rush sale that ends at end, by a server clock at 10:00; returns its row as shown. */
    private static View rushSale(RecyclerView rows, String end) {
        // Only the first item is changed, and the same row is laid out again to show it.
        ActivityListBean sale = (ActivityListBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0);
        sale.isTop = "2";
        // nowTime is the server clock, parsed to a long from 10:00:00, which the countdown runs
        // against.
        sale.nowTime = cn.dortanor.commonlib.util.TimeUtil.dateStringToLong("2027-01-01 10:00:00", "yyyy-MM-dd HH:mm:ss");
        // Sign-up opened an hour before that clock, so the sale is under way at 10:00.
        sale.applyFromDate = "2027-01-01 09:00:00";
        sale.applyEndDate = end;
        sale.totalAmount = "10";
        // notifyDataSetChanged makes item() bind the row again from the changed fields.
        rows.getAdapter().notifyDataSetChanged();
        return item(rows, 0);
    }

    @Test
    public void allRegionsChosenOnTheTabListTheActivitiesAgain() throws Exception {
        RecyclerView tab = theTabsHeader();
        // The city text starts the city picker for result from the home screen that holds the tab.
        tab.findViewById(R.id.city_tv).performClick();
        android.app.Activity home = (android.app.Activity) tab.getContext();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        CityHomeActivity cities = Robolectric.buildActivity(CityHomeActivity.class, pick).setup().get();
        cities.findViewById(R.id.all_btn).performClick();
        // The list is redrawn when the server's answer for 全部地区 comes
        int[] answers = {0};
        // The observer is registered before the result is delivered, so it counts only the redraws
        // that follow choosing all regions.
        tab.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        await(() -> answers[0] > 0);
        // The message names the case if the list stays empty after the redraw.
        assertNotNull("no activities for 全部地区", ((BaseQuickAdapter<?, ?>) tab.getAdapter()).getItem(0));
    }

    @Test
    public void aCitySearchedWithoutAMatchChoosesNoCity() throws Exception {
        RecyclerView tab = theTabsHeader();
        tab.findViewById(R.id.city_tv).performClick();
        Intent pick = shadowOf((android.app.Activity) tab.getContext()).getNextStartedActivityForResult().intent;
        CityHomeActivity cities = Robolectric.buildActivity(CityHomeActivity.class, pick).setup().get();
        ((android.widget.EditText) cities.findViewById(R.id.search_edit)).setText("火星");
        cities.findViewById(R.id.search_btn).performClick();
        // The only row is the message that nothing was found
        item(cities.findViewById(R.id.result_rv), 0).performClick();
        // Clicking that row must leave the picker open rather than return a city.
        assertFalse(cities.isFinishing());
    }

    @Test
    public void aCategoryChosenOnTheTabListsItsActivitiesOnly() throws Exception {
        RecyclerView tab = theTabsHeader();
        RecyclerView categories = tab.findViewById(R.id.classify_rv);
        // Row 1 of the category list is a real category; clicking it starts
        // ClassifyActHomeActivity with that category's name.
        item(categories, 1).performClick();
        Intent chosen = shadowOf((android.app.Activity) tab.getContext()).getNextStartedActivity();
        ClassifyActHomeActivity category = Robolectric.buildActivity(ClassifyActHomeActivity.class, chosen).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) category.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> list.getItem(0) != null);
        // The second item printing as null shows that the category holds exactly one activity.
        assertEquals("手工创意: 周末陶艺课 null", chosen.getStringExtra("categoryName") + ": " + ((ActivityListBean) list.getItem(0)).name + " " + list.getItem(1));
    }
}
