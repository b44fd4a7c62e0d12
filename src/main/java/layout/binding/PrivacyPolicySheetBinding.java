/*
 * Binds the privacy policy bottom sheet. bind searches the root for the policy container and then
 * its text, and builds the holder through the private constructor only when both are present.
 */
package layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

/** Binding of fragment_privacy_policy_bottom_sheet: the policy block and its text. */
public final class PrivacyPolicySheetBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout privacyPolicyView;
    public final TextView privacyPolicyTextView;

    /**
     * Private, so bind is the only way to get an instance, and both children are known to be
     * non-null by then.
     */
    private PrivacyPolicySheetBinding(ConstraintLayout root, ConstraintLayout privacyPolicyView, TextView privacyPolicyTextView) {
        this.root = root;
        this.privacyPolicyView = privacyPolicyView;
        this.privacyPolicyTextView = privacyPolicyTextView;
    }

    /** Finds each child in turn; the exception names the first id that was not found. */
    public static PrivacyPolicySheetBinding bind(View view) {
        // id is updated before each lookup so the thrown message names the child that was missing.
        // The container is checked first, so if both are absent the message names the container.
        int id = R.id.privacy_policy_view;
        ConstraintLayout privacyPolicyView = ViewBindings.findChildViewById(view, id);
        if (privacyPolicyView != null) {
            id = R.id.privacy_policy_text_view;
            TextView privacyPolicyTextView = ViewBindings.findChildViewById(view, id);
            if (privacyPolicyTextView != null) {
                // The sheet's root is cast too and must be a ConstraintLayout, or
                // ClassCastException is thrown.
                return new PrivacyPolicySheetBinding((ConstraintLayout) view, privacyPolicyView, privacyPolicyTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
