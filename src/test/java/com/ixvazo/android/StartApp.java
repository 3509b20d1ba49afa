/*
 * Drives a manual run rather than an assertion: one stub server, then a loop that builds each
 * activity the current screen starts. The run therefore walks the same chain of screens a user
 * launch would. It ends by rendering the last screen to a PNG.
 */
package com.ixvazo.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command, not a test: starts the backend stand-in on 127.0.0.1, launches the
 * app from its launcher intent, lets its own timers and screen changes run for a few seconds of
 * real time, prints each screen it reaches with its visible texts and saves the last one as
 * target/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        // Port 0, as in the tests; the URL the server reports is what Retrofit is pointed at.
        StubServer server = StubServer.start(0);
        RetrofitProvider.setBaseUrl(server.url());
        System.out.println("backend stand-in at " + server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent names its activity by component, which launchClass turns into a
        // class; setup runs the activity through create, start and resume.
        Activity screen = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        show(screen);
        // Run length comes from the start.seconds system property, default 8, so
        // -Dstart.seconds=20 ends the loop after 20000 ms.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(200);
            // Robolectric runs queued main-thread work only when the looper is idled, so each 200
            // ms pass lets the app's posted work advance.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // One started intent is taken per pass; if a screen starts two, the second waits for
            // the next pass, and the previous screen is left as it is.
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(launchClass(next), next).setup().get();
                show(screen);
            }
        }
        show(screen);
        View root = screen.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a zero width or
        // height, as for a decor view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/last-screen.png");
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchClass(Intent intent) throws ClassNotFoundException {
        // The intent must carry a component; its class name is loaded and cast unchecked.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(Activity screen) {
        System.out.println("== screen " + screen.getClass().getSimpleName() + ": "
                + AppTest.texts(screen.getWindow().getDecorView()));
    }
}
