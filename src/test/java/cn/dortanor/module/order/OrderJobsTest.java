package cn.dortanor.module.order;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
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

    private YbtServer server;

    @After
    public void stop() {
        server.stop();
        AliPayUtil.setPaidForTest(false);
    }

    @Test
    public void aCourseOrderPaidShowsPaidInMyOrdersAndTheCourseOpens() throws Exception {
        server = LoginSteps.startServer();
        WekeOrderPayActivity pay = WekeJobsTest.order(WekeJobsTest.courseFromTheTab("好习惯养成课"));
        String ordersn = ((TextView) pay.findViewById(R.id.order_no_tv)).getText().toString();

        // Only this test's own call makes the payment app answer paid; the payment provider then tells the platform
        AliPayUtil.setPaidForTest(true);
        WekeJobsTest.payByAlipay(pay);
        Intent[] done = new Intent[1];
        await(() -> (done[0] = LoginSteps.nextScreen()) != null);
        assertEquals(WekePayDoneActivity.class.getName(), done[0].getComponent().getClassName());
        Order.of(server.data).paid(ordersn);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView lately = orders.findViewById(R.id.lately_rv);
        await(() -> lately.getAdapter().getItemCount() > 0);
        lately.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lately.layout(0, 0, 1000, 2000);
        lately.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, LoginSteps.nextScreen()).setup().get();
        TextView status = detail.findViewById(R.id.pay_statue_tv);
        await(() -> status.getText().length() > 0);
        assertEquals(ordersn + " 已支付", ((TextView) detail.findViewById(R.id.order_no_tv)).getText() + " " + status.getText());

        WekeCourseDetailActivity course = Robolectric.buildActivity(WekeCourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WekeCourseDetailActivity.class).putExtra("specialId", "9101")).setup().get();
        await(() -> course.findViewById(cn.dortanor.module.weke.R.id.special_order_pay).getVisibility() == View.GONE);
    }
}
