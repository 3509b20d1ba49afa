/*
 * Shows a filter screen with three tag groups (type, time range and city) and returns the chosen
 * ids to the caller as an activity result. Incoming extras set currentTag, currentTime and
 * currentAreas. The init methods then fill the tag lists and mark the entries that match those
 * ids: type comes from a static cache, time is built in place, and cities come from a static cache
 * or the open-city request. Once the type and city lists are filled, initView attaches adapters
 * whose click handlers update the selection fields, and the OK button packs those fields into the
 * result. An event bus message can reset every selection.
 */
package com.ixvazo.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.constants.StaticDatas;
import com.ixvazo.android.databinding.ActivityFilterBinding;
import com.ixvazo.android.entity.CityEntity;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.adapter.FilterTagAdapter;
import com.ixvazo.android.widget.LoadingDialog;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 筛选
 */

public class FilterActivity extends BaseActivity<ActivityFilterBinding> implements IRxBusReceiverListenter {

    /**
     * Each list holds the entries shown by one adapter. Type and area entries are the same objects
     * held in the StaticDatas lists, so their isSelected flags outlive this screen, which is why
     * each init method clears them first.
     */
    private List<TagEntity> type = new ArrayList<>();
    private List<TagEntity> time = new ArrayList<>();
    private List<TagEntity> area = new ArrayList<>();

    /**
     * The current picks. Type and time hold one entry each, while areasSelected holds either
     * several cities or just the all-cities entry with typeId -1.
     */
    private TagEntity typeSelected;
    private TagEntity timeSelected;
    private List<TagEntity> areasSelected = new ArrayList<>();

    private FilterTagAdapter typeAdapter, timeAdapter, areaAdapter;

