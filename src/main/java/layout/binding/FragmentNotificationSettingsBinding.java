/*
 * Binds the notification settings screen. bind looks up the list and then the back icon under the
 * given root, builds the holder only when both exist, and otherwise throws an exception that names
 * the missing id.
 */
package layout.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

/**
 * Binding of fragment_notification_settings.xml.
 */
public final class FragmentNotificationSettingsBinding {
    public final ConstraintLayout root;
    public final RecyclerView notificationItemsList;
    public final ImageView backIcon;

    public FragmentNotificationSettingsBinding(ConstraintLayout root, RecyclerView notificationItemsList, ImageView backIcon) {
        this.root = root;
        this.notificationItemsList = notificationItemsList;
        this.backIcon = backIcon;
    }

    public static FragmentNotificationSettingsBinding bind(View view) {
        // id is reassigned before each lookup, so a failure reports the id being searched. For
        // example, if the list is found but the icon is not, the message names the back icon.
        int id = R.id.notificationItemsList;
        RecyclerView notificationItemsList = ViewBindings.findChildViewById(view, id);
        if (notificationItemsList != null) {
            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(view, id);
            if (backIcon != null) {
                // The root itself is cast, so a root that is not a ConstraintLayout throws
                // ClassCastException even when both children are present.
                return new FragmentNotificationSettingsBinding((ConstraintLayout) view, notificationItemsList, backIcon);
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the int id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
