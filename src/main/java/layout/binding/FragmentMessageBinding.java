/*
 * Holds the views of the message list screen in final fields, set only through the public
 * constructor. Nothing here inflates or looks up views, so whoever builds it must find each view
 * and pass it in. The no-data block comes in already wrapped as a NoDataBinding, and the list sits
 * beside a swipe refresh layout and a toolbar.
 */
package layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of fragment_message.xml: the views MessageFragment and ResultObserver's page handler use.
 */
public final class FragmentMessageBinding {
    public final ConstraintLayout root;
    public final TextView backImageView;
    public final View divider;
    public final NoDataBinding noDataView;
    public final TextView personalTextView;
    public final RecyclerView fragmentMessageRecyclerView;
    public final ConstraintLayout toolBar;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each argument is stored as given with no null check, so a missing view shows up only when
     * its field is first used.
     */
    public FragmentMessageBinding(ConstraintLayout root, TextView backImageView, View divider, NoDataBinding noDataView,
            TextView personalTextView, RecyclerView fragmentMessageRecyclerView, ConstraintLayout toolBar,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.backImageView = backImageView;
        this.divider = divider;
        this.noDataView = noDataView;
        this.personalTextView = personalTextView;
        this.fragmentMessageRecyclerView = fragmentMessageRecyclerView;
        this.toolBar = toolBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
