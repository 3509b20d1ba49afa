/*
 * Turns one offline-study entity into the bindable fields of a list row. The fields are copied
 * once, when the view model is built. A click opens the detail screen for the entity's content id.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.OfflineStudyDetailActvity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.mvvm.command.ActionCommand;

public class OfflineStudyCategoryItemViewModel extends BaseViewModel<OfflineStudyCategoryItemViewModel> {

    public final ObservableField<String> status = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> sub = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> area = new ObservableField<>();
    public final ObservableField<String> img = new ObservableField<>();

    /**
     * Kept after binding so the click handler can read its contentId.
     */
    HomeListObjEntity entity;

    public OfflineStudyCategoryItemViewModel(BaseActivity activity, HomeListObjEntity entity) {
        super(activity);
        this.entity = entity;
        bindData();
    }

    /**
     * The values are copied once, so later changes to entity are not reflected in the row.
     */
    private void bindData(){
        // The status text comes from DataUtils, based on contentState.
        status.set(DataUtils.getBaoming(entity.contentState));
        title.set(entity.title);
        // Labels are joined to the raw entity values with plain string concatenation.
        sub.set("导师：" + entity.lecturerName);
        time.set("预计开课时间：" + entity.times);
        area.set("地点：" + entity.address);
        img.set(entity.listImg);
    }

    public ActionCommand itemClick = new ActionCommand(() -> {
        Bundle bundle = new Bundle();
        // The detail screen receives the id under the key content_id.
        bundle.putInt("content_id", entity.contentId);
        readyGo(OfflineStudyDetailActvity.class, bundle);
    });
}
