/*
 * Routes callbacks from many screens and two background jobs through one class. Each instance
 * holds an integer kind and a target object, and every callback casts the target and its argument
 * to the types that kind expects. As an Observer, onChanged takes Result states or plain values
 * and updates a screen's views, adapters, shared preferences or session. apply either sends a
 * gzip-compressed JSON POST over HttpURLConnection (kind 0) or groups cursor rows into a map (any
 * other kind). b registers an analytics listener for crash reporting. The kind passed to the
 * constructor must match the target's runtime type, or the first cast throws ClassCastException.
 */
package app.observer;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.y_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account2.EditProfileFragment;
import fragments.ReceiptAdapter;
import fragments.ActivityReceiptItemData;
import fragments.CallOrRetryClickListener;
import kotlin.text.StringsKt;
import fragments.RideDetailsFragment;
import app.auth.observers.OtpFragment;
import app.booking.model.ActivityHistoryData;
import app.booking.model.HistoryLocations;
import app.booking.model.HistoryLocationsData;
import app.booking.model.SavedLocationModel;
import businessaccounts.ApplicationsAdapter;
import businessaccounts.BusinessAccountsFragment;
import app.datefilter.RideHistoryFragment;
import app.valnonix.ValnoNixSeeAllFragment;
import app.valnonix.PartnersSeeAllAdapter;
import app.graphql.ApplyPromoCodeMutation;
import app.graphql.GetBusinessAccountsQuery;
import app.graphql.GetBusinessWalletHistoriesQuery;
import app.graphql.GetValnoNixQuery;
import app.graphql.GetMyApplicationsQuery;
import app.graphql.GetMyBookingHistoryQuery;
import app.graphql.GetNotificationsQuery;
import app.graphql.GetSingleHistoryQuery;
import app.graphql.GetSystemStateQuery;
import app.graphql.GetSystemStateVersionQuery;
import app.graphql.MeQuery;
import app.graphql.ReverseGeoCodeQuery;
import app.location2.AddLocationFragment;
import app.location2.SavedLocationFragment;
import app.location2.SavedLocationMapFragment;
import app.login.email.EmailAddressFragment;
import session.SessionUtils;
import app.login2.PhoneNumberFragment;
import app.map.Result;
import app.notification.settings.NotificationSettingsAdapter;
import app.notification.settings.NotificationSettingsData;
import app.notification.settings.NotificationSettingsFragment;
import app.notification.settings.TopicToggleCallback;
import app.promo.AddPromoBottomSheet;
import wallet.BusinessAccountsAdapter;
import wallet.BusinessWalletFragment;
import wallet.WalletHistoryAdapter;
import wallet.WalletHistoryFragment;
import app.wallet.PersonalWalletFragment;

import com.apollographql.apollo3.api.ApolloResponse;
import com.bumptech.glide.Glide;
import com.three60.cabioclient.R;
import com.valsadex.ui.maps.paymentOption.CustomerPaymentOptionSelectionFragment;
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment;
import com.valsadex.ui.message.MessageFragment;

import app.observer.c;

import h3.j_2;
import h3.n_2;

import j0.d_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


import layout.binding.ApplicationsBinding;
import layout.binding.BusinessWalletBinding;
import layout.binding.FragmentWalletBinding;
import layout.binding.NoDataBinding;
import layout.binding.RideDetailsBinding;
import layout.binding.ProgressListBinding;
import layout.binding.WalletHistoryBinding;

import n3.l_2;

import org.json.JSONArray;
import org.json.JSONObject;

import payment.PaymentOptionData;
import payment.PaymentOptionAdapter;
import payment.PaymentOptionData;
import payment.PaymentOptionViewModel;

import ui.gender.PreferredGenderSheet;


/**
 * One instance can be handed out as any of the four interfaces, and no method checks that its kind
 * suits the callback being called. For example, a kind-4 observer passed to apply takes apply's
 * default branch and casts its target to Map.
 */
public final class ResultObserver implements l_2.a_2, d_2, m7.a_2.a_3, Observer {
    /**
     * Selects the branch in apply and onChanged. In onChanged, 4 to 22 have their own cases and
     * every other value takes the default. In apply, only 0 has its own case. Kinds are final, so
     * one instance always takes the same branch.
     */
    public final int kind;
    /**
     * The object each branch acts on. Its runtime type must match the branch's cast: a fragment or
     * bottom sheet in onChanged, the c backend for apply kind 0, a Map for apply's other kinds,
     * and a q6.a_2 in b.
     */
    public final Object target;

    public ResultObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles kind 17 with a PhoneNumberFragment target. Empty locks the phone field, hides the
     * erase icon and shows the progress overlay. Success and Failure undo all three changes first.
     * Success then passes the number on, and Failure shows the cause, so either way the field is
     * editable again afterwards.
     */
    private final void handleLoginState(Object value) {
        PhoneNumberFragment fragment = (PhoneNumberFragment) this.target;
        Result result = (Result) value;
        PhoneNumberFragment.Companion companion = PhoneNumberFragment.Companion;
        if (result instanceof Result.Success) {
            fragment.getBinding().activityLoginPhoneNumberEditText.setClickable(true);
            View eraseImageView = fragment.getBinding().activityLoginPhoneNumberEraseImageView;
            eraseImageView.setVisibility(0);
            ((ConstraintLayout) fragment.getBinding().progressBar.root).setVisibility(8);
            PhoneNumberFragment.OnPhoneNumberListener listener = fragment.listener;
            // The number is read back from the edit text rather than taken from the Result, so the
            // listener gets whatever the field holds when Success arrives.
            listener.onPhoneNumberEntered(fragment.getBinding().activityLoginPhoneNumberEditText.getText().toString());
        } else if (result instanceof Result.Failure) {
            fragment.getBinding().activityLoginPhoneNumberEditText.setClickable(true);
            View eraseImageView = fragment.getBinding().activityLoginPhoneNumberEraseImageView;
            eraseImageView.setVisibility(0);
            ((ConstraintLayout) fragment.getBinding().progressBar.root).setVisibility(8);
            // The Failure cause is shown as a short toast (length 0), after the field and erase
            // icon have been restored and the overlay hidden.
            Toast.makeText(fragment.requireContext(), ((Result.Failure) result).cause, 0).show();
        } else if (result instanceof Result.Empty) {
            fragment.getBinding().activityLoginPhoneNumberEditText.setClickable(false);
            View eraseImageView = fragment.getBinding().activityLoginPhoneNumberEraseImageView;
            eraseImageView.setVisibility(8);
            ((ConstraintLayout) fragment.getBinding().progressBar.root).setVisibility(0);
        } else if (result instanceof Result.Loading) {
            // Loading (401) ends the session; the screen's views keep their state.
            SessionUtils.handleUnauthorized(fragment.requireActivity());
        }
    }

