/*
 * A plus/minus stepper inflated from layout_step that keeps an int between minValue and maxValue
 * and shows it in a TextView. A tap goes to onClick, which records the direction in status and
 * calls updateUI. updateUI computes the next value, clamps it, deactivates a button at a limit,
 * writes the text and notifies the listener. A press-and-hold path in onTouch posts
 * UpdateRunnable, which calls updateUI and reposts itself while stepTouch is set. fast is false
 * when init runs, so the buttons get click listeners. The value setters only store numbers, and
 * the display changes on the next step.
 */
package com.ixvazo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;

import java.lang.ref.WeakReference;

public class StepView extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * This is the hold time in milliseconds after which updateUI switches the repeat interval from
     * UPDATEDURATIONSLOW to UPDATEDURATIONFAST.
     */
    private static final long STEPSPEEDCHANGEDURATION = 1000l;
    private static final int STATUS_PLUS = 1;
    private static final int STATUS_MIMNUS = -1;
    private static final int STATUS_NORMAL = 0;

    private static long UPDATEDURATIONSLOW = 500l;
    private static long UPDATEDURATIONFAST = 100l;

    /**
     * status holds the direction of the next step: 1, -1 or 0. With 0, getNextValue returns the
     * value unchanged.
     */
    private int status = STATUS_NORMAL;

    private View plus;
    private View minus;
    private TextView num;

    private int value;
    private int minValue;
    private int maxValue;

    //变化步长
    private int valueSlowStep = 1;

    private OnSetpChangeListener listener;

    /**
     * stepTouch is true while a finger is held on a button in the hold path; updateUI reposts the
     * runnable only while it is set.
     */
    private boolean stepTouch = false;
    private long startTime = 0;

    private UpdateRunnable updateRunnable;

    private boolean fast = false;


    public StepView(Context context) {
        super(context);
        init(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnSetpChangeListener(OnSetpChangeListener l) {
        this.listener = l;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_step, this);

        minus = findViewById(R.id.btn_minus);
        num = (TextView) findViewById(R.id.edit_num);
        plus = findViewById(R.id.btn_plus);
        // Both buttons start activated; updateUI reactivates both on every step before applying
        // the limits.
        minus.setActivated(true);
        plus.setActivated(true);
        if (fast) {
            minus.setOnTouchListener(this);
            plus.setOnTouchListener(this);
        } else {
            minus.setOnClickListener(this);
            plus.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (!fast) {
            if (v == minus) {
                status = STATUS_MIMNUS;
            } else if (v == plus) {
                status = STATUS_PLUS;
            }
            updateUI();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fast) {
            updateRunnable = new UpdateRunnable(this);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stepTouch = true;
                    // The first repeat is posted before status is set. This works because the
                    // runnable runs later on the same UI thread, after onTouch has returned.
                    postDelayed(updateRunnable, UPDATEDURATIONFAST);
                    if (v == minus) {
                        status = STATUS_MIMNUS;
                    } else if (v == plus) {
                        status = STATUS_PLUS;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (v == minus || v == plus) {
                        return true;
                    }
                    // moving off the buttons stops stepping like an up event
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stepTouch = false;
                    removeCallbacks(updateRunnable);
                    updateRunnable = null;
                    return true;
                default:
                    return true;
            }
        }
        return false;
    }

    private int getNextValue() {
        int value = this.value;
        switch (status) {
            case STATUS_PLUS:
                value += valueSlowStep;
                break;
            case STATUS_MIMNUS:
                value -= valueSlowStep;
                break;
        }
        return value;
    }

    private void updateUI() {
        int value = getNextValue();
        minus.setActivated(true);
        plus.setActivated(true);
        // Any result at or below zero, or below minValue, jumps to minValue, not to the nearest allowed value.
        if (value <= 0 || value < minValue) {
            minus.setActivated(false);
            value = minValue;
        }
        // For example, with min 1, max 5 and value 5, pressing plus gives 6. The value is clamped
        // back to 5, plus is deactivated and onMax fires before onStepChange(5).
        if (value > maxValue) {
            plus.setActivated(false);
            value = maxValue;
            if (listener != null) {
                listener.onMax();
            }
        }
        this.value = value;
        num.setText(String.valueOf(this.value));
        if (listener != null) {
            listener.onStepChange(this, this.value);
        }

        if (fast) {
            // The runnable is reposted while the finger is held and the value lies between
            // minValue and maxValue + 1; otherwise the pending post is removed.
            if (stepTouch && this.value <= (maxValue + 1) && this.value >= minValue) {
                // The interval is UPDATEDURATIONFAST when more than STEPSPEEDCHANGEDURATION ms
                // have passed since startTime, and UPDATEDURATIONSLOW otherwise.
                long duration = System.currentTimeMillis() - startTime > STEPSPEEDCHANGEDURATION ? UPDATEDURATIONFAST : UPDATEDURATIONSLOW;
                postDelayed(updateRunnable, duration);
            } else if (updateRunnable != null) {
                removeCallbacks(updateRunnable);
            }
        }
    }


    public interface OnSetpChangeListener {

        void onStepChange(View view, int value);

        void onMax();
    }

    /**
     * The runnable is a static nested class holding a WeakReference, so a pending post does not
     * keep the view strongly reachable. run does nothing once the view has been collected.
     */
    static class UpdateRunnable implements Runnable {
        private WeakReference<StepView> view;

        public UpdateRunnable(StepView view) {
            this.view = new WeakReference<StepView>(view);
        }

        public void run() {
            StepView stepper = view.get();
            if (stepper != null) {
                stepper.updateUI();
            }
        }
    }
}
