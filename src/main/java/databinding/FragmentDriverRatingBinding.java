/*
 * Holds typed references to the root and twelve child views of the driver-rating layout so callers
 * can reach them without their own lookups. Instances come only from bind, which inflate also
 * calls after creating the layout: bind looks up each child by id in a fixed order and builds the
 * object only when every lookup succeeds. All fields are final and set once, so a binding always
 * points at the single view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.three60.cabioclient.R;

/**
 * Binding of fragment_driver_rating.xml (RatingRiderAfterDropFragment, rating the rider after the drop).
 */
public final class FragmentDriverRatingBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    public final ConstraintLayout root;
    public final TextView btnDriverRating;
    public final RatingBar fragmentDriverRating;
    public final ImageView fragmentDriverRatingBackImageView;
    public final EditText fragmentRateYourRideCommentEditView;
    /**
     * Typed as plain View, so only View methods are available here without a cast.
     */
    public final View bottomSheetSearchingForRiderDotImageView;
    public final ImageView fragmentEditProfileThumbnailImageView;
    public final ChipGroup ratingChipGroup;
    public final TextView partnerNameText;
    public final TextView partnerRatingText;
    public final TextView vehicleModelText;
    public final TextView vehicleColorText;
    /**
     * Also typed as plain View, like the dot view above.
     */
    public final View bottomSheetSearchingProfileRatingView;

    /**
     * Private, so bind is the only way to get an instance, which means every field has passed a
     * non-null check before it is stored.
     */
    private FragmentDriverRatingBinding(ConstraintLayout root, TextView btnDriverRating, RatingBar fragmentDriverRating, ImageView fragmentDriverRatingBackImageView, EditText fragmentRateYourRideCommentEditView, View bottomSheetSearchingForRiderDotImageView, ImageView fragmentEditProfileThumbnailImageView, ChipGroup ratingChipGroup, TextView partnerNameText, TextView partnerRatingText, TextView vehicleModelText, TextView vehicleColorText, View bottomSheetSearchingProfileRatingView) {
        this.root = root;
        this.btnDriverRating = btnDriverRating;
        this.fragmentDriverRating = fragmentDriverRating;
        this.fragmentDriverRatingBackImageView = fragmentDriverRatingBackImageView;
        this.fragmentRateYourRideCommentEditView = fragmentRateYourRideCommentEditView;
        this.bottomSheetSearchingForRiderDotImageView = bottomSheetSearchingForRiderDotImageView;
        this.fragmentEditProfileThumbnailImageView = fragmentEditProfileThumbnailImageView;
        this.ratingChipGroup = ratingChipGroup;
        this.partnerNameText = partnerNameText;
        this.partnerRatingText = partnerRatingText;
        this.vehicleModelText = vehicleModelText;
        this.vehicleColorText = vehicleColorText;
        this.bottomSheetSearchingProfileRatingView = bottomSheetSearchingProfileRatingView;
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it; with
     * false, parent may be null and only serves the inflater.
     */
    public static FragmentDriverRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachRoot false makes the inflater return the layout's own root rather
        // than the parent, which is what bind needs to cast to ConstraintLayout; attaching is then
        // done by hand just below.
        View view = inflater.inflate(R.layout.fragment_driver_rating, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view whose tree holds all twelve ids, whether it came from inflate or was
     * inflated elsewhere.
     */
    public static FragmentDriverRatingBinding bind(View view) {
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // the id that failed and the exception can name it.
        int id = R.id.btnDriverRating;
        // Each lookup searches under view for the given id and yields null when nothing matches,
        // which sends control to the throw at the end.
        TextView btnDriverRating = ViewBindings.findChildViewById(view, id);
        if (btnDriverRating != null) {
            id = R.id.fragment_driver_rating;
            RatingBar fragmentDriverRating = ViewBindings.findChildViewById(view, id);
            if (fragmentDriverRating != null) {
                id = R.id.fragment_driver_rating_back_image_view;
                ImageView fragmentDriverRatingBackImageView = ViewBindings.findChildViewById(view, id);
                if (fragmentDriverRatingBackImageView != null) {
                    id = R.id.fragment_rate_your_ride_comment_edit_view;
                    EditText fragmentRateYourRideCommentEditView = ViewBindings.findChildViewById(view, id);
                    if (fragmentRateYourRideCommentEditView != null) {
                        id = R.id.bottom_sheet_searching_for_rider_dot_image_view;
                        View bottomSheetSearchingForRiderDotImageView = ViewBindings.findChildViewById(view, id);
                        if (bottomSheetSearchingForRiderDotImageView != null) {
                            id = R.id.fragment_edit_profile_thumbnail_image_view;
                            ImageView fragmentEditProfileThumbnailImageView = ViewBindings.findChildViewById(view, id);
                            if (fragmentEditProfileThumbnailImageView != null) {
                                id = R.id.ratingChipGroup;
                                ChipGroup ratingChipGroup = ViewBindings.findChildViewById(view, id);
                                if (ratingChipGroup != null) {
                                    id = R.id.partnerNameText;
                                    TextView partnerNameText = ViewBindings.findChildViewById(view, id);
                                    if (partnerNameText != null) {
                                        id = R.id.partnerRatingText;
                                        TextView partnerRatingText = ViewBindings.findChildViewById(view, id);
                                        if (partnerRatingText != null) {
                                            id = R.id.vehicleModelText;
                                            TextView vehicleModelText = ViewBindings.findChildViewById(view, id);
                                            if (vehicleModelText != null) {
                                                id = R.id.vehicleColorText;
                                                TextView vehicleColorText = ViewBindings.findChildViewById(view, id);
                                                if (vehicleColorText != null) {
                                                    id = R.id.bottom_sheet_searching_profile_rating_view;
                                                    View bottomSheetSearchingProfileRatingView = ViewBindings.findChildViewById(view, id);
                                                    if (bottomSheetSearchingProfileRatingView != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the cast fails with ClassCastException if the root
                                                        // of view is not a ConstraintLayout.
                                                        return new FragmentDriverRatingBinding((ConstraintLayout) view, btnDriverRating, fragmentDriverRating, fragmentDriverRatingBackImageView, fragmentRateYourRideCommentEditView, bottomSheetSearchingForRiderDotImageView, fragmentEditProfileThumbnailImageView, ratingChipGroup, partnerNameText, partnerRatingText, vehicleModelText, vehicleColorText, bottomSheetSearchingProfileRatingView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the chip group is absent, the first seven lookups pass, id is left as
        // R.id.ratingChipGroup, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
