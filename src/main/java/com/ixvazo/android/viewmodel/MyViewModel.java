/*
 * Backs the personal screen. It has a header built from the stored user's avatar and nickname, and
 * two fixed menus whose entries each pair a label and icon with a target screen. It also has a
 * click command that opens profile editing only through the login check. req fills the header and
 * both menus, while reload refreshes only the header.
 */
package com.ixvazo.android.viewmodel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.my.ModifyInfoActivity;
import com.ixvazo.android.ui.my.MyAccountActivity;
import com.ixvazo.android.ui.my.MyActivitesActivity;
import com.ixvazo.android.ui.my.MyCollectionActivity;
import com.ixvazo.android.ui.my.MyCourseActivity;
import com.ixvazo.android.ui.my.MyInvitationActivity;
import com.ixvazo.android.ui.my.MySubscribeActivity;
import com.ixvazo.android.ui.my.SettingActivity;
import com.ixvazo.library.mvvm.command.ActionCommand;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

public class MyViewModel extends BaseViewModel {

    /**
     * Both header fields are null when no user is stored.
     */
    public ObservableField<String> url = new ObservableField<>();
    public ObservableField<String> userNick = new ObservableField<>();

    /**
     * First menu, drawn with the tag layout.
     */
    public final ObservableList<TagItemViewModel> tagItemViewModel = new ObservableArrayList<>();
    public final ItemViewSelector<TagItemViewModel> tagItemView = new BaseItemViewSelector<TagItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, TagItemViewModel item) {
            itemView.set(1, R.layout.item_bind_tags);
        }
    };

    /**
     * Second menu, drawn as setting rows.
     */
    public final ObservableList<TagItemViewModel> itemViewModel = new ObservableArrayList<>();
    public final ItemViewSelector<TagItemViewModel> itemView = new BaseItemViewSelector<TagItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, TagItemViewModel item) {
            itemView.set(1, R.layout.item_setting);
        }
    };

    /**
     * Snapshot of the stored user, taken at the last getUserData call.
     */
    UserEntity userEntity;

    public MyViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Each call appends the menu entries again, so this is meant to run once per view model.
     */
    public void req() {
        getUserData();
        initTags();
        initItems();
    }

    /**
     * Re-reads only the header; the menus are left as they are.
     */
    public void reload() {
        getUserData();
    }

    /**
     * With no stored user the header is cleared to its signed-out state.
     */
    private void getUserData() {
        userEntity = IxvaZoApplication.getUserInfo();
        url.set(userEntity == null ? null : userEntity.headImg);
        userNick.set(userEntity == null ? null : userEntity.nickName);
    }

    private void initTags() {
        // The leading number is the entry's index within its own menu, counting from 0 in each
        // list.
        tagItemViewModel.add(new TagItemViewModel(activity, new TagEntity(0, "我的课程", R.mipmap.my_icon_class_normal, MyCourseActivity.class)));
        tagItemViewModel.add(new TagItemViewModel(activity, new TagEntity(1, "我的收藏", R.mipmap.my_icon_collection_normal, MyCollectionActivity.class)));
        tagItemViewModel.add(new TagItemViewModel(activity, new TagEntity(2, "我的订阅", R.mipmap.my_icon_subscribe_normal, MySubscribeActivity.class)));
        tagItemViewModel.add(new TagItemViewModel(activity, new TagEntity(3, "我的活动", R.mipmap.my_icon_activity_normal, MyActivitesActivity.class)));
    }

    private void initItems() {
        itemViewModel.add(new TagItemViewModel(activity, new TagEntity(0, "我的账户", R.mipmap.my_icon_account_normal, MyAccountActivity.class)));
        itemViewModel.add(new TagItemViewModel(activity, new TagEntity(1, "我的邀请码", R.mipmap.my_icon_code_normal, MyInvitationActivity.class)));
        // Unlike the other entries, this one uses the constructor form without a target activity
        // class.
        itemViewModel.add(new TagItemViewModel(activity, new TagEntity(2, "应用分享", R.mipmap.my_icon_share_normal, 1,null)));
        itemViewModel.add(new TagItemViewModel(activity, new TagEntity(3, "设置", R.mipmap.my_icon_setting_normal, SettingActivity.class)));
    }

    public ActionCommand updateClickCommand = new ActionCommand(() -> {
        LoginControlManager.getInstance().control(activity, new AbsLoginCallback() {
            @Override
            public void sucess() {
                super.sucess();
                // The edit screen is opened only from the callback's sucess method, never directly
                // from the click.
                activity.startActivity(new Intent(activity, ModifyInfoActivity.class));
            }
        });
    });
}
