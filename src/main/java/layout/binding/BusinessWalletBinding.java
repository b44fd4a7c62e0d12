/*
 * Binds the business-wallet screen from an inflated view. bind passes six ids to
 * RequiredViews.find, and the private constructor casts the returned views by position, turning
 * the second one into a nested NoDataBinding.
 */
package layout.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.three60.cabioclient.R;

/**
 * Binding of fragment_business_wallet.xml (BusinessWalletFragment).
 */
public final class BusinessWalletBinding {
    public final ConstraintLayout root;
    public final RecyclerView accountsView;
    public final NoDataBinding noData;
    public final TextView buttonAdd;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConstraintLayout businessAccountsViewLayout;
    public final ConstraintLayout walletHistoryViewNoBusinessAccountsLayout;

    /**
     * views must follow the order of ids in bind. Adding or moving an id means changing the
     * matching index here; otherwise a ClassCastException follows, or a view lands in the wrong
     * field.
     */
    private BusinessWalletBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.accountsView = (RecyclerView) views[0];
        // The no-data view is wrapped by NoDataBinding.bind and kept only as that binding, not as
        // a view.
        this.noData = NoDataBinding.bind(views[1]);
        this.buttonAdd = (TextView) views[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) views[3];
        this.businessAccountsViewLayout = (ConstraintLayout) views[4];
        this.walletHistoryViewNoBusinessAccountsLayout = (ConstraintLayout) views[5];
    }

    public static BusinessWalletBinding bind(View view) {
        int[] ids = {R.id.business_accounts_view, R.id.business_wallet_no_data_view, R.id.button_add, R.id.swipeRefreshLayout, R.id.business_accounts_view_layout, R.id.wallet_history_view_no_business_accounts_layout};
        View[] views = RequiredViews.find(view, ids);
        return new BusinessWalletBinding((ConstraintLayout) view, views);
    }
}
