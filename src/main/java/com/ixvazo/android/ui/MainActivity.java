/*
 * Hosts four tab fragments in layout_content, tagged "tab0" to "tab3" and created on first use,
 * with index holding the visible tab so repeated selections are ignored. onCreate wires the tab
 * views, selects the tab the launching intent asks for, subscribes to the event bus, then starts
 * the sign and update requests; onNewIntent repeats the tab choice for intents delivered to the
 * running instance. The network calls run on the io scheduler, deliver on the main thread and are
 * bound to the lifecycle, and their errors are only printed.
 */
package com.ixvazo.android.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.constants.Intents;
import com.ixvazo.android.constants.PreferenceKeys;
import com.ixvazo.android.databinding.ActivityMainBinding;
import com.ixvazo.android.entity.UpdateEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.ui.fragment.HomeFragment;
import com.ixvazo.android.ui.fragment.MessageFragment;
import com.ixvazo.android.ui.fragment.MyFragment;
import com.ixvazo.android.ui.fragment.StudyFragment;
import com.ixvazo.android.ui.home.SignActivity;
import com.ixvazo.android.ui.home.fragment.UpdateAppFragment;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.utils.DateUtils;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.preferences.Preference;
import com.ixvazo.library.widget.alphatabs.OnTabChangedListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main screen: the home, study, message and my tabs behind a tab bar. It also asks for the daily
 * sign once a day, checks for a newer app version, and takes the tab index from the "home_index"
 * extra, the HOME_INDEX/LOGOUT events and RongIM push intents (message tab).
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements OnTabChangedListener,
        IRxBusReceiverListenter {

    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first onTabSelected call passes the same-tab check.
     */
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Array order fixes tab positions: 0 home, 1 study, 2 message, 3 my, matching the fragment
        // choice in onTabSelected.
        tabs = new TextView[]{b.tabHome, b.tabStudy, b.tabMessage, b.tabMy};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> onTabSelected(position));
        }
        onTabSelected(getTabIndex(getIntent()));
        onRxBusReceiver();
        checkSign();
        checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the tab just chosen.
        setIntent(intent);
        onTabSelected(getTabIndex(intent));
    }

    private int getTabIndex(Intent intent) {
        Uri data = intent.getData();
        // A data URI with the rong scheme, as RongIM push intents carry, opens the message tab at
        // position 2.
        if (data != null && "rong".equals(data.getScheme())) {
            return 2;
        }
        // Without the extra the current tab is kept, or home when none is shown: on first launch
        // index is -1, so the default is 0.
        return intent.getIntExtra(Intents.INTENT_HOME_INDEX, Math.max(index, 0));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasFragment() {
        return true;
    }

    /**
     * Shows the fragment of the chosen tab, creating it on first use, and hides the others; the
     * fragments see the change through onHiddenChanged.
     */
    @Override
    public void onTabSelected(int position) {
        // Out-of-range positions from events or extras are ignored, as is the current tab, which
        // avoids a needless transaction.
        if (position == index || position < 0 || position >= tabs.length) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Fragments are found by tag rather than held in fields, so ones the fragment manager
            // restores after recreation are reused instead of added twice.
            Fragment f = fm.findFragmentByTag("tab" + i);
            tabs[i].setTextColor(i == position ? 0xFF589CEF : 0xFF999999);
            if (i == position) {
                if (f == null) {
                    // Positions 0 to 2 map to their own fragments; 3 falls through to MyFragment.
                    f = i == 0 ? new HomeFragment() : i == 1 ? new StudyFragment() : i == 2 ? new MessageFragment() : new MyFragment();
                    ft.add(R.id.layout_content, f, "tab" + i);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
        }
        // Committing now keeps findFragmentByTag accurate for the next call even when selections
        // come quickly; state loss is allowed so a selection after onSaveInstanceState does not
        // throw.
        ft.commitNowAllowingStateLoss();
        index = position;
    }

    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(this.<EventCenter>bindToLifecycle())
                .subscribe(event -> {
                    // HOME_INDEX is acted on only when its data is an Integer; any other payload
                    // is ignored.
                    if (event.getEventCode() == EventKeyCode.HOME_INDEX && event.getData() instanceof Integer) {
                        onTabSelected((Integer) event.getData());
                    } else if (event.getEventCode() == EventKeyCode.LOGOUT) {
                        // A logout returns to the home tab.
                        onTabSelected(0);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Signs in once a day for a logged-in user: nothing is asked when the stored sign date is
     * today; otherwise signState gives the user's last sign date (yyyyMMdd), and if that is not
     * today, sign is called and its sign page opens in SignActivity.
     */
    private void checkSign() {
        final Preference<String> signDate = getRxSharedPreferences().getString(PreferenceKeys.KEY_SIGN_DATE);
        // Not logged in, or the stored date already counts as signed: no request is made.
        if (!LoginControlManager.getInstance().isLogined() || DataUtils.controlSign(signDate.get())) {
            return;
        }
        RetrofitProvider.getInstance().create(ApiService.class)
                .signState(RetrofitProvider.convertRequestBody(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(v -> {
                    // A state other than 1 leaves the stored date untouched, so the check repeats
                    // on the next launch.
                    if (v.state != 1) {
                        return;
                    }
                    if (DataUtils.controlSign(v.data)) {
                        // The server already has today's sign, so only the local date is caught up
                        // and no sign page opens.
                        signDate.set(v.data);
                    } else {
                        sign(signDate);
                    }
                }, Throwable::printStackTrace);
    }

    private void sign(Preference<String> signDate) {
        RetrofitProvider.getInstance().create(ApiService.class)
                .sign(RetrofitProvider.convertRequestBody(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(v -> {
                    if (v.state == 1) {
                        // Stored in the same yyyyMMdd form that signState returns, so the next
                        // launch's check compares like with like.
                        signDate.set(DateUtils.formatDate(new Date(), "yyyyMMdd"));
                        Bundle bundle = new Bundle();
                        bundle.putString(Intents.INTENT_SIGN_DATA, v.data);
                        // The data returned by sign is passed on under INTENT_SIGN_DATA for
                        // SignActivity.
                        readyGo(SignActivity.class, bundle);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Sends this app's versionCode and shows the update dialog when the server's versionNum is
     * above it.
     */
    private void checkUpdate() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("versionNum", getVersionCode());
        RetrofitProvider.getInstance().create(ApiService.class)
                .appUpdateInfo(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<UpdateEntity>>bindToLifecycle())
                .subscribe(v -> {
                    // Only a strictly higher versionNum adds the fragment; an equal or lower
                    // version, a failed state or missing data shows nothing.
                    if (v.state == 1 && v.data != null && v.data.versionNum > getVersionCode()) {
                        // Added with a tag and no container view; state loss is allowed because
                        // the response may arrive after the activity saved its state.
                        getSupportFragmentManager().beginTransaction()
                                .add(new UpdateAppFragment(v.data), "update").commitAllowingStateLoss();
                    }
                }, Throwable::printStackTrace);
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0, so any server version above 0 then counts as newer.
            return 0;
        }
    }
}
