/*
 * Runs against the stub server's content.json, which some tests rewrite before restarting the
 * server. Tests check both what the views show and which activity each click starts. Private
 * helpers find lists, rows and banner pages in view trees and resolve implicit intents through the
 * manifest. They also read the collection back through the API, so a check covers server state as
 * well as the screen.
 */
package com.ixvazo.android.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvazo.android.AppTest;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.android.ui.basic.BasicWebActivity;
import com.ixvazo.android.ui.my.LoginActivity;
import com.ixvazo.android.ui.study.StudyDetailActvity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.bgabanner.BGABanner;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;
import com.ixvazo.stubserver.StubServer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home feed, the web screen, articles by category, an article, collecting. */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsFeedPagesAndOpensItems() throws Exception {
        // Ten extra articles put the feed total strictly between 20 and 40, so with a page size of
        // 20 the feed has exactly two pages.
        withExtraArticles(10); // two pages of 20
        // The total is read from the API rather than fixed, so edits to content.json keep the test
        // valid as long as the total stays in that range.
        int total = api().indexPage(body("pageNo", 1, "pageSize", 20)).toBlocking().first().data.count;
        assertTrue(total > 20 && total < 40);
        MainActivity main = start(MainActivity.class);
        View home = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        BGABanner banner = (BGABanner) home.findViewById(R.id.bgaBanner);
        assertEquals(3, banner.getItemCount());
        assertEquals(Arrays.asList("线下课", "文章", "活动", "专栏"), texts(home.findViewById(R.id.linearTags)));
        // row only searches rows that are laid out, so this tag must be on screen.
        ImageView icon = (ImageView) row((RecyclerView) home.findViewById(R.id.linearTags), "线下课").findViewById(R.id.img_tag);
        // The icon loads off the main thread and posts back, so the test polls instead of idling
        // once.
        idleUntil(() -> icon.getDrawable() != null);
        assertNotNull("the tag icon comes from the stand-in's file", icon.getDrawable());
        List<String> top = texts(home.findViewById(R.id.layout_top_index));
        assertTrue(top.containsAll(Arrays.asList("新手指南", "即将开课", "管理实战营", "如何写好周报", "创业笔记")));

        // Banner page 0 is the offline course entry with id 101.
        show(banner, 0).performClick();
        assertEquals(101, next(main, OfflineStudyDetailActvity.class).getIntent().getIntExtra("content_id", 0));
        row((RecyclerView) home.findViewById(R.id.linearTags), "文章").performClick();
        assertTrue(next(main, ArticleActivity.class) != null);
        home.findViewById(R.id.btn_column_more).performClick();
        assertTrue(next(main, ColumnsActivity.class) != null);
        RecyclerView list = list(home);
        // One header row plus the first page of 20 items.
        assertEquals(1 + 20, list.getAdapter().getItemCount());
        BGARefreshLayout bga = (BGARefreshLayout) home.findViewById(R.id.bga);
        // This goes through the layout's load-more delegate, which requests page 2, so the count
        // reaches 1 + total.
        bga.beginLoadingMore();
        idle();
        assertEquals(1 + total, list.getAdapter().getItemCount());
        bga.beginLoadingMore(); // fewer than 2 pages of 20: no third request
        idle();
        assertEquals(1 + total, list.getAdapter().getItemCount());

        // Scrolling first lays out the row at position 6, since row only searches attached
        // children.
        list.scrollToPosition(6);
        idle();
        row(list, "如何写好周报").performClick();
        assertEquals(201, next(main, ArticleDetailActvity.class).getIntent().getIntExtra("content_id", 0));
    }

    /** A pull-to-refresh that fails, here with no backend, ends its spinner. */
    @Test
    public void failedRefreshEndsTheSpinner() {
        MainActivity main = start(MainActivity.class);
        BGARefreshLayout bga = (BGARefreshLayout) main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.bga);
        // Requests now fail; the IO scheduler runs immediately, so the failure and its handling
        // are done once idle returns.
        server.stop();
        bga.beginRefreshing();
        idle();
        // IDLE shows the error path reset the refresh state instead of leaving it at refreshing.
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, bga.getCurrentRefreshStatus());
    }

    @Test
    public void webItemOpensWebScreen() {
        MainActivity main = start(MainActivity.class);
        View home = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        // Banner page 1 is a web entry; web() resolves and starts its intent.
        show((BGABanner) home.findViewById(R.id.bgaBanner), 1).performClick();
        BasicWebActivity web = web(main);
        assertEquals(Arrays.asList("新手指南"), texts(web.findViewById(R.id.title_bar_title)));
        // The shadow is read from the platform WebView under the smtt view; the URL is the server
        // base plus the page path.
        assertEquals(server.url() + "h5/guide.html", shadowWeb(web).getLastLoadedUrl());

        home.findViewById(R.id.layout_custom).performClick();
        web = web(main);
        // The custom block loads HTML text instead of a URL, so no URL is recorded and the text
        // arrives through loadDataWithBaseURL.
        assertNull(shadowWeb(web).getLastLoadedUrl());
        assertTrue(shadowWeb(web).getLastLoadDataWithBaseURL().data.contains("邀请好友都能获得学币"));

        // The web screen's action with an empty web_url makes the activity finish itself.
        BasicWebActivity empty = start(BasicWebActivity.class, new Intent("com.ixvazo.android.Intent_Basic_WebView")
                .putExtra("web_url", "").putExtra("web_title", "空"));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void articleTabsListTheirArticles() {
        ArticleActivity articles = start(ArticleActivity.class);
        SmartTabLayout tabs = (SmartTabLayout) articles.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("职场", "理财", "读书"), texts(tabs));
        assertEquals("如何写好周报", texts(list(articles.findViewById(R.id.pager))).get(0));
        // The second tab's page is taken as the pager's child at index 1.
        tabs.getTabAt(1).performClick();
        idle();
        View page = ((ViewGroup) articles.findViewById(R.id.pager)).getChildAt(1);
        RecyclerView list = list(page);
        assertEquals(Arrays.asList("年轻人的第一份理财计划", "先储蓄，再投资"), texts(list).subList(0, 2));
        list.getChildAt(0).performClick();
        // The first row of the second tab opens article 202.
        assertEquals(202, next(articles, ArticleDetailActvity.class).getIntent().getIntExtra("content_id", 0));
    }

    @Test
    public void articleDetailShowsItsHtml() {
        ArticleDetailActvity detail = start(ArticleDetailActvity.class, new Intent().putExtra("content_id", 203));
        assertEquals(Arrays.asList("文章详情"), texts(detail.findViewById(R.id.title_bar_title)));
        WebView page = (WebView) detail.findViewById(R.id.webview);
        // The article body is loaded as HTML data, not as a URL.
        assertEquals("<p>读书笔记全文。</p>", Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data);
        // A content_id of 0, the default when the extra is absent, makes the detail screen finish
        // at once.
        assertTrue(start(ArticleDetailActvity.class, new Intent().putExtra("content_id", 0)).isFinishing());
    }

    @Test
    public void collectAndUncollectAnArticle() throws Exception {
        ArticleDetailActvity detail = start(ArticleDetailActvity.class, new Intent().putExtra("content_id", 202));
        View collect = detail.findViewById(R.id.title_bar_action2);
        // The first click comes before any login, so it opens the login screen instead of
        // collecting.
        collect.performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login("13800000048");
        tap(collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // collected() asks the server, so this checks the stored collection, not the screen.
        assertEquals(202, collected().get(0).contentId);
        ArticleDetailActvity again = start(ArticleDetailActvity.class, new Intent().putExtra("content_id", 202));
        // A new detail screen for 202 starts with the filled icon, compared by the resource its
        // drawable was created from.
        assertEquals(R.mipmap.nav_icon_collection_ed, Shadows.shadowOf(((android.widget.ImageView)
                again.findViewById(R.id.title_bar_action2)).getDrawable()).getCreatedFromResId());

        // A second click on the first screen's view uncollects, so that screen keeps its own
        // collected state after the first change.
        tap(collect);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collected().isEmpty());
    }

    /** A later tap: past the title bar's 2 s throttle (test clock) and the login gate's 500 ms (wall clock). */
    private void tap(View v) throws InterruptedException {
        // Both waits are needed: moving the test clock does not move wall time, and sleeping does
        // not move the test clock.
        advance(2);
        Thread.sleep(600);
        v.performClick();
        idle();
    }

    @Test
    public void jumpsOpenTheScreenOfEachContentType() {
        Activity a = start(MainActivity.class);
        // Drops what MainActivity started on its own at startup, so each assertJump sees only the
        // jump just made.
        Shadows.shadowOf(a).clearNextStartedActivities();
        // The index is contentType. item holds where itemJump goes; banner holds where customJump
        // and bannerJump go; null means nothing starts. For example type 4 goes to the
        // introduction from a list but to the detail from a banner, and type 6 to article detail
        // versus the web screen.
        Class<?>[] item = {null, OfflineStudyDetailActvity.class, ArticleDetailActvity.class, ActivitesDetailActivity.class,
                ColumnIntroductionActivity.class, StudyDetailActvity.class, ArticleDetailActvity.class, ArticleDetailActvity.class, null};
        Class<?>[] banner = {null, OfflineStudyDetailActvity.class, ArticleDetailActvity.class, ActivitesDetailActivity.class,
                ColumnDetailActivity.class, StudyDetailActvity.class, BasicWebActivity.class, null, null};
        for (int type = 0; type < item.length; type++) {
            HomeListObjEntity e = new HomeListObjEntity();
            e.contentType = type;
            e.contentId = 7;
            e.contentUrl = "u";
            e.title = "t";
            DataUtils.itemJump(a, e);
            // Type 5 carries its id as subject_id; all other types use content_id.
            assertJump(a, item[type], type == 5 ? "subject_id" : "content_id");
            DataUtils.customJump(a, e, "d");
            Intent custom = assertJump(a, banner[type], type == 5 ? "subject_id" : "content_id");
            // For type 6, customJump fills web_url from contentUrl, web_data from its third
            // argument and web_title from title.
            if (type == 6) assertEquals(Arrays.asList("u", "d", "t"), Arrays.asList(custom.getStringExtra("web_url"),
                    custom.getStringExtra("web_data"), custom.getStringExtra("web_title")));
            BannerEntity b = new BannerEntity();
            b.contentType = type;
            b.contentId = 7;
            DataUtils.bannerJump(a, b);
            Intent fromBanner = assertJump(a, banner[type], type == 5 ? "subject_id" : "content_id");
            // The banner route builds a web intent without web_data.
            if (type == 6) assertFalse(fromBanner.hasExtra("web_data"));
        }
        HomeListObjEntity subscribed = new HomeListObjEntity();
        subscribed.contentType = 4;
        subscribed.contentId = 7;
        // isSubscribe 1 on a type 4 item leads to the column content screen instead of the
        // introduction.
        subscribed.isSubscribe = 1;
        DataUtils.itemJump(a, subscribed);
        assertJump(a, ColumnContentActivity.class, "content_id");
    }

    /**
     * Pops one started intent; a null type asserts that nothing started. The id check is skipped
     * for BasicWebActivity, whose URL extras the caller checks.
     */
    private static Intent assertJump(Activity from, Class<?> type, String idKey) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        if (type == null) {
            assertNull(i);
            return null;
        }
        assertEquals(type.getName(), resolve(i));
        if (type != BasicWebActivity.class) assertEquals(7, i.getIntExtra(idKey, 0));
        return i;
    }

    /** The activity an intent reaches: its component, or the manifest's match for its action. */
    private static String resolve(Intent i) {
        if (i.getComponent() != null) return i.getComponent().getClassName();
        // Implicit intents, such as the web screen's action, are matched through the manifest's
        // intent filters.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
    }

    private static BasicWebActivity web(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(BasicWebActivity.class.getName(), resolve(i));
        return start(BasicWebActivity.class, i);
    }

    private static org.robolectric.shadows.ShadowWebView shadowWeb(BasicWebActivity web) {
        // The web screen holds the smtt WebView; getView gives the platform WebView under it,
        // which Robolectric can shadow.
        return Shadows.shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView());
    }

    private static List<HomeListObjEntity> collected() {
        // Reads page 1, of 20, of the type "2" collection, the same type the collect button writes
        // in these tests.
        return api().myCollection(body("type", "2", "pageNo", 1, "pageSize", 20)).toBlocking().first().data.list;
    }

    /** Turns the banner to page i, as a swipe does, and gives that page's view. */
    private static View show(BGABanner banner, int i) {
        banner.setCurrentItem(i);
        idle();
        // The page view is read after idling, so it reflects the turn.
        return banner.getItemImageView(i);
    }

    /** The first shown list under a view. */
    private static RecyclerView list(View v) {
        // Depth first; hidden lists are skipped, so in a pager the list of the first shown page is
        // returned.
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String text) {
        // Only attached children are searched; a missing row throws with its text rather than
        // returning null.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** Restarts the stand-in with its content plus n older articles of type 21. */
    private void withExtraArticles(int n) throws Exception {
        // content.json is read from the test classpath and its contents array is extended.
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/stubserver/content.json"), "UTF-8")).getAsJsonObject();
        for (int i = 0; i < n; i++) {
            JsonObject a = new JsonObject();
            // For n = 10 this adds ids 900 to 909 with days -30 to -39.
            a.addProperty("contentId", 900 + i);
            a.addProperty("contentType", 2);
            a.addProperty("typeId", 21);
            a.addProperty("title", "旧文" + i);
            a.addProperty("days", -30 - i);
            data.getAsJsonArray("contents").add(a);
        }
        File f = File.createTempFile("content", ".json");
        // The server reads the file until the JVM ends, when deleteOnExit removes it.
        f.deleteOnExit();
        Files.write(f.toPath(), data.toString().getBytes("UTF-8"));
        // Stop, restart on a new port, then repoint Retrofit, so that later API calls and
        // activities use the rewritten content.
        server.stop();
        server = StubServer.start(0, f.getPath());
        RetrofitProvider.setBaseUrl(server.url());
    }
}
