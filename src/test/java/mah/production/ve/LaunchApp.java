/*
 * Uses a polling loop to follow a launch. Every 50 ms the main looper is idled until the splash
 * screen records a started activity, giving up after about 5 s. That activity is then built from
 * the captured intent, and its view tree is dumped. Visible texts are collected by a depth-first
 * walk that skips hidden subtrees. The decor view is drawn into a bitmap, which the NATIVE
 * graphics mode fills with real pixels.
 */
package mah.production.ve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import mah.production.ve.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the launcher does, with Robolectric as the Android host: Robolectric creates App,
 * the launcher entry SplashActivity is launched, its 1.5 s timer fires, and the activity it opens is brought
 * up. What that activity shows (its visible texts and a PNG of its window) is written under target/launch/.
 * Run it with: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // There are at most 100 rounds of 50 ms, about 5 s, which is well past the splash's 1.5 s
        // timer. The loop ends at the first started activity it sees.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // If nothing was started in time, the splash itself is reported and captured.
        Activity shown = splash;
        if (next != null) {
            // The captured intent is replayed so the next screen gets the same extras. Its class
            // is looked up by name and must be an Activity, or asSubclass throws.
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Idling again runs the work posted during setup before anything is captured.
            shadowOf(Looper.getMainLooper()).idle();
        }
        File out = new File("target/launch");
        out.mkdirs();
        View root = shown.getWindow().getDecorView();
        try (PrintWriter texts = new PrintWriter(new File(out, "texts.txt"), "UTF-8")) {
            // The first line names the shown class and notes whether the splash has called finish.
            texts.println(shown.getClass().getName() + (splash.isFinishing() ? " (splash finished)" : ""));
            writeTexts(root, texts);
        }
        // Setup has laid the decor view out, so its width and height size the bitmap. A zero size
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("shown: " + shown.getClass().getName() + " -> " + out.getAbsolutePath());
    }

    /**
     * Walks depth-first in child order. An invisible or gone view cuts off its whole subtree. Only
     * non-empty TextView texts are written, one per line, and buttons count because they are
     * TextViews.
     */
    private static void writeTexts(View view, PrintWriter texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
