/*
 * Binds the chips bottom sheet's views from a root that is already inflated. bind looks up six
 * required children by id and wraps them with the root, or throws on the first one that is
 * missing. The nested checks run in field order, and id holds the lookup that ran last, so the
 * error names the exact view that failed.
 */
package com.three60.cabioclient.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of fragment_chips_bottom_sheet.xml (ChipsBottomSheetFragment).
 */
public final class FragmentChipsBottomSheetBinding {
    public final ConstraintLayout root;
    public final EditText text;
    public final View clearText;
    public final TextView textLimit;
    public final TextView buttonAdd;
    public final TextView title;
    public final TextView description;

    private FragmentChipsBottomSheetBinding(ConstraintLayout root, EditText text, View clearText, TextView textLimit,
            TextView buttonAdd, TextView title, TextView description) {
        this.root = root;
        this.text = text;
        this.clearText = clearText;
        this.textLimit = textLimit;
        this.buttonAdd = buttonAdd;
        this.title = title;
        this.description = description;
    }

    /**
     * Only children of view and their descendants are searched, so the root itself is never
     * matched by these ids.
     */
    public static FragmentChipsBottomSheetBinding bind(View view) {
        // id is reassigned before each lookup, so after a failed check it still names that view.
        // For example, a missing textLimit leaves id = R.id.textLimit for the message.
        int id = R.id.text;
        EditText text = ViewBindings.findChildViewById(view, id);
        if (text != null) {
            id = R.id.clearText;
            View clearText = ViewBindings.findChildViewById(view, id);
            if (clearText != null) {
                id = R.id.textLimit;
                TextView textLimit = ViewBindings.findChildViewById(view, id);
                if (textLimit != null) {
                    id = R.id.buttonAdd;
                    TextView buttonAdd = ViewBindings.findChildViewById(view, id);
                    if (buttonAdd != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = R.id.description;
                            TextView description = ViewBindings.findChildViewById(view, id);
                            if (description != null) {
                                // The cast requires the root to be a ConstraintLayout. Any other
                                // view throws ClassCastException even when all six children exist.
                                return new FragmentChipsBottomSheetBinding((ConstraintLayout) view, text, clearText,
                                        textLimit, buttonAdd, title, description);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns id into a readable
        // name and throws Resources.NotFoundException itself if id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
