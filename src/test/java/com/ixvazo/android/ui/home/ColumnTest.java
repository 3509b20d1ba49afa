/*
 * Drives the column screens through the real UI against the stub server. Each test logs in, sets
 * subscriptions directly through the API, then starts activities, clicks rows and buttons, and
 * checks both what is shown and what the server now holds. Subscription state lives on the server,
 * so subscribe prepares it before a screen loads and subscribed reads it back afterwards.
 * Confirmation dialogs go through confirm, which checks the question text before pressing the
 * select button. One test rewrites the content fixture and restarts the server so that a column
 * has enough pieces to page.
 */
package com.ixvazo.android.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvazo.android.AppTest;
import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.ui.my.MySubscribeActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;
import com.ixvazo.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Browse columns, subscribe, read a column, unsubscribe, my subscriptions. */
public class ColumnTest extends AppTest {

    @Test
    public void columnsListShowsWhichAreSubscribed() {
        login("13800000030");
        // Subscribing before ColumnsActivity starts means its first load already marks 读书会 as
        // subscribed.
        subscribe(402, 1);
        ColumnsActivity columns = start(ColumnsActivity.class);
        assertTrue(texts(columns.getWindow().getDecorView()).contains("我的订阅"));
        assertFalse(texts(row(columns, "创业笔记")).contains("已订阅"));
        assertTrue(texts(row(columns, "读书会")).contains("已订阅"));
        // Which screen a row opens depends on the subscription: the unsubscribed 401 opens the
        // introduction, while the subscribed 402 opens the content. Each carries content_id.
        row(columns, "创业笔记").performClick();
        assertEquals(401, next(columns, ColumnIntroductionActivity.class).getIntent().getIntExtra("content_id", 0));
        row(columns, "读书会").performClick();
        assertEquals(402, next(columns, ColumnContentActivity.class).getIntent().getIntExtra("content_id", 0));
        columns.findViewById(R.id.title_bar_action3).performClick();
        assertNotNull(next(columns, MySubscribeActivity.class));
    }

