// Stand-in for the Persian date picker library ir.hamsaa.persiandatepicker (no registry here serves it):
// a dialog with year, month and day pickers that hands the picked Persian date, with its timestamp, to
// the listener. Only the members the app calls.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

/**
 * Builds a plain AlertDialog on each show() call from the values the chained setters stored, so
 * the setters take effect only if they are called before show(). The dialog holds three
 * NumberPickers for day, month and year, which start at the init date. The year picker runs from
 * minYear to the later of today's year and the init date's year. Any picker change resets the day
 * picker's upper limit to the chosen month's length. OK hands a new PersianPickerDate to the
 * listener, and Cancel calls onDismissed.
 */
public class PersianDatePickerDialog {
    private final Context context;
    private String positiveButtonString = "OK";
    private String negativeButtonString = "Cancel";
    private String todayButtonString = "Today";
    private boolean todayButtonVisible = false;
    private int minYear = 1300;
    private long initDate = System.currentTimeMillis();
    private Integer actionTextColor = null;
    private int titleType = 0;
    private boolean showInBottomSheet = false;
    private PersianPickerListener listener;
    private AlertDialog dialog;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    public PersianDatePickerDialog setInitDate(long timestamp) {
        initDate = timestamp;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    /** 2 shows the date being picked as the title; other values show no title. */
    public PersianDatePickerDialog setTitleType(int type) {
        titleType = type;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean bottomSheet) {
        showInBottomSheet = bottomSheet;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PersianPickerDate init = PersianPickerDate.fromTimestamp(initDate);
        PersianPickerDate today = PersianPickerDate.fromTimestamp(System.currentTimeMillis());
        NumberPicker year = picker(minYear, Math.max(today.getPersianYear(), init.getPersianYear()),
                Math.max(minYear, init.getPersianYear()));
        NumberPicker month = picker(1, 12, init.getPersianMonth());
        NumberPicker day = picker(1, PersianPickerDate.daysInMonth(year.getValue(), month.getValue()),
                init.getPersianDay());
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            day.setMaxValue(PersianPickerDate.daysInMonth(year.getValue(), month.getValue()));
            if (titleType == 2) dialog.setTitle(title(year, month, day));
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(day);
        layout.addView(month);
        layout.addView(year);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveButtonString, (dialogInterface, which) -> {
                    if (listener != null)
                        listener.onDateSelected(new PersianPickerDate(year.getValue(), month.getValue(), day.getValue()));
                })
                .setNegativeButton(negativeButtonString, (dialogInterface, which) -> {
                    if (listener != null) listener.onDismissed();
                });
        if (titleType == 2) builder.setTitle(title(year, month, day));
        if (todayButtonVisible) builder.setNeutralButton(todayButtonString, null);
        dialog = builder.create();
        if (showInBottomSheet && dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        if (todayButtonVisible) {
            // Today moves the pickers to today's date and leaves the dialog open.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
                year.setValue(today.getPersianYear());
                month.setValue(today.getPersianMonth());
                day.setMaxValue(PersianPickerDate.daysInMonth(today.getPersianYear(), today.getPersianMonth()));
                day.setValue(today.getPersianDay());
                onChange.onValueChange(day, 0, today.getPersianDay());
            });
        }
        if (actionTextColor != null) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null) button.setTextColor(actionTextColor);
            }
        }
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private static String title(NumberPicker year, NumberPicker month, NumberPicker day) {
        return year.getValue() + "/" + month.getValue() + "/" + day.getValue();
    }
}
