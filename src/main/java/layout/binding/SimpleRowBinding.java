/*
 * Holds a row's title and subtitle TextViews plus one extra view whose type depends on variant: an
 * ImageView in variant 0 or an EditText in variant 1.
 */
package layout.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleRowBinding {
    // Tells which of the layouts below this binding was built from
    public final int variant;

    public final ConstraintLayout rootView;
    public final View contentView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Variant 1 takes the two TextViews first and the EditText last; the variant 0 constructor
     * takes the ImageView before them.
     */
    public SimpleRowBinding(ConstraintLayout constraintLayout, TextView textView,
            TextView textView2, EditText editText) {
        this.variant      = 1;
        this.rootView     = constraintLayout;
        this.titleText    = textView;
        this.subtitleText = textView2;
        this.contentView  = editText;
    }

    public SimpleRowBinding(ConstraintLayout constraintLayout, ImageView imageView,
            TextView textView, TextView textView2) {
        this.variant      = 0;
        this.rootView     = constraintLayout;
        this.contentView  = imageView;
        this.titleText    = textView;
        this.subtitleText = textView2;
    }
}
