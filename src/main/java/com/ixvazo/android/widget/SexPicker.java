/*
 * A SinglePicker over String options that renames its pick callback. OnOptionPickListener forwards
 * each onItemPicked(index, item) to onOptionPicked(index, option), and setOnOptionPickListener
 * registers such a listener through setOnItemPickListener.
 */
package com.ixvazo.android.widget;

import android.app.Activity;

import com.ixvazo.library.widget.picker.SinglePicker;

import java.util.List;

/**
 * Sex Picker
 */

public class SexPicker extends SinglePicker<String> {


    public SexPicker(Activity activity, List<String> options) {
        super(activity, options);
    }

    public SexPicker(Activity activity, String[] options) {
        super(activity, options);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        super.setOnItemPickListener(listener);
    }

    public static abstract class OnOptionPickListener implements OnItemPickListener<String> {

        /**
         * This method is final so that subclasses implement only onOptionPicked and cannot bypass
         * the forwarding.
         */
        @Override
        public final void onItemPicked(int index, String item) {
            onOptionPicked(index, item);
        }

        public abstract void onOptionPicked(int index, String option);
    }

}
