/*
 * Drives the address flow against the server replacement: sign in, open the address list, follow
 * its add button into the manager, then the manager's area button into the area picker. Each
 * screen opened for a result is built by hand from the intent the previous screen started. Its
 * result intent is handed back with receiveResult, so results travel picker → manager → list, the
 * reverse of the opening order. await idles the main looper until the server's answers reach the
 * adapters.
 */
package cn.dortanor.module.main;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.adapter.AddressAdapter;
import cn.dortanor.module.main.bean.Address;

/** Adding an address with its area chosen level by level, and the list showing it, through the replacement. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * The rule starts the replacement before each test and, after idling the main looper, stops
     * it.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void anAddressAddedInTheChosenAreaIsListed() throws Exception {
        // Only the sign-in matters here; the home intent it returns is dropped and no home screen
        // is built.
        LoginSteps.signIn("13800000000", "abc12345");
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        addresses.findViewById(R.id.rl_addaddress).performClick();
        // The intent is kept so the manager's result can later be delivered to the list against
        // this same request.
        Intent add = shadowOf(addresses).getNextStartedActivityForResult().intent;
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, add).setup().get();

        manager.findViewById(R.id.rl_area).performClick();
        Intent choose = shadowOf(manager).getNextStartedActivityForResult().intent;
        AddressAreaSelectActivity areas = Robolectric.buildActivity(AddressAreaSelectActivity.class, choose).setup().get();
        RecyclerView list = areas.findViewById(R.id.recycler_view);
        // the first open caches the areas as they came and lists the first level only, as a cached open does
        cn.dortanor.module.main.adapter.AreaAdapter shownAreas = (cn.dortanor.module.main.adapter.AreaAdapter) list.getAdapter();
        // The adapter has no first item until the areas have come back from the server.
        await(() -> shownAreas.getItem(0) != null);
        assertEquals("浙江省", shownAreas.getItem(0).getAreaname());
        // A null at index 1 means the first level holds a single area; any lower level listed
        // alongside it would fill this slot.
        assertNull(shownAreas.getItem(1));
        // Row 0 is clicked three times, once per level; the expected name checked below is the
        // three first rows joined: province, city, district.
        for (int level = 1; level <= 3; level++) {
            item(list, 0).performClick();
        }
        // Robolectric does not pass results between activities built separately, so the picker's
        // result intent is delivered to the manager by hand.
        shadowOf(manager).receiveResult(choose, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        assertEquals("浙江省杭州市西湖区", ((TextView) manager.findViewById(R.id.tv_areaname)).getText().toString());

        ((TextView) manager.findViewById(R.id.et_address)).setText("文三路100号");
        ((TextView) manager.findViewById(R.id.et_name)).setText("李华");
        ((TextView) manager.findViewById(R.id.et_phone)).setText("13800000000");
        manager.findViewById(R.id.btn_commit).performClick();
        // Saving is a server round trip, so the test waits for the manager to finish before
        // reading the toast it showed.
        await(manager::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        shadowOf(addresses).receiveResult(add, Activity.RESULT_OK, shadowOf(manager).getResultIntent());
        AddressAdapter shown = (AddressAdapter) ((RecyclerView) addresses.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> shown.getItem(0) != null);
        Address saved = shown.getItem(0);
        // The four fields are joined into one string so a failed check shows all of them at once.
        assertEquals("李华 13800000000 浙江省杭州市西湖区 文三路100号", saved.getName() + " " + saved.getTelephone() + " "
                + saved.getAreaName() + " " + saved.getAddress());
    }
}
