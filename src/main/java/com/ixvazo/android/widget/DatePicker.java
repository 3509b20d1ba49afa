/*
 * Builds three linked wheels whose lists come from the range fields and the current year, month
 * and day, and sends the choice as strings on submit. The range bounds trim months only in the
 * first and last year, and days only in the first and last month. clamp pulls the selection into
 * the allowed lists before the wheels are built and after each year or month change. A wheel index
 * maps back to a value by adding the first value of its list, so the list start and the selection
 * must agree; clamp keeps them in step.
 */
package com.ixvazo.android.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvazo.library.widget.picker.WheelPicker;
import com.ixvazo.library.widget.picker.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Year / month / day wheels within a date range; months and days are two-digit strings and the
 * month and day wheels follow the chosen year and month.
 */
public class DatePicker extends WheelPicker {
    /**
     * The defaults span 1900-01-01 to 2100-12-31; each setter replaces one end as a whole.
     */
    private int startYear = 1900, startMonth = 1, startDay = 1, endYear = 2100, endMonth = 12, endDay = 31;
    /**
     * Month and day are 1-based, as are the months given to the range setters.
     */
    private int year = startYear, month = 1, day = 1;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * Values outside the range are accepted here and brought inside by clamp when the view is
     * built.
     */
    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return pad(month);
    }

    public String getSelectedDay() {
        return pad(day);
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad(i));
        }
        return list;
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay() {
        // GregorianCalendar counts months from 0, hence month - 1; for February this gives 29 in
        // 2024 and 28 in 2023.
        int max = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(max, endDay) : max;
    }

    /**
     * Brings the selection back inside the range after the year or month moved.
     */
    private void clamp() {
        // Order matters: year first, because firstMonth and lastMonth depend on it, then month,
        // because firstDay and lastDay depend on both. Example: with a range starting 2020-03-15,
        // a selection of 2019-01-01 becomes year 2020, then month 3, then day 15.
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(firstMonth(), Math.min(lastMonth(), month));
        // This also trims the day when moving to a shorter month; for example, day 31 becomes 30
        // after April is picked.
        day = Math.max(firstDay(), Math.min(lastDay(), day));
    }

    @Override
    protected View makeCenterView() {
        clamp();
        final WheelView yearView = createWheelView(), monthView = createWheelView(), dayView = createWheelView();
        // Selected positions are offsets from each list's first value, e.g. month 5 in a list
        // starting at 3 is position 2.
        yearView.setItems(range(startYear, endYear), year - startYear);
        monthView.setItems(range(firstMonth(), lastMonth()), month - firstMonth());
        dayView.setItems(range(firstDay(), lastDay()), day - firstDay());
        yearView.setOnWheelListener((index, item) -> {
            // A year change can shrink or grow both lower lists, so both are rebuilt from the
            // clamped selection before the outside listener is told.
            year = startYear + index;
            clamp();
            monthView.setItems(range(firstMonth(), lastMonth()), month - firstMonth());
            dayView.setItems(range(firstDay(), lastDay()), day - firstDay());
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(index, item);
            }
        });
        monthView.setOnWheelListener((index, item) -> {
            // The index is relative to firstMonth, which is startMonth in the start year rather
            // than 1.
            month = firstMonth() + index;
            clamp();
            dayView.setItems(range(firstDay(), lastDay()), day - firstDay());
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(index, item);
            }
        });
        dayView.setOnWheelListener((index, item) -> {
            // A day change affects no other wheel, so no clamp or rebuild is needed.
            day = firstDay() + index;
            if (onWheelListener != null) {
                onWheelListener.onDayWheeled(index, item);
            }
        });
        LinearLayout row = newRow();
        addWheel(row, yearView, "年");
        addWheel(row, monthView, "月");
        addWheel(row, dayView, "日");
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            // Month and day arrive zero-padded, such as "03" and "09"; the year is not padded.
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
