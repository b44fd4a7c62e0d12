package app.bookride;

import android.view.View;

import app.booking.model.SavedLocationModel;
import app.location.SavedLocationAdapter;

/**
 * A tap on a row of the saved-place chips: the row's place goes to the adapter's listener. The
 * only kind its caller uses is 2.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final SavedLocationAdapter adapter;
    public final SavedLocationModel item;

    public PositionClickListener(int position, int kind, SavedLocationAdapter adapter, SavedLocationModel item) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.getListener().onSavedLocationSelected(item);
    }
}
