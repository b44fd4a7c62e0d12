package include;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the included verify-email banner (view_verify_email.xml) of fragment_account.xml.
 */
public final class IncludeBinding {
    public final ConstraintLayout root;
    public final TextView button;
    public final ImageView image;
    public final LinearLayout info;

    /** variant numbers the layouts this merged binding class stood for; only this one is left. */
    public IncludeBinding(ConstraintLayout root, TextView button, ImageView image, LinearLayout info, int variant) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.info = info;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
