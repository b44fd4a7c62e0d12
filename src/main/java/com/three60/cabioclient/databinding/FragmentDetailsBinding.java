/*
 * Gives the details screen typed access to its back and erase icons, its name field, its next
 * button and its terms text. inflate creates the layout and hands it to bind, which checks each
 * required child in turn and fails on the first one missing. Because the constructor is private
 * and bind returns only after every check passes, each binding that exists has all its fields set.
 */
package com.three60.cabioclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_details.xml.
 */
public final class FragmentDetailsBinding {
    public final ConstraintLayout root;
    public final ImageView fragmentDetailsBackImageView;
    public final EditText fragmentDetailsNameEditText;
    public final ImageView fragmentDetailsNameEraseImageView;
    public final TextView fragmentDetailsNextButton;
    public final TextView fragmentDetailsTermsAndConditions;

    /**
     * Private, so instances come only from bind, with non-null fields.
     */
    private FragmentDetailsBinding(ConstraintLayout root, ImageView backImageView, EditText nameEditText,
            ImageView nameEraseImageView, TextView nextButton, TextView termsAndConditions) {
        this.root = root;
        this.fragmentDetailsBackImageView = backImageView;
        this.fragmentDetailsNameEditText = nameEditText;
        this.fragmentDetailsNameEraseImageView = nameEraseImageView;
        this.fragmentDetailsNextButton = nextButton;
        this.fragmentDetailsTermsAndConditions = termsAndConditions;
    }

    public static FragmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply layout params without adding
        // the view yet.
        View root = inflater.inflate(R.layout.fragment_details, parent, false);
        if (attachToParent) {
            // The view is added only when asked. With attachToParent true, parent must be non-null
            // or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDetailsBinding bind(View view) {
        // The lookups run in field order. id is updated before each one, so the message names the
        // first view found missing.
        int id = R.id.fragment_details_back_image_view;
        ImageView backImageView = ViewBindings.findChildViewById(view, id);
        if (backImageView != null) {
            id = R.id.fragment_details_name_edit_text;
            EditText nameEditText = ViewBindings.findChildViewById(view, id);
            if (nameEditText != null) {
                id = R.id.fragment_details_name_erase_image_view;
                ImageView nameEraseImageView = ViewBindings.findChildViewById(view, id);
                if (nameEraseImageView != null) {
                    id = R.id.fragment_details_next_button;
                    TextView nextButton = ViewBindings.findChildViewById(view, id);
                    if (nextButton != null) {
                        id = R.id.fragment_details_terms_and_conditions;
                        TextView terms = ViewBindings.findChildViewById(view, id);
                        if (terms != null) {
                            // The cast assumes fragment_details has a ConstraintLayout as its top
                            // view.
                            return new FragmentDetailsBinding((ConstraintLayout) view, backImageView, nameEditText,
                                    nameEraseImageView, nextButton, terms);
                        }
                    }
                }
            }
        }
        // Thrown only after a null lookup. If the next button is absent, for example, id is
        // fragment_details_next_button and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
