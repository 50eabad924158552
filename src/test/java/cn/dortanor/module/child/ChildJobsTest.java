/*
 * Drives the child screens under Robolectric against the server that the rule supplies. Each test
 * builds an activity with setup(), waits with await until the asynchronous response has filled its
 * views, and clicks through to the next screen. It then builds that screen from the intent that
 * nextScreen returns. To check what was saved, a test builds a fresh ChildDetailActivity, so the
 * assertion reads the server's copy rather than a view the click updated in place. The helpers
 * share no state. Dialogs are found in the support fragment manager by tag, after the main looper
 * is idled.
 */
package cn.dortanor.module.child;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.brivonix.camera2.CameraActivity2;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.NoticeJobsTest;

/**
 * My children through the server replacement: the list, a child's detail, changing my relation to it, its face
 * photos taken through the camera module, opening its school service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildJobsTest {

    /**
     * JUnit 4 creates a new test-class instance for each test method, so every test gets its own
     * Server rule instance.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Before
    public void start() {
        // Runs before every test here; the detail helper below relies on this session and does not
        // sign in itself.
        LoginSteps.signedIn();
    }

    @Test
    public void aChildsDetailFromMyChildrenKeepsTheRelationIChoose() {
        // setup() drives the activity through create, start and resume, so the list request has
        // already gone out; the rows arrive later, hence the await.
        ChildActivity children = Robolectric.buildActivity(ChildActivity.class).setup().get();
        RecyclerView list = children.findViewById(R.id.recycler_view);
        // Asserting straight after setup could see an unfilled list, so the test waits until both
        // rows are bound.
        await(() -> names(list).size() == 2);
        // The rows appear in bound order, each as name and organisation joined by a space, as
        // names builds them.
        assertEquals("[李小明 城南实验小学, 李小红 城南实验小学]", names(list).toString());

        // Position 1 is the second child; its click starts the detail screen, whose intent
        // nextScreen hands back.
        NoticeJobsTest.item(list, 1).performClick();
        Intent intent = nextScreen();
        // Building from the captured intent carries the extras the list set, so the detail loads
        // that same child.
        ChildDetailActivity detail = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        // The test waits on the class label, so the detail response has reached the views before
        // the name and relation are read.
        await(() -> "三年级2班".contentEquals(((TextView) detail.findViewById(R.id.tv_xxtinfo_class)).getText()));
        // Name and relation are joined so that one assertion checks both.
        assertEquals("李小红 爸爸", text(detail, R.id.tv_name) + " " + text(detail, R.id.tv_relationship));

        detail.findViewById(R.id.rl_relationship).performClick();
        // Idling the main looper runs the pending fragment transaction that shows the relation
        // dialog; without it, findFragmentByTag would return null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment relations = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("show_relation");
        // The dialog's list lives in the dialog's own window, so the search starts from that
        // window's decor view, not from the activity.
        RecyclerView items = NoticeJobsTest.find(relations.getDialog().getWindow().getDecorView());
        // Position 2 is the relation that the reloaded detail is expected to show.
        NoticeJobsTest.item(items, 2).performClick();

        // A second detail built from the same intent reloads from the server, so the check proves
        // the choice was stored and not only shown.
        ChildDetailActivity again = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        await(() -> "妈妈".contentEquals(((TextView) again.findViewById(R.id.tv_relationship)).getText()));
    }

    @Test
    public void aChildsQrCodeOpensFromItsDetail() {
        // The intent is built by hand, carrying only the child id extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChildDetailActivity.class);
        intent.putExtra("stuId", "2001");
        ChildDetailActivity detail = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        await(() -> "李小明".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        // The code row starts ChildQcodeActivity; its intent is taken from nextScreen.
        detail.findViewById(R.id.rl_qcode).performClick();
        ChildQcodeActivity code = Robolectric.buildActivity(ChildQcodeActivity.class, nextScreen()).setup().get();
        assertEquals("李小明 城南实验小学", text(code, R.id.name) + " " + text(code, R.id.organ));
        android.graphics.drawable.Drawable image = ((android.widget.ImageView) code.findViewById(R.id.img_qcode)).getDrawable();
        // The code image is checked only by the type of its drawable, not by its content.
        assertEquals(true, image instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void aBasicPhotoTakenWithTheCameraIsSentAndTheDetailShowsItUploaded() throws Exception {
        ChildDetailActivity detail = detail("2001", "李小明");
        assertEquals("未上传", text(detail, R.id.tv_basic_photo));
        // Camera and storage permissions are granted up front, so the camera flow starts without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.rl_basic_photo).performClick();
        // Lets the photo prompt show; its done button then starts the camera module, which
        // nextScreen picks up below.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("show_basic_photo_dialog"))
                .getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();

        // The camera module hands the picture to the device's camera app, then to the preview
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registering a ResolveInfo for the capture intent makes the package manager report a
        // camera app, so the camera screen can start it.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, cameraApp);
        // Once the camera screen is built from the detail's intent, it starts the capture request,
        // which is read back as shot.
        CameraActivity2 camera = Robolectric.buildActivity(CameraActivity2.class, nextScreen()).setup().get();
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        // the camera app writes the picture where the output names (the file behind that address)
        java.lang.reflect.Field output = CameraActivity2.class.getDeclaredField("imagePath");
        output.setAccessible(true);
        // Writes an 8 by 8 RGB image as JPEG to that path, so a picture exists before the result
        // comes back.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
                new java.io.File((String) output.get(camera)));
        // The result is OK with no data intent; the camera screen then starts the preview, which
        // is taken from nextScreen.
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        ChildBasicPhotoPreviewActivity preview = Robolectric.buildActivity(ChildBasicPhotoPreviewActivity.class, nextScreen()).setup().get();
        preview.findViewById(R.id.send_btn).performClick();
        // The preview finishes once the upload is answered, so waiting on isFinishing puts the
        // toast check after the response.
        await(preview::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // A freshly loaded detail confirms that the server now reports the photo as uploaded.
        assertEquals("已上传", text(detail("2001", "李小明"), R.id.tv_basic_photo));
    }

    @Test
    public void withdrawingTheFacePhotosLeavesTheChildWithoutThem() throws Exception {
        // a parent's picture (seq 1) sent from the preview, as the camera leaves it there
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildBasicPhotoPreviewActivity.class);
        // LoginSteps.picture supplies the file that is passed as the preview's image extra.
        java.io.File photo = LoginSteps.picture();
        // These extras take the place of the camera's hand-off, so this test skips the capture
        // flow covered above.
        intent.putExtra("stuId", "2001").putExtra("stuName", "李小明").putExtra("image", photo.getPath()).putExtra("seq", 1);
        ChildBasicPhotoPreviewActivity preview = Robolectric.buildActivity(ChildBasicPhotoPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.send_btn).performClick();
        await(preview::isFinishing);

        ChildDetailActivity detail = detail("2001", "李小明");
        assertEquals("已上传", text(detail, R.id.tv_basic_photo));
        detail.findViewById(R.id.rl_basic_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("show_basic_photo_dialog"))
                .getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        // With a photo already uploaded, the prompt's done button leads to the photos screen
        // rather than the camera, and nextScreen's intent builds it.
        ChildBasicPhotoActivity photos = Robolectric.buildActivity(ChildBasicPhotoActivity.class, nextScreen()).setup().get();
        assertEquals("重新采集", text(photos, R.id.camera_parent_btn));
        // The title's right action asks for removal; the dialog it shows is found by tag after the
        // looper idles.
        photos.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) photos.getSupportFragmentManager().findFragmentByTag("privacy_remove_dialog"))
                .getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        // The photos screen finishes after the removal is answered, and only then is the detail
        // reloaded.
        await(photos::isFinishing);
        assertEquals("未上传", text(detail("2001", "李小明"), R.id.tv_basic_photo));
    }

    @Test
    public void aChinaMobileParentAppliesToOpenAChildsServiceOnce() {
        // This is the child whose detail shows the service state row, as the visibility check
        // confirms.
        ChildDetailActivity detail = detail("2002", "李小红");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bis_state).getVisibility());
        detail.findViewById(R.id.open_bis_btn).performClick();
        // The open button starts ChildOpenBisActivity for a result; the intent is kept so the same
        // screen can be opened twice.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ChildOpenBisActivity open = Robolectric.buildActivity(ChildOpenBisActivity.class, intent).setup().get();
        TextView button = open.findViewById(R.id.open_btn);
        // Label and enabled flag are joined, so one assertion checks that the button starts
        // usable.
        assertEquals("立刻开通 true", button.getText() + " " + button.isEnabled());
        button.performClick();
        // After the click the label changes to the in-progress text, which await waits for.
        await(() -> "开通中".contentEquals(button.getText()));

        ChildDetailActivity again = detail("2002", "李小红");
        // The reloaded detail's state text and open button visibility are compared together; GONE
        // means this detail offers no further application.
        assertEquals("未开通 " + View.GONE, text(again, R.id.bis_state_tv) + " " + again.findViewById(R.id.open_bis_btn).getVisibility());
        // the same application once more (the screen as it was): the server has it already
        ChildOpenBisActivity twice = Robolectric.buildActivity(ChildOpenBisActivity.class, intent).setup().get();
        twice.findViewById(R.id.open_btn).performClick();
        // The second attempt's refusal arrives only as a toast, so the test waits for that exact
        // message.
        await(() -> "该宝贝已开通或正在开通业务".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A child's detail once it has come. */
    private static ChildDetailActivity detail(String stuId, String name) {
        // Calls LoginSteps.dropScreens before building, then waits until the name view shows the
        // expected name, so callers get a detail already filled from the server.
        LoginSteps.dropScreens();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildDetailActivity.class);
        intent.putExtra("stuId", stuId);
        ChildDetailActivity detail = Robolectric.buildActivity(ChildDetailActivity.class, intent).setup().get();
        await(() -> name.contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        return detail;
    }

    private static String text(android.app.Activity screen, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // view is absent.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : NoticeJobsTest.bound(list)) {
            // Only rows holding a name view count, so rows of another layout are skipped; each
            // entry is name, a space, then organisation.
            if (row.findViewById(R.id.name) != null) {
                names.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.organ)).getText());
            }
        }
        return names;
    }
}
