package cn.dortanor.module.story;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.fragments.ListenFragment;
import cn.dortanor.module.story.service.GllPlayService;
import ybtserver.YbtServer;

/** The story tab through the server replacement: its sections, playing a story, favourites and comments. */
@RunWith(RobolectricTestRunner.class)
public class StoryJobsTest {

    private YbtServer server;

    @After
    public void stop() {
        server.stop();
        GllPlayService.playList.clear();
    }

    /** Signs in, opens the story tab and waits for its sections; returns the tab's list. */
    private RecyclerView storyTab() throws Exception {
        server = LoginSteps.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, LoginSteps.signIn("13800000000", "abc12345")).setup().get();
        ((ViewPager) home.findViewById(cn.dortanor.module.main.R.id.view_pager)).setCurrentItem(2);
        View[] tab = new View[1];
        await(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                tab[0] = fragment instanceof ListenFragment ? fragment.getView() : tab[0];
            }
            return tab[0] != null && ((RecyclerView) tab[0].findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0;
        });
        return tab[0].findViewById(R.id.recycler_view);
    }

    /** The list's item at the position, scrolled to and laid out. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theLatestSectionPlaysTheChosenStoryInTheQueueOfItsStories() throws Exception {
        RecyclerView sections = storyTab();
        assertEquals(6, sections.getAdapter().getItemCount());

        item(item(sections, 1).findViewById(R.id.recycler_view), 1).performClick();

        assertEquals(GllPlayActivity.class.getName(), LoginSteps.nextScreen().getComponent().getClassName());
        List<String> queue = new ArrayList<>();
        for (StoryData story : GllPlayService.playList) {
            queue.add(story.getName());
        }
        assertEquals("[早安太阳, 月亮晚安, 小猪佩奇学骑车, 小猪佩奇去野餐]", queue.toString());
    }
}
