/*
 * Holds typed references to the views of the fragment_set_on_maps layout, looked up once when the
 * binding is built. inflate creates the layout root and passes it to the private constructor. The
 * constructor resolves the top-level views, then builds each nested panel group from that same
 * root. Every lookup goes through find, so the first required ID that is absent aborts
 * construction with a NullPointerException, and a half-filled binding is never returned. The
 * nested groups share no state with each other; they only sort the references into the panels
 * callers name.
 */
package layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_set_on_maps.xml (SetOnMapsFragment), its panels grouped as the callers name
 * them.
 */
public final class SetOnMapsBinding {
    /**
     * The inflated layout's root itself; find never matches it, because the lookups search only
     * its descendants.
     */
    public final ConstraintLayout root;
    public final View mapLayout;
    public final View topLayout;
    public final View bottomLayout;
    public final View fragmentSetOnMapsLocationPickView;
    public final ImageView backButton;
    public final ImageView locationButton;
    public final View confirmLocationLayout;
    public final RecyclerView vehicleOptionsLayout;
    public final LocationBar locationBar;
    public final BookingPanel bookingPanel;
    public final RideStatus rideStatusLayout;
    public final RideActions rideActions;
    public final BookingSummary bookingSummary;
    public final RetryLayout retryLayout;
    public final ProgressLayout progressLayout;

    /**
     * Like every nested group here, it receives the outer layout root rather than a panel view, so
     * its IDs are searched across the whole layout and must be unique there.
     */
    public static final class LocationBar {
        public final View locationBarLayout;
        public final TextView locationText;
        public final TextView addressText;

        LocationBar(View root) {
            locationBarLayout = find(root, R.id.set_on_maps_location_bar);
            locationText = find(root, R.id.set_on_maps_location_text);
            addressText = find(root, R.id.set_on_maps_address_text);
        }
    }

    public static final class BookingPanel {
        public final CoordinatorLayout bottomSheet;
        public final TextView paymentText;
        public final TextView tipText;
        public final TextView noteText;
        public final TextView promoText;
        public final TextView bookButton;

        BookingPanel(View root) {
            bottomSheet = find(root, R.id.set_on_maps_bottom_sheet);
            paymentText = find(root, R.id.set_on_maps_payment_text);
            tipText = find(root, R.id.set_on_maps_tip_text);
            noteText = find(root, R.id.set_on_maps_note_text);
            promoText = find(root, R.id.set_on_maps_promo_text);
            bookButton = find(root, R.id.set_on_maps_book_button);
        }
    }

    public static final class RideStatus {
        /**
         * The status panel found as a descendant by its own ID; it is a different view from the
         * layout root passed in as view.
         */
        public final LinearLayout root;
        public final TextView statusText;
        public final View searchingLayout;
        public final ProgressBar searchProgress;
        public final TextView cancelButton;
        public final View driverDetailsLayout;
        public final View rideActionsLayout;
        public final ImageView vehicleImage;
        public final ImageView vehicleThumbnail;
        public final TextView distanceText;
        public final TextView amountText;
        public final TextView callButton;

        RideStatus(View view) {
            root = find(view, R.id.set_on_maps_ride_status);
            statusText = find(view, R.id.set_on_maps_status_text);
            searchingLayout = find(view, R.id.set_on_maps_searching_layout);
            searchProgress = find(view, R.id.set_on_maps_search_progress);
            cancelButton = find(view, R.id.set_on_maps_cancel_search_button);
            driverDetailsLayout = find(view, R.id.set_on_maps_driver_details);
            rideActionsLayout = find(view, R.id.set_on_maps_ride_actions_layout);
            vehicleImage = find(view, R.id.set_on_maps_vehicle_image);
            vehicleThumbnail = find(view, R.id.set_on_maps_vehicle_thumbnail);
            distanceText = find(view, R.id.set_on_maps_distance_text);
            amountText = find(view, R.id.set_on_maps_amount_text);
            callButton = find(view, R.id.set_on_maps_call_button);
        }
    }

    public static final class RideActions {
        public final View actionsLayout;
        public final TextView actionButton;
        public final TextView fitCameraButton;

        RideActions(View root) {
            actionsLayout = find(root, R.id.set_on_maps_actions_layout);
            // actionButton is whichever view carries the cancel_ride_button ID.
            actionButton = find(root, R.id.set_on_maps_cancel_ride_button);
            fitCameraButton = find(root, R.id.set_on_maps_fit_camera_button);
        }
    }

    public static final class BookingSummary {
        public final View summaryLayout;
        public final ImageView summaryVehicleImage;

        BookingSummary(View root) {
            summaryLayout = find(root, R.id.set_on_maps_summary_layout);
            summaryVehicleImage = find(root, R.id.set_on_maps_summary_vehicle_image);
        }
    }

    public static final class RetryLayout {
        public final View retryContainer;
        public final TextView retryButton;

        RetryLayout(View root) {
            retryContainer = find(root, R.id.set_on_maps_retry_container);
            retryButton = find(root, R.id.set_on_maps_retry_button);
        }
    }

    public static final class ProgressLayout {
        public final ConstraintLayout fullScreenProgressBar;

        ProgressLayout(View root) {
            fullScreenProgressBar = find(root, R.id.set_on_maps_progress);
        }
    }

    /**
     * Assignments run top to bottom, so the top-level views are checked before any nested group. A
     * missing ID in any group still throws before the constructor returns, so no field is left
     * unset in a returned binding.
     */
    private SetOnMapsBinding(ConstraintLayout root) {
        this.root = root;
        mapLayout = find(root, R.id.set_on_maps_map_layout);
        topLayout = find(root, R.id.set_on_maps_top_layout);
        bottomLayout = find(root, R.id.set_on_maps_bottom_layout);
        fragmentSetOnMapsLocationPickView = find(root, R.id.fragment_set_on_maps_location_pick_view);
        backButton = find(root, R.id.set_on_maps_back_button);
        locationButton = find(root, R.id.set_on_maps_location_button);
        confirmLocationLayout = find(root, R.id.set_on_maps_confirm_location);
        vehicleOptionsLayout = find(root, R.id.set_on_maps_vehicle_options);
        locationBar = new LocationBar(root);
        bookingPanel = new BookingPanel(root);
        rideStatusLayout = new RideStatus(root);
        rideActions = new RideActions(root);
        bookingSummary = new BookingSummary(root);
        retryLayout = new RetryLayout(root);
        progressLayout = new ProgressLayout(root);
    }

    /**
     * T is taken from the assignment target, so a view of the wrong class passes through here and
     * fails with ClassCastException at the caller's assignment. A missing ID throws with the
     * resource name from getResourceName instead of the raw integer, which makes the failing view
     * readable in the log.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static SetOnMapsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout root; passing true
        // would return parent instead. The view is added by hand only when asked, and with
        // attachToParent true a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_set_on_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException
        // before any child lookup runs.
        return new SetOnMapsBinding((ConstraintLayout) root);
    }
}
