/*
 * Holds the gender-selection screen's views as final public fields, among them four LinearLayouts:
 * femaleView, maleView, othersView and selectionView. The values are stored from constructor
 * arguments without lookup or null check.
 */
package layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_gender_selection.xml (GenderSelectionFragment looks the views up).
 */
public final class DetailsBinding {
    public final ConstraintLayout root;
    public final ImageView backImageView;
    public final TextView continueButton;
    public final LinearLayout femaleView;
    public final TextView infoTextView;
    public final LinearLayout maleView;
    public final LinearLayout othersView;
    public final LinearLayout selectionView;

    /**
     * After root, the parameters run in alphabetical order of name, with infoTextView between the
     * LinearLayouts. The caller must pass them in that same order, and swapped LinearLayouts still
     * compile.
     */
    public DetailsBinding(ConstraintLayout root, ImageView backImageView, TextView continueButton,
            LinearLayout femaleView, TextView infoTextView, LinearLayout maleView, LinearLayout othersView,
            LinearLayout selectionView) {
        this.root = root;
        this.backImageView = backImageView;
        this.continueButton = continueButton;
        this.femaleView = femaleView;
        this.infoTextView = infoTextView;
        this.maleView = maleView;
        this.othersView = othersView;
        this.selectionView = selectionView;
    }
}
