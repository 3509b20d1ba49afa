/*
 * Single-wheel picker built on WheelPicker. makeCenterView turns the items into strings and builds
 * one wheel whose listener keeps selectedIndex current. onSubmit, run after the dialog closes on
 * submit, reports that index and its item.
 */
package com.ixvazo.library.widget.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One wheel over a list of items, shown by their toString, with an optional label after it.
 */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private String label = "";
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        // The list is used directly, not copied.
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        WheelView wheel = createWheelView();
        // selectedIndex starts at 0, so the first item is preselected unless a wheel scroll
        // changed it; the wheel clamps the index to the list.
        wheel.setItems(texts, selectedIndex);
        wheel.setOnWheelListener((index, item) -> selectedIndex = index);
        LinearLayout row = newRow();
        addWheel(row, wheel, label);
        return row;
    }

    @Override
    protected void onSubmit() {
        // With an empty list there is no item to report, so nothing is called; a null listener is
        // skipped too.
        if (onItemPickListener != null && !items.isEmpty()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
