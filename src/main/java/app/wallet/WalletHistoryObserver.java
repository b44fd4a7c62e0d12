/*
 * Reacts to two observed streams of the wallet screen, chosen by kind: kind 0 receives a reload
 * flag, and any other kind receives paged transaction results. Both read and write the same
 * PersonalWalletFragment state, namely currentPage, previousPage, historyItems, the history
 * adapter and the view binding. A true reload sets currentPage to 1, empties the adapter and
 * historyItems, then asks the wallet view model for page 1. The success for page 1 replaces the
 * adapter's list, while responses for later pages are appended. historyItems gathers every page
 * received since the last reset and decides whether the no-data view shows.
 */
package app.wallet;

import android.view.View;

import androidx.lifecycle.Observer;

import app.graphql.WalletData;
import app.map.Result;
import layout.binding.FragmentWalletBinding;

import com.apollographql.apollo3.api.ApolloResponse;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import session.SessionUtils;

public final class WalletHistoryObserver implements Observer {
    /**
     * 0 selects the reload handler in onChanged; every other value selects the page-result
     * handler.
     */
    public final int kind;
    public final PersonalWalletFragment fragment;

    public WalletHistoryObserver(PersonalWalletFragment walletFragment, int i) {
        this.kind = i;
        this.fragment = walletFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                PersonalWalletFragment walletFragment = this.fragment;
                Boolean reload = (Boolean) object;
                int defaultIndex = PersonalWalletFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(reload, "it");
                // A false flag does nothing; only true clears state and requests a fresh first
                // page.
                if (reload) {
                    walletFragment.currentPage = 1;
                    HistoryAdapter adapter = walletFragment.getHistoryAdapter();
                    EmptyList emptyList = EmptyList.INSTANCE;
                    Intrinsics.checkNotNullParameter(emptyList, "listOfHistory");
                    // The adapter list is emptied and fully redrawn, so stale rows disappear
                    // before the first page arrives.
                    adapter.getItems().clear();
                    adapter.getItems().addAll(emptyList);
                    adapter.notifyDataSetChanged();
                    walletFragment.historyItems.clear();
                    // loadPage runs after currentPage is set to 1, so it requests the first page.
                    walletFragment.getWalletViewModel().loadPage(walletFragment.currentPage);
                }
                return;
            }
            default: {
                PersonalWalletFragment walletFragment = this.fragment;
                Result result = (Result) object;
                int defaultIndex = PersonalWalletFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                // A failure only stops the refresh spinner; an Empty result is ignored entirely.
                if (result instanceof Result.Failure) {
                    FragmentWalletBinding binding = walletFragment.binding;
                    // binding is checked before each use; when it is unset, the Kotlin runtime
                    // throws its uninitialized-property exception, so the handler never goes on
                    // without views.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else if (!(result instanceof Result.Empty)) {
                    // A Loading result passes the activity to SessionUtils.handleUnauthorized and
                    // changes nothing else on the screen.
                    if (result instanceof Result.Loading) {
                        SessionUtils.handleUnauthorized(walletFragment.requireActivity());
                    } else if (result instanceof Result.Success) {
                        FragmentWalletBinding binding = walletFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.swipeRefreshLayout.setRefreshing(false);
                        Result.Success success = (Result.Success) result;
                        ApolloResponse response = (ApolloResponse) success.data;
                        WalletData.WalletTransactionsData data;
                        WalletData.WalletPage history;
                        // history stays null when the response or its data is null, and then
                        // nothing happens beyond stopping the spinner.
                        if (response != null && (data = (WalletData.WalletTransactionsData) response.data) != null) {
                            history = data.getWalletTransactions();
                        } else {
                            history = null;
                        }
                        if (history != null) {
                            FragmentWalletBinding layoutBinding = walletFragment.binding;
                            if (layoutBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View historyLayout = layoutBinding.walletHistoryViewLayout;
                            Intrinsics.checkNotNullExpressionValue(historyLayout, "binding.walletHistoryViewLayout");
                            WalletData.WalletTransactionsData visibilityData = (WalletData.WalletTransactionsData) ((ApolloResponse) success.data).data;
                            WalletData.WalletPage visibilityHistory;
                            Collection receivedItems;
                            if (visibilityData != null && (visibilityHistory = visibilityData.getWalletTransactions()) != null) {
                                receivedItems = visibilityHistory.getWalletTransactions();
                            } else {
                                receivedItems = null;
                            }
                            // The history section is visible only when this response itself
                            // carries at least one transaction; an empty or missing list hides it,
                            // even if earlier pages filled historyItems.
                            historyLayout.setVisibility(receivedItems != null && !receivedItems.isEmpty() ? View.VISIBLE : View.GONE);
                            WalletData.WalletTransactionsData pageData = (WalletData.WalletTransactionsData) ((ApolloResponse) success.data).data;
                            if (pageData != null) {
                                WalletData.WalletPage page = pageData.getWalletTransactions();
                                if (page != null) {
                                    // currentPage is taken from the server response rather than
                                    // from the requested page, and below it decides whether the
                                    // items replace or extend the adapter list.
                                    walletFragment.currentPage = page.getCurrentPage();
                                    // The last page: WalletScrollListener stops once currentPage reaches it.
                                    walletFragment.previousPage = page.getPages();
                                    List<WalletData.WalletTransaction> items = page.getWalletTransactions();
                                    if (items != null) {
                                        // historyItems is appended to for every page, page 1
                                        // included, so it has to be cleared before a reload or
                                        // refresh to avoid duplicates.
                                        walletFragment.historyItems.addAll(items);
                                        Integer currentPage = walletFragment.currentPage;
                                        // For example, with 20 rows shown and page 2 bringing 10,
                                        // the new rows take positions 20 to 29 and only that range
                                        // is announced; a null currentPage is treated like a later
                                        // page.
                                        if (currentPage == null || currentPage.intValue() != 1) {
                                            // Later pages are appended to the list.
                                            HistoryAdapter adapter = walletFragment.getHistoryAdapter();
                                            int size = adapter.getItems().size();
                                            adapter.getItems().addAll(items);
                                            int newSize = adapter.getItems().size();
                                            adapter.notifyItemRangeInserted(size, items.size());
                                        } else {
                                            // The first page replaces the list.
                                            HistoryAdapter adapter = walletFragment.getHistoryAdapter();
                                            adapter.getItems().clear();
                                            adapter.getItems().addAll(items);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    FragmentWalletBinding emptyBinding = walletFragment.binding;
                                    if (emptyBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    View noDataView = emptyBinding.noDataView.rootLayout;
                                    Intrinsics.checkNotNullExpressionValue(noDataView, "binding.noDataView.rootLayout");
                                    // The no-data view depends on all items gathered since the
                                    // last reset, so it appears only while no page has brought any
                                    // transactions.
                                    noDataView.setVisibility(!walletFragment.historyItems.isEmpty() ? View.GONE : View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
