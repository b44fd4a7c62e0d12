/*
 * Wraps a row view whose root is a ConstraintLayout and which holds a TextView with id title. bind
 * looks that child up below the given view, then either returns a binding or throws.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

/**
 * Binding of account_settings_item_view.xml (one row of AccountSettingsAdapter).
 */
public final class PaymentMethodItemBinding {
    public final ConstraintLayout root;
    public final TextView title;

    public PaymentMethodItemBinding(ConstraintLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static PaymentMethodItemBinding bind(View view) {
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            return new PaymentMethodItemBinding((ConstraintLayout) view, title);
        }
        // Reached only when the lookup returned null. getResourceName turns the numeric id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
