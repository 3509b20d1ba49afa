/*
 * View model for one event row in a list: the constructor copies the HomeListObjEntity into
 * observable fields once, and a click opens ActivitesDetailActivity with the row's contentId as
 * content_id.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.ActivitesDetailActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.mvvm.command.ActionCommand;

import rx.functions.Action0;

public class ActivitesItemViewModel extends BaseViewModel<ActivitesItemViewModel> {
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableInt color = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> sub = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> area = new ObservableField<>();
    public final ObservableField<String> img = new ObservableField<>();

    /**
     * Reads entity, which the constructor sets before any click can reach this command.
     */
    public ActionCommand itemClick = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("content_id", entity.contentId);
            readyGo(ActivitesDetailActivity.class, bundle);
        }
    });

    HomeListObjEntity entity;

    public ActivitesItemViewModel(BaseActivity activity, HomeListObjEntity e) {
        super(activity);
        entity = e;
        fillData(e);
    }

    /**
     * The status label comes from DataUtils.getBaoming, so codes outside 1 to 3 show an empty
     * label; the colour is one fixed resource whatever the status, and time and address get fixed
     * text prefixes.
     */
    private void fillData(HomeListObjEntity e) {
        text.set(DataUtils.getBaoming(e.contentState));
        color.set(activity.getResources().getColor(R.color.C10_ffba54));

        title.set(e.title);
        sub.set(e.subTitle);
        time.set("活动时间：" + e.times);
        area.set("地点：" + e.address);
        img.set(e.listImg);
    }
}
