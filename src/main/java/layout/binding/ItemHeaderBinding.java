/*
 * Holds an item header's root ConstraintLayout, title TextView and icon ImageView, stored in
 * constructor order with no lookups or checks.
 */
package layout.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemHeaderBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final ImageView iconView;

    public ItemHeaderBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.iconView = imageView;
    }
}