    /**
     * Ids handed in through extras. They decide which entries start selected and serve as
     * fallbacks when the pick fields are null. currentAreas starts empty, but initValue replaces
     * it with {-1}, the all-cities id.
     */
    private int currentTag = 0;
    private int currentTime = 0;
    private int[] currentAreas = new int[0];

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.titleBar.setTitle("筛选");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });

        // Type and time are filled synchronously, but initCity may start a network request
        // instead, and the adapters are attached only once city data is available (see load).
        initType();
        initTime();
        initCity();

        onRxBusReceiver();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Everything is reset before the extras are read, so a missing key leaves tag 0, time 0
        // and areas {-1} (all cities).
        initValue();

        if (extras.containsKey("offline_stydy_tag"))
            currentTag = extras.getInt("offline_stydy_tag");
        if (extras.containsKey("offline_stydy_time"))
            currentTime = extras.getInt("offline_stydy_time");
        if (extras.containsKey("offline_stydy_area"))
            currentAreas = extras.getIntArray("offline_stydy_area");

    }

    /**
     * Clears marks left on the shared type and city entries. Time entries are created fresh in
     * initTime, so they need no reset here.
     */
    private void initValue() {
        TagEntity tt;
        for (int i = 0; i < type.size(); i++) {
            tt = type.get(i);
            tt.isSelected = false;
        }
        for (int i = 0; i < area.size(); i++) {
            tt = area.get(i);
            tt.isSelected = false;
        }
        typeSelected = null;
        timeSelected = null;
        areasSelected.clear();

        currentTag = 0;
        currentTime = 0;
        currentAreas = new int[]{-1};
    }

    private void initType() {

        type.clear();

        type.addAll(StaticDatas.DATA_FILTER_TAG);

        // This is the fallback when no entry's typeId equals currentTag: the second entry becomes
        // typeSelected but none is marked. The list must therefore hold at least two entries, or
        // get(1) throws.
        typeSelected = type.get(1);

        TagEntity tt;
        for (int i = 0; i < type.size(); i++) {
            tt = type.get(i);
            tt.isSelected = false;
            // If several entries share the typeId, the last match wins.
            if (tt.typeId == currentTag) {
                tt.isSelected = true;
                typeSelected = tt;
            }
        }
    }

    private void initTime() {
        time.clear();
        // Ids 0 to 5 are the values sent back as offline_stydy_time; 0 is the no-limit option and
        // the default.
        time.add(new TagEntity("不限", 0, false));
        time.add(new TagEntity("近两周", 1, false));
        time.add(new TagEntity("近一个月", 2, false));
        time.add(new TagEntity("近三个月", 3, false));
        time.add(new TagEntity("近半年内", 4, false));
        time.add(new TagEntity("近一年内", 5, false));

        timeSelected = time.get(0);
        TagEntity tt;
        for (int i = 0; i < time.size(); i++) {
            tt = time.get(i);
            tt.isSelected = false;
            if (tt.typeId == currentTime) {
                tt.isSelected = true;
                timeSelected = tt;
            }
        }
    }

    private void initCity() {

        // After the clear, the isEmpty check below always passes, so area is always refilled from
        // the cache.
        area.clear();

        if (area.isEmpty()) {
            area.addAll(StaticDatas.DATA_FILTER_CITY);
        }

        // An empty cache means no city list has been fetched yet. getOpenCity fetches it and
        // reaches initCity again through transformArea, which by then has filled the cache. If the
        // request fails or returns a state other than 1, the city list stays empty and no adapters
        // are created.
        if (area.isEmpty()) {// 获取开通城市
            getOpenCity();
        } else {
            TagEntity tt;
            for (int i = 0; i < area.size(); i++) {
                tt = area.get(i);
                tt.isSelected = false;
                // For example, currentAreas {-1} marks only the all-cities entry, while {101, 205}
                // marks those two city codes and adds them to areasSelected in list order.
                for (int j = 0; j < currentAreas.length; j++) {
                    if (tt.typeId == currentAreas[j]) {
                        tt.isSelected = true;
                        areasSelected.add(tt);
                    }
                }
            }
            load();
        }
    }

    private void load() {
        // Adapters are created only when both the type and city lists are non-empty; until then
        // they stay null and the notify calls below are skipped.
        if (!type.isEmpty() && !area.isEmpty()) {
            initView();
        }
        if (typeAdapter != null) typeAdapter.notifyDataSetChanged();
        if (timeAdapter != null) timeAdapter.notifyDataSetChanged();
        if (areaAdapter != null) areaAdapter.notifyDataSetChanged();
    }

    private void initView() {

        b.recycleViewCategory.setNestedScrollingEnabled(false);
        // Type is single choice: every entry is unmarked before the tapped one is marked and
        // stored. The time list below works the same way.
        typeAdapter = new FilterTagAdapter();
        b.recycleViewCategory.setAdapter(typeAdapter);
        typeAdapter.setTs(type);
        typeAdapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<TagEntity>() {
            @Override
            public void onClick(View v, TagEntity item, int position) {
                for (TagEntity t : type) {
                    t.isSelected = false;
                }
                item.isSelected = true;
                typeSelected = item;
                typeAdapter.notifyDataSetChanged();
            }
        });

        b.recycleViewTime.setNestedScrollingEnabled(false);
        timeAdapter = new FilterTagAdapter();
        b.recycleViewTime.setAdapter(timeAdapter);
        timeAdapter.addTs(time);
        timeAdapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<TagEntity>() {
            @Override
            public void onClick(View v, TagEntity item, int position) {
                for (TagEntity t : time) {
                    t.isSelected = false;
                }
                item.isSelected = true;
                timeSelected = item;
                timeAdapter.notifyDataSetChanged();
            }
        });

        b.recycleViewAddress.setNestedScrollingEnabled(false);
        // Cities are multiple choice. Tapping a city unmarks the entry at position 0 (the
        // all-cities entry that transformArea puts first) and drops -1 from areasSelected. Tapping
        // all-cities unmarks every city and keeps only that entry.
        areaAdapter = new FilterTagAdapter();
        areaAdapter.setTs(area);
        b.recycleViewAddress.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<TagEntity>() {
            @Override
            public void onClick(View v, TagEntity item, int position) {

                if (item.typeId != -1) {
                    areaAdapter.getTs().get(0).isSelected = false;
                    for (TagEntity e : area) {
                        if (e.typeId == -1) {
                            areasSelected.remove(e);
                        }
                    }
                    item.isSelected = true;
                    areasSelected.add(item);
                } else {
                    areasSelected.clear();
                    for (TagEntity e : area) {
                        e.isSelected = false;
                    }
                    areaAdapter.getTs().get(0).isSelected = true;
                    areasSelected.add(item);
                }
                areaAdapter.notifyDataSetChanged();
            }
        });

        // throttleFirst ignores further taps for two seconds after one is handled, so the result
        // is set once before finish.
        RxView.clicks(b.btnOk)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent();
                    // typeSelected and timeSelected are never null after init, but an event with
                    // code 3 sets them to null, and then the reset defaults are sent instead.
                    intent.putExtra("offline_stydy_tag", typeSelected != null ? typeSelected.typeId : currentTag);
                    intent.putExtra("offline_stydy_time", timeSelected != null ? timeSelected.typeId : currentTime);

                    int[] area = getSelectedAreaIds();
                    intent.putExtra("offline_stydy_area", area);

                    setResult(RESULT_OK, intent);
                    finish();
                });
    }

    private int[] getSelectedAreaIds() {
        int[] area;
        // An empty selection maps to {-1}, the all-cities id. Otherwise the ids follow selection
        // order, so picking codes 101 and then 205 gives {101, 205}.
        if (areasSelected == null || areasSelected.isEmpty()) {
            area = new int[]{-1};
        } else {
            area = new int[areasSelected.size()];
            for (int i = 0; i < areasSelected.size(); i++) {
                area[i] = areasSelected.get(i).typeId;
            }
        }
        return area;
    }

    /**
     * Created on first show and reused afterward.
     */
    LoadingDialog dialog;

    private void getOpenCity() {
        HashMap<String, Object> obj = new HashMap<>();
        // A single page of size Integer.MAX_VALUE requests every open city at once.
        obj.put("pageNo", 1);
        obj.put("pageSize", Integer.MAX_VALUE);

        RetrofitProvider.getInstance().create(ApiService.class)
                .openCityList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoadingDialog())
                .doOnUnsubscribe(() -> hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<CityEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<CityEntity>> response) {
                        // Only state 1 is used; any other state leaves the city list empty.
                        if (response.state == 1) {
                            transformArea(response.data.list);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void transformArea(List<CityEntity> cities) {

        area.clear();
        // The all-cities entry with id -1 goes first, because the area click handler unmarks
        // position 0.
        area.add(new TagEntity("全部城市", -1, false));
        for (CityEntity c : cities) {
            TagEntity t = new TagEntity(c.cityName, c.cityCode, false);
            area.add(t);
        }

        // The cache is written only while empty, so it keeps the first fetched list; initCity then
        // reloads area from it.
        if (StaticDatas.DATA_FILTER_CITY.isEmpty()) {
            StaticDatas.DATA_FILTER_CITY.addAll(area);
        }

        initCity();
    }

    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    private void hideLoadingDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onRxBusReceiver() {
        // Event code 3 resets every selection to its default state. The subscription ends with
        // the activity lifecycle.
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
            @Override
            public void call(EventCenter eventCenter) {
                switch (eventCenter.getEventCode()) {
                    // This mirrors initValue, so a later OK tap sends tag 0, time 0 and, because
                    // areasSelected is empty, areas {-1}.
                    case EventKeyCode.OFFLINE_BACK_RELOAD_FRAGMENT:
                        TagEntity tt;
                        for (int i = 0; i < type.size(); i++) {
                            tt = type.get(i);
                            tt.isSelected = false;
                        }
                        for (int i = 0; i < area.size(); i++) {
                            tt = area.get(i);
                            tt.isSelected = false;
                        }
                        typeSelected = null;
                        timeSelected = null;
                        areasSelected.clear();

                        currentTag = 0;
                        currentTime = 0;
                        currentAreas = new int[]{-1};
                        break;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
