/*
 * Holds one column entry for a data-bound list. The constructor copies fields of a
 * HomeListObjEntity into observable fields, and itemClick passes that same entity to
 * DataUtils.itemJump.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.mvvm.command.ActionCommand;

public class ColumnsItemViewModel extends BaseViewModel<ColumnsItemViewModel>{

    public final ObservableField<String> other = new ObservableField<>();
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<Boolean> ovisible = new ObservableField<>();
    public final ObservableInt color = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> sub = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> img = new ObservableField<>();
    HomeListObjEntity entity;
    /**
     * Reads the entity stored by the constructor at click time.
     */
    public ActionCommand itemClick = new ActionCommand(()->{
        DataUtils.itemJump(activity,entity);
    });


    public ColumnsItemViewModel(BaseActivity activity, HomeListObjEntity e) {
        super(activity);
        entity = e;
        fillData(e);
    }

    private void fillData(HomeListObjEntity e){
        text.set(e.times);
        // The color is the same resource for every item and does not depend on the entity.
        color.set(this.activity.getResources().getColor(R.color.C10_ffba54));

        // An isSubscribe of 1 sets a fixed label and makes it visible; any other value gives an
        // empty label and hides it.
        other.set(e.isSubscribe==1?"\u5df2\u8ba2\u9605":"");
        ovisible.set(e.isSubscribe==1);

        title.set(e.title);
        sub.set(e.subTitle);

        content.set(e.descriptions);

        img.set(e.listImg);

    }
}
