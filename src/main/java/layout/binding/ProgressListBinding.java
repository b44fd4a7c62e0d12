/*
 * Holds the views of one of three list screens in shared fields, with variant recording which
 * constructor filled them. There is no lookup method, and getRoot gives rootView for every
 * variant. The View-typed fields change widget type between variants, so readers must check
 * variant before casting them.
 */
package layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressListBinding {
    // Tells which of the layouts below this binding was built from
    public final int variant;

    public final ConstraintLayout rootView;
    public final ImageView iconView;
    /**
     * footerView is a ConstraintLayout in variants 0 and 1 and an ImageView in 2.
     */
    public final View footerView;
    public final TextView titleText;
    /**
     * progressView is a TextView in variant 0, an ImageView in 1 and a ProgressBar in 2.
     */
    public final View progressView;
    /**
     * bodyView is the SwipeRefreshLayout in variant 0, an ImageView in 1 and the ScrollView in 2.
     */
    public final View bodyView;
    public final RecyclerView recyclerList;
    public final ConstraintLayout contentLayout;
    public final TextView subtitleText;
    public final TextView messageText;

    /**
     * In variant 0 the fourth TextView goes to progressView and the last ConstraintLayout to
     * footerView.
     */
    public ProgressListBinding(ConstraintLayout constraintLayout, TextView textView,
            ImageView imageView, TextView textView2,
            ConstraintLayout constraintLayout2, RecyclerView recyclerView, TextView textView3,
            TextView textView4, ConstraintLayout constraintLayout3,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.variant       = 0;
        this.rootView      = constraintLayout;
        this.titleText     = textView;
        this.iconView      = imageView;
        this.subtitleText  = textView2;
        this.contentLayout = constraintLayout2;
        this.recyclerList  = recyclerView;
        this.messageText   = textView3;
        this.progressView  = textView4;
        this.footerView    = constraintLayout3;
        this.bodyView      = swipeRefreshLayout;
    }

    public final ConstraintLayout getRoot() {
        // Every case returns the same field, and the default branch also covers any other variant
        // value.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * In variant 1 the two ImageViews after the title become progressView and bodyView.
     */
    public ProgressListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
            ImageView imageView, TextView textView, ImageView imageView2,
            ImageView imageView3, TextView textView2, RecyclerView recyclerView,
            TextView textView3, ConstraintLayout constraintLayout3) {
        this.variant       = 1;
        this.rootView      = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.iconView      = imageView;
        this.titleText     = textView;
        this.progressView  = imageView2;
        this.bodyView      = imageView3;
        this.subtitleText  = textView2;
        this.recyclerList  = recyclerView;
        this.messageText   = textView3;
        this.footerView    = constraintLayout3;
    }

    /**
     * In variant 2 the second ImageView is footerView, and the ProgressBar and ScrollView fill
     * progressView and bodyView.
     */
    public ProgressListBinding(ConstraintLayout constraintLayout, ImageView imageView,
            ImageView imageView2, TextView textView, ProgressBar progressBar,
            ScrollView scrollView, RecyclerView recyclerView,
            ConstraintLayout constraintLayout2, TextView textView2,
            TextView textView3) {
        this.variant       = 2;
        this.rootView      = constraintLayout;
        this.iconView      = imageView;
        this.footerView    = imageView2;
        this.titleText     = textView;
        this.progressView  = progressBar;
        this.bodyView      = scrollView;
        this.recyclerList  = recyclerView;
        this.contentLayout = constraintLayout2;
        this.subtitleText  = textView2;
        this.messageText   = textView3;
    }

}