    @Test
    public void subscribingFromIntroductionOpensContent() {
        login("13800000031");
        ColumnsActivity columns = start(ColumnsActivity.class);
        row(columns, "创业笔记").performClick();
        ColumnIntroductionActivity intro = next(columns, ColumnIntroductionActivity.class);
        List<String> shown = texts(intro.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("创业笔记专栏", "最近更新", "第一次融资", "找到合伙人")));
        // performClick does not run the main looper, so idle lets the subscribe result reach the
        // screen before the toast is read.
        intro.findViewById(R.id.btn_subscribe).performClick();
        idle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        ColumnContentActivity content = next(intro, ColumnContentActivity.class);
        assertEquals(401, content.getIntent().getIntExtra("content_id", 0));
        assertTrue(intro.isFinishing());
        assertEquals(Collections.singletonList(401), subscribed());
        // The columns screen was started before the subscription, so it is pulled to refresh
        // before its row is checked.
        refresh(columns);
        assertTrue(texts(row(columns, "创业笔记")).contains("已订阅"));
    }

    @Test
    public void contentListPagesAndOpensDetail() throws Exception {
        // The restart replaces the server and everything it stored, so it must come before login
        // and subscribe.
        restartWithColumnPieces(402, 25);
        login("13800000032");
        subscribe(402, 1);
        ColumnContentActivity content = start(ColumnContentActivity.class, new Intent().putExtra("content_id", 402));
        RecyclerView list = list(content);
        // The adapter holds one header plus a first page of 20 pieces. After loading more it
        // reaches 1 + 26, because the 25 added pieces and the fixture's own piece of column 402
        // make 26, and the second page brings the last 6.
        assertEquals(1 + 20, list.getAdapter().getItemCount());
        List<String> head = texts(list.getChildAt(0));
        assertTrue(head.toString(), head.containsAll(Arrays.asList("读书会", "每月一本好书", "专栏介绍")));
        View first = list.getChildAt(1);
        // The added pieces are dated days -i, so 笔记1 is the newest and heads the list. Index 1 of
        // its texts is the title.
        assertEquals("笔记1", texts(first).get(1));
        first.performClick();
        ColumnDetailActivity detail = next(content, ColumnDetailActivity.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("笔记1", "作者1")));
        ((BGARefreshLayout) content.findViewById(R.id.bga)).beginLoadingMore();
        idle();
        assertEquals(1 + 26, list.getAdapter().getItemCount());
        // Pointing Retrofit at a loopback port where the request fails makes the reload that the
        // bus event triggers fail.
        RetrofitProvider.setBaseUrl("http://127.0.0.1:1/");
        RxBus.getDefault().post(new EventCenter<>(EventKeyCode.UPDATE_COUMN_DATA, true));
        idle();
        assertTrue(list.isShown()); // a failed reload keeps the column on screen
    }

    @Test
    public void unsubscribesFromActionScreenAndMySubscriptions() {
        login("13800000033");
        subscribe(401, 1);
        subscribe(402, 1);
        ColumnsActivity columns = start(ColumnsActivity.class);
        // The columns screen started earlier is never refreshed in this test. The check at the end
        // shows that the unsubscribe alone updates its row.
        ColumnContentActivity content = start(ColumnContentActivity.class, new Intent().putExtra("content_id", 401));
        content.findViewById(R.id.title_bar_action1).performClick();
        ColumnActionActivity action = next(content, ColumnActionActivity.class);
        assertTrue(texts(action.getWindow().getDecorView()).contains("取消订阅"));
        List<EventCenter> events = new ArrayList<>();
        // The bus is observed before the click so every event posted during the unsubscribe is
        // captured. It is unsubscribed right after the confirm so later posts do not add to the
        // list.
        Subscription bus = RxBus.getDefault().toObserverable(EventCenter.class).subscribe(events::add);
        action.findViewById(R.id.btn_unsubscrible).performClick();
        confirm("是否取消订阅专栏?");
        bus.unsubscribe();
        assertEquals(26, events.get(0).getEventCode());
        assertEquals(19, events.get(1).getEventCode());
        // The second event carries the column's DetailEntity with its subscribe flag cleared.
        assertFalse(((DetailEntity) events.get(1).getData()).isSubscribe());
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(action.isFinishing());
        assertTrue(content.isFinishing());
        assertEquals(Collections.singletonList(402), subscribed());
        assertFalse(texts(row(columns, "创业笔记")).contains("已订阅"));

        MySubscribeActivity mine = start(MySubscribeActivity.class);
        RecyclerView list = list(mine);
        assertEquals(1, list.getAdapter().getItemCount());
        // In My Subscriptions, a long click offers the unsubscribe, and after confirming, the row
        // leaves the adapter.
        list.getChildAt(0).performLongClick();
        confirm("确定取消订阅?");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(new ArrayList<Integer>(), subscribed());
    }

    @Test
    public void mySubscriptionsListsExactlyTheSubscribed() {
        login("13800000034");
        subscribe(401, 1);
        subscribe(402, 1);
        // Operation 2 undoes the earlier subscription to 401, so only 402 should be listed.
        subscribe(401, 2);
        MySubscribeActivity mine = start(MySubscribeActivity.class);
        RecyclerView list = list(mine);
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> shown = texts(list.getChildAt(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("读书会", "本月书单")));
        list.getChildAt(0).performClick();
        assertEquals(402, next(mine, ColumnContentActivity.class).getIntent().getIntExtra("content_id", 0));
    }

    /** A screen left stale by another device: subscribing again still opens the content; unsubscribing again shows why not. */
    @Test
    public void staleScreensFollowTheServer() {
        login("13800000035");
        // The introduction loads while 401 is unsubscribed, and the subscription is made behind
        // its back, so the screen is stale when its button is pressed.
        ColumnIntroductionActivity intro = start(ColumnIntroductionActivity.class, new Intent().putExtra("content_id", 401));
        subscribe(401, 1);
        intro.findViewById(R.id.btn_subscribe).performClick();
        idle();
        ColumnContentActivity content = next(intro, ColumnContentActivity.class);
        content.findViewById(R.id.title_bar_action1).performClick();
        ColumnActionActivity action = next(content, ColumnActionActivity.class);
        // The unsubscribe happens through the API while the action screen still shows the column
        // as subscribed. The app's own unsubscribe then gets the server's refusal, shown as a
        // toast, and the screen stays open.
        subscribe(401, 2);
        action.findViewById(R.id.btn_unsubscrible).performClick();
        confirm("是否取消订阅专栏?");
        assertEquals("未订阅该专栏", ShadowToast.getTextOfLatestToast());
        assertFalse(action.isFinishing());
    }

    /** A column the server refuses ends its loading view; its action screen closes instead of crashing. */
    @Test
    public void actionScreenWithoutDetailCloses() {
        // No user is logged in and 999 is not a column the server serves, so the detail request
        // fails.
        ColumnContentActivity content = start(ColumnContentActivity.class, new Intent().putExtra("content_id", 999));
        assertFalse(texts(content.getWindow().getDecorView()).contains("加载中..."));
        content.findViewById(R.id.title_bar_action1).performClick();
        assertTrue(next(content, ColumnActionActivity.class).isFinishing());
    }

    private static void subscribe(int column, int operation) {
        // Operation 1 subscribes and 2 unsubscribes. A state of 1 is required, so a refused setup
        // fails the test here rather than later.
        assertEquals(1, api().subscribe_(body("contentId", column, "operation", operation)).toBlocking().first().state);
    }

    /** The column ids the stand-in holds as subscribed by the logged-in user. */
    private static List<Integer> subscribed() {
        List<Integer> ids = new ArrayList<>();
        // A page size of 100 fetches every subscription in one request.
        for (HomeListObjEntity e : api().mySubscribe(body("pageNo", 1, "pageSize", 100)).toBlocking().first().data.list)
            ids.add(e.zhuanlanId);
        return ids;
    }

    private static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(question));
        // btn_select is the confirming button of the app's dialogs. The idle lets the resulting
        // request and its callbacks finish.
        d.findViewById(R.id.btn_select).performClick();
        idle();
    }

    private static void refresh(Activity a) {
        first(a.getWindow().getDecorView(), BGARefreshLayout.class).beginRefreshing();
        idle();
    }

    private static RecyclerView list(Activity a) {
        return first(a.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The shown row of the activity's list that has this text. */
    private static View row(Activity a, String text) {
        RecyclerView list = list(a);
        // Only the rows the RecyclerView has laid out are searched, so a row outside the visible
        // area is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Restarts the stand-in with n extra dated pieces in the column. */
    private void restartWithColumnPieces(int column, int n) throws Exception {
        // Reads the default fixture from the test resources so the added pieces extend it rather
        // than replace it.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(
                getClass().getResource("/stubserver/content.json").toURI())), "UTF-8")).getAsJsonObject();
        JsonArray contents = data.getAsJsonArray("contents");
        for (int i = 1; i <= n; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("contentId", 9000 + i);
            c.addProperty("contentType", 2);
            c.addProperty("zhuanlanId", column);
            c.addProperty("title", "笔记" + i);
            // Negative days date each piece i days in the past, so a higher i is older.
            c.addProperty("days", -i);
            c.addProperty("lecturerName", "作者" + i);
            contents.add(c);
        }
        // The edited fixture goes to a temporary file because StubServer.start takes a path.
        File f = File.createTempFile("content", ".json");
        Files.write(f.toPath(), data.toString().getBytes("UTF-8"));
        server.stop();
        // Port 0 lets the server pick a free port, which changes with the restart, so Retrofit is
        // pointed at the new url.
        server = StubServer.start(0, f.getPath());
        RetrofitProvider.setBaseUrl(server.url());
    }
}
