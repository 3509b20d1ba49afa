/*
 * Walks the event flow: list, detail, sign-up form, order confirmation and payment choice, all
 * against the stub server. Views are reached mostly through each activity's data binding, obtained
 * from the first child of its content view. Orders and sign-ups are often made directly through
 * the API so a screen opens in the wanted state. The payment outcome is controlled by
 * PayTask.setResult and by whether a WeChat package is installed. Dialogs and area pickers that
 * appear after work on other threads are awaited with waitFor.
 */
package com.ixvazo.android.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvazo.android.AppTest;
import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityActivitesBinding;
import com.ixvazo.android.databinding.ActivityActivitesDetailBinding;
import com.ixvazo.android.databinding.ActivityInputJoinBinding;
import com.ixvazo.android.databinding.ActivityPayBinding;
import com.ixvazo.android.databinding.ActivityPayWayBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.OrderEntity;
import com.ixvazo.android.ui.my.PayActivity;
import com.ixvazo.android.ui.my.PayWayActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Browse events, view one, sign up, confirm the order and pay it. */
public class EventTest extends AppTest {

    /**
     * Adds 20 past events to the fixture and restarts the server with it. Together with the
     * fixture's own 3 events they make 23: a first page of 20, a second of 3, and then nothing
     * more.
     */
    @Test
    public void listsEventsAndLoadsTheSecondPage() throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(
                getClass().getResource("/stubserver/content.json").toURI())), "UTF-8")).getAsJsonObject();
        JsonArray contents = data.getAsJsonArray("contents");
        for (int i = 0; i < 20; i++) {
            // Gson's JsonParser.parse reads leniently, which is why the unquoted keys in this
            // template parse.
            JsonObject e = new JsonParser().parse("{contentType:3,typeId:3,payType:5}").getAsJsonObject();
            e.addProperty("contentId", 900 + i);
            e.addProperty("days", -1 - i);
            e.addProperty("title", "活动" + i);
            contents.add(e);
        }
        // The old server is stopped before the new one starts on a fresh port, and Retrofit is
        // then repointed at it.
        server.stop();
        java.io.File file = java.io.File.createTempFile("content", ".json");
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        server = StubServer.start(0, file.getPath());
        RetrofitProvider.setBaseUrl(server.url());

        ActivitesActivity list = start(ActivitesActivity.class);
        ActivityActivitesBinding b = binding(list);
        assertEquals(20, b.recycleView.getAdapter().getItemCount());
        View first = row(b.recycleView, 0);
        // The expected date is computed from today because fixture dates are given as days from
        // now.
        assertEquals("[报名中, 创业者私董会, 小范围深度交流, 活动时间：" + LocalDate.now().plusDays(20) + ", 地点：北京市海淀区]",
                texts(first).toString());
        click(first);
        assertEquals(302, next(list, ActivitesDetailActivity.class).getIntent().getIntExtra("content_id", 0));
        b.bga.beginLoadingMore();
        idle();
        // The second page adds the 3 remaining events. Row 22, the oldest added event, is already
        // past and shows 报名结束.
        assertEquals(23, b.recycleView.getAdapter().getItemCount());
        assertEquals("报名结束", texts(row(b.recycleView, 22)).get(0));
        // A further load finds no more events and leaves the count at 23.
        b.bga.beginLoadingMore();
        idle();
        assertEquals(23, b.recycleView.getAdapter().getItemCount());
    }

    @Test
    public void detailOffersToPayAPendingOrder() throws Exception {
        login("13800000001");
        ActivitesDetailActivity detail = detail(302);
        ActivityActivitesDetailBinding b = binding(detail);
        assertTrue(texts(b.getRoot()).containsAll(Arrays.asList("创业者私董会",
                "陈作者              " + LocalDate.now().plusDays(20), "立即报名")));
        android.webkit.WebView page = first(b.getRoot(), android.webkit.WebView.class);
        // The event body is loaded into a WebView with loadDataWithBaseURL, so the shadow's last
        // call holds the HTML.
        assertEquals("<p>与导师一对一。</p>", Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data);
        // An unpaid order exists before the join click, so the detail screen offers to pay it
        // instead of opening the form. The same order number must reach PayWayActivity.
        String no = pendingOrder(302).orderNo;
        join(b);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("已生成订单，前去支付?"));
        click(dialog.findViewById(R.id.btn_select));
        PayWayActivity pay = next(detail, PayWayActivity.class);
        assertEquals(no, pay.getIntent().getStringExtra("pay_order"));
        assertEquals("确认支付￥50.00元", ((ActivityPayWayBinding) binding(pay)).btnPay.getText().toString());
    }

    @Test
    public void signsUpForFreeAndPaidEvents() throws Exception {
        login("13800000001");
        ActivitesDetailActivity detail = detail(301);
        // Event 301 is free: after the form, a new detail screen shows the bought layout.
        join(binding(detail));
        InputJoinActivity form = next(detail, InputJoinActivity.class);
        fill(form, "张三", true);
        ActivitesDetailActivity joined = next(form, ActivitesDetailActivity.class);
        assertTrue(form.isFinishing());
        ActivityActivitesDetailBinding b = binding(joined);
        assertEquals(View.VISIBLE, b.layoutBuyed.getVisibility());
        assertEquals(View.GONE, b.layoutUnbuy.getVisibility());
        // join and this click each follow a real wait of 510 ms. Thread.sleep passes wall-clock
        // time, not the test clock.
        Thread.sleep(510);
        click(b.btnGroup);
        assertEquals("加入班级成功", ShadowToast.getTextOfLatestToast());
        // Joining the group starts an activity whose data URI names the group in its title
        // parameter.
        assertEquals("读书沙龙群", Shadows.shadowOf(joined).getNextStartedActivity().getData().getQueryParameter("title"));

        // Event 302 is paid, so the same form leads to PayActivity with the sign-up id.
        ActivitesDetailActivity paid = detail(302);
        join(binding(paid));
        form = next(paid, InputJoinActivity.class);
        fill(form, "张三", true);
        PayActivity confirm = next(form, PayActivity.class);
        assertEquals(302, confirm.getIntent().getIntExtra("product_id", 0));
        assertEquals(1, confirm.getIntent().getIntExtra("pay_type", 0));
        assertTrue(confirm.getIntent().getStringExtra("joins_id").length() > 0);
        // This user holds no coins, so the coin deduction row stays hidden.
        assertEquals(View.GONE, ((ActivityPayBinding) binding(confirm)).layoutPayDikou.getVisibility());
    }

    @Test
    public void signUpFormChecks() throws Exception {
        // The detail is fetched without a login, so the first form starts with an empty phone and
        // next is refused.
        DetailEntity e = api().contentDetail(body("contentId", 302)).toBlocking().first().data;
        InputJoinActivity form = form(e);
        tap(form, "下一步");
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());

        // Another user signs up for 302 first. By the last submit the event reports 名额已满 and the
        // form stays open.
        login("13800000002");
        api().activitySignUp(body("targetType", 3, "targetId", 302, "mobile", "13800000002", "userName", "李四")).toBlocking().first();
        login("13800000001");
        form = form(e);
        // Once a user is logged in, the form fills the phone from that user.
        assertEquals("13800000001", ((ActivityInputJoinBinding) binding(form)).editPhone.getText().toString());
        tap(form, "联系电话");
        // An invalid number keeps the edit dialog open and shows a toast.
        assertTrue(enter("12345").isShowing());
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        tap(form, "下一步");
        assertEquals("请填写联系人信息", ShadowToast.getTextOfLatestToast());
        fill(form, "张三", false);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // The contact was named by the previous fill, so this pass only picks the area.
        fill(form, null, true);
        assertEquals("名额已满", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void confirmsAnOrderWithAndWithoutCoins() throws Exception {
        login("13800000001");
        // With 100 coins, the ¥80.00 total drops to ¥70.00 once coins are switched on, and the
        // balance is then 0. The coins cover ¥10.00.
        server.store().grantCoins("13800000001", 100, "测试");
        // The sign-up must exist before PayActivity can place an order for 303.
        api().activitySignUp(body("targetType", 3, "targetId", 303, "mobile", "13800000001", "userName", "张三")).toBlocking().first();
        PayActivity confirm = confirm(303);
        ActivityPayBinding b = binding(confirm);
        assertTrue(b.txtCurrencyInfo.getText().toString().endsWith("币余额：100"));
        assertEquals("合计：￥80.00", b.txtTotal.getText().toString());
        assertEquals(View.VISIBLE, b.layoutPayDikou.getVisibility());
        click(b.btnSubmit);
        PayWayActivity way = next(confirm, PayWayActivity.class);
        assertEquals("确认支付￥80.00元", ((ActivityPayWayBinding) binding(way)).btnPay.getText().toString());

        // The first order is cancelled so a second order for 303 can be placed, this time using
        // coins.
        api().cancelOrder(body("orderNo", way.getIntent().getStringExtra("pay_order"))).toBlocking().first();
        confirm = confirm(303);
        b = binding(confirm);
        click(b.btnSwitch);
        click(b.btnSubmit);
        way = next(confirm, PayWayActivity.class);
        assertEquals("确认支付￥70.00元", ((ActivityPayWayBinding) binding(way)).btnPay.getText().toString());
        assertEquals(0, api().userBalance(body()).toBlocking().first().data, 0);
    }

    @Test
    public void paysWithAlipayOrFindsNoWeChat() throws Exception {
        login("13800000001");
        String no = pendingOrder(302).orderNo;
        // The detail screen is started before payment so the test can check that a successful
        // payment updates it.
        ActivitesDetailActivity detail = detail(302);
        PayWayActivity pay = start(PayWayActivity.class, intent(PayWayActivity.class).putExtra("pay_order", no));
        ActivityPayWayBinding b = binding(pay);
        assertEquals("确认支付￥50.00元", b.btnPay.getText().toString());
        assertEquals(View.GONE, ((ActivityActivitesDetailBinding) binding(detail)).layoutBuyed.getVisibility());
        // The default PayTask result from the setup makes this Alipay attempt fail. The server
        // then still reports orderState 1 for event 302.
        click(b.btnPay);
        waitFor(() -> "支付失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, api().userProductState(body("productType", 3, "productId", 302)).toBlocking().first().data.orderState);

        // Row 1 of the payment list is WeChat. Without the com.tencent.mm package the app refuses
        // with a toast, and after installing it the attempt still fails.
        click(row(b.recycleView, 1));
        // Moving the test clock lets anything the screen scheduled on the computation scheduler
        // run before the next pay click.
        advance(3);
        click(b.btnPay);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm");
        advance(3);
        click(b.btnPay);
        waitFor(() -> b.btnPay.isEnabled());
        assertEquals("支付失败，请重试！", ShadowToast.getTextOfLatestToast());

        // Row 0 switches back to Alipay, and the new PayTask result makes the next payment go
        // through.
        click(row(b.recycleView, 0));
        PayTask.setResult("9000", "支付成功");
        advance(3);
        click(b.btnPay);
        // The payment result arrives from another thread, so waitFor idles until PayWayActivity
        // finishes. The extra idle lets the detail screen react.
        waitFor(pay::isFinishing);
        idle();
        assertEquals(View.VISIBLE, ((ActivityActivitesDetailBinding) binding(detail)).layoutBuyed.getVisibility());
    }

    /** An event whose detail never arrived: joining and the hotline open nothing instead of crashing. */
    @Test
    public void missingEventIgnoresJoinAndHotline() throws Exception {
        login("13800000002");
        // 9999 is not an event the server serves, so the detail never loads. Neither join nor the
        // hotline button may show a dialog or start an activity.
        ActivitesDetailActivity detail = detail(9999);
        ActivityActivitesDetailBinding b = binding(detail);
        join(b);
        click(b.btnAdvice);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }

    // ---- helpers ----

    private static <T extends ViewDataBinding> T binding(Activity a) {
        // Assumes the activity set its layout through data binding. For a plain view, getBinding
        // returns null.
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent with a component, so started activities can be matched by class.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static ActivitesDetailActivity detail(int contentId) {
        return start(ActivitesDetailActivity.class, intent(ActivitesDetailActivity.class).putExtra("content_id", contentId));
    }

    /**
     * Measures and lays out the list at its current size before asking the layout manager, so
     * items added since the last layout get views.
     */
    private static View row(RecyclerView list, int position) {
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), exactly), View.MeasureSpec.makeMeasureSpec(list.getHeight(), exactly));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void join(ActivityActivitesDetailBinding b) throws InterruptedException {
        Thread.sleep(510);
        click(b.btnJoin);
    }

    private static void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }

    /** Types into the open edit dialog and confirms. */
    private static Dialog enter(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edit_compile)).setText(text);
        click(d.findViewById(R.id.btn_select));
        return d;
    }

    private static InputJoinActivity form(DetailEntity e) {
        return start(InputJoinActivity.class, intent(InputJoinActivity.class).putExtra("content_entity", e));
    }

    /**
     * Signs up with 13800000001, the user these tests log in, then orders one place without coins.
     * The returned order is unpaid.
     */
    private OrderEntity pendingOrder(int id) {
        api().activitySignUp(body("targetType", 3, "targetId", id, "mobile", "13800000001", "userName", "张三")).toBlocking().first();
        return api().addOrder(body("productType", 3, "productId", id, "productCount", "1", "isUseCurrency", "0")).toBlocking().first().data;
    }

    private PayActivity confirm(int id) {
        DetailEntity e = api().contentDetail(body("contentId", id)).toBlocking().first().data;
        // The pay type comes from the event detail, so the screen matches what the app would pass.
        return start(PayActivity.class, intent(PayActivity.class).putExtra("entity", e).putExtra("product_type", 3).putExtra("product_id", id).putExtra("pay_type", e.payType));
    }

    /** Names the contact (when given) and picks the area (when asked), then taps next. */
    private static void fill(InputJoinActivity form, String name, boolean area) throws InterruptedException {
        if (name != null) {
            tap(form, "联系人");
            enter(name);
        }
        if (area) {
            // The previous dialog is remembered so waitFor can tell when the area picker, which
            // appears after work off the main thread, has opened.
            Dialog before = ShadowDialog.getLatestDialog();
            tap(form, "所在地区");
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            tap(ShadowDialog.getLatestDialog(), "确定");
            // Confirming without scrolling takes the picker's default selection.
            assertEquals("山东省济南市", ((ActivityInputJoinBinding) binding(form)).editFrom.getText().toString());
        }
        tap(form, "下一步");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        // idleUntil gives up after about 5 seconds without failing, so the condition is asserted
        // again here.
        assertTrue(done.getAsBoolean());
    }
}
