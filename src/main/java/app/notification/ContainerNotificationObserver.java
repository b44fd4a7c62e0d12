/*
 * Reacts to values posted to MainContainerActivity's LiveData, with the constructor's type
 * choosing one of four handlers in one onChanged switch. Type 0 stores the system-state string
 * from a GraphQL result and then asks the account view model for notification settings. Type 1
 * opens the rating screen when a ride ends, and type 2 forwards a favourite-location result to the
 * ride view model. Any other type matches Firebase topic subscriptions against a JSON notification
 * string. The handlers share state only through the activity's default SharedPreferences keys
 * "state", "whereAmI" and "isNotificationsSet1", its stateData and bookingRequest fields, and its
 * view models.
 */
package app.notification;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.booking.RideViewModel;
import app.graphql.GetSystemStateQuery;
import app.graphql.MyClientFavoriteLocationMetaQuery;
import app.login.LoginViewModel;
import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valsadex.ui.main.MainContainerActivity;
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment;
import com.talredex.entity.state.ClientNotification;
import com.talredex.entity.state.StateData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import session.SessionUtils;

/**
 * Observer for {@link MainContainerActivity}; {@code type} selects which value is handled.
 */
public final class ContainerNotificationObserver implements Observer {
    /**
     * Set once in the constructor and never changed, so an instance runs the same branch for every
     * value; 0, 1 and 2 pick their cases and any other value falls to the default branch.
     */
    public final int type;

    /**
     * Every branch reads and writes through this activity: its preferences, view models, login
     * view model and fields.
     */
    public final MainContainerActivity activity;

