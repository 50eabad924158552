/*
 * Reaches an activity's detail screen through a helper of the quwan tests, taps its map row and
 * builds the map screen from the intent that tap started. The checks then read the marker window's
 * address and title, and the toast its navigation button shows.
 */
package cn.dortanor.module.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.quwan.QuwanActDetailActivity;
import cn.dortanor.module.quwan.QuwanJobsTest;

/** A family activity's address opens on the map, marked with its address. */
@RunWith(RobolectricTestRunner.class)
public class BdMapJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void anActivitysAddressShowsOnTheMap() throws Exception {
        // The helper gets the running replacement and the title of the activity to open.
        QuwanActDetailActivity detail = QuwanJobsTest.activityFromTheTab(server.get(), "植物园认识四季");
        detail.findViewById(cn.dortanor.module.quwan.R.id.detail_map_layout).performClick();

        BdMapActivity map = Robolectric.buildActivity(BdMapActivity.class, LoginSteps.nextScreen()).setup().get();
        TextView address = map.findViewById(R.id.qx_map_mark_content);
        // the marker's window stands on the map
        assertEquals(map.findViewById(R.id.bmap_view), address.getParent().getParent());
        assertEquals("杭州植物园", address.getText().toString());
        assertEquals("杭州植物园", ((TextView) map.findViewById(R.id.qx_map_mark_title)).getText().toString());
        map.findViewById(R.id.qx_map_mark_btn).performClick();
        // Navigation shows only this toast; no screen is started.
        assertEquals("导航功能开发中...", ShadowToast.getTextOfLatestToast());
    }
}
