package com.ixvazo.android;

import android.content.Intent;
import com.ixvazo.android.ui.LauncherActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.stubserver.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import android.os.Looper;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launcherStarts() throws Exception {
        StubServer s = StubServer.start(0);
        RetrofitProvider.setBaseUrl(s.url());
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Thread.sleep(3500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
        s.stop();
    }
}
