/*
 * Inflates the login activity's layout and checks that its container child exists, giving typed
 * access to the root and the container.
 */
package com.three60.cabioclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.three60.cabioclient.R;

/**
 * Binding of activity_login.xml: the root and the container the login screens are added to.
 */
public final class ActivityLoginBinding {
    public final ConstraintLayout root;
    public final FrameLayout activityLoginContainer;

    private ActivityLoginBinding(ConstraintLayout root, FrameLayout container) {
        this.root = root;
        this.activityLoginContainer = container;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root itself.
        View view = inflater.inflate(R.layout.activity_login, null, false);
        // Searches the root's children and their descendants. A missing container yields null
        // here, which the check below turns into an exception naming the id.
        FrameLayout container = ViewBindings.findChildViewById(view, R.id.activity_login_container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.activity_login_container));
        }
        // The cast needs the layout's top view to be a ConstraintLayout, or it throws
        // ClassCastException.
        return new ActivityLoginBinding((ConstraintLayout) view, container);
    }
}
