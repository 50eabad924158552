/*
 * Checks under Robolectric which picked files MediaLibUtil.matisseImageByIntent returns after each
 * picker call. After the multi-image picker is opened, a GIF is left out. After the single-video
 * picker is opened, a large video is left out. Each case creates temporary files, calls the picker
 * method, builds the returned intent with picked, and compares the path lists.
 */
package com.galtalin.lky.galtalin.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

/** The media pickers leave out GIFs (image pickers) and videos over the size limit (video picker). */
@RunWith(RobolectricTestRunner.class)
public class MediaLibUtilTest {

    @Test
    public void pickersDropGifsAndOversizedVideos() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaConfig.getInstance().init(activity, false, 0);
        File gif = File.createTempFile("anim", ".gif");
        File photo = File.createTempFile("photo", ".jpg");
        MediaLibUtil.multipleImage(activity, 9, 1);
        assertEquals(Arrays.asList(photo.getPath()), MediaLibUtil.matisseImageByIntent(picked(gif, photo)));

        File big = File.createTempFile("big", ".mp4");
        big.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength grows the file to 81,000,000 bytes without writing them, which the test
            // expects to exceed the video size limit.
            file.setLength(81_000_000);
        }
        File small = File.createTempFile("small", ".mp4");
        MediaLibUtil.singleVideo(activity, 2);
        assertEquals(Arrays.asList(small.getPath()), MediaLibUtil.matisseImageByIntent(picked(big, small)));
    }

    /** The picker's answer with these files. */
    private static Intent picked(File... files) {
        // newRawUri builds the clip around its first item, so files needs at least one entry; with
        // none, files[0] throws ArrayIndexOutOfBoundsException.
        ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        return result;
    }
}
