/*
 * Robolectric tests for the offline course screens, run against the StubServer set up by AppTest:
 * the home screen's banner, tags and lists, loading a second page, the category pager with its
 * filter screen, and the detail screen's states and join button. Each test starts an activity and
 * lets the main looper run with idle() or advance(). It then checks the collected view texts or
 * the next intent the activity started. The filter choices live in static sets in StaticDatas that
 * every test shares, so they are emptied before each test. The class config gives a 400dp by
 * 3000dp screen.
 */
package com.ixvazo.android.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvazo.android.AppTest;
import com.ixvazo.android.R;
import com.ixvazo.android.constants.StaticDatas;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.bgabanner.BGABanner;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;
import com.ixvazo.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Offline courses — the offline home, the category list with its filter, a course's detail and joining. */
@Config(qualifiers = "w400dp-h3000dp")
public class OfflineStudyTest extends AppTest {

    @Before
    public void clearCache() {
        // The static filter sets outlive a single test, so without this one test's filter choices
        // would narrow the category pages of the next.
        StaticDatas.DATA_FILTER_TAG.clear();
        StaticDatas.DATA_FILTER_CITY.clear();
    }

    @Test
    public void homeShowsBannerTagsVoicesCoursesAndTagOpensCategory() {
        OfflineStudyActivity home = start(OfflineStudyActivity.class);
        List<String> t = texts(home.getWindow().getDecorView());
        // Each expected text is also the assertion message, so a failure names the label that is
        // missing.
        for (String s : new String[]{"管理", "营销", "财务", "学员心声", "学员心声：第一次做预算", "即将开课", "管理实战营",
                "营销进阶班", "财务入门公开课", "往期精彩", "精彩回顾：领导力工作坊"}) assertTrue(s, t.contains(s));
        // contains() matches whole texts only, so the closed course may appear inside its
        // flashback title but not as a bare upcoming title.
        assertFalse("a closed course is not upcoming", t.contains("领导力工作坊"));
        BGABanner banner = (BGABanner) home.findViewById(R.id.bgaBanner);
        assertEquals(1, banner.getItemCount());
        // The only banner item points at content 102, and the detail screen receives it as the
        // content_id extra.
        banner.getItemImageView(0).performClick();
        assertEquals(102, next(home, OfflineStudyDetailActvity.class).getIntent().getIntExtra("content_id", 0));
        // row() climbs from the label to its list item, so the click reaches the item's listener
        // rather than the bare TextView.
        row(home, "营销").performClick();
        OfflineStudyCategoryActivity cat = next(home, OfflineStudyCategoryActivity.class);
        // The pager opens on the tapped tag: 营销 is pager index 1, and its page carries type id 12.
        assertEquals(1, ((ViewPager) cat.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(texts(page(cat, 12)).contains("营销进阶班"));
    }

    /** A second page of voices and flashbacks adds to the first. */
    @Test
    public void loadingMoreKeepsEarlierRows() throws Exception {
        // Loads the server's content.json from the test resources and appends 20 items of
        // contentType 6, dated 30 to 49 days back, so the voices and flashbacks run past one page.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(
                getClass().getResource("/stubserver/content.json").toURI())), "UTF-8")).getAsJsonObject();
        for (int i = 0; i < 20; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("contentId", 900 + i);
            v.addProperty("contentType", 6);
            v.addProperty("title", "心声" + i);
            v.addProperty("days", -30 - i);
            data.getAsJsonArray("contents").add(v);
        }
        File f = File.createTempFile("content", ".json");
        Files.write(f.toPath(), data.toString().getBytes("UTF-8"));
        // The server is restarted on port 0 with the enlarged file, so it may get a new port and
        // the Retrofit base URL must follow it.
        server.stop();
        server = StubServer.start(0, f.getPath());
        RetrofitProvider.setBaseUrl(server.url());
        OfflineStudyActivity home = start(OfflineStudyActivity.class);
        // The first page holds 20 of the 23 rows, plus the header.
        assertEquals(1 + 20, home.adapter.getItemCount());
        ((BGARefreshLayout) home.findViewById(R.id.bga)).beginLoadingMore();
        idle();
        // Loading more appends the other 3, so the count goes from 21 to 24 instead of resetting
        // to the new page.
        assertEquals("the header, 3 + 20 voices and flashbacks", 1 + 23, home.adapter.getItemCount());
    }

    @Test
    public void filterByTimeAndCityListsOnlyMatches() {
        OfflineStudyActivity home = start(OfflineStudyActivity.class);
        home.findViewById(R.id.btn_course_more).performClick();
        // The controller is driven step by step instead of through start(), so a garbage
        // collection can run between create and start.
        ActivityController<OfflineStudyCategoryActivity> c = Robolectric.buildActivity(OfflineStudyCategoryActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).create();
        System.gc(); // the pages must outlive a collection before the pager first lays them out
        OfflineStudyCategoryActivity cat = c.start().postCreate(null).resume().visible().get();
        idle();
        // 管理: 管理实战营 (in 10 days, 济南) and 领导力工作坊 (20 days ago, 上海)
        assertTitles(cat, true, true);
        // Type 管理, then time 近两周, then the city chips: the course 20 days ago falls outside two
        // weeks, so only the course in 10 days remains.
        filter(cat, "管理", "近两周", "济南", "上海");
        assertTitles(cat, true, false);
        // With no time limit and only 上海 chosen, only the course in 上海 remains.
        filter(cat, "不限", "全部城市", "上海");
        assertTitles(cat, false, true);
        // Choosing all cities again restores both titles, which shows the earlier city choice is
        // dropped.
        filter(cat, "全部城市");
        assertTitles(cat, true, true);
        // another type: the page changes and lists its match once, with the new filter
        filter(cat, "营销", "青岛");
        assertEquals(1, ((ViewPager) cat.findViewById(R.id.pager)).getCurrentItem());
        // A frequency of exactly 1 means the page was not filled twice when the type and the
        // filter changed together.
        assertEquals(1, Collections.frequency(texts(page(cat, 12)), "营销进阶班"));
    }

    @Test
    public void detailShowsStatesAndJoinOpensSignUpForm() {
        OfflineStudyDetailActvity closed = detail(104);
        // Content 104 is closed, so the status button reads 报名结束 and the join button is hidden.
        assertEquals("报名结束", ((TextView) closed.findViewById(R.id.btn_enough)).getText().toString());
        assertEquals(View.GONE, closed.findViewById(R.id.btn_join).getVisibility());
        // Two accounts sign up for 102 through the API, and the detail screen then reports it as
        // 已满员.
        for (String m : new String[]{"13800000011", "13800000012"}) {
            login(m);
            api().activitySignUp(body("targetType", 1, "targetId", 102, "mobile", m, "userName", "学员")).toBlocking().first();
        }
        assertEquals("已满员", ((TextView) detail(102).findViewById(R.id.btn_enough)).getText().toString());
        login("13800000013");
        OfflineStudyDetailActvity open = detail(101);
        List<String> t = texts(open.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("管理实战营") && t.contains("上课地点：济南市历下区") && t.contains("￥199.00"));
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_join).getVisibility());
        // With a fresh login on open course 101, join starts InputJoinActivity and passes the
        // course as a parcelled DetailEntity.
        open.findViewById(R.id.btn_join).performClick();
        idle();
        Intent form = Shadows.shadowOf(open).getNextStartedActivity();
        assertEquals(InputJoinActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("管理实战营", ((DetailEntity) form.getParcelableExtra("content_entity")).title);
    }

    private OfflineStudyDetailActvity detail(int id) {
        return start(OfflineStudyDetailActvity.class, new Intent().putExtra("content_id", id));
    }

    /** Opens the filter, taps the chips in order, confirms and hands the result back. */
    private void filter(OfflineStudyCategoryActivity cat, String... chips) {
        // filter() runs several times in a row, so the clock is moved on before the title bar
        // action is tapped again.
        advance(2);
        cat.findViewById(R.id.title_bar_action3).performClick();
        FilterActivity f = next(cat, FilterActivity.class);
        for (String c : chips) {
            row(f, c).performClick();
            // Running the looper after each chip lets that selection take effect before the next
            // chip is tapped.
            idle();
        }
        f.findViewById(R.id.btn_ok).performClick();
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // filter's code and intent are handed to the category screen here.
        Shadows.shadowOf(cat).receiveResult(new Intent(cat, FilterActivity.class), Shadows.shadowOf(f).getResultCode(),
                Shadows.shadowOf(f).getResultIntent());
        idle();
    }

    private void assertTitles(OfflineStudyCategoryActivity cat, boolean open, boolean closed) {
        // Page 11 is the 管理 page, which holds both sample titles.
        List<String> t = texts(page(cat, 11));
        assertEquals(t.toString(), open, t.contains("管理实战营"));
        assertEquals(t.toString(), closed, t.contains("领导力工作坊"));
    }

    private static View page(OfflineStudyCategoryActivity cat, int typeId) {
        for (Fragment f : cat.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("offline_stydy_tag") == typeId) return f.getView();
        throw new AssertionError("no page " + typeId);
    }

    /** The shown view whose text is exactly this, clicked through its list row when it has one. */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        // The climb stops at the view whose parent is a RecyclerView, which is the item view; with
        // no RecyclerView above, it stops at the topmost View.
        while (v.getParent() instanceof View && !(v.getParent() instanceof android.support.v7.widget.RecyclerView))
            v = (View) v.getParent();
        return v;
    }
}
