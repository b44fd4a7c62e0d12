/*
 * Groups the views of the emergency-contact screen, including a nested binding for the no-data
 * view, behind one object. The public constructor stores exactly what it is given and does no
 * lookup or null check. The list and the add button are each reachable through two fields that
 * refer to the same object.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layout.binding.NoDataBinding;

/**
 * Binding of fragment_emergency_contact.xml; EmergencyContactFragment finds each view itself. The
 * Java observer reads the list and the add button under their layout-id names.
 */
public final class FragmentEmergencyContactBinding {
    public final ConstraintLayout root;
    public final TextView addNewButton;
    public final ImageView backImageView;
    public final NoDataBinding noDataAvailable;
    public final RecyclerView recyclerView;
    public final TextView titleTextView;
    public final RecyclerView fragmentEmergencyContactRecyclerView;
    public final TextView fragmentEmergencyContactAddNewButton;

    /**
     * Any argument may be null, since nothing here checks them.
     */
    public FragmentEmergencyContactBinding(ConstraintLayout root, TextView addNewButton, ImageView backImageView,
            NoDataBinding noDataAvailable, RecyclerView recyclerView, TextView titleTextView) {
        this.root = root;
        this.addNewButton = addNewButton;
        this.backImageView = backImageView;
        this.noDataAvailable = noDataAvailable;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        // This and the next assignment make the long-named fields aliases, so a change made
        // through either name shows through the other.
        this.fragmentEmergencyContactRecyclerView = recyclerView;
        this.fragmentEmergencyContactAddNewButton = addNewButton;
    }
}
