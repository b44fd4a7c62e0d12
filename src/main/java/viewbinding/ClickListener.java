/*
 * Binds one promo row to typed fields. bind takes the row's inflated root, looks up the four
 * required children in a fixed order and builds the binding from them; it does no inflating or
 * attaching itself.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of item_chip_promo.xml (one promo row of privavan.PromoAdapter).
 */
public final class ClickListener {
    public final ConstraintLayout root;
    public final TextView promoTitle;
    public final TextView promoDescription;
    public final TextView promoMethods;
    public final View promoIndicator;

    public ClickListener(ConstraintLayout root, TextView promoTitle, TextView promoDescription, TextView promoMethods,
            View promoIndicator) {
        this.root = root;
        this.promoTitle = promoTitle;
        this.promoDescription = promoDescription;
        this.promoMethods = promoMethods;
        this.promoIndicator = promoIndicator;
    }

    public static ClickListener bind(View view) {
        // id is reassigned before each lookup, so when a view is absent the throw below names that
        // view's ID. For example, if promoMethods is missing, the message names promoMethods and
        // promoIndicator is never looked up.
        int id = R.id.promoTitle;
        TextView promoTitle = ViewBindings.findChildViewById(view, id);
        if (promoTitle != null) {
            id = R.id.promoDescription;
            TextView promoDescription = ViewBindings.findChildViewById(view, id);
            if (promoDescription != null) {
                id = R.id.promoMethods;
                TextView promoMethods = ViewBindings.findChildViewById(view, id);
                if (promoMethods != null) {
                    id = R.id.promoIndicator;
                    View promoIndicator = ViewBindings.findChildViewById(view, id);
                    if (promoIndicator != null) {
                        // The row root must be a ConstraintLayout; otherwise this cast throws
                        // ClassCastException even after all four children were found.
                        return new ClickListener((ConstraintLayout) view, promoTitle, promoDescription, promoMethods,
                                promoIndicator);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
