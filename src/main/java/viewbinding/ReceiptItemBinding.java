/*
 * Binds one receipt row, already inflated by the caller, to its title and amount text views. bind
 * checks both views, and the public constructor only stores what it is given.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of activity_receipt_item_view.xml (one receipt row of RideDetailsFragment).
 */
public final class ReceiptItemBinding {
    public final ConstraintLayout root;
    public final TextView titleTextView;
    public final TextView amountTextView;

    public ReceiptItemBinding(ConstraintLayout root, TextView titleTextView, TextView amountTextView) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.amountTextView = amountTextView;
    }

    public static ReceiptItemBinding bind(View view) {
        // id names whichever lookup failed. If the title is missing, the amount is never searched
        // and the message names receipt_item_title.
        int id = R.id.receipt_item_title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.receipt_item_amount;
            TextView amount = ViewBindings.findChildViewById(view, id);
            if (amount != null) {
                return new ReceiptItemBinding((ConstraintLayout) view, title, amount);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
