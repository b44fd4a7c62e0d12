/*
 * Inflates the saved places screen and captures its views in one private constructor. It captures
 * the header with home and work entries, the other-saved row, the list, a divider, the content
 * area, a button, a placeholder and a progress overlay. Each view is read by id with the shared
 * find helper, and the overlay is wrapped in its own ContinueProgressBarBinding. Only inflate
 * creates instances, so this holder cannot be built from a view inflated elsewhere.
 */
package layout.binding;

import static com.three60.cabioclient.databinding.FragmentWhereToBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.three60.cabioclient.R;

import layout.include.ContinueProgressBarBinding;

/**
 * Binding of fragment_saved_location.xml, the saved places list (one of the two layouts that
 * RecyclerRowBinding held).
 */
public final class FragmentSavedLocationBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final ConstraintLayout headerLayout;
    public final TextView homeText;
    public final TextView workText;
    public final View fragmentSavedLocationOtherSavedView;
    public final RecyclerView listContainer;
    public final View divider;
    public final ConstraintLayout contentLayout;
    public final View fragmentSavedLocationButton;
    public final View placeholderView;
    public final ContinueProgressBarBinding progressOverlay;

    /**
     * The root is cast to ConstraintLayout before any lookup. A root of another type fails here
     * with ClassCastException.
     */
    private FragmentSavedLocationBinding(View root) {
        this.rootLayout = (ConstraintLayout) root;
        this.iconView = find(root, R.id.icon_view);
        this.titleText = find(root, R.id.title_text);
        this.headerLayout = find(root, R.id.header_layout);
        this.homeText = find(root, R.id.home_text);
        this.workText = find(root, R.id.work_text);
        this.fragmentSavedLocationOtherSavedView = find(root, R.id.fragment_saved_location_other_saved_view);
        this.listContainer = find(root, R.id.list_container);
        this.divider = find(root, R.id.divider);
        this.contentLayout = find(root, R.id.content_layout);
        this.fragmentSavedLocationButton = find(root, R.id.fragment_saved_location_button);
        this.placeholderView = find(root, R.id.placeholder_view);
        // The overlay view is found first and then handed to ContinueProgressBarBinding.bind,
        // which builds the nested holder from it.
        this.progressOverlay = ContinueProgressBarBinding.bind(find(root, R.id.progress_overlay));
    }

    public static FragmentSavedLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with parent but attach false, so the root gets layout params from parent. It is
        // then added at most once, by the addView below.
        View root = inflater.inflate(R.layout.fragment_saved_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSavedLocationBinding(root);
    }
}
