/*
 * getBundleExtras fills the video, subject id, start position and transition flag; onCreate checks
 * the URL and wires a VideoView that seeks to the stored position once prepared, and onPause
 * captures the current position and writes it with save. duration is the one position kept across
 * these steps: completion resets it to 0, so a finished video is saved to start over.
 */
package com.ixvazo.android.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.VideoEntity;
import com.ixvazo.android.greendao.Videos;
import com.ixvazo.library.greendao.DbHelper;
import com.ixvazo.library.greendao.service.VideoService;
import com.ixvazo.library.utils.ToastUtil;

/**
 * Plays a lesson video from the "video_duration" position and, when it leaves the screen, records
 * the position as the subject's row in the Videos table, which the catalogue's resume reads.
 */
public class PlayerActivity extends BaseActivity {

    private VideoEntity video;
    private int subjectId;
    private long duration;
    private boolean transition;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no usable URL the activity finishes before videoView is set, so onPause returns
        // early and nothing is saved.
        if (video == null || TextUtils.isEmpty(video.videoUrl)) {
            ToastUtil.toast("视频地址无效");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.txt_video_name)).setText(video.videoName);
        videoView = (VideoView) findViewById(R.id.video_view);
        if (transition) {
            ViewCompat.setTransitionName(videoView, "IMG_TRANSITION");
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(mp -> {
            // Runs once the stream is prepared, resuming at the stored position, or at 0 for a
            // fresh start.
            videoView.seekTo((int) duration);
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> {
            duration = 0;
            videoView.seekTo(0);
        });
        videoView.setVideoURI(Uri.parse(video.videoUrl));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        transition = extras.getBoolean("TRANSITION");
        video = extras.getParcelable("video_entity");
        subjectId = extras.getInt("subject_id");
        duration = extras.getLong("video_duration");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_player;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView == null) {
            return;
        }
        // A position of 0, as before the stream is prepared, keeps the start position from the
        // extras, so an early pause does not wipe saved progress.
        if (videoView.getCurrentPosition() > 0) {
            duration = videoView.getCurrentPosition();
        }
        videoView.pause();
        save();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    private void save() {
        VideoService service = DbHelper.getInstance().getVideoService();
        Videos record = new Videos();
        // Scans every row; the last one with this subject id is updated, and when none matches a
        // new row is saved.
        for (Videos v : service.queryAll()) {
            if (v.getSubjectId() != null && v.getSubjectId() == subjectId) {
                record = v;
            }
        }
        record.setSubjectId(subjectId);
        record.setVideoId(video.videoId);
        record.setDuration(duration);
        service.saveOrUpdate(record);
    }
}
