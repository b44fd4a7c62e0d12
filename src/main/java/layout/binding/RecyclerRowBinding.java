/*
 * Holds the views of two row layouts in shared final fields, plus mutable dialog fields that only
 * the first constructor sets. The first constructor stores several arguments under two or three
 * names each, so a widget reached through one field is the same object as through its alias. The
 * second constructor leaves every dialog field null.
 */
package layout.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layout.include.ContinueProgressBarBinding;

public final class RecyclerRowBinding {
    /**
     * Typed ViewGroup because it holds a RelativeLayout in the first constructor and a
     * RecyclerView in the second.
     */
    public final ViewGroup listContainer;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final TextView amountText;
    public final TextView dateText;
    public final ConstraintLayout headerLayout;
    public final ContinueProgressBarBinding toolbar;
    public final View inputView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final View progressView;
    /**
     * Set by the first constructor only (add_emergency_contact_dialog_view): the root, and the
     * dialog's fields under the names EmergencyContactFragment and its listeners use.
     */
    public RelativeLayout rootView;
    /**
     * Unlike the fields above, these are not final and can be reassigned after construction.
     */
    public EditText divider, fullNameEditText, phoneNumberEditText, relationEditText;
    public TextView saveButton, submitButton;
    public ImageView deleteIcon;

    /**
     * Aliases set below: editText is both subtitleText and fullNameEditText, and editText2 is both
     * amountText and phoneNumberEditText. editText3 is inputView, divider and relationEditText,
     * and textView is titleText, saveButton and submitButton. imageView2 is both progressView and
     * deleteIcon.
     */
    public RecyclerRowBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView,
                              EditText editText, ConstraintLayout constraintLayout2, EditText editText2,
                              TextView textView2, ConstraintLayout constraintLayout3,
                              ContinueProgressBarBinding getStartedBinding, EditText editText3,
                              ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
                              ImageView imageView2) {
        this.listContainer   = relativeLayout;
        this.iconView        = imageView;
        this.titleText       = textView;
        this.subtitleText    = editText;
        this.rootLayout      = constraintLayout2;
        this.amountText      = editText2;
        this.dateText        = textView2;
        this.headerLayout    = constraintLayout3;
        this.toolbar         = getStartedBinding;
        this.inputView       = editText3;
        this.contentLayout   = constraintLayout4;
        this.footerLayout    = constraintLayout5;
        this.progressView    = imageView2;
        this.rootView = relativeLayout;
        // The chained assignment points divider and relationEditText at the same EditText.
        this.divider = this.relationEditText = editText3;
        this.fullNameEditText = editText;
        this.phoneNumberEditText = editText2;
        this.saveButton = this.submitButton = textView;
        this.deleteIcon = imageView2;
    }

    /**
     * In the second layout the RecyclerView goes to listContainer, and the fifth and sixth
     * ConstraintLayouts go to progressView and inputView. rootView and the other dialog fields
     * stay null.
     */
    public RecyclerRowBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView,
                              ConstraintLayout constraintLayout2, TextView textView2,
                              ConstraintLayout constraintLayout3, RecyclerView recyclerView,
                              ConstraintLayout constraintLayout4, ContinueProgressBarBinding getStartedBinding,
                              ConstraintLayout constraintLayout5, TextView textView3, TextView textView4,
                              ConstraintLayout constraintLayout6) {
        this.rootLayout      = constraintLayout;
        this.iconView        = imageView;
        this.titleText       = textView;
        this.headerLayout    = constraintLayout2;
        this.dateText        = textView2;
        this.contentLayout   = constraintLayout3;
        this.listContainer   = recyclerView;
        this.footerLayout    = constraintLayout4;
        this.toolbar         = getStartedBinding;
        this.progressView    = constraintLayout5;
        this.subtitleText    = textView3;
        this.amountText      = textView4;
        this.inputView       = constraintLayout6;
    }
}
