/*
 * Exercises the app's launch path under Robolectric. A splash screen starts either the consent
 * guide or the main screen, depending on a stored preference. The guide's consent dialog writes
 * that preference when the user agrees, while refusing only dismisses the dialog. The main screen
 * has a five-tab bar bound to a pager. Robolectric starts each test with empty preferences, so the
 * first test sees a first launch and then, within the same test, a second one.
 */
package com.example.shengqianseng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.activity.GuideActivity;
import com.example.shengqianseng.activity.MainActivity;
import com.example.shengqianseng.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the consent dialog and the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * Returns the intent the splash starts and pins its delay to between one and two seconds of
     * main-looper time: nothing may have started after the first second, and the second idle must
     * release the intent. The result is null if the splash starts nothing.
     */
    private static Intent afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAgreesThenLaterLaunchGoesStraightToMain() {
        Intent guide = afterSplash();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        // Agreeing must write "false" under guidecontent; getting back the empty default would
        // mean the key was never written.
        assertEquals("false", context.getSharedPreferences("guidepref", Context.MODE_PRIVATE).getString("guidecontent", ""));

        // A second splash in the same test reads the stored value and skips the guide.
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void refuseOnlyClosesTheDialogAndTheLinkTogglesItsText() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView link = dialog.findViewById(R.id.privacytext);
        TextView word = dialog.findViewById(R.id.privacyword);
        // The link toggles. The first tap sets both the link and the word to the user-agreement
        // title, and the second tap sets the word back to the privacy-policy title.
        link.performClick();
        assertEquals("用户协议", link.getText().toString());
        assertEquals("用户协议", word.getText().toString());
        link.performClick();
        assertEquals("隐私政策", word.getText().toString());

        // Refusing must leave everything else as it was: no screen started, the guide still open
        // and the preference key unwritten, which is why the read below falls back to its empty
        // default.
        dialog.findViewById(R.id.refuse).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", context.getSharedPreferences("guidepref", Context.MODE_PRIVATE).getString("guidecontent", ""));
    }

    @Test
    public void selectingATabShowsItsCheckedIconAndMovesThePager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(5, tabs.getTabCount());
        assertEquals(R.mipmap.homecheck, icon(tabs, 0));
        // Selecting tab 3 must move the pager to the same index and swap icons, so tab 3 shows its
        // checked icon and tab 0 falls back to its unchecked one.
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.mipmap.goodcheck, icon(tabs, 3));
        assertEquals(R.mipmap.homeuncheck, icon(tabs, 0));
        assertEquals("线报", tabs.getTabAt(3).getText().toString());
    }

    /**
     * Reads, through Robolectric's drawable shadow, which mipmap resource the tab's icon was
     * created from, so icons compare by resource id rather than by drawable instance.
     */
    private static int icon(TabLayout tabs, int index) {
        return shadowOf(tabs.getTabAt(index).getIcon()).getCreatedFromResId();
    }
}
