/*
 * Binds the book-ride screen from an already inflated view. bind looks up four children by id, one
 * after another, and only when all four are present does it wrap them, with the root cast to
 * ConstraintLayout. The constructor is private, so bind is the only way to get an instance, and
 * each field of a returned binding is non-null.
 */
package layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

/**
 * Binding of fragment_book_ride (BookRideFragment): the stops list, the add-stop row, the title and
 * the back arrow.
 */
public final class BookRideBinding {
    public final ConstraintLayout root;
    public final RecyclerView stopRecyclerView;
    /**
     * addStopsView and backImageView are typed as plain View, so any view type under their ids is
     * accepted. The RecyclerView and TextView lookups throw ClassCastException if the found view
     * is of another type.
     */
    public final View addStopsView;
    public final TextView titleTextView;
    public final View backImageView;

    private BookRideBinding(ConstraintLayout root, RecyclerView stopRecyclerView, View addStopsView,
            TextView titleTextView, View backImageView) {
        this.root = root;
        this.stopRecyclerView = stopRecyclerView;
        this.addStopsView = addStopsView;
        this.titleTextView = titleTextView;
        this.backImageView = backImageView;
    }

    /** Finds each child in turn; the exception names the first id that was not found. */
    public static BookRideBinding bind(View view) {
        int id = R.id.fragment_book_ride_stop_recycler_view;
        RecyclerView stopRecyclerView = ViewBindings.findChildViewById(view, id);
        if (stopRecyclerView != null) {
            id = R.id.fragment_book_ride_add_stops_view;
            View addStopsView = ViewBindings.findChildViewById(view, id);
            if (addStopsView != null) {
                id = R.id.fragment_book_ride_title_text_view;
                TextView titleTextView = ViewBindings.findChildViewById(view, id);
                if (titleTextView != null) {
                    id = R.id.fragment_book_ride_back_image_view;
                    View backImageView = ViewBindings.findChildViewById(view, id);
                    if (backImageView != null) {
                        return new BookRideBinding((ConstraintLayout) view, stopRecyclerView, addStopsView,
                                titleTextView, backImageView);
                    }
                }
            }
        }
        // For example, when only the title view is missing, id already holds
        // fragment_book_ride_title_text_view when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
