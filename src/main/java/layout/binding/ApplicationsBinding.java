/*
 * Holds the views of the business-accounts screen as final public fields, including the
 * RecyclerView, a ScrollView, two container ConstraintLayouts and the toolbar. The constructor
 * only stores the views the caller passes; it finds nothing and checks nothing for null.
 */
package layout.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_business_accounts.xml (BusinessAccountsFragment looks the views up).
 */
public final class ApplicationsBinding {
    public final ConstraintLayout root;
    public final RecyclerView applicationsRecyclerView;
    public final ConstraintLayout applicationsViewLayout;
    public final ImageView backImage;
    public final TextView buttonAdd;
    public final ScrollView emptyApplicationsViewLayout;
    public final TextView titleText;
    public final ConstraintLayout toolbar;

    /**
     * Some parameters share a type: the ConstraintLayouts right after the RecyclerView and at the
     * end, and the TextViews buttonAdd and titleText. Swapped arguments of those types compile
     * without error.
     */
    public ApplicationsBinding(ConstraintLayout root, RecyclerView applicationsRecyclerView,
            ConstraintLayout applicationsViewLayout, ImageView backImage, TextView buttonAdd,
            ScrollView emptyApplicationsViewLayout, TextView titleText, ConstraintLayout toolbar) {
        this.root = root;
        this.applicationsRecyclerView = applicationsRecyclerView;
        this.applicationsViewLayout = applicationsViewLayout;
        this.backImage = backImage;
        this.buttonAdd = buttonAdd;
        this.emptyApplicationsViewLayout = emptyApplicationsViewLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
