/*
 * Holds the activity screen's views as final public fields: ride and delivery labels, sort label,
 * tab layout, pull-to-refresh layout, ride list and a nested NoDataBinding. All are stored from
 * constructor arguments.
 */
package layout.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_activity.xml (ActivityFragment looks the views up).
 */
public final class FragmentActivityBinding {
    public final ConstraintLayout root;
    public final TextView deliveryTextView;
    public final NoDataBinding noDataAvailable;
    public final RecyclerView rideRecyclerView;
    public final TextView rideTextView;
    public final TextView sortTextView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;

    /**
     * Nothing is looked up here, so the caller supplies the no-data view already wrapped in its
     * NoDataBinding. rideTextView and sortTextView are adjacent TextViews, so swapping them
     * compiles.
     */
    public FragmentActivityBinding(ConstraintLayout root, TextView deliveryTextView, NoDataBinding noDataAvailable,
            RecyclerView rideRecyclerView, TextView rideTextView, TextView sortTextView,
            SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout) {
        this.root = root;
        this.deliveryTextView = deliveryTextView;
        this.noDataAvailable = noDataAvailable;
        this.rideRecyclerView = rideRecyclerView;
        this.rideTextView = rideTextView;
        this.sortTextView = sortTextView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
    }
}