    public ContainerNotificationObserver(MainContainerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The whole switch is wrapped so that checked exceptions, such as the JSONException the
        // default branch can raise while parsing, leave through rethrowUnchecked without being
        // declared on onChanged.
        try {
            // Both stay null unless the matching Success response carries data, so a missing
            // response stores or forwards null.
            String str2 = null;
            MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData myClientFavoriteLocationMetaData = null;
            switch (this.type) {
                case 0:
                    MainContainerActivity mainContainerActivity = this.activity;
                    Result result = (Result) obj;
                    // A failed system-state fetch only shows its cause as a short toast; nothing
                    // is stored and settings are not fetched.
                    if (result instanceof Result.Failure) {
                        Toast.makeText(mainContainerActivity, ((Result.Failure) result).cause, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (result instanceof Result.Success) {
                        SharedPreferences.Editor edit = mainContainerActivity.getDefaultSharedPreferences().edit();
                        ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
                        if (apolloResponse != null) {
                            GetSystemStateQuery.GetSystemStateData systemStateData = (GetSystemStateQuery.GetSystemStateData) apolloResponse.data;
                            if (systemStateData != null) {
                                str2 = systemStateData.getSystemState();
                            }
                        }
                        // A null state is written as null, which SharedPreferences treats as
                        // removing "state"; getString then returns "", and the default branch
                        // requests an OTP instead of touching subscriptions.
                        edit.putString("state", str2);
                        edit.apply();
                        // Runs after apply(), whose in-memory update is immediate, so reads of
                        // "state" made from here on see the new value.
                        mainContainerActivity.getAccountViewModel().fetchNotificationSettings();
                        return;
                    } else if (result instanceof Result.Empty) {
                        return;
                    } else {
                        // Loading is passed to SessionUtils.handleUnauthorized with the activity;
                        // Empty and any other subtype are ignored.
                        if (result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(mainContainerActivity);
                            return;
                        }
                        return;
                    }
                case 1:
                    MainContainerActivity mainContainerActivity2 = this.activity;
                    Boolean bool = (Boolean) obj;
                    // Unboxing needs a non-null value. False leaves the screen as it is; true
                    // drops the finished booking request before the rating fragment replaces the
                    // current one.
                    if (bool.booleanValue()) {
                        mainContainerActivity2.bookingRequest = null;
                        // The ride is complete: the client rates the rider.
                        mainContainerActivity2.replaceFragment(RatingRiderAfterDropFragment.Companion.newInstance("MainContainerActivity"),
                                "RatingRiderAfterDropFragment");
                        return;
                    }
                    return;
                case 2:
                    MainContainerActivity mainContainerActivity3 = this.activity;
                    Result result2 = (Result) obj;
                    RideViewModel rideViewModel = mainContainerActivity3.getLocationDataViewModel();
                    // The raw result is forwarded before branching, so Loading and Empty also
                    // reach responseFlow.
                    rideViewModel.responseFlow.setValue(result2);
                    // The raw result has already reached responseFlow; a failure also sets the
                    // parsed response to null.
                    if (result2 instanceof Result.Failure) {
                        mainContainerActivity3.getLocationDataViewModel().setResponse(null);
                        return;
                    } else if (result2 instanceof Result.Success) {
                        RideViewModel locationDataViewModel = mainContainerActivity3.getLocationDataViewModel();
                        ApolloResponse apolloResponse2 = (ApolloResponse) ((Result.Success) result2).data;
                        // A Success with no Apollo response or no data still calls setResponse,
                        // passing null.
                        if (apolloResponse2 != null) {
                            myClientFavoriteLocationMetaData = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) apolloResponse2.data;
                        }
                        locationDataViewModel.setResponse(myClientFavoriteLocationMetaData);
                        return;
                    } else if (result2 instanceof Result.Empty) {
                        return;
                    } else {
                        if (result2 instanceof Result.Loading) {
                            return;
                        }
                        return;
                    }
                default:
                    // Runs only once a location is stored under "whereAmI"; while that key is
                    // absent or empty, getString yields "" and the branch returns without touching
                    // any subscription.
                    MainContainerActivity mainContainerActivity4 = this.activity;
                    String str3 = (String) obj;
                    String string = mainContainerActivity4.getDefaultSharedPreferences().getString("whereAmI", "");
                    if (string == null || string.length() == 0) {
                        return;
                    }
                    String string2 = mainContainerActivity4.getDefaultSharedPreferences().getString("state", "");
                    // Without a saved system state the branch requests an OTP and stops; if
                    // loginViewModel is still null, Kotlin's uninitialized-property exception is
                    // thrown, so the throw null after it is never reached.
                    if (string2 == null || string2.length() == 0) {
                        LoginViewModel loginViewModel = mainContainerActivity4.loginViewModel;
                        if (loginViewModel != null) {
                            loginViewModel.requestOtp();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
                            throw null;
                        }
                    }
                    StringBuilder sb = new StringBuilder("initialize: ");
                    StateData stateData = mainContainerActivity4.stateData;
                    sb.append(stateData == null ? null : stateData.getClient_notifications());
                    Log.d("notification", sb.toString());
                    // First-time setup, guarded by "isNotificationsSet1": each code in stateData
                    // is enabled and subscribed as the topic code_location, so code "ride" with
                    // location "kathmandu" gives "ride_kathmandu".
                    if (!mainContainerActivity4.getDefaultSharedPreferences().getBoolean("isNotificationsSet1", false)) {
                        int count = 0;
                        boolean z2 = false;
                        StateData stateData2 = mainContainerActivity4.stateData;
                        List<ClientNotification> client_notifications = stateData2 == null ? null : stateData2.getClient_notifications();
                        if (client_notifications != null) {
                            for (ClientNotification clientNotification : client_notifications) {
                                mainContainerActivity4.getAccountViewModel().setNotificationEnabled(clientNotification.getCode(), true);
                                String topic = clientNotification.getCode() + "_"
                                        + mainContainerActivity4.getDefaultSharedPreferences().getString("whereAmI", "kathmandu");
                                FirebaseMessaging.getInstance().subscribeToTopic(topic);
                                count++;
                            }
                        }
                        StateData stateData3 = mainContainerActivity4.stateData;
                        List<ClientNotification> client_notifications2 = stateData3 == null ? null : stateData3.getClient_notifications();
                        // The flag is saved only when the counted subscriptions equal the list
                        // size; with no stateData or no list the count stays 0, the flag stays
                        // false and setup is tried again on the next value.
                        if (client_notifications2 != null && count == client_notifications2.size()) {
                            z2 = true;
                        }
                        if (z2) {
                            SharedPreferences.Editor edit2 = mainContainerActivity4.getDefaultSharedPreferences().edit();
                            edit2.putBoolean("isNotificationsSet1", true);
                            edit2.apply();
                            // Client meta is refetched only on the run that saves the flag.
                            mainContainerActivity4.getAccountViewModel().fetchClientMeta();
                        }
                    }
                    StringBuilder sb1 = new StringBuilder("initialize: " + str3 + " -- ");
                    StateData stateData4 = mainContainerActivity4.stateData;
                    sb1.append(stateData4 == null ? null : stateData4.getClient_notifications());
                    Log.d("notification", sb1.toString());
                    // A null payload ends the branch after logging, leaving subscriptions as the
                    // setup step made them.
                    if (str3 == null) {
                        return;
                    }
                    // The payload must be a JSON object with a string "notifications" field; a
                    // missing field or malformed JSON throws JSONException, which the catch
                    // rethrows.
                    String string3 = new JSONObject(str3).getString("notifications");
                    // entries are separated by "|", each entry's code comes before ":"
                    Iterable parts = StringsKt.split(string3, new String[]{"|"}, false, 0);
                    // collectionSizeOrDefault sizes the list from the split result, or 10 if the
                    // size were unknown. For example, "ride:1|promo:0" yields ["ride", "promo"],
                    // and an entry without ":" is kept whole.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    Iterator it = parts.iterator();
                    while (it.hasNext()) {
                        arrayList.add((String) CollectionsKt.first(StringsKt.split((String) it.next(), new String[]{":"}, false, 0)));
                    }
                    // Pass one disables and unsubscribes each state code missing from the payload;
                    // codes present in both are left as they are, not re-enabled. For example,
                    // payload [ride] against state [ride, promo] removes only promo_location.
                    StateData stateData5 = mainContainerActivity4.stateData;
                    if (stateData5 != null && stateData5.getClient_notifications() != null) {
                        Iterator<ClientNotification> it2 = stateData5.getClient_notifications().iterator();
                        while (it2.hasNext()) {
                            ClientNotification next = it2.next();
                            Log.d("notification", "initialize: " + arrayList + "--" + next.getCode() + "--" + (!arrayList.contains(next.getCode())));
                            if (!arrayList.contains(next.getCode())) {
                                mainContainerActivity4.getAccountViewModel().setNotificationEnabled(next.getCode(), false);
                                String topic2 = next.getCode() + "_"
                                        + mainContainerActivity4.getDefaultSharedPreferences().getString("whereAmI", "kathmandu");
                                Log.d("notification", "removed topic: " + topic2);
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic2);
                            }
                        }
                    }
                    // Pass two disables and unsubscribes each payload code that has no
                    // ClientNotification in stateData, including every code when stateData or its
                    // list is null.
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        String str4 = (String) it3.next();
                        StateData stateData6 = mainContainerActivity4.stateData;
                        ClientNotification match;
                        if (stateData6 == null || stateData6.getClient_notifications() == null) {
                            match = null;
                        } else {
                            Iterator<ClientNotification> it4 = stateData6.getClient_notifications().iterator();
                            // Linear search for the first notification whose code equals str4;
                            // areEqual handles null codes, and match ends null when nothing
                            // matches.
                            while (true) {
                                if (!it4.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = it4.next();
                                if (Intrinsics.areEqual(match.getCode(), str4)) {
                                    break;
                                }
                            }
                        }
                        if (match == null) {
                            mainContainerActivity4.getAccountViewModel().setNotificationEnabled(str4, false);
                            String topic3 = str4 + "_"
                                    + mainContainerActivity4.getDefaultSharedPreferences().getString("whereAmI", "kathmandu");
                            Log.d("notification", "removed topic: " + topic3);
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic3);
                        }
                    }
                    return;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Throws th unchanged: T is erased, so the cast is unchecked and the compiler accepts a
     * checked Throwable without a throws clause. The RuntimeException return type only lets
     * callers write throw, which is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
