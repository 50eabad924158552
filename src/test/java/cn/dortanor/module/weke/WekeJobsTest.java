/*
 * Exercises the lesson (weke) screens against the rule's server: finding a course in
 * HomeActivity's WekeFragment list, ordering and paying, coupons, lessons, favourites, comments
 * and complaints, free and typed lists, downloads, cached banners and player-service teardown. The
 * public static helpers run in a fixed chain. courseFromTheTab returns a course screen, order
 * takes that screen through the submit screen to the payment screen, and payByAlipay pays there.
 * lesson goes on from a course screen to a play screen. AliPayUtil's paid-for-test flag is static
 * and shared, so it is turned off after every test. Some tests reach straight into the server's
 * data through ybtserver.YbtServer.module, either to mark an order paid or to read the complaints
 * it took.
 */
package cn.dortanor.module.weke;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;


import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.notify.NoticeJobsTest;
import cn.dortanor.module.order.WekeOrderPayActivity;
import cn.dortanor.module.order.pay.util.AliPayUtil;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;
import cn.dortanor.module.weke.activity.WekeSubmitOrderActivity;
import cn.dortanor.module.weke.bean.WekeSpecialEntity;
import cn.dortanor.module.weke.fragments.WekeFragment;

/** The lesson tab through the server replacement: a paid course opened from it, and buying it. */
@RunWith(RobolectricTestRunner.class)
public class WekeJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @After
    public void stop() {
        // setPaidForTest is static. Turning it off again keeps one test's paid answer from
        // reaching the next test.
        AliPayUtil.setPaidForTest(false);
    }

    /** Signs in, opens 亲子's lesson tab and the course of that name from its list; returns the course's screen. */
    public static WekeCourseDetailActivity courseFromTheTab(String name) {
        // The extras position and childPosition pick the tab and child that HomeActivity opens on,
        // here the lesson tab the helper's doc names.
        Intent intent = LoginSteps.signIn("13800000000", "abc12345").putExtra("position", 1).putExtra("childPosition", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // found starts at -1 so the wait stays false until a row with the name is seen. If the
        // name occurs more than once, the loop keeps the last matching index.
        int[] found = {-1};
        await(() -> {
            list[0] = list(home, WekeFragment.class);
            BaseQuickAdapter<?, ?> adapter = list[0] == null ? null : (BaseQuickAdapter<?, ?>) list[0].getAdapter();
            // The loop ends at the first null item, which BaseQuickAdapter returns past the end of
            // its data. It also ends at once while the fragment has no list yet.
            for (int i = 0; adapter != null && adapter.getItem(i) != null; i++) {
                Object item = adapter.getItem(i);
                found[0] = item instanceof WekeSpecialEntity && name.equals(((WekeSpecialEntity) item).getSpecial().getName()) ? i : found[0];
            }
            return found[0] >= 0;
        });
        // The list's header (banners, types, free lessons) comes before its items
        item(list[0], found[0] + 1).performClick();
        Intent course = LoginSteps.nextScreen();
        // The course row must start the course screen, and that screen is built from the started
        // intent.
        assertEquals(WekeCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        return Robolectric.buildActivity(WekeCourseDetailActivity.class, course).setup().get();
    }

    /** On the course's screen: orders it and opens the payment screen for the order. */
    public static WekeOrderPayActivity order(WekeCourseDetailActivity course) {
        View order = course.findViewById(R.id.special_order_pay);
        // The order button only shows once the course has loaded. Clicking it earlier would do
        // nothing.
        await(() -> order.getVisibility() == View.VISIBLE);
        order.performClick();
        WekeSubmitOrderActivity submit = Robolectric.buildActivity(WekeSubmitOrderActivity.class, LoginSteps.nextScreen()).setup().get();
        // On the submit screen, pay_done_btn sends the order. Its answer starts the payment
        // screen, which is waited for, because it comes after a network round trip.
        submit.findViewById(R.id.pay_done_btn).performClick();
        Intent[] pay = new Intent[1];
        await(() -> (pay[0] = LoginSteps.nextScreen()) != null);
        return Robolectric.buildActivity(WekeOrderPayActivity.class, pay[0]).setup().get();
    }

    /** Pays by Alipay on the payment screen. */
    public static void payByAlipay(WekeOrderPayActivity pay) {
        ((CompoundButton) pay.findViewById(cn.dortanor.module.order.R.id.alipay_checkbox)).setChecked(true);
        // Alipay must be checked before pay_done_btn, so the payment goes through that channel.
        pay.findViewById(cn.dortanor.module.order.R.id.pay_done_btn).performClick();
    }

    @Test
    public void aPaidCourseOrderedButNotPaidStaysLocked() throws Exception {
        WekeCourseDetailActivity course = courseFromTheTab("好习惯养成课");
        assertEquals("好习惯养成课", ((TextView) course.findViewById(R.id.special_title)).getText().toString());
        WekeOrderPayActivity pay = order(course);
        // The full price shows as 99.00 when no coupon is used.
        assertEquals("99.00", ((TextView) pay.findViewById(cn.dortanor.module.order.R.id.pay_price_tv)).getText().toString());

        payByAlipay(pay);
        // The payment screen shows the payment app's answer a moment after it comes
        await(() -> {
            // idleFor moves the main looper clock 100 ms on every retry, so a delayed post that
            // shows the result dialog gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pay.getSupportFragmentManager().findFragmentByTag("pay_result_dialog") != null;
        });

        WekeCourseDetailActivity again = Robolectric.buildActivity(WekeCourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WekeCourseDetailActivity.class).putExtra("specialId", "9101")).setup().get();
        View order = again.findViewById(R.id.special_order_pay);
        await(() -> ((TextView) again.findViewById(R.id.special_title)).getText().length() > 0);
        // The order button is still visible, so the unpaid order did not unlock the course.
        assertEquals(View.VISIBLE, order.getVisibility());
    }

    @Test
    public void aCouponTakenOnTheCourseLowersThePriceOfItsOrder() throws Exception {
        WekeCourseDetailActivity course = courseFromTheTab("好习惯养成课");
        View coupons = course.findViewById(R.id.coupon_title_rootview);
        await(() -> coupons.getVisibility() == View.VISIBLE);
        coupons.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The coupon dialog is found by tag after the looper has run. NoticeJobsTest.find picks a
        // RecyclerView out of the dialog window's view tree.
        RecyclerView offered = NoticeJobsTest.find(((DialogFragment) course.getSupportFragmentManager().findFragmentByTag("coupon_dialog"))
                .getDialog().getWindow().getDecorView());
        // Tapping the discount-state view of the first coupon takes that coupon, and the server
        // confirms with 领取成功.
        item(offered, 0).findViewById(R.id.weike_coupon_discount_state).performClick();
        await(() -> "领取成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        WekeOrderPayActivity pay = order(course);
        // The taken coupon lowers 99.00 to 89.0. The text shows one decimal place here, where the
        // undiscounted price showed two.
        assertEquals("89.0", ((TextView) pay.findViewById(cn.dortanor.module.order.R.id.pay_price_tv)).getText().toString());
    }

    @Test
    public void anOrderThePlatformRefusesLeavesThePayButtonForAnotherTry() throws Exception {
        WekeCourseDetailActivity course = courseFromTheTab("好习惯养成课");
        View order = course.findViewById(R.id.special_order_pay);
        await(() -> order.getVisibility() == View.VISIBLE);
        order.performClick();
        // This first submit screen is opened and then left alone while the course is bought
        // through a second one.
        WekeSubmitOrderActivity submit = Robolectric.buildActivity(WekeSubmitOrderActivity.class, LoginSteps.nextScreen()).setup().get();
        // the course is bought meanwhile, from its screen again
        WekeOrderPayActivity pay = order(course);
        // The order number is read from the second payment screen, and that order is marked paid
        // straight in the server's Order module. The course then counts as bought.
        ybtserver.YbtServer.module(server.get().data, ybtserver.Order.class).paid(((TextView) pay.findViewById(cn.dortanor.module.order.R.id.order_no_tv)).getText().toString());

        View payDone = submit.findViewById(R.id.pay_done_btn);
        // The first submit screen now sends its order for a course that is already bought, and the
        // platform refuses with 您已购买该课程.
        payDone.performClick();
        await(() -> "您已购买该课程".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refusal must leave the button enabled, so the user can try again.
        assertTrue(payDone.isEnabled());
    }

    /** From the course's 课程 tab, the lesson of that name; returns its play screen once the course has come. */
    static cn.dortanor.module.weke.activity.WekePlayActivity lesson(WekeCourseDetailActivity course, String name) {
        RecyclerView[] lessons = new RecyclerView[1];
        await(() -> (lessons[0] = list(course, cn.dortanor.module.weke.fragments.WeikeCourseDetailFragment.class)) != null
                && lessons[0].getAdapter().getItemCount() > 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) lessons[0].getAdapter();
        int at = 0;
        // Walks forward until a row's Course name matches. The name must be in the list: past the
        // end getItem returns null, and calling getName on it throws.
        while (!name.equals(((cn.dortanor.module.weke.bean.Course) adapter.getItem(at)).getName())) {
            at++;
        }
        item(lessons[0], at).performClick();
        cn.dortanor.module.weke.activity.WekePlayActivity play = Robolectric.buildActivity(cn.dortanor.module.weke.activity.WekePlayActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        // Waiting for the name text means the play screen has loaded that lesson before the caller
        // taps anything on it.
        await(() -> name.contentEquals(((android.widget.TextView) play.findViewById(R.id.name_tv)).getText()));
        return play;
    }

    @Test
    public void aFreeLessonPlayedAndFavouredIsInMyFavouriteLessons() throws Exception {
        cn.dortanor.module.weke.activity.WekePlayActivity play = lesson(courseFromTheTab("好习惯养成课"), "第一课 早睡早起");
        // Favours the lesson now playing.
        play.findViewById(R.id.fav_btn).performClick();

        cn.dortanor.module.weke.activity.WekeCourseFavorActivity favourites = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeCourseFavorActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = list(favourites, cn.dortanor.module.weke.fragments.WekeFavorCourseFragemnt.class)) != null
                && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getItem(0) != null);
        assertEquals("第一课 早睡早起", ((cn.dortanor.module.weke.bean.WeKeSpecial) ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getItem(0)).getName());
    }

    @Test
    public void twoFavouriteLessonsDeletedOneAfterTheOtherBothLeaveTheList() throws Exception {
        lesson(courseFromTheTab("好习惯养成课"), "第一课 早睡早起").findViewById(R.id.fav_btn).performClick();
        // a free course opens its play screen, on its first lesson
        cn.dortanor.module.weke.activity.WekePlayActivity second = Robolectric.buildActivity(cn.dortanor.module.weke.activity.WekePlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), cn.dortanor.module.weke.activity.WekePlayActivity.class).putExtra("specialId", "9102")).setup().get();
        // Waiting for the lesson's name means the second play screen has loaded before its
        // favourite is tapped.
        await(() -> "怎样选绘本".contentEquals(((android.widget.TextView) second.findViewById(R.id.name_tv)).getText()));
        second.findViewById(R.id.fav_btn).performClick();
        cn.dortanor.module.weke.activity.WekeCourseFavorActivity favourites = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeCourseFavorActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = list(favourites, cn.dortanor.module.weke.fragments.WekeFavorCourseFragemnt.class)) != null
                && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getItem(1) != null);
        // the second delete is tapped before the first one's answer
        item(list[0], 0).findViewById(R.id.weke_favor_del_icon).performClick();
        // This tap goes to row 1 as bound before the first delete's answer changed the list.
        item(list[0], 1).findViewById(R.id.weke_favor_del_icon).performClick();
        // Both deletes must take effect. The list ends empty, with item 0 null.
        await(() -> ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getItem(0) == null);
    }

    @Test
    public void aCommentSentOnALessonIsListedAndAnEmptyOneIsRefused() throws Exception {
        cn.dortanor.module.weke.activity.WekePlayActivity play = lesson(courseFromTheTab("好习惯养成课"), "第一课 早睡早起");
        play.findViewById(R.id.common_layout).performClick();
        cn.dortanor.module.weke.activity.WekeCommentActivity comments = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeCommentActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        // Sending with no content is refused at once with a toast, so no wait is needed before
        // checking it.
        comments.findViewById(R.id.send_btn).performClick();
        assertEquals("评论内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) comments.findViewById(R.id.content_ed)).setText("孩子现在每天九点睡");
        comments.findViewById(R.id.send_btn).performClick();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) comments.findViewById(R.id.recycle_view)).getAdapter();
        await(() -> list.getItem(0) != null);
        cn.dortanor.module.weke.bean.WekeComment mine = (cn.dortanor.module.weke.bean.WekeComment) list.getItem(0);
        // The sent comment comes first in the list, under the signed-in user's nickname.
        assertEquals("李华: 孩子现在每天九点睡", mine.getNickname() + ": " + mine.getContent());
    }

    @Test
    public void theFreeLessonsAreTheLessonsOfNoPriceOfEveryCourse() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        cn.dortanor.module.weke.activity.WekeFreeActivity free = Robolectric.buildActivity(cn.dortanor.module.weke.activity.WekeFreeActivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) free.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> list.getItem(1) != null);
        // Two free lessons from two courses are listed, and item 2 is null past the end.
        assertEquals("第一课 早睡早起, 怎样选绘本, null", ((cn.dortanor.module.weke.bean.Course) list.getItem(0)).getName() + ", "
                + ((cn.dortanor.module.weke.bean.Course) list.getItem(1)).getName() + ", " + list.getItem(2));
    }

    @Test
    public void aTypeOfTheLessonTabListsItsCoursesOnly() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        cn.dortanor.module.weke.activity.WekeTypeActivity type = Robolectric.buildActivity(cn.dortanor.module.weke.activity.WekeTypeActivity.class,
                new Intent().putExtra("title", "亲子阅读").putExtra("type", 2)).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) type.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> list.getItem(0) != null);
        // Only 亲子共读入门 is listed for this type; item 1 is null.
        assertEquals("亲子共读入门 null", ((cn.dortanor.module.weke.bean.Special) list.getItem(0)).getName() + " " + list.getItem(1));
    }

    @Test
    public void aCoursePaidForIsInMyCourses() throws Exception {
        WekeOrderPayActivity pay = order(courseFromTheTab("好习惯养成课"));
        // The order number is read from the payment screen before paying, because the server is
        // told about this order by its number.
        String ordersn = ((android.widget.TextView) pay.findViewById(cn.dortanor.module.order.R.id.order_no_tv)).getText().toString();
        // Only this test's own call makes the payment app answer paid; the payment provider then tells the platform
        AliPayUtil.setPaidForTest(true);
        // With the flag on, the payment app answers paid.
        payByAlipay(pay);
        // A started screen after paying shows that the payment flow on the app side has ended.
        // Only then is the order marked paid on the server.
        await(() -> LoginSteps.nextScreen() != null);
        ybtserver.YbtServer.module(server.get().data, ybtserver.Order.class).paid(ordersn);

        cn.dortanor.module.weke.activity.WekeMyCourseActivity mine = Robolectric.buildActivity(cn.dortanor.module.weke.activity.WekeMyCourseActivity.class).setup().get();
        // near_buy_recycle is the list of bought courses on the my-courses screen.
        BaseQuickAdapter<?, ?> bought = (BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.near_buy_recycle)).getAdapter();
        await(() -> bought.getItem(0) != null);
        // The one bought course is listed; item 1 is null.
        assertEquals("好习惯养成课 null", ((cn.dortanor.module.weke.bean.WeKeSpecial) bought.getItem(0)).getName() + " " + bought.getItem(1));
        // The list shows two bought items at most, here the one there is
        assertEquals(1, NoticeJobsTest.bound((RecyclerView) mine.findViewById(R.id.near_buy_recycle)).size());
    }

    @Test
    public void theCourseListHoldsEveryCourse() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        cn.dortanor.module.weke.activity.WekeCourseListAvtivity courses = Robolectric.buildActivity(cn.dortanor.module.weke.activity.WekeCourseListAvtivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) courses.findViewById(R.id.recycler_view)).getAdapter();
        List<String> names = new ArrayList<>();
        await(() -> {
            names.clear();
            // The same walk-to-null loop as on the classify page. Only WekeSpecialEntity rows
            // count, and the list is cleared on each retry.
            for (int i = 0; list.getItem(i) != null; i++) {
                if (list.getItem(i) instanceof WekeSpecialEntity) {
                    names.add(((WekeSpecialEntity) list.getItem(i)).getSpecial().getName());
                }
            }
            return names.size() > 1;
        });
        // Both courses are listed, in server order.
        assertEquals("[好习惯养成课, 亲子共读入门]", names.toString());
    }

    @Test
    public void anotherParentsComplaintOnALessonsCommentNeedsAReasonAndIsTaken() throws Exception {
        cn.dortanor.module.weke.activity.WekePlayActivity play = lesson(courseFromTheTab("好习惯养成课"), "第一课 早睡早起");
        play.findViewById(R.id.common_layout).performClick();
        Intent toComments = shadowOf(play).getNextStartedActivity();
        cn.dortanor.module.weke.activity.WekeCommentActivity mine = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeCommentActivity.class, toComments).setup().get();
        ((android.widget.EditText) mine.findViewById(R.id.content_ed)).setText("孩子现在每天九点睡");
        mine.findViewById(R.id.send_btn).performClick();
        // The comment just sent must be listed before the user is switched.
        await(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.recycle_view)).getAdapter()).getItem(0) != null);

        // 陈静 complains about 李华's comment
        while (LoginSteps.nextScreen() != null) {
            // the screens opened so far
        }
        // signInWithCode switches the signed-in user to a second parent through the server. The
        // same intent is reused so this screen lists the same lesson's comments.
        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        cn.dortanor.module.weke.activity.WekeCommentActivity comments = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeCommentActivity.class, toComments).setup().get();
        RecyclerView list = comments.findViewById(R.id.recycle_view);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0) != null);
        // Tapping another user's comment opens the weke_comment_dialog menu once the looper has
        // run. Row 1 of that menu starts the complaint screen.
        item(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog menu = ((androidx.fragment.app.DialogFragment) comments.getSupportFragmentManager()
                .findFragmentByTag("weke_comment_dialog")).getDialog();
        item(menu.findViewById(cn.dortanor.commonlib.R.id.recycler_view), 1).performClick();
        cn.dortanor.module.weke.activity.WekeCommentComplainActivity complain = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeCommentComplainActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) complain.findViewById(R.id.content_ed)).setText("与课程无关");
        complain.findViewById(R.id.submit_btn).performClick();
        // Text alone is refused. A reason must be checked first.
        assertEquals("请选择投诉原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // On this complaint screen the reasons sit in grid_view, not in recycler_view as on the
        // story complaint screen.
        item(complain.findViewById(R.id.grid_view), 0).findViewById(R.id.item_complain_rt).performClick();
        complain.findViewById(R.id.submit_btn).performClick();
        // After a reason is checked, the submit goes through and the screen answers 投诉成功.
        await(() -> "投诉成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aComplaintOnACourseFromItsMoreMenuIsTakenWithTheCourse() throws Exception {
        cn.dortanor.module.weke.activity.WekePlayActivity play = lesson(courseFromTheTab("好习惯养成课"), "第一课 早睡早起");
        // The more_dialog fragment appears only after the looper has run, so it is looked up after
        // the idle below.
        play.findViewById(R.id.title_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag("more_dialog")).getDialog()
                .findViewById(R.id.layout_complain).performClick();
        cn.dortanor.module.weke.activity.WekeComplainActivity complain = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeComplainActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        // Unlike the comment complaints, the reason is checked here before the text is typed, so
        // the first submit goes through.
        item(complain.findViewById(R.id.recycler_view), 0).findViewById(R.id.item_complain_rt).performClick();
        ((android.widget.EditText) complain.findViewById(R.id.content_ed)).setText("课程介绍与内容不符");
        complain.findViewById(R.id.submit_btn).performClick();
        await(() -> "提交成功!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // complaints is the list of maps held in the server's Weke module.
        List<java.util.Map<String, Object>> taken = ybtserver.YbtServer.module(server.get().data, ybtserver.Weke.class).complaints;
        // Exactly one complaint was taken. It records course 9101, type 1 and the typed text.
        assertEquals("1: 9101 1 课程介绍与内容不符", taken.size() + ": " + taken.get(0).get("courseId") + " " + taken.get(0).get("type")
                + " " + taken.get(0).get("content"));
    }

    @Test
    public void aFreeLessonDownloadedFromItsPlayScreenLandsAndItsCourseAndLessonAreInMyDownloads() throws Exception {
        cn.dortanor.module.weke.activity.WekePlayActivity play = lesson(courseFromTheTab("好习惯养成课"), "第一课 早睡早起");
        play.findViewById(cn.dortanor.commonlib.R.id.title_right_icon2).performClick();
        // The download tap shows the weke_play_network_download dialog, which can only be found
        // after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // not on Wi-Fi: download this once
        ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag("weke_play_network_download")).getDialog()
                .findViewById(cn.dortanor.commonlib.R.id.normal_dialog_done).performClick();
        // Robolectric does not run started services by itself. The captured intent is delivered
        // once by hand, so the download actually happens before the downloads screen is opened.
        Robolectric.buildService(cn.dortanor.module.weke.service.WekeDownService.class, shadowOf(play).getNextStartedService())
                .create().startCommand(0, 1);

        cn.dortanor.module.weke.activity.WekeDownloadActivity downloads = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeDownloadActivity.class).setup().get();
        BaseQuickAdapter<?, ?> courses = (BaseQuickAdapter<?, ?>) ((RecyclerView) downloads.findViewById(R.id.recycler_view)).getAdapter();
        // Waits for the downloads screen to list a course.
        await(() -> courses.getItem(0) != null);
        // the lesson's audio as the platform serves it: MP3 frames
        byte[] audio = java.nio.file.Files.readAllBytes(new java.io.File(
                cn.dortanor.module.story.util.ToolUtils.getGllAudioPath("https://files.example/weke/9121.mp3")).toPath());
        // %02x on a byte prints its unsigned pattern, so the byte -1 reads as ff. The file's first
        // two bytes must read fffb.
        assertEquals("fffb", String.format("%02x%02x", audio[0], audio[1]));
        // Exactly the lesson's course is listed; item 1 is null.
        assertEquals("好习惯养成课 null", ((cn.dortanor.module.weke.bean.Special) courses.getItem(0)).getName() + " " + courses.getItem(1));
        // Tapping the course row starts the screen that lists its downloaded lessons.
        item(downloads.findViewById(R.id.recycler_view), 0).performClick();
        cn.dortanor.module.weke.activity.WekeDownloadDetailActivity lessons = Robolectric.buildActivity(
                cn.dortanor.module.weke.activity.WekeDownloadDetailActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) lessons.findViewById(R.id.recycler_view)).getAdapter();
        // That screen lists the one downloaded lesson, with no further rows.
        assertEquals("第一课 早睡早起 null", ((cn.dortanor.module.weke.bean.Course) list.getItem(0)).getName() + " " + list.getItem(1));
    }

    @Test
    public void bannersCachedButGoneOnReloadLeaveNoBannerToTap() throws Exception {
        Intent intent = LoginSteps.signIn("13800000000", "abc12345").putExtra("position", 1).putExtra("childPosition", 0);
        // an earlier visit's home data had a banner; the platform has none now
        cn.dortanor.commonlib.util.sp.SharePrefUtil.getInstance().saveWekeMainData(
                "{\"banners\":[{\"type\":10,\"dataId\":\"9101\",\"name\":\"好习惯养成课\"}],\"types\":[]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The wait holds until a WekeSpecialEntity row is present, which shows that the reload
        // from the server has replaced the cached data.
        await(() -> {
            list[0] = list(home, WekeFragment.class);
            BaseQuickAdapter<?, ?> adapter = list[0] == null ? null : (BaseQuickAdapter<?, ?>) list[0].getAdapter();
            for (int i = 0; adapter != null && adapter.getItem(i) != null; i++) {
                if (adapter.getItem(i) instanceof WekeSpecialEntity) {
                    return true;
                }
            }
            return false;
        });
        // The first child of the banner view in the list's row 0 is taken as the ViewPager that
        // holds the banner pages.
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager)
                ((android.view.ViewGroup) item(list[0], 0).findViewById(R.id.weke_banner)).getChildAt(0);
        // Clicks every page that is left. After the reload there should be none, so the loop does
        // not run.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        // No banner page remains, so there is nothing to tap.
        assertEquals(0, pages.getChildCount());
    }

    @Test
    public void aLessonPlayerDestroyedLeavesNoReceiverBehind() throws Exception {
        // a free lesson as the platform lists it
        cn.dortanor.module.weke.bean.Course lesson = new com.google.gson.Gson().fromJson(
                "{\"courseId\":\"9121\",\"name\":\"第一课 早睡早起\",\"price\":\"0\",\"fileType\":1}", cn.dortanor.module.weke.bean.Course.class);
        // setPlayList is a static setter, called before create so the service starts with a
        // one-lesson list.
        cn.dortanor.module.weke.service.PlayerService.setPlayList(java.util.Collections.singletonList(lesson));
        // The service is created and destroyed without a start command, which covers only the
        // register and unregister done in those two calls.
        Robolectric.buildService(cn.dortanor.module.weke.service.PlayerService.class).create().destroy();
        // nothing of the destroyed service still takes the signal to shut the lesson player down
        assertEquals(false, shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new Intent(cn.dortanor.commonlib.receiver.ReceiverCommon.WEKE_PLAY_SERVICE_DESTROY)));
    }

    /** The list of the screen's fragment of that type, once it has a view; else null. */
    private static RecyclerView list(androidx.fragment.app.FragmentActivity screen, Class<? extends Fragment> type) {
        // Returns null while the fragment has no view, so callers can retry inside await.
        View view = NoticeJobsTest.view(screen, type);
        return view == null ? null : view.findViewById(R.id.recycler_view);
    }
}
