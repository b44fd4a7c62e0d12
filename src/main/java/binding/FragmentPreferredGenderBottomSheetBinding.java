/*
 * Holds the views of the preferred-gender sheet as final fields. It has no inflate or bind, so the
 * caller finds each view itself and must pass them in constructor order.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_preferred_gender_bottom_sheet.xml (PreferredGenderSheet looks the views up).
 */
public final class FragmentPreferredGenderBottomSheetBinding {
    public final ConstraintLayout root;
    public final TextView buttonCancel;
    public final TextView buttonDone;
    public final TextView description;
    public final RecyclerView genderList;

    /**
     * A null argument is stored unchecked and fails only where a caller dereferences that field.
     */
    public FragmentPreferredGenderBottomSheetBinding(ConstraintLayout root, TextView buttonCancel, TextView buttonDone,
            TextView description, RecyclerView genderList) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonDone = buttonDone;
        this.description = description;
        this.genderList = genderList;
    }
}
