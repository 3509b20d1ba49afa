/*
 * Renders collected online and offline courses in one RecyclerView and picks a row layout per
 * item. getItemViewType turns each item's contentType into the view type, onCreateViewHolder maps
 * that type to an offline or online holder, and bindDataToItemView calls the abstract fillData so
 * each holder fills its own layout. Both holders set a fixed badge text and colour for their kind,
 * and both wire a delete control that removes the item from the shared mDatas list and notifies
 * the RecyclerView.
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
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 描述:
 * 线上课和线下课
 */
public class CollectionCourseAdapter extends AbsRecycleViewAdapter<HomeListObjEntity, CollectionCourseAdapter.CourseHolder> {

    /**
     * contentType is a string, so a numeric value such as 5 becomes view type 5, while a null or
     * non-numeric value makes Integer.valueOf throw and the base adapter's type is used instead.
     */
    @Override
    public int getItemViewType(int position) {
        HomeListObjEntity obj = getItem(position);
        int type;
        try {
            type = Integer.valueOf(obj.contentType);
        } catch (Throwable e) {
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseHolder holder = null;
        // Type 1 selects the offline layout and type 5 the online layout, and these numbers must
        // match what getItemViewType derives from contentType.
        if (viewType == 1) {
            //线下课
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_offline, parent, false);
            holder = new CourseOfflineHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_online, parent, false);
            holder = new CourseOnlineHolder(view);
            //线上课
        }
        return holder;
    }

    @Override
    protected void bindDataToItemView(CourseHolder courseHolder, HomeListObjEntity item, int position) {
        courseHolder.fillData(item, position);
    }

    /**
     * A shared base lets one adapter type parameter cover both row kinds; each subclass finds its
     * own views and fills them in fillData.
     */
    public abstract class CourseHolder extends AbsBaseViewHolder {
        public CourseHolder(View itemView) {
            super(itemView);
        }

        public abstract void fillData(HomeListObjEntity item, int position);
    }

    public class CourseOnlineHolder extends CourseHolder {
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
            subTitleLayout = (SubTitleLayout) findViewById(R.id.txt_sub_title);
            orderNo = (TextView) findViewById(R.id.txt_order_no);
            title = (TextView) findViewById(R.id.txt_title);
            sub = (TextView) findViewById(R.id.txt_sub);
            content = (TextView) findViewById(R.id.txt_content);
            img = (ImageView) findViewById(R.id.img_ic);
            del = (LinearLayout) findViewById(R.id.layout_delete);
        }

        @Override
        public void fillData(HomeListObjEntity item, int position) {
            // The badge text and colour are constant for this holder and mark the row as an online
            // course whatever the item holds.
            subTitleLayout.setText("线上课程");
            subTitleLayout.setBlockColor(context.getResources().getColor(R.color.C8_589cef));
            // The order-number view shows the collection time in this row.
            orderNo.setText(item.collectionTime);
            title.setText(item.title);
            sub.setText("导师：" + item.lecturerName);
            content.setText(item.descriptions);
            Glide.with(context).load(item.listImg).centerCrop().placeholder(R.mipmap.default_img_square_normal).into(img);
            // Delete clicks are throttled to the first one in each second, and the item's index is
            // looked up at click time so rows removed earlier cannot shift it onto another item.
            RxView.clicks(del).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> remove(item, mDatas.indexOf(item)));
        }

        /**
         * If the item is no longer in mDatas, indexOf gives -1 and remove throws
         * IndexOutOfBoundsException; returning early then skips notifyItemRemoved so no removal is
         * animated.
         */
        private void remove(HomeListObjEntity item, int position) {
            try {
                mDatas.remove(position);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            notifyItemRemoved(position);
        }
    }

    public class CourseOfflineHolder extends CourseHolder {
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

        @Override
        public void fillData(HomeListObjEntity item, int position) {
            // Offline rows get their own fixed badge text and colour, and the row adds the
            // expected start time and the location, each behind a label prefix.
            subTitleLayout.setText("线下课程");
            subTitleLayout.setBlockColor(context.getResources().getColor(R.color.C10_ffba54));
            orderNo.setText(item.collectionTime);
            title.setText(item.title);
            sub.setText("导师：" + item.lecturerName);
            open.setText("预计开课时间：" + item.times);
            address.setText("地点：" + item.address);
            Glide.with(context).load(item.listImg).centerCrop().placeholder(R.mipmap.default_img_square_normal).into(img);
            // This works like the online holder's throttled delete and resolves the item's current
            // index when tapped.
            RxView.clicks(del).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> remove(item, mDatas.indexOf(item)));
        }

        /**
         * Like the online holder's remove, a missing item is ignored without notifying the
         * RecyclerView.
         */
        private void remove(HomeListObjEntity item, int position) {
            try {
                mDatas.remove(position);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            notifyItemRemoved(position);
        }
    }
}
