/*
 * Robolectric tests for the message tab: the class group chat list fed by RongIMClient messages,
 * joining a class group from a course detail screen, and the notification list with paging and
 * ignore-all. Tests log in and build server state through api() or server.store(). They then open
 * MainActivity's message tab and find its child pages by fragment class. Chat screens are built
 * from the intent the previous screen started, once the manifest has been shown to resolve that
 * intent to ChatActivity.
 */
package com.ixvazo.android.ui.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvazo.android.AppTest;
import com.ixvazo.android.R;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.android.ui.message.fragment.MessageChatListFragment;
import com.ixvazo.android.ui.message.fragment.MessageNotifyListFragment;
import com.ixvazo.android.ui.study.StudyDetailActvity;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Class group chats and notifications. */
public class MessageTest extends AppTest {

    /**
     * A fresh app process: Android names it after the package (Robolectric leaves it null), and the
     * app's singletons (IM connection, tap debounce, event bus) are not carried over from earlier tests.
     */
    @Test
    public void chatListShowsGroupsNewMessagesAndOpensChat() {
        login("13800000131");
        // Buying subject 501 gives the account one class group, listed as Java 入门班.
        buySubject(501);
        Fragment tab = messageTab();
        RecyclerView list = first(page(tab, MessageChatListFragment.class), RecyclerView.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Java 入门班"));
        // Inserting a group message into class-501 through the IM client updates the row with the
        // message text and an unread count of 1.
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.GROUP, "class-501", "ry-teacher",
                TextMessage.obtain("明天上课"), null);
        idle();
        List<String> row = texts(list);
        assertTrue(row.toString(), row.contains("明天上课") && row.contains("1"));
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.GROUP, "class-501", "ry-teacher",
                new ImageMessage(), null);
        idle();
        assertTrue(texts(list).contains("[图片]"));
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.GROUP, "class-501", "ry-teacher",
                new VoiceMessage(), null);
        idle();
        assertTrue(texts(list).contains("[语音]"));
        list.getChildAt(0).performClick();
        ActivityController<ChatActivity> chat = chat(tab.getActivity(), "Java 入门班");
        // The chat shows received messages as sender id, a full-width colon, then the text.
        assertTrue(texts(chat.get().findViewById(R.id.list_message)).contains("ry-teacher：明天上课"));
        ((EditText) chat.get().findViewById(R.id.edit_message)).setText("收到");
        chat.get().findViewById(R.id.btn_send).performClick();
        idle();
        // A sent message is shown with 我 in place of the sender id.
        assertTrue(texts(chat.get().findViewById(R.id.list_message)).contains("我：收到"));
        // After the chat screen is torn down, the list row no longer shows the unread count.
        chat.pause().stop().destroy();
        idle();
        assertFalse(texts(list).contains("1"));
    }

    @Test
    public void joinsGroupFromBoughtCourseDetail() {
        login("13800000132");
        buySubject(501);
        StudyDetailActvity detail = tapGroup(501);
        // Because the course is bought, the group button joins the class, shows the success toast
        // and opens the chat.
        assertEquals("加入班级成功", ShadowToast.getTextOfLatestToast());
        chat(detail, "Java 入门班");
    }

    @Test
    public void courseGroupRefusedBeforePurchase() {
        login("13800000134");
        StudyDetailActvity detail = tapGroup(501);
        assertEquals("参加该课程后才能加入班级", ShadowToast.getTextOfLatestToast());
        // Without a purchase, only a toast appears and no screen is started.
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void notificationsListAndLoadSecondPage() {
        Fragment tab = noticesTab("13800000133", 23);
        View page = page(tab, MessageNotifyListFragment.class);
        RecyclerView list = first(page, RecyclerView.class);
        // The first page holds 20 of the notices added for this account.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("第23讲已更新"));
        click(list.getChildAt(0));
        first(page, BGARefreshLayout.class).beginLoadingMore();
        idle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void ignoreAllEmptiesNoticesOnServerAndList() {
        Fragment tab = noticesTab("13800000135", 22);
        RecyclerView list = first(page(tab, MessageNotifyListFragment.class), RecyclerView.class);
        assertEquals(20, list.getAdapter().getItemCount());
        // The title bar action asks to ignore everything; confirming empties the list on screen,
        // and a fresh msgList request returns a count of 0.
        click(tab.getView().findViewById(R.id.title_bar_action3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定忽略全部消息?", ((TextView) dialog.findViewById(R.id.info_alert)).getText().toString());
        click(dialog.findViewById(R.id.btn_select));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, api().msgList(body("pageNo", 1, "pageSize", 20)).toBlocking().first().data.count);
    }

    /** The Message tab on its 通知 page, logged in with that many notices on the server. */
    private Fragment noticesTab(String mobile, int count) {
        login(mobile);
        // Notices go straight into the server store, numbered 1 to count, so each text is unique.
        for (int n = 1; n <= count; n++) server.store().addNotice(mobile, "课程通知", "第" + n + "讲已更新");
        Fragment tab = messageTab();
        // Switches the tab to its 通知 page.
        tap(tab.getView(), "通知");
        return tab;
    }

    @Test
    public void loggedOutChatTabAsksNothing() {
        Fragment tab = messageTab();
        // With nobody logged in, the chat list stays empty, no class list request reaches the
        // server, and the IM client has no current user.
        assertEquals(0, first(page(tab, MessageChatListFragment.class), RecyclerView.class).getAdapter().getItemCount());
        assertFalse(server.asked().contains("/v001/msg/classList.json"));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    private void buySubject(int id) {
        // An order state of 1 is required, or the later group checks would run against an unbought
        // course.
        assertEquals(1, api().addOrder(body("productType", "5", "productId", id, "productCount", "1", "isUseCurrency", "0"))
                .toBlocking().first().state);
    }

    /** Opens the online course's detail screen and taps its class group button. */
    private static StudyDetailActvity tapGroup(int subjectId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudyDetailActvity.class).putExtra("subject_id", subjectId);
        StudyDetailActvity detail = start(StudyDetailActvity.class, i);
        detail.findViewById(R.id.btn_group).performClick();
        idle();
        return detail;
    }

    private static View page(Fragment tab, Class<? extends Fragment> type) {
        // Returns null when no child page of that type exists; first() then receives null.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /** Opens the message tab of the main screen and lets its delayed first refresh run. */
    private Fragment messageTab() {
        // Storing today's date under key_sign_date marks the daily sign as done, so MainActivity
        // opens straight to its tabs.
        prefs().edit().putString("key_sign_date", new SimpleDateFormat("yyyyMMdd").format(new Date())).apply();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_message).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The message tab's fragment is found by its tag tab2.
        return main.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /** The conversation screen the activity asked for, as the manifest routes it, with its title. */
    private static ActivityController<ChatActivity> chat(Activity from, String title) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // Resolving through the package manager checks how the manifest routes the intent, so an
        // implicit intent is checked as well as an explicit one.
        assertEquals(ChatActivity.class.getName(), from.getPackageManager().resolveActivity(i, 0).activityInfo.name);
        // setup() runs the whole lifecycle up to visible, and the title check below confirms the
        // right group was opened.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, i).setup();
        idle();
        assertTrue(texts(chat.get().findViewById(android.R.id.content)).contains(title));
        return chat;
    }
}
