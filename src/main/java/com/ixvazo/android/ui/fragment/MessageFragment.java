/*
 * Hosts two message tabs, chat and notifications, in a pager that cannot be swiped and is switched
 * through the tab strip. The title bar's ignore-all button passes a login check, asks for
 * confirmation and clears notices on the server. It then reloads the notification tab if that
 * fragment is still alive. Page fragments are cached weakly in fragments, which both the adapter
 * and resetMsg read, and a bus event moves the pager to the notification tab. show builds a fresh
 * adapter on each call; init calls it, and first visibility calls it again once init has run.
 */
package com.ixvazo.android.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.FragmentMessageBinding;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.message.fragment.MessageChatListFragment;
import com.ixvazo.android.ui.message.fragment.MessageNotifyListFragment;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageFragment extends BaseFragment<FragmentMessageBinding> implements IRxBusReceiverListenter {

    /**
     * Keyed by page index, 0 for chat and 1 for notifications. Weak references let cached pages be
     * collected, so every read checks get() for null.
     */
    private SparseArrayCompat<WeakReference<BaseFragment>> fragments = new SparseArrayCompat<>();
    /**
     * Also fixes the page count through getCount, and getPageTitle indexes it directly.
     */
    private String[] titles = {"聊天", "通知"};

    private boolean isReady = false;
    private boolean isFirstVisible = false;

    @Override
    protected void init() {
        super.init();
        onRxBusReceiver();

        b.titleBar.setTitle("消息");
        b.titleBar.setAction3Btn("忽略全部");

        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void action3() {
                super.action3();
                // ignoreMsg runs only from the success callback, after the login check passes.
                LoginControlManager.getInstance().control(getActivity(), new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        ignoreMsg();
                    }
                });
            }
        });

        // isReady marks the views as ready so the pager is built only once the layout exists.
        isReady = true;
        show();
    }

    private void ignoreMsg() {
        final iOSStyleDialog dialog = new iOSStyleDialog(getActivity(), true);
        dialog.setCancelText("取消");
        dialog.setSelectText("确定");
        dialog.setInfoText("确定忽略全部消息?");
        // Cancel just closes the dialog; confirm closes it and then asks the server to reset.
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                dialog.dismiss();
                resetMsg();
            }
        });
    }

    /** Ignores all notices on the server, then reloads the notice list from its first page. */
    private void resetMsg() {
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .resetMsg(RetrofitProvider.convertRequestBody(new HashMap<String, Object>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(v -> {
                    // A non-1 state shows the server's message. On success, the notification list
                    // reloads only if its fragment is still reachable; otherwise nothing else
                    // happens.
                    if (v.state != 1) {
                        ToastUtil.toast(v.msg);
                    } else if (fragments.get(1) != null && fragments.get(1).get() != null) {
                        ((MessageNotifyListFragment) fragments.get(1).get()).refresh();
                    }
                }, Throwable::printStackTrace);
    }

    private void show() {
        MessagePageAdapter adapter = new MessagePageAdapter(getChildFragmentManager());
        b.pager.setAdapter(adapter);
        // With scrolling turned off, pages change only through the tabs or setCurrentItem. A limit
        // of 2 keeps both pages attached.
        b.pager.setScrollable(false);
        b.tabs.setViewPager(b.pager);
        b.pager.setOffscreenPageLimit(2);
        b.pager.setCurrentItem(0);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        isFirstVisible = true;
        if (isReady) {
            reqData();
        }
    }

    private void reqData() {
        if (isFirstVisible) {
            show();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }


    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
                    @Override
                    public void call(EventCenter eventCenter) {
                        // A PUSH_PAGE event selects page 1, the notification tab; other codes are
                        // ignored.
                        if (eventCenter.getEventCode() == EventKeyCode.PUSH_PAGE) {
                            b.pager.setCurrentItem(1);
                        }
                    }
                });
    }

    public class MessagePageAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the fragment built by the latest getItem call, even when a cached one is returned
         * instead.
         */
        MessageChatListFragment messageChatListFragment;
        /**
         * Each page keeps its fragment in fragments, held weakly; later calls still build a new one
         * but return the cached one while it is alive, else store and return the new one.
         */
        MessageNotifyListFragment messageNotifyListFragment;

        public MessagePageAdapter(FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; getCount limits the pager to two pages.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    messageChatListFragment = new MessageChatListFragment();
                    if (fragments.get(0) == null || fragments.get(0).get() == null) {
                        fragments.put(0, new WeakReference<BaseFragment>(messageChatListFragment));
                    }
                    // A collected cached fragment is replaced by the new one, so getItem never returns null.
                    fragment = fragments.get(0).get();
                    break;
                case 1:
                    messageNotifyListFragment = new MessageNotifyListFragment();
                    if (fragments.get(1) == null || fragments.get(1).get() == null) {
                        fragments.put(1, new WeakReference<BaseFragment>(messageNotifyListFragment));
                    }
                    fragment = fragments.get(1).get();
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each data-set change rebuild every page through getItem, which
            // hands back the cached fragment while it is alive.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
