/*
 * Holds a refreshable list screen's views, including a nested PagerBinding, as final fields set
 * once by a single constructor with no lookups or null checks.
 */
package layout.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import pager.PagerBinding;

public final class RefreshListBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout emptyLayout;
    public final ShapeableImageView avatarImage;
    public final TextView titleText;
    public final ConstraintLayout actionLayout;
    public final TextView subtitleText;
    public final ConstraintLayout listLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final PagerBinding pagerBinding;
    public final RecyclerView recyclerList;

    /**
     * Seven ConstraintLayout parameters share one type, so order alone decides the mapping: root,
     * header, body, footer, empty, action and list layouts. Of the two TextViews, the first is
     * titleText and the second subtitleText. A swap among same-typed arguments still compiles.
     */
    public RefreshListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5, ShapeableImageView shapeableImageView,
            TextView textView, ConstraintLayout constraintLayout6, TextView textView2,
            ConstraintLayout constraintLayout7, SwipeRefreshLayout swipeRefreshLayout,
            PagerBinding pagerBinding, RecyclerView recyclerView) {
        this.rootLayout = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.bodyLayout = constraintLayout3;
        this.footerLayout = constraintLayout4;
        this.emptyLayout = constraintLayout5;
        this.avatarImage = shapeableImageView;
        this.titleText = textView;
        this.actionLayout = constraintLayout6;
        this.subtitleText = textView2;
        this.listLayout = constraintLayout7;
        // The SwipeRefreshLayout, RecyclerView, ShapeableImageView and PagerBinding are each the
        // only parameter of their type, so misplacing one fails to compile.
        this.refreshLayout = swipeRefreshLayout;
        this.pagerBinding = pagerBinding;
        this.recyclerList = recyclerView;
    }
}
