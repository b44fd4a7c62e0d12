/*
 * Holds the phone-number screen's next button, phone-number field, its erase icon and the included
 * progress-bar binding. The constructor only stores the arguments it is given.
 */
package layout.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layout.include.ContinueProgressBarBinding;

/**
 * Binding of fragment_phone_number.xml (PhoneNumberFragment looks the views up).
 */
public final class ClientBookingStateObjectAdapter {
    public final ConstraintLayout root;
    public final TextView activityLoginNextButton;
    public final EditText activityLoginPhoneNumberEditText;
    public final ImageView activityLoginPhoneNumberEraseImageView;
    public final ContinueProgressBarBinding progressBar;

    /**
     * The short parameter names fill fields prefixed activityLogin. Nothing is looked up or
     * checked for null here.
     */
    public ClientBookingStateObjectAdapter(ConstraintLayout root, TextView nextButton, EditText editText,
            ImageView eraseImageView, ContinueProgressBarBinding progressBar) {
        this.root = root;
        this.activityLoginNextButton = nextButton;
        this.activityLoginPhoneNumberEditText = editText;
        this.activityLoginPhoneNumberEraseImageView = eraseImageView;
        this.progressBar = progressBar;
    }
}
