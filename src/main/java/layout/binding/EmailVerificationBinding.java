/*
 * Holds the email-verification bottom sheet's views as final public fields. These are three
 * containers (verifyEmailView, confirmEmailView, emailVerifiedView), a PinView for the code, an
 * email EditText with its clear icon, a title and five TextView buttons. The constructor only
 * stores its arguments; it looks nothing up and checks nothing for null.
 */
package layout.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;

/**
 * Binding of fragment_email_verification_bottom_sheet.xml (EmailVerificationSheet looks the views up).
 */
public final class EmailVerificationBinding {
    public final ConstraintLayout root;
    public final TextView buttonCancelConfirm;
    public final TextView buttonCancelVerify;
    public final TextView buttonConfirm;
    public final TextView buttonDone;
    public final TextView buttonVerify;
    public final ImageView clearEmailText;
    public final PinView confirmCode;
    public final LinearLayoutCompat confirmEmailView;
    public final EditText emailAddressText;
    public final LinearLayoutCompat emailVerifiedView;
    public final TextView verifyEmailTitle;
    public final ConstraintLayout verifyEmailView;

    /**
     * After root, the parameters follow alphabetical order of name, and the five TextView buttons
     * come first in one run. Passing two of them swapped compiles and binds each button to the
     * other's field.
     */
    public EmailVerificationBinding(ConstraintLayout root, TextView buttonCancelConfirm, TextView buttonCancelVerify, TextView buttonConfirm, TextView buttonDone,
            TextView buttonVerify, ImageView clearEmailText, PinView confirmCode, LinearLayoutCompat confirmEmailView,
            EditText emailAddressText, LinearLayoutCompat emailVerifiedView, TextView verifyEmailTitle, ConstraintLayout verifyEmailView) {
        this.root = root;
        this.buttonCancelConfirm = buttonCancelConfirm;
        this.buttonCancelVerify = buttonCancelVerify;
        this.buttonConfirm = buttonConfirm;
        this.buttonDone = buttonDone;
        this.buttonVerify = buttonVerify;
        this.clearEmailText = clearEmailText;
        this.confirmCode = confirmCode;
        this.confirmEmailView = confirmEmailView;
        this.emailAddressText = emailAddressText;
        this.emailVerifiedView = emailVerifiedView;
        this.verifyEmailTitle = verifyEmailTitle;
        this.verifyEmailView = verifyEmailView;
    }
}
