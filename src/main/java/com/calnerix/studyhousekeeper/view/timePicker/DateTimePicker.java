/*
 * Shows a picker dialog whose five wheels hold the year, month, day, hour and minute kept in
 * selected. Each wheel turn reads every wheel into selected and calls fix. fix clamps each value
 * into the ranges and resets the wheels, so changing one wheel can move the wheels after it; the
 * wheel listener then gets the turned value. The range setters and setSelectedItem also end in
 * fix. OK reads the wheels once more before handing the choice to the pick listener.
 */
package com.calnerix.studyhousekeeper.view.timePicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A dialog of year, month, day, hour and minute wheels; mode is how many of them show, from the
 * year (3 = year, month, day). The selection stays inside the date range and the time range.
 */
public class DateTimePicker {
    private final Dialog dialog;
    private final TextView title;
    private final LinearLayout wheelRow;
    private final NumberPicker[] wheels = new NumberPicker[5];
    /** year, month, day, hour, minute */
    private final int[] selected = new int[5];
    /**
     * The defaults span years 1970 to 2099 and every hour and minute. The hour and minute bounds
     * apply to each day, not only to the first and last day.
     */
    private final int[] rangeStart = {1970, 1, 1, 0, 0};
    private final int[] rangeEnd = {2099, 12, 31, 23, 59};
    /**
     * This flag is applied again on every fix, so the wrap setting survives range changes.
     */
    private boolean loop = true;
    private OnYearMonthDayTimePickListener pickListener;
    private OnWheelListener wheelListener;

