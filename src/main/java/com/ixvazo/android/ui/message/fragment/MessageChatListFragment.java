/*
 * Shows the user's groups from the server in a pull-to-refresh list, each paired with its
 * RongCloud group conversation. A refresh clears both lists and connects to RongCloud first when
 * nothing has loaded yet, then requests the group list. On success it fetches local conversations
 * and attaches each to the group whose ryClassId equals the conversation's target id. Init,
 * visibility callbacks and login events go through reqData, which starts a delayed refresh only
 * when none is pending. Message events re-run only the conversation match. refreshAdapter ends
 * each refresh and clears the call flag.
 */
package com.ixvazo.android.ui.message.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.FragmentMessageChatListBinding;
import com.ixvazo.android.entity.GroupEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.android.helper.rongyun.RongCloudEvent;
import com.ixvazo.android.helper.rongyun.RongIm;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.message.adapter.MessageChatListAdapter;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.L;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageChatListFragment extends BaseFragment<FragmentMessageChatListBinding> implements OnUIViewController,
        IRxBusReceiverListenter {

    /**
     * Backing list handed to the adapter. Refresh clears it and getMsgInfo appends the server's
     * groups.
     */
    private List<GroupEntity> groups = new ArrayList<GroupEntity>();
    /**
     * Latest RongCloud conversations, used only to look up each group's conversation.
     */
    private List<Conversation> msgs = new ArrayList<Conversation>();

    private MessageChatListAdapter adapter;

    /**
     * Set by either visibility callback; reqData does nothing until it is true.
     */
    private boolean isFirstVisible = false;
    /**
     * True after a successful, non-empty group load. While it is false, a refresh connects to
     * RongCloud first and failed loads show the empty state.
     */
    private boolean isLoaded = false;

    /**
     * Set at the end of init, after the adapter exists, so visibility callbacks only start a
     * refresh once the delegate's adapter calls have something to act on.
     */
    private boolean isReady = false;
    /**
     * True while a refresh is queued or running, so reqData posts no second one until
     * refreshAdapter clears it.
     */
    private boolean call = false;

    @Override
    protected void init() {
        super.init();

        onRxBusReceiver();

        rongCloudEvent = RongCloudEvent.getInstance();

        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // The lists are emptied first because getMsgInfo appends to groups rather than
                // replacing it.
                groups.clear();
                msgs.clear();
                adapter.notifyDataSetChanged();
                if (!isLoaded) {
                    onImkitConnect();
                } else {
                    getMsgInfo();
                }
                // Reset right after the requests start. The asynchronous success path of
                // getMsgInfo sets it back to true, so a refresh after a good load skips the
                // connection step.
                isLoaded = false;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return true;
            }
        });

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider()
                .build();
        b.recycleView.addItemDecoration(divider);

        adapter = new MessageChatListAdapter();
        adapter.setTs(groups);
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<GroupEntity>() {
            @Override
            public void onClick(View v, GroupEntity s, int position) {
                // Opens the group chat, using the group's ryClassId as the conversation target id
                // and className as the title.
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, s.ryClassId, s.className);
            }
        });
        b.recycleView.setAdapter(adapter);

        initRongPush();

        isReady = true;
        reqData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_chat_list;
    }

    private void onImkitConnect() {
        if (RongIm.getInstance().isConnected()) {
            getMsgInfo();
        } else {
            // 链接融云
            RongIm.getInstance().rongConnect(new RongIm.onRongConnectListener() {
                @Override
                public void onConnectSuccess() {
                    getMsgInfo();
                }

                @Override
                public void onConnectFail() {
                    // No groups are requested on connection failure. refreshAdapter still stops
                    // the indicator and clears call, so a later reqData can retry.
                    refreshAdapter();
                }
            });
        }
    }

    private void getConversationList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The callback can arrive after the fragment is detached, so it exits early in
                // that case.
                if (!isAdded()) {
                    return;
                }

                // A null or empty result leaves msgs and the groups' conversations unchanged and
                // skips the redraw.
                if (conversations != null && !conversations.isEmpty()) {
                    msgs.clear();
                    msgs.addAll(conversations);

                    if (groups != null && !groups.isEmpty()) {
                        // Each group takes the first conversation whose target id equals its
                        // ryClassId. With groups A and B and a conversation only for B, A keeps
                        // whatever conversation value it already had.
                        for (int i = 0; i < groups.size(); i++) {
                            GroupEntity g = groups.get(i);

                            for (int j = 0; j < msgs.size(); j++) {
                                Conversation c = msgs.get(j);
                                if (g.ryClassId.equals(c.getTargetId())) {
                                    g.conversation = c;
                                    break;
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                refreshAdapter();
            }
        });
    }


    private void initRongPush() {
        Intent intent = getActivity().getIntent();
        // Only a launch intent whose data URI has the rong scheme and push=true records a
        // notification event, using the pushId query parameter.
        if (intent != null && intent.getData() != null && intent.getData().getScheme() != null) {
            if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("push") != null) {
                if (intent.getData().getQueryParameter("push").equals("true")) {
                    String id = intent.getData().getQueryParameter("pushId");
                    RongIM.getInstance().recordNotificationEvent(id);
                }
            } else if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() == null) {
            }
        }
    }

    private void getMsgInfo() {
        Map<String, Object> obj = new HashMap<>();
        // Sends an empty body. The request runs on the io scheduler and its result is handled on
        // the main thread.
        RetrofitProvider.getInstance().create(ApiService.class).classList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternArrayEntity<GroupEntity>>() {
                    @Override
                    public void call(PatternArrayEntity<GroupEntity> v) {
                        // A state of 1 is the success case; any other value is handled like an
                        // error.
                        if (v.state == 1) {
                            groups.addAll(v.data);

                            // The list is redrawn before the conversation lookup, so groups appear
                            // first and receive their conversations in a second redraw from
                            // getConversationList.
                            refreshAdapter();
                            controlDatas();

                            if (groups.isEmpty()) {
                                showEmpty();
                            } else {
                                showContent();
                                isLoaded = true;
                            }
                        } else {
                            refreshAdapter();
                            // The empty state is shown only when isLoaded is false.
                            if (!isLoaded) {
                                showEmpty();
                            }
                        }
                    }
                }, (Throwable throwable) -> {
                    refreshAdapter();
                    if (!isLoaded) {
                        showEmpty();
                    }
                    throwable.printStackTrace();

                });
    }

    private void controlDatas() {
        getConversationList();
    }

    /**
     * Common end step of every refresh outcome. It clears call, stops both indicators when the
     * layout exists, and redraws the list.
     */
    private void refreshAdapter() {
        call = false;
        if (b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

        isFirstVisible = true;

        // Before init has run, only the flag is recorded; init then calls reqData itself.
        if (isReady) {
            reqData();
        }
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
            L.i("isNetworkAvailable" + isNetworkAvailable());
            // Skips when offline or when a refresh is already pending, so repeated visibility or
            // login events start one refresh per cycle.
            if (isNetworkAvailable() && !call) {
                call = true;
                // beginRefreshing runs 300 ms later through the Handler and triggers the
                // delegate's onBGARefreshLayoutBeginRefreshing, which performs the load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        b.bga.beginRefreshing();
                    }
                }, 300);
            }
        }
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

    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
                    @Override
                    public void call(EventCenter event) {
                        // Received and sent messages change only conversations, so just the
                        // conversation match is re-run, not the group request.
                        if (event.getEventCode() == EventKeyCode.REC_MESSAGE) {
                            getConversationList();
                        }

                        if (event.getEventCode() == EventKeyCode.SEND_MESSAGE) {
                            getConversationList();
                        }

                        // After login the full load is retried through reqData, subject to its
                        // visibility, network and pending checks.
                        if (event.getEventCode() == EventKeyCode.LOGIN_SUCESS) {
                            reqData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    RongCloudEvent rongCloudEvent;


}
