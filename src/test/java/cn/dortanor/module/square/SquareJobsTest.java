package cn.dortanor.module.square;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.common.service.squre.bean.TopicMsgEntity;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.square.fragment.SquareFragment;
import ybtserver.YbtServer;

/** The square through the server replacement: its topics, posting to one, and the post in the feed. */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest {

    private YbtServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** The square's feed on 亲子's third tab, once it holds its topics. */
    static BaseQuickAdapter<?, ?> squareFeed(Intent signedIn) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                signedIn.putExtra("position", 1).putExtra("childPosition", 2)).setup().get();
        BaseQuickAdapter<?, ?>[] feed = new BaseQuickAdapter[1];
        await(() -> {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                    feed[0] = fragment instanceof SquareFragment && fragment.getView() != null
                            ? (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter() : feed[0];
                }
            }
            return feed[0] != null && SharePrefUtil.getInstance().getSquareBannerList().contains("晒晒孩子的手工");
        });
        return feed[0];
    }

    /** The first post of the feed that the server sent, or null. */
    static TopicMessage firstPost(BaseQuickAdapter<?, ?> feed) {
        for (int i = 0; feed.getItem(i) != null; i++) {
            if (feed.getItem(i) instanceof TopicMsgEntity && ((TopicMsgEntity) feed.getItem(i)).getItemType() == 2) {
                return ((TopicMsgEntity) feed.getItem(i)).getMessage();
            }
        }
        return null;
    }

    @Test
    public void aPostSaidOnTheFirstTopicShowsInTheSquare() throws Exception {
        server = LoginSteps.startServer();
        BaseQuickAdapter<?, ?> feed = squareFeed(LoginSteps.signIn("13800000000", "abc12345"));

        // 亲子's menu, 说一说
        SquareMsgNewActivity post = Robolectric.buildActivity(SquareMsgNewActivity.class).setup().get();
        assertEquals("晒晒孩子的手工", ((TextView) post.findViewById(R.id.tv_topic)).getText().toString());
        ((EditText) post.findViewById(R.id.et_msg_content)).setText("今天做了一只纸船");
        post.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();

        // The square refreshes a moment after the post is sent
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return firstPost(feed) != null;
        });
        TopicMessage mine = firstPost(feed);
        assertEquals("李华 晒晒孩子的手工: 今天做了一只纸船", mine.getCreatorName() + " " + mine.getTopicName() + ": " + mine.getContent());
    }
}
