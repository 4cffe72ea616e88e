/*
 * Shows a date picker dialog with year, month and day wheels, bounded by a minimum and maximum
 * time, and reports the chosen date to a ResultCallback. The constructor builds the dialog and
 * wheels only when given a context and a minimum below the maximum; otherwise isReady stays false
 * and every public method does nothing. show sets the lower bound, rebuilds the ranges through
 * initWheelRanges and fillWheels, then positions the wheels through setSelectedTime and
 * updateMonthWheel before showing the dialog. selectedCalendar holds the working selection; the
 * update methods clamp it and read it, and onClick writes the wheel values into it. The five item
 * lists are shared, reused buffers behind the wheel adapters.
 */
package app.datepicker;

import app.adapter.WheelArrayAdapter;
import app.callback.CallbackHandler;
import app.color.TaskRunnable;
import androidx.core.content.ContextCompat;
import app.delegate.MultiDelegate;
import app.listener.YearSelectListener;
import app.text.StringCodec;
import app.ui.AppContextHolder;
import app.wheel.DividerStyle;

import ads2.AppHelper;
import ads2.Logger2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.wheelview.view.WheelView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements View.OnClickListener so one handler serves both the cancel and confirm buttons.
 */
public final class DateWheelDialog implements View.OnClickListener {
    public final ArrayList dayItems;
    public final ArrayList hourItems;
    public final ArrayList minuteItems;
    public final ArrayList monthItems;
    public final ArrayList yearItems;
    public TextView titleView;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public Context context;
    public ResultCallback listener;
    public Dialog dialog;
    /**
     * The constructor's minTime, which show restores as the lower bound unless mode 2 supplies its
     * own.
     */
    public long initialTime;
    public int minYear;
    public int minMonth;
    public int minDay;
    public int minHour;
    public int minMinute;
    public int maxYear;
    public int maxMonth;
    public int maxDay;
    public int maxHour;
    public Calendar minCalendar;
    public Calendar maxCalendar;
    public Calendar selectedCalendar;
    /**
     * Mode passed to show; it is echoed back to the callback, and mode 2 selects end-of-day times
     * and the extra lower-bound check.
     */
    public int pickerMode;
    /**
     * In mode 2 this is the lower bound given to show; ensureValidTime compares the selection
     * against it.
     */
    public long selectedTime;
    public DecimalFormat numberFormat;
    /**
     * Bit 1 enables the full hour range and bit 2 the full minute range in fillWheels; it starts
     * at 3, so both are on.
     */
    public int columnMask;
    /**
     * False when the constructor skipped setup; isReady checks it together with a non-null dialog.
     */
    public final boolean initialized;

