/*
 * Holds the add-location screen's views as final public fields under a RelativeLayout root. The
 * constructor maps each short parameter name, in order, onto the field with the
 * fragmentAddLocation prefix and stores it without lookup or null check. The progress bar arrives
 * already wrapped as a ContinueProgressBarBinding.
 */
package layout.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layout.include.ContinueProgressBarBinding;

/**
 * Views of fragment_add_location.xml; AddLocationFragment finds them itself.
 */
public final class FragmentAddLocationBinding {
    public final RelativeLayout root;
    public final ImageView fragmentAddLocationAddressEraseImageView;
    public final TextView fragmentAddLocationAddressTextView;
    public final TextView fragmentAddLocationAddressValueTextView;
    public final ConstraintLayout fragmentAddLocationAddressView;
    public final ImageView fragmentAddLocationBackImageView;
    public final TextView fragmentAddLocationButton;
    public final ImageView fragmentAddLocationDeleteImageView;
    public final EditText fragmentAddLocationNameEditText;
    public final TextView fragmentAddLocationNameTextView;
    public final ContinueProgressBarBinding fragmentAddLocationProgressBar;

    /**
     * Arguments are positional. addressTextView and addressValueTextView are adjacent TextViews,
     * and the erase, back and delete ImageViews are interleaved with other types, so keep the call
     * in this exact order.
     */
    public FragmentAddLocationBinding(RelativeLayout root, ImageView addressEraseImageView, TextView addressTextView,
            TextView addressValueTextView, ConstraintLayout addressView, ImageView backImageView, TextView button,
            ImageView deleteImageView, EditText nameEditText, TextView nameTextView,
            ContinueProgressBarBinding progressBar) {
        this.root = root;
        this.fragmentAddLocationAddressEraseImageView = addressEraseImageView;
        this.fragmentAddLocationAddressTextView = addressTextView;
        this.fragmentAddLocationAddressValueTextView = addressValueTextView;
        this.fragmentAddLocationAddressView = addressView;
        this.fragmentAddLocationBackImageView = backImageView;
        this.fragmentAddLocationButton = button;
        this.fragmentAddLocationDeleteImageView = deleteImageView;
        this.fragmentAddLocationNameEditText = nameEditText;
        this.fragmentAddLocationNameTextView = nameTextView;
        // The binding is stored, not its root; the progress bar's views are reached through it.
        this.fragmentAddLocationProgressBar = progressBar;
    }
}
