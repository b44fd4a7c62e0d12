/*
 * Inflates or binds the promo list screen. inflate creates the fragment_promo layout and passes
 * the root to bind. bind finds the no-data block, the list and the add/apply text in that order,
 * and wraps the first in its own NoDataBinding. A missing child stops binding with an exception
 * that names that child's id.
 */
package layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_promo.xml (PromoFragment and its promo-list handler).
 */
public final class FragmentPromoBinding {
    public final ConstraintLayout root;
    public final NoDataBinding promoNoDataAvailableView;
    public final RecyclerView promoView;
    public final TextView addApplyPromo;

    public FragmentPromoBinding(ConstraintLayout root, NoDataBinding promoNoDataAvailableView,
            RecyclerView promoView, TextView addApplyPromo) {
        this.root = root;
        this.promoNoDataAvailableView = promoNoDataAvailableView;
        this.promoView = promoView;
        this.addApplyPromo = addApplyPromo;
    }

    public static FragmentPromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent, and
        // the root is added by hand afterwards. When attachToParent is true, the view is therefore
        // already in parent if bind then throws, and a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPromoBinding bind(View view) {
        // The no-data child is fetched as a plain View and wrapped only after all three lookups
        // succeed.
        int id = R.id.promoNoDataAvailableView;
        View noData = ViewBindings.findChildViewById(view, id);
        if (noData != null) {
            id = R.id.promoView;
            RecyclerView promoView = ViewBindings.findChildViewById(view, id);
            if (promoView != null) {
                id = R.id.addApplyPromo;
                TextView addApplyPromo = ViewBindings.findChildViewById(view, id);
                if (addApplyPromo != null) {
                    return new FragmentPromoBinding((ConstraintLayout) view, NoDataBinding.bind(noData), promoView,
                            addApplyPromo);
                }
            }
        }
        // id holds the last id tried, which is the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