    public DateTimePicker(Activity activity, int mode) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(R.layout.widget_date_time_picker, null);
        dialog.setContentView(view);
        title = (TextView) view.findViewById(R.id.widget_picker_title);
        wheelRow = (LinearLayout) view.findViewById(R.id.widget_picker_wheels);
        Calendar now = Calendar.getInstance();
        selected[0] = now.get(Calendar.YEAR);
        // Calendar counts months from 0, so one is added to keep selected months in 1 to 12.
        selected[1] = now.get(Calendar.MONTH) + 1;
        selected[2] = now.get(Calendar.DAY_OF_MONTH);
        selected[3] = now.get(Calendar.HOUR_OF_DAY);
        selected[4] = now.get(Calendar.MINUTE);
        for (int i = 0; i < wheels.length; i++) {
            final int index = i;
            wheels[i] = new NumberPicker(activity);
            // Wheels from index mode onward are hidden, but fix still keeps them in range, so
            // selected holds all five values.
            wheels[i].setVisibility(i < mode ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // All wheels are read, not just the one turned, because fix needs all of them.
                    // Example: turning the month from 3 to 2 with day 31 pulls the day down to 28
                    // or 29.
                    readWheels();
                    onWheeled(index);
                }
            });
            wheelRow.addView(wheels[i]);
        }
        // The wheels start at wrap_content width; calling this with true gives them equal widths.
        setWeightEnable(false);
        // Sets every wheel's range and value from the current time before the dialog is shown.
        fix();
        view.findViewById(R.id.widget_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.widget_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels are read again before dismissing. The listener gets the year, the
                // month counted from 1, the day and the hour as strings, and it must already be
                // set, or this tap throws.
                readWheels();
                dialog.dismiss();
                pickListener.onDateTimePicked(String.valueOf(selected[0]), String.valueOf(selected[1]),
                        String.valueOf(selected[2]), String.valueOf(selected[3]));
            }
        });
    }

    private void onWheeled(int i) {
        if (wheelListener == null) {
            return;
        }
        // The index counts from the wheel's current minimum: year 2024 on a wheel starting at 1970
        // gives 54.
        int index = selected[i] - wheels[i].getMinValue();
        String value = String.valueOf(selected[i]);
        if (i == 0) {
            wheelListener.onYearWheeled(index, value);
        } else if (i == 1) {
            wheelListener.onMonthWheeled(index, value);
        } else if (i == 2) {
            wheelListener.onDayWheeled(index, value);
        } else if (i == 3) {
            wheelListener.onHourWheeled(index, value);
        } else {
            wheelListener.onMinuteWheeled(index, value);
        }
    }

    private void readWheels() {
        for (int i = 0; i < wheels.length; i++) {
            selected[i] = wheels[i].getValue();
        }
        fix();
    }

    /**
     * Gives each wheel its range (months and days narrow at the first and last year and month of
     * the date range, minutes at the first and last hour of the time range), holds the selection
     * inside it and shows it.
     */
    private void fix() {
        // atStart and atEnd stay true only while every earlier wheel sits on its range bound, so a
        // wheel is narrowed only under a bounded parent. Example: with the range starting at year
        // 2020, month 3, day 15, picking 2020 limits months to 3 and up, and month 3 then limits
        // days to 15 and up; picking 2021 frees both.
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < wheels.length; i++) {
            // The hour wheel starts a fresh chain, so the time range always bounds the hours,
            // while the minutes narrow only at its first or last hour.
            if (i == 3) {
                atStart = true;
                atEnd = true;
            }
            // When unbounded, the low is 0 for minutes and 1 for months and days.
            int lo = atStart ? rangeStart[i] : i == 4 ? 0 : 1;
            // When unbounded, the high is 12 for months, 59 for minutes, and for days the length
            // of the selected month, read after that month was clamped; month 2 of 2021 gives 28.
            int hi = atEnd ? rangeEnd[i] : i == 1 ? 12 : i == 4 ? 59
                    : new GregorianCalendar(selected[0], selected[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            selected[i] = Math.max(lo, Math.min(hi, selected[i]));
            atStart &= selected[i] == rangeStart[i];
            atEnd &= selected[i] == rangeEnd[i];
            NumberPicker wheel = wheels[i];
            // When the new low is above the old max, the max is raised first, so the wheel never
            // holds a min above its max between the two calls.
            if (lo > wheel.getMaxValue()) {
                wheel.setMaxValue(hi);
                wheel.setMinValue(lo);
            } else {
                wheel.setMinValue(lo);
                wheel.setMaxValue(hi);
            }
            wheel.setValue(selected[i]);
            wheel.setWrapSelectorWheel(loop);
        }
    }

    public void setCanLoop(boolean canLoop) {
        // The setting is stored as well as applied, so later fix calls keep it.
        loop = canLoop;
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(canLoop);
        }
    }

    /**
     * true: values are chosen by turning the wheels only, not typed in.
     */
    public void setWheelModeEnable(boolean wheelOnly) {
        for (NumberPicker wheel : wheels) {
            // Blocking descendant focus keeps each wheel's text field from taking focus, and with
            // it the keyboard.
            wheel.setDescendantFocusability(wheelOnly ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    public void setTopPadding(int dp) {
        // The padding is dp times screen density: 10 dp at density 3 gives 30 px above the wheels.
        wheelRow.setPadding(0, (int) (dp * wheelRow.getResources().getDisplayMetrics().density), 0, 0);
    }

    /**
     * true: the wheels share the width equally.
     */
    public void setWeightEnable(boolean weight) {
        for (NumberPicker wheel : wheels) {
            wheel.setLayoutParams(weight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDateRangeStart(int year, int month, int day) {
        rangeStart[0] = year;
        rangeStart[1] = month;
        rangeStart[2] = day;
        // The current selection is clamped into the new range at once.
        fix();
    }

    public void setDateRangeEnd(int year, int month, int day) {
        rangeEnd[0] = year;
        rangeEnd[1] = month;
        rangeEnd[2] = day;
        fix();
    }

    public void setTimeRangeStart(int hour, int minute) {
        rangeStart[3] = hour;
        rangeStart[4] = minute;
        fix();
    }

    public void setTimeRangeEnd(int hour, int minute) {
        rangeEnd[3] = hour;
        rangeEnd[4] = minute;
        fix();
    }

    /**
     * This sets only the date and keeps the time. fix then pulls the date inside the range, so
     * year 1960 becomes 1970 under the defaults.
     */
    public void setSelectedItem(int year, int month, int day) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        fix();
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * Returns the last value fix settled on, which follows each wheel turn.
     */
    public int getSelectedYear() {
        return selected[0];
    }

    public int getSelectedMonth() {
        return selected[1];
    }

    public int getSelectedDay() {
        return selected[2];
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }
}
