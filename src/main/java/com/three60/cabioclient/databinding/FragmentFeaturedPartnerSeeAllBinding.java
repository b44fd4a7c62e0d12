/*
 * Binds the featured-partner list screen: a back icon, the list, a progress bar and an included
 * empty-state view. The empty-state view is wrapped in NoDataBinding, so its own children are
 * reached through that nested binding. bind checks the four children in order and throws on the
 * first one missing. The public constructor lets callers build an instance without those checks.
 */
package com.three60.cabioclient.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

import layout.binding.NoDataBinding;

/**
 * Binding of fragment_featured_partner_see_all.xml (ValnoNixSeeAllFragment and its paging handler).
 */
public final class FragmentFeaturedPartnerSeeAllBinding {
    public final ConstraintLayout root;
    public final ImageView fragmentValnoNixSeeAllBackImageView;
    public final RecyclerView fragmentValnoNixSeeAllRecyclerView;
    public final ProgressBar progressBar;
    public final NoDataBinding noDataView;

    public FragmentFeaturedPartnerSeeAllBinding(ConstraintLayout root, ImageView backImageView,
            RecyclerView recyclerView, ProgressBar progressBar, NoDataBinding noDataView) {
        this.root = root;
        this.fragmentValnoNixSeeAllBackImageView = backImageView;
        this.fragmentValnoNixSeeAllRecyclerView = recyclerView;
        this.progressBar = progressBar;
        this.noDataView = noDataView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * id tracks the lookup in progress. After any null result it still holds that view's id for
     * the message below.
     */
    public static FragmentFeaturedPartnerSeeAllBinding bind(View view) {
        int id = R.id.fragment_featured_partner_see_all_back_image_view;
        ImageView back = ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = R.id.fragment_featured_partner_see_all_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.fragment_featured_partner_see_all_progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.fragment_featured_partner_see_all_no_data_view;
                    // The include is found as a plain View and checked for presence here. Reaching
                    // its inner views is left to NoDataBinding.bind.
                    View noData = ViewBindings.findChildViewById(view, id);
                    if (noData != null) {
                        // NoDataBinding.bind runs only after all four children exist. The root
                        // must be a ConstraintLayout, or the cast throws.
                        return new FragmentFeaturedPartnerSeeAllBinding((ConstraintLayout) view, back, recyclerView,
                                progressBar, NoDataBinding.bind(noData));
                    }
                }
            }
        }
        // The message names the first missing child. getResourceName throws
        // Resources.NotFoundException if id has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
