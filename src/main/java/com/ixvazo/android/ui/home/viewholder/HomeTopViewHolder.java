/*
 * Binds the block at the top of the home list: an image banner, a four-column tag grid, and up to
 * four fixed sections built from the ts lists. Each part of fillData is shown only when its data
 * is non-empty and is hidden otherwise, so one call sets the visibility of the whole block. Taps
 * leave in three ways. Banner and custom-section taps go to DataUtils jump helpers. List items go
 * to itemListener. Tag cells and the two "more" buttons go to tagListener as a TagEntity. Each
 * shown section gets a new adapter on every call, so rows reflect the lists passed most recently.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.content.Context;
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
import com.ixvazo.android.ui.home.adapter.ArticleAdapter;
import com.ixvazo.android.ui.home.adapter.ColumnAdapter;
import com.ixvazo.android.ui.home.adapter.CourseAdapter;
import com.ixvazo.android.ui.home.adapter.HomeTagAdapter;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.MainTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.widget.bgabanner.BGABanner;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class HomeTopViewHolder extends AbsBaseViewHolder {

    BGABanner bgaBanner;
    RecyclerView tabLayout;

    /**
     * Wraps the custom, course, article and column sections; it is hidden as a whole when ts is
     * null or empty.
     */
    LinearLayout topLayout;
    LinearLayout customLayout;//自定义
    MainTitleLayout customMainTitle;
    TextView customText;

    LinearLayout courseLayout;//课程
    MainTitleLayout courseMainTitle;
    RecyclerView courseRecycle;
    TextView courseMore;//查看详情

    LinearLayout articleLayout;//文章
    MainTitleLayout articleMainTitle;
    RecyclerView articleRecycle;

    LinearLayout columnLayout;//专栏
    MainTitleLayout columnMainTitle;
    RecyclerView columnRecycle;
    TextView columnMore;//查看详情

    public HomeTopViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * fillData uses every field found here without a null check, so this lookup must have happened
     * before any bind.
     */
    @Override
    protected void findView() {
        /*banner*/
        bgaBanner = findViewById(R.id.bgaBanner);
        tabLayout = findViewById(R.id.linearTags);

        topLayout = findViewById(R.id.layout_top_index);
        //自定义
        customLayout = findViewById(R.id.layout_custom);
        customMainTitle = findViewById(R.id.txt_custom_main_title);
        customText = findViewById(R.id.txt_custom_content);

        courseLayout = findViewById(R.id.layout_course);
        courseMainTitle = findViewById(R.id.txt_course_main_title);
        courseRecycle = findViewById(R.id.recycleView_course_recycle);
        courseMore=findViewById(R.id.btn_course_more);

        articleLayout = findViewById(R.id.layout_article);
        articleMainTitle = findViewById(R.id.txt_article_main_title);
        articleRecycle = findViewById(R.id.recycleView_article_recycle);

        columnLayout = findViewById(R.id.layout_column);
        columnMainTitle = findViewById(R.id.txt_column_main_title);
        columnRecycle = findViewById(R.id.recycleView_column_recycle);
        columnMore=findViewById(R.id.btn_column_more);

    }


    /**
     * ts is indexed by position: 0 custom, 1 course, 2 article, 3 column. A missing entry, or a
     * null or empty inner list, hides just that section.
     */
    public void fillData(List<BannerEntity> ads, List<TagEntity> tags,
                         List<List<HomeListObjEntity>> ts,
                         OnItemTagClickListener<TagEntity> tagListener,
                         OnItemClickListener<HomeListObjEntity> itemListener
    ) {
        //banner
        if (ads != null && !ads.isEmpty()) {
            // The adapter loads each banner entity's images field into its page ImageView, with a
            // placeholder until the load finishes. The delegate turns a page tap into
            // DataUtils.bannerJump for that entity.
            bgaBanner.setVisibility(View.VISIBLE);
            bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, BannerEntity>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, BannerEntity model, int position) {
                    Glide.with((Context) context).load(model.images).
                            placeholder(R.mipmap.default_img_banner_normal).
                            dontAnimate().
                            crossFade().
                            into(itemView);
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
        //tags
        if (tags != null && !tags.isEmpty()) {
            // Nested scrolling is turned off so the outer list, not this grid, handles the scroll.
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setHasFixedSize(true);
            tabLayout.setNestedScrollingEnabled(false);
            // Four tags per row, so eight tags fill two rows and nine start a third.
            tabLayout.setLayoutManager(new GridLayoutManager(context, 4));
            HomeTagAdapter adapter = new HomeTagAdapter();
            adapter.setTs(tags);
            // Forwards the tapped tag and its index in tags; with a null tagListener a tap does
            // nothing.
            adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<TagEntity>() {
                @Override
                public void onClick(View v, TagEntity item, int position) {
                    if (tagListener != null) {
                        tagListener.onItemTagClick(item, position);
                    }
                }
            });
            tabLayout.setAdapter(adapter);

        } else {
            tabLayout.setVisibility(View.GONE);
        }
        //列表
        if (ts != null && !ts.isEmpty()) {
            //得到每一个集合
            topLayout.setVisibility(View.VISIBLE);
            // Index 0 needs no size check because ts was just found non-empty; the later indexes
            // are guarded by size. Only the first custom entry is shown: its title heads the
            // section and its descriptions fill the text.
            List<HomeListObjEntity> customList = ts.get(0);//自定义
            if (customList != null && !customList.isEmpty()) {
                customLayout.setVisibility(View.VISIBLE);
                HomeListObjEntity customData = customList.get(0);
                customMainTitle.setText(customData.title);
                customMainTitle.setBlockColor(context.getResources().getColor(R.color.C14_a5d6a7));
                customText.setText(customData.descriptions);
                // A tap anywhere on the custom section calls DataUtils.customJump with that first
                // entry and its descriptions. throttleFirst drops further taps within two seconds
                // of one that got through.
                RxView.clicks(customLayout).throttleFirst(2,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DataUtils.customJump(context,customData,customData.descriptions);
                    }
                });
            } else {
                customLayout.setVisibility(View.GONE);
            }
            // Example: when ts has size 2, course reads ts.get(1), while article and column get
            // null and are hidden.
            List<HomeListObjEntity> courseList = ts.size() > 1 ? ts.get(1) : null;//课程
            if (courseList != null && !courseList.isEmpty()) {
                courseLayout.setVisibility(View.VISIBLE);
                // The course header uses a fixed title, not text from the data.
                courseMainTitle.setText("即将开课");
                courseMainTitle.setBlockColor(context.getResources().getColor(R.color.C10_ffba54));

                courseRecycle.setHasFixedSize(true);
                courseRecycle.setNestedScrollingEnabled(false);
                LinearLayoutManager layoutManager=new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                courseRecycle.setLayoutManager(layoutManager);
                // The divider uses the size_1px dimension and the C5_e7e7e7 color; showLastDivider
                // also draws it below the last course row.
                HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                        .size(context.getResources().getDimensionPixelSize(R.dimen.size_1px))
                        .color(context.getResources().getColor(R.color.C5_e7e7e7))
                        .showLastDivider()
                        .build();
                courseRecycle.addItemDecoration(divider);
                CourseAdapter adapter = new CourseAdapter();
                adapter.setTs(courseList);
                // Item taps reach itemListener with the tapped entity and its position inside
                // courseList, not its position in the outer home list.
                adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
                    @Override
                    public void onClick(View v, HomeListObjEntity item, int position) {
                        if (itemListener != null) {
                            itemListener.onItemClick(v, item, position);
                        }
                    }
                });
                courseRecycle.setAdapter(adapter);
                // The "more" button sends tagListener a newly built TagEntity with id 1 at
                // position 1. That is the same number fillMainTitle in HomeItemBaseViewHolder maps
                // to this section's name.
                RxView.clicks(courseMore).throttleFirst(2,TimeUnit.SECONDS).subscribe((aVoid)->{
                    if(tagListener!=null){
                        TagEntity entity=new TagEntity(1,"线下课");
                       tagListener.onItemTagClick(entity,1);
                    }
                });
            } else {
                courseLayout.setVisibility(View.GONE);
            }
            List<HomeListObjEntity> articleList = ts.size() > 2 ? ts.get(2) : null;//文章
            if (articleList != null && !articleList.isEmpty()) {
                articleLayout.setVisibility(View.VISIBLE);
                articleMainTitle.setText("文章");
                articleMainTitle.setBlockColor(context.getResources().getColor(R.color.C12_81d4fa));

                articleRecycle.setHasFixedSize(true);
                articleRecycle.setNestedScrollingEnabled(false);
                articleRecycle.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // Unlike course and column, this divider has no showLastDivider, so no line is
                // drawn under the last article row.
                HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                        .size(context.getResources().getDimensionPixelSize(R.dimen.size_1px))
                        .color(context.getResources().getColor(R.color.C5_e7e7e7))
                        .build();
                articleRecycle.addItemDecoration(divider);
                ArticleAdapter adapter = new ArticleAdapter();
                adapter.setTs(articleList);
                // Same forwarding as the course list; the position is the index within
                // articleList.
                adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
                    @Override
                    public void onClick(View v, HomeListObjEntity item, int position) {
                        if (itemListener != null) {
                            itemListener.onItemClick(v, item, position);
                        }
                    }
                });
                articleRecycle.setAdapter(adapter);
            } else {
                articleLayout.setVisibility(View.GONE);
            }
            // Column is the last index read, so any lists past index 3 in ts are ignored.
            List<HomeListObjEntity> columnList = ts.size() > 3 ? ts.get(3) : null;//专栏
            if (columnList != null && !columnList.isEmpty()) {
                columnLayout.setVisibility(View.VISIBLE);
                columnMainTitle.setText("专栏");
                columnMainTitle.setBlockColor(context.getResources().getColor(R.color.C10_ffba54));
                columnRecycle.setHasFixedSize(true);
                columnRecycle.setNestedScrollingEnabled(false);
                columnRecycle.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                        .size(context.getResources().getDimensionPixelSize(R.dimen.size_1px))
                        .color(context.getResources().getColor(R.color.C5_e7e7e7))
                        .showLastDivider()
                        .build();
                columnRecycle.addItemDecoration(divider);
                ColumnAdapter adapter = new ColumnAdapter();
                adapter.setTs(columnList);
                adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
                    @Override
                    public void onClick(View v, HomeListObjEntity item, int position) {
                        if (itemListener != null) {
                            itemListener.onItemClick(v, item, position);
                        }
                    }
                });
                columnRecycle.setAdapter(adapter);
                // Same pattern as the course button, but with tag id 4 and position 4.
                RxView.clicks(columnMore).throttleFirst(2,TimeUnit.SECONDS).subscribe((aVoid)->{
                    if(tagListener!=null){
                        TagEntity entity=new TagEntity(4,"专栏");
                        tagListener.onItemTagClick(entity,4);
                    }
                });
            } else {
                columnLayout.setVisibility(View.GONE);
            }
        } else {
            // Hiding topLayout hides all four sections at once, whatever visibility an earlier
            // bind left on their own layouts.
            topLayout.setVisibility(View.GONE);
        }
    }


}
