/*
 * Wraps an already inflated screen for picking a saved location on a map. bind hands the root to a
 * private constructor, which casts the root to FrameLayout and reads the back arrow, confirm
 * button, marker, pin and two texts by id through the shared find helper. Callers then use the
 * final fields instead of repeating lookups.
 */
package layout.binding;

import static com.three60.cabioclient.databinding.FragmentWhereToBinding.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_map_for_saved_location.xml.
 */
public final class FragmentMapForSavedLocationBinding {
    public final FrameLayout root;
    public final ImageView backImageView;
    public final TextView confirmButton;
    public final View markerView;
    public final ImageView pinImageView;
    public final TextView locationActionText;
    public final TextView addressText;

    /**
     * Private, so instances come only through bind. The cast throws ClassCastException when the
     * root is not a FrameLayout.
     */
    private FragmentMapForSavedLocationBinding(View root) {
        this.root = (FrameLayout) root;
        this.backImageView = find(root, R.id.back_image_view);
        this.confirmButton = find(root, R.id.confirm_button);
        // Kept as a plain View, so callers get no type-specific methods on the marker without
        // their own cast.
        this.markerView = find(root, R.id.marker_view);
        this.pinImageView = find(root, R.id.pin_image_view);
        this.locationActionText = find(root, R.id.location_action_text);
        this.addressText = find(root, R.id.address_text);
    }

    public static FragmentMapForSavedLocationBinding bind(View view) {
        return new FragmentMapForSavedLocationBinding(view);
    }
}
