/*
 * Holds the views of the add-business-account screen as final public fields. The constructor only
 * stores what the caller passes, with no lookup or null check, so a field is null whenever its
 * argument was.
 */
package layout.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_add_business_account.xml (AddBusinessAccountFragment looks the views up).
 */
public final class AddBusinessAccountBinding {
    public final ConstraintLayout rootView;
    public final ImageView backImage;
    public final ImageView businessEmailEraseImage;
    public final EditText businessEmailText;
    public final ImageView businessNameEraseView;
    public final EditText businessNameText;
    public final TextView registerButton;
    public final ConstraintLayout toolbar;

    /**
     * Several neighbouring parameters share a type: two ImageViews first, then EditText,
     * ImageView, EditText. Arguments passed in the wrong order therefore still compile and land in
     * the wrong fields.
     */
    public AddBusinessAccountBinding(ConstraintLayout rootView, ImageView backImage, ImageView businessEmailEraseImage,
            EditText businessEmailText, ImageView businessNameEraseView, EditText businessNameText,
            TextView registerButton, ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.businessEmailEraseImage = businessEmailEraseImage;
        this.businessEmailText = businessEmailText;
        this.businessNameEraseView = businessNameEraseView;
        this.businessNameText = businessNameText;
        this.registerButton = registerButton;
        this.toolbar = toolbar;
    }
}
