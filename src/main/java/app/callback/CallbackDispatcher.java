/*
 * Routes callbacks from many listener types through one object. Each interface method casts the
 * stored target to the type it expects, and where several uses share a method it picks a branch by
 * kind. Observer updates from view models drive UI changes in fragments and activities, mostly by
 * matching a Result as Failure, Empty, Loading or Success. In most of those cases Loading passes
 * the host activity to SessionUtils.handleUnauthorized. Other methods prune event rows, forward
 * providers under a lock, reschedule delivery contexts, reload paged lists on swipe, react to a
 * call-permission result and release a latch when a task completes. A dispatcher whose kind or
 * target does not match the method invoked fails with a ClassCastException at the first cast.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account2.EmailVerificationSheet;
import app.auth.observers.OtpFragment;
import app.booking.InitialBookingModel;
import app.booking.model.SavedLocationModel;
import app.valnonix.ValnoNixSeeAllFragment;
import app.valnonix.PartnerDetailsFragment;
import app.graphql.GetPrivacyPolicyQuery;
import app.graphql.GetSystemStateQuery;
import app.graphql.GetSystemStateVersionQuery;
import app.graphql.MyClientFavoriteLocationMetaQuery;
import app.graphql.MyClientMetaQuery;
import app.graphql.ShowFeaturedPartnerQuery;
import app.graphql.VerifyEmailMutation;
import app.history.ui.PersonalActivityFragment;
import app.location.WhereToFragment;
import app.location2.AddLocationFragment;
import app.location2.SavedLocationFragment;
import app.location2.SavedLocationMapFragment;
import app.login.email.EmailAddressFragment;
import app.map.AppUtils;
import app.map.Result;
import app.notification2.MessageViewModel;
import app.privacy.PrivacyPolicySheet;
import ui.gender.PreferredGenderSheet;
import fragments.RideDetailsFragment;
import fragments.RideRatingFragment;
import layout.binding.EmailVerificationBinding;
import layout.binding.PrivacyPolicySheetBinding;
import layout.binding.RideRatingBinding;
import component.ProviderHolder;
import delivery.DeliveryContext;
import eventstore.EventDatabase;
import eventstore.EventStorage;
import com.google.android.gms.maps.GoogleMap;
import provider.PendingProviderHandler;
import provider.Provider;
import provider.ProviderHandler;
import session.SessionUtils;
import sync.SyncGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.apollographql.apollo3.api.ApolloResponse;
import com.three60.cabioclient.R;
import com.valsadex.ui.login.LoginActivity;
import com.valsadex.ui.main.MainContainerActivity;
import com.valsadex.ui.message.MessageFragment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

// Shared callback for several listener types; kind selects which target and branch is used.
public final class CallbackDispatcher implements
    SyncGuard.CriticalSection,
    EventDatabase.Operation,
    ProviderHandler,
    Continuation,
    Observer,
    GoogleMap.OnCameraMoveListener,
    ActivityResultCallback,
    SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Selects the branch inside onRefresh, execute and onChanged; the other callback methods never
     * read it. A value not named by any case falls to that method's default branch, so an unlisted
     * kind in onChanged is handled as the WhereToFragment observer.
     */
    public final int kind;
    /**
     * The object each callback acts on. It is stored untyped and cast on every call to the type
     * the running branch expects. Branches that run Intrinsics.checkNotNullParameter fail when it
     * is null.
     */
    public final Object target;

    /**
     * Both values are final, so one instance serves only the single use its kind and target were
     * built for.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Receives the outcome of a permission request as a Boolean. The unboxing in the if means a
     * null arg throws NullPointerException. Denial shows a short toast with the needCallPermission
     * string, and approval calls AppUtils.dialOfficePhone.
     */
    @Override public final void onActivityResult(Object arg) {
        RideDetailsFragment rideDetailsFragment = (RideDetailsFragment) this.target;
        Boolean granted = (Boolean) arg;
        Intrinsics.checkNotNullParameter(rideDetailsFragment, "this$0");
        if (!granted) {
            Toast.makeText(rideDetailsFragment.requireContext(), rideDetailsFragment.getString(R.string.needCallPermission), Toast.LENGTH_SHORT).show();
        } else {
            // getContext returns null once the fragment is detached. The null check then skips the
            // dial instead of throwing, as requireContext would.
            Context context = rideDetailsFragment.getContext();
            if (context != null) {
                AppUtils.dialOfficePhone(context, null);
            }
        }
    }

    /**
     * Runs the SQL held in target against the given database, then deletes every events row whose
     * num_attempts is 16 or more. Both statements run in that order on the same database object,
     * and the method returns null. If the first statement throws, the delete is not reached.
     */
    @Override public final Object apply(Object arg) {
        String statement = (String) this.target;
        SQLiteDatabase database = (SQLiteDatabase) arg;
        // target must be a single statement that compileStatement accepts; its result is not read.
        database.compileStatement(statement).execute();
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    /**
     * Resets paging state before reloading, so a pull-to-refresh starts over instead of adding to
     * what is shown. kind 13 serves the ride-history fragment, and every other kind is handled as
     * the message fragment.
     */
    @Override public final void onRefresh() {
        switch (this.kind) {
            case 13: { PersonalActivityFragment personalActivityFragment = (PersonalActivityFragment) this.target;
                    Intrinsics.checkNotNullParameter(personalActivityFragment, "this$0");
                    // page goes back to 1 and the old rows are dropped before loadRides is called,
                    // so whatever loadRides reads from these fields reflects a fresh start.
                    personalActivityFragment.page = 1;
                    personalActivityFragment.items.clear();
                    personalActivityFragment.loadRides();
                    return;
                }

            default: { MessageFragment messageFragment = (MessageFragment) this.target;
                    Intrinsics.checkNotNullParameter(messageFragment, "this$0");
                    // pendingPage is reset to 1 and is the value passed to fetchNotifications
                    // below. currentPage drops to 0 and the list is emptied before the fetch is
                    // issued.
                    messageFragment.pendingPage = 1;
                    messageFragment.currentPage = 0;
                    messageFragment.notifications.clear();
                    MessageViewModel messageViewModel = messageFragment.messageViewModel;
                    // messageViewModel is a Kotlin lateinit field read from Java, and null means
                    // it was never assigned, so this throws UninitializedPropertyAccessException.
                    // The throw null after it is never reached; it only tells the Java compiler
                    // that the branch ends. The same pattern recurs for the other lateinit fields
                    // below.
                    if (messageViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageViewModel");
                        throw null;
                    }
                    messageViewModel.fetchNotifications(messageFragment.pendingPage);
                    return;
                }
        }
    }

    /**
     * Forwards a provider while holding the holder's monitor. The type check on the handler and
     * the dispatch therefore see one handler, relative to any other code synchronized on the same
     * holder. While the handler is a PendingProviderHandler the provider is also recorded in
     * pendingProviders.
     */
    @Override public final void handle(Provider provider) {
        ProviderHolder holder = (ProviderHolder) this.target;
        synchronized (holder) {
            // Providers arriving before the real handler is set are kept for later.
            if (holder.handler instanceof PendingProviderHandler) {
                holder.pendingProviders.add(provider);
            }
            // Runs for every provider, whether or not it was just recorded. A null holder.handler
            // fails the instanceof test above and then throws NullPointerException here.
            holder.handler.handle(provider);
        }
    }

    /**
     * kind 0 returns the result of EventStorage.cleanUp. Any other kind treats target as a
     * ContextScheduleInitializer, schedules its contexts and returns null.
     */
    @Override public final Object execute() {
        switch (this.kind) {
            case 0:
                return ((EventStorage) this.target).cleanUp();
            default: {
                    ContextScheduleInitializer initializer = (ContextScheduleInitializer) this.target;
                    // Every context the store reports as active is passed to the scheduler with
                    // the value 1, in the order the store returns them. An empty result schedules
                    // nothing, and an exception from schedule propagates and skips the remaining
                    // contexts.
                    for (DeliveryContext deliveryContext : initializer.store.getActiveContexts()) {
                        initializer.scheduler.schedule(deliveryContext, 1);
                    }
                    return null;
                }
        }
    }

    /**
     * Fires repeatedly while the map camera moves. Each call sets the pin image's padding to 20
     * pixels at the bottom and 0 on the other sides, replacing any earlier padding. The value is
     * the same on every call, so calls after the first change nothing.
     */
    @Override public final void onCameraMove() {
        SavedLocationMapFragment savedLocationMapFragment = (SavedLocationMapFragment) this.target;
        Intrinsics.checkNotNullParameter(savedLocationMapFragment, "this$0");
        ((ImageView) savedLocationMapFragment.getBinding().pinImageView).setPadding(0, 0, 0, 20);
    }

    /**
     * Handles observed updates for many screens, with kind picking the screen. Every branch casts
     * arg to the type that screen's data emits, so a mismatched kind throws ClassCastException.
     * Any Throwable is rethrown unchanged through sneakyThrow, including a JSONException from
     * parsing in cases 7 and 10, because onChanged cannot declare checked exceptions.
     */
    @Override public final void onChanged(Object arg) {
        try {
            switch (this.kind) {
                // Email verification sheet. Empty results change nothing. Failure replaces the
                // toast and makes the verify button clickable again, and Success re-renders the
                // sheet through applyState.
                case 5: { EmailVerificationSheet sheet = (EmailVerificationSheet) this.target;
                        Result result = (Result) arg;
                        Intrinsics.checkNotNullParameter(sheet, "this$0");
                        if (result instanceof Result.Failure) {
                            // The toast still on screen is cancelled first, so repeated failures
                            // do not queue one toast after another. The new toast is stored so the
                            // next failure can cancel it.
                            Toast toast = sheet.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            // The failure cause is passed to makeText directly as the toast text.
                            Toast toast2 = Toast.makeText(sheet.requireContext(), ((Result.Failure) result).cause, Toast.LENGTH_SHORT);
                            sheet.toast = toast2;
                            if (toast2 != null) {
                                toast2.show();
                            }
                            EmailVerificationBinding emailVerificationBinding = sheet.binding;
                            if (emailVerificationBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextView) emailVerificationBinding.buttonVerify).setClickable(true);
                        } else if (!(result instanceof Result.Empty)) {
                            if (result instanceof Result.Loading) {
                                // A Loading result passes the host activity to
                                // SessionUtils.handleUnauthorized. requireActivity throws if the
                                // sheet is no longer attached.
                                SessionUtils.handleUnauthorized(sheet.requireActivity());
                            } else if (result instanceof Result.Success) {
                                ApolloResponse response = (ApolloResponse) ((Result.Success) result).data;
                                // verified is true only when the response, its data and
                                // verifyEmail are all non-null and verifyEmail equals
                                // Boolean.TRUE. For example, verifyEmail false or null keeps the
                                // old state, but applyState still runs below.
                                boolean verified = false;
                                if (response != null) {
                                    VerifyEmailMutation.VerifyEmailData verifyEmailData = (VerifyEmailMutation.VerifyEmailData) response.data;
                                    if (verifyEmailData != null) {
                                        verified = Intrinsics.areEqual(verifyEmailData.getVerifyEmail(), Boolean.TRUE);
                                    }
                                }
                                if (verified) {
                                    sheet.state = "Confirm";
                                }
                                sheet.applyState();
                            }
                        }
                        return;
                    }

                // Privacy policy sheet. On Success the policy string is stored on the sheet, and
                // the policy view is shown only when that string has text.
                case 6: { PrivacyPolicySheet privacyPolicyBottomSheet = (PrivacyPolicySheet) this.target;
                        Result result = (Result) arg;
                        Intrinsics.checkNotNullParameter(privacyPolicyBottomSheet, "this$0");
                        // Failure and Empty are ignored here. Only Unauthorized and Success
                        // change anything.
                        if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
                            if (result instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(privacyPolicyBottomSheet.requireActivity());
                            } else if (result instanceof Result.Success) {
                                Result.Success success = (Result.Success) result;
                                ApolloResponse response = (ApolloResponse) success.data;
                                GetPrivacyPolicyQuery.PrivacyPolicyData dataResult;
                                String privacyPolicy;
                                // The assignment inside the condition reads data only when
                                // response is non-null, so a missing response and missing data
                                // both give a null policy.
                                if (response != null && (dataResult = (GetPrivacyPolicyQuery.PrivacyPolicyData) response.data) != null) {
                                    privacyPolicy = dataResult.getPrivacyPolicy;
                                } else {
                                    privacyPolicy = null;
                                }
                                privacyPolicyBottomSheet.privacyPolicy = privacyPolicy;
                                PrivacyPolicySheetBinding privacyPolicySheetBinding = privacyPolicyBottomSheet.binding;
                                if (privacyPolicySheetBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The view is cast to ConstraintLayout and checked non-null by
                                // Intrinsics before its visibility is changed.
                                View constraintLayout = (ConstraintLayout) privacyPolicySheetBinding.privacyPolicyView;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.privacyPolicyView");
                                String policyText = null;
                                // The text is read again from the same Success data for the
                                // visibility test and gives the same field as the value stored
                                // above. For example, "" stores "" and hides the view, null hides
                                // it too, and any non-empty text shows it.
                                ApolloResponse response2 = (ApolloResponse) success.data;
                                if (response2 != null) {
                                    GetPrivacyPolicyQuery.PrivacyPolicyData dataResult2 = (GetPrivacyPolicyQuery.PrivacyPolicyData) response2.data;
                                    if (dataResult2 != null) {
                                        policyText = dataResult2.getPrivacyPolicy;
                                    }
                                }
                                constraintLayout.setVisibility(policyText != null && policyText.length() != 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                        return;
                    }

                // Preferred gender sheet. On Success the string from getEmergencyContacts is
                // parsed as a JSON object, and its gender key, when present, becomes
                // selectedGender. A null or empty string skips both the parsing and
                // updateSelection.
                case 7: { PreferredGenderSheet bt = (PreferredGenderSheet) this.target;
                        Result result = (Result) arg;
                        Intrinsics.checkNotNullParameter(bt, "this$0");
                        if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
                            if (result instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(bt.requireActivity());
                            } else if (result instanceof Result.Success) {
                                Result.Success success = (Result.Success) result;
                                ApolloResponse response = (ApolloResponse) success.data;
                                MyClientMetaQuery.MyClientMetaData dataResult;
                                String clientMeta;
                                if (response != null && (dataResult = (MyClientMetaQuery.MyClientMetaData) response.data) != null) {
                                    clientMeta = dataResult.getEmergencyContacts();
                                } else {
                                    clientMeta = null;
                                }
                                if (clientMeta != null && clientMeta.length() != 0) {
                                    String metaJson = null;
                                    ApolloResponse response2 = (ApolloResponse) success.data;
                                    if (response2 != null) {
                                        MyClientMetaQuery.MyClientMetaData dataResult2 = (MyClientMetaQuery.MyClientMetaData) response2.data;
                                        if (dataResult2 != null) {
                                            metaJson = dataResult2.getEmergencyContacts();
                                        }
                                    }
                                    // Text that is not a JSON object throws JSONException here,
                                    // which reaches the caller through sneakyThrow. For example,
                                    // {"gender":"female"} sets selectedGender to "female", while
                                    // {} keeps the earlier selection and still calls
                                    // updateSelection.
                                    JSONObject jsonObject1 = new JSONObject(metaJson);
                                    if (jsonObject1.has("gender")) {
                                        // get returns the raw JSON value and toString turns it
                                        // into text, so a numeric gender such as 2 is stored as
                                        // "2".
                                        bt.selectedGender = jsonObject1.get("gender").toString();
                                    }
                                    bt.updateSelection();
                                }
                            }
                        }
                        return;
                    }

                // Add-location screen, which receives a SavedLocationModel rather than a Result. A
                // null model or an empty title clears savedLocation, deselects the save button and
                // hides the delete icon. Otherwise the model becomes savedLocation and fills the
                // name and address fields.
                case 8: { AddLocationFragment addLocationFragment = (AddLocationFragment) this.target;
                        SavedLocationModel savedLocationModel = (SavedLocationModel) arg;
                        Intrinsics.checkNotNullParameter(addLocationFragment, "this$0");
                        Log.i("oiiuiyiuyi", "saved favourite data " + savedLocationModel);
                        String valueSavedLocationModel = savedLocationModel == null ? null : savedLocationModel.title;
                        if (valueSavedLocationModel == null || valueSavedLocationModel.length() == 0) {
                            addLocationFragment.savedLocation = null;
                            addLocationFragment.getBinding().fragmentAddLocationButton.setSelected(false);
                            addLocationFragment.getBinding().fragmentAddLocationDeleteImageView.setVisibility(View.GONE);
                        } else {
                            addLocationFragment.savedLocation = savedLocationModel;
                            ((EditText) addLocationFragment.getBinding().fragmentAddLocationNameEditText).setText(String.valueOf(savedLocationModel == null ? null : savedLocationModel.title));
                            addLocationFragment.getBinding().fragmentAddLocationAddressValueTextView.setText(savedLocationModel == null ? null : savedLocationModel.name);
                            String valueSaveLocationModel = savedLocationModel == null ? null : savedLocationModel.id;
                            // The delete icon is shown only when both id and name have text; a
                            // missing id or name hides it. For example, id "42" with name "" hides
                            // the icon.
                            boolean z = valueSaveLocationModel == null || valueSaveLocationModel.length() == 0;
                            if (!z) {
                                String valueLocationModel = savedLocationModel == null ? null : savedLocationModel.name;
                                boolean flag3 = valueLocationModel == null || valueLocationModel.length() == 0;
                                if (!flag3) {
                                    Log.d("location", "saveLocationDataObserver: else" + (savedLocationModel == null ? null : savedLocationModel.title));
                                    addLocationFragment.getBinding().fragmentAddLocationDeleteImageView.setVisibility(View.VISIBLE);
                                } else {
                                    Log.d("location", "saveLocationDataObserver: if " + (savedLocationModel == null ? null : savedLocationModel.title));
                                    addLocationFragment.getBinding().fragmentAddLocationDeleteImageView.setVisibility(View.GONE);
                                }
                            } else {
                                Log.d("location", "saveLocationDataObserver: if " + (savedLocationModel == null ? null : savedLocationModel.title));
                                addLocationFragment.getBinding().fragmentAddLocationDeleteImageView.setVisibility(View.GONE);
                            }
                            // The save button is selected exactly when the name has text, whatever
                            // the id holds.
                            TextView saveButton = addLocationFragment.getBinding().fragmentAddLocationButton;
                            String selectedName = savedLocationModel == null ? null : savedLocationModel.name;
                            saveButton.setSelected(!(selectedName == null || selectedName.length() == 0));
                        }
                        return;
                    }

                // Saved-locations screen. Failure hides the placeholder and the progress overlay
                // and leaves the save button clickable and selected. Empty shows the overlay.
                // Success rebuilds favourites and home/work from JSON, and Loading hides the
                // overlay before the unauthorized handling.
                case 10: { SavedLocationFragment savedLocationFragment = (SavedLocationFragment) this.target;
                        Result result1 = (Result) arg;
                        Intrinsics.checkNotNullParameter(savedLocationFragment, "this$0");
                        if (result1 instanceof Result.Failure) {
                            savedLocationFragment.getBinding().placeholderView.setVisibility(View.GONE);
                            ((ConstraintLayout) savedLocationFragment.getBinding().progressOverlay.root).setVisibility(View.GONE);
                            savedLocationFragment.getBinding().fragmentSavedLocationButton.setClickable(true);
                            savedLocationFragment.getBinding().fragmentSavedLocationButton.setSelected(true);
                        } else if (result1 instanceof Result.Empty) {
                            ((ConstraintLayout) savedLocationFragment.getBinding().progressOverlay.root).setVisibility(View.VISIBLE);
                        } else if (result1 instanceof Result.Success) {
                            ((ConstraintLayout) savedLocationFragment.getBinding().progressOverlay.root).setVisibility(View.GONE);
                            Result.Success success = (Result.Success) result1;
                            ApolloResponse response = (ApolloResponse) success.data;
                            MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData dataResult;
                            String data1;
                            if (response != null && (dataResult = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) response.data) != null) {
                                data1 = dataResult.getFavouriteLocations();
                            } else {
                                data1 = null;
                            }
                            // Favourites are rebuilt only when the favouriteLocations string has
                            // text. Otherwise the existing list is left as it is and only its
                            // section is hidden.
                            if (!(data1 == null || data1.length() == 0)) {
                                savedLocationFragment.favouriteLocations.clear();
                                ApolloResponse response2 = (ApolloResponse) success.data;
                                MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData dataResult2;
                                String favouriteLocationsString;
                                if (response2 != null && (dataResult2 = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) response2.data) != null) {
                                    favouriteLocationsString = dataResult2.getFavouriteLocations();
                                } else {
                                    favouriteLocationsString = null;
                                }
                                Intrinsics.checkNotNull(favouriteLocationsString);
                                // The string must be a JSON object holding a locations array. A
                                // missing key or bad JSON throws JSONException, which onChanged
                                // rethrows. Because the list was cleared just before, a throw here
                                // leaves it empty and the adapter not notified.
                                JSONArray locationsArray = new JSONObject(favouriteLocationsString).getJSONArray("locations");
                                int count = locationsArray.length();
                                for (int i = 0; i < count; i++) {
                                    JSONObject jsonObject1 = locationsArray.getJSONObject(i);
                                    // optString returns an empty string for an absent key, so an
                                    // entry without an id ends the loop below instead of producing
                                    // a null id.
                                    String label = jsonObject1.optString("label");
                                    String title = jsonObject1.optString("title");
                                    String name = jsonObject1.optString("name");
                                    String latitude = jsonObject1.optString("latitude");
                                    String longitude = jsonObject1.optString("longitude");
                                    String id = jsonObject1.optString("id");
                                    SavedLocationModel savedLocationModel = new SavedLocationModel(label, title, name, latitude, longitude, id);
                                    // At most four favourites; stop at the first entry without an id.
                                    if (savedLocationFragment.favouriteLocations.size() >= 4 || id == null || id.length() == 0) {
                                        break;
                                    }
                                    // For example, entries with ids a, b, "" and d add a and b and
                                    // then stop, so d is never read. Six entries that all have ids
                                    // add the first four.
                                    savedLocationFragment.favouriteLocations.add(savedLocationModel);
                                }
                                RecyclerView.Adapter adapter = savedLocationFragment.favouriteLocationAdapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("favouriteLocationAdapter");
                                    throw null;
                                }
                                // notifyDataSetChanged makes the RecyclerView rebind against the
                                // list just rebuilt.
                                adapter.notifyDataSetChanged();
                                View constraintLayout2 = savedLocationFragment.getBinding().fragmentSavedLocationOtherSavedView;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.fragmentSavedLocationOtherSavedView");
                                ArrayList locations = savedLocationFragment.favouriteLocations;
                                // The other-saved section shows only when at least one favourite
                                // was added.
                                constraintLayout2.setVisibility(locations != null && !locations.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                savedLocationFragment.getBinding().fragmentSavedLocationOtherSavedView.setVisibility(View.GONE);
                            }
                            ApolloResponse response3 = (ApolloResponse) success.data;
                            MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData dataResult3;
                            String data2;
                            if (response3 != null && (dataResult3 = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) response3.data) != null) {
                                data2 = dataResult3.getSavedLocations();
                            } else {
                                data2 = null;
                            }
                            // Home and work are rebuilt only when savedLocations has text;
                            // otherwise both fields are set to null.
                            if (data2 != null && data2.length() != 0) {
                                ApolloResponse response4 = (ApolloResponse) success.data;
                                MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData dataResult4;
                                String savedLocationsString;
                                if (response4 != null && (dataResult4 = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) response4.data) != null) {
                                    savedLocationsString = dataResult4.getSavedLocations();
                                } else {
                                    savedLocationsString = null;
                                }
                                Intrinsics.checkNotNull(savedLocationsString);
                                JSONObject jsonObject0 = new JSONObject(savedLocationsString);
                                // optJSONObject returns null for a missing or non-object home key.
                                // In that case name, latitude and longitude stay null and the text
                                // falls back to the home string resource. The model's label and
                                // title come from resources, not from the JSON, and its id is
                                // null.
                                JSONObject jsonObject2 = jsonObject0.optJSONObject("home");
                                String label = savedLocationFragment.getString(R.string.home);
                                String title = savedLocationFragment.getString(R.string.home);
                                String name = jsonObject2 == null ? null : jsonObject2.optString("name");
                                String latitude = jsonObject2 == null ? null : jsonObject2.optString("latitude");
                                String longitude = jsonObject2 == null ? null : jsonObject2.optString("longitude");
                                SavedLocationModel savedLocationModel = new SavedLocationModel(label, title, name, latitude, longitude, null);
                                if (name == null || name.length() == 0) {
                                    savedLocationFragment.getBinding().homeText.setText(savedLocationFragment.getString(R.string.home));
                                } else {
                                    savedLocationFragment.getBinding().homeText.setText(name);
                                }
                                savedLocationFragment.homeLocation = savedLocationModel;
                                // Work is read from the same parsed object in the same way as
                                // home. A missing work key shows the work string and stores a
                                // model with null coordinates.
                                JSONObject jsonObject3 = jsonObject0.optJSONObject("work");
                                String label2 = savedLocationFragment.getString(R.string.work);
                                String title2 = savedLocationFragment.getString(R.string.work);
                                String name3 = jsonObject3 == null ? null : jsonObject3.optString("name");
                                String latitude2 = jsonObject3 == null ? null : jsonObject3.optString("latitude");
                                String longitude2 = jsonObject3 == null ? null : jsonObject3.optString("longitude");
                                SavedLocationModel savedLocationModel2 = new SavedLocationModel(label2, title2, name3, latitude2, longitude2, null);
                                if (name3 == null || name3.length() == 0) {
                                    savedLocationFragment.getBinding().workText.setText(savedLocationFragment.getString(R.string.work));
                                } else {
                                    savedLocationFragment.getBinding().workText.setText(name3);
                                }
                                savedLocationFragment.workLocation = savedLocationModel2;
                                Log.i("woeiuwpoewe", "saved " + savedLocationModel + " " + savedLocationModel2);
                            } else {
                                savedLocationFragment.homeLocation = null;
                                savedLocationFragment.workLocation = null;
                            }
                            View constraintLayout3 = savedLocationFragment.getBinding().fragmentSavedLocationButton;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.fragmentSavedLocationButton");
                            // The add button stays visible while there are fewer than four
                            // favourites, which matches the cap in the loop; exactly four hides
                            // it. When favouriteLocations had no text the list was not cleared, so
                            // its earlier size decides.
                            constraintLayout3.setVisibility(savedLocationFragment.favouriteLocations.size() < 4 ? View.VISIBLE : View.GONE);
                        } else if (result1 instanceof Result.Loading) {
                            ((ConstraintLayout) savedLocationFragment.getBinding().progressOverlay.root).setVisibility(View.GONE);
                            // The overlay is hidden first, so it is not left showing when
                            // handleUnauthorized takes over.
                            SessionUtils.handleUnauthorized(savedLocationFragment.requireActivity());
                        }
                        return;
                    }

                // Ride rating screen. Failure and Success both make the report button clickable,
                // hide the progress view and replace any toast still shown. Failure shows the
                // failure cause, while Success shows a fixed confirmation and then goes back.
                case 12: { RideRatingFragment rideRatingFragment = (RideRatingFragment) this.target;
                        Result result2 = (Result) arg;
                        Intrinsics.checkNotNullParameter(rideRatingFragment, "this$0");
                        if (result2 instanceof Result.Failure) {
                            RideRatingBinding rideRatingBinding = rideRatingFragment.binding;
                            if (rideRatingBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            rideRatingBinding.reportButton.setClickable(true);
                            RideRatingBinding rideRatingBinding2 = rideRatingFragment.binding;
                            if (rideRatingBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The progress view is the root of an included layout, hidden rather
                            // than removed so it can be shown again later.
                            View progressView = rideRatingBinding2.progressBar.root;
                            Intrinsics.checkNotNullExpressionValue(progressView, "binding.progressBar.root");
                            progressView.setVisibility(View.GONE);
                            Toast toast = rideRatingFragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast toast2 = Toast.makeText(rideRatingFragment.getContext(), ((Result.Failure) result2).cause, Toast.LENGTH_SHORT);
                            rideRatingFragment.toast = toast2;
                            if (toast2 != null) {
                                toast2.show();
                            }
                        } else if (result2 instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(rideRatingFragment.requireActivity());
                        } else if (result2 instanceof Result.Success) {
                            RideRatingBinding rideRatingBinding = rideRatingFragment.binding;
                            if (rideRatingBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            rideRatingBinding.reportButton.setClickable(true);
                            RideRatingBinding rideRatingBinding2 = rideRatingFragment.binding;
                            if (rideRatingBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View progressView = rideRatingBinding2.progressBar.root;
                            Intrinsics.checkNotNullExpressionValue(progressView, "binding.progressBar.root");
                            progressView.setVisibility(View.GONE);
                            Toast toast = rideRatingFragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast toast2 = Toast.makeText(rideRatingFragment.getContext(), "Your booking has been reported!", Toast.LENGTH_SHORT);
                            rideRatingFragment.toast = toast2;
                            if (toast2 != null) {
                                toast2.show();
                            }
                            // onBackPressed runs after the toast is shown, so the confirmation
                            // stays on screen while the activity handles back navigation.
                            // requireActivity throws if the fragment has already detached.
                            rideRatingFragment.requireActivity().onBackPressed();
                        }
                        return;
                    }

                // kind 14 serves ValnoNixSeeAllFragment; this branch never reads Success data.
                case 14: { ValnoNixSeeAllFragment valnoNixSeeAllFragment = (ValnoNixSeeAllFragment) this.target;
                        Result result3 = (Result) arg;
                        Intrinsics.checkNotNullParameter(valnoNixSeeAllFragment, "this$0");
                        // Only Loading (the server said 401) has an effect; the other outcomes are ignored.
                        if (!(result3 instanceof Result.Failure) && !(result3 instanceof Result.Empty)) {
                            if (result3 instanceof Result.Loading) {
                                SessionUtils.handleUnauthorized(valnoNixSeeAllFragment.requireActivity());
                            }
                        }
                        return;
                    }

                // Partner details screen. Empty shows the progress bar, and Success or Failure
                // hide it; Failure also shows the cause in a toast. Success fills the image,
                // title, subtitle and social list only when the featured partner is non-null, so a
                // null partner leaves the previous content in place.
                case 15: { PartnerDetailsFragment partnerDetailsFragment = (PartnerDetailsFragment) this.target;
                        Result result4 = (Result) arg;
                        Intrinsics.checkNotNullParameter(partnerDetailsFragment, "this$0");
                        if (result4 instanceof Result.Failure) {
                            ((ProgressBar) partnerDetailsFragment.getBinding().progressView).setVisibility(View.GONE);
                            Toast.makeText(partnerDetailsFragment.requireContext(), ((Result.Failure) result4).cause, Toast.LENGTH_SHORT).show();
                        } else if (result4 instanceof Result.Empty) {
                            ((ProgressBar) partnerDetailsFragment.getBinding().progressView).setVisibility(View.VISIBLE);
                        } else if (result4 instanceof Result.Success) {
                            ((ProgressBar) partnerDetailsFragment.getBinding().progressView).setVisibility(View.GONE);
                            Result.Success success = (Result.Success) result4;
                            ApolloResponse response = (ApolloResponse) success.data;
                            ShowFeaturedPartnerQuery.FeaturedPartnerData partnerData;
                            ShowFeaturedPartnerQuery.FeaturedPartner featuredPartner;
                            if (response != null && (partnerData = (ShowFeaturedPartnerQuery.FeaturedPartnerData) response.data) != null) {
                                featuredPartner = partnerData.getFeaturedPartner();
                            } else {
                                featuredPartner = null;
                            }
                            if (featuredPartner != null) {
                                Context context = partnerDetailsFragment.requireContext();
                                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                                // success.data is cast here without a null check, and it cannot be
                                // null at this point. A non-null featuredPartner above required a
                                // non-null response.
                                ShowFeaturedPartnerQuery.FeaturedPartnerData thumbnailData = (ShowFeaturedPartnerQuery.FeaturedPartnerData) ((ApolloResponse) success.data).data;
                                ShowFeaturedPartnerQuery.FeaturedPartner thumbnailPartner;
                                String thumbnail;
                                if (thumbnailData != null && (thumbnailPartner = thumbnailData.getFeaturedPartner()) != null) {
                                    thumbnail = thumbnailPartner.getThumbnail2x();
                                } else {
                                    thumbnail = null;
                                }
                                // Glide loads the 2x thumbnail with the AUTOMATIC disk cache
                                // strategy, center-crops it and sets it into footerView. A null
                                // thumbnail is passed straight to load.
                                com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load(thumbnail)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                                request.centerCrop().into((ImageView) partnerDetailsFragment.getBinding().footerView);
                                TextView textView0 = partnerDetailsFragment.getBinding().titleText;
                                ShowFeaturedPartnerQuery.FeaturedPartnerData nameData = (ShowFeaturedPartnerQuery.FeaturedPartnerData) ((ApolloResponse) success.data).data;
                                ShowFeaturedPartnerQuery.FeaturedPartner namePartner;
                                String partnerName;
                                if (nameData != null && (namePartner = nameData.getFeaturedPartner()) != null) {
                                    partnerName = namePartner.getName();
                                } else {
                                    partnerName = null;
                                }
                                // Title and subtitle take the partner's name and description as
                                // they are; null values set empty text.
                                textView0.setText(partnerName);
                                TextView textView1 = partnerDetailsFragment.getBinding().subtitleText;
                                ShowFeaturedPartnerQuery.FeaturedPartnerData descriptionData = (ShowFeaturedPartnerQuery.FeaturedPartnerData) ((ApolloResponse) success.data).data;
                                ShowFeaturedPartnerQuery.FeaturedPartner descriptionPartner;
                                String description;
                                if (descriptionData != null && (descriptionPartner = descriptionData.getFeaturedPartner()) != null) {
                                    description = descriptionPartner.getDescription();
                                } else {
                                    description = null;
                                }
                                textView1.setText(description);
                                // socials is emptied and refilled from the response, skipping null
                                // entries, so it mirrors the latest partner. For example, [x,
                                // null, y] leaves socials as [x, y], and a null socials list
                                // leaves it empty.
                                partnerDetailsFragment.socials.clear();
                                ShowFeaturedPartnerQuery.FeaturedPartnerData socialsData = (ShowFeaturedPartnerQuery.FeaturedPartnerData) ((ApolloResponse) success.data).data;
                                if (socialsData != null) {
                                    ShowFeaturedPartnerQuery.FeaturedPartner socialsPartner = socialsData.getFeaturedPartner();
                                    if (socialsPartner != null) {
                                        Iterable socials = socialsPartner.getSocials();
                                        if (socials != null) {
                                            for (ShowFeaturedPartnerQuery.Social item : (Iterable<ShowFeaturedPartnerQuery.Social>) socials) {
                                                if (item != null) {
                                                    partnerDetailsFragment.socials.add(item);
                                                }
                                            }
                                        }
                                    }
                                }
                                RecyclerView.Adapter adapter3 = partnerDetailsFragment.socialMediaAdapter;
                                if (adapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("socialMediaAdapter");
                                    throw null;
                                }
                                adapter3.notifyDataSetChanged();
                            }
                        } else if (result4 instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(partnerDetailsFragment.requireActivity());
                        }
                        return;
                    }

                // Login screen. Failure shows the cause, and Success opens the main container and
                // finishes this activity, which removes it from the back stack. This case has no
                // Empty or Loading branch, so those results only reach the log line.
                case 16: { LoginActivity loginActivity = (LoginActivity) this.target;
                        Result result1 = (Result) arg;
                        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                        Log.i("weoioweiwewe", "this is called save data tokn " + result1);
                        if (result1 instanceof Result.Failure) {
                            Toast.makeText(loginActivity, ((Result.Failure) result1).cause, Toast.LENGTH_SHORT).show();
                        } else if (result1 instanceof Result.Success) {
                            loginActivity.startActivity(new Intent(loginActivity, MainContainerActivity.class));
                            loginActivity.finish();
                        }
                        return;
                    }

                // Email address screen. Failure, Success and Empty all hide the progress overlay.
                // Only a Success with a non-null system state saves that state and notifies the
                // listener.
                case 17: { EmailAddressFragment emailAddressFragment = (EmailAddressFragment) this.target;
                        Result result1 = (Result) arg;
                        Intrinsics.checkNotNullParameter(emailAddressFragment, "this$0");
                        if (result1 instanceof Result.Failure) {
                            ((ConstraintLayout) emailAddressFragment.getBinding().progressBar.root).setVisibility(View.GONE);
                        } else if (result1 instanceof Result.Success) {
                            ((ConstraintLayout) emailAddressFragment.getBinding().progressBar.root).setVisibility(View.GONE);
                            Result.Success success = (Result.Success) result1;
                            ApolloResponse response = (ApolloResponse) success.data;
                            GetSystemStateQuery.GetSystemStateData dataResult;
                            String systemState;
                            if (response != null && (dataResult = (GetSystemStateQuery.GetSystemStateData) response.data) != null) {
                                systemState = dataResult.getSystemState();
                            } else {
                                systemState = null;
                            }
                            if (systemState != null) {
                                // The state is written under key state before the listener is
                                // notified, so the listener can read it from the same preferences.
                                // A null state skips both the write and onSystemStateLoaded.
                                SharedPreferences.Editor editor = emailAddressFragment.getDefaultSharedPreferences().edit();
                                GetSystemStateQuery.GetSystemStateData dataResult2 = (GetSystemStateQuery.GetSystemStateData) ((ApolloResponse) success.data).data;
                                editor.putString("state", String.valueOf(dataResult2 != null ? dataResult2.getSystemState() : null));
                                editor.apply();
                                EmailAddressFragment.Listener listener0 = emailAddressFragment.listener;
                                if (listener0 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                                    throw null;
                                }
                                listener0.onSystemStateLoaded();
                            }
                        } else if (result1 instanceof Result.Empty) {
                            ((ConstraintLayout) emailAddressFragment.getBinding().progressBar.root).setVisibility(View.GONE);
                        } else if (result1 instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(emailAddressFragment.requireActivity());
                        }
                        return;
                    }

                // OTP screen. Success stores the system state version and then calls requestOtp.
                // Failure hides the progress overlay, Empty shows it, and Loading hands off to the
                // unauthorized handling.
                case 18: { OtpFragment otpFragment = (OtpFragment) this.target;
                        Result result2 = (Result) arg;
                        Intrinsics.checkNotNullParameter(otpFragment, "this$0");
                        if (result2 instanceof Result.Success) {
                            SharedPreferences defaultSharedPreferences = otpFragment.sharedPreferences;
                            if (defaultSharedPreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                throw null;
                            }
                            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                            ApolloResponse response = (ApolloResponse) ((Result.Success) result2).data;
                            String stateVersion = null;
                            if (response != null) {
                                GetSystemStateVersionQuery.Data dataRes = (GetSystemStateVersionQuery.Data) response.data;
                                if (dataRes != null) {
                                    stateVersion = dataRes.getSystemStateVersion();
                                }
                            }
                            // SharedPreferences treats a null value in putString as removing the
                            // key, so a response without the version clears any stored
                            // state_version.
                            editor.putString("state_version", stateVersion);
                            editor.apply();
                            // apply updates the in-memory preferences at once and writes to disk
                            // later. The new version is therefore visible to anything reading
                            // preferences after this call. The state (GetSystemState) is requested next.
                            otpFragment.getLoginViewModel().requestOtp();
                        } else if (result2 instanceof Result.Failure) {
                            ((ConstraintLayout) otpFragment.getBinding().progressBar.root).setVisibility(View.GONE);
                        } else if (result2 instanceof Result.Empty) {
                            ((ConstraintLayout) otpFragment.getBinding().progressBar.root).setVisibility(View.VISIBLE);
                        } else if (result2 instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(otpFragment.requireActivity());
                        }
                        return;
                    }

                // Any kind not listed above lands here and is handled as the WhereToFragment
                // observer receiving an InitialBookingModel. The model is stored in the fragment's
                // adapter field, and the pickup and destination labels are filled from it. A null
                // model blanks both labels and resets their colour.
                default: { WhereToFragment whereToFragment = (WhereToFragment) this.target;
                        InitialBookingModel bookingModel = (InitialBookingModel) arg;
                        Intrinsics.checkNotNullParameter(whereToFragment, "this$0");
                        Log.d("location", "initialize: " + bookingModel);
                        whereToFragment.adapter = bookingModel;
                        if (bookingModel != null) {
                            String pickupAddress = bookingModel.pickupName;
                            // Each label is set only when its name has text. An empty pickup or
                            // drop name leaves that label as it was, unlike the null-model branch,
                            // which blanks both.
                            if (pickupAddress != null && pickupAddress.length() != 0) {
                                String pickup = bookingModel.pickupName;
                                TextView currentLocationTextView = whereToFragment.getBinding().fragmentWhereToCurrentLocationTextView;
                                Intrinsics.checkNotNullExpressionValue(currentLocationTextView, "binding.fragmentWhereToCurrentLocationTextView");
                                whereToFragment.setLocationLabel("current_location", pickup, currentLocationTextView);
                            }
                            String destinationAddress = bookingModel.dropName;
                            if (destinationAddress != null && destinationAddress.length() != 0) {
                                String destination = bookingModel.dropName;
                                TextView destinationTextView = whereToFragment.getBinding().fragmentWhereToDestinationLocationTextView;
                                Intrinsics.checkNotNullExpressionValue(destinationTextView, "binding.fragmentWhereToDestinationLocationTextView");
                                whereToFragment.setLocationLabel("destination", destination, destinationTextView);
                            }
                        } else {
                            TextView currentLocationTextView = whereToFragment.getBinding().fragmentWhereToCurrentLocationTextView;
                            Intrinsics.checkNotNullExpressionValue(currentLocationTextView, "binding.fragmentWhereToCurrentLocationTextView");
                            currentLocationTextView.setText(null);
                            Context context = whereToFragment.requireContext();
                            // Both labels return to the BlackLight colour, resolved through
                            // ContextCompat from the fragment's context; requireContext throws if
                            // the fragment is detached.
                            currentLocationTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.BlackLight));
                            TextView destinationTextView = whereToFragment.getBinding().fragmentWhereToDestinationLocationTextView;
                            Intrinsics.checkNotNullExpressionValue(destinationTextView, "binding.fragmentWhereToDestinationLocationTextView");
                            destinationTextView.setText(null);
                            destinationTextView.setTextColor(androidx.core.content.ContextCompat.getColor(whereToFragment.requireContext(), R.color.BlackLight));
                        }
                        // Continue is enabled only when both pickup and destination are set.
                        boolean enabled = true;
                        // Reads back the adapter field assigned above, so a null model disables
                        // the button. For example, pickup "A" with drop "" gives false, and both
                        // non-empty gives true.
                        InitialBookingModel currentModel = whereToFragment.adapter;
                        String destination = currentModel != null ? currentModel.dropName : null;
                        if (destination != null && destination.length() != 0) {
                            InitialBookingModel pickupModel = whereToFragment.adapter;
                            String pickup = pickupModel != null ? pickupModel.pickupName : null;
                            if (pickup == null || pickup.length() == 0) {
                                enabled = false;
                            }
                        } else {
                            enabled = false;
                        }
                        // Selected and clickable always receive the same value, so the button
                        // looks enabled exactly when it accepts taps.
                        whereToFragment.getBinding().fragmentWhereToDestinationLocationSelectionCompleteButton.setSelected(enabled);
                        whereToFragment.getBinding().fragmentWhereToDestinationLocationSelectionCompleteButton.setClickable(enabled);
                        return;
                    }
            }
        } catch (Throwable throwable) {
            // The original exception type and stack trace reach the caller that delivered the
            // update, unchecked exceptions and errors included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called when the task completes, whether it succeeded or failed. Counting the latch down lets
     * a thread waiting on it resume. The task and its result are ignored and null is returned.
     */
    @Override public final Object then(Task taskResult) {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
        return null;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
