package cn.dortanor.module.child;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.NoticeJobsTest;

/** My children through the server replacement: the list, a child's detail, changing my relation to it. */
@RunWith(RobolectricTestRunner.class)
public class ChildJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Before
    public void start() {
        LoginSteps.signedIn();
    }

    @Test
    public void aChildsDetailFromMyChildrenKeepsTheRelationIChoose() {
        ChildActivity children = Robolectric.buildActivity(ChildActivity.class).setup().get();
        RecyclerView list = children.findViewById(R.id.recycler_view);
        await(() -> names(list).size() == 2);
        assertEquals("[李小明 城南实验小学, 李小红 城南实验小学]", names(list).toString());

        NoticeJobsTest.item(list, 1).performClick();
        Intent intent = nextScreen();
        ChildDetailActivity detail = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        await(() -> "三年级2班".contentEquals(((TextView) detail.findViewById(R.id.tv_xxtinfo_class)).getText()));
        assertEquals("李小红 爸爸", text(detail, R.id.tv_name) + " " + text(detail, R.id.tv_relationship));

        detail.findViewById(R.id.rl_relationship).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment relations = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("show_relation");
        RecyclerView items = find(relations.getDialog().getWindow().getDecorView());
        NoticeJobsTest.item(items, 2).performClick();

        ChildDetailActivity again = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        await(() -> "妈妈".contentEquals(((TextView) again.findViewById(R.id.tv_relationship)).getText()));
    }

    @Test
    public void aChildsQrCodeOpensFromItsDetail() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChildDetailActivity.class);
        intent.putExtra("stuId", "2001");
        ChildDetailActivity detail = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        await(() -> "李小明".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        detail.findViewById(R.id.rl_qcode).performClick();
        ChildQcodeActivity code = Robolectric.buildActivity(ChildQcodeActivity.class, nextScreen()).setup().get();
        assertEquals("李小明 城南实验小学", text(code, R.id.name) + " " + text(code, R.id.organ));
        android.graphics.drawable.Drawable image = ((android.widget.ImageView) code.findViewById(R.id.img_qcode)).getDrawable();
        assertEquals(true, image instanceof android.graphics.drawable.BitmapDrawable);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : NoticeJobsTest.bound(list)) {
            if (row.findViewById(R.id.name) != null) {
                names.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.organ)).getText());
            }
        }
        return names;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
