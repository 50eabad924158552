package cn.dortanor.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.login.LoginActivity;
import cn.dortanor.module.login.LoginSteps;

/**
 * The ways in from the start, by touch, on a phone of 360 by 740 dp: privacy terms, guide, sign-in, each home
 * tab and one entry of each. On every screen reached, each control shown has a size, lies on the screen (or in
 * a list or scroll view) and takes a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Rule
    public LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void eachControlWithinThreeTouchesOfTheStartShowsAndTakesATouch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent privacyIntent = shadowOf(launch).getNextStartedActivityForResult().intent;
        PrivacyAgreementActivity privacy = open(PrivacyAgreementActivity.class, privacyIntent);
        touch(privacy.findViewById(R.id.confim_btn));
        shadowOf(launch).receiveResult(privacyIntent, shadowOf(privacy).getResultCode(), shadowOf(privacy).getResultIntent());

        NewGuideActivity guide = open(NewGuideActivity.class, shadowOf(launch).getNextStartedActivity());
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.xbanner)).getChildAt(0);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        touch(guide.findViewById(R.id.btn));
        LoginActivity login = open(LoginActivity.class, shadowOf(guide).getNextStartedActivity());
        touch(login.findViewById(cn.dortanor.module.login.R.id.pwd_rt));
        touch(login.findViewById(cn.dortanor.module.login.R.id.ybt_privacy_ch));
        assertControls(login);
        LoginSteps.dropScreens();
        LoginSteps.signInWithPassword(login, "13800000000", "abc12345");
        Intent[] signedIn = new Intent[1];
        LoginSteps.await(() -> (signedIn[0] = LoginSteps.nextScreen()) != null);

        HomeActivity home = open(HomeActivity.class, signedIn[0]);
        LoginSteps.await(() -> text(home.getWindow().getDecorView(), "李小明(一年级1班)") != null);
        // the home's own tab bar, below its pages (a tab's page has a tab bar of the same id)
        ViewGroup bar = (ViewGroup) home.findViewById(R.id.view_pager).getParent();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(0);
        String[] entries = {"通知", "第一课 早睡早起", "早安太阳", "一年级1班", "设置"};
        Activity entered = null;
        for (int tab = 0; tab < entries.length; tab++) {
            touch(tabs.getChildAt(tab));
            String entry = entries[tab];
            LoginSteps.await(() -> text(home.getWindow().getDecorView(), entry) != null);
            assertControls(home);
            LoginSteps.dropScreens();
            touch(text(home.getWindow().getDecorView(), entry));
            Intent next = LoginSteps.nextScreen();
            assertNotNull(entry + " opens no screen", next);
            entered = open(activityOf(next), next);
        }

        // the settings' sign-out asks first, in a dialog
        touch(entered.findViewById(cn.dortanor.module.setting.R.id.exit));
        DialogFragment ask = (DialogFragment) ((FragmentActivity) entered).getSupportFragmentManager()
                .findFragmentByTag("show_logout_msg");
        assertControls(ask.getDialog().getWindow().getDecorView(), "the sign-out dialog");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the intent names, as the system would, and checks its controls. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertControls(activity);
        return activity;
    }

    /** Each control shown: a size, on the screen unless a list or scroll view holds it, and the touch at its middle. */
    private static void assertControls(Activity screen) {
        assertControls(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
    }

    private static void assertControls(View window, String name) {
        View root = layOut(window);
        List<String> faults = new ArrayList<>();
        collectFaults(root, root, faults);
        assertTrue(name + ": " + faults, faults.isEmpty());
    }

    /**
     * Lays the window out on the phone's 720 by 1480 px (a dialog's window at the size it asks) and draws it,
     * as the next frame does (a slide ends there).
     */
    private static View layOut(View root) {
        int mode = root.getLayoutParams() != null && root.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        root.measure(View.MeasureSpec.makeMeasureSpec(720, mode), View.MeasureSpec.makeMeasureSpec(1480, mode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        root.draw(new Canvas(Bitmap.createBitmap(720, 1480, Bitmap.Config.ARGB_8888)));
        return root;
    }

    private static void collectFaults(View root, View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            String fault = fault(root, view);
            if (fault != null) {
                faults.add(name(view) + " " + fault);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFaults(root, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    /** What keeps a person from touching the control, or null. */
    private static String fault(View root, View control) {
        if (control.getWidth() <= 0 || control.getHeight() <= 0) {
            return "is " + control.getWidth() + "x" + control.getHeight() + " px";
        }
        Rect shown = new Rect();
        if (!control.getGlobalVisibleRect(shown) || shown.width() * 2 < control.getWidth()
                || shown.height() * 2 < control.getHeight()) {
            return inScroller(control) ? null : "lies off the screen at " + shown;
        }
        View taker = taker(root, shown.centerX(), shown.centerY());
        if (taker != null && (contains(taker, control) || contains(control, taker))) {
            return null;
        }
        return "is covered by " + (taker == null ? "nothing that takes a touch" : name(taker));
    }

    private static boolean contains(View outer, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at x, y, as the views hand it on: the topmost clickable one under it. */
    private static View taker(View view, int x, int y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View taker = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Touches the control at its middle, as a finger does, once it is seen to take the touch. */
    private static void touch(View control) {
        assertNotNull(control);
        View root = layOut(control.getRootView());
        String fault = fault(root, control);
        assertTrue(name(control) + " " + fault, fault == null);
        Rect shown = new Rect();
        control.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.centerX(), shown.centerY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // what the touch starts runs, a page's slide among it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view shown under root whose text is the one given, or null. */
    private static View text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getWidth() > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id)
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }
}