    public DateWheelDialog(Context context, ResultCallback listener, long minTime, long maxTime, boolean isThemeDialog) {
        this.yearItems = new ArrayList();
        this.monthItems = new ArrayList();
        this.dayItems = new ArrayList();
        this.hourItems = new ArrayList();
        this.minuteItems = new ArrayList();
        this.numberFormat = new DecimalFormat(AppContextHolder.getAppString(R.string.time_format));
        this.columnMask = 3;
        // With a null context or minTime >= maxTime, no dialog is built and dialog stays null.
        if (context != null && !(minTime >= maxTime)) {
            // Replaces the formatter with one that uses English symbols, so the output does not
            // depend on the device's default locale.
            this.numberFormat = new DecimalFormat(AppContextHolder.getAppString(R.string.time_format), DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            this.initialTime = minTime;
            this.context = context;
            this.listener = listener;
            this.minCalendar = Calendar.getInstance();
            this.minCalendar.setTimeInMillis(minTime);
            this.maxCalendar = Calendar.getInstance();
            this.maxCalendar.setTimeInMillis(maxTime);
            this.selectedCalendar = Calendar.getInstance();
            this.dialog = new Dialog(context, R.style.custom_dialog2);
            // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
            this.dialog.requestWindowFeature(1);
            this.dialog.setContentView(R.layout.layout_dialog_date_wheel);
            this.dialog.setOnShowListener(new DialogShowListener(this));
            Window w = this.dialog.getWindow();
            if (w != null) {
                WindowManager.LayoutParams lp = w.getAttributes();
                // Gravity 17 centres the window, and height -2 is WRAP_CONTENT.
                lp.gravity = 17;
                // The width is 85.3% of the screen width, e.g. a 1080 px screen gives (int) 921.24
                // = 921 px.
                lp.width = (int) (AppHelper.getScreenWidth(context) * 0.853f);
                lp.height = -2;
                // A transparent background lets the layout's own shape show without the default
                // window frame.
                w.setBackgroundDrawable(new ColorDrawable(0));
                w.setAttributes(lp);
            }

            this.titleView = this.dialog.findViewById(R.id.tv_date_wheel_title);
            int VISIBLE_COUNT = 5;
            this.yearWheel = this.dialog.findViewById(R.id.wheel_year);
            this.yearWheel.setItemsVisibleCount(VISIBLE_COUNT);
            this.yearWheel.setDividerType(DividerStyle.STANDARD);
            this.yearWheel.setOnItemSelectedListener(new YearSelectListener(this));
            this.monthWheel = this.dialog.findViewById(R.id.wheel_month);
            this.monthWheel.setItemsVisibleCount(VISIBLE_COUNT);
            this.monthWheel.setDividerType(DividerStyle.STANDARD);
            this.monthWheel.setOnItemSelectedListener(new MultiDelegate(this));
            this.dayWheel = this.dialog.findViewById(R.id.wheel_day);
            this.dayWheel.setItemsVisibleCount(VISIBLE_COUNT);
            this.dayWheel.setDividerType(DividerStyle.STANDARD);
            this.dayWheel.setOnItemSelectedListener(new CallbackHandler(this, 3));
            TextView cancelBtn = this.dialog.findViewById(R.id.tv_left);
            TextView sureBtn = this.dialog.findViewById(R.id.tv_right);
            // Theme mode only restyles the two buttons; their click handling is the same either
            // way.
            if (isThemeDialog) {
                cancelBtn.setBackgroundResource(R.drawable.wheel_bottom_cancel_shape);
                int primaryColor = ContextCompat.getColor(context, R.color.theme_primary_1);
                cancelBtn.setTextColor(primaryColor);
                sureBtn.setBackgroundResource(R.drawable.wheel_bottom_bg_shape);
                sureBtn.setTextColor(ContextCompat.getColor(context, R.color.white_color));
            }

            cancelBtn.setOnClickListener(this);
            sureBtn.setOnClickListener(this);
            this.dialog.setOnCancelListener(new DialogCancelListener(this, 0));
            // Fills the wheels once at construction; show rebuilds them again before each display.
            this.initWheelRanges();
            this.initialized = true;
        } else {
            this.initialized = false;
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        ResultCallback cb = this.listener;
        if (id == R.id.tv_left) {
            // Cancel dismisses the dialog and reports only the mode, with no time.
            AppHelper.dismissDialogSafely(this.dialog);
            if (cb != null) {
                cb.onStatusChanged(this.pickerMode);
            }
        } else if (id == R.id.tv_right) {
            WheelView wheel = this.yearWheel;
            // Each wheel's scroll is stopped and its current index re-applied before reading, so
            // the value read is the index the wheel reports now.
            wheel.stopScroll();
            this.yearWheel.setCurrentItem(this.yearWheel.getCurrentItem());
            wheel = this.monthWheel;
            wheel.stopScroll();
            this.monthWheel.setCurrentItem(this.monthWheel.getCurrentItem());
            wheel = this.dayWheel;
            wheel.stopScroll();
            this.dayWheel.setCurrentItem(this.dayWheel.getCurrentItem());
            String value = (String) ((WheelArrayAdapter) this.yearWheel.getAdapter()).getItem(this.yearWheel.getCurrentItem());
            String yearVal;
            // An empty item leaves that calendar field at its previous value rather than failing
            // in parseInt.
            if (!TextUtils.isEmpty(value)) {
                yearVal = value;
                this.selectedCalendar.set(1, Integer.parseInt(yearVal));
            }

            String monthVal;
            value = (String) ((WheelArrayAdapter) this.monthWheel.getAdapter()).getItem(this.monthWheel.getCurrentItem());
            if (!TextUtils.isEmpty(value)) {
                monthVal = value;
                // Wheel months are 1-based text and Calendar months are 0-based, so "03" becomes 3
                // and is stored as 2.
                this.selectedCalendar.set(2, Integer.parseInt(monthVal) - 1);
            }

            String dayVal;
            value = (String) ((WheelArrayAdapter) this.dayWheel.getAdapter()).getItem(this.dayWheel.getCurrentItem());
            if (!TextUtils.isEmpty(value)) {
                dayVal = value;
                this.selectedCalendar.set(5, Integer.parseInt(dayVal));
            }

            AppHelper.dismissDialogSafely(this.dialog);
            if (cb != null) {
                long selected = this.selectedCalendar.getTimeInMillis();
                // Reports the mode with the selected instant, including whatever time of day
                // selectedCalendar already holds.
                cb.onItemProgress(this.pickerMode, selected);
            }
        }

    }

    public final boolean isReady() {
        return this.initialized && this.dialog != null;
    }

    /**
     * Resets the selection to the lower bound and chooses the wheel ranges from the first unit
     * that differs between the bounds.
     */
    public final void initWheelRanges() {
        long timeInMillis = this.minCalendar.getTimeInMillis();
        this.selectedCalendar.setTimeInMillis(timeInMillis);
        this.minYear = this.minCalendar.get(1);
        this.minMonth = this.minCalendar.get(2) + 1;
        this.minDay = this.minCalendar.get(5);
        this.minHour = this.minCalendar.get(11);
        this.minMinute = this.minCalendar.get(12);
        this.maxYear = this.maxCalendar.get(1);
        this.maxMonth = this.maxCalendar.get(2) + 1;
        this.maxDay = this.maxCalendar.get(5);
        this.maxHour = this.maxCalendar.get(11);
        int maxMinute = this.maxCalendar.get(12);
        // Each flag is set only when the previous level did not differ
        boolean yearChanged = this.minYear != this.maxYear;
        boolean monthChanged = !yearChanged && this.minMonth != this.maxMonth;
        boolean dayChanged = !monthChanged && this.minDay != this.maxDay;
        boolean hourChanged = !dayChanged && this.minHour != this.maxHour;
        boolean minuteChanged = !hourChanged && this.minMinute != maxMinute;
        int maxDay;
        // With min 2023-03-10 and max 2025-06-05 the years differ, so fillWheels(12, 31, 23, 59)
        // gives years 2023 to 2025, months 03 to 12 and days 10 to 31.
        if (yearChanged) {
            maxDay = this.minCalendar.getActualMaximum(5);
            this.fillWheels(12, maxDay, 23, 59);
        } else if (monthChanged) {
            maxDay = this.minCalendar.getActualMaximum(5);
            this.fillWheels(this.maxMonth, maxDay, 23, 59);
        } else if (dayChanged) {
            this.fillWheels(this.maxMonth, this.maxDay, 23, 59);
        } else if (hourChanged) {
            this.fillWheels(this.maxMonth, this.maxDay, this.maxHour, 59);
        } else if (minuteChanged) {
            // When the bounds differ only in seconds or milliseconds, no branch matches and
            // fillWheels is not called.
            this.fillWheels(this.maxMonth, this.maxDay, this.maxHour, maxMinute);
        }

    }

    /**
     * The year, month and day lists are appended to here without being cleared first;
     * setSelectedTime, updateMonthWheel and updateDayWheel clear their own lists before refilling.
     */
    public final void fillWheels(int maxMonth, int maxDay, int maxHour, int maxMinute) {
        int i;
        for(i = this.minYear; i <= this.maxYear; ++i) {
            this.yearItems.add(String.valueOf(i));
        }

        for(i = this.minMonth; i <= maxMonth; ++i) {
            this.monthItems.add(this.numberFormat.format((long)i));
        }

        for(i = this.minDay; i <= maxDay; ++i) {
            this.dayItems.add(this.numberFormat.format((long)i));
        }

        // With the hour bit off, the hour list holds only minHour instead of the range up to
        // maxHour.
        if ((this.columnMask & 1) != 1) {
            this.hourItems.add(this.numberFormat.format((long)this.minHour));
        } else {
            for(i = this.minHour; i <= maxHour; ++i) {
                this.hourItems.add(this.numberFormat.format((long)i));
            }
        }

        if ((this.columnMask & 2) != 2) {
            this.minuteItems.add(this.numberFormat.format((long)this.minMinute));
        } else {
            for(i = this.minMinute; i <= maxMinute; ++i) {
                this.minuteItems.add(this.numberFormat.format((long)i));
            }
        }

        this.yearWheel.setAdapter(new WheelArrayAdapter(this.yearItems));
        // Each wheel starts at index 0, which is the lower bound's value.
        this.yearWheel.setCurrentItem(0);
        this.monthWheel.setAdapter(new WheelArrayAdapter(this.monthItems));
        this.monthWheel.setCurrentItem(0);
        this.dayWheel.setAdapter(new WheelArrayAdapter(this.dayItems));
        this.dayWheel.setCurrentItem(0);
    }

    /**
     * Rebuilds the month list for the selected year, clamps the selected month into it and moves
     * the wheel to it. E.g. with bounds 2023-03 and 2025-06 and 2025 selected, the months are 1 to
     * 6, a selected month of 9 becomes 6, and the index is 6 - 1 = 5.
     */
    public final void updateMonthWheel(long animDuration, boolean triggerDayUpdate) {
        int selectedYear = this.selectedCalendar.get(1);
        int startMonth;
        int endMonth;
        if (this.minYear == this.maxYear) {
            startMonth = this.minMonth;
            endMonth = this.maxMonth;
        } else if (selectedYear == this.minYear) {
            startMonth = this.minMonth;
            endMonth = 12;
        } else if (selectedYear == this.maxYear) {
            startMonth = 1;
            endMonth = this.maxMonth;
        } else {
            startMonth = 1;
            endMonth = 12;
        }

        this.monthItems.clear();

        for(int i = startMonth; i <= endMonth; ++i) {
            this.monthItems.add(this.numberFormat.format((long)i));
        }

        this.monthWheel.setAdapter(new WheelArrayAdapter(this.monthItems));
        int selectedMonth = this.selectedCalendar.get(2) + 1;
        if (selectedMonth < startMonth) {
            selectedMonth = startMonth;
        } else if (selectedMonth > endMonth) {
            selectedMonth = endMonth;
        }

        // The clamped month is written back, so the day rebuild that follows reads a month inside
        // the range.
        this.selectedCalendar.set(2, selectedMonth - 1);
        this.monthWheel.setCurrentItem(selectedMonth - startMonth);
        // Schedules a DeferredTask after animDuration milliseconds, which is 0 or 100 as passed by
        // setSelectedTime.
        this.monthWheel.postDelayed(new DeferredTask(this, animDuration, 0), animDuration);
    }

    /**
     * XOR with 1 and then 2 flips both column bits, so a mask of 3 becomes 0 and a mask of 0
     * becomes 3.
     */
    public final void resetColumnMask() {
        if (this.isReady()) {
            Integer[] columns = new Integer[]{1, 2};
            if (columns.length == 0) {
                this.columnMask = 3;
            } else {
                // Toggle the hour (1) and minute (2) column bits
                for(int index = 0; index < columns.length; ++index) {
                    this.columnMask ^= columns[index];
                }
            }

        }
    }

    public final void setNonCyclic() {
        if (this.isReady()) {
            this.yearWheel.setCyclic(false);
            this.monthWheel.setCyclic(false);
            this.dayWheel.setCyclic(false);
        }
    }

    /**
     * Clamps time into [min, max], rebuilds the year list and points the year wheel at the
     * selected year, then rebuilds the months. It returns false only when the dialog is not ready.
     */
    public final boolean setSelectedTime(long time, boolean animate) {
        if (!this.isReady()) {
            return false;
        } else {
            if (time < this.minCalendar.getTimeInMillis()) {
                time = this.minCalendar.getTimeInMillis();
            } else if (time > this.maxCalendar.getTimeInMillis()) {
                time = this.maxCalendar.getTimeInMillis();
            }
            this.selectedCalendar.setTimeInMillis(time);

            int year;
            this.yearItems.clear();
            for(year = this.minYear; year <= this.maxYear; ++year) {
                this.yearItems.add(String.valueOf(year));
            }

            this.yearWheel.setAdapter(new WheelArrayAdapter(this.yearItems));
            // The index is an offset from minYear, e.g. 2024 with minYear 2023 gives index 1.
            this.yearWheel.setCurrentItem(this.selectedCalendar.get(1) - this.minYear);
            long delay;

            if (animate) {
                delay = 100L;
            } else {
                delay = 0L;
            }

            this.updateMonthWheel(delay, animate);
            return true;
        }
    }

    public final void show(int pickerMode, long selectedValue, long minScaleDepMax) {
        if (this.isReady()) {
            // Mode 2 with a nonzero third argument uses that time as the lower bound; any other
            // call restores the constructor's minTime.
            if (pickerMode == 2 && minScaleDepMax != 0L) {
                this.minCalendar = Calendar.getInstance();
                this.minCalendar.setTimeInMillis(minScaleDepMax);
            } else {
                this.minCalendar = Calendar.getInstance();
                this.minCalendar.setTimeInMillis(this.initialTime);
            }

            this.initWheelRanges();
            // The selection is positioned before the dialog is shown, so it opens on the clamped
            // value.
            if (this.setSelectedTime(selectedValue, false)) {
                // An Activity context goes through AppHelper.showDialogSafely; any other context
                // calls show directly and logs any exception.
                if (this.context instanceof Activity) {
                    AppHelper.showDialogSafely((Activity)this.context, this.dialog);
                } else {
                    try {
                        this.dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // These are stored after showing; onClick, ensureValidTime and updateDayWheel read
            // them later.
            this.selectedTime = minScaleDepMax;
            this.pickerMode = pickerMode;
            Logger2.log(StringCodec.decode("", ""), StringCodec.decode("", "") + pickerMode);
        }
    }

    /**
     * Replaces the selection with the current time, animated, in two cases. The first is a
     * selection in the future on a different calendar date from today. The second, in mode 2, is a
     * selection earlier than the stored lower bound.
     */
    public static void ensureValidTime(DateWheelDialog dialog) {
        String logTag = StringCodec.decode("", "");
        String logPrefix = StringCodec.decode("", "");
        Logger2.log(logTag, logPrefix + dialog.selectedCalendar.getTimeInMillis() + StringCodec.decode("", "") + dialog.selectedTime);
        String selectedDate = DateFormats.formatDefaultDate(dialog.selectedCalendar.getTimeInMillis());
        DateFormats.formatDefaultDate(dialog.selectedTime);
        String currentDate = DateFormats.formatDefaultDate(System.currentTimeMillis());
        // Because dates are compared as formatted strings, a later time on today's date does not
        // trigger the reset.
        if (!selectedDate.equals(currentDate) && dialog.selectedCalendar.getTimeInMillis() > System.currentTimeMillis()) {
            dialog.setSelectedTime(System.currentTimeMillis(), true);
        } else if (dialog.pickerMode == 2 && dialog.selectedCalendar.getTimeInMillis() < dialog.selectedTime) {
            dialog.setSelectedTime(System.currentTimeMillis(), true);
        }

    }

    /**
     * Rebuilds the day list for the selected year and month, clamps the day into it, then fixes
     * the time of day.
     */
    public static void updateDayWheel(DateWheelDialog dialog, long delay) {
        Calendar calendar = dialog.selectedCalendar;
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int dayStart;
        int dayEnd;
        if (dialog.minYear == dialog.maxYear && dialog.minMonth == dialog.maxMonth) {
            dayStart = dialog.minDay;
            dayEnd = dialog.maxDay;
        } else if (year == dialog.minYear && month == dialog.minMonth) {
            dayStart = dialog.minDay;
            // getActualMaximum reads the calendar's current month, e.g. February 2024 gives 29.
            dayEnd = calendar.getActualMaximum(5);
        } else if (year == dialog.maxYear && month == dialog.maxMonth) {
            dayStart = 1;
            dayEnd = dialog.maxDay;
        } else {
            dayStart = 1;
            dayEnd = calendar.getActualMaximum(5);
        }

        dialog.dayItems.clear();
        for(int day = dayStart; day <= dayEnd; ++day) {
            dialog.dayItems.add(dialog.numberFormat.format((long)day));
        }

        dialog.dayWheel.setAdapter(new WheelArrayAdapter(dialog.dayItems));
        int dayValue = calendar.get(5);
        // E.g. a day of 31 in a 30-day month is clamped to 30, and the wheel index is 30 -
        // dayStart.
        if (dayValue < dayStart) {
            dayValue = dayStart;
        } else if (dayValue > dayEnd) {
            dayValue = dayEnd;
        }

        calendar.set(5, dayValue);
        dialog.dayWheel.setCurrentItem(dayValue - dayStart);
        // Mode 2 moves the selection to 23:59:59.999 of the chosen day; other modes move it to
        // midnight.
        if (dialog.pickerMode == 2) {
            calendar.set(11, 23);
            calendar.set(12, 59);
            calendar.set(13, 59);
            calendar.set(14, 999);
        } else {
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
        }

        // Posts a TaskRunnable with code 12 after the given delay.
        dialog.dayWheel.postDelayed(new TaskRunnable(dialog, 12), delay);
    }
}
