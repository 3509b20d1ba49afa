/*
 * Robolectric tests for the My screens: course orders split into online and offline pages, event
 * orders, deleting unpaid orders by long press, and collected courses and articles. Each test logs
 * in with its own mobile number and creates orders or collections through api(). It then opens the
 * screen and reads rows from a RecyclerView that row() forces through measure and layout. Row taps
 * are checked through the next started intent: unpaid rows open PayWayActivity with the order
 * number, and paid rows open the product's detail screen. Paid states come from the server data,
 * because the tests never pay.
 */
package com.ixvazo.android.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvazo.android.AppTest;
import com.ixvazo.android.R;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.android.ui.home.ActivitesDetailActivity;
import com.ixvazo.android.ui.home.OfflineStudyDetailActvity;
import com.ixvazo.android.ui.my.fragment.CollectionArticleFragmet;
import com.ixvazo.android.ui.my.fragment.CollectionCourseFragmet;
import com.ixvazo.android.ui.my.fragment.CourseOfflineFragment;
import com.ixvazo.android.ui.my.fragment.CourseOnlineFragment;
import com.ixvazo.android.ui.study.StudyDetailActvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My courses, my events, deleting unpaid orders, my collection. */
public class MyListsTest extends AppTest {

    @Test
    public void myCoursesListOnlineAndOfflineOrders() {
        login("13800000044");
        // Rows come newest first, so 501, ordered after 502, is row 0; on the offline page 103 is
        // row 0 and 101 is row 1.
        String online = order(5, 502);
        String paidOnline = order(5, 501);
        String offline = order(1, 101);
        order(1, 103);
        // Marks today's daily sign as done so that MainActivity does not open its sign screen
        // first.
        prefs().edit().putString("key_sign_date", new SimpleDateFormat("yyyyMMdd").format(new Date())).apply();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_my));
        tap(main, "我的课程");
        MyCourseActivity a = next(main, MyCourseActivity.class);
        RecyclerView list = list(a, CourseOnlineFragment.class);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first four texts of a paid online row are status, order number, title and teacher.
        assertEquals("[已付款, 订单编号：" + paidOnline + ", Java 入门, 导师：周老师]", texts(row(list, 0)).subList(0, 4).toString());
        assertEquals("待付款", texts(row(list, 1)).get(0));
        click(row(list, 1));
        // Tapping an unpaid row opens payment for its own order number.
        assertEquals(online, started(a, PayWayActivity.class).getStringExtra("pay_order"));
        click(row(list, 0));
        assertEquals(501, started(a, StudyDetailActvity.class).getIntExtra("subject_id", 0));

        // Switches to the offline page, which has its own fragment and list.
        tap(a, "线下课");
        list = list(a, CourseOfflineFragment.class);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[待付款, 订单编号：" + offline + ", 管理实战营]", texts(row(list, 1)).subList(0, 3).toString());
        click(row(list, 0));
        assertEquals(103, started(a, OfflineStudyDetailActvity.class).getIntExtra("content_id", 0));
        click(row(list, 1));
        assertEquals(offline, started(a, PayWayActivity.class).getStringExtra("pay_order"));
    }

    @Test
    public void myEventsListOrders() {
        login("13800000045");
        String pending = order(3, 302);
        order(3, 301);
        MyActivitesActivity a = start(MyActivitesActivity.class);
        RecyclerView list = list(a, null);
        assertEquals(2, list.getAdapter().getItemCount());
        // The event's time is seven days after today, and a paid event row also shows its place.
        assertEquals("[已付款, 读书沙龙, 活动时间：" + LocalDate.now().plusDays(7) + ", 地点：济南市历下区]", texts(row(list, 0)).subList(0, 4).toString());
        assertEquals("[待付款, 创业者私董会]", texts(row(list, 1)).subList(0, 2).toString());
        click(row(list, 1));
        assertEquals(pending, started(a, PayWayActivity.class).getStringExtra("pay_order"));
        click(row(list, 0));
        assertEquals(301, started(a, ActivitesDetailActivity.class).getIntExtra("content_id", 0));
    }

    @Test
    public void longPressDeletesOnlyUnpaidOrders() {
        login("13800000046");
        String paid = order(1, 103);
        order(1, 101);
        String stale = order(1, 102);
        // my_course_index 1 opens the screen on its offline page; open() lets a collection run
        // between create and start.
        MyCourseActivity a = open(Robolectric.buildActivity(MyCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class).putExtra("my_course_index", 1)));
        RecyclerView list = list(a, CourseOfflineFragment.class);
        // Newest first, the rows are 102 (unpaid), 101 (unpaid) and 103 (paid).
        assertEquals(3, list.getAdapter().getItemCount());

        Dialog before = ShadowDialog.getLatestDialog();
        // A long press on a paid row opens no dialog, so the latest dialog stays the same object.
        row(list, 2).performLongClick(); // paid: no dialog
        assertEquals(before, ShadowDialog.getLatestDialog());

        row(list, 1).performLongClick();
        confirm("确定删除该课程?");
        assertEquals(2, list.getAdapter().getItemCount());
        // Deleting 101 leaves 102 and 103, and the server's own list agrees.
        assertEquals(Arrays.asList(stale, paid), orderNos());

        server.store().markPaid(stale); // paid after the list loaded: the stand-in refuses, the row stays
        // Row 0 is 102, which the server now holds as paid, so the delete it is asked for is
        // refused and both lists stay as they were.
        row(list, 0).performLongClick();
        confirm("确定删除该课程?");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList(stale, paid), orderNos());

        order(3, 302);
        MyActivitesActivity events = start(MyActivitesActivity.class);
        // An unpaid event order is deleted the same way, and the server then reports no events of
        // type 3.
        row(list(events, null), 0).performLongClick();
        confirm("确定删除该活动?");
        assertEquals(0, list(events, null).getAdapter().getItemCount());
        assertEquals(0, api().myActivity(body("typeId", 3, "pageNo", 1, "pageSize", 20)).toBlocking().first().data.count);
    }

    @Test
    public void myCollectionListsAndRemoves() {
        login("13800000047");
        // Content types 1 and 5 are both courses and type 2 is an article, so the course page
        // lists two rows and the article page one.
        collect(1, 101);
        collect(5, 501);
        collect(2, 201);
        MyCollectionActivity a = open(Robolectric.buildActivity(MyCollectionActivity.class));
        RecyclerView courses = list(a, CollectionCourseFragmet.class);
        assertEquals(2, courses.getAdapter().getItemCount());
        // 501 was collected after 101, so it comes first.
        assertTrue(texts(row(courses, 0)).contains("Java 入门"));
        assertTrue(texts(row(courses, 1)).contains("管理实战营"));
        click(row(courses, 0));
        assertEquals(501, started(a, StudyDetailActvity.class).getIntExtra("subject_id", 0));
        row(courses, 0).performLongClick();
        confirm("确定删除该课程?");
        assertEquals(1, courses.getAdapter().getItemCount());
        // Type 1 asks for collected courses and type 2 for articles.
        assertEquals(1, api().myCollection(body("type", "1", "pageNo", 1, "pageSize", 20)).toBlocking().first().data.count);

        tap(a, "文章");
        RecyclerView articles = list(a, CollectionArticleFragmet.class);
        assertEquals(1, articles.getAdapter().getItemCount());
        assertTrue(texts(row(articles, 0)).contains("如何写好周报"));
        row(articles, 0).performLongClick();
        confirm("确定删除该文章?");
        assertEquals(0, articles.getAdapter().getItemCount());
        assertEquals(0, api().myCollection(body("type", "2", "pageNo", 1, "pageSize", 20)).toBlocking().first().data.count);
    }

    // ---- helpers ----

    /** Places an order for a product (signing up first where the product needs it); its number. */
    private String order(int type, int id) {
        // Every product type except 5 needs a sign-up before it can be ordered, made with a fixed
        // name and mobile.
        if (type != 5) api().activitySignUp(body("targetType", type, "targetId", id, "mobile", "13800000000", "userName", "张三")).toBlocking().first();
        return api().addOrder(body("productType", type, "productId", id, "productCount", "1", "isUseCurrency", "0")).toBlocking().first().data.orderNo;
    }

    private void collect(int type, int id) {
        api().collection(body("contentType", type, "contentId", id, "operation", 1)).toBlocking().first();
    }

    /** The numbers of the offline course orders the stand-in holds, newest first. */
    private List<String> orderNos() {
        List<String> out = new ArrayList<>();
        // Type 2 asks for offline course orders.
        api().mySubject(body("type", "2", "pageNo", 1, "pageSize", 20)).toBlocking().first().data.list.forEach(e -> out.add(e.orderNo));
        return out;
    }

    /** Creates the screen, lets a garbage collection run (as one may at any time), then shows it. */
    private static <T extends Activity> T open(ActivityController<T> c) {
        c.create();
        System.gc();
        T a = c.start().postCreate(null).resume().visible().get();
        idle();
        return a;
    }

    /** The list of the screen, or of its page of this fragment type. */
    private static RecyclerView list(Activity a, Class<?> page) {
        View root = a.findViewById(android.R.id.content);
        if (page != null) {
            // If several fragments match, the last one wins; with none, the screen's content view
            // is searched.
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (page.isInstance(f)) root = f.getView();
        }
        return first(root, RecyclerView.class);
    }

    private static View row(RecyclerView list, int position) {
        int exactly = View.MeasureSpec.EXACTLY;
        // Lays the list out at 480 by 1600 px so the layout manager binds rows; a position that
        // does not fit in that area gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(1600, exactly));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static Intent started(Activity a, Class<?> type) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        // Fails unless the started screen is exactly the expected class.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Checks the open dialog's question and confirms it. */
    private void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) d.findViewById(R.id.info_alert)).getText().toString());
        click(d.findViewById(R.id.btn_select));
        // Moves the clock on so the delete that follows the confirm, and any throttle on the next
        // tap, has passed before the caller checks.
        advance(2);
    }
}
