/*
 * Each test starts activities through the AppTest helpers against the stub server. It moves the
 * test clock to fire the app's timers and reads what the app started next from Robolectric's
 * started-activity queue. Stored preferences such as key_guide and key_sign_date, and a rewritten
 * server content file, choose which path the app takes.
 */
package com.ixvazo.android.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvazo.android.AppTest;
import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.R;
import com.ixvazo.android.ui.fragment.HomeFragment;
import com.ixvazo.android.ui.fragment.MessageFragment;
import com.ixvazo.android.ui.fragment.MyFragment;
import com.ixvazo.android.ui.fragment.StudyFragment;
import com.ixvazo.android.ui.home.SignActivity;
import com.ixvazo.android.ui.home.fragment.UpdateAppFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher, the guide, the main screen's tabs, the daily sign and the update check. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsBannerThenGuide() {
        LauncherActivity launcher = start(LauncherActivity.class);
        // The image URL is built on the base URL that AppTest set, so the launcher's image comes
        // from the stub server.
        assertEquals(server.url() + "img/launcher.png", launcher.viewModel.img.get());
        // Nothing starts until the test clock moves; advance(3) then fires the launcher's wait.
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());
        advance(3);
        assertNotNull(next(launcher, GuideActivity.class));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void seenGuideGoesStraightToMain() {
        // With key_guide already true the launcher skips the guide; it is the same key the guide's
        // enter button sets.
        prefs().edit().putBoolean("key_guide", true).apply();
        LauncherActivity launcher = start(LauncherActivity.class);
        advance(3);
        assertNotNull(next(launcher, MainActivity.class));
    }

    @Test
    public void guideLastPageEntersMainOnce() {
        GuideActivity guide = start(GuideActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.view_pager);
        // Four pages, so index 3 is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(prefs().getBoolean("key_guide", false));
        // Passing false turns off smooth scrolling, so the page changes at once.
        pager.setCurrentItem(3, false);
        idle();
        View enter = null;
        // The pager also keeps neighbouring pages as children, so the enter button is picked by
        // its visibility, not by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_enter);
            if (b.getVisibility() == View.VISIBLE) enter = b;
        }
        assertNotNull("the last page shows the enter button", enter);
        // No idle follows the click, so the preference write and the activity start must happen
        // inside the click itself.
        enter.performClick();
        assertTrue(prefs().getBoolean("key_guide", false));
        assertNotNull(next(guide, MainActivity.class));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainSwitchesTabsOnTap() {
        MainActivity main = start(MainActivity.class);
        // Fragment classes in tab order; only index 2 is compared by exact class.
        Class<?>[] tabs = {HomeFragment.class, StudyFragment.class, MessageFragment.class, MyFragment.class};
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.tab_my).performClick();
        idle();
        assertTrue(shown(main) instanceof MyFragment);
        main.findViewById(R.id.tab_study).performClick();
        idle();
        assertTrue(shown(main) instanceof StudyFragment);
        main.findViewById(R.id.tab_message).performClick();
        idle();
        assertEquals(tabs[2], shown(main).getClass());
    }

    /**
     * Fails if more than one fragment tagged "tab…" is added and not hidden, so every call also
     * checks that switching hid the previous tab.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getTag() != null && f.getTag().startsWith("tab")) {
                assertNull("one tab shown at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void signsOnceADay() {
        // The login is stored before MainActivity starts, so its sign check sees a signed-in user.
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        SignActivity sign = next(main, SignActivity.class);
        assertNotNull(sign);
        assertTrue(sign.getIntent().getStringExtra("sign_data").length() > 0);
        main.finish();
        // The first start signed today, so a second start the same day starts nothing.
        MainActivity again = start(MainActivity.class);
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
        // Another device of the same user: the server says today is signed, so no second sign.
        prefs().edit().remove("key_sign_date").apply();
        MainActivity third = start(MainActivity.class);
        assertNull(Shadows.shadowOf(third).getNextStartedActivity());
        // Signed out, a second account signing in on this phone the same day gets its own sign.
        IxvaZoApplication.clearDatas();
        login("13800000002");
        assertNotNull(next(start(MainActivity.class), SignActivity.class));
    }

    @Test
    public void newerVersionShowsUpdateDialogThatBackClosesUnlessForced() throws Exception {
        // The app is at version 1 (sameVersionShowsNoDialog sets the server to 1 and gets no
        // dialog), and the server offers 2. In the first round back closes the dialog. Raising
        // minVersionNum from 1 to 2 puts the installed version below the minimum, which forces the
        // update, so back leaves the dialog showing.
        android.app.Dialog dialog = update(start(MainActivity.class)).getDialog();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        // serve uses replaceFirst, so from is a regular expression; these texts hold no special
        // characters and match literally.
        serve("\"minVersionNum\": 1", "\"minVersionNum\": 2");
        dialog = update(start(MainActivity.class)).getDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void updateDownloadsToTheInstallStep() throws Exception {
        // The dialog's window has its own decor view, so the search starts there rather than from
        // the activity.
        tap(update(start(MainActivity.class)).getDialog().getWindow().getDecorView(), "立即更新");
        // The download runs off the main thread and posts back, so the test polls for a toast, for
        // up to 5 s, instead of idling once.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The stand-in's file is downloaded; not being this app's signed package, it is refused at the install step.
        assertEquals("安装失败，请重新下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // With versionNum set to 1 the offered version is not newer than the installed one, so no
        // fragment tagged update is added.
        serve("\"versionNum\": 2", "\"versionNum\": 1");
        MainActivity main = start(MainActivity.class);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update"));
    }

    private static UpdateAppFragment update(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("update");
        assertTrue(f instanceof UpdateAppFragment);
        return (UpdateAppFragment) f;
    }

    /** Restarts the stand-in with its content file, the first match of one text replaced. */
    private void serve(String from, String to) throws Exception {
        // The old server stops first; the new one may get another port, so the base URL is set
        // again afterwards.
        server.stop();
        java.io.File data = java.io.File.createTempFile("content", ".json");
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                getClass().getResource("/stubserver/content.json").toURI())), "UTF-8");
        java.nio.file.Files.write(data.toPath(), json.replaceFirst(from, to).getBytes("UTF-8"));
        // The two-argument start serves this file instead of the default content.
        server = com.ixvazo.stubserver.StubServer.start(0, data.getPath());
        com.ixvazo.library.retrofit.RetrofitProvider.setBaseUrl(server.url());
    }
}
