/*
 * Shows one course's detail screen. It reads a subject id from the launch extras, requests the
 * course detail from the server and, once the detail arrives, fills the header, the bought and
 * not-bought layouts and a two-page pager holding the introduce and catalog fragments. The fetched
 * DetailEntity kept in entity is shared state: click handlers check or read it, and it is replaced
 * by getDetail, which runs on create, on reload, after a free order succeeds and on login or
 * payment bus events. Joining passes a login gate, then a product-state query that picks between
 * paying an existing order, opening the pay screen or placing a free order. Collecting toggles a
 * favourite flag on the server and mirrors it in isCollection and the title bar icon.
 */
package com.ixvazo.android.ui.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivityStudyDetailBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.OrderEntity;
import com.ixvazo.android.entity.OrderStateEntity;
import com.ixvazo.android.entity.SubjectEntity;
import com.ixvazo.android.entity.VideoEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.greendao.Videos;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.listener.OnCallbackListener;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.my.PayActivity;
import com.ixvazo.android.ui.my.PayWayActivity;
import com.ixvazo.android.ui.study.fragment.StudyDetailCatalogFragment;
import com.ixvazo.android.ui.study.fragment.StudyDetailIntroduceFragment;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.ShareBottomDialog;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.greendao.DbHelper;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the four OnUIViewController show methods by delegating to the base toggles, and
 * IRxBusReceiverListenter through onRxBusReceiver, which onCreate calls once.
 */
public class StudyDetailActvity extends BaseActivity<ActivityStudyDetailBinding> implements OnUIViewController, IRxBusReceiverListenter {
    /**
     * Set only in getBundleExtras; zero means no usable id, and the activity finishes in that
     * case.
     */
    private int subjectId;

