/*
 * Holds the account screen's views as final public fields: six ConstraintLayout tiles, the profile
 * image and name, the rating text, the pull-to-refresh layout, the settings RecyclerView and the
 * verify-email banner as an IncludeBinding. The constructor does no lookup or null check, so the
 * caller must build the banner's binding before this one.
 */
package layout.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import include.IncludeBinding;

/**
 * Binding of fragment_account.xml: the tiles, profile views, banner and settings list that
 * AccountFragment and its observers use (AccountFragment looks the views up).
 */
public final class FragmentAccountBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout businessAccountView;
    public final ConstraintLayout emergencyContactView;
    public final ConstraintLayout personalInfoView;
    public final ConstraintLayout preferredGenderView;
    public final ShapeableImageView profileImageView;
    public final TextView profileNameTextView;
    public final ConstraintLayout promotionView;
    public final TextView ratingText;
    public final ConstraintLayout savedLocationView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final IncludeBinding fragmentAccountVerifyEmailView;
    public final RecyclerView settingsListView;

    /**
     * From businessAccountView through swipeRefreshLayout the parameters are in alphabetical order
     * of name, and most are ConstraintLayouts. An argument out of that order can still compile and
     * land in the wrong field.
     */
    public FragmentAccountBinding(ConstraintLayout root, ConstraintLayout businessAccountView,
            ConstraintLayout emergencyContactView, ConstraintLayout personalInfoView,
            ConstraintLayout preferredGenderView, ShapeableImageView profileImageView, TextView profileNameTextView,
            ConstraintLayout promotionView, TextView ratingText, ConstraintLayout savedLocationView,
            SwipeRefreshLayout swipeRefreshLayout, IncludeBinding fragmentAccountVerifyEmailView,
            RecyclerView settingsListView) {
        this.root = root;
        this.businessAccountView = businessAccountView;
        this.emergencyContactView = emergencyContactView;
        this.personalInfoView = personalInfoView;
        this.preferredGenderView = preferredGenderView;
        this.profileImageView = profileImageView;
        this.profileNameTextView = profileNameTextView;
        this.promotionView = promotionView;
        this.ratingText = ratingText;
        this.savedLocationView = savedLocationView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // Stored as the banner's binding, not its root view; the banner's button, image and info
        // views are reached through its fields.
        this.fragmentAccountVerifyEmailView = fragmentAccountVerifyEmailView;
        this.settingsListView = settingsListView;
    }
}
