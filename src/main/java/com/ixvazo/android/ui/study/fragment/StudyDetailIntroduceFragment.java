/*
 * Shows a course's introduction: title, times, price text, a bought or not-bought panel, and an
 * HTML description in a WebView. The course comes from the fragment arguments. Whenever a
 * study-data bus event carries a new DetailEntity, the course is replaced and fillData renders it
 * again. init also uses the course's pay type to decide whether to show a button that opens
 * GetCoinActivity.
 */
package com.ixvazo.android.ui.study.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.FragmentStudyDetailIntroduceBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.my.GetCoinActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class StudyDetailIntroduceFragment extends BaseFragment<FragmentStudyDetailIntroduceBinding> implements IRxBusReceiverListenter {
    private DetailEntity entity;

    @Override
    protected void init() {
        super.init();
        onRxBusReceiver();
        // entity is dereferenced here without a check, so it must already hold the course. payType
        // 2, 3 or 4 shows the button and any other value hides it. This is decided once and not
        // revisited when a bus event replaces entity.
        int payType = entity.payType;
        if (payType == 2 || payType == 3 || payType == 4) {
            b.btnGet.setVisibility(View.VISIBLE);
        } else {
            b.btnGet.setVisibility(View.GONE);
        }
        // throttleFirst ignores taps within one second of a handled one, so a double tap opens
        // GetCoinActivity only once.
        RxView.clicks(b.btnGet).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                readyGo(GetCoinActivity.class);
            }
        });
        fillData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_study_detail_introduce;
    }

    @Override
    public void onRxBusReceiver() {
        // The subscription ends with the fragment's lifecycle; only study-data events that carry a
        // DetailEntity are used, and errors are printed.
        RxBus.getDefault().toObserverable(EventCenter.class).compose(bindToLifecycle()).subscribe(new Action1<EventCenter>() {
            @Override
            public void call(EventCenter eventCenter) {
                if (eventCenter.getEventCode() == EventKeyCode.STUDY_DATA_CODE) {
                    if (eventCenter.getData() != null && eventCenter.getData() instanceof DetailEntity) {
                        entity = (DetailEntity) eventCenter.getData();
                        fillData();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        if (bundle.containsKey("content_entity")) {
            entity = bundle.getParcelable("content_entity");
        }
        if (entity == null) {

        }
    }

    private void fillData() {
        if (entity != null) {
            b.txtTitle.setText(entity.title);
            b.txtTime.setText(entity.times);
            b.txtMsg.setText(entity.priceInfo);
            // After this step exactly one of the two panels is visible, chosen by isBuy.
            if (entity.isBuy()) {
                b.layoutBuyun.setVisibility(View.GONE);
                b.layoutBuyed.setVisibility(View.VISIBLE);
            } else {
                b.layoutBuyed.setVisibility(View.GONE);
                b.layoutBuyun.setVisibility(View.VISIBLE);
            }
            String html = entity.descriptions;
            // An empty or null description leaves the WebView as it was; otherwise the HTML is
            // wrapped by getWebViewData and loaded as UTF-8 with no base URL.
            if (!TextUtils.isEmpty(html)) {
                b.webview.loadDataWithBaseURL(null, DataUtils.getWebViewData(html), "text/html", "UTF-8", null);
            }
        }
    }
}
