/*
 * Holds a list item's views from either of two layouts. There is no variant field, so the runtime
 * types of dividerView and contentView are what tell the two constructors apart.
 */
package layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout footerLayout;
    public final View dividerView;
    /**
     * contentView and dividerView are typed View because their widget type differs per
     * constructor.
     */
    public final View contentView;

    public ListItemBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout2,
                           ImageView imageView, TextView textView, ScrollView scrollView,
                           TextView textView2, ConstraintLayout constraintLayout3) {
        // The third argument becomes rootLayout; dividerView holds the RecyclerView and
        // contentView the ScrollView.
        this.dividerView  = recyclerView;
        this.rootLayout   = constraintLayout2;
        this.iconView     = imageView;
        this.titleText    = textView;
        this.contentView  = scrollView;
        this.subtitleText = textView2;
        this.footerLayout = constraintLayout3;
    }

    public ListItemBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ImageView imageView2,
                           TextView textView2, TextView textView3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
        // Here rootLayout is the seventh argument and footerLayout the eighth; contentView is the
        // second ImageView and dividerView the third TextView.
        this.titleText    = textView;
        this.iconView     = imageView;
        this.contentView  = imageView2;
        this.subtitleText = textView2;
        this.dividerView  = textView3;
        this.rootLayout   = constraintLayout2;
        this.footerLayout = constraintLayout3;
    }
}
