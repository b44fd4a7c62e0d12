/*
 * Groups the views of the notification details screen into final fields set by the public
 * constructor, with no lookup of its own. Callers find the back image, the title, the body, the
 * image and its card, and the toolbar with its title, then pass them in.
 */
package layout.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_notification_details.xml: the views NotificationDetailsFragment fills.
 */
public final class FragmentNotificationDetailsBinding {
    public final ConstraintLayout root;
    public final ImageView backImage;
    public final TextView notificationBody;
    public final ImageView notificationImage;
    public final CardView notificationImageBody;
    public final TextView notificationTitle;
    public final ConstraintLayout toolbar;
    public final TextView toolbarTitle;

    /**
     * Arguments are never checked, and several share a type. Swapping notificationBody and
     * notificationTitle still compiles, but it shows each text in the other's place.
     */
    public FragmentNotificationDetailsBinding(ConstraintLayout root, ImageView backImage, TextView notificationBody,
            ImageView notificationImage, CardView notificationImageBody, TextView notificationTitle,
            ConstraintLayout toolbar, TextView toolbarTitle) {
        this.root = root;
        this.backImage = backImage;
        this.notificationBody = notificationBody;
        this.notificationImage = notificationImage;
        this.notificationImageBody = notificationImageBody;
        this.notificationTitle = notificationTitle;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
