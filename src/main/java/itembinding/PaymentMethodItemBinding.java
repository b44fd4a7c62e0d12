/*
 * Wraps a row view whose root is a ConstraintLayout and which holds a name TextView and an image
 * ImageView. bind hands the two ids to RequiredViews.find and builds the binding from the views it
 * returns.
 */
package itembinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.three60.cabioclient.R;

import layout.binding.RequiredViews;

/**
 * Binding of payment_method_item_view.xml (one row of PaymentMethodsAdapter).
 */
public final class PaymentMethodItemBinding {
    public final ConstraintLayout root;
    public final TextView nameView;
    public final ImageView imageView;

    /**
     * Reads views by position. Index 0 must be the name view and index 1 the image, matching the
     * order of ids in bind.
     */
    private PaymentMethodItemBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.nameView = (TextView) views[0];
        this.imageView = (ImageView) views[1];
    }

    public static PaymentMethodItemBinding bind(View view) {
        int[] ids = {R.id.payment_method_name, R.id.payment_method_image};
        View[] views = RequiredViews.find(view, ids);
        return new PaymentMethodItemBinding((ConstraintLayout) view, views);
    }
}
