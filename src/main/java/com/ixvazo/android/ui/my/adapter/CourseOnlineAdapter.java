/*
 * Shows online course orders in a RecyclerView. onCreateViewHolder inflates one row layout per
 * item, and bindDataToItemView hands each HomeListObjEntity to the row holder's fillData. fillData
 * writes the order number, title, lecturer, description and a Glide-loaded image, then sets a
 * status label and color from orderState. A throttled tap on a row's delete area removes that
 * entity from the adapter's backing list mDatas and notifies only the vacated slot, not the whole
 * list.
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

public class CourseOnlineAdapter extends AbsRecycleViewAdapter<HomeListObjEntity,CourseOnlineAdapter.CourseOnlineHolder> {
    /**
     * Set through setOnLongClickListener and may stay null, so every read checks it before calling
     * it.
     */
    OnLongClickListener listener;

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CourseOnlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_online,parent, false);
        return new CourseOnlineHolder(view);
    }

    @Override
    protected void bindDataToItemView(CourseOnlineHolder courseOnlineHolder, HomeListObjEntity item, int position) {
        // The bound position is passed on so the delete handler subscribed in fillData can capture
        // it along with the item.
        courseOnlineHolder.fillData(item,position);
    }

    public class CourseOnlineHolder extends AbsBaseViewHolder {
        SubTitleLayout subTitleLayout;
        TextView orderNo;
        TextView title;
        TextView sub;
        TextView content;
        ImageView img;
        LinearLayout del;
        public CourseOnlineHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            // Each cast must match the view type declared in item_course_online, or the lookup
            // fails with a ClassCastException.
            subTitleLayout = (SubTitleLayout)findViewById(R.id.txt_sub_title);
            orderNo = (TextView)findViewById(R.id.txt_order_no);
            title = (TextView)findViewById(R.id.txt_title);
            sub = (TextView)findViewById(R.id.txt_sub);
            content = (TextView)findViewById(R.id.txt_content);
            img = (ImageView) findViewById(R.id.img_ic);
            del = (LinearLayout) findViewById(R.id.layout_delete);
        }

        /**
         * Delete removes the bound item wherever it currently sits in the list.
         */
        public void fillData(HomeListObjEntity item, int position) {
            // The order number and lecturer get fixed Chinese prefixes ("order number:" and
            // "lecturer:"), while the description is shown as is.
            orderNo.setText("订单编号："+item.orderNo);
            title.setText(item.title);
            sub.setText("导师："+item.lecturerName);
            content.setText(item.descriptions);
            // The placeholder shows until listImg finishes loading, and the loaded image is
            // center-cropped to fill the view.
            Glide.with(context).load(item.listImg).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(img);
            // ignore repeated taps on delete within one second
            RxView.clicks(del)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> remove(item, position));

            // Only states 1 to 4 (awaiting payment, paid, cancelled, payment failed) set the
            // label. Any other value leaves subTitleLayout as the last bind left it, which on a
            // recycled holder is the previous row's status.
            int orderStatus = item.orderState;
            switch (orderStatus){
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
         * Takes the bound item out of the backing list at its current index and animates only that
         * slot. Does nothing if the item is no longer in the list.
         */
        private void remove(HomeListObjEntity item, int position) {
            // indexOf matches by the entity's equals and returns the first match, so if two equal
            // entries exist, the earlier one is removed.
            int index = mDatas.indexOf(item);
            if (index < 0) {
                return;
            }
            mDatas.remove(index);
            notifyItemRemoved(index);
        }
    }
}
