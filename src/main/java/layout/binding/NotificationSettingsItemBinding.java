/*
 * Binds one notification settings row. bind finds the switch, the title and the description under
 * the row's root, one after another, and returns a holder only if all three exist. A missing child
 * ends in an exception that names the id searched last.
 */
package layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.three60.cabioclient.R;

/**
 * Binding of notification_settings_item_view.xml (one row of NotificationSettingsAdapter).
 */
public final class NotificationSettingsItemBinding {
    public final ConstraintLayout root;
    public final SwitchMaterial switchMaterial;
    public final TextView title;
    public final TextView description;

    public NotificationSettingsItemBinding(ConstraintLayout root, SwitchMaterial switchMaterial, TextView title, TextView description) {
        this.root = root;
        this.switchMaterial = switchMaterial;
        this.title = title;
        this.description = description;
    }

    public static NotificationSettingsItemBinding bind(View view) {
        // Each nested check reassigns id before searching. If the switch and title are found but
        // the description is not, the message reports the description id.
        int id = R.id.switchMaterial;
        SwitchMaterial switchMaterial = ViewBindings.findChildViewById(view, id);
        if (switchMaterial != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.description;
                TextView description = ViewBindings.findChildViewById(view, id);
                if (description != null) {
                    // The row's root must itself be a ConstraintLayout; any other type fails on
                    // this cast.
                    return new NotificationSettingsItemBinding((ConstraintLayout) view, switchMaterial, title, description);
                }
            }
        }
        // The message names the first child that was missing, because later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
