/*
 * Inflates the add-promo bottom sheet layout and binds its promo EditText and add button. inflate
 * throws if either view is absent, naming the first one it could not find.
 */
package layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_add_promo_bottom_sheet.xml (AddPromoBottomSheet).
 */
public final class FragmentAddPromoBottomSheetBinding {
    public final ConstraintLayout root;
    public final EditText promoText;
    public final TextView buttonAdd;

    public FragmentAddPromoBottomSheetBinding(ConstraintLayout root, EditText promoText, TextView buttonAdd) {
        this.root = root;
        this.promoText = promoText;
        this.buttonAdd = buttonAdd;
    }

    public static FragmentAddPromoBottomSheetBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout_ attributes from the XML
        // are not turned into layout params. The caller must place the returned root itself.
        View view = inflater.inflate(R.layout.fragment_add_promo_bottom_sheet, null, false);
        int id = R.id.promoText;
        EditText promoText = ViewBindings.findChildViewById(view, id);
        if (promoText != null) {
            id = R.id.buttonAdd;
            TextView buttonAdd = ViewBindings.findChildViewById(view, id);
            if (buttonAdd != null) {
                // The cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                return new FragmentAddPromoBottomSheetBinding((ConstraintLayout) view, promoText, buttonAdd);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
