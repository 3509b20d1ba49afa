/*
 * Robolectric tests that drive the course list, a course's detail screen, the video player and the
 * audio lesson screen against the server AppTest holds in server, checking shown texts, started
 * intents, toasts and dialogs. Detail screens come from screen or detail, their lesson rows from
 * catalog, and lessons are played through watch, which runs the player to a position and closes it
 * so the detail screen can show progress afterwards. Taps that go through LoginControlManager's
 * check need gate before each further tap. Some tests change server state first through api(), or
 * stop the server, to reach a given case.
 */
package com.ixvazo.android.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvazo.android.AppTest;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.VideoEntity;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.android.ui.PlayerActivity;
import com.ixvazo.android.ui.home.PlayMusicActivity;
import com.ixvazo.android.ui.my.LoginActivity;
import com.ixvazo.android.ui.my.PayActivity;
import com.ixvazo.android.ui.my.PayWayActivity;
import com.ixvazo.android.ui.study.adapter.OnlineStudyAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;
import com.ixvazo.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Online courses, buying one, watching a lesson and resuming, the audio lesson screen. */
public class StudyTest extends AppTest {

    @Test
    public void listsCoursesPageByPageAndOpensOne() throws Exception {
        // Twenty-one extra courses make the list longer than one 20-row page, so loading more has
        // a second page to fetch; this runs before MainActivity starts so its first load already
        // sees them.
        moreSubjects(21);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_study).performClick();
        idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView list = first(tab, RecyclerView.class);
        assertEquals(20, list.getAdapter().getItemCount());
        // Row 1 carries the same title the other tests get for course 502, and its ￥299.00 matches
        // the 299.0 pay amount checked there.
        assertEquals(Arrays.asList("数据分析实战", "课程导师：吴老师", "￥299.00", "查看"), texts(list.getChildAt(1)));
        list.getChildAt(1).performClick();
        StudyDetailActvity detail = next(main, StudyDetailActvity.class);
        assertTrue(texts(content(detail)).contains("数据分析实战"));
        first(tab, BGARefreshLayout.class).beginLoadingMore();
        idle();
        // The second page adds 5 rows, taking 20 to 25, and the last row is the last course
        // moreSubjects appended, 课程21 with id 621.
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("课程21", ((OnlineStudyAdapter) list.getAdapter()).getItem(24).title);
    }

    @Test
    public void freeCourseEnrolsAtOncePaidOneGoesToPay() {
        login("13800000121");
        StudyDetailActvity free = detail(501);
        // The free course shows the buy button before joining; one join tap swaps it for the
        // joined label and the group-chat entry with no pay screen in between.
        assertTrue(texts(content(free)).contains("立即购买"));
        free.findViewById(R.id.btn_join).performClick();
        idle();
        List<String> shown = texts(content(free));
        assertTrue(shown.contains("已参加该课程"));
        assertTrue(shown.contains("进入群聊"));
        assertFalse(shown.contains("立即购买"));
        // Without gate the login check would swallow the paid course's join tap, which comes right
        // after the previous one.
        gate();
        StudyDetailActvity paid = detail(502);
        paid.findViewById(R.id.btn_join).performClick();
        idle();
        Intent pay = Shadows.shadowOf(paid).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(5, pay.getIntExtra("product_type", 0));
        assertEquals(502, pay.getIntExtra("product_id", 0));
        assertEquals(1, pay.getIntExtra("pay_type", 0));
        assertEquals("数据分析实战", ((DetailEntity) pay.getParcelableExtra("entity")).title);
        // The server's orderState for this user and course is still 0 after the tap that opened
        // the pay screen.
        assertEquals(0, api().userProductState(body("productType", "5", "productId", 502)).toBlocking().first().data.orderState);
    }

    @Test
    public void joinAsksLoginReusesPendingOrderAndReportsFailure() {
        StudyDetailActvity paid = detail(502);
        paid.findViewById(R.id.btn_join).performClick();
        idle();
        // With no user logged in, the join tap opens the login screen instead of paying.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        login("13800000122");
        // An order placed through the API before the screen is built makes the join tap offer it
        // in a dialog, and its order number must reach PayWayActivity unchanged.
        String orderNo = api().addOrder(body("productType", "5", "productId", 502, "productCount", "1", "isUseCurrency", "0"))
                .toBlocking().first().data.orderNo;
        paid = detail(502);
        gate();
        paid.findViewById(R.id.btn_join).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select).performClick();
        Intent way = Shadows.shadowOf(paid).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), way.getComponent().getClassName());
        assertEquals(orderNo, way.getStringExtra("pay_order"));
        assertEquals(299.0, way.getDoubleExtra("pay_amount", 0), 0.001);
        // This screen is built while the server still runs, so it loads normally; only the join
        // request made after server.stop fails.
        StudyDetailActvity free = detail(501);
        server.stop();
        gate();
        free.findViewById(R.id.btn_join).performClick();
        idle();
        // On failure the toast shows and the buy button stays, so the screen does not show the
        // user as joined.
        assertEquals("报名失败", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(content(free)).contains("立即购买"));
    }

    @Test
    public void watchesBoughtLessonAndResumesWhereItStopped() {
        login("13800000123");
        // An order for the free course 501 is enough for the screen to show a last-studied lesson,
        // the first one, before anything has been watched.
        api().addOrder(body("productType", "5", "productId", 501, "productCount", "1", "isUseCurrency", "0")).toBlocking().first();
        ActivityController<StudyDetailActvity> screen = screen(501);
        StudyDetailActvity detail = screen.get();
        TextView last = (TextView) detail.findViewById(R.id.txt_schedule);
        assertEquals("上次学到：第一讲", last.getText().toString());
        RecyclerView lessons = catalog(detail);
        // No gate is needed here because catalog resets the login check just before returning.
        lessons.getChildAt(1).performClick();
        Intent play = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(5012, ((VideoEntity) play.getParcelableExtra("video_entity")).videoId);
        assertEquals(501, play.getIntExtra("subject_id", 0));
        // The detail screen is paused while the player runs; after it resumes, the last-studied
        // text must name lesson two.
        screen.pause();
        watch(play, 42000);
        screen.resume();
        assertEquals("上次学到：第二讲 变量与类型", last.getText().toString());
        detail.findViewById(R.id.btn_resume).performClick();
        idle();
        Intent resume = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(5012, ((VideoEntity) resume.getParcelableExtra("video_entity")).videoId);
        // watch checks that this player starts at whatever video_duration the resume intent
        // carries.
        watch(resume, 50000);
    }

    @Test
    public void lockedLessonNeedsTheCourseAndResumeElsewhereStartsAnew() {
        login("13800000124");
        ActivityController<StudyDetailActvity> screen = screen(502);
        StudyDetailActvity paid = screen.get();
        RecyclerView lessons = catalog(paid);
        lessons.getChildAt(1).performClick();
        // Row 1 stays locked for a user who has not joined 502: only a toast appears and no
        // activity starts.
        assertEquals("参加该课程后可下载观看", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(paid).getNextStartedActivity());
        gate();
        lessons.getChildAt(0).performClick();
        watch(Shadows.shadowOf(paid).getNextStartedActivity(), 30000);
        screen.pause().stop(); // stays open below the other course, whose resume it must leave alone
        StudyDetailActvity free = detail(501);
        catalog(free);
        // This user has no progress in 501, so resume starts its first lesson, 5011, at 0; the
        // 30000 ms watched in 502 must not carry over.
        free.findViewById(R.id.btn_resume).performClick();
        idle();
        Intent resume = Shadows.shadowOf(free).getNextStartedActivity();
        assertEquals(5011, ((VideoEntity) resume.getParcelableExtra("video_entity")).videoId);
        assertEquals(0, resume.getLongExtra("video_duration", -1));
        assertNull(Shadows.shadowOf(free).getNextStartedActivity());
        // The stopped 502 screen is still alive, and this check shows it started nothing in
        // reaction to the other course's resume.
        assertNull(Shadows.shadowOf(paid).getNextStartedActivity());
    }

    @Test
    public void audioLessonScreenShowsItsLayout() {
        PlayMusicActivity music = start(PlayMusicActivity.class);
        // Only checks that the layout inflates with an image view; no audio is played.
        assertNotNull(first(content(music), ImageView.class));
    }

    private StudyDetailActvity detail(int subjectId) {
        // The controller is dropped, so the screen stays resumed for the rest of the test.
        return screen(subjectId).get();
    }

    /** A course's detail screen, set up, with its controller to pause, resume or end it. */
    private static ActivityController<StudyDetailActvity> screen(int subjectId) {
        // setup() takes the activity through create, start and resume, as opening it from another
        // screen would.
        ActivityController<StudyDetailActvity> c = Robolectric.buildActivity(StudyDetailActvity.class,
                new Intent().putExtra("subject_id", subjectId)).setup();
        idle();
        return c;
    }

    /** The lesson rows of the detail's catalogue page, shown as a tap on its tab does. */
    private static RecyclerView catalog(StudyDetailActvity detail) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.stickynav_viewpager);
        // Page index 1 of the pager is the catalogue, selected directly as a tap on its tab would.
        pager.setCurrentItem(1);
        idle();
        // gate runs last so the caller's first row tap passes the login check without a gate of
        // its own.
        gate();
        return first(pager, RecyclerView.class);
    }

    /** Opens the player as the intent asks (its lesson, from its position), plays to the given position and closes it. */
    private static void watch(Intent play, int position) {
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        VideoView video = (VideoView) player.get().findViewById(R.id.video_view);
        VideoEntity lesson = play.getParcelableExtra("video_entity");
        // The player must load the intent's lesson, whose URL ends in /video/ plus its videoId
        // plus .mp4, for example /video/5012.mp4.
        assertTrue(Shadows.shadowOf(video).getVideoURIString().endsWith("/video/" + lesson.videoId + ".mp4"));
        // Robolectric's VideoView never prepares by itself, so the prepared listener is fired by
        // hand with a null player, which the activity's listener must not use.
        Shadows.shadowOf(video).getOnPreparedListener().onPrepared(null);
        // Once prepared, the player must stand at the intent's video_duration, for example 0 for a
        // lesson started anew.
        assertEquals(play.getLongExtra("video_duration", -1), video.getCurrentPosition());
        video.seekTo(position);
        // The player closes through pause, stop and destroy, as a user leaving it would; the later
        // last-studied and resume checks depend on what it records while closing.
        player.pause().stop().destroy();
    }

    /** The login check takes one tap per 500 ms of wall time; this lets the next tap through. */
    private static void gate() {
        try {
            // Setting the private lastClickTime to 0 makes the last tap look long past, so the
            // next tap passes; a renamed field makes getDeclaredField throw, which fails the test
            // as an AssertionError.
            Field f = LoginControlManager.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(LoginControlManager.getInstance(), 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Restarts the stand-in with its data file plus n more paid courses. */
    private void moreSubjects(int n) throws Exception {
        // The bundled content.json is kept and courses with ids 601 to 600+n, titles 课程1 to 课程n,
        // payType 1 and prices 1 to n are appended; n = 21 gives ids 601 to 621.
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/content.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray subjects = data.getAsJsonArray("subjects");
        for (int i = 1; i <= n; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("subjectId", 600 + i);
            s.addProperty("title", "课程" + i);
            s.addProperty("payType", 1);
            s.addProperty("price", i);
            subjects.add(s);
        }
        // The modified data is written to a temp file, removed when the JVM exits, because the new
        // server is started from a file path.
        File f = File.createTempFile("content", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The old server stops before the new one starts, and Retrofit's base URL moves to the new
        // server's URL so later requests reach it.
        server.stop();
        server = StubServer.start(0, f.getPath());
        RetrofitProvider.setBaseUrl(server.url());
    }

    private static View content(Activity a) {
        // android.R.id.content is the root of whatever the activity set as its content, so text
        // lookups cover the whole screen.
        return a.findViewById(android.R.id.content);
    }
}
