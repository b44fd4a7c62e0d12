/*
 * Wraps an already-inflated wallet history view. bind collects the children for a fixed list of
 * IDs, and the private constructor casts them by position into typed fields, wrapping the no-data
 * child in its own binding.
 */
package layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.three60.cabioclient.R;

/**
 * Binding of fragment_business_account_history.xml (WalletHistoryFragment).
 */
public final class WalletHistoryBinding {
    public final ConstraintLayout root;
    public final TextView businessAccountTitle;
    public final RecyclerView walletHistoryView;
    public final NoDataBinding noData;
    public final ImageView backIcon;
    public final ConstraintLayout walletHistoryLayout;

    /**
     * Indexes follow the order of ids in bind, so views[2] is the entry for
     * wallet_history_no_data_view; reordering one side without the other casts the wrong view.
     */
    private WalletHistoryBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.businessAccountTitle = (TextView) views[0];
        this.walletHistoryView = (RecyclerView) views[1];
        this.noData = NoDataBinding.bind(views[2]);
        this.backIcon = (ImageView) views[3];
        this.walletHistoryLayout = (ConstraintLayout) views[4];
    }

    public static WalletHistoryBinding bind(View view) {
        int[] ids = {R.id.business_account_title, R.id.wallet_history_view, R.id.wallet_history_no_data_view, R.id.back_icon, R.id.wallet_history_layout};
        View[] views = RequiredViews.find(view, ids);
        return new WalletHistoryBinding((ConstraintLayout) view, views);
    }
}
