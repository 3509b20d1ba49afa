/*
 * Turns one HomeListObjEntity into a data-bound list row: the constructor copies its fields into
 * observables once, and itemClick opens ColumnContentActivity for the entry's column id.
 */
package com.ixvazo.android.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.ColumnContentActivity;
import com.ixvazo.library.mvvm.command.ActionCommand;

public class SubscribeItemViewModel extends BaseViewModel<SubscribeItemViewModel> {
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableInt color = new ObservableInt();
    public final ObservableField<String> author = new ObservableField<>();
    public final ObservableField<String> header = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> img = new ObservableField<>();
    /**
     * Reads entity when clicked, passing its zhuanlanId under the key "content_id"; the
     * constructor sets entity, so it is present before any click can occur.
     */
    public ActionCommand itemClick = new ActionCommand(() -> {
        Intent intent = new Intent(activity, ColumnContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("content_id", this.entity.zhuanlanId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    });


    HomeListObjEntity entity;

    public SubscribeItemViewModel(BaseActivity activity, HomeListObjEntity e) {
        super(activity);
        this.entity = e;
        fillData(e);
    }

    /**
     * Runs once from the constructor, so the observables do not follow later changes to the
     * entity; text is the entity's times with a fixed suffix, and color is always the same
     * resource.
     */
    private void fillData(HomeListObjEntity e) {
        text.set(e.times + "更新");
        color.set(activity.getResources().getColor(R.color.C10_ffba54));
        author.set(e.zhuanlanTitle);
        header.set(e.zhuanlanImg);
        img.set(e.listImg);
        title.set(e.contentTitle);
        content.set(e.descriptions);
    }
}
