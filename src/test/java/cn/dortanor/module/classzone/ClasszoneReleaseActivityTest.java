package cn.dortanor.module.classzone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClasszoneReleaseActivity release = Robolectric.buildActivity(ClasszoneReleaseActivity.class).setup().get();
        release.addFile();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment media = (DialogFragment) release.getSupportFragmentManager().findFragmentByTag("classzone");
        media.getDialog().findViewById(cn.dortanor.commonlib.R.id.photo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        ClipData picked = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return release.findViewById(R.id.recycler_view);
    }
}
