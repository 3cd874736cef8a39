// Stand-in for the Persian date picker library ir.hamsaa.persiandatepicker (no registry here serves it):
// the listener the app hands to PersianDatePickerDialog.
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}
