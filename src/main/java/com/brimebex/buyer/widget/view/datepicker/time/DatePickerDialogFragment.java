/*
 * Builds a bottom dialog with three NumberPicker wheels for year (1900 to the current year), month
 * and day, and hands the chosen date as strings to the listener when the confirm button is tapped.
 * The setters store the preset date, the listener and the flags in fields, and onCreateDialog
 * reads them when it builds the dialog. setOutsideCancelable and setEditable also push a change
 * onto a dialog or wheels that already exist. A change of year or month recomputes the day wheel's
 * maximum, so only real dates can be picked.
 */
package com.brimebex.buyer.widget.view.datepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.brimebex.buyer.widget.view.datepicker.DataPickerDialogFragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的年月日选择器，可选 1900 年至今年；确定时回调年（4 位）、月、日（补足 2 位）
 */
public class DatePickerDialogFragment extends DialogFragment {

    private OnChooseListener listener;
    /**
     * These strings are parsed only in onCreateDialog; a null, blank or non-numeric value falls
     * back to today's year, month or day.
     */
    private String year;
    private String month;
    private String day;
    private boolean outsideCancelable = true;
    private boolean editable = true;

    /**
     * These are null until onCreateDialog runs; setEditable checks yearPicker to tell whether the
     * wheels exist yet.
     */
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /**
     * The date shown when the picker opens; today when never set.
     */
    public void setDate(String year, String month, String day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Whether a tap outside closes the picker. May be called before or after show.
     */
    public void setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * false stops typing into the wheels, so the keyboard never opens; scrolling still works.
     * May be called before or after show.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (yearPicker != null) {
            applyEditable();
        }
    }

    /**
     * With FOCUS_BLOCK_DESCENDANTS no child view of a wheel can take focus, which is how typing is
     * stopped while scrolling keeps working.
     */
    private void applyEditable() {
        int focus = editable ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS;
        yearPicker.setDescendantFocusability(focus);
        monthPicker.setDescendantFocusability(focus);
        dayPicker.setDescendantFocusability(focus);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        yearPicker = picker(1900, today.get(Calendar.YEAR), parse(year, today.get(Calendar.YEAR)));
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 wheel.
        monthPicker = picker(1, 12, parse(month, today.get(Calendar.MONTH) + 1));
        dayPicker = picker(1, 31, parse(day, today.get(Calendar.DAY_OF_MONTH)));
        // One listener is shared by the year and month wheels; a change on the day wheel never
        // alters the month length.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
        // This runs once before the dialog shows, so a preset of February 2021 caps the days at 28
        // at once; setMaxValue pulls a larger current day, such as 31, down to the new maximum.
        updateDayRange();
        // This is applied after the wheels exist, so a setEditable call made before show still
        // takes effect.
        applyEditable();

        LinearLayout wheels = new LinearLayout(getActivity());
        // A zero width with weight 1 splits the row into three equal columns.
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The first click listener reports the date and closes the dialog; the second only closes
        // it.
        Dialog dialog = DataPickerDialogFragment.createBottomDialog(getActivity(), wheels, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Month and day are padded with Locale.US so the digits stay ASCII; for
                    // example 3 becomes "03", while the year is passed as is.
                    listener.onChoose(String.valueOf(yearPicker.getValue()),
                            String.format(Locale.US, "%02d", monthPicker.getValue()), String.format(Locale.US, "%02d", dayPicker.getValue()));
                }
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This applies the flag that setOutsideCancelable stored before the dialog existed.
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        return dialog;
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // With wrapping off, scrolling past December stops there instead of jumping back to
        // January.
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    /**
     * Days follow the chosen month, e.g. 29 in February 2020 and 28 in February 2021.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the date that is set matters. Day 1 keeps
        // the date valid for every month, so the month is never moved forward; day 31 in February
        // would roll into March.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Any RuntimeException gives the fallback: a NullPointerException for null, or a
     * NumberFormatException for "" or "abc". Because of trim(), " 5 " parses as 5.
     */
    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public interface OnChooseListener {
        void onChoose(String year, String month, String day);
    }
}
