/*
 * Backs the event detail screen: getDetail fetches the content by id and stores it in entity,
 * which loadDetail copies into the observable fields bound to the layout. Every action reads that
 * shared entity, so join, group, share and the call dialog skip their work until a fetch has
 * succeeded. Joining runs a login check, then asks the server for an order state: orderState 1
 * leads to a prompt that opens PayWayActivity with that order, and every other outcome opens
 * InputJoinActivity with the entity.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.OrderEntity;
import com.ixvazo.android.entity.OrderStateEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.listener.OnCallbackListener;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.InputJoinActivity;
import com.ixvazo.android.ui.my.PayWayActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.ShareBottomDialog;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.AndroidUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivitesDetailViewModel extends BaseViewModel<ActivitesDetailViewModel> {

    /**
     * Bound to the layout and filled only by loadDetail, so they stay empty until a detail
     * arrives.
     */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> render = new ObservableField<>();


    public final ViewStyle viewStyle = new ViewStyle();

    public class ViewStyle {
        /**
         * Mirrors entity.isBuy() after each successful load; false before then.
         */
        public final ObservableBoolean joined = new ObservableBoolean(false);
    }

    public ActionCommand advice = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            // Qualified with ActivitesDetailViewModel.this because a bare call() here would
            // resolve to this Action0's own call and recurse.
            ActivitesDetailViewModel.this.call();
        }
    });

    /**
     * Set by getDetail from the server response, possibly to null; every action reads it.
     */
    DetailEntity entity;

    /**
     * The product state is queried only from the sucess callback passed to
     * LoginControlManager.control.
     */
    public ActionCommand join = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            LoginControlManager.getInstance().control(activity, new AbsLoginCallback() {
                @Override
                public void sucess() {
                    super.sucess();
                    queryUserProductState();
                }
            });
        }
    });

    public ActivitesDetailViewModel(BaseActivity activity) {
        super(activity);
        viewStyle.joined.set(false);
    }

    /**
     * The login check runs first; the event's class group opens once joining the class succeeds.
     */
    public void group() {
        LoginControlManager.getInstance().control(activity, new AbsLoginCallback() {
            @Override
            public void sucess() {
                super.sucess();
                if (entity != null) {
                    // The group conversation opens only on a join reply with state 1 or 2; the
                    // class id doubles as the conversation target and className as its title.
                    DataUtils.joinClass(activity, entity.ryClassId, new OnCallbackListener() {
                        @Override
                        public void onSuccess(String msg) {
                            RongIM.getInstance().startConversation(activity,
                                    Conversation.ConversationType.GROUP, entity.ryClassId, entity.className);
                        }

                        @Override
                        public void onFailed(String msg) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server whether the user already holds an order for this content, sending
     * contentType and contentId as productType and productId. A reply with state 1 and orderState
     * 1 goes to payment with the returned order; any other state, order state or network error
     * falls back to the join form.
     */
    private void queryUserProductState() {
        if (entity == null) {
            return;
        }
        Map<String, Object> obj = new HashMap<>();
        obj.put("productType", entity.contentType);
        obj.put("productId", entity.contentId);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .userProductState(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new Action1<PatternEntity<OrderStateEntity>>() {
                    @Override
                    public void call(PatternEntity<OrderStateEntity> v) {
                        if (v.state == 1) {
                            if (v.data.orderState == 1) {
                                payment(v.data.order);
                            } else {
                                join();
                            }
                        } else {
                            join();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        join();
                    }
                });
    }

    /**
     * Builds a two-button dialog: cancel dismisses it, confirm passes the order on to pay.
     */
    private void payment(OrderEntity o) {
        final iOSStyleDialog dialog = new iOSStyleDialog(activity, true);
        dialog.setCancelText("取消");
        dialog.setSelectText("确定");
        dialog.setInfoText("已生成订单，前去支付?");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                pay(o);
            }
        });
    }

    /**
     * Hands the whole detail entity to InputJoinActivity as a Parcelable under content_entity.
     */
    private void join() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("content_entity", entity);
        readyGo(InputJoinActivity.class, bundle);
    }

    /**
     * Passes the order number, receivable amount and event title to PayWayActivity; entity is
     * non-null here because this path starts from queryUserProductState, which returns early on
     * null.
     */
    private void pay(OrderEntity order) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_order", order.orderNo);
        bundle.putDouble("pay_amount", order.receivableAmount);
        bundle.putString("pay_name", entity.title);
        readyGo(PayWayActivity.class, bundle);
    }

    /**
     * Shares title, detail image and content URL; does nothing before a detail is loaded.
     */
    public void share() {
        if (entity != null) {
            String title = entity.title;
            String imgUrl = entity.detailImg;
            String shareUrl = entity.contentUrl;
            new ShareBottomDialog(activity, title, imgUrl, shareUrl, -1)
                    .show(activity.getFragmentManager(), "share");
        }
    }

    /**
     * Fetches the detail for contentId off the main thread and handles it on the main thread,
     * bound to the activity lifecycle. A reply without data replaces entity with null and shows
     * the empty state; an error only prints the stack trace, leaving entity and the fields as they
     * were.
     */
    public void getDetail(int contentId) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("contentId", contentId);
        RetrofitProvider
                .getInstance()
                .create(ApiService.class)
                .contentDetail(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new Action1<PatternEntity<DetailEntity>>() {
                    @Override
                    public void call(PatternEntity<DetailEntity> v) {
                        entity = v.data;
                        if (entity != null) {
                            loadDetail();
                        } else {
                            showEmpty();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void loadDetail() {
        title.set(entity.title);
        // Lecturer name and times are joined by a fixed run of spaces into one line.
        time.set(entity.lecturerName + "              " + entity.times);
        render.set(entity.detail);
        viewStyle.joined.set(entity.isBuy());
    }

    /**
     * Offers the hotline call; confirming dials entity.tel via AndroidUtils.callPhone.
     */
    private void call() {
        if (entity == null) {
            return;
        }
        final iOSStyleDialog dialog = new iOSStyleDialog(activity, true);
        dialog.setCancelText("取消");
        dialog.setSelectText("呼叫");
        dialog.setInfoText("拨打咨询热线");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                AndroidUtils.callPhone(activity, entity.tel);
            }
        });
    }
}
