/*
 * Inflates the ride rating screen and binds fifteen children by id in one pass. inflate builds
 * fragment_ride_rating, lists the ids, lets RequiredViews.find resolve them all or throw on the
 * first missing one, and hands the array to the private constructor. The constructor casts
 * fourteen slots to their view types, including a SvgRatingBar for the score and a CustomEditText
 * for the comment. It wraps the last slot as a nested ContinueProgressBarBinding.
 */
package layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.three60.cabioclient.R;
import com.valsadex.ui.custom_view.CustomEditText;
import com.valsadex.ui.custom_view.SvgRatingBar;

import layout.include.ContinueProgressBarBinding;

/**
 * Binding of fragment_ride_rating.xml (RideRatingFragment; CallbackDispatcher 12 reads the report
 * button and the progress overlay).
 */
public final class RideRatingBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final TextView fragmentRideDetailsShortIdTextView;
    public final ImageView fragmentRideDetailsShortIdCopyImageView;
    public final TextView fragmentRideDetailsPriceTextView;
    public final TextView fragmentRideDetailsPickUpAddressTextView;
    public final TextView fragmentRideDetailsPickUpTimeTextView;
    public final TextView fragmentRideDetailsDestinationAddressTextView;
    public final TextView fragmentRideDetailsDestinationTimeTextView;
    public final ShapeableImageView fragmentRideDetailsProfileImageView;
    public final TextView fragmentRideDetailsNameTextView;
    public final TextView fragmentRideDetailsRatingTextView;
    public final SvgRatingBar fragmentRideDetailsRatingView;
    public final CustomEditText fragmentRateYourRideCommentEditView;
    public final TextView reportButton;
    public final ContinueProgressBarBinding progressBar;

    /**
     * views must come in the exact order of the ids in inflate, from slot 0 for the back icon to
     * slot 14 for the progress overlay. Adding a view means inserting it at the same index in both
     * places and shifting every later index.
     */
    private RideRatingBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.backIcon = (ImageView) views[0];
        this.fragmentRideDetailsShortIdTextView = (TextView) views[1];
        this.fragmentRideDetailsShortIdCopyImageView = (ImageView) views[2];
        this.fragmentRideDetailsPriceTextView = (TextView) views[3];
        this.fragmentRideDetailsPickUpAddressTextView = (TextView) views[4];
        this.fragmentRideDetailsPickUpTimeTextView = (TextView) views[5];
        this.fragmentRideDetailsDestinationAddressTextView = (TextView) views[6];
        this.fragmentRideDetailsDestinationTimeTextView = (TextView) views[7];
        this.fragmentRideDetailsProfileImageView = (ShapeableImageView) views[8];
        this.fragmentRideDetailsNameTextView = (TextView) views[9];
        this.fragmentRideDetailsRatingTextView = (TextView) views[10];
        this.fragmentRideDetailsRatingView = (SvgRatingBar) views[11];
        this.fragmentRateYourRideCommentEditView = (CustomEditText) views[12];
        this.reportButton = (TextView) views[13];
        // The overlay is the only slot not cast; ContinueProgressBarBinding.bind builds the nested
        // holder from that view.
        this.progressBar = ContinueProgressBarBinding.bind(views[14]);
    }

    public static RideRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives the root layout params from parent. When
        // attachToParent is true, the root is added before binding, so a missing child throws
        // after the view is already in parent.
        View view = inflater.inflate(R.layout.fragment_ride_rating, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Fifteen ids, matching the constructor's indexes 0 to 14. A shorter array makes the
        // constructor throw ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.back_icon, R.id.fragment_ride_details_short_id_text_view,
                R.id.fragment_ride_details_short_id_copy_image_view, R.id.fragment_ride_details_price_text_view,
                R.id.fragment_ride_details_pick_up_address_text_view, R.id.fragment_ride_details_pick_up_time_text_view,
                R.id.fragment_ride_details_destination_address_text_view,
                R.id.fragment_ride_details_destination_time_text_view, R.id.fragment_ride_details_profile_image_view,
                R.id.fragment_ride_details_name_text_view, R.id.fragment_ride_details_rating_text_view,
                R.id.fragment_ride_details_rating_view, R.id.fragment_rate_your_ride_comment_edit_view,
                R.id.report_button, R.id.fragment_ride_rating_progress_bar};
        // On success every slot is non-null, which is why the constructor reads the slots without
        // null checks.
        View[] views = RequiredViews.find(view, ids);
        // The inflated root is cast as well, so the layout's top view must be a ConstraintLayout.
        return new RideRatingBinding((ConstraintLayout) view, views);
    }
}
