/*
 * Inflates the location-selection layout and binds its views in the private constructor, so
 * inflate is the only entry point. Each view goes through the find helper imported from
 * FragmentWhereToBinding, and lookups run in field order while the object is built. The
 * progress-bar child is wrapped into its own ContinueProgressBarBinding, and the root is cast to
 * FrameLayout.
 */
package layout.binding;

import static com.three60.cabioclient.databinding.FragmentWhereToBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.three60.cabioclient.R;
import com.valsadex.ui.custom_view.CustomEditText;

import layout.include.ContinueProgressBarBinding;

/**
 * Binding of fragment_location_selection.xml.
 */
public final class FragmentLocationSelectionBinding {
    public final FrameLayout root;
    public final ImageView fragmentLocationSelectionBackImageView;
    public final TextView fragmentLocationSelectionTitleTextView;
    public final TextView fragmentLocationSelectionSavedTitleTextView;
    public final View fragmentLocationSelectionView;
    public final ImageView fragmentLocationSelectionIndicator;
    public final CustomEditText fragmentLocationSelectionEditText;
    public final ImageView fragmentLocationSelectionEraseImageView;
    public final RecyclerView fragmentLocationSelectionSavedLocationRecyclerView;
    public final RecyclerView fragmentLocationSelectionSearchRecyclerView;
    public final TextView fragmentLocationSelectionCompleteButton;
    public final ContinueProgressBarBinding fragmentLocationSelectionProgressBar;

    /**
     * Each field is filled from find with the id beside it, searched from root; the constructor
     * adds no null check of its own.
     */
    private FragmentLocationSelectionBinding(View root) {
        this.root = (FrameLayout) root;
        this.fragmentLocationSelectionBackImageView = find(root, R.id.fragment_location_selection_back_image_view);
        this.fragmentLocationSelectionTitleTextView = find(root, R.id.fragment_location_selection_title_text_view);
        this.fragmentLocationSelectionSavedTitleTextView = find(root, R.id.fragment_location_selection_saved_title_text_view);
        this.fragmentLocationSelectionView = find(root, R.id.fragment_location_selection_view);
        this.fragmentLocationSelectionIndicator = find(root, R.id.fragment_location_selection_indicator);
        this.fragmentLocationSelectionEditText = find(root, R.id.fragment_location_selection_edit_text);
        this.fragmentLocationSelectionEraseImageView = find(root, R.id.fragment_location_selection_erase_image_view);
        this.fragmentLocationSelectionSavedLocationRecyclerView =
                find(root, R.id.fragment_location_selection_saved_location_recycler_view);
        this.fragmentLocationSelectionSearchRecyclerView = find(root, R.id.fragment_location_selection_search_recycler_view);
        this.fragmentLocationSelectionCompleteButton = find(root, R.id.fragment_location_selection_complete_button);
        // The found view is passed to ContinueProgressBarBinding.bind, so this field holds a
        // binding rather than the view.
        this.fragmentLocationSelectionProgressBar =
                ContinueProgressBarBinding.bind(find(root, R.id.fragment_location_selection_progress_bar));
    }

    public static FragmentLocationSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, but the parent is still given, so a non-null parent generates
        // layout params for the root from its own type while attaching stays under this method's
        // control.
        View root = inflater.inflate(R.layout.fragment_location_selection, parent, false);
        if (attachToParent) {
            // Attaching happens here with addView, before the fields are bound. With
            // attachToParent true, a null parent throws NullPointerException.
            parent.addView(root);
        }
        return new FragmentLocationSelectionBinding(root);
    }
}
