/*
 * Holds the code entry screen's views in final fields. These are a PinView for the code, back and
 * continue controls, the countdown row with its timer text, a resend button, detail and phone
 * number texts, and a nested ContinueProgressBarBinding for the progress overlay. There is no bind
 * or inflate here, so the caller supplies every view already found and the overlay already
 * wrapped.
 */
package layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;

import layout.include.ContinueProgressBarBinding;

/**
 * Binding of fragment_otp.xml (OtpFragment looks the views up).
 */
public final class OtpBinding {
    public final ConstraintLayout root;
    public final PinView fragmentOptCodeView;
    public final ImageView fragmentOtpBackImageView;
    public final TextView fragmentOtpContinueButton;
    public final LinearLayout fragmentOtpCountDownView;
    public final TextView fragmentOtpDetailsView;
    public final TextView fragmentOtpPhoneNumberTextView;
    public final ContinueProgressBarBinding progressBar;
    public final TextView fragmentOtpResendCodeButton;
    public final TextView fragmentOtpTimerTextView;

    /**
     * Parameter names drop the fragment prefix that the field names carry. Each parameter fills
     * exactly one field, in the same order, with the progress bar placed before the resend button
     * and the timer text. Several arguments are TextViews, so a swapped pair compiles and binds
     * the wrong text.
     */
    public OtpBinding(ConstraintLayout root, PinView codeView, ImageView backImageView, TextView continueButton,
            LinearLayout countDownView, TextView detailsView, TextView phoneNumberTextView,
            ContinueProgressBarBinding progressBar, TextView resendCodeButton, TextView timerTextView) {
        this.root = root;
        this.fragmentOptCodeView = codeView;
        this.fragmentOtpBackImageView = backImageView;
        this.fragmentOtpContinueButton = continueButton;
        this.fragmentOtpCountDownView = countDownView;
        this.fragmentOtpDetailsView = detailsView;
        this.fragmentOtpPhoneNumberTextView = phoneNumberTextView;
        this.progressBar = progressBar;
        this.fragmentOtpResendCodeButton = resendCodeButton;
        this.fragmentOtpTimerTextView = timerTextView;
    }
}
