package com.bravivio.dcxj.jjr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app as a phone would, under Robolectric. It starts the server
 * stand-in, points the app and the location stand-in at this machine, launches the launcher activity, lets
 * the main looper run, then saves a screenshot and the visible texts of the screen shown in run-output/.
 * Not a test: it asserts nothing, and the test command doesn't run it (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.startForApp();
        // Each property keeps a value given on the command line; the default only fills a property
        // that is unset.
        System.setProperty("stub.location.latitude", System.getProperty("stub.location.latitude", "30.2741"));
        System.setProperty("stub.location.longitude", System.getProperty("stub.location.longitude", "120.1551"));
        System.setProperty("stub.location.province", System.getProperty("stub.location.province", "浙江省"));
        System.setProperty("stub.location.city", System.getProperty("stub.location.city", "杭州市"));
        System.setProperty("stub.location.district", System.getProperty("stub.location.district", "西湖区"));
        System.setProperty("stub.location.address", System.getProperty("stub.location.address", "浙江省杭州市西湖区文三路"));

        // The launcher class comes from the package's launch intent, so it is not named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity shown = controller.get();
        // Ten rounds of one simulated second each. Each round takes at most one started intent and
        // switches to it only if the current screen is finishing; for example, a first screen that
        // finishes after starting the next is replaced by that screen. An intent started while the
        // current screen stays open is taken and dropped.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && shown.isFinishing()) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }

        File out = new File("run-output");
        out.mkdirs();
        View root = shown.getWindow().getDecorView();
        // A window that is not laid out has width or height 0, so each side is raised to at least
        // 1 pixel for createBitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            // The first line names the screen's class; the texts follow in tree order.
            texts.println(shown.getClass().getName());
            printTexts(root, texts);
        }
        System.out.println("screen " + shown.getClass().getSimpleName() + " saved in " + out.getAbsolutePath());
        System.out.println(new String(java.nio.file.Files.readAllBytes(new File(out, "screen.txt").toPath()), "UTF-8"));
        server.stop();
    }

    /**
     * Walks the tree depth-first, parent before children. A view that is not VISIBLE skips itself
     * and its whole subtree, and empty texts are not printed.
     */
    private static void printTexts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
