/*
 * Fills the top block of a home list from three data sets: a banner carousel from ads, a
 * three-column tag grid from tags, and two vertical lists from the first two inner lists of tops.
 * Each part whose data is null or empty is set to GONE, and each part that has data is set back to
 * VISIBLE. fillData is the only entry point and relies on findView having already bound every
 * field. Banner taps go to DataUtils.bannerJump, tag taps go to l1, and list rows in both lists go
 * to l2. The courses "more" button opens OfflineStudyCategoryActivity.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.listener.OnItemTagClickListener;
import com.ixvazo.android.ui.home.OfflineStudyCategoryActivity;
import com.ixvazo.android.ui.home.adapter.CourseAdapter;
import com.ixvazo.android.ui.home.adapter.HomeTagAdapter;
import com.ixvazo.android.ui.home.adapter.VoiceAdapter;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.MainTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.widget.bgabanner.BGABanner;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OfflineStudyTopViewHolder extends AbsBaseViewHolder {

    /**
     * Image carousel. It gets an adapter and click delegate only when ads has entries.
     */
    BGABanner bgaBanner;

    /**
     * Despite its name, this is the RecyclerView with id linearTags, and it shows tags in a grid.
     */
    RecyclerView tabLayout;

    /**
     * Wraps both list sections. It is hidden as a whole when tops is null or empty.
     */
    LinearLayout topLayout;

    /**
     * Voices section container. It is hidden on its own when tops.get(0) is null or empty, even if
     * topLayout stays visible.
     */
    LinearLayout voiceLayout;
    MainTitleLayout voiceMainTitle;
    RecyclerView voiceRecycle;

    /**
     * Courses section container. It also holds the "more" button, whose click handler is only
     * attached when courses has entries.
     */
    LinearLayout courseLayout;
    MainTitleLayout courseMainTitle;
    RecyclerView courseRecycle;
    TextView courseMore;

    public OfflineStudyTopViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks up every field from itemView by id. Until this runs the fields are null, and fillData
     * would throw on its first visibility call.
     */
    @Override
    protected void findView() {
        bgaBanner = findViewById(R.id.bgaBanner);
        tabLayout = findViewById(R.id.linearTags);
        topLayout = findViewById(R.id.layout_top_index);
        voiceLayout = findViewById(R.id.layout_voices);
        voiceMainTitle = findViewById(R.id.txt_voices_main_title);
        voiceRecycle = findViewById(R.id.recycleView_voices_recycle);
        courseLayout = findViewById(R.id.layout_course);
        courseMainTitle = findViewById(R.id.txt_course_main_title);
        courseRecycle = findViewById(R.id.recycleView_course_recycle);
        courseMore = findViewById(R.id.btn_course_more);
    }

    /**
     * Any of the three lists may be null, which hides its section. l1 and l2 may be null, in which
     * case taps are ignored. The parts are handled in a fixed order: banner, tags, then tops.
     */
    public void fillData(List<BannerEntity> ads,
                         final List<TagEntity> tags,
                         final List<List<HomeListObjEntity>> tops,
                         final OnItemTagClickListener<TagEntity> l1,
                         OnItemClickListener<HomeListObjEntity> l2) {

        if (ads != null && !ads.isEmpty()) {
            // Visibility is set explicitly in both branches, so a holder that hid this part on an
            // earlier call shows it again when data arrives.
            bgaBanner.setVisibility(View.VISIBLE);
            bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, BannerEntity>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, BannerEntity model, int position) {
                    // Loads model.images into each banner page, with the normal banner placeholder
                    // shown until the image is ready.
                    Glide.with((Context) context)
                            .load(model.images)
                            .placeholder(R.mipmap.default_img_banner_normal)
                            .dontAnimate()
                            .crossFade()
                            .into(itemView);
                }
            });
            bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, BannerEntity>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerEntity entity, int position) {
                    DataUtils.bannerJump(context, entity);
                }
            });
            bgaBanner.setData(ads, null);
        } else {
            bgaBanner.setVisibility(View.GONE);
        }

        if (tags != null && !tags.isEmpty()) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setHasFixedSize(true);
            tabLayout.setNestedScrollingEnabled(false);
            // Three columns per row: for example, 7 tags fill rows of 3, 3 and 1.
            tabLayout.setLayoutManager(new GridLayoutManager(context, 3));
            HomeTagAdapter tagAdapter = new HomeTagAdapter();
            tagAdapter.setTs(tags);
            tagAdapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<TagEntity>() {
                @Override
                public void onClick(View v, TagEntity item, int position) {
                    // A null l1 makes tag taps do nothing instead of throwing.
                    if (l1 != null) {
                        l1.onItemTagClick(item, position);
                    }
                }
            });
            tabLayout.setAdapter(tagAdapter);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // Fixed slots: tops.get(0) is the voices section and tops.get(1) is the courses section.
        // The outer check covers only emptiness; a one-element list leaves the courses section
        // treated as empty.
        if (tops != null && !tops.isEmpty()) {
            topLayout.setVisibility(View.VISIBLE);
            // Index 0 is safe here because the enclosing check guarantees at least one element.
            List<HomeListObjEntity> voices = tops.get(0);
            if (voices != null && !voices.isEmpty()) {
                voiceLayout.setVisibility(View.VISIBLE);

                // The title text is fixed and the colored block is set per section. Courses use
                // their own text and a different color.
                voiceMainTitle.setText("学员心声");
                voiceMainTitle.setBlockColor(context.getResources().getColor(R.color.C8_589cef));
                voiceRecycle.setHasFixedSize(true);
                // Disables nested scrolling so this inner list does not scroll separately from the
                // list that hosts the holder.
                voiceRecycle.setNestedScrollingEnabled(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                voiceRecycle.setLayoutManager(layoutManager);
                // Draws a 1px light-gray line between voice rows. No showLastDivider here, unlike
                // the courses list.
                HorizontalDividerItemDecoration verticalDividerItemDecoration = new HorizontalDividerItemDecoration
                        .Builder(context)
                        .size(context.getResources().getDimensionPixelSize(R.dimen.size_1px))
                        .color(context.getResources().getColor(R.color.C5_e7e7e7))
                        .build();
                voiceRecycle.addItemDecoration(verticalDividerItemDecoration);
                VoiceAdapter voiceAdapter = new VoiceAdapter();
                voiceAdapter.setTs(voices);
                voiceAdapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
                    @Override
                    public void onClick(View v, HomeListObjEntity item, int position) {
                        // Voices and courses share the same l2, so the listener must tell items
                        // apart by the entity it receives.
                        if (l2 != null) {
                            l2.onItemClick(v, item, position);
                        }
                    }
                });
                voiceRecycle.setAdapter(voiceAdapter);
            } else {
                voiceLayout.setVisibility(View.GONE);
            }
            // Checking the size first keeps get(1) from throwing IndexOutOfBoundsException. For
            // example, with size 1, courses is null and the else branch hides courseLayout.
            List<HomeListObjEntity> courses = tops.size() > 1 ? tops.get(1) : null;
            if (courses != null && !courses.isEmpty()) {
                courseLayout.setVisibility(View.VISIBLE);
                courseMainTitle.setText("即将开课");
                courseMainTitle.setBlockColor(context.getResources().getColor(R.color.C10_ffba54));
                courseRecycle.setHasFixedSize(true);
                courseRecycle.setNestedScrollingEnabled(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                courseRecycle.setLayoutManager(layoutManager);
                // Same 1px divider as the voices list, but built with showLastDivider.
                HorizontalDividerItemDecoration verticalDividerItemDecoration = new HorizontalDividerItemDecoration
                        .Builder(context)
                        .size(context.getResources().getDimensionPixelSize(R.dimen.size_1px))
                        .color(context.getResources().getColor(R.color.C5_e7e7e7))
                        .showLastDivider()
                        .build();
                courseRecycle.addItemDecoration(verticalDividerItemDecoration);
                CourseAdapter voiceAdapter = new CourseAdapter();
                voiceAdapter.setTs(courses);
                voiceAdapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
                    @Override
                    public void onClick(View v, HomeListObjEntity item, int position) {
                        if (l2 != null) {
                            l2.onItemClick(v, item, position);
                        }
                    }
                });
                courseRecycle.setAdapter(voiceAdapter);

                // throttleFirst passes the first tap and drops any others within the next 2
                // seconds. For example, taps at 0.0s, 0.5s and 2.5s open the category screen
                // twice, at 0.0s and 2.5s.
                RxView.clicks(courseMore)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(aVoid -> context.startActivity(new Intent(context, OfflineStudyCategoryActivity.class)));
            } else {
                courseLayout.setVisibility(View.GONE);
            }
        } else {
            // With no tops data, the whole block is hidden and neither inner section is touched.
            topLayout.setVisibility(View.GONE);
        }
    }
}
