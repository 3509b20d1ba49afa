/*
 * Collects entries through a chain of setters (orientation, divider, inflateMenu), then builds a
 * new Dialog on every show(). inflateMenu inflates a menu resource into a MenuBuilder only to copy
 * each item's id and title into an Item. show() lays the Items out in the chosen direction with
 * one-pixel dividers and sets every entry to dismiss the dialog and then call the single listener.
 */
package com.ixvazo.android.widget.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.library.widget.picker.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog at the bottom of the screen listing the entries of a menu resource, in a column
 * (orientation 1) or a row (0), with a divider line of the given colour between them.
 */
public class BottomDialog {
    private final Context context;
    private final List<Item> items = new ArrayList<>();
    private int orientation = LinearLayout.VERTICAL;
    private int dividerColor = 0xFFE7E7E7;
    private OnItemClickListener listener;

    public BottomDialog(Context context) {
        this.context = context;
    }

    public BottomDialog orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved right away through the
     * context.
     */
    public BottomDialog divider(int colorRes) {
        dividerColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public BottomDialog inflateMenu(int menuRes, OnItemClickListener listener) {
        Menu menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            // Items build up across calls: calling inflateMenu twice appends both menus, and the
            // second listener replaces the first.
            items.add(new Item(menuItem.getItemId(), String.valueOf(menuItem.getTitle())));
        }
        this.listener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        // Any value other than LinearLayout.VERTICAL is laid out as a row.
        boolean vertical = orientation == LinearLayout.VERTICAL;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(orientation);
        for (final Item item : items) {
            // A divider goes before every entry but the first, so n entries get n - 1 lines, each
            // 1 px thick across the box's direction.
            if (box.getChildCount() > 0) {
                View line = new View(context);
                line.setBackgroundColor(dividerColor);
                box.addView(line, vertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView text = new TextView(context);
            text.setText(item.getTitle());
            text.setTextSize(16);
            text.setTextColor(0xFF333333);
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.click(item);
                }
            });
            int height = ConvertUtils.toPx(context, 50);
            // In a column each entry spans the full width at 50 dp tall. In a row, entries share
            // the width equally through a zero width and weight 1.
            box.addView(text, vertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    : new LinearLayout.LayoutParams(0, height, 1));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with a height that wraps the entries, anchored to the bottom; this is
        // set after setContentView.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
