/*
 * Binds the terms-and-conditions layout to typed fields in one step. inflate creates the view,
 * optionally attaches it, then looks up the three required children in a fixed order and hands
 * them to the private constructor. A missing child makes inflate throw a NullPointerException
 * naming that child's ID.
 */
package layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_terms_and_conditions.xml: termsAndConditionsView is shown once there is text.
 */
public final class TermsAndConditionsBinding {
    public final ConstraintLayout root;
    public final ImageView backImageView;
    public final ConstraintLayout termsAndConditionsView;
    public final TextView termsAndConditionsText;

    private TermsAndConditionsBinding(ConstraintLayout root, ImageView backImageView,
            ConstraintLayout termsAndConditionsView, TextView termsAndConditionsText) {
        this.root = root;
        this.backImageView = backImageView;
        this.termsAndConditionsView = termsAndConditionsView;
        this.termsAndConditionsText = termsAndConditionsText;
    }

    public static TermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is the layout root rather than parent, then added by
        // hand when asked; attachToParent true with a null parent throws in addView.
        View view = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the last ID tried, so the final throw names the first missing view. For
        // example, with the back image present but terms_and_conditions_view absent, the message
        // names terms_and_conditions_view and the text view is never searched.
        int id = R.id.terms_and_conditions_back_image_view;
        ImageView backImageView = ViewBindings.findChildViewById(view, id);
        if (backImageView != null) {
            id = R.id.terms_and_conditions_view;
            ConstraintLayout termsView = ViewBindings.findChildViewById(view, id);
            if (termsView != null) {
                id = R.id.terms_and_conditions_text;
                TextView termsText = ViewBindings.findChildViewById(view, id);
                if (termsText != null) {
                    return new TermsAndConditionsBinding((ConstraintLayout) view, backImageView, termsView, termsText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
