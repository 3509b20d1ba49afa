/*
 * Screen for music playback that only gives BaseActivity its layout resource.
 */
package com.ixvazo.android.ui.home;

import com.ixvazo.android.R;
import com.ixvazo.android.ui.BaseActivity;

public class PlayMusicActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_music;
    }
}
