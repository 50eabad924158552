package cn.dortanor.module.clock;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.module.clock.adapter.PunchinAdapter;
import cn.dortanor.module.clock.adapter.PunchinTaskAdapter;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.login.LoginSteps;
import ybtserver.YbtServer;

/** A class's check-in task, checking in with text, and the task's check-ins, through the replacement. */
@RunWith(RobolectricTestRunner.class)
public class ClockJobsTest {

    private YbtServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void checkingInOnTheClassTaskShowsTheCheckInOnTheTask() throws Exception {
        server = LoginSteps.startServer();
        LoginSteps.signIn("13800000000", "abc12345");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PunchinTaskActivity tasks = Robolectric.buildActivity(PunchinTaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        await(() -> ((PunchinTaskAdapter) list.getAdapter()).getItem(0) != null);
        assertEquals("每日阅读打卡", ((PunchinTaskAdapter) list.getAdapter()).getItem(0).getTitle());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_btn).performClick();
        PunchinReleaseActivity release = Robolectric.buildActivity(PunchinReleaseActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        ((TextView) release.findViewById(R.id.content_ed)).setText("读了《小王子》第一章");
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        await(release::isFinishing);

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PunchinTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        PunchinTaskDetailActivity task = Robolectric.buildActivity(PunchinTaskDetailActivity.class, detail).setup().get();
        PunchinAdapter posts = (PunchinAdapter) ((RecyclerView) task.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> posts.getItem(0) != null);
        Punchin mine = posts.getItem(0);
        assertEquals("李小明 读了《小王子》第一章", mine.getStuName() + " " + mine.getContent());

        // a like stays on the server: the task opened again shows it as the user's
        RecyclerView shown = task.findViewById(R.id.recycler_view);
        shown.measure(0, 0);
        shown.layout(0, 0, 1000, 3000);
        // the first row after the task's header
        for (int i = 0; i < shown.getChildCount(); i++) {
            if (shown.getChildAt(i).findViewById(R.id.zan_btn) != null) {
                shown.getChildAt(i).findViewById(R.id.zan_btn).performClick();
                break;
            }
        }
        await(() -> posts.getItem(0).getZans().size() == 1 && !"0".equals(posts.getItem(0).getZans().get(0).getZanId()));
        String zanId = posts.getItem(0).getZans().get(0).getZanId();
        PunchinTaskDetailActivity again = Robolectric.buildActivity(PunchinTaskDetailActivity.class, detail).setup().get();
        PunchinAdapter liked = (PunchinAdapter) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> liked.getItem(0) != null);
        assertEquals("李华 " + zanId + " " + zanId, liked.getItem(0).getZans().get(0).getPersonName() + " "
                + liked.getItem(0).getZans().get(0).getZanId() + " " + liked.getItem(0).getZanId());

        // a complaint about the check-in is taken once
        assertEquals("提交成功!", complain(mine.getMsgId()));
        assertEquals("您已投诉过该打卡", complain(mine.getMsgId()));
    }

    /** Complains about the check-in on its complaint screen: the first reason and a text; the answer shown. */
    private static String complain(String msgId) {
        PunchinComplainActivity screen = Robolectric.buildActivity(PunchinComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchinComplainActivity.class).putExtra("msgId", msgId)).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.grid_view);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        reasons.getChildAt(0).findViewById(R.id.item_complain_rt).performClick();
        ((TextView) screen.findViewById(R.id.content_ed)).setText("内容与打卡无关");
        ShadowToast.reset();
        screen.findViewById(R.id.submit_btn).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
