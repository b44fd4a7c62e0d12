/*
 * Reacts to values posted to MainContainerActivity's LiveData, with the constructor's type
 * choosing one of four handlers in onChanged. Type 0 turns a personal-wallet GraphQL result into
 * the selected payment option. Type 1 stores the location from a whereAmI result and does the
 * one-time Firebase topic subscription from the saved state. Type 2 either refreshes account data
 * or shows the current ride code in a dialog, and any other type refetches client meta after a
 * successful result. The handlers share the activity's default SharedPreferences: "whereAmI" and
 * "isNotificationsSet1" written here are read by ContainerNotificationObserver, and
 * "clientBookingState" read here is written by MainContainerObserver.
 */
package app.notification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.graphql.GetClientBookingStateQuery;
import app.graphql.MyClientPersonalWalletMetaQuery;
import app.graphql.WhereAmIQuery;
import app.login.LoginViewModel;
import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.three60.cabioclient.R;
import com.valsadex.ui.main.MainContainerActivity;
import com.talredex.entity.state.ClientNotification;
import com.talredex.entity.state.StateData;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import payment.PaymentOptionData;
import payment.PaymentOptionViewModel;

import session.SessionUtils;

/**
 * Observer for {@link MainContainerActivity}; {@code type} selects which value is handled.
 */
public final class ContainerStateObserver implements Observer {
    /**
     * Fixed per instance; 0, 1 and 2 select their cases and any other value runs the default
     * branch.
     */
    public final int type;

    public final MainContainerActivity activity;

