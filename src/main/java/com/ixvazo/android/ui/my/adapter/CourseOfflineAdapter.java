/*
 * Renders offline course orders as RecyclerView rows, showing order number, mentor, start time,
 * location, a thumbnail and an order-state badge. onCreateViewHolder inflates one layout, and
 * bindDataToItemView passes each item to the holder's fillData. The delete control removes the
 * item from the shared mDatas list and notifies the RecyclerView, and setOnLongClickListener
 * stores a callback for long presses.
 */
package com.ixvazo.android.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.listener.OnLongClickListener;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

public class CourseOfflineAdapter extends AbsRecycleViewAdapter<HomeListObjEntity, CourseOfflineAdapter.CourseOfflineHolder> {

    /**
     * This stays null until setOnLongClickListener is called, and the long-press handler checks
     * for null before using it.
     */
    OnLongClickListener listener;

    @Override
    public CourseOfflineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_offline, parent, false);
        return new CourseOfflineHolder(view);
    }

    public void setOnLongClickListener(OnLongClickListener l) {
        this.listener = l;
    }

    @Override
    protected void bindDataToItemView(CourseOfflineHolder courseOfflineHolder, HomeListObjEntity item, int position) {
        courseOfflineHolder.fillData(item, position);
    }

    public class CourseOfflineHolder extends AbsBaseViewHolder {
        SubTitleLayout subTitleLayout;
        TextView orderNo;
        TextView title;
        TextView sub;
        TextView open;
        TextView address;
        ImageView img;
        LinearLayout del;

        public CourseOfflineHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            subTitleLayout = (SubTitleLayout) findViewById(R.id.txt_sub_title);
            orderNo = (TextView) findViewById(R.id.txt_order_no);
            title = (TextView) findViewById(R.id.txt_title);
            sub = (TextView) findViewById(R.id.txt_sub);
            open = (TextView) findViewById(R.id.txt_open);
            address = (TextView) findViewById(R.id.txt_address);
            img = (ImageView) findViewById(R.id.img_ic);
            del = (LinearLayout) findViewById(R.id.layout_delete);
        }

        public void fillData(HomeListObjEntity item, int position) {
            orderNo.setText("订单编号：" + item.orderNo);
            title.setText(item.title);
            sub.setText("导师：" + item.lecturerName);
            open.setText("预计开课时间：" + item.times);
            address.setText("地点：" + item.address);
            Glide.with(context).load(item.listImg).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(img);

            // The bind position is passed, but remove replaces it with the item's current index,
            // so a row shifted by earlier deletions still removes the right item; taps after the
            // first within one second are dropped.
            RxView.clicks(del).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> remove(item, position));

            // orderState values 1 to 4 each set a badge text and colour, and any other value
            // leaves the badge as the view last showed it.
            int orderStatus = item.orderState;
            switch (orderStatus) {
                case 1:
                    subTitleLayout.setText("待付款");
                    subTitleLayout.setBlockColor(context.getResources().getColor(R.color.C13_f48fb1));
                    break;
                case 2:
                    subTitleLayout.setText("已付款");
                    subTitleLayout.setBlockColor(context.getResources().getColor(R.color.C14_a5d6a7));
                    break;
                case 3:
                    subTitleLayout.setText("订单取消");
                    subTitleLayout.setBlockColor(context.getResources().getColor(R.color.C11_e9aa00));
                    break;
                case 4:
                    subTitleLayout.setText("支付失败");
                    subTitleLayout.setBlockColor(context.getResources().getColor(R.color.C9_3688ed));
                    break;
            }
        }

        /**
         * Returning true consumes the long press even when no listener is set; the listener
         * receives the row view, the item and the position captured at bind time.
         */
        private void setOnLongClick(HomeListObjEntity item, int position) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemView, item, position);
                    }
                    return true;
                }
            });
        }

        /**
         * indexOf gives -1 for an item that was already removed, which makes remove throw
         * IndexOutOfBoundsException, and the early return then skips notifyItemRemoved.
         */
        private void remove(HomeListObjEntity item, int position) {
            position = mDatas.indexOf(item);
            try {
                mDatas.remove(position);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            notifyItemRemoved(position);
        }
    }
}
