/*
 * One Robolectric test stores three areas, sets Build.VERSION.SDK_INT to Android 9 (API 28), opens
 * the city picker, and checks that its first three items carry the pinyin initials B, G and S. The
 * real SDK_INT is kept when the test object is made and written back after the test.
 */
package cn.dortanor.module.quwan;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import cn.dortanor.module.quwan.adapter.QzCityAdapter;
import cn.dortanor.module.quwan.bean.QzArea;
import cn.dortanor.module.quwan.db.AreaDbUtils;

/** The city picker files each city under the first letter of its pinyin, also below Android 10. */
@RunWith(RobolectricTestRunner.class)
public class CityHomeActivityTest {

    /**
     * SDK_INT is read when the test object is made, before the test changes it.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreTheSystemVersion() {
        // setStaticField writes the final SDK_INT field through reflection; restoring it keeps the
        // forced level from lasting past this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void onAndroid9CitiesAreIndexedByTheirPinyin() {
        List<QzArea> areas = new ArrayList<>();
        for (String name : new String[]{"北京", "上海", "广州"}) {
            QzArea area = new QzArea();
            area.setArea_name(name);
            areas.add(area);
        }
        // The areas are stored before the screen is built, so the picker has them to list.
        AreaDbUtils.insertAllArea(RuntimeEnvironment.getApplication(), areas);
        // The level is forced after storing but before the screen is built, so the screen sees API
        // 28 as it sets up.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);

        CityHomeActivity cities = Robolectric.buildActivity(CityHomeActivity.class).setup().get();

        QzCityAdapter adapter = (QzCityAdapter) ((RecyclerView) cities.findViewById(R.id.recycler_view)).getAdapter();
        TreeSet<String> letters = new TreeSet<>();
        // A TreeSet sorts the letters and drops duplicates, so item order does not matter: 北京
        // gives B, 上海 gives S and 广州 gives G, which prints as [B, G, S].
        for (int i = 0; i < 3; i++) {
            letters.add(adapter.getItem(i).getPinyin());
        }
        assertEquals("[B, G, S]", letters.toString());
    }
}
