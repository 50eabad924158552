/*
 * Robolectric tests cover paying for orders and what the order screens show afterwards: a paid
 * course, refunding an activity's code, my e-codes, and evaluations with their pictures. Course
 * orders come from WekeJobsTest helpers, and activity orders from QuwanJobsTest.activityFromTheTab
 * through paidActivityOrder. AliPayUtil.setPaidForTest makes the payment answer paid, and stop()
 * sets it back after each test. The platform's side of a payment is played by calling
 * paid(ordersn) on the server data's Order module. Each order screen is then built fresh from an
 * intent carrying the ordersn, so it shows what the server now holds.
 */
package cn.dortanor.module.order;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.order.pay.util.AliPayUtil;
import cn.dortanor.module.weke.WekeJobsTest;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;
import cn.dortanor.module.weke.activity.WekePayDoneActivity;
import ybtserver.Order;
import ybtserver.YbtServer;

/** Orders through the server replacement: paying one, and what my orders then show. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    /**
     * setPaidForTest is a static call, so it is set back to false after every test, whether the
     * test passed or failed.
     */
    @After
    public void stop() {
        AliPayUtil.setPaidForTest(false);
    }

    @Test
    public void aCourseOrderPaidShowsPaidInMyOrdersAndTheCourseOpens() throws Exception {
        WekeOrderPayActivity pay = WekeJobsTest.order(WekeJobsTest.courseFromTheTab("好习惯养成课"));
        // The order number is read from the pay screen, so the detail screen can later be checked
        // against this exact order.
        String ordersn = ((TextView) pay.findViewById(R.id.order_no_tv)).getText().toString();

        // Only this test's own call makes the payment app answer paid; the payment provider then tells the platform
        AliPayUtil.setPaidForTest(true);
        WekeJobsTest.payByAlipay(pay);
        Intent[] done = new Intent[1];
        // A lambda can only capture effectively final locals, so a one-element array carries out
        // the screen opened after payment.
        await(() -> (done[0] = LoginSteps.nextScreen()) != null);
        assertEquals(WekePayDoneActivity.class.getName(), done[0].getComponent().getClassName());
        // This marks the order paid on the server, as the payment provider's notice to the
        // platform would, before the order lists are opened.
        YbtServer.module(server.get().data, Order.class).paid(ordersn);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView lately = orders.findViewById(R.id.lately_rv);
        // The recent-orders list loads after setup, so it must have a row before row 0 is laid out
        // and clicked.
        await(() -> lately.getAdapter().getItemCount() > 0);
        item(lately, 0).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, LoginSteps.nextScreen()).setup().get();
        TextView status = detail.findViewById(R.id.pay_statue_tv);
        await(() -> status.getText().length() > 0);
        // The number and the status are joined, so one assertion shows both on failure.
        assertEquals(ordersn + " 已支付", ((TextView) detail.findViewById(R.id.order_no_tv)).getText() + " " + status.getText());

        // The course detail screen for specialId 9101 is opened afresh; the test passes once it
        // hides its pay control.
        WekeCourseDetailActivity course = Robolectric.buildActivity(WekeCourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WekeCourseDetailActivity.class).putExtra("specialId", "9101")).setup().get();
        await(() -> course.findViewById(cn.dortanor.module.weke.R.id.special_order_pay).getVisibility() == View.GONE);
    }

    /** The paid order's detail, once loaded, and the evaluation screen its 评价 opens. */
    private static EvaluateSubmitActivity evaluation(String ordersn) {
        // The detail screen showing 待消费 means the paid order has loaded; only then is its
        // evaluation row clicked, and the intent that click started builds EvaluateSubmitActivity.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ordersn", ordersn)).setup().get();
        await(() -> "待消费".contentEquals(((TextView) detail.findViewById(R.id.pay_statue_tv)).getText()));
        detail.findViewById(R.id.comment_item_layout).performClick();
        return Robolectric.buildActivity(EvaluateSubmitActivity.class,
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** Signs in, orders 周末陶艺课 from the activity tab and pays it (the test's own call makes the payment answer paid); its order number. */
    private String paidActivityOrder() throws Exception {
        // activityFromTheTab signs in and returns the activity's detail screen; its buy button
        // starts the order screen for result.
        cn.dortanor.module.quwan.QuwanActDetailActivity activity = cn.dortanor.module.quwan.QuwanJobsTest.activityFromTheTab(server.get(), "周末陶艺课");
        activity.findViewById(cn.dortanor.module.quwan.R.id.buy_btn).performClick();
        cn.dortanor.module.quwan.CreateOrderActivity order = Robolectric.buildActivity(cn.dortanor.module.quwan.CreateOrderActivity.class,
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // nextScreen is read until it gives null, so the intent awaited after submitting is the
        // one that click started.
        while (LoginSteps.nextScreen() != null) {
            // the screens opened so far
        }
        order.findViewById(cn.dortanor.module.quwan.R.id.num_jia_btn).performClick();
        order.findViewById(cn.dortanor.module.quwan.R.id.submit_btn).performClick();
        Intent[] pay = new Intent[1];
        await(() -> (pay[0] = LoginSteps.nextScreen()) != null);
        // The order number is taken from the pay screen's intent, before the pay screen is built
        // from it.
        String ordersn = pay[0].getStringExtra("ordersn");
        QuwanOrderPayActivity payment = Robolectric.buildActivity(QuwanOrderPayActivity.class, pay[0]).setup().get();
        // The paid switch is set just before the pay click, so only this order's payment answers
        // paid; stop() clears it.
        AliPayUtil.setPaidForTest(true);
        ((android.widget.CompoundButton) payment.findViewById(R.id.alipay_checkbox)).setChecked(true);
        payment.findViewById(R.id.pay_done_btn).performClick();
        await(() -> LoginSteps.nextScreen() != null);
        // The order is only paid on the server from here on, which is what makes its detail show
        // 待消费.
        YbtServer.module(server.get().data, Order.class).paid(ordersn);
        return ordersn;
    }

    @Test
    public void aPaidActivitysECodeRefundedIsInProgress() throws Exception {
        String ordersn = paidActivityOrder();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ordersn", ordersn)).setup().get();
        // The refund button is only used once the detail shows the paid state.
        await(() -> "待消费".contentEquals(((TextView) detail.findViewById(R.id.pay_statue_tv)).getText()));
        detail.findViewById(R.id.order_refund_btn).performClick();
        RefundSubmitActivity refund = Robolectric.buildActivity(RefundSubmitActivity.class,
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        android.view.ViewGroup codes = refund.findViewById(R.id.code_layout);
        // The check box inside code_layout ticks the code to refund.
        codes.findViewById(R.id.check_box).performClick();
        android.widget.RadioGroup reasons = refund.findViewById(R.id.refund_item_rg);
        // The refund reasons arrive after setup; the first one is chosen once any are present.
        await(() -> reasons.getChildCount() > 0);
        ((android.widget.RadioButton) reasons.getChildAt(0)).setChecked(true);
        // Draining earlier screens ensures result[0] is the one opened by the done click.
        while (LoginSteps.nextScreen() != null) {
            // the screens opened so far
        }
        refund.findViewById(R.id.done_btn).performClick();
        Intent[] result = new Intent[1];
        await(() -> (result[0] = LoginSteps.nextScreen()) != null);
        assertEquals(RefundResultActivity.class.getName(), result[0].getComponent().getClassName());

        OrderDetailActivity after = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ordersn", ordersn)).setup().get();
        // status_tv is looked up again on each check, as it may be missing from the view tree
        // until the order has loaded.
        await(() -> after.findViewById(R.id.status_tv) != null && "退款中".contentEquals(((TextView) after.findViewById(R.id.status_tv)).getText()));

        // The code's row opens its refund's progress
        ((android.view.ViewGroup) after.findViewById(R.id.ecode_item_layout)).getChildAt(0).performClick();
        RefundProgressActivity progress = Robolectric.buildActivity(RefundProgressActivity.class,
                org.robolectric.Shadows.shadowOf(after).getNextStartedActivity()).setup().get();
        TextView price = progress.findViewById(R.id.price_tv);
        await(() -> price.getText().length() > 1);
        // The refund progress shows the refunded amount, ¥150.00 for this order.
        assertEquals("¥150.00", price.getText().toString());
    }

    @Test
    public void aPaidActivitysCodesAreInMyECodes() throws Exception {
        String ordersn = paidActivityOrder();
        MyEcodeListActivity codes = Robolectric.buildActivity(MyEcodeListActivity.class).setup().get();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> list = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) codes.findViewById(R.id.recycler_view)).getAdapter();
        // The code list loads after setup; its first item is cast to QzEcode and compared field by
        // field.
        await(() -> list.getItem(0) != null);
        cn.dortanor.module.order.bean.QzEcode mine = (cn.dortanor.module.order.bean.QzEcode) list.getItem(0);
        // The order number, activity name and expiry time are joined, so one assertion covers all
        // three.
        assertEquals(ordersn + " 周末陶艺课 2027-03-31 17:00:00", mine.ordersn + " " + mine.activityName + " " + mine.expireTime);
    }

    @Test
    public void anOrderEvaluatedShowsItsStarsAndTooShortAWordIsRefused() throws Exception {
        String ordersn = paidActivityOrder();
        EvaluateSubmitActivity evaluate = evaluation(ordersn);
        ((android.widget.RatingBar) evaluate.findViewById(R.id.rating_bar)).setRating(4);
        ((android.widget.EditText) evaluate.findViewById(R.id.content_ed)).setText("很好玩");
        // 很好玩 is three characters, under the five the message demands, so the refusal toast is
        // checked at once, without await.
        evaluate.findViewById(R.id.commit_Btn).performClick();
        assertEquals("评价内容小于五个字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) evaluate.findViewById(R.id.content_ed)).setText("孩子做了一只小碗");
        evaluate.findViewById(R.id.commit_Btn).performClick();
        await(() -> "评价成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        OrderDetailActivity after = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ordersn", ordersn)).setup().get();
        TextView state = after.findViewById(R.id.comment_state);
        await(() -> "已评价".contentEquals(state.getText()));
        // The rating of 4 given on submit comes back exactly, so the delta is 0.
        assertEquals(4f, ((android.widget.RatingBar) after.findViewById(R.id.rating_bar)).getRating(), 0);
    }

    @Test
    public void aPictureAddedWhenChangingAnEvaluationWithPicturesIsTakenOutAgain() throws Exception {
        String ordersn = paidActivityOrder();
        EvaluateSubmitActivity evaluate = evaluation(ordersn);
        ((android.widget.RatingBar) evaluate.findViewById(R.id.rating_bar)).setRating(5);
        ((android.widget.EditText) evaluate.findViewById(R.id.content_ed)).setText("孩子做了一只小碗");
        evaluate.findViewById(R.id.commit_Btn).performClick();
        await(() -> "评价成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The evaluation holds a picture, as one given on the web page does
        YbtServer.module(server.get().data, Order.class).paid(ordersn).evaluation.put("fileIds", "9901");

        OrderDetailActivity after = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ordersn", ordersn)).setup().get();
        await(() -> "已评价".contentEquals(((TextView) after.findViewById(R.id.comment_state)).getText()));
        after.findViewById(R.id.comment_item_layout).performClick();
        EvaluateSubmitActivity change = Robolectric.buildActivity(EvaluateSubmitActivity.class,
                org.robolectric.Shadows.shadowOf(after).getNextStartedActivity()).setup().get();
        // The change screen starts with the one picture from the server; getFileCount reports it
        // after loading.
        await(() -> change.getFileCount() == 1);
        androidx.recyclerview.widget.RecyclerView images = change.findViewById(R.id.image_rv);
        // Clicking the first image cell opens the picker, which answers with one more picture,
        // raising the count from 1 to 2.
        LoginSteps.pickPictures(change, () -> item(images, 0).findViewById(cn.dortanor.commonlib.R.id.image).performClick(), null,
                LoginSteps.picture());
        assertEquals(2, change.getFileCount());
        // Deleting row 0 takes one picture out, leaving a count of 1.
        item(images, 0).findViewById(cn.dortanor.commonlib.R.id.del_btn).performClick();
        assertEquals(1, change.getFileCount());
    }
}
