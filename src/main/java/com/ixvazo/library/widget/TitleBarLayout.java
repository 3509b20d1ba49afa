/*
 * Wraps a single inflated child layout as a title bar: after inflation it finds the back, title
 * and three action views, plus an image-action container, by id inside that child, wires throttled
 * clicks to a replaceable listener, and offers setters for icons, text and visibility. Clicks on
 * the back view and the three action views go through RxView with a two-second throttle and reach
 * the listener only if one is set at click time. Setters do nothing until onFinishInflate has
 * filled the fields. setAction3Btn hides the image-action container that setAction1Btn and
 * setAction2Btn show, so the last of these calls decides which group is visible.
 */
package com.ixvazo.library.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.library.R;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

public class TitleBarLayout extends LinearLayout {
    View view;
    View backBtn;
    View title;
    View action1Btn;
    View action2Btn;
    View action3Btn;
    View actionImgBtnLayout;
    /**
     * Read on each click rather than captured, so it may be set, replaced or cleared with null at
     * any time after inflation.
     */
    private OnTitleBarClickListener listener;

    public TitleBarLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups below search only inside the one child, so zero or several children fail
        // here at inflation instead of leaving the view fields null.
        if (getChildCount() != 1) {
            throw new RuntimeException(TitleBarLayout.class.getSimpleName() + "必须有且只有一个子控件");
        }
        view = getChildAt(0);
        backBtn = view.findViewById(R.id.title_bar_back);
        title = view.findViewById(R.id.title_bar_title);
        actionImgBtnLayout = view.findViewById(R.id.title_bar_img_ly);
        action1Btn = view.findViewById(R.id.title_bar_action1);
        action2Btn = view.findViewById(R.id.title_bar_action2);
        action3Btn = view.findViewById(R.id.title_bar_action3);
        initEvent();
    }

    /**
     * Overrides View.getRootView to return the wrapped child instead of the top of the window
     * hierarchy.
     */
    public View getRootView() {
        return view;
    }

    private void initEvent() {
        // throttleFirst passes the first click and drops any others for two seconds, so taps at
        // 0s, 1s and 2.5s reach the listener at 0s and 2.5s only.
        RxView.clicks(backBtn)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (listener != null) {
                        listener.back();
                    }
                });
        RxView.clicks(action1Btn)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (listener != null) {
                        listener.action1();
                    }
                });
        RxView.clicks(action2Btn)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (listener != null) {
                        listener.action2();
                    }
                });
        RxView.clicks(action3Btn)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (listener != null) {
                        listener.action3();
                    }
                });
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    public void setDefaultBackVisible(boolean visible) {
        if (backBtn != null) {
            backBtn.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setBack(@DrawableRes int resId) {
        // A non-positive id leaves the current icon unchanged, and nothing happens unless the back
        // view is an ImageView; a valid id also makes the back view visible.
        if (backBtn != null && resId > 0) {
            if (backBtn instanceof ImageView) {
                ((ImageView) backBtn).setImageResource(resId);
                setDefaultBackVisible(true);
            }
        }
    }

    public void setTitle(@Nullable CharSequence title) {
        // Null or empty text keeps the previous title, so this cannot clear the title; only a
        // TextView title view is updated and made visible.
        if (this.title != null && !TextUtils.isEmpty(title)) {
            if (this.title instanceof TextView) {
                ((TextView) this.title).setText(title);
                this.title.setVisibility(VISIBLE);
            }
        }
    }

    public void setDefaultShareVisible(boolean visible) {
        // The container is made visible even when hiding action1, so this alone never hides the
        // image group.
        if (action1Btn != null) {
            if (actionImgBtnLayout != null) {
                actionImgBtnLayout.setVisibility(VISIBLE);
            }
            action1Btn.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setDefaultCollectVisible(boolean visible) {
        action1Btn.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAction1Btn(@DrawableRes int resId) {
        if (action1Btn != null && resId > 0) {
            if (action1Btn instanceof ImageView) {
                ((ImageView) action1Btn).setImageResource(resId);
                if (actionImgBtnLayout != null) {
                    actionImgBtnLayout.setVisibility(VISIBLE);
                }
                setDefaultShareVisible(true);
            }
        }
    }

    public void setAction2Btn(@DrawableRes int resId) {
        if (action2Btn != null && resId > 0) {
            if (action2Btn instanceof ImageView) {
                if (actionImgBtnLayout != null) {
                    actionImgBtnLayout.setVisibility(VISIBLE);
                }
                action2Btn.setVisibility(VISIBLE);
                ((ImageView) action2Btn).setImageResource(resId);
            }
        }
    }

    public void setAction3Btn(@Nullable CharSequence action) {
        if (action3Btn != null && !TextUtils.isEmpty(action)) {
            if (action3Btn instanceof TextView) {
                // A text action replaces the image group: the image container is hidden while
                // action3 is shown, undoing what setAction1Btn or setAction2Btn showed.
                if (actionImgBtnLayout != null) {
                    actionImgBtnLayout.setVisibility(GONE);
                }
                action3Btn.setVisibility(VISIBLE);
                ((TextView) action3Btn).setText(action);
            }
        }
    }

    /**
     * Empty bodies let a caller override only the callbacks it needs.
     */
    public static abstract class AbsTitleBarClickListener implements OnTitleBarClickListener {
        @Override
        public void back() {
        }

        @Override
        public void action1() {
        }

        @Override
        public void action2() {
        }

        @Override
        public void action3() {
        }
    }

    /**
     * Each callback runs from a throttled click subscription, at most once per view in any
     * two-second window.
     */
    public interface OnTitleBarClickListener {
        void back();

        void action1();

        void action2();

        void action3();
    }
}
