/*
 * Shows the offline-study items of one tag type in a pull-to-refresh list, narrowed by a
 * subject-times value and a set of city codes. Data loading is done by
 * OfflineStudyCategoryViewModel. The fragment binds the view model to the layout, registers itself
 * to receive loading, empty, network and content states, and passes the filter values to
 * viewModel.initType. The first load waits until the fragment is first visible and the view model
 * exists. Filter events from the event bus later change the filter and reload the list.
 */
package com.ixvazo.android.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.FragmentOfflineStudyCategoryBinding;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.viewmodel.OfflineStudyCategoryViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;

import rx.functions.Action1;

public class OfflineStudyCategoryFragment extends BaseFragment<FragmentOfflineStudyCategoryBinding> implements IRxBusReceiverListenter, OnUIViewController {

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_offline_study_category;
    }

    @Override
    protected View getTargetView() {
        return b.bga;
    }

    @Override
    public void showEmpty() {
        toggleShowEmpty(true);
    }

    @Override
    public void showNetwork() {
        toggleShowNetwork(true);
    }

    @Override
    public void showLoading() {
        toggleShowLoading(true, "加载中...");
    }

    @Override
    public void showContent() {
        toggleShowContent(true);
    }

    /**
     * tagType is the category this fragment shows and is compared with the tag in filter events;
     * subjectTimes starts at 0.
     */
    private int tagType, subjectTimes;//分类类型
    OfflineStudyCategoryViewModel viewModel;

    @Override
    protected void init() {
        super.init();
        // The view model takes the hosting activity cast to BaseActivity, so the cast throws if
        // the fragment is hosted by any other activity.
        viewModel = new OfflineStudyCategoryViewModel((BaseActivity) getActivity());
        DBinding.setVariables(b, viewModel);
        viewModel.setOnUIViewController(this);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider()
                .build();
        b.recycleView.addItemDecoration(divider);

        // reqData is also called from getBundleExtras and onFirstUserVisible; it does nothing
        // until isFirstVisible is set and viewModel exists, so extras that arrive before init only
        // store the filter.
        reqData();
        onRxBusReceiver();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("offline_stydy_tag")) {
            tagType = extras.getInt("offline_stydy_tag");
        }
        if (extras.containsKey("offline_stydy_time")) {
            subjectTimes = extras.getInt("offline_stydy_time");
        }
        if (extras.containsKey("offline_stydy_area")) {
            cityCode = extras.getIntArray("offline_stydy_area");
        }
        // If the fragment is already visible and initialised, this reloads with the new extras.
        reqData();
    }

    private boolean isFirstVisible = false;
    /**
     * Starts empty and is passed as it is to initType until an area extra or a filter event
     * replaces it.
     */
    private int[] cityCode = {};

    private void reqData() {
        if (isFirstVisible && viewModel != null) viewModel.initType(tagType, subjectTimes, cityCode);
    }

    @Override
    protected void reload() {
        super.reload();
        // Unlike reqData, this calls initType without checking isFirstVisible, so viewModel must
        // already exist.
        viewModel.initType(tagType, subjectTimes, cityCode);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        isFirstVisible = true;
        reqData();
    }

    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault().toObserverable(EventCenter.class).compose(bindToLifecycle()).subscribe(new Action1<EventCenter>() {
            @Override
            public void call(EventCenter event) {
                // 2: filter changed
                if (event.getEventCode() == EventKeyCode.OFFLINE_FILTER_RELOAD_FRAGMENT) {
                    if (event.getData() != null && event.getData() instanceof Bundle) {
                        Bundle bundle = (Bundle) event.getData();
                        // Missing keys default to tag -1, times 0 and no city codes, so an event
                        // without a tag matches only a fragment whose tagType is -1.
                        int tagType = -1, subTimes = 0;
                        int[] cityCode = {};
                        if (bundle.containsKey("offline_stydy_tag")) {
                            tagType = bundle.getInt("offline_stydy_tag");
                        }
                        if (bundle.containsKey("offline_stydy_time")) {
                            subTimes = bundle.getInt("offline_stydy_time");
                        }
                        if (bundle.containsKey("offline_stydy_area")) {
                            cityCode = bundle.getIntArray("offline_stydy_area");
                        }
                        // Events for other tags are ignored, so only the fragment showing the
                        // filtered category reloads; the event never changes this fragment's
                        // tagType.
                        if (tagType == OfflineStudyCategoryFragment.this.tagType) {
                            OfflineStudyCategoryFragment.this.subjectTimes = subTimes;
                            OfflineStudyCategoryFragment.this.cityCode = cityCode;
                            // initRefresh is called before reload, which passes the new
                            // subjectTimes and cityCode to initType.
                            viewModel.initRefresh();
                            reload();
                        }
                    }
                }
                // 3: filter reset
                if (event.getEventCode() == EventKeyCode.OFFLINE_BACK_RELOAD_FRAGMENT) {
                    // The reset only clears the stored filter; nothing reloads here, so the list
                    // keeps its rows until the next load.
                    subjectTimes = 0;
                    cityCode = new int[]{};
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
