/*
 * Binds one wallet history row. bind resolves the title, amount, time and icon by id through
 * RequiredViews.find, and the private constructor casts them out of the returned array by
 * position.
 */
package layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.three60.cabioclient.R;

/**
 * Binding of personal_wallet_history_item_view.xml (one row of HistoryAdapter).
 */
public final class HistoryItemBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView amountView;
    public final TextView timeView;
    public final ImageView iconView;

    /**
     * The indexes follow the ids order in bind, from 0 for the title to 3 for the icon. Reordering
     * one list without the other casts the wrong view or throws ClassCastException.
     */
    private HistoryItemBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.titleView = (TextView) views[0];
        this.amountView = (TextView) views[1];
        this.timeView = (TextView) views[2];
        this.iconView = (ImageView) views[3];
    }

    public static HistoryItemBinding bind(View view) {
        int[] ids = {R.id.history_item_title, R.id.history_item_amount, R.id.history_item_time, R.id.history_item_icon};
        // find throws NullPointerException for the first id not found, so no partial binding is
        // ever returned.
        View[] views = RequiredViews.find(view, ids);
        return new HistoryItemBinding((ConstraintLayout) view, views);
    }
}
