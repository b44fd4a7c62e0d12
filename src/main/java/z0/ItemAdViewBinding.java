/*
 * Wraps an inflated ad page so its image and progress bar are plain fields. bind hands the view to
 * the private constructor, which casts the root and looks up both children by id through the
 * shared find helper.
 */
package z0;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.three60.cabioclient.R;

import static com.three60.cabioclient.databinding.FragmentWhereToBinding.find;

/**
 * Binding of item_ad_view.xml: one page of the home ads slider.
 */
public final class ItemAdViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final ProgressBar progressbar;

    private ItemAdViewBinding(View root) {
        // The cast throws ClassCastException when the bound view is not a ConstraintLayout.
        this.root = (ConstraintLayout) root;
        this.image = find(root, R.id.image);
        this.progressbar = find(root, R.id.progressbar);
    }

    public static ItemAdViewBinding bind(View view) {
        return new ItemAdViewBinding(view);
    }
}
