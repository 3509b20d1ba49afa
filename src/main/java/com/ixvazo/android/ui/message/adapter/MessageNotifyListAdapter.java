/*
 * Binds notice entries to rows of the item_notify layout, showing each notice's content and
 * creation time, and lets a row's delete area remove that notice from the adapter's data list. The
 * adapter creates one holder per row. Binding passes the entity to the holder, which fills the
 * text views and wires the delete click.
 */
package com.ixvazo.android.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.NoticeEntity;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

public class MessageNotifyListAdapter extends AbsRecycleViewAdapter<NoticeEntity, MessageNotifyListAdapter.MessageNotifyListHolder> {

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public MessageNotifyListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify, parent, false);
        return new MessageNotifyListHolder(view);
    }


    @Override
    protected void bindDataToItemView(MessageNotifyListHolder messageChatListHolder, NoticeEntity bean, int position) {
        messageChatListHolder.fillData(bean, position);
    }


    public class MessageNotifyListHolder extends AbsBaseViewHolder {

        TextView content, time;
        LinearLayout del;

        public MessageNotifyListHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            content = (TextView) findViewById(R.id.txt_content);
            time = (TextView) findViewById(R.id.txt_block);

            del = (LinearLayout) findViewById(R.id.layout_delete);
        }

        public void fillData(NoticeEntity entity, final int position) {
            content.setText(entity.content);
            time.setText(entity.createTime);

            // Taps within one second of the first are dropped. The index is looked up at click
            // time rather than taken from the bound position, because earlier removals shift later
            // items.
            RxView.clicks(del).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                remove(entity, mDatas.indexOf(entity));
            });
        }

        /**
         * If the index is out of range, such as -1 when the entity is already gone, the list's
         * remove throws and the method returns without notifying the view.
         */
        private void remove(NoticeEntity entity, int position) {
            try {
                mDatas.remove(position);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            notifyItemRemoved(position);
        }

    }

}
