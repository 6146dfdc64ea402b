/*
 * A single Robolectric test method run with native graphics, so drawing the decor view produces
 * real pixels. The launch method does setup, the run and teardown inside one try/finally, and
 * printTexts walks the view tree recursively.
 */
package com.example.smartoffice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import phonedirectory.PhoneDirectoryService;

/**
 * The start command (see the README), not part of the test run: starts the stand-in service,
 * points the proxy settings at it and launches the manifest's launcher activity in Robolectric.
 * It prints the first screen's visible texts and writes its screenshot to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        PhoneDirectoryService service = new PhoneDirectoryService(PhoneDirectoryService.SEED, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is read back from the service, so whichever port it bound is the one
        // used.
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The launcher activity is loaded by the class name in the launch intent, so whichever
            // activity the manifest marks as launcher is the one built.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Runs the tasks queued on the main looper before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            printTexts(screen);
            // The bitmap is sized to the decor view as setup laid it out.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/launch.png");
        } finally {
            service.stop();
        }
    }

    private static void printTexts(View view) {
        // Hidden views and everything under them are skipped, since isShown is false when the view
        // or any ancestor is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead, so empty inputs still show what
            // they are for.
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
