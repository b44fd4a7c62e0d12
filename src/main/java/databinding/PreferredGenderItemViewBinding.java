/*
 * Wraps a row view whose root is a ConstraintLayout and which holds a genderName TextView and a
 * genderIcon ImageView. bind finds both below the given view, then either builds the binding or
 * throws, naming the view it could not find.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

/**
 * Binding of preferred_gender_item_view.xml (one row of PreferredGenderAdapter).
 */
public final class PreferredGenderItemViewBinding {
    public final ConstraintLayout root;
    public final TextView genderName;
    public final ImageView genderIcon;

    public PreferredGenderItemViewBinding(ConstraintLayout root, TextView genderName, ImageView genderIcon) {
        this.root = root;
        this.genderName = genderName;
        this.genderIcon = genderIcon;
    }

    public static PreferredGenderItemViewBinding bind(View view) {
        int id = R.id.genderName;
        TextView genderName = ViewBindings.findChildViewById(view, id);
        if (genderName != null) {
            // id is reassigned before this lookup. If genderName is found but genderIcon is not,
            // the exception at the end names genderIcon; if genderName is missing, it names
            // genderName.
            id = R.id.genderIcon;
            ImageView genderIcon = ViewBindings.findChildViewById(view, id);
            if (genderIcon != null) {
                return new PreferredGenderItemViewBinding((ConstraintLayout) view, genderName, genderIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
