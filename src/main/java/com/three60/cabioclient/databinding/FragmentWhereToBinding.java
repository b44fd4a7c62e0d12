/*
 * Holds typed references to the views of the where-to layout, looked up once when the binding is
 * built. inflate inflates the layout without attaching it, adds the root to the parent itself when
 * asked, and hands the root to the private constructor, which resolves each child through find.
 * When a child id is absent from the inflated tree, find throws, so a binding is never built with
 * a null view field.
 */
package com.three60.cabioclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_where_to.xml.
 */
public final class FragmentWhereToBinding {
    public final FrameLayout root;
    public final ImageView fragmentWhereToBackImageView;
    public final TextView whereToText;
    public final TextView fragmentWhereToCurrentLocationTextView;
    public final TextView fragmentWhereToDestinationLocationTextView;
    public final TextView fragmentWhereToDestinationLocationSelectionCompleteButton;
    public final ProgressBar progressBar;

    private FragmentWhereToBinding(View root) {
        // The layout's root must be a FrameLayout; any other root type fails this cast with a
        // ClassCastException.
        this.root = (FrameLayout) root;
        this.fragmentWhereToBackImageView = find(root, R.id.fragment_where_to_back_image_view);
        this.whereToText = find(root, R.id.where_to_text);
        this.fragmentWhereToCurrentLocationTextView = find(root, R.id.fragment_where_to_current_location_text_view);
        this.fragmentWhereToDestinationLocationTextView = find(root, R.id.fragment_where_to_destination_location_text_view);
        this.fragmentWhereToDestinationLocationSelectionCompleteButton =
                find(root, R.id.fragment_where_to_destination_location_selection_complete_button);
        this.progressBar = find(root, R.id.progress_bar);
    }

    public static FragmentWhereToBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout's own root rather than the parent. The
        // constructor needs that root, so the view is added to the parent in a separate step.
        View root = inflater.inflate(R.layout.fragment_where_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWhereToBinding(root);
    }

    public static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message gives the missing id as its resource name, in package:type/name form,
            // rather than the bare integer.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
