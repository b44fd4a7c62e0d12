package vc;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_around_you.xml: its root and the back image. The variant number names the
 * layout it was made for (16 = fragment_around_you).
 */
public final class GarbeViaBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final View backImageView;

    public GarbeViaBinding(int variant, ConstraintLayout root, View backImageView) {
        this.variant = variant;
        this.root = root;
        this.backImageView = backImageView;
    }
}
