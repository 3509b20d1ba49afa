/*
 * Wraps one subject entity as a list row. Its display fields are copied into bindable fields once,
 * in the constructor, and are not updated later. A click opens the study detail screen and passes
 * the entity and its id.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.ixvazo.android.entity.SubjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.study.StudyDetailActvity;
import com.ixvazo.library.mvvm.command.ActionCommand;

public class StudyItemViewModel extends BaseViewModel<StudyItemViewModel> {
    SubjectEntity entity;

    public final ObservableField<String> bg = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> sub = new ObservableField<>();
    public final ObservableField<String> price = new ObservableField<>();
    public final ObservableField<String> msg = new ObservableField<>();
    public ActionCommand itemClick = new ActionCommand<>(() -> {
        Bundle bundle = new Bundle();
        // The detail screen gets both the whole entity and its subjectId, under separate keys.
        bundle.putParcelable("subject_entity", entity);
        bundle.putInt("subject_id", entity.subjectId);
        readyGo(StudyDetailActvity.class, bundle);
    });

    public StudyItemViewModel(BaseActivity activity, SubjectEntity entity) {
        super(activity);
        this.entity = entity;
        fillData();
    }

    private void fillData() {
        bg.set(entity.listImg);
        title.set(entity.title);
        // The lecturer name is prefixed with a fixed label before display.
        sub.set("课程导师：" + entity.lecturerName);
        price.set(entity.priceInfo);
        msg.set(entity.priceMsg);
    }
}
