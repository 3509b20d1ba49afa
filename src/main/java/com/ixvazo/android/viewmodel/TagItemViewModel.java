/*
 * Binds a TagEntity to a row that shows its title and icon. On click, action 0 opens the activity
 * class stored in the tag, and action 1 opens a share dialog whose text carries the user's
 * invitation code. When constructed with null, the fields stay empty and clicks do nothing.
 */
package com.ixvazo.android.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.widget.ShareBottomDialog;
import com.ixvazo.library.mvvm.command.ActionCommand;

public class TagItemViewModel extends BaseViewModel {
    public final ObservableField<String> tag = new ObservableField<>();
    public final ObservableField<Integer> drawable = new ObservableField<>();
    TagEntity entity;
    /**
     * A null entity, action 0 with no class, or any action other than 0 or 1 does nothing on
     * click.
     */
    public ActionCommand itemClickCommand = new ActionCommand(() -> {
        if (entity != null) {
            if (entity.action == 0) {
                if (entity.cls != null)
                    activity.startActivity(new Intent(activity, entity.cls));
            } else if (entity.action == 1) {
                // getMyCode never returns null, so the formatted text cannot contain the word
                // "null" in place of a code.
                String title = String.format("您的好友邀请您下载秋文心理, 输入邀请码%s可获得50秋文币.", getMyCode());
                int drawable = R.mipmap.ic_launcher;
                int centerDrawable = -1;
                String url  = "http://www.baidu.com/";
                ShareBottomDialog dialog = new ShareBottomDialog(activity , title, drawable , url , centerDrawable);
                dialog.show(activity.getFragmentManager(), "share");
            }
        }
    });


    public TagItemViewModel(BaseActivity activity, TagEntity obj) {
        super(activity);
        if (obj != null) {
            this.entity = obj;
            init();
        }
    }

    /**
     * Prefers the stored "key_own_code" preference, falls back to the user info's myCode only when
     * the stored value is empty and user info exists, and turns a null or empty result into "".
     */
    private String getMyCode() {
        String mCode = (String) getRxSharedPreferences().getString("key_own_code").get();
        if (TextUtils.isEmpty(mCode) && IxvaZoApplication.getUserInfo() != null) {
            mCode = IxvaZoApplication.getUserInfo().myCode;
        }
        if (TextUtils.isEmpty(mCode))
            mCode = "";
        return mCode;
    }


    /**
     * Copies the title and drawable once; later changes to the entity are not reflected.
     */
    private void init() {
        tag.set(entity.title);
        drawable.set(entity.drawable);
    }
}
