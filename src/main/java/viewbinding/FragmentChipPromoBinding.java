/*
 * Builds the promo picker's view binding. inflate creates the layout and attaches it to parent
 * only on request. It then resolves six required children one after another and passes them to the
 * private constructor. The nested checks stop at the first missing child and throw, so a returned
 * binding has every field non-null.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_chip_promo.xml (PrivaVanFragment, the booking promo picker).
 */
public final class FragmentChipPromoBinding {
    public final ConstraintLayout root;
    public final TextView promoTitle;
    public final RecyclerView promoView;
    public final View noPromoBody;
    public final View mainBody;
    public final View backImage;
    public final View applyPromo;

    private FragmentChipPromoBinding(ConstraintLayout root, TextView promoTitle, RecyclerView promoView,
            View noPromoBody, View mainBody, View backImage, View applyPromo) {
        this.root = root;
        this.promoTitle = promoTitle;
        this.promoView = promoView;
        this.noPromoBody = noPromoBody;
        this.mainBody = mainBody;
        this.backImage = backImage;
        this.applyPromo = applyPromo;
    }

    public static FragmentChipPromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the result is the layout's own root, not parent;
        // when attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(R.layout.fragment_chip_promo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Lookups run in the order promoTitle, promoView, noPromoBody, mainBody, backImage,
        // applyPromo. id tracks the current one, so the throw names the first absent view.
        int id = R.id.promoTitle;
        TextView promoTitle = ViewBindings.findChildViewById(view, id);
        if (promoTitle != null) {
            id = R.id.promoView;
            RecyclerView promoView = ViewBindings.findChildViewById(view, id);
            if (promoView != null) {
                id = R.id.noPromoBody;
                View noPromoBody = ViewBindings.findChildViewById(view, id);
                if (noPromoBody != null) {
                    id = R.id.mainBody;
                    View mainBody = ViewBindings.findChildViewById(view, id);
                    if (mainBody != null) {
                        id = R.id.backImage;
                        View backImage = ViewBindings.findChildViewById(view, id);
                        if (backImage != null) {
                            id = R.id.applyPromo;
                            View applyPromo = ViewBindings.findChildViewById(view, id);
                            if (applyPromo != null) {
                                // The cast requires a ConstraintLayout root; any other root type
                                // fails here even though all six children exist.
                                return new FragmentChipPromoBinding((ConstraintLayout) view, promoTitle, promoView,
                                        noPromoBody, mainBody, backImage, applyPromo);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
