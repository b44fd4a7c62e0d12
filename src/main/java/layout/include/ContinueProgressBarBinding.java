package layout.include;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the included progress overlay (continue_progress_bar.xml). The include's id names the
 * overlay's own root, so root is the view that screens show and hide.
 */
public final class ContinueProgressBarBinding {
    public final ConstraintLayout root;

    public ContinueProgressBarBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static ContinueProgressBarBinding bind(View view) {
        return new ContinueProgressBarBinding((ConstraintLayout) view);
    }
}
