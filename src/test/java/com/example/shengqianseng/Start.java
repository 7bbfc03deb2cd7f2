package com.example.shengqianseng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.shengqianseng.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches SplashActivity under Robolectric against the stand-in server, follows each
 * activity the app starts (answering the consent dialog with 同意, then opening the first home
 * goods) and writes a screenshot of each screen to the folder screens/.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class Start {
    private final File folder = new File("screens");
    private int shot;

    @Test
    public void start() throws Exception {
        StandIn.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, null, "splash");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity guide = follow(splash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(guide, dialog, "guide");
        dialog.findViewById(R.id.agree).performClick();
        Activity main = follow(guide);
        final RecyclerView goods = main.findViewById(R.id.contentrecyclerview);
        StandIn.waitFor(() -> goods.getChildCount() > 0);
        settle();
        save(main, null, "main");
        goods.getChildAt(0).performClick();
        follow(main);
        System.out.println("screenshots written to " + folder.getAbsolutePath());
    }

    /** Builds the activity that the given one started, waits for its data and saves its screen. */
    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        if (!type.getName().endsWith("GuideActivity") && !type.getName().endsWith("MainActivity")) {
            save(activity, null, type.getSimpleName());
        }
        return activity;
    }

    /** Lets network answers and pictures arrive. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private void save(Activity activity, Dialog dialog, String name) throws Exception {
        StandIn.screenshot(activity, dialog, new File(folder, (++shot) + "-" + name + ".png"));
    }
}
