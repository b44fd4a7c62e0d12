/*
 * Passes a dismissal of the picker's dialog on to MaterialDatePicker.dismiss(), so the picker
 * fragment goes away together with its dialog.
 */
package app.datefilter;

import android.content.DialogInterface;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Picker to dismiss; set once by the constructor.
     */
    public final MaterialDatePicker datePicker;

    public DatePickerDismissListener(MaterialDatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.datePicker.dismiss();
    }
}
