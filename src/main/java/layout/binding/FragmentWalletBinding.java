/*
 * Keeps the wallet screen's views in final fields filled by the public constructor. These are the
 * payment methods list, swipe refresh layout, add-balance text, history list and its container, a
 * no-data block and the total balance text. No lookup happens here: the caller finds each view,
 * wraps the no-data block as a NoDataBinding and passes them in constructor order.
 */
package layout.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of fragment_personal_wallet.xml (PersonalWalletFragment looks the views up).
 */
public final class FragmentWalletBinding {
    public final ConstraintLayout root;
    public final RecyclerView paymentMethodsView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView walletAddBalance;
    public final RecyclerView walletHistoryView;
    public final ConstraintLayout walletHistoryViewLayout;
    public final NoDataBinding noDataView;
    public final TextView walletTotalBalance;

    /**
     * paymentMethodsView and walletHistoryView share a type. Swapping them compiles, but each list
     * then lands in the other's field, so callers must follow the parameter order.
     */
    public FragmentWalletBinding(ConstraintLayout root, RecyclerView paymentMethodsView,
            SwipeRefreshLayout swipeRefreshLayout, TextView walletAddBalance, RecyclerView walletHistoryView,
            ConstraintLayout walletHistoryViewLayout, NoDataBinding noDataView, TextView walletTotalBalance) {
        this.root = root;
        this.paymentMethodsView = paymentMethodsView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.walletAddBalance = walletAddBalance;
        this.walletHistoryView = walletHistoryView;
        this.walletHistoryViewLayout = walletHistoryViewLayout;
        this.noDataView = noDataView;
        this.walletTotalBalance = walletTotalBalance;
    }
}