    /**
     * Null until the first detail response with state 1 and non-null data; every button handler
     * checks it before use.
     */
    private DetailEntity entity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_study_detail;
    }

    @Override
    protected View getTargetView() {
        return b.layoutContent;
    }

    @Override
    protected boolean hasFragment() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every use of the binding b in this class comes after super.onCreate, and the getDetail
        // call at the end sends whatever subjectId holds at that point.
        super.onCreate(savedInstanceState);

        b.titleBar.setTitle("课程详情");

        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setAction1Btn(R.mipmap.nav_icon_share_normal);
        // The collection icon starts in its normal form; updateCollect swaps it once the detail
        // tells whether the course is already collected.
        b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_normal);

        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }

            @Override
            public void action1() {
                super.action1();
                share();
            }

            @Override
            public void action2() {
                super.action2();
                // collection runs only from the sucess callback of the login gate, so a user who
                // is not logged in never reaches the request.
                LoginControlManager.getInstance().control(StudyDetailActvity.this, new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        collection();
                    }
                });
            }
        });

        // throttleFirst keeps the first tap and drops the others for one second, so taps at 0 ms
        // and 400 ms give a single call.
        RxView.clicks(b.btnJoin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LoginControlManager.getInstance().control(StudyDetailActvity.this, new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        // Before the detail has loaded, entity is null and the tap does nothing;
                        // isBuy equal to 1 only shows a toast, and any other value starts the
                        // purchase path.
                        if (entity != null) {
                            if (entity.isBuy == 1) {
                                ToastUtil.toast("已经购买");
                            } else {
                                queryUserProductState();
                            }
                        }
                    }
                });
            }
        });

        // Unlike the join and group buttons, the advice button is not behind the login gate.
        RxView.clicks(b.btnAdvice).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (entity != null) {
                    callPhone();
                }
            }
        });

        RxView.clicks(b.btnGroup).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LoginControlManager.getInstance().control(StudyDetailActvity.this, new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        if (entity != null) {
                            // The group chat opens only after joinClass reports success, using
                            // ryClassId as the conversation target and className as its title;
                            // onFailed is empty, so a failed join gives no feedback.
                            DataUtils.joinClass(StudyDetailActvity.this, entity.ryClassId, new OnCallbackListener() {
                                @Override
                                public void onSuccess(String msg) {
                                    RongIM.getInstance().startConversation(StudyDetailActvity.this
                                            , Conversation.ConversationType.GROUP, entity.ryClassId, entity.className);

                                }

                                @Override
                                public void onFailed(String msg) {

                                }
                            });
                        }

                    }
                });
            }
        });
        // The bus subscription is made before the first request, so login and payment events that
        // arrive while the detail loads still trigger a re-fetch.
        onRxBusReceiver();
        getDetail();
    }

    /**
     * Builds a two-button dialog whose select handler dials entity.tel and whose cancel handler
     * dismisses it; entity is read when the button is pressed, not when the dialog is built.
     */
    private void callPhone() {
        final iOSStyleDialog dialog = new iOSStyleDialog(this, true);
        dialog.setCancelText("取消");
        dialog.setSelectText("呼叫");
        dialog.setInfoText("拨打课程咨询热线");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                AndroidUtils.callPhone(StudyDetailActvity.this, entity.tel);
            }
        });
    }

    /**
     * Asks the server whether this user already has an order for the course. Only state 1 with
     * orderState 1 goes to payment with the returned order; any other state or orderState, for
     * example state 1 with orderState 0, and any request error all fall back to pay().
     */
    private void queryUserProductState() {
        Map<String, Object> obj = new HashMap<>();
        // The product type is sent as the string "5" here and in payFree, while pay() puts it into
        // the bundle as the int 5.
        obj.put("productType", "5");
        obj.put("productId", entity.subjectId);

        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .userProductState(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<OrderStateEntity>>bindToLifecycle())
                .subscribe(new Action1<PatternEntity<OrderStateEntity>>() {
                               @Override
                               public void call(PatternEntity<OrderStateEntity> v) {
                                   if (v.state == 1) {
                                       if (v.data.orderState == 1) {
                                           payment(v.data.order);
                                       } else {
                                           pay();
                                       }
                                   } else {
                                       pay();
                                   }
                               }
                           }

                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed state query still continues to pay(), so a network error does
                        // not block the purchase path.
                        pay();
                    }
                });

    }

    /**
     * Builds a confirm dialog for an order that already exists; confirming hands that same order
     * to payWay, so no new order is created.
     */
    private void payment(final OrderEntity o) {
        final iOSStyleDialog dialog = new iOSStyleDialog(this, true);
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
                payWay(o);
            }
        });
    }

    /**
     * Chooses the path by the course's payType: free or expired courses get an order placed
     * directly through payFree, and every other pay status opens PayActivity with the product
     * type, id, pay type and the whole entity.
     */
    private void pay() {
        DetailEntity.PayStatusEnum payStatusEnum = DetailEntity.PayStatusEnum.getEnum(entity.payType);
        switch (payStatusEnum) {
            case PAY_FREE:
            case PAY_INVALID:// 免费或者已过期
                payFree();
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putInt("product_type", 5);
                bundle.putInt("product_id", entity.subjectId);
                bundle.putInt("pay_type", entity.payType);
                bundle.putParcelable("entity", entity);
                readyGo(PayActivity.class, bundle);
                break;

        }
    }

    /**
     * Passes the existing order's number, its receivable amount and the course title to
     * PayWayActivity.
     */
    private void payWay(OrderEntity order) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_order", order.orderNo);
        bundle.putDouble("pay_amount", order.receivableAmount);
        bundle.putString("pay_name", entity.title);
        readyGo(PayWayActivity.class, bundle);
    }

    /**
     * Indexes match the pager positions: 0 is the introduce page and 1 the catalog page, read by
     * getPageTitle.
     */
    private String[] titles = {"课程介绍", "课程目录"};

    /**
     * Both fragments get the same entity under the "content_entity" key and are stored at
     * positions 0 and 1. Because pages also holds plain references to both, the WeakReference
     * entries in fragments stay reachable and getItem can resolve them.
     */
    private void initFragment() {
        StudyDetailIntroduceFragment studyDetailIntroduceFragment = new StudyDetailIntroduceFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("content_entity", entity);

        studyDetailIntroduceFragment.setArguments(bundle1);

        fragments.put(0, new WeakReference<BaseFragment>(studyDetailIntroduceFragment));


        StudyDetailCatalogFragment studyDetailCatalogFragment = new StudyDetailCatalogFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("content_entity", entity);
        studyDetailCatalogFragment.setArguments(bundle2);

        fragments.put(1, new WeakReference<BaseFragment>(
                studyDetailCatalogFragment));
        pages = new BaseFragment[]{studyDetailIntroduceFragment, studyDetailCatalogFragment};

    }

    /**
     * Maps pager position to fragment; its size, two after initFragment, is the adapter's page
     * count.
     */
    private SparseArrayCompat<WeakReference<BaseFragment>> fragments = new SparseArrayCompat<WeakReference<BaseFragment>>();
    private BaseFragment[] pages; // held until the pager takes them

    /**
     * Runs on every successful detail load, each time building new fragments from the fresh entity
     * and setting a new adapter on the pager.
     */
    private void fillFragment() {
        initFragment();
        StudyDetailPageAdapter adapter = new StudyDetailPageAdapter(getSupportFragmentManager());
        b.stickynavViewpager.setAdapter(adapter);
        // disable swiping between pages

        b.stickynavViewpager.setScrollable(false);
        // The indicator is bound after the adapter is set, so it reads the two titles from
        // getPageTitle.
        b.stickynavIndicator.setViewPager(b.stickynavViewpager);
        // set offscreen page limit to fragment counts - 1, means retain all
        b.stickynavViewpager.setOffscreenPageLimit(2);

        // Starting on page 0 matches fillData, which has already made the introduce header
        // visible.
        b.stickynavViewpager.setCurrentItem(0);
        // switch the top layout to match the selected page
        b.stickynavViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 shows the catalog header and position 0 the introduce header; with
                // two pages no other position occurs.
                if (position == 1) {
                    b.layoutTopIntroduce.setVisibility(View.GONE);
                    b.layoutTopCatalog.setVisibility(View.VISIBLE);
                } else if (position == 0) {
                    b.layoutTopCatalog.setVisibility(View.GONE);
                    b.layoutTopIntroduce.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves fragments from the fragments map by position. Returning POSITION_NONE from
     * getItemPosition makes the pager treat every page as removed on notifyDataSetChanged and ask
     * getItem again.
     */
    public class StudyDetailPageAdapter extends FragmentStatePagerAdapter {

        public StudyDetailPageAdapter(FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position).get();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Reads the id from either extra; when both are present, "subject_id" is read second and wins,
     * so a subject_entity with id 8 plus subject_id 3 gives 3. If neither key yields a non-zero
     * id, the activity finishes.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("subject_entity")) {
            SubjectEntity subject = extras.getParcelable("subject_entity");
            subjectId = subject.subjectId;
        }

        if (extras.containsKey("subject_id")) {
            subjectId = extras.getInt("subject_id");
        }

        if (subjectId == 0) {
            finish();
        }
    }

    /**
     * Does nothing until the detail has loaded, then passes the course title, detail image and
     * share link to the bottom share dialog, shown through the platform fragment manager.
     */
    private void share() {
        if (entity != null) {
            String title = entity.title;
            String imgUrl = entity.detailImg;
            String shareUrl = entity.shareUrl;

            ShareBottomDialog shareBottomDialog = new ShareBottomDialog(this, title, imgUrl, shareUrl, -1);
            shareBottomDialog.show(getFragmentManager(), "share");
        }
    }


    /**
     * Mirrors whether the course is collected; it is reset from entity in fillData and again at
     * the start of each collection request.
     */
    private boolean isCollection = false;

    /**
     * The operation is 2 when the course is currently collected and 1 when it is not, so each call
     * requests the opposite of the current state. On state 1, both isCollection and
     * entity.isCollectioned flip and the icon changes with a toast; another state shows the server
     * message; a request error only prints, leaving the icon as it was.
     */
    private void collection() {
        if (!isNetAvailable) {
            ToastUtil.toast("网络未连接，请检查网络");
        } else if (entity != null) {
            isCollection = entity.isCollection();

            Map<String, Object> obj = new HashMap<>();
            obj.put("contentType", 5);
            obj.put("contentId", subjectId);
            obj.put("operation", isCollection ? 2 : 1);

            RetrofitProvider.getInstance().create(ApiService.class).collection(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            if (v.state == 1) {

                                isCollection = !isCollection;
                                entity.isCollectioned = isCollection ? 1 : 0;

                                updateCollect(true);
                            } else {
                                ToastUtil.toast(v.msg);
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

    /**
     * Called with show false from fillData to set the icon quietly, and with true after a toggle
     * so the user gets a toast.
     */
    private void updateCollect(boolean show) {
        if (isCollection) {
            b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_ed);
            if (show)
                ToastUtil.toast("收藏成功");
        } else {
            b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_normal);
            if (show)
                ToastUtil.toast("取消收藏成功");
        }
    }

    private boolean isLoaded = false;

    @Override
    protected void reload() {
        super.reload();
        getDetail();
    }

    @Override
    protected boolean isReload() {
        return true;
    }

    /**
     * While offline with nothing loaded, it shows the network view and sends no request; otherwise
     * it shows the loading view when not yet loaded and posts subjectId. A response with state 1
     * and data fills the screen, while any other state, null data or an error shows the empty
     * view.
     */
    private void getDetail() {

        if (!isNetAvailable && !isLoaded) {
            showNetwork();
        } else {
            if (!isLoaded) {
                showLoading();
            }
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("subjectId", subjectId);

            RetrofitProvider.getInstance().create(ApiService.class).subjectDetail(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<PatternEntity<DetailEntity>>bindToLifecycle())
                    .subscribe(new Action1<PatternEntity<DetailEntity>>() {
                        @Override
                        public void call(PatternEntity<DetailEntity> v) {
                            if (v.state == 1) {
                                entity = v.data;
                                if (entity != null) {
                                    fillData();
                                    showContent();
                                } else
                                    showEmpty();
                            } else {
                                showEmpty();
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            showEmpty();
                        }
                    });
        }

    }


    /**
     * Order of steps: sync the collection icon, load the header image with a placeholder, set the
     * title and last-studied lesson, wire the resume button, switch the bought layouts, then build
     * the pager. Each of these reads the entity just fetched.
     */
    private void fillData() {
        if (entity != null) {

            isCollection = entity.isCollection();
            updateCollect(false);

            Glide.with(this).load(entity.detailImg)
                    .placeholder(R.mipmap.default_img_square_normal)
                    .centerCrop()
                    .into(b.imgIc);

            b.layoutTopIntroduce.setVisibility(View.VISIBLE);

            b.txtTitle.setText(entity.title);
            showSchedule();

            // The resume button is wired here and not in onCreate because the posted event carries
            // this activity, and its handling needs the catalog fragments built later in this
            // method.
            RxView.clicks(b.btnResume).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Event code 5 carries this screen, so only its own catalog resumes study.
                    RxBus.getDefault().post(new EventCenter<>(EventKeyCode.STUDY_RESUME_CODE, StudyDetailActvity.this));
                }
            });

            updateView();
            fillFragment();
        } else {
            showEmpty();
        }
    }


    @Override
    protected void onResume() {
        // entity is still null on the first resume, before the detail arrives, and showSchedule
        // reads entity.subjectId, so the check keeps it from running early.
        super.onResume();
        // Back from the player, whose onPause has recorded the lesson.
        if (entity != null) {
            showSchedule();
        }
    }

    /** The lesson of this course's Videos record, by its name in the catalog; 第一讲 while none is recorded. */
    private void showSchedule() {
        String name = "第一讲";
        // Reads this subject's records from the local Videos table and uses only the first one.
        // The lookup searches only the first chapter's video list, and the last matching video
        // wins: a record with videoId 42 against first-chapter videos 41 and 42 shows the name of
        // video 42.
        List<Videos> records = DbHelper.getInstance().getVideoService().query("WHERE SUBJECT_ID = ?", String.valueOf(entity.subjectId));
        if (!records.isEmpty() && entity.chapterList != null && !entity.chapterList.isEmpty() && entity.chapterList.get(0).videoList != null) {
            for (VideoEntity v : entity.chapterList.get(0).videoList) {
                if (records.get(0).getVideoId() == v.videoId) {
                    name = v.videoName;
                }
            }
        }
        b.txtSchedule.setText("上次学到：" + name);
    }

    /**
     * Uses entity.isBuy() to show exactly one of the bought and not-bought layouts; the join
     * button separately checks the isBuy field against 1.
     */
    private void updateView() {
        if (entity.isBuy()) {
            b.layoutBuyun.setVisibility(View.GONE);
            b.layoutBuyed.setVisibility(View.VISIBLE);
        } else {
            b.layoutBuyed.setVisibility(View.GONE);
            b.layoutBuyun.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places an order for one unit without using currency; the fields go as strings. On state 1
     * the detail is fetched again so the new bought state reaches updateView, any other state is
     * silent, and a request error shows a toast.
     */
    private void payFree() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("productType", "5");
        obj.put("productId", entity.subjectId);
        obj.put("productCount", "1");
        obj.put("isUseCurrency", "0");


        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .addOrder(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<OrderEntity>>bindToLifecycle())
                .subscribe(new Action1<PatternEntity<OrderEntity>>() {
                               @Override
                               public void call(PatternEntity<OrderEntity> v) {
                                   if (v.state == 1) {
                                       getDetail();
                                   }
                               }
                           }

                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtil.toast("报名失败");
                    }
                });

    }

    @Override
    public void onRxBusReceiver() {

        // This subscription is bound to the activity lifecycle. Event codes 12, 6 and 7 each
        // trigger a fresh detail request.
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(this.<EventCenter>bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
            @Override
            public void call(EventCenter event) {
                // After a login completes elsewhere, the re-fetched detail brings the
                // user-specific bought and collected flags into the layouts and the icon.
                if (event.getEventCode() == EventKeyCode.LOGIN_SUCESS) {
                    getDetail();
                }

                // Either payment-success code re-fetches the detail, so returning from the pay
                // screens shows the bought layout without a manual reload.
                if (event.getEventCode() == EventKeyCode.ALPAY_PAY_SUCCESS
                        || event.getEventCode() == EventKeyCode.WECHAT_PAY_SUCCESS) {
                    getDetail();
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
    public void showEmpty() {
        // The four show methods each pass true to the matching base toggle, which is how getDetail
        // and fillData switch the screen state.
        toggleShowEmpty(true);
    }

    @Override
    public void showNetwork() {
        toggleShowNetwork(true);
    }

    @Override
    public void showLoading() {
        // Only the loading state carries a message, the loading text passed to the base toggle.
        toggleShowLoading(true, "加载中...");
    }

    @Override
    public void showContent() {
        toggleShowContent(true);
    }

}
