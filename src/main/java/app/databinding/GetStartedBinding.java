/*
 * Holds the two views of fragment_get_started.xml that code reaches, the constraint-layout root
 * and the get-started button, both set once in the constructor.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_get_started.xml: the root and its get-started button.
 */
public final class GetStartedBinding {
    public final ConstraintLayout root;
    public final TextView activityGetStartedButton;

    public GetStartedBinding(ConstraintLayout root, TextView activityGetStartedButton) {
        this.root = root;
        this.activityGetStartedButton = activityGetStartedButton;
    }
}
