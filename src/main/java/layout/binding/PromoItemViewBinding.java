/*
 * Binds one promo list row. bind looks up the title, description, details and image under the
 * row's root in that order, nesting each check inside the previous one. It returns a holder only
 * when all four are found.
 */
package layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of promo_item_view.xml (one row of PromoAdapter).
 */
public final class PromoItemViewBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView description;
    public final TextView details;
    public final ImageView image;

    public PromoItemViewBinding(ConstraintLayout root, TextView title, TextView description, TextView details,
            ImageView image) {
        this.root = root;
        this.title = title;
        this.description = description;
        this.details = details;
        this.image = image;
    }

    public static PromoItemViewBinding bind(View view) {
        // Because the checks nest, the first missing child stops the search. For example, with the
        // title and description present but details absent, id holds the details id and the image
        // is never searched.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description != null) {
                id = R.id.details;
                TextView details = ViewBindings.findChildViewById(view, id);
                if (details != null) {
                    id = R.id.image;
                    ImageView image = ViewBindings.findChildViewById(view, id);
                    if (image != null) {
                        // Unlike the lookups, the cast of the root is not checked first: a row
                        // root that is not a ConstraintLayout throws ClassCastException.
                        return new PromoItemViewBinding((ConstraintLayout) view, title, description, details, image);
                    }
                }
            }
        }
        // The message carries the resource name of id rather than the raw int, so the missing
        // child can be identified.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
