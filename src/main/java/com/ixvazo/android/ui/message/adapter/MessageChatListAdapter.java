package com.ixvazo.android.ui.message.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.GroupEntity;
import com.ixvazo.android.utils.DateUtils;
import com.ixvazo.android.widget.rongyun.EmojiconTextView;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.L;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.concurrent.TimeUnit;

public class MessageChatListAdapter extends AbsRecycleViewAdapter<GroupEntity, MessageChatListAdapter.MessageChatListHolder> {

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public MessageChatListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageChatListHolder(view);
    }


    @Override
    protected void bindDataToItemView(MessageChatListHolder messageChatListHolder, GroupEntity bean, int position) {
        messageChatListHolder.fillData(bean, position);
    }


    public class MessageChatListHolder extends AbsBaseViewHolder {

        ImageView imgPerson, imgGroup;
        TextView title, num, time;
        EmojiconTextView content;

        LinearLayout del;

        public MessageChatListHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            imgPerson = (ImageView) findViewById(R.id.img_person);
            imgGroup = (ImageView) findViewById(R.id.img_group);
            title = (TextView) findViewById(R.id.txt_title);
            content = (EmojiconTextView) findViewById(R.id.txt_content);
            time = (TextView) findViewById(R.id.txt_time);
            num = (TextView) findViewById(R.id.txt_num);

            del = (LinearLayout) findViewById(R.id.layout_delete);
        }

        public void fillData(final GroupEntity entity, final int position) {
            title.setText(entity.className);
            content.setVisibility(View.GONE);
            content.setText("");
            time.setVisibility(View.GONE);
            time.setText("");
            num.setVisibility(View.GONE);
            num.setText("");

            imgPerson.setImageResource(R.mipmap.default_img_square_normal);

            Conversation conversation = entity.conversation;
            if (conversation != null) {
                L.i(conversation.getTargetId());

                int unNumber = conversation.getUnreadMessageCount();
                if (unNumber > 0) {
                    num.setVisibility(View.VISIBLE);
                    num.setText(String.valueOf(unNumber));
                    time.setVisibility(View.GONE);
                } else {
                    num.setVisibility(View.GONE);
                    time.setVisibility(View.VISIBLE);

                    String timeStr = DateUtils.getShowDate(conversation.getSentTime());
                    time.setText(timeStr);
                }

                MessageContent messageContent = conversation.getLatestMessage();
                if (messageContent instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) messageContent;
                    String txt = textMessage.getContent();
                    if (!TextUtils.isEmpty(txt)) {
                        content.setVisibility(View.VISIBLE);
                        content.setText(txt);
                    } else {
                        content.setVisibility(View.GONE);
                    }
                } else if (messageContent instanceof ImageMessage) {
                    content.setVisibility(View.VISIBLE);
                    content.setText("[图片]");
                } else if (messageContent instanceof VoiceMessage) {
                    content.setVisibility(View.VISIBLE);
                    content.setText("[语音]");
                } else if (messageContent instanceof RichContentMessage) {
                    RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                    String txt = richContentMessage.getContent();
                    if (!TextUtils.isEmpty(txt)) {
                        content.setVisibility(View.VISIBLE);
                        content.setText(txt);
                    } else {
                        content.setVisibility(View.GONE);
                    }
                }
            }

            if (!TextUtils.isEmpty(entity.classIcon)) {
                Glide.with(context).load(entity.classIcon)
                        .placeholder(R.mipmap.default_img_square_normal)
                        .error(R.mipmap.default_img_square_normal)
                        .into(imgPerson);
            }

            RxView.clicks(del).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                remove(entity, position);
            });
        }

        private void remove(GroupEntity entity, int position) {
            try {
                mDatas.remove(position);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            notifyItemRemoved(position);
        }

    }

}
