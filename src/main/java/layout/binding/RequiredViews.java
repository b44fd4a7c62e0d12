package layout.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The lookup the written bindings share: each id's view under root, in order.
 */
public final class RequiredViews {
    private RequiredViews() {
    }

    /**
     * Finds each child in turn; the exception names the first id that was not found.
     */
    public static View[] find(View root, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return views;
    }
}
