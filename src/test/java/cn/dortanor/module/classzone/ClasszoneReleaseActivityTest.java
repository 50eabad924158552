package cn.dortanor.module.classzone;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import cn.dortanor.module.login.LoginSteps;

/** The class zone's new post holds at most nine pictures, however many the picker hands back. */
@RunWith(RobolectricTestRunner.class)
public class ClasszoneReleaseActivityTest {

    @Test
    public void twelvePickedPicturesLeaveNineInThePost() throws Exception {
        File[] photos = new File[12];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = File.createTempFile("photo" + i, ".jpg");
        }
        assertEquals(9, gridAfterPicking(photos).getAdapter().getItemCount());
    }

    /** Opens a new post, picks the files through its picture button and returns its picture grid. */
    private static RecyclerView gridAfterPicking(File... files) {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        ClasszoneReleaseActivity release = Robolectric.buildActivity(ClasszoneReleaseActivity.class).setup().get();
        LoginSteps.pickPictures(release, release::addFile, "classzone", files);
        return release.findViewById(R.id.recycler_view);
    }
}
