/*
 * Closes the Material date picker when its dialog is cancelled, so cancelling the dialog also
 * dismisses the picker fragment itself.
 */
package app.datefilter;

import android.content.DialogInterface;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Picker whose dismiss() runs on cancel; set once by the constructor.
     */
    public final MaterialDatePicker datePicker;

    public DatePickerCancelListener(MaterialDatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.datePicker.dismiss();
    }
}
