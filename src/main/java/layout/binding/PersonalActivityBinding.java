/*
 * Inflates or binds the personal activity list. inflate creates fragment_personal_activity and
 * delegates to bind, which resolves six children through RequiredViews.find and casts each array
 * slot to its field type. The screen holds the rides list, the sort, delivery and ride texts, a
 * swipe refresh layout and a no-data block, all read once into final fields.
 */
package layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_personal_activity.xml (PersonalActivityFragment).
 */
public final class PersonalActivityBinding {
    public final ConstraintLayout root;
    public final RecyclerView fragmentActivityRideRecyclerView;
    public final TextView fragmentActivitySortTextView;
    public final TextView fragmentActivityDeliveryTextView;
    public final TextView fragmentActivityRideTextView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConstraintLayout noDataAvailable;

    public PersonalActivityBinding(ConstraintLayout root, RecyclerView rideRecyclerView, TextView sortTextView,
            TextView deliveryTextView, TextView rideTextView, SwipeRefreshLayout swipeRefreshLayout,
            ConstraintLayout noDataAvailable) {
        this.root = root;
        this.fragmentActivityRideRecyclerView = rideRecyclerView;
        this.fragmentActivitySortTextView = sortTextView;
        this.fragmentActivityDeliveryTextView = deliveryTextView;
        this.fragmentActivityRideTextView = rideTextView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.noDataAvailable = noDataAvailable;
    }

    public static PersonalActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root from parent's layout
        // params. Attaching by hand afterwards means the view is already in parent if bind then
        // throws.
        View view = inflater.inflate(R.layout.fragment_personal_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PersonalActivityBinding bind(View view) {
        // This order is a contract with the casts below: slot 0 is the list, slots 1 to 3 the
        // three texts, slot 4 the swipe layout and slot 5 the no-data block.
        int[] ids = {R.id.fragment_activity_ride_recycler_view, R.id.fragment_activity_sort_text_view,
                R.id.fragment_activity_delivery_text_view, R.id.fragment_activity_ride_text_view,
                R.id.swipeRefreshLayout, R.id.no_data_available};
        // If any id is absent, find throws before any cast runs and names that id.
        View[] views = RequiredViews.find(view, ids);
        // A view of the wrong class under a correct id passes find but fails here with
        // ClassCastException.
        return new PersonalActivityBinding((ConstraintLayout) view, (RecyclerView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (SwipeRefreshLayout) views[4], (ConstraintLayout) views[5]);
    }
}
