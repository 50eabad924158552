package cn.dortanor.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import cn.dortanor.module.main.HomeActivity;
import ybtserver.YbtServer;

/**
 * Steps of the start's job tests: the server replacement started for a test, waiting for the server's
 * answer, and signing in on the login screen as a person does.
 */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** Starts the server replacement on a free port and points the setting ybt.server at it. */
    public static YbtServer startServer() throws Exception {
        // A device gives each app one; Fresco's SoLoader reads it when the home screen starts Fresco.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        return YbtServer.start();
    }

    /** The server replacement around each test of a class (a rule): started before it, stopped after it. */
    public static final class Server extends ExternalResource {
        private YbtServer server;

        public YbtServer get() {
            return server;
        }

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            // what the main thread still holds runs against the server first
            shadowOf(Looper.getMainLooper()).idle();
            server.stop();
        }
    }

    /** Lets the main thread run until the condition holds (a request's answer has come back). */
    public static void await(BooleanSupplier done) {
        boolean answered = done.getAsBoolean();
        for (int i = 0; i < 2000 && !answered; i++) {
            LockSupport.parkNanos(10_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            answered = done.getAsBoolean();
        }
        assertTrue("no answer in time; last toast: " + ShadowToast.getTextOfLatestToast(), answered);
    }

    /** Waits for the server alone, the main thread held (what it would run next must wait for the answer). */
    public static void awaitServer(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000L);
        }
        assertTrue("the server did not see it in time", done.getAsBoolean());
    }

    /** Signs in with mobile and password on the login screen and waits for the home screen; returns its intent. */
    public static Intent signIn(String mobile, String password) {
        signInWithPassword(mobile, password);
        Intent[] home = new Intent[1];
        await(() -> (home[0] = nextScreen()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        return home[0];
    }

    /** Signs in as the platform's first parent (李华), the screens started so far dropped. */
    public static void signedIn() {
        signIn("13800000000", "abc12345");
        dropScreens();
    }

    /** Signs in as the platform's first parent and opens the home screen, once it shows the first child's class. */
    public static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("13800000000", "abc12345")).setup().get();
        TextView child = home.findViewById(cn.dortanor.module.classzone.R.id.head_name);
        await(() -> "李小明(一年级1班)".contentEquals(child.getText()));
        return home;
    }

    /** Drops the screens the app started so far (the next one a test reads is the one its step opens). */
    public static void dropScreens() {
        while (nextScreen() != null) {
            // started before
        }
    }

    /** The next screen the app started, or null. */
    public static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }


    /** A small JPEG in a temporary file, as the camera or the gallery leaves one. */
    public static File picture() throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        return photo;
    }

    /**
     * Picks pictures as a person does: storage allowed, the screen's picture button (open), the photo
     * button of the media dialog it shows under mediaTag (none: the button opens the picker itself),
     * then the pictures chosen in the system picker.
     */
    public static void pickPictures(FragmentActivity screen, Runnable open, String mediaTag, File... pictures) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open.run();
        shadowOf(Looper.getMainLooper()).idle();
        if (mediaTag != null) {
            DialogFragment media = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(mediaTag);
            media.getDialog().findViewById(cn.dortanor.commonlib.R.id.photo_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClipData picked = ClipData.newRawUri("photos", Uri.fromFile(pictures[0]));
        for (int i = 1; i < pictures.length; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(pictures[i])));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the login screen, fills mobile and password on its password tab and logs in; the captcha passes. */
    public static LoginActivity signInWithPassword(String mobile, String password) {
        return signInWithPassword(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile, password);
    }

    /** On the login screen given: fills mobile and password on its password tab and logs in; the captcha passes. */
    public static LoginActivity signInWithPassword(LoginActivity login, String mobile, String password) {
        login.findViewById(R.id.pwd_rt).performClick();
        ((EditText) login.findViewById(R.id.account_ed)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_ed)).setText(password);
        ((CheckBox) login.findViewById(R.id.ybt_privacy_ch)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        // The captcha page answers through the "ybt" bridge: id 0 is a passed check
        LoginActivity.JsObject captcha = (LoginActivity.JsObject) shadowOf((WebView) login.findViewById(R.id.webview))
                .getJavascriptInterface("ybt");
        captcha.getVerificationData(0, "captcha-ticket", "captcha-rand");
        return login;
    }
}
