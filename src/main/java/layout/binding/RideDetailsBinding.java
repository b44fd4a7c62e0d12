/*
 * Holds the ride details screen in final fields: the root plus twenty-two views. These cover
 * pickup and drop locations with their times, vehicle details and number, the partner's name,
 * photo, rating text and bar, and the totals. They also cover the ride id with its copy icon, the
 * service image, support and action texts, and the receipt export text and receipt list, inside
 * containers that include a scroll view. No lookup is done here; callers locate the views and hand
 * them to the constructor.
 */
package layout.binding;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of fragment_activity_details.xml (RideDetailsFragment looks the views up; ResultObserver
 * fills them from GetSingleHistory).
 */
public final class RideDetailsBinding {
    public final ConstraintLayout rootView;
    public final ImageView backImageView;
    public final TextView vehicleDetailsText;
    public final TextView vehicleNumberText;
    public final TextView dropLocationText;
    public final TextView reachedTimeText;
    public final TextView partnerNameText;
    public final TextView pickupLocationText;
    public final TextView pickedUpTimeText;
    public final TextView totalAmountText;
    public final ShapeableImageView partnerPhotoImage;
    public final TextView partnerRatingText;
    public final RatingBar ratingBar;
    public final TextView receiptExportText;
    public final TextView actionButton;
    public final ImageView serviceImage;
    public final ImageView copyImageView;
    public final TextView rideIdText;
    public final TextView supportView;
    public final TextView totalFareText;
    public final ConstraintLayout riderDetailsView;
    public final ScrollView mainDetailBody;
    public final RecyclerView receiptViewList;

    /**
     * Takes twenty-three parameters, most of them TextView, so a swapped pair such as
     * dropLocationText and pickupLocationText still compiles. Callers must follow the parameter
     * order exactly. Each argument is copied to the field of the same name with no null check.
     */
    public RideDetailsBinding(ConstraintLayout rootView, ImageView backImageView, TextView vehicleDetailsText,
            TextView vehicleNumberText, TextView dropLocationText, TextView reachedTimeText, TextView partnerNameText,
            TextView pickupLocationText, TextView pickedUpTimeText, TextView totalAmountText,
            ShapeableImageView partnerPhotoImage, TextView partnerRatingText, RatingBar ratingBar,
            TextView receiptExportText, TextView actionButton, ImageView serviceImage, ImageView copyImageView,
            TextView rideIdText, TextView supportView, TextView totalFareText, ConstraintLayout riderDetailsView,
            ScrollView mainDetailBody, RecyclerView receiptViewList) {
        // The root field is named rootView here, so code written against holders that use root or
        // rootLayout needs the name changed.
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.vehicleDetailsText = vehicleDetailsText;
        this.vehicleNumberText = vehicleNumberText;
        this.dropLocationText = dropLocationText;
        this.reachedTimeText = reachedTimeText;
        this.partnerNameText = partnerNameText;
        this.pickupLocationText = pickupLocationText;
        this.pickedUpTimeText = pickedUpTimeText;
        // totalAmountText and totalFareText are separate views, each passed and stored on its own;
        // neither is derived from the other.
        this.totalAmountText = totalAmountText;
        this.partnerPhotoImage = partnerPhotoImage;
        this.partnerRatingText = partnerRatingText;
        this.ratingBar = ratingBar;
        this.receiptExportText = receiptExportText;
        this.actionButton = actionButton;
        this.serviceImage = serviceImage;
        this.copyImageView = copyImageView;
        this.rideIdText = rideIdText;
        this.supportView = supportView;
        this.totalFareText = totalFareText;
        // riderDetailsView and mainDetailBody are container views passed in directly; nothing here
        // relates them to the child views stored above.
        this.riderDetailsView = riderDetailsView;
        this.mainDetailBody = mainDetailBody;
        this.receiptViewList = receiptViewList;
    }
}
