/*
 * Shows the lessons of a course's first chapter as a catalog list and opens the player for them.
 * The course arrives as a DetailEntity from the fragment arguments, and a bus event can later
 * replace it; either way fillData copies the first chapter's videos into the entities list that
 * backs the adapter. Tapping a row passes a login check and then calls loadChapter. A resume event
 * goes through jixu, which picks a lesson using stored playback records. The order toggle reverses
 * that same list in place, so both jixu and the rows see the current order.
 */
package com.ixvazo.android.ui.study.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.FragmentStudyDetailCatalogBinding;
import com.ixvazo.android.entity.ChapterEntity;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.VideoEntity;
import com.ixvazo.android.greendao.Videos;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.PlayerActivity;
import com.ixvazo.android.ui.study.adapter.OnlineVideoAdapter;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.greendao.DbHelper;
import com.ixvazo.library.greendao.service.VideoService;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class StudyDetailCatalogFragment extends BaseFragment<FragmentStudyDetailCatalogBinding> implements IRxBusReceiverListenter {

    private DetailEntity entity;
    /**
     * The list is filled in place and never reassigned; this same list object was handed to the
     * adapter through setTs.
     */
    private List<VideoEntity> entities = new ArrayList<>();
    private OnlineVideoAdapter adapter;
    /**
     * 1 means the original order and 2 means reversed; only sequence() flips it.
     */
    private int sequence = 1;

    @Override
    protected void init() {
        super.init();
        onRxBusReceiver();
        // Draws one-pixel light dividers between rows, including one after the last row.
        HorizontalDividerItemDecoration dividerItem =
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                        .color(getResources().getColor(R.color.C5_e7e7e7))
                        .showLastDivider()
                        .build();
        b.recycleView.addItemDecoration(dividerItem);
        adapter = new OnlineVideoAdapter();
        adapter.setTs(entities);
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<VideoEntity>() {
            @Override
            public void onClick(View v, final VideoEntity entity, int i) {
                if (entity != null) {
                    // The row opens only once the login check reports success; the tapped row view
                    // v is kept for the shared-element transition.
                    LoginControlManager.getInstance().control(getActivity(), new AbsLoginCallback() {
                        @Override
                        public void sucess() {
                            super.sucess();
                            loadChapter(v, entity);
                        }
                    });
                }
            }
        });
        b.recycleView.setAdapter(adapter);
        // throttleFirst drops further taps within one second of a handled tap, so a quick double
        // tap reverses the list once instead of twice.
        RxView.clicks(b.layoutSequence).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                sequence();
            }
        });
        // Runs last because fillData calls notifyDataSetChanged on adapter, which is created
        // above.
        fillData();
    }

    private void loadChapter(View v, VideoEntity video) {
        // Only downloadable lessons are played; any other lesson, including a watchable one
        // reached through jixu, gets the toast instead.
        if (video.isDownload()) {
            Intent i = new Intent(getActivity(), PlayerActivity.class);
            i.putExtra("TRANSITION", true);
            i.putExtra("video_entity", video);
            // subject_id comes from the course entity field, not from the video, so entity must be
            // set before a lesson is opened.
            i.putExtra("subject_id", entity.subjectId);
            i.putExtra("video_duration", video.duration);
            // A shared-element transition needs Lollipop or later and a source view; jixu passes
            // null, so resumed playback always takes the plain fade path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && v != null) {
                Pair<View, String> pair = new Pair<>(v, "IMG_TRANSITION");
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
                ActivityCompat.startActivity(getActivity(), i, options.toBundle());
            } else {
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        } else {
            ToastUtil.toast("参加该课程后可下载观看");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_study_detail_catalog;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        if (bundle.containsKey("content_entity")) {
            entity = bundle.getParcelable("content_entity");
        }
        if (entity == null) {

        }
    }

    /**
     * Only chapter zero is shown. A missing entity, an empty chapter list, a null first chapter or
     * an empty video list leaves the current rows unchanged rather than clearing them.
     */
    private void fillData() {
        if (entity != null) {
            List<ChapterEntity> chapters = entity.chapterList;
            if (chapters != null && !chapters.isEmpty()) {
                ChapterEntity chapter = chapters.get(0);
                if (chapter != null) {
                    List<VideoEntity> videos = chapter.videoList;
                    if (videos != null && !videos.isEmpty()) {
                        entities.clear();
                        entities.addAll(videos);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    // Toggles the order label and reverses the video list.
    private void sequence() {
        if (entities != null && !entities.isEmpty()) {
            switch (sequence) {
                case 1:
                    sequence = 2;
                    b.btnSequence.setText("倒序");
                    b.imgSequence.setImageResource(R.mipmap.classlist_icon_reverse_normal);
                    break;
                case 2:
                    sequence = 1;
                    b.btnSequence.setText("正序");
                    b.imgSequence.setImageResource(R.mipmap.classlist_icon_positive_normal);
                    break;
            }
            // The reversed copy is built first because clearing entities before copying would lose
            // the items; for lessons A, B, C the loop adds C, B, A.
            List<VideoEntity> vs = new ArrayList<>();
            for (int i = entities.size() - 1; i >= 0; i--) {
                vs.add(entities.get(i));
            }
            entities.clear();
            entities.addAll(vs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRxBusReceiver() {
        // bindToLifecycle ties the subscription to this fragment's lifecycle, so events stop
        // reaching it when that lifecycle ends; errors are only printed.
        RxBus.getDefault().toObserverable(EventCenter.class).compose(bindToLifecycle()).subscribe(new Action1<EventCenter>() {
            @Override
            public void call(EventCenter eventCenter) {
                // Code 4 carries a fresh DetailEntity; code 5 asks the catalog of the screen it
                // carries to continue playback.
                if (eventCenter.getEventCode() == EventKeyCode.STUDY_DATA_CODE) {
                    if (eventCenter.getData() != null && eventCenter.getData() instanceof DetailEntity) {
                        entity = (DetailEntity) eventCenter.getData();
                        fillData();
                    }
                }
                // The event data is compared by reference with the host activity, so only the
                // catalog inside the screen that posted the event resumes playback.
                if (eventCenter.getEventCode() == EventKeyCode.STUDY_RESUME_CODE && eventCenter.getData() == getActivity()) {
                    jixu();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    // Continues the lesson recorded for this subject at its stored position, or starts the first playable one.
    private void jixu() {
        VideoService s = DbHelper.getInstance().getVideoService();
        // Stored playback records are looked up by the course's subject id.
        List<Videos> vvv = s.query("WHERE SUBJECT_ID = ?", String.valueOf(entity.subjectId));
        // Lessons are scanned in the list's current order, so after a reversal the last lesson is
        // considered first.
        for (int i = 0; i < entities.size(); i++) {
            VideoEntity v = entities.get(i);
            if (v.isWatchable() || v.isDownload()) {
                // With a stored record, playback starts at the recorded lesson.
                if (vvv != null && !vvv.isEmpty()) {
                    // When records exist, a playable lesson with no matching record is skipped; if
                    // no lesson matches, nothing is opened.
                    for (int j = 0; j < vvv.size(); j++) {
                        Videos vv = vvv.get(j);
                        if (vv != null && vv.getSubjectId().intValue() == entity.subjectId && vv.getVideoId().intValue() == v.videoId) {
                            // The stored duration is copied onto the lesson and sent to the player
                            // as the video_duration extra.
                            v.duration = vv.getDuration();
                            loadChapter(null, v);
                            return;
                        }
                    }
                } else {
                    loadChapter(null, v);
                    return;
                }
            }
        }
    }
}
