/*
 * Holds one of three layouts' views in shared fields, with variant marking the constructor used.
 * bind() fills variant 0 from an account row: arrow, balance, icon, its CardView holder, title and
 * a child with id view. It checks them in that order and throws a NullPointerException naming the
 * first one missing. Variants 1 and 2 come only from their constructors.
 */
package layout.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

public final class BusinessAccountItemBinding {
    // Tells which of the layouts below this binding was built from
    public final int variant;

    public final ConstraintLayout rootView;
    public final ImageView arrowView;
    public final TextView balanceText;
    /**
     * Typed Object because variant 2 stores a NoDataBinding here, which is not a View; variant 0
     * stores the icon ImageView and variant 1 an EditText.
     */
    public final Object iconView;
    /**
     * iconHolder is the CardView in variant 0, a TextView in 1 and the RecyclerView in 2.
     */
    public final View iconHolder;
    /**
     * titleText is a TextView in variants 0 and 1 but the ProgressBar in 2.
     */
    public final View titleText;
    /**
     * dividerView is the view child in variant 0, a TextView in 1 and a ConstraintLayout in 2.
     */
    public final View dividerView;

    /**
     * In variant 1 the first TextView is the balance and the second is stored as titleText.
     */
    public BusinessAccountItemBinding(ConstraintLayout constraintLayout, TextView textView,
            ImageView imageView, TextView textView2,
            EditText editText, TextView textView3,
            TextView textView4) {
        this.variant     = 1;
        this.rootView    = constraintLayout;
        this.balanceText = textView;
        this.arrowView   = imageView;
        this.titleText   = textView2;
        this.iconView    = editText;
        this.iconHolder  = textView3;
        this.dividerView = textView4;
    }

    public static BusinessAccountItemBinding bind(View view) {
        // i tracks the id being looked up, so the exception names the first absent view. For
        // example, if arrow, balance, icon and holder are found but the title is not, it names
        // business_account_title.
        int i = R.id.business_account_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.business_account_arrow);
        if (imageView != null) {
            i = R.id.business_account_balance;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.business_account_balance);
            if (textView != null) {
                i = R.id.business_account_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.business_account_icon);
                if (imageView2 != null) {
                    i = R.id.business_account_icon_view;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.business_account_icon_view);
                    if (cardView != null) {
                        i = R.id.business_account_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.business_account_title);
                        if (textView2 != null) {
                            i = R.id.view;
                            // This child may be any View type; no cast is applied.
                            View viewFind = ViewBindings.findChildViewById(view, R.id.view);
                            if (viewFind != null) {
                                return new BusinessAccountItemBinding((ConstraintLayout) view, imageView, textView, imageView2, cardView, textView2, viewFind);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final ConstraintLayout getRoot() {
        // All branches return rootView regardless of variant.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    public BusinessAccountItemBinding(ConstraintLayout constraintLayout, ImageView imageView,
            TextView textView, ImageView imageView2, CardView cardView,
            TextView textView2, View view) {
        this.variant     = 0;
        this.rootView    = constraintLayout;
        this.arrowView   = imageView;
        this.balanceText = textView;
        this.iconView    = imageView2;
        this.iconHolder  = cardView;
        this.titleText   = textView2;
        this.dividerView = view;
    }

    public BusinessAccountItemBinding(ConstraintLayout constraintLayout, ImageView imageView,
            NoDataBinding itemBinding, ProgressBar progressBar,
            RecyclerView recyclerView, TextView textView,
            ConstraintLayout constraintLayout2) {
        this.variant = 2;
        this.rootView    = constraintLayout;
        this.arrowView   = imageView;
        this.iconView    = itemBinding;
        this.titleText   = progressBar;
        this.iconHolder  = recyclerView;
        this.balanceText = textView;
        this.dividerView = constraintLayout2;
    }
}
