/*
 * Holds the views of one of four layouts in a shared set of fields, with variant recording which
 * constructor filled them. bind() and bindAddBalance() look up each required child by id in a
 * fixed order. At the first absent child they throw a NullPointerException naming it. Otherwise
 * they pass the root, which must be a ConstraintLayout, and the found views to the variant 0 or
 * variant 1 constructor. The same field holds different widget types per variant, so readers must
 * check variant before treating a field as a particular view.
 */
package layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

public final class AmountTransactionItemBinding {
    // Tells which of the layouts below this binding was built from
    public final int variant;

    public final ConstraintLayout rootView;
    /**
     * contentView holds the ImageView in variant 0, the back icon in 1, the RecyclerView in 2 and
     * the ViewPager2 in 3.
     */
    public final View contentView;
    /**
     * subtitleView is the date-time TextView in variant 0, the gateway RecyclerView in 1, a
     * TextView in 2 and the TabLayout in 3.
     */
    public final View subtitleView;
    public final TextView amountText;
    /**
     * titleText is a TextView in variants 0 and 2 but a ConstraintLayout in 1 and 3, which is why
     * it is typed View.
     */
    public final View titleText;

    /**
     * In variant 2 the third TextView goes to titleText and the RecyclerView to contentView.
     */
    public AmountTransactionItemBinding(ConstraintLayout constraintLayout, TextView textView,
                                        TextView textView2, TextView textView3, RecyclerView recyclerView) {
        this.variant      = 2;
        this.rootView     = constraintLayout;
        this.amountText   = textView;
        this.subtitleView = textView2;
        this.titleText    = textView3;
        this.contentView  = recyclerView;
    }

    public static AmountTransactionItemBinding bind(View view) {
        // i is set to each id just before its lookup, so the exception names the first missing
        // view. For example, with the card and amount_text present but no date view, the message
        // names amount_transaction_date_time.
        int i = R.id.amount_image_body;
        // The card must exist but is not stored in any field.
        if (((CardView) ViewBindings.findChildViewById(view, R.id.amount_image_body)) != null) {
            i = R.id.amount_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.amount_text);
            if (textView != null) {
                i = R.id.amount_transaction_date_time;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.amount_transaction_date_time);
                if (textView2 != null) {
                    i = R.id.amount_transaction_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.amount_transaction_image);
                    if (imageView != null) {
                        i = R.id.amount_transaction_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.amount_transaction_title);
                        if (textView3 != null) {
                            // The ImageView in fourth place selects the variant 0 constructor,
                            // which puts the image in contentView and the date-time in
                            // subtitleView.
                            return new AmountTransactionItemBinding((ConstraintLayout) view, textView, textView2, imageView, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Binds fragment_add_balance_to_wallet.xml (AddBalanceFragment): back icon, gateway list, title and
     * toolbar, as the variant-1 constructor takes them.
     */
    public static AmountTransactionItemBinding bindAddBalance(View view) {
        int i = R.id.back_image_view;
        ImageView backImage = ViewBindings.findChildViewById(view, i);
        if (backImage != null) {
            i = R.id.payment_gateway_list;
            RecyclerView gateways = ViewBindings.findChildViewById(view, i);
            if (gateways != null) {
                i = R.id.title_text_view;
                TextView title = ViewBindings.findChildViewById(view, i);
                if (title != null) {
                    i = R.id.toolbar;
                    ConstraintLayout toolbar = ViewBindings.findChildViewById(view, i);
                    if (toolbar != null) {
                        // The argument types select the variant 1 constructor, which stores the
                        // toolbar in titleText and the title TextView in amountText.
                        return new AmountTransactionItemBinding((ConstraintLayout) view, backImage, gateways, title, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final ConstraintLayout getRoot() {
        // Every branch returns rootView, so the result never depends on variant.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    public AmountTransactionItemBinding(ConstraintLayout constraintLayout, TextView textView,
                                        TextView textView2, ImageView imageView, TextView textView3) {
        this.variant      = 0;
        this.rootView     = constraintLayout;
        this.amountText   = textView;
        this.subtitleView = textView2;
        this.contentView  = imageView;
        this.titleText    = textView3;
    }

    public AmountTransactionItemBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView,
                                        TextView textView, ConstraintLayout constraintLayout2) {
        this.variant      = 1;
        this.rootView     = constraintLayout;
        this.contentView  = imageView;
        this.subtitleView = recyclerView;
        this.amountText   = textView;
        this.titleText    = constraintLayout2;
    }

    /**
     * Variant 3 stores the TabLayout in subtitleView, the second ConstraintLayout in titleText and
     * the ViewPager2 in contentView.
     */
    public AmountTransactionItemBinding(ConstraintLayout constraintLayout, TabLayout tabLayout, ConstraintLayout constraintLayout2,
                                        TextView textView, ViewPager2 viewPager2) {
        this.variant      = 3;
        this.rootView     = constraintLayout;
        this.subtitleView = tabLayout;
        this.titleText    = constraintLayout2;
        this.amountText   = textView;
        this.contentView  = viewPager2;
    }

}