    /**
     * Handles kind 18. Replaces the fragment's promoOptions with the emitted list, then finds the
     * index of the current selection in that new list, so the adapter highlights the same option
     * after each refresh.
     */
    private final void updatePromoOptions(Object value) {
        CustomerPaymentOptionSelectionFragment fragment = (CustomerPaymentOptionSelectionFragment) this.target;
        List list = (List) value;
        Log.d("promo", "updatePromoPaymentOptions: " + list);
        // Clearing before addAll makes each emission replace the list rather than extend it. If
        // the incoming list holds the same option twice, both copies stay, and the search below
        // stops at the first.
        fragment.promoOptions.clear();
        ArrayList promoOptions = fragment.promoOptions;
        promoOptions.addAll(list);
        PaymentOptionAdapter adapter = fragment.adapter;
        Iterator iterator = fragment.promoOptions.iterator();
        // index of the option matching the current selection, -1 when none matches
        int position = 0;
        // A match needs the payment method id and the business id both to equal the selection's.
        // Example: selection (method 3, business 7) with options [(3,0), (3,7)] skips index 0 and
        // stops at position 1. A null selection, or no match at all, runs off the end and gives
        // -1.
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            PaymentOptionData paymentOption = (PaymentOptionData) iterator.next();
            PaymentOptionData selectedPayment = fragment.selectedPayment;
            boolean matches = selectedPayment != null
                    && paymentOption.getPaymentMethodId() == selectedPayment.getPaymentMethodId()
                    && paymentOption.getBusinessId() == selectedPayment.getBusinessId();
            if (matches) {
                break;
            }
            position++;
        }
        // The adapter receives -1 when nothing matches. notifyDataSetChanged then redraws every
        // row, because both the rows and the highlighted position may have changed.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles kind 20 for MessageFragment's paged notifications. Failure only stops the
     * pull-to-refresh spinner, and Empty changes nothing. Success stops the spinner, stores
     * currentPage and totalPages on the fragment, merges the page's notifications into the
     * fragment's list, and then switches between the list and the no-data view.
     */
    private final void updateNotifications(Object value) {
        MessageFragment fragment = (MessageFragment) this.target;
        Result result = (Result) value;
        int defaultValue = MessageFragment.DEFAULT_VALUE;
        if (result instanceof Result.Failure) {
            ((SwipeRefreshLayout) fragment.getBinding().swipeRefreshLayout).setRefreshing(false);
        } else if (!(result instanceof Result.Empty)) {
            if (result instanceof Result.Loading) {
                session.SessionUtils.handleUnauthorized(fragment.requireActivity());
            } else if (result instanceof Result.Success) {
                ((SwipeRefreshLayout) fragment.getBinding().swipeRefreshLayout).setRefreshing(false);
                ApolloResponse response = (ApolloResponse) ((Result.Success) result).data;
                GetNotificationsQuery.NotificationsData data;
                GetNotificationsQuery.NotificationPage page;
                // Every level of the response may be null. A missing data object or notifications
                // page leads to the final else, which shows the no-data view but leaves the stored
                // list and the page counters unchanged.
                if (response != null && (data = (GetNotificationsQuery.NotificationsData) response.data) != null) {
                    page = data.getNotifications;
                } else {
                    page = null;
                }
                if (page != null) {
                    GetNotificationsQuery.NotificationsData data1 = (GetNotificationsQuery.NotificationsData) response.data;
                    GetNotificationsQuery.NotificationPage page1;
                    Integer currentPage;
                    if (data1 != null && (page1 = data1.getNotifications) != null) {
                        currentPage = page1.currentPage;
                    } else {
                        currentPage = null;
                    }
                    fragment.currentPage = currentPage;
                    GetNotificationsQuery.NotificationPage page2;
                    Integer pages;
                    if (data1 != null && (page2 = data1.getNotifications) != null) {
                        pages = page2.pages;
                    } else {
                        pages = null;
                    }
                    fragment.totalPages = pages;
                    if (data1 != null) {
                        GetNotificationsQuery.NotificationPage page3 = data1.getNotifications;
                        if (page3 != null) {
                            List<GetNotificationsQuery.Notification> notifications = page3.notifications;
                            if (notifications != null) {
                                // Page 1 clears the list first, so a refresh replaces the old
                                // items. Any other page, or a null currentPage, appends. Example:
                                // pages arriving as 1, 2 and then 1 again give page 1's items,
                                // then pages 1 and 2 together, then page 1's items alone.
                                if (Integer.valueOf(1).equals(currentPage)) {
                                    fragment.notifications.clear();
                                }
                                fragment.notifications.addAll(notifications);
                            }
                        }
                    }
                    // Visibility depends on the whole accumulated list, not on this page. An empty
                    // later page therefore leaves the earlier rows showing.
                    if (fragment.notifications.isEmpty()) {
                        View recyclerView = (RecyclerView) fragment.getBinding().fragmentMessageRecyclerView;
                        recyclerView.setVisibility(8);
                        View noDataAvailable = ((NoDataBinding) fragment.getBinding().noDataView).rootLayout;
                        noDataAvailable.setVisibility(0);
                    } else {
                        View recyclerView = (RecyclerView) fragment.getBinding().fragmentMessageRecyclerView;
                        recyclerView.setVisibility(0);
                        View noDataAvailable = ((NoDataBinding) fragment.getBinding().noDataView).rootLayout;
                        noDataAvailable.setVisibility(8);
                    }
                    fragment.notificationAdapter.notifyDataSetChanged();
                } else {
                    View recyclerView = (RecyclerView) fragment.getBinding().fragmentMessageRecyclerView;
                    recyclerView.setVisibility(8);
                    View noDataAvailable = ((NoDataBinding) fragment.getBinding().noDataView).rootLayout;
                    noDataAvailable.setVisibility(0);
                }
            }
        }
    }

