package com.example.shengqianseng;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** What the tests and the start share: the stand-in server, waiting on the app, screenshots. */
public final class StandIn {
    public static final int PORT = Integer.getInteger("shengqianseng.port", 18765);

    private StandIn() {
    }

    /**
     * Starts the stand-in server on the port that UrlUtil's default address names, unless another
     * test run already serves it there.
     */
    public static void start() {
        try {
            StandInServer.start(PORT);
        } catch (IllegalStateException e) {
            if (!(e.getCause().getCause() instanceof BindException)) {
                throw e;
            }
        }
    }

    /** Runs r with the stand-in server stopped, as if the device were offline, then starts it again. */
    public static void offline(Runnable r) {
        StandInServer.stop(PORT);
        try {
            r.run();
        } finally {
            start();
        }
    }

    /** Runs the main looper, where the app's network answers arrive, until done is true. */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * What waitFor waits on for the list's next answer: another adapter, or its adapter told of
     * new rows (a list that keeps its adapter).
     */
    public static Callable<Boolean> answer(RecyclerView list) {
        RecyclerView.Adapter<?> before = list.getAdapter();
        boolean[] told = {false};
        if (before != null) {
            before.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    told[0] = true;
                }
            });
        }
        return () -> list.getAdapter() != before || told[0];
    }

    /** The text of the TextView with this id. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** How many pages the banner with this id holds. */
    public static int banner(Activity activity, int id) {
        return ((ViewPager) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getAdapter().getCount();
    }

    /** Draws the activity's window, and a dialog over it when one is given, into a PNG file. */
    public static void screenshot(Activity activity, Dialog dialog, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
