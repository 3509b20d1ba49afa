/*
 * onCreate reads the conversation type and target from the intent URI and finishes if the target
 * is missing. load replaces the list rows with the latest messages formatted as sender and text,
 * and clears the unread state; it runs at start, after each sent message and on each REC_MESSAGE
 * event. The RongIM callbacks write items and notify the adapter directly, and errors from loading
 * and clearing are ignored.
 */
package com.ixvazo.android.ui.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivityChatBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Conversation screen that RongIM.startConversation opens with
 * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..: the title bar shows the
 * title, the list the conversation's latest messages, and a typed text is sent to it.
 */
public class ChatActivity extends BaseActivity<ActivityChatBinding> {

    private final List<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Conversation.ConversationType type;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data == null || TextUtils.isEmpty(data.getQueryParameter("targetId"))) {
            finish();
            return;
        }
        // The last path segment names the type, so "private" becomes PRIVATE; a segment that
        // matches no constant makes valueOf throw.
        type = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.ROOT));
        targetId = data.getQueryParameter("targetId");
        b.titleBar.setTitle(data.getQueryParameter("title"));
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        b.listMessage.setAdapter(adapter);
        b.btnSend.setOnClickListener(v -> send());
        // REC_MESSAGE is posted for each message received, so the list follows the conversation.
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(this.<EventCenter>bindToLifecycle())
                .subscribe(event -> {
                    if (event.getEventCode() == EventKeyCode.REC_MESSAGE) {
                        load();
                    }
                }, Throwable::printStackTrace);
        load();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    /**
     * Tells the chat list to redraw its rows, whose unread counts were cleared here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().post(new EventCenter<>(EventKeyCode.REC_MESSAGE));
    }

    private void load() {
        // At most 100 messages are fetched, and each load rebuilds items from scratch.
        RongIMClient.getInstance().getLatestMessages(type, targetId, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                items.clear();
                for (Message m : messages) {
                    items.add(getSender(m.getSenderUserId()) + "：" + getText(m.getContent()));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Opening or refreshing the conversation marks it read; the result is not checked.
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cleared) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void send() {
        // Trimmed, so a message of only spaces is not sent.
        String text = b.editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                // The input is cleared only after the send succeeds, so a failed text stays for
                // another try.
                b.editMessage.setText("");
                load();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.toast("发送失败");
            }
        });
    }

    private String getSender(String userId) {
        // Own messages get the fixed self label instead of a name.
        if (userId != null && userId.equals(RongIM.getInstance().getCurrentUserId())) {
            return "我";
        }
        UserInfo info = RongIM.getInstance().getUserInfo(userId);
        // Falls back to the raw user id when no name is known.
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : userId;
    }

    private String getText(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        } else if (content instanceof RichContentMessage) {
            return ((RichContentMessage) content).getContent();
        }
        // Other content types show an empty text after the sender.
        return "";
    }
}
