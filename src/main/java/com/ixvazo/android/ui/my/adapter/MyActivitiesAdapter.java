/*
 * Lists the user's activity entries in a RecyclerView using the same create-and-bind path as the
 * course list. onCreateViewHolder inflates item_activites_general, and bindDataToItemView passes
 * each HomeListObjEntity to the holder's fillData. fillData shows the title, time, place and
 * image, hides the order number, and maps orderState to a status label and color. Delete taps,
 * throttled to one per second, drop the entity from the shared mDatas list and animate just that
 * slot.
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

public class MyActivitiesAdapter extends AbsRecycleViewAdapter<HomeListObjEntity,MyActivitiesAdapter.MyAcitiesHolder> {
    /**
     * Set through setOnLongClickListener and may stay null, so every read checks it first.
     */
    OnLongClickListener listener;

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindDataToItemView(MyAcitiesHolder myAcitiesHolder, HomeListObjEntity item, int position) {
        myAcitiesHolder.fillData(item,position);
    }

    @Override
    public MyAcitiesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated against the parent without attaching it, so the RecyclerView
        // decides where it goes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_general,parent, false);
        return new MyAcitiesHolder(view);
    }
    public class MyAcitiesHolder extends AbsBaseViewHolder{
        SubTitleLayout subTitleLayout;
        TextView orderNo;
        TextView title;
        TextView sub;
        TextView time;
        TextView address;
        ImageView img;
        LinearLayout del;
        public MyAcitiesHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            subTitleLayout = (SubTitleLayout)findViewById(R.id.txt_sub_title);
            orderNo = (TextView)findViewById(R.id.txt_order_no);
            title = (TextView)findViewById(R.id.txt_title);
            sub = (TextView)findViewById(R.id.txt_sub);
            time = (TextView)findViewById(R.id.txt_time);
            address = (TextView) findViewById(R.id.txt_address);
            img = (ImageView) findViewById(R.id.img_ic);
            del = (LinearLayout) findViewById(R.id.layout_delete);
        }

        public void fillData(HomeListObjEntity item, int position) {
            // The order number view is hidden for activities, but its text is still filled, so
            // making it visible again would show current data.
            orderNo.setVisibility(View.GONE);
            orderNo.setText("订单编号："+item.orderNo);
            title.setText(item.title);
            // Time and address get fixed prefixes meaning "activity time:" and "place:". A null
            // field prints as "null" through string concatenation.
            time.setText("活动时间："+item.times);
            address.setText("地点："+item.address);
            Glide.with(context).load(item.listImg).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(img);
            // ignore repeated taps on delete within one second
            RxView.clicks(del)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> remove(item, position));

            // States 1 to 4 get a label and color. Any other value keeps whatever label a recycled
            // holder last showed.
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

        private void setOnLongClick(boolean isSupport) {
            if (isSupport) {
                setOnItemLongClickListener(new AbsRecycleViewAdapter.OnItemLongClickListener<HomeListObjEntity>() {
                    @Override
                    public void onLongClick(View v, HomeListObjEntity item, int position) {
                        if (listener != null) {
                            listener.onItemClick(itemView, item, position);
                        }
                    }
                });
            }else {
                setOnItemLongClickListener(new AbsRecycleViewAdapter.OnItemLongClickListener<HomeListObjEntity>() {
                    @Override
                    public void onLongClick(View v, HomeListObjEntity item, int position) {
                    }
                });
            }


        }

        /**
         * Takes the entry out of the backing list at its current index and animates only that slot.
         * Later rows keep their old bound positions until they are rebound, so the index is looked up.
         */
        private void remove(HomeListObjEntity item, int position) {
            // Returning early on a miss makes a second tap on an entry that is already gone a
            // no-op, instead of removing whichever entry now holds that index.
            int index = mDatas.indexOf(item);
            if (index < 0) {
                return;
            }
            mDatas.remove(index);
            // Notifying after the list has changed keeps the adapter's item count and data in step
            // for the removal animation.
            notifyItemRemoved(index);
        }

    }
}