    public ContainerStateObserver(MainContainerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Counts the subscriptions made in case 1; it is declared before the switch but used only
        // there.
        int i2 = 0;
        switch (this.type) {
            case 0:
                MainContainerActivity mainContainerActivity = this.activity;
                Result result = (Result) obj;
                if (result instanceof Result.Failure) {
                    return;
                }
                if (result instanceof Result.Empty) {
                    return;
                }
                // Loading is passed to SessionUtils.handleUnauthorized, while Failure and Empty
                // are dropped without feedback.
                if (result instanceof Result.Loading) {
                    SessionUtils.handleUnauthorized(mainContainerActivity);
                    return;
                }
                if (result instanceof Result.Success) {
                    ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
                    // Each missing link (response, data, wallet string, balance) ends the branch
                    // silently and leaves the selected payment option as it was.
                    if (apolloResponse == null) {
                        return;
                    }
                    MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData myClientPersonalWalletMetaData = (MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData) apolloResponse.data;
                    if (myClientPersonalWalletMetaData == null) {
                        return;
                    }
                    String str = myClientPersonalWalletMetaData.getWallet();
                    if (str == null) {
                        return;
                    }
                    // The wallet is a JSON object string parsed into a raw map; Gson reads untyped
                    // JSON numbers as Double, so {"balance": 250} gives 250.0, and a missing key
                    // gives null.
                    Double d2 = (Double) new Gson().fromJson(str, new HashMap().getClass()).get("balance");
                    if (d2 == null) {
                        return;
                    }
                    PaymentOptionViewModel paymentOptionViewModel = (PaymentOptionViewModel) mainContainerActivity.paymentViewModel.getValue();
                    String string = mainContainerActivity.getString(R.string.personalWallet);
                    // Selects the personal wallet as option 2, with its label from resources and
                    // the parsed balance; the three trailing zeros are passed as given.
                    paymentOptionViewModel.getSelectedOption().setValue(new PaymentOptionData(2, string, d2.doubleValue(), 0, 0, 0));
                    return;
                }
                return;
            case 1:
                MainContainerActivity mainContainerActivity2 = this.activity;
                Result result2 = (Result) obj;
                // A failed lookup is only logged with its status code and cause; no location is
                // stored, so ContainerNotificationObserver's default branch keeps returning early.
                if (result2 instanceof Result.Failure) {
                    Result.Failure failure2 = (Result.Failure) result2;
                    StringBuilder sb = new StringBuilder("whereAmI -> ");
                    sb.append(failure2.statusCode);
                    sb.append(" -- ");
                    sb.append(failure2.cause);
                    sb.append(' ');
                    Log.d("garbeVia", sb.toString());
                    return;
                }
                if (result2 instanceof Result.Empty) {
                    return;
                }
                if (result2 instanceof Result.Loading) {
                    SessionUtils.handleUnauthorized(mainContainerActivity2);
                    return;
                }
                if (result2 instanceof Result.Success) {
                    ApolloResponse apolloResponse2 = (ApolloResponse) ((Result.Success) result2).data;
                    String str3 = null;
                    if (apolloResponse2 != null) {
                        WhereAmIQuery.WhereAmIData whereAmIData = (WhereAmIQuery.WhereAmIData) apolloResponse2.data;
                        if (whereAmIData != null) {
                            str3 = whereAmIData.getWhereAmI();
                        }
                    }
                    Log.d("garbeVia", "whereAmI -> " + str3 + " ");
                    SharedPreferences.Editor edit = mainContainerActivity2.getDefaultSharedPreferences().edit();
                    // A null location, whether from a missing response, missing data or a missing
                    // field, falls back to "kathmandu" before it is stored.
                    if (str3 == null) {
                        str3 = "kathmandu";
                    }
                    edit.putString("whereAmI", str3);
                    // apply() updates the in-memory preferences at once, so the topic names built
                    // below already use this location.
                    edit.apply();
                    String string2 = mainContainerActivity2.getDefaultSharedPreferences().getString("state", "");
                    // Without a saved system state no topics can be built, so an OTP is requested
                    // instead; a still-uninitialized loginViewModel raises Kotlin's
                    // uninitialized-property exception.
                    if (string2 == null || string2.length() == 0) {
                        LoginViewModel loginViewModel = mainContainerActivity2.loginViewModel;
                        if (loginViewModel != null) {
                            loginViewModel.requestOtp();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
                            throw null;
                        }
                    }
                    // The saved state JSON is parsed again into StateData, and its
                    // client_notifications list drives the subscriptions.
                    StateData stateData = new Gson().fromJson(mainContainerActivity2.getDefaultSharedPreferences().getString("state", ""), StateData.class);
                    // The same one-time setup as ContainerNotificationObserver: each code is
                    // enabled and subscribed as code_location, and the flag is saved when the
                    // count matches the list size; no client meta fetch follows here.
                    if (!mainContainerActivity2.getDefaultSharedPreferences().getBoolean("isNotificationsSet1", false)) {
                        for (ClientNotification next : stateData.getClient_notifications()) {
                            mainContainerActivity2.getAccountViewModel().setNotificationEnabled(next.getCode(), true);
                            String topic = next.getCode() + "_"
                                    + mainContainerActivity2.getDefaultSharedPreferences().getString("whereAmI", "kathmandu");
                            FirebaseMessaging.getInstance().subscribeToTopic(topic);
                            i2++;
                        }
                        if (i2 == stateData.getClient_notifications().size()) {
                            SharedPreferences.Editor edit2 = mainContainerActivity2.getDefaultSharedPreferences().edit();
                            edit2.putBoolean("isNotificationsSet1", true);
                            edit2.apply();
                        }
                    }
                    // busy becomes true on every Success that gets past the state check, whether
                    // or not setup ran; the OTP path returns first.
                    mainContainerActivity2.getLocationDataViewModel().getBusy().setValue(Boolean.TRUE);
                    return;
                }
                return;
            case 2:
                MainContainerActivity mainContainerActivity3 = this.activity;
                Boolean bool2 = (Boolean) obj;
                // Unboxing needs a non-null value. True refreshes client meta, the wallet and the
                // account, in that order.
                if (bool2.booleanValue()) {
                    mainContainerActivity3.getAccountViewModel().fetchClientMeta();
                    mainContainerActivity3.getWalletViewModel().fetchWallet();
                    mainContainerActivity3.getAccountViewModel().refreshAccount();
                    return;
                }
                // False shows the ride code from the booking state that MainContainerObserver
                // saved; with no saved state or no ride code nothing is shown.
                String string3 = mainContainerActivity3.getDefaultSharedPreferences().getString("clientBookingState", "");
                if (string3 == null || string3.length() == 0) {
                    return;
                }
                GetClientBookingStateQuery.BookingState bookingState = new Gson().fromJson(mainContainerActivity3.getDefaultSharedPreferences().getString("clientBookingState", ""), GetClientBookingStateQuery.BookingState.class);
                if (bookingState.getRideCode() == null) {
                    return;
                }
                Dialog alertDialog = mainContainerActivity3.alertDialog;
                // Any earlier dialog is dismissed and cleared first, so the activity tracks at
                // most one ride-code dialog at a time.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    mainContainerActivity3.alertDialog = null;
                }
                AlertDialog create = new AlertDialog.Builder(mainContainerActivity3).setTitle("Your ride code: " + ((Object) bookingState.getRideCode())).setMessage("Please keep this with you to show to your driver as this code is crucial for the completion of the ride. Thank you.").setPositiveButton("Okay", new DismissDialogListener()).setIcon(ContextCompat.getDrawable(mainContainerActivity3, R.drawable.app_logo_transparent)).create();
                // The new dialog is stored on the activity so the next call can dismiss it; its
                // Okay button closes it through DismissDialogListener.
                mainContainerActivity3.alertDialog = create;
                if (create == null) {
                    return;
                }
                create.show();
                return;
            default:
                MainContainerActivity mainContainerActivity4 = this.activity;
                // Only Success has an effect, refetching client meta; Loading goes to
                // SessionUtils.handleUnauthorized.
                Result result3 = (Result) obj;
                if (result3 instanceof Result.Failure) {
                    return;
                } else if (result3 instanceof Result.Empty) {
                    return;
                } else {
                    if (result3 instanceof Result.Loading) {
                        SessionUtils.handleUnauthorized(mainContainerActivity4);
                        return;
                    } else if (result3 instanceof Result.Success) {
                        mainContainerActivity4.getAccountViewModel().fetchClientMeta();
                        return;
                    } else {
                        return;
                    }
                }
        }
    }
}