    /**
     * Handles kind 21 and appends one page of business wallet history to WalletHistoryFragment.
     * Failure and Empty change nothing. On Success it stores currentPage and lastPage, then either
     * shows the no-data view or appends the page's entries to both lists.
     */
    private final void updateWalletHistory(Object value) {
        WalletHistoryFragment fragment = (WalletHistoryFragment) this.target;
        Result result = (Result) value;
                if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
            if (result instanceof Result.Loading) {
                SessionUtils.handleUnauthorized(fragment.requireActivity());
            } else if (result instanceof Result.Success) {
                Result.Success success = (Result.Success) result;
                ApolloResponse response = (ApolloResponse) success.data;
                GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData data;
                GetBusinessWalletHistoriesQuery.BusinessWalletHistories histories;
                if (response != null && (data = (GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData) response.data) != null) {
                    histories = data.getBusinessWalletHistories();
                } else {
                    histories = null;
                }
                // When the response carries no histories object, nothing changes: the page
                // counters, the lists and the visibility keep their earlier values.
                if (histories != null) {
                    GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData data1 = (GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData) response.data;
                    GetBusinessWalletHistoriesQuery.BusinessWalletHistories histories1;
                    Integer currentPage;
                    if (data1 != null && (histories1 = data1.getBusinessWalletHistories()) != null) {
                        currentPage = histories1.getCurrentPage();
                    } else {
                        currentPage = null;
                    }
                    fragment.currentPage = currentPage;
                    GetBusinessWalletHistoriesQuery.BusinessWalletHistories histories2;
                    Integer pages;
                    if (data1 != null && (histories2 = data1.getBusinessWalletHistories()) != null) {
                        pages = histories2.getPages();
                    } else {
                        pages = null;
                    }
                    fragment.lastPage = pages;
                    GetBusinessWalletHistoriesQuery.BusinessWalletHistories histories3;
                    Collection history;
                    if (data1 != null && (histories3 = data1.getBusinessWalletHistories()) != null) {
                        history = histories3.getHistory();
                    } else {
                        history = null;
                    }
                    // The check looks only at this page's list. Any page with no entries shows the
                    // no-data view and hides the history layout, whatever earlier pages held.
                    if (history == null || history.isEmpty()) {
                        WalletHistoryBinding binding = fragment.binding;
                        View noDataAvailable = binding.noData.rootLayout;
                        noDataAvailable.setVisibility(0);
                        WalletHistoryBinding binding1 = fragment.binding;
                        View walletHistoryLayout = binding1.walletHistoryLayout;
                        walletHistoryLayout.setVisibility(8);
                    } else {
                        WalletHistoryBinding binding = fragment.binding;
                        View noDataAvailable = binding.noData.rootLayout;
                        noDataAvailable.setVisibility(8);
                        WalletHistoryBinding binding1 = fragment.binding;
                        View walletHistoryLayout = binding1.walletHistoryLayout;
                        walletHistoryLayout.setVisibility(0);
                        GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData data2 = (GetBusinessWalletHistoriesQuery.GetBusinessWalletHistoriesData) ((ApolloResponse) success.data).data;
                        if (data2 != null) {
                            GetBusinessWalletHistoriesQuery.BusinessWalletHistories histories4 = data2.getBusinessWalletHistories();
                            if (histories4 != null) {
                                List<GetBusinessWalletHistoriesQuery.History> items = histories4.getHistory();
                                if (items != null) {
                                    // Entries go to both the fragment's historyItems and the
                                    // adapter's own items. Neither list is cleared here, so each
                                    // successful page is appended after the ones before it.
                                    fragment.historyItems.addAll(items);
                                    WalletHistoryAdapter historyAdapter = fragment.historyAdapter;
                                    historyAdapter.getItems().addAll(items);
                                    historyAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles kind 22 and loads the user's business accounts into BusinessWalletFragment. Failure
     * stops the refresh spinner, and Loading ends the session. Success stops the spinner. It then
     * either fills the accounts adapter and the payment option view model, or, for a null or empty
     * list, shows the no-accounts layout and its add button.
     */
    private final void updateBusinessAccounts(Object value) {
        BusinessWalletFragment fragment = (BusinessWalletFragment) this.target;
        Result result = (Result) value;
        int defaultValue = BusinessWalletFragment.DEFAULT_VALUE;
        List<GetBusinessAccountsQuery.BusinessAccount> loggedAccounts = null;
        if (result instanceof Result.Failure) {
            BusinessWalletBinding binding = fragment.binding;
            binding.swipeRefreshLayout.setRefreshing(false);
        } else if (!(result instanceof Result.Empty)) {
            if (result instanceof Result.Loading) {
                SessionUtils.handleUnauthorized(fragment.requireActivity());
            } else if (result instanceof Result.Success) {
                BusinessWalletBinding binding = fragment.binding;
                binding.swipeRefreshLayout.setRefreshing(false);
                Result.Success success = (Result.Success) result;
                ApolloResponse response = (ApolloResponse) success.data;
                GetBusinessAccountsQuery.Data data;
                Collection accounts;
                if (response != null && (data = (GetBusinessAccountsQuery.Data) response.data) != null) {
                    accounts = data.getGetBusinessAccounts();
                } else {
                    accounts = null;
                }
                // A null list and an empty list both take the else branch, so the accounts layout
                // and the no-accounts layout end up in opposite states after every Success.
                if (accounts != null && !accounts.isEmpty()) {
                    BusinessWalletBinding binding1 = fragment.binding;
                    View businessAccountsViewLayout = binding1.businessAccountsViewLayout;
                    businessAccountsViewLayout.setVisibility(0);
                    BusinessWalletBinding binding2 = fragment.binding;
                    View noBusinessAccountsLayout = binding2.walletHistoryViewNoBusinessAccountsLayout;
                    noBusinessAccountsLayout.setVisibility(8);
                    StringBuilder builder = new StringBuilder().append("setUpObservers: ");
                    ApolloResponse response1 = (ApolloResponse) success.data;
                    if (response1 != null) {
                        GetBusinessAccountsQuery.Data data1 = (GetBusinessAccountsQuery.Data) response1.data;
                        if (data1 != null) {
                            loggedAccounts = data1.getGetBusinessAccounts();
                        }
                    }
                    Log.d("accounts", builder.append(loggedAccounts).toString());
                    ApolloResponse response2 = (ApolloResponse) success.data;
                    if (response2 != null) {
                        GetBusinessAccountsQuery.Data data2 = (GetBusinessAccountsQuery.Data) response2.data;
                        if (data2 != null) {
                            List<GetBusinessAccountsQuery.BusinessAccount> businessAccounts = data2.getGetBusinessAccounts();
                            if (businessAccounts != null) {
                                BusinessAccountsAdapter accountsAdapter = fragment.getAccountsAdapter();
                                // The adapter's items are cleared before the accounts are added,
                                // so each Success replaces the accounts shown instead of appending
                                // to them.
                                accountsAdapter.getItems().clear();
                                accountsAdapter.getItems().addAll(businessAccounts);
                                accountsAdapter.notifyDataSetChanged();
                                // Each non-null account is also passed to the view model's
                                // addOrUpdateOption as a PaymentOptionData. It is built with -1
                                // first, then the business name, the balance, two 0.0 amounts, and
                                // the business id last. Null entries in the list are skipped.
                                for (GetBusinessAccountsQuery.BusinessAccount account : businessAccounts) {
                                    if (account != null) {
                                        PaymentOptionViewModel viewModel = fragment.getAccountsViewModel();
                                        String businessName = account.getBusinessName();
                                        // requireNonNull throws NullPointerException if an account
                                        // lacks a name, balance or id. The exception leaves
                                        // onChanged, so accounts after it in the list never become
                                        // payment options, although the adapter already shows all
                                        // of them.
                                        Objects.requireNonNull(businessName);
                                        Double balance = account.getBalance();
                                        Objects.requireNonNull(balance);
                                        double doubleValue = balance;
                                        Integer businessId = account.getBusinessId();
                                        Objects.requireNonNull(businessId);
                                        int intValue = businessId;
                                        viewModel.addOrUpdateOption(new PaymentOptionData(-1, businessName, doubleValue, 0.0, 0.0, intValue));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    BusinessWalletBinding binding1 = fragment.binding;
                    View noBusinessAccountsLayout = binding1.walletHistoryViewNoBusinessAccountsLayout;
                    noBusinessAccountsLayout.setVisibility(0);
                    BusinessWalletBinding binding2 = fragment.binding;
                    View buttonAdd = binding2.buttonAdd;
                    buttonAdd.setVisibility(0);
                    BusinessWalletBinding binding3 = fragment.binding;
                    View businessAccountsViewLayout = binding3.businessAccountsViewLayout;
                    businessAccountsViewLayout.setVisibility(8);
                }
            }
        }
    }

    /**
     * The default branch of onChanged. It writes the option's total balance into the wallet's
     * balance text, prefixed with "Rs ". Concatenation formats the value, so if getTotalBalance
     * returns the double 250.0, the text reads "Rs 250.0".
     */
    private final void updateRideFare(Object value) {
        PersonalWalletFragment fragment = (PersonalWalletFragment) this.target;
        PaymentOptionData paymentOption = (PaymentOptionData) value;
        int defaultIndex = PersonalWalletFragment.DEFAULT_INDEX;
        FragmentWalletBinding binding = fragment.binding;
        binding.walletTotalBalance.setText("Rs " + paymentOption.getTotalBalance());
    }

    /**
     * Kind 0 performs a blocking HTTP POST and returns its outcome. Any other kind folds a cursor
     * into the target map and returns null. Any Throwable, including IOException, reaches the
     * caller unchanged through sneakyThrow. Because the call blocks on the network, the kind-0
     * branch cannot run on Android's main thread.
     */
    @Override
    public final Object apply(Object o) {
        try {
            switch (kind) {
                case 0:
                    {
                        // Kind 0: the target is a c backend, and the argument is a c.a_2 whose
                        // field a is the URL opened below, b is the payload handed to the
                        // backend's encoder, and c is an optional key sent as a header.
                        c backend = (c) this.target;
                        c.a_2 request = (c.a_2) o;
                        l4.a_2.p(request.a, "CctTransportBackend", "Making request to: %s");
                        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                        // The connect timeout is fixed at 30000 ms, while the read timeout comes
                        // from the backend's g field, so only the read side can differ between
                        // backend instances.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        // Redirects are not followed automatically. A 301, 302 or 307 reply is
                        // returned further down with its Location URL instead.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                        // The gzip Content-Encoding matches the GZIPOutputStream the body is
                        // written through. Accept-Encoding lets the server compress its reply,
                        // which is unzipped further down only when the reply's own header says
                        // gzip.
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;
                        // The key header is sent only when the request carries a key. A null key
                        // simply omits it.
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // Resources close in reverse order: the gzip stream first, which writes
                        // its trailer, and then the connection's output stream. The response is
                        // read only after this block has finished.
                        try (OutputStream outputStream = connection.getOutputStream();
                                OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                            i7.d_2 encoder = backend.a;
                            j_2 payload = request.b;
                            encoder.a(new BufferedWriter(new OutputStreamWriter(gzipStream)), payload);
                        } catch (ConnectException | UnknownHostException ex) {
                            Log.e(l4.a_2.x("CctTransportBackend"), "Couldn't open connection, returning with 500", ex);
                            return new c.b_2(500, null, 0L);
                        } catch (g7.b_2 | IOException ex) {
                            Log.e(l4.a_2.x("CctTransportBackend"), "Couldn't encode request, returning with 400", ex);
                            return new c.b_2(400, null, 0L);
                        }
                        // getResponseCode waits for the server's answer. The status and the two
                        // response headers below are only logged and do not affect the result.
                        int responseCode = connection.getResponseCode();
                        String statusLine = androidx.activity.result.a_2.f("Status Code: ", responseCode);
                        Log.i(l4.a_2.x("CctTransportBackend"), statusLine);
                        String contentTypeLine = "Content-Type: " + connection.getHeaderField("Content-Type");
                        Log.i(l4.a_2.x("CctTransportBackend"), contentTypeLine);
                        String contentEncodingLine = "Content-Encoding: " + connection.getHeaderField("Content-Encoding");
                        Log.i(l4.a_2.x("CctTransportBackend"), contentEncodingLine);
                        // 301, 302 and 307 skip to the Location branch. Any other non-200 code,
                        // such as 404 or 503, is returned at once with no URL and 0. Only 200
                        // reads a body.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new c.b_2(responseCode, null, 0L);
                            }
                            // The body is unzipped only when the reply's Content-Encoding is
                            // exactly "gzip"; otherwise the raw stream is read. Both streams are
                            // closed when the block exits, including when parsing throws.
                            try (InputStream inputStream = connection.getInputStream();
                                    InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                            ? new GZIPInputStream(inputStream)
                                            : inputStream) {
                                // The reader is passed to n_2.a, and the a field of what it
                                // returns becomes the long stored in the result, next to code 200
                                // and a null URL.
                                long nextRequestMillis = n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                                return new c.b_2(responseCode, null, nextRequestMillis);
                            }
                        }
                        // For a redirect, the Location header becomes the result's URL, the long
                        // is 0, and the redirect code is kept as the result's code.
                        String location = connection.getHeaderField("Location");
                        return new c.b_2(responseCode, new URL(location), 0L);
                    }
                default:
                    {
                        // Every kind other than 0 treats the target as a Map and the argument as a
                        // Cursor. Columns 0, 1 and 2 are read as a long id and two strings.
                        Map metadataMap = (Map) this.target;
                        Cursor cursor = (Cursor) o;
                        f3.b_2 encoding = l_2.v;
                        // moveToNext walks every row after the cursor's current position. The
                        // cursor is left open when the loop ends.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(0);
                            // Rows that share an id collect in one HashSet, created the first time
                            // that id appears. Example: rows (5,"k","v"), (5,"k2","v2") and
                            // (9,"k","v") leave two map entries, 5 holding two elements and 9
                            // holding one. The id is autoboxed to Long, so the map must be read
                            // with Long keys.
                            Set set = (Set) metadataMap.get(id);
                            if (set == null) {
                                set = new HashSet<>();
                                metadataMap.put(id, set);
                            }
                            set.add(new l_2.b_2(cursor.getString(1), cursor.getString(2)));
                        }
                        // The filled map is the only output, so null is returned.
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs with a provider whose get() yields the analytics connector. The target q6.a_2 has its
     * list c replayed into a new receiver, and its fields a and b are switched to the two
     * receivers created here.
     */
    @Override
    public final void b(m7.b_2 provider) {
        q6.a_2 proxy = (q6.a_2) this.target;
        n6.a_2 connector = (n6.a_2) provider.get();
        androidx.appcompat.app.q_2 eventLogger = new androidx.appcompat.app.q_2(connector);
        q6.b_2 listener = new q6.b_2();
        // Registers the listener under the "clx" origin first. If that returns null, it tries
        // "crash". Only a non-null handle from either attempt counts as success and leads to the
        // wiring below.
        n6.b_2 handle = connector.a("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.a("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.", null);
            }
            y_2 breadcrumbReceiver = new y_2(7);
            s6.c blockingReceiver = new s6.c(eventLogger, TimeUnit.MILLISECONDS);
            // The replay and the field swap happen under the target's lock, so an entry added to c
            // by code that takes the same lock lands either before the replay or after the switch.
            synchronized (proxy) {
                for (t6.a_2 breadcrumb : (ArrayList<t6.a_2>) proxy.c) {
                    breadcrumbReceiver.c(breadcrumb);
                }
                // The same two receivers are wired into the listener and into the target, so both
                // routes reach the same objects once registration succeeds.
                listener.b = breadcrumbReceiver;
                listener.a = blockingReceiver;
                proxy.b = breadcrumbReceiver;
                proxy.a = blockingReceiver;
            }
        } else {
            // If neither origin accepts the listener, the target's fields keep their earlier
            // values and the list is not replayed.
            Log.w("FirebaseCrashlytics",
                    "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    /**
     * Handles values for kinds 4 to 22 and the default. Checked exceptions, such as JSONException
     * from the parsing below, leave onChanged unwrapped through sneakyThrow.
     */
    @Override
    public final void onChanged(Object o) {
        try {
            int currentKind = kind;
            // Holds 8, View.GONE, for the visibility expressions in kinds 4, 13 and 14.
            int gone = 8;
            // Declared null before the switch, so kind 15 writes null to the preferences when the
            // response has no data.
            String stateVersion = null;
            // Always null. Kind 12 falls back to it when the response data is missing.
            GetSingleHistoryQuery.History noHistory = null;
            switch (currentKind) {
                case 4:
                    {
                        // Kind 4 shows the user's business applications. Failure and Empty leave
                        // the screen as it is, and Loading ends the session. Success switches
                        // between the empty and list layouts, then refills the adapter.
                        BusinessAccountsFragment fragment = (BusinessAccountsFragment) this.target;
                        Result result = (Result) o;
                        BusinessAccountsFragment.Companion companion = BusinessAccountsFragment.Companion;
                        if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
                            if (result instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(fragment.requireActivity());
                            } else if (result instanceof Result.Success) {
                                Result.Success success = (Result.Success) result;
                                ApolloResponse response = (ApolloResponse) success.data;
                                GetMyApplicationsQuery.Data data;
                                Collection applications;
                                if (response != null && (data = (GetMyApplicationsQuery.Data) response.data) != null) {
                                    applications = data.getApplications();
                                } else {
                                    applications = null;
                                }
                                // A null list and an empty list both count as empty, so after a
                                // Success exactly one of the two layouts is visible.
                                boolean isEmpty = applications == null || applications.isEmpty();
                                ApplicationsBinding binding = fragment.binding;
                                View emptyApplicationsViewLayout = (ScrollView) binding.emptyApplicationsViewLayout;
                                emptyApplicationsViewLayout.setVisibility(isEmpty ? 0 : 8);
                                ApplicationsBinding binding1 = fragment.binding;
                                View applicationsViewLayout = binding1.applicationsViewLayout;
                                applicationsViewLayout.setVisibility(!isEmpty ? 0 : gone);
                                ApolloResponse response1 = (ApolloResponse) success.data;
                                GetMyApplicationsQuery.Data data1;
                                Collection applications1;
                                if (response1 != null && (data1 = (GetMyApplicationsQuery.Data) response1.data) != null) {
                                    applications1 = data1.getApplications();
                                } else {
                                    applications1 = null;
                                }
                                if (applications1 != null && !applications1.isEmpty()) {
                                    ApplicationsBinding binding2 = fragment.binding;
                                    ((RecyclerView) binding2.applicationsRecyclerView).setAdapter(fragment.getAdapter());
                                    ApolloResponse response2 = (ApolloResponse) success.data;
                                    if (response2 != null) {
                                        GetMyApplicationsQuery.Data data2 = (GetMyApplicationsQuery.Data) response2.data;
                                        if (data2 != null) {
                                            List<GetMyApplicationsQuery.GetMyApplication> items = data2.getApplications();
                                            if (items != null) {
                                                ApplicationsAdapter adapter = fragment.getAdapter();
                                                adapter.items.clear();
                                                adapter.items.addAll(items);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                case 5:
                    {
                        // Kind 5 refreshes the profile. Failure only stops the spinner. Success
                        // stops it, copies name, gender, phone, photo and email into the default
                        // shared preferences, and then repopulates the views with the photo.
                        EditProfileFragment fragment = (EditProfileFragment) this.target;
                        Result result = (Result) o;
                        EditProfileFragment.Companion companion = EditProfileFragment.Companion;
                        if (result instanceof Result.Failure) {
                            fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                        } else if (!(result instanceof Result.Empty)) {
                            if (result instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(fragment.requireActivity());
                            } else if (result instanceof Result.Success) {
                                fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                                Result.Success success = (Result.Success) result;
                                ApolloResponse response = (ApolloResponse) success.data;
                                MeQuery.MeData data;
                                MeQuery.MeUser me;
                                String photo;
                                if (response != null && (data = (MeQuery.MeData) response.data) != null && (me = data.getMe()) != null) {
                                    photo = me.getPhoto();
                                } else {
                                    photo = null;
                                }
                                Log.i("weuwoewee", String.valueOf(photo));
                                ApolloResponse response1 = (ApolloResponse) success.data;
                                MeQuery.MeData data1;
                                MeQuery.MeUser me1;
                                if (response1 != null && (data1 = (MeQuery.MeData) response1.data) != null) {
                                    me1 = data1.getMe();
                                } else {
                                    me1 = null;
                                }
                                if (me1 != null) {
                                    MeQuery.MeData data2 = (MeQuery.MeData) response1.data;
                                    if (data2 != null) {
                                        MeQuery.MeUser me2 = data2.getMe();
                                        if (me2 != null) {
                                            // putString with a null value removes that key, so a
                                            // field the server leaves null erases the value stored
                                            // earlier rather than keeping it.
                                            SharedPreferences.Editor editor = fragment.getDefaultSharedPreferences().edit();
                                            editor.putString("name", me2.getName());
                                            editor.putString("gender", me2.getGender());
                                            editor.putString("phone", me2.getPhone());
                                            editor.putString("photo", me2.getPhoto());
                                            editor.putString("email", me2.getEmail());
                                            editor.apply();
                                            fragment.populateViews(me2.getPhoto());
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                case 6:
                    {
                        // Kind 6 builds the notification settings list from two JSON sources: the
                        // emitted subscriptions string and the "state" preference. A null emission
                        // does nothing.
                        NotificationSettingsFragment fragment = (NotificationSettingsFragment) this.target;
                        String subscriptions = (String) o;
                        NotificationSettingsFragment.Companion companion = NotificationSettingsFragment.Companion;
                        if (subscriptions != null) {
                            Log.d("notification", "subscriptions -> " + subscriptions);
                            // The emission must be a JSON object whose "notifications" string
                            // holds "|"-separated "code:flag" tokens. split takes a regex, hence
                            // the escaped pipe. Example: "ride:true|promo:false" gives topics
                            // ["ride:true", "promo:false"].
                            String notifications = new JSONObject(subscriptions).getString("notifications");
                            List topics = java.util.Arrays.asList(notifications.split("\\|"));
                            Log.d("notification", "topics -> " + topics);
                            SharedPreferences sharedPreferences = fragment.sharedPreferences;
                            // The stored state must be a JSON object with a "client_notifications"
                            // array of objects carrying value, info and code. A parse failure
                            // throws JSONException and stops before the adapter changes.
                            String state = sharedPreferences.getString("state", "");
                            JSONArray jsonArray = new JSONObject(state).getJSONArray("client_notifications");
                            ArrayList settings = new ArrayList<>();
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject notification = jsonArray.getJSONObject(index);
                                String notificationValue = notification.getString("value");
                                String info = notification.getString("info");
                                String code = notification.getString("code");
                                // A setting is on only when the topics list holds exactly its code
                                // followed by ":true". Example: for code "ride", the token
                                // "ride:true" turns it on, while "ride:false", "ride: true" or no
                                // token leave it off.
                                boolean subscribed = topics.contains(notification.getString("code") + ":true");
                                settings.add(new NotificationSettingsData(notificationValue, info, code, subscribed));
                            }
                            NotificationSettingsAdapter adapter = fragment.getAdapter();
                            Log.d("subscription", "setUpSettingsList: " + settings);
                            // Clearing before addAll makes each emission replace the list. The
                            // toggle callback set afterwards is a new TopicToggleCallback each
                            // time.
                            adapter.getSettingsList().clear();
                            adapter.getSettingsList().addAll(settings);
                            adapter.notifyDataSetChanged();
                            fragment.getAdapter().setListener(new TopicToggleCallback(fragment));
                        }
                        return;
                    }
                case 7:
                    {
                        // Kind 7 closes the gender sheet only on Success. Failure and Empty keep
                        // it open, and Loading ends the session.
                        PreferredGenderSheet sheet = (PreferredGenderSheet) this.target;
                        Result result = (Result) o;
                        if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
                            if (result instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(sheet.requireActivity());
                            } else if (result instanceof Result.Success) {
                                sheet.dismiss();
                            }
                        }
                        return;
                    }
                case 8:
                    {
                        // Kind 8 reports the promo code result. The sheet keeps one toast in its
                        // toast field and cancels it before showing a new one, so messages replace
                        // each other instead of queueing.
                        AddPromoBottomSheet sheet = (AddPromoBottomSheet) this.target;
                        Result result = (Result) o;
                        AddPromoBottomSheet.Companion companion = AddPromoBottomSheet.Companion;
                        if (result instanceof Result.Failure) {
                            Toast toast = sheet.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            // On Failure the cause is toasted, the callback runs and the sheet is
                            // dismissed: the same exit as an applied code, only the message
                            // differs.
                            Toast newToast = Toast.makeText(sheet.getContext(), ((Result.Failure) result).cause, 0);
                            sheet.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            sheet.callback.invoke();
                            sheet.dismiss();
                        } else if (!(result instanceof Result.Empty)) {
                            if (result instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(sheet.requireActivity());
                            } else if (result instanceof Result.Success) {
                                ApolloResponse response = (ApolloResponse) ((Result.Success) result).data;
                                ApplyPromoCodeMutation.Data data;
                                boolean applied;
                                if (response != null && (data = (ApplyPromoCodeMutation.Data) response.data) != null) {
                                    // Boolean.TRUE.equals treats null, false and a missing
                                    // response all as not applied. That case shows a toast but
                                    // leaves the sheet open and does not run the callback.
                                    applied = Boolean.TRUE.equals(data.getApplyCode());
                                } else {
                                    applied = false;
                                }
                                if (applied) {
                                    Toast toast = sheet.toast;
                                    if (toast != null) {
                                        toast.cancel();
                                    }
                                    Toast newToast = Toast.makeText(sheet.getContext(), "Promo code successfully added!", 0);
                                    sheet.toast = newToast;
                                    if (newToast != null) {
                                        newToast.show();
                                    }
                                    sheet.callback.invoke();
                                    sheet.dismiss();
                                } else {
                                    Toast toast = sheet.toast;
                                    if (toast != null) {
                                        toast.cancel();
                                    }
                                    Toast newToast = Toast.makeText(sheet.getContext(), "Promo code could not be added!", 0);
                                    sheet.toast = newToast;
                                    if (newToast != null) {
                                        newToast.show();
                                    }
                                }
                            }
                        }
                        return;
                    }
                case 9:
                    {
                        // Kind 9: on Success it sets the view model's locationSaved to true, shows
                        // a toast and leaves the screen with onBackPressed. Failure toasts the
                        // cause and stays on the screen.
                        AddLocationFragment fragment = (AddLocationFragment) this.target;
                        Result result = (Result) o;
                        AddLocationFragment.Companion companion = AddLocationFragment.Companion;
                        if (result instanceof Result.Success) {
                            fragment.getViewModel().locationSaved.setValue(Boolean.TRUE);
                            Toast.makeText(fragment.requireContext(), "Location Saved Successfully", 0).show();
                            fragment.requireActivity().onBackPressed();
                        } else if (!(result instanceof Result.Empty)) {
                            if (result instanceof Result.Failure) {
                                Toast.makeText(fragment.requireContext(), ((Result.Failure) result).cause, 0).show();
                            } else if (result instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(fragment.requireActivity());
                            }
                        }
                        return;
                    }
                case 10:
                    {
                        // Kind 10 shows the reverse-geocoded name for the map position and keeps
                        // the whole data object in reverseGeoCodeData. A null name leaves both the
                        // text and the stored data unchanged.
                        SavedLocationMapFragment fragment = (SavedLocationMapFragment) this.target;
                        Result result = (Result) o;
                        SavedLocationMapFragment.Companion companion = SavedLocationMapFragment.Companion;
                        if (result instanceof Result.Success) {
                            Result.Success success = (Result.Success) result;
                            ApolloResponse response = (ApolloResponse) success.data;
                            ReverseGeoCodeQuery.ReverseGeoCodeData data;
                            ReverseGeoCodeQuery.ReverseGeoCodeItem geoCode;
                            String name;
                            if (response != null && (data = (ReverseGeoCodeQuery.ReverseGeoCodeData) response.data) != null
                                    && (geoCode = data.getReverseGeoCode()) != null) {
                                name = geoCode.getName();
                            } else {
                                name = null;
                            }
                            if (name != null) {
                                TextView addressText = fragment.getBinding().addressText;
                                ReverseGeoCodeQuery.ReverseGeoCodeData data1 = (ReverseGeoCodeQuery.ReverseGeoCodeData) ((ApolloResponse) success.data).data;
                                ReverseGeoCodeQuery.ReverseGeoCodeItem geoCode1;
                                String name1;
                                if (data1 != null && (geoCode1 = data1.getReverseGeoCode()) != null) {
                                    name1 = geoCode1.getName();
                                } else {
                                    name1 = null;
                                }
                                addressText.setText(name1);
                                // Assigned only when a name was found, in the same step as the
                                // address text, so the two are set together.
                                fragment.reverseGeoCodeData = (ReverseGeoCodeQuery.ReverseGeoCodeData) ((ApolloResponse) success.data).data;
                            }
                        } else if (result instanceof Result.Failure) {
                            Toast.makeText(fragment.requireContext(), ((Result.Failure) result).cause, 0).show();
                        } else if (!(result instanceof Result.Empty) && result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(fragment.requireActivity());
                        }
                        return;
                    }
                case 11:
                    {
                        SavedLocationFragment fragment = (SavedLocationFragment) this.target;
                        SavedLocationModel savedLocation = (SavedLocationModel) o;
                        SavedLocationFragment.Companion companion = SavedLocationFragment.Companion;
                        if ((savedLocation != null ? savedLocation.title : null) != null) {
                            String latitude = savedLocation.latitude;
                        }
                        return;
                    }
                case 12:
                    {
                        // Kind 12 fills the ride details screen from one history record. Only
                        // Success with a non-null history changes anything. It shows the body,
                        // builds the receipt rows, and sets the locations, ride id, amounts,
                        // times, rating, partner and vehicle.
                        RideDetailsFragment fragment = (RideDetailsFragment) this.target;
                        Result result = (Result) o;
                        RideDetailsFragment.Companion companion = RideDetailsFragment.Companion;
                        if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
                            if (result instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(fragment.requireActivity());
                            } else if (result instanceof Result.Success) {
                                Result.Success success = (Result.Success) result;
                                ApolloResponse response = (ApolloResponse) success.data;
                                GetSingleHistoryQuery.GetSingleHistoryData data;
                                GetSingleHistoryQuery.History history;
                                if (response != null && (data = (GetSingleHistoryQuery.GetSingleHistoryData) response.data) != null) {
                                    history = data.getGetSingleHistory();
                                } else {
                                    history = null;
                                }
                                if (history != null) {
                                    View mainDetailBody = fragment.binding.mainDetailBody;
                                    mainDetailBody.setVisibility(0);
                                    GetSingleHistoryQuery.GetSingleHistoryData data1 = (GetSingleHistoryQuery.GetSingleHistoryData) ((ApolloResponse) success.data).data;
                                    GetSingleHistoryQuery.History history1 = data1 != null ? data1.getGetSingleHistory() : noHistory;
                                    // The history is wrapped in ActivityHistoryData and stored on
                                    // the fragment. Every value below is read back through
                                    // getRideData() rather than from the response.
                                    fragment.setRideData(new ActivityHistoryData(history1));
                                    Log.d("history",
                                            new StringBuilder("updateData: ").append(fragment.getRideData()).toString());
                                    ActivityHistoryData rideData = fragment.getRideData();
                                    String receipt;
                                    ArrayList receiptRows;
                                    // The receipt is treated as flat "{k:v,k:v}" text: the outer
                                    // braces are stripped, the rest is split on commas, and each
                                    // piece is split on colons. Example: {"Base":100,"Total
                                    // Fare":250} gives two rows, ["Base" (with quotes), 100] and
                                    // ["Total Fare" (with quotes), 250].
                                    if (rideData != null && (receipt = rideData.getReceipt()) != null) {
                                        Iterable entries = StringsKt.split(StringsKt.removeSuffix(StringsKt.removePrefix(receipt, "{"), "}"),
                                                new String[]{","}, false, 0);
                                        receiptRows = new ArrayList<>();
                                        for (String entry : (Iterable<String>) entries) {
                                            receiptRows.add(StringsKt.split(entry, new String[]{":"}, false, 0));
                                        }
                                    } else {
                                        receiptRows = null;
                                    }
                                    StringBuilder builder = new StringBuilder();
                                    ActivityHistoryData rideData1 = fragment.getRideData();
                                    Log.d("receipt",
                                            builder.append(rideData1 != null ? rideData1.getReceipt() : null).append(" : ")
                                            .append(receiptRows).toString());
                                    ReceiptAdapter receiptAdapter = fragment.getReceiptAdapter();
                                    receiptAdapter.items.clear();
                                    Log.d("receipt", receiptRows + " ");
                                    if (receiptRows != null) {
                                        for (List row : (ArrayList<List>) receiptRows) {
                                            ArrayList items = receiptAdapter.items;
                                            // Labels lose every double quote, and the amount is
                                            // the row's last cell. Example: the row ["Total Fare"
                                            // (with quotes), 250] becomes label Total Fare and
                                            // amount 250.
                                            String label = ((String) row.get(0)).replace("\"", "");
                                            String amount = (String) row.get(row.size() - 1);
                                            items.add(new ActivityReceiptItemData(label, amount));
                                        }
                                    }
                                    receiptAdapter.notifyDataSetChanged();
                                    String totalFare;
                                    if (receiptRows != null) {
                                        // first row holding a non-empty "Total Fare" cell
                                        Iterator rowIterator = receiptRows.iterator();
                                        Object foundRow;
                                        CharSequence match;
                                        // The inner loop stops at the first cell containing "Total
                                        // Fare", or sets the cell to null. The outer loop
                                        // continues while that cell is null or empty, and ends
                                        // with foundRow null when the rows run out. The total
                                        // found is only logged; the fare texts below use
                                        // getTotal_amount.
                                        do {
                                            if (!rowIterator.hasNext()) {
                                                foundRow = null;
                                                break;
                                            }
                                            foundRow = rowIterator.next();
                                            Iterator cellIterator = ((List) foundRow).iterator();
                                            Object cell;
                                            do {
                                                if (!cellIterator.hasNext()) {
                                                    cell = null;
                                                    break;
                                                }
                                                cell = cellIterator.next();
                                            } while (!((String) cell).contains("Total Fare"));
                                            match = (CharSequence) cell;
                                        } while (match == null || match.length() == 0);
                                        List totalRow = (List) foundRow;
                                        if (totalRow != null) {
                                            totalFare = (String) totalRow.get(totalRow.size() - 1);
                                        } else {
                                            totalFare = null;
                                        }
                                    } else {
                                        totalFare = null;
                                    }
                                    Log.d("receipt", "total -> " + totalFare + " ");
                                    ActivityHistoryData rideData2 = fragment.getRideData();
                                    String partnerJson = rideData2 != null ? rideData2.getPartner() : null;
                                    // The partner is a JSON string whose "vehicle" field is itself
                                    // a JSON string, parsed a second time. Malformed JSON or a
                                    // missing key throws JSONException, and every view below stays
                                    // unset.
                                    JSONObject partner = new JSONObject(partnerJson);
                                    String vehicleJson = partner.getString("vehicle");
                                    JSONObject vehicle = new JSONObject(vehicleJson);
                                    ActivityHistoryData rideData3 = fragment.getRideData();
                                    String duration;
                                    List durationParts;
                                    // The duration is split on "-" into pickup and arrival times.
                                    // Example: "10:05 AM-10:40 AM" gives "10:05 AM" and "10:40
                                    // AM". A null duration puts "null" after both labels.
                                    if (rideData3 != null && (duration = rideData3.getDuration()) != null) {
                                        durationParts = StringsKt.split(duration, new String[]{"-"}, false, 0);
                                    } else {
                                        durationParts = null;
                                    }
                                    TextView pickupLocationText = fragment.binding.pickupLocationText;
                                    ActivityHistoryData rideData4 = fragment.getRideData();
                                    HistoryLocations locations;
                                    HistoryLocationsData pickup;
                                    String pickupName;
                                    if (rideData4 != null && (locations = rideData4.getLocations()) != null
                                            && (pickup = locations.getPickup()) != null) {
                                        pickupName = pickup.getName();
                                    } else {
                                        pickupName = null;
                                    }
                                    pickupLocationText.setText(pickupName);
                                    TextView dropLocationText = fragment.binding.dropLocationText;
                                    ActivityHistoryData rideData5 = fragment.getRideData();
                                    HistoryLocations locations1;
                                    HistoryLocationsData drop;
                                    String dropName;
                                    if (rideData5 != null && (locations1 = rideData5.getLocations()) != null
                                            && (drop = locations1.getDrop()) != null) {
                                        dropName = drop.getName();
                                    } else {
                                        dropName = null;
                                    }
                                    dropLocationText.setText(dropName);
                                    ActivityHistoryData rideData6 = fragment.getRideData();
                                    String shortId;
                                    // A missing ride or short id shows "#....".
                                    if (rideData6 == null || (shortId = rideData6.getShortId()) == null) {
                                        shortId = "....";
                                    }
                                    fragment.binding.rideIdText.setText("#" + shortId);
                                    TextView totalAmountText = fragment.binding.totalAmountText;
                                    StringBuilder amountBuilder = new StringBuilder("Rs ");
                                    ActivityHistoryData rideData7 = fragment.getRideData();
                                    // The total amount and the total fare views both show
                                    // getTotal_amount with an "Rs " prefix.
                                    totalAmountText.setText(amountBuilder.append(rideData7 != null ? rideData7.getTotal_amount() : null).toString());
                                    TextView totalFareText = fragment.binding.totalFareText;
                                    StringBuilder fareBuilder = new StringBuilder("Rs ");
                                    ActivityHistoryData rideData8 = fragment.getRideData();
                                    totalFareText.setText(fareBuilder.append(rideData8 != null ? rideData8.getTotal_amount() : null).toString());
                                    fragment.binding.pickedUpTimeText.setText(new StringBuilder("Picked up - ")
                                            .append(durationParts != null ? (String) durationParts.get(0) : null).toString());
                                    fragment.binding.reachedTimeText.setText(new StringBuilder("Reached - ")
                                            .append(durationParts != null ? (String) durationParts.get(1) : null).toString());
                                    RatingBar ratingBar = fragment.binding.ratingBar;
                                    ActivityHistoryData rideData9 = fragment.getRideData();
                                    Double yourRating;
                                    float rating;
                                    // A missing rating shows zero stars. The Double is narrowed to
                                    // float because RatingBar takes a float.
                                    if (rideData9 != null && (yourRating = rideData9.getYour_rating()) != null) {
                                        rating = (float) yourRating.doubleValue();
                                    } else {
                                        rating = 0.0F;
                                    }
                                    ratingBar.setRating(rating);
                                    TextView partnerRatingText = fragment.binding.partnerRatingText;
                                    ActivityHistoryData rideData10 = fragment.getRideData();
                                    partnerRatingText.setText(String.valueOf(rideData10 != null ? rideData10.getPartnerRating() : null));
                                    // Glide shows ic_male while the partner photo loads and when
                                    // the load fails.
                                    Glide.with(fragment.binding.rootView).load(partner.getString("photo"))
                                            .placeholder(R.drawable.ic_male).error(R.drawable.ic_male)
                                            .into(fragment.binding.partnerPhotoImage);
                                    fragment.binding.partnerNameText.setText(partner.getString("name"));
                                    fragment.binding.vehicleDetailsText.setText(vehicle.get("color") + ", " + vehicle.get("model"));
                                    fragment.binding.vehicleNumberText.setText(vehicle.get("vehicle_number").toString());
                                    SharedPreferences preferences = fragment.preferences;
                                    // The services list comes from the cached "state" preference.
                                    // A missing state, or a state with no "services" array, skips
                                    // the service image.
                                    String state = preferences.getString("state", null);
                                    JSONObject stateObject;
                                    if (state != null) {
                                        stateObject = new JSONObject(state);
                                    } else {
                                        stateObject = null;
                                    }
                                    JSONArray services;
                                    if (stateObject != null) {
                                        services = stateObject.optJSONArray("services");
                                    } else {
                                        services = null;
                                    }
                                    if (services != null && services.length() > 0) {
                                        int length = services.length();
                                        for (int index = 0; index < length; index++) {
                                            JSONObject service = services.optJSONObject(index);
                                            // The first service whose title equals the vehicle's
                                            // type string supplies the image, and the loop stops
                                            // there. With no match, the service image is left as
                                            // it was.
                                            if (java.util.Objects.equals(service.getString("title"), vehicle.get("type").toString())) {
                                                String imageUrl = service.getString("imageUrl");
                                                Context context = fragment.requireContext();
                                                Glide.with(context).load(imageUrl).into(fragment.binding.serviceImage);
                                                break;
                                            }
                                        }
                                    }
                                    // The click listener is attached last, so it is set only after
                                    // every field above was read without throwing.
                                    fragment.binding.actionButton.setOnClickListener(new CallOrRetryClickListener(fragment, 1));
                                }
                            }
                        }
                        return;
                    }
                case 13:
                    {
                        // Kind 13 merges one page of bookings into the ride history list. Failure
                        // toasts the cause, and Loading ends the session. Success appends new
                        // bookings, then updates the footer and redraws the list.
                        RideHistoryFragment fragment = (RideHistoryFragment) this.target;
                        Result result = (Result) o;
                        int defaultValue = RideHistoryFragment.DEFAULT_FILTER_INDEX;
                        if (result instanceof Result.Failure) {
                            Toast.makeText(fragment.requireContext(), ((Result.Failure) result).cause, 0).show();
                        } else if (result instanceof Result.Success) {
                            Result.Success success = (Result.Success) result;
                            ApolloResponse response = (ApolloResponse) success.data;
                            GetMyBookingHistoryQuery.BookingHistoryData data;
                            GetMyBookingHistoryQuery.BookingHistory history;
                            List<GetMyBookingHistoryQuery.Booking> bookings;
                            boolean noBookings;
                            // noBookings is true only for a list that is present and empty. Such a
                            // page skips the merge, including the lastPageNumber update. A null
                            // response, history or list takes the merge path, which then adds
                            // nothing.
                            if (response != null && (data = (GetMyBookingHistoryQuery.BookingHistoryData) response.data) != null
                                    && (history = data.getHistory()) != null
                                    && (bookings = history.getBookings()) != null && bookings.size() == 0) {
                                noBookings = true;
                            } else {
                                noBookings = false;
                            }
                            if (!noBookings) {
                                ApolloResponse response1 = (ApolloResponse) success.data;
                                if (response1 != null) {
                                    GetMyBookingHistoryQuery.BookingHistoryData data1 = (GetMyBookingHistoryQuery.BookingHistoryData) response1.data;
                                    if (data1 != null) {
                                        GetMyBookingHistoryQuery.BookingHistory history1 = data1.getHistory();
                                        if (history1 != null) {
                                            // The last page stops EndlessScrollListener.
                                            fragment.lastPageNumber = history1.getPages();
                                            Iterable bookings1 = history1.getBookings();
                                            if (bookings1 != null) {
                                                for (GetMyBookingHistoryQuery.Booking booking : (Iterable<GetMyBookingHistoryQuery.Booking>) bookings1) {
                                                    Log.i("wopeiwpewe",
                                                            new StringBuilder().append(' ').append(booking != null)
                                                            .append(' ').append(fragment.rides.indexOf(booking)).toString());
                                                    // contains uses the booking's equals, so a booking
                                                    // already in rides is not added twice, for example
                                                    // when a page is fetched again. Null entries are
                                                    // skipped.
                                                    if (booking != null && !fragment.rides.contains(booking)) {
                                                        fragment.rides.add(booking);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            ProgressListBinding binding = fragment.binding;
                            View noDataAvailable = binding.footerView;
                            // The footer shows while the accumulated rides list is empty, for
                            // example when the first page came back with no bookings.
                            noDataAvailable.setVisibility(fragment.rides.isEmpty() ? 0 : gone);
                            fragment.adapter.notifyDataSetChanged();
                        } else if (!(result instanceof Result.Empty) && result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(fragment.requireActivity());
                        }
                        return;
                    }
                case 14:
                    {
                        // Kind 14 pages through partners for the see-all list. Empty shows the
                        // spinner, and Failure and Success hide it. Success merges unseen partners
                        // into fragment.partners, then updates the adapter: page 1 replaces its
                        // items and later pages append.
                        ValnoNixSeeAllFragment fragment = (ValnoNixSeeAllFragment) this.target;
                        Result result = (Result) o;
                        ValnoNixSeeAllFragment.Companion companion = ValnoNixSeeAllFragment.Companion;
                        if (result instanceof Result.Failure) {
                            ((ProgressBar) fragment.getBinding().progressBar).setVisibility(8);
                        } else if (result instanceof Result.Empty) {
                            ((ProgressBar) fragment.getBinding().progressBar).setVisibility(0);
                        } else if (result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(fragment.requireActivity());
                        } else if (result instanceof Result.Success) {
                            ((ProgressBar) fragment.getBinding().progressBar).setVisibility(8);
                            Result.Success success = (Result.Success) result;
                            ApolloResponse response = (ApolloResponse) success.data;
                            if (response != null) {
                                GetValnoNixQuery.Data data = (GetValnoNixQuery.Data) response.data;
                                if (data != null) {
                                    GetValnoNixQuery.PartnersPage valnoNix = data.getGetValnoNix();
                                    if (valnoNix != null) {
                                        List<GetValnoNixQuery.Partner> partners = valnoNix.getPartners();
                                        if (partners != null) {
                                            Log.i("ytyiuoiuo", String.valueOf(partners));
                                            for (GetValnoNixQuery.Partner partner : partners) {
                                                // Only partners not already in fragment.partners are
                                                // added there, judged by equals. The adapter below
                                                // receives the page list exactly as received.
                                                if (!fragment.partners.contains(partner)) {
                                                    fragment.partners.add(partner);
                                                }
                                            }
                                            View noDataAvailable = fragment.getBinding().noDataView.rootLayout;
                                            noDataAvailable.setVisibility(fragment.partners.isEmpty() ? 0 : gone);
                                            GetValnoNixQuery.Data data1 = (GetValnoNixQuery.Data) ((ApolloResponse) success.data).data;
                                            GetValnoNixQuery.PartnersPage valnoNix1;
                                            Integer total;
                                            if (data1 != null && (valnoNix1 = data1.getGetValnoNix()) != null) {
                                                total = valnoNix1.getTotal();
                                            } else {
                                                total = null;
                                            }
                                            // On page 1 the adapter is reset, the page counter
                                            // becomes 2, loading is cleared, and endReached is set
                                            // once the partner count reaches total. Example: total
                                            // 25 with 10 partners leaves endReached false. A null
                                            // total counts as 0, so any first page marks the end.
                                            if (fragment.page == 1) {
                                                PartnersSeeAllAdapter adapter = fragment.valnoNixAdapter;
                                                adapter.items.clear();
                                                adapter.items.addAll(partners);
                                                int size = partners.size();
                                                adapter.notifyItemRangeInserted(0, size);
                                                fragment.page = 2;
                                                fragment.endReached = fragment.partners.size() >= (total != null ? total.intValue() : 0);
                                                fragment.loading = false;
                                            } else {
                                                PartnersSeeAllAdapter adapter = fragment.valnoNixAdapter;
                                                int size = adapter.items.size();
                                                Log.i("wpiewewe",
                                                        new StringBuilder("append data ")
                                                        .append(adapter.items.size()).append(' ').append(size).append(' ')
                                                        .append(partners.size()).append(' ').append(partners).toString());
                                                adapter.items.addAll(partners);
                                                int addedCount = partners.size();
                                                // The insert range starts at the size taken before
                                                // addAll. Example: 10 items held and 10 received
                                                // gives notifyItemRangeInserted(10, 10), and page
                                                // then moves from 2 to 3.
                                                adapter.notifyItemRangeInserted(size, addedCount);
                                                fragment.page++;
                                                PartnersSeeAllAdapter adapter1 = fragment.valnoNixAdapter;
                                                // This end test compares getItemCount() with total,
                                                // while the first-page branch compares
                                                // fragment.partners.size().
                                                fragment.endReached = adapter1.getItemCount() >= (total != null ? total.intValue() : 0);
                                                fragment.loading = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                // Success stores the state version and then requests the state. Failure and Empty
                // hide the progress overlay.
                case 15:
                    {
                        EmailAddressFragment fragment = (EmailAddressFragment) this.target;
                        Result result = (Result) o;
                        EmailAddressFragment.Companion companion = EmailAddressFragment.Companion;
                        if (result instanceof Result.Success) {
                            SharedPreferences.Editor editor = fragment.getDefaultSharedPreferences().edit();
                            ApolloResponse response = (ApolloResponse) ((Result.Success) result).data;
                            if (response != null) {
                                GetSystemStateVersionQuery.Data data = (GetSystemStateVersionQuery.Data) response.data;
                                if (data != null) {
                                    // A missing response or missing data leaves stateVersion null,
                                    // and putString then removes "state_version" instead of
                                    // storing a value.
                                    stateVersion = data.getSystemStateVersion();
                                }
                            }
                            editor.putString("state_version", stateVersion);
                            editor.apply();
                            // apply() updates the in-memory preferences before returning; the
                            // state itself (GetSystemState) is requested next.
                            fragment.getLoginViewModel().requestOtp();
                        } else if (result instanceof Result.Failure) {
                            ((ConstraintLayout) fragment.getBinding().progressBar.root).setVisibility(8);
                        } else if (result instanceof Result.Empty) {
                            ((ConstraintLayout) fragment.getBinding().progressBar.root).setVisibility(8);
                        } else if (result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(fragment.requireActivity());
                        }
                        return;
                    }
                case 16:
                    {
                        // Kind 16 caches the system state. Empty shows the progress overlay and
                        // Failure hides it. Success with a non-null state saves it under "state"
                        // and then notifies the listener; Success leaves the overlay as it is.
                        OtpFragment fragment = (OtpFragment) this.target;
                        Result result = (Result) o;
                        OtpFragment.Companion companion = OtpFragment.Companion;
                        if (result instanceof Result.Failure) {
                            ((ConstraintLayout) fragment.getBinding().progressBar.root).setVisibility(8);
                        } else if (result instanceof Result.Success) {
                            Result.Success success = (Result.Success) result;
                            ApolloResponse response = (ApolloResponse) success.data;
                            GetSystemStateQuery.GetSystemStateData data;
                            String systemState;
                            if (response != null && (data = (GetSystemStateQuery.GetSystemStateData) response.data) != null) {
                                systemState = data.getSystemState();
                            } else {
                                systemState = null;
                            }
                            if (systemState != null) {
                                SharedPreferences preferences = fragment.sharedPreferences;
                                SharedPreferences.Editor editor = preferences.edit();
                                GetSystemStateQuery.GetSystemStateData data1 = (GetSystemStateQuery.GetSystemStateData) ((ApolloResponse) success.data).data;
                                // The state is read from the response a second time.
                                // String.valueOf would store the text "null" if that second read
                                // came back null.
                                editor.putString("state", String.valueOf(data1 != null ? data1.getSystemState() : null));
                                editor.apply();
                                OtpFragment.OtpListener listener = fragment.listener;
                                // The listener is notified only when a state was present and
                                // written; a Success without a state does nothing.
                                listener.onStateSaved();
                            }
                        } else if (result instanceof Result.Empty) {
                            ((ConstraintLayout) fragment.getBinding().progressBar.root).setVisibility(0);
                        } else if (result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(fragment.requireActivity());
                        }
                        return;
                    }
                case 17:
                    handleLoginState(o);
                    return;
                case 18:
                    updatePromoOptions(o);
                    return;
                case 19:
                    {
                        // Kind 19 fills the rate-the-rider screen from ride data; a null value
                        // does nothing. The partner and its nested vehicle are JSON strings,
                        // parsed one after the other as in kind 12.
                        RatingRiderAfterDropFragment fragment = (RatingRiderAfterDropFragment) this.target;
                        ActivityHistoryData rideData = (ActivityHistoryData) o;
                        RatingRiderAfterDropFragment.Companion companion = RatingRiderAfterDropFragment.Companion;
                        if (rideData != null) {
                            String partnerJson = rideData.getPartner();
                            JSONObject partner = new JSONObject(partnerJson);
                            String vehicleJson = partner.getString("vehicle");
                            JSONObject vehicle = new JSONObject(vehicleJson);
                            fragment.getBinding().partnerNameText.setText(partner.getString("name"));
                            fragment.pendingReason = rideData.getBooking_id();
                            String color = vehicle.get("color").toString();
                            // The type is read only to require it. A missing "type" key throws
                            // JSONException after the partner name is set but before the model and
                            // color are shown.
                            vehicle.get("type").toString();
                            String model = vehicle.get("model").toString();
                            fragment.getBinding().vehicleModelText.setText(model);
                            fragment.getBinding().vehicleColorText.setText(color);
                            fragment.applyColorOption(color);
                            fragment.loadProfileImage(partner.getString("photo"), partner.getString("gender"));
                        }
                        return;
                    }
                case 20:
                    updateNotifications(o);
                    return;
                case 21:
                    updateWalletHistory(o);
                    return;
                case 22:
                    updateBusinessAccounts(o);
                    return;
                // Every kind without its own case, including 0 to 3, lands here. Such an observer
                // needs a PersonalWalletFragment target and PaymentOptionData values.
                default:
                    updateRideFare(o);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the callbacks without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable, checked or not,
        // propagates unchanged. The method never returns; callers write "throw sneakyThrow(...)"
        // only so the compiler sees the branch end.
        throw (T) thrown;
    }
}
