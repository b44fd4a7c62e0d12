/*
 * Holds a home screen's views and nested SummaryBinding, ItemHeaderBinding, GetStartedBinding,
 * ListBinding and ListItemBinding objects as final fields set once by a single constructor. It
 * performs no lookups, casts or null checks, so every reference is stored exactly as passed,
 * including null.
 */
package layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import shared.GetStartedBinding;

public final class HomeScreenBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout infoLayout;
    public final TextView valueText;
    public final LinearLayout valueLayout;
    public final TextView labelText;
    public final LinearLayout labelLayout;
    public final ConstraintLayout cardLayout;
    public final RecyclerView recyclerList;
    public final TextView emptyText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView avatarImage;
    public final SummaryBinding summaryBinding;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout actionLayout;
    public final ItemHeaderBinding toolbarBinding;
    public final GetStartedBinding swipeBinding;
    /**
     * coordinatorLayout, recyclerList and each nested binding are the only parameters of their
     * types, so misplacing one of them fails to compile.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout scrollLayout;
    public final ListBinding listBinding;
    public final ListItemBinding itemBinding;

    /**
     * Arguments are positional and many share a type, so a swap compiles unnoticed. The
     * ConstraintLayouts map in order to the root, card, header, bottom, footer, action and scroll
     * layouts. The TextViews map to title, value, label and empty text, the LinearLayouts to info,
     * value and label layouts, and the ImageViews to avatar, left and right icons.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, TextView textView, LinearLayout linearLayout,
            TextView textView2, LinearLayout linearLayout2, TextView textView3,
            LinearLayout linearLayout3, ConstraintLayout constraintLayout2,
            RecyclerView recyclerView, TextView textView4, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5, ImageView imageView, SummaryBinding summaryBinding,
            ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout6, ItemHeaderBinding itemHeaderBinding,
            GetStartedBinding getStartedBinding, CoordinatorLayout coordinatorLayout,
            ConstraintLayout constraintLayout7, ListBinding listBinding, ListItemBinding listItemBinding) {
        this.rootLayout         = constraintLayout;
        this.titleText          = textView;
        this.infoLayout         = linearLayout;
        this.valueText          = textView2;
        this.valueLayout        = linearLayout2;
        this.labelText          = textView3;
        this.labelLayout        = linearLayout3;
        this.cardLayout         = constraintLayout2;
        this.recyclerList       = recyclerView;
        this.emptyText          = textView4;
        this.headerLayout       = constraintLayout3;
        this.bottomLayout       = constraintLayout4;
        this.footerLayout       = constraintLayout5;
        this.avatarImage        = imageView;
        this.summaryBinding     = summaryBinding;
        this.leftIcon           = imageView2;
        this.rightIcon          = imageView3;
        this.actionLayout       = constraintLayout6;
        this.toolbarBinding     = itemHeaderBinding;
        this.swipeBinding       = getStartedBinding;
        this.coordinatorLayout  = coordinatorLayout;
        this.scrollLayout       = constraintLayout7;
        this.listBinding        = listBinding;
        this.itemBinding        = listItemBinding;
    }
}
