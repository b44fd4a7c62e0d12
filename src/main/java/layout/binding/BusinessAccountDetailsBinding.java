/*
 * Holds a root ConstraintLayout and three shared view fields. bind() fills them from the account
 * details layout (variant 0); variant 1 holds an ImageView, a TextView and a WebView. bind() needs
 * email, name and status TextViews plus a details_body container, and throws a
 * NullPointerException naming the first absent id.
 */
package layout.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

public final class BusinessAccountDetailsBinding {
    // Tells which of the layouts below this binding was built from
    public final int variant;

    public final ConstraintLayout rootView;
    /**
     * nameView and statusView are TextViews in variant 0 but an ImageView and a WebView in variant
     * 1; emailView is a TextView in both.
     */
    public final View nameView;
    public final TextView emailView;
    public final View statusView;

    public BusinessAccountDetailsBinding(ConstraintLayout constraintLayout, TextView textView,
            TextView textView2, TextView textView3) {
        this.variant     = 0;
        this.rootView    = constraintLayout;
        this.emailView   = textView;
        this.nameView     = textView2;
        this.statusView  = textView3;
    }

    public static BusinessAccountDetailsBinding bind(View view) {
        int i = R.id.business_account_email;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.business_account_email);
        if (textView != null) {
            i = R.id.business_account_name;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.business_account_name);
            if (textView2 != null) {
                i = R.id.business_account_status;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.business_account_status);
                if (textView3 != null) {
                    // details_body is only checked for presence and is not stored; the root view
                    // must be a ConstraintLayout or the cast fails.
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.details_body)) != null) {
                        return new BusinessAccountDetailsBinding((ConstraintLayout) view, textView, textView2, textView3);
                    }
                    // i is updated only after this lookup fails, so reaching here means every
                    // other view was found, and the message names details_body.
                    i = R.id.details_body;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public BusinessAccountDetailsBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView,
            WebView webView) {
        this.variant = 1;
        this.rootView     = constraintLayout;
        this.nameView     = imageView;
        this.emailView    = textView;
        this.statusView   = webView;
    }
}
