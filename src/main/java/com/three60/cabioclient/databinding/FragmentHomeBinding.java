/*
 * Binds the home screen by inflating fragment_home and looking up every view in the constructor
 * through FragmentWhereToBinding.find. This includes the current-ride card, whose children are
 * looked up under the card's own view. Unlike the nested checks in the other bindings, this code
 * adds no null checks of its own around find. The root is the SwipeRefreshLayout itself, so
 * getRoot and swipeRefreshLayout return the same view.
 */
package com.three60.cabioclient.databinding;

import static com.three60.cabioclient.databinding.FragmentWhereToBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.three60.cabioclient.R;

/**
 * Binding of fragment_home.xml and of its included current-ride card (layout_current_ride.xml).
 */
public final class FragmentHomeBinding {
    /**
     * This is the same object as the root: the constructor casts root, so fragment_home must have
     * a SwipeRefreshLayout as its top view or construction throws ClassCastException.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View rideRequestLayout;
    public final TextView fragmentHomeWhereToButton;
    public final TextView fragmentHomeFavouriteButton;
    public final TextView fragmentHomeWorkButton;
    public final TextView fragmentHomeMyLocationButton;
    public final TextView fragmentHomeAroundYouButton;
    public final CurrentRide currentRideLayout;
    public final TextView fragmentHomeValnoNixTextView;
    public final RecyclerView fragmentHomeValnoNixRecyclerView;
    public final ViewPager2 fragmentHomeSliderView;
    public final TabLayout adsDot;
    public final RecyclerView fragmentHomeServicesRecyclerView;

    /**
     * Private, so instances come only from inflate, which passes the freshly inflated root.
     */
    private FragmentHomeBinding(View root) {
        this.swipeRefreshLayout = (SwipeRefreshLayout) root;
        // Each result is assigned to a field of a declared view type, so the view behind each id
        // must be of that type.
        this.rideRequestLayout = find(root, R.id.ride_request_layout);
        this.fragmentHomeWhereToButton = find(root, R.id.fragment_home_where_to_button);
        this.fragmentHomeFavouriteButton = find(root, R.id.fragment_home_favourite_button);
        this.fragmentHomeWorkButton = find(root, R.id.fragment_home_work_button);
        this.fragmentHomeMyLocationButton = find(root, R.id.fragment_home_my_location_button);
        this.fragmentHomeAroundYouButton = find(root, R.id.fragment_home_around_you_button);
        // The card is found on the whole screen first. Its own children are then looked up under
        // that card view, not under the screen root.
        this.currentRideLayout = new CurrentRide(find(root, R.id.current_ride_layout));
        this.fragmentHomeValnoNixTextView = find(root, R.id.fragment_home_valno_nix_text_view);
        this.fragmentHomeValnoNixRecyclerView = find(root, R.id.fragment_home_valno_nix_recycler_view);
        this.fragmentHomeSliderView = find(root, R.id.fragment_home_slider_view);
        this.adsDot = find(root, R.id.ads_dot);
        this.fragmentHomeServicesRecyclerView = find(root, R.id.fragment_home_services_recycler_view);
    }

    public SwipeRefreshLayout getRoot() {
        return swipeRefreshLayout;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but not attached, which leaves attaching to
        // the flag below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new FragmentHomeBinding(root);
    }

    /** The included card; the include's id names its root. */
    public static final class CurrentRide {
        public final View currentRideCard;
        public final TextView statusTextView;
        public final TextView routeTextView;
        public final TextView distanceTextView;
        public final TextView fareTextView;
        public final TextView vehicleNumberTextView;

        /**
         * Built by the outer constructor from the view with id current_ride_layout. That view is
         * kept whole as currentRideCard next to its five text views.
         */
        CurrentRide(View card) {
            this.currentRideCard = card;
            this.statusTextView = find(card, R.id.status_text_view);
            this.routeTextView = find(card, R.id.route_text_view);
            this.distanceTextView = find(card, R.id.distance_text_view);
            this.fareTextView = find(card, R.id.fare_text_view);
            this.vehicleNumberTextView = find(card, R.id.vehicle_number_text_view);
        }
    }
}
