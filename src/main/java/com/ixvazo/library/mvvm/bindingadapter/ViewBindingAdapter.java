/*
 * Static data-binding adapters that let layout attributes attach command objects to a view's
 * click, long-click, focus-change and touch events, or request or clear focus. Each listener keeps
 * the command it was bound with and checks it for null when the event fires, so a null command
 * leaves the listener installed but inert.
 */
package com.ixvazo.library.mvvm.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.MotionEvent;
import android.view.View;

import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.mvvm.command.FuncCommand;

public class ViewBindingAdapter {

    @BindingAdapter("clickCommand")
    public static void clickCommand(View view, ActionCommand clickCommand) {
        view.setOnClickListener((v) -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }

    @BindingAdapter("longClickCommand")
    public static void longClickCommand(View view, ActionCommand longClickCommand) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickCommand != null) {
                    longClickCommand.execute();
                }
                // Always reports the long click as consumed, even with no command, so no ordinary
                // click follows it.
                return true;
            }
        });
    }

    @BindingAdapter("requestFocus")
    public static void requestFocusCommand(View view, Boolean needRequestFocus) {
        // needRequestFocus is unboxed here, so a null Boolean throws a NullPointerException;
        // setting focusable-in-touch-mode first lets requestFocus succeed while the device is in
        // touch mode.
        if (needRequestFocus) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } else {
            view.clearFocus();
        }
    }

    @BindingAdapter("onFocusChangeCommand")
    public static void onFocusChangeCommand(View view, ActionCommand<Boolean> onFocusChangeCommand) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (onFocusChangeCommand != null) {
                onFocusChangeCommand.execute(hasFocus);
            }
        });
    }

    @BindingAdapter("onTouchCommand")
    public static void onTouchCommand(View view, FuncCommand<MotionEvent, Boolean> onTouchCommand) {
        view.setOnTouchListener((v, event) -> {
            if (onTouchCommand != null) {
                // The command's result decides whether the touch event counts as consumed.
                return onTouchCommand.execute(event);
            }
            // Without a command the event is left unconsumed, so the view's default touch handling
            // still runs.
            return false;
        });
    }

}
