/*
 * Holds the email-address screen's views as final public fields, among them the included progress
 * bar as a ContinueProgressBarBinding and a content container. The constructor stores its
 * arguments unchanged and performs no lookup or null check.
 */
package layout.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layout.include.ContinueProgressBarBinding;

/**
 * Binding of fragment_email_address.xml (EmailAddressFragment looks the views up).
 */
public final class EmailAddressBinding {
    public final ConstraintLayout root;
    public final ImageView backImageView;
    public final TextView emailAddressOptionalView;
    public final TextView emailAddressView;
    public final EditText fragmentEmailAddressNameEditText;
    public final ImageView nameEraseImageView;
    public final TextView nextButton;
    public final TextView phoneNumberTextView;
    public final ContinueProgressBarBinding progressBar;
    public final ConstraintLayout contentView;

    /**
     * nameEditText fills fragmentEmailAddressNameEditText; every other parameter shares its
     * field's name. Two pairs of adjacent TextView parameters, the two email views and then
     * nextButton with phoneNumberTextView, compile even when swapped.
     */
    public EmailAddressBinding(ConstraintLayout root, ImageView backImageView, TextView emailAddressOptionalView,
            TextView emailAddressView, EditText nameEditText, ImageView nameEraseImageView, TextView nextButton,
            TextView phoneNumberTextView, ContinueProgressBarBinding progressBar, ConstraintLayout contentView) {
        this.root = root;
        this.backImageView = backImageView;
        this.emailAddressOptionalView = emailAddressOptionalView;
        this.emailAddressView = emailAddressView;
        this.fragmentEmailAddressNameEditText = nameEditText;
        this.nameEraseImageView = nameEraseImageView;
        this.nextButton = nextButton;
        this.phoneNumberTextView = phoneNumberTextView;
        this.progressBar = progressBar;
        this.contentView = contentView;
    }
}
