/*
 * Holds a no-data view set in one of two shapes: text, icon and message from bind(), or an icon,
 * ProgressBar, container and WebView from the second constructor. bind() looks up the description,
 * icon and text view in order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package layout.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.three60.cabioclient.R;

public final class NoDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    /**
     * A TextView in the first constructor and a ProgressBar in the second; textView likewise holds
     * a TextView or a WebView.
     */
    public final View descriptionView;
    public final ConstraintLayout contentLayout;
    public final View textView;

    public NoDataBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView,
            TextView textView2, ConstraintLayout constraintLayout2) {
        this.rootLayout = constraintLayout;
        this.descriptionView = textView;
        this.iconView = imageView;
        this.textView = textView2;
        this.contentLayout = constraintLayout2;
    }

    public NoDataBinding(ConstraintLayout constraintLayout, ImageView imageView, ProgressBar progressBar,
            ConstraintLayout constraintLayout2, WebView webView) {
        this.rootLayout = constraintLayout;
        this.iconView = imageView;
        this.descriptionView = progressBar;
        this.contentLayout = constraintLayout2;
        this.textView = webView;
    }

    public static NoDataBinding bind(View view) {
        // i follows the lookup in progress, so if the icon is absent the message names
        // fragment_activity_no_data_icon.
        int i = R.id.fragment_activity_no_data_description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_activity_no_data_description);
        if (textView != null) {
            i = R.id.fragment_activity_no_data_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.fragment_activity_no_data_icon);
            if (imageView != null) {
                i = R.id.fragment_activity_no_data_text_view;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_activity_no_data_text_view);
                if (textView2 != null) {
                    // The root is passed twice, so after bind() rootLayout and contentLayout are
                    // the same object; the root must be a ConstraintLayout.
                    return new NoDataBinding((ConstraintLayout) view, textView, imageView, textView2, (ConstraintLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
