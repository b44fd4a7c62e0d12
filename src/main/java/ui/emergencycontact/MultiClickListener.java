/*
 * A single View.OnClickListener shared by several screens, where kind picks how target and payload
 * are cast and used. Depending on kind, it deletes an emergency contact, submits a ride rating, or
 * selects a place search result. The remaining kinds pass a filter event, a partner id, a
 * notification or a business account to a callback. The casts happen at click time, so a listener
 * built with the wrong object types fails with ClassCastException only when it is clicked.
 */
package ui.emergencycontact;

import android.view.View;

import app.valnonix.PartnersAdapter;
import app.graphql.ForwardGeoCodeQuery;
import app.graphql.GetBusinessAccountsQuery;
import app.graphql.GetValnoNixQuery;
import app.graphql.GetNotificationsQuery;
import app.graphql.SaveRatingFromClientMutation;
import app.graphql.types.RatingInput;
import app.location.PlaceSearchAdapter;
import app.maps.RatingCoroutine;
import app.maps.RiderViewModel;
import app.notification2.NotificationAdapter;

import com.apollographql.apollo3.api.Optional;
import com.google.android.gms.maps.model.LatLng;
import com.valsadex.entity.ContactData;
import com.valsadex.ui.account.emergencyContact.EmergencyContactFragment;
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment;

import filter.ConstantsHolder;
import app.filter.FilterEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;



import wallet.BusinessAccountsAdapter;

public final class MultiClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final Object target;
    
    public final Object payload;
    
    /**
     * target and payload are untyped; the casts in onClick fix their expected types per kind, and
     * any kind other than 0 to 5 falls to the place-search branch.
     */
    public MultiClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String id = null;
        switch (kind) {
            case 0: {
                EmergencyContactFragment fragment = (EmergencyContactFragment) this.target;
                ContactData contact = (ContactData) this.payload;
                EmergencyContactFragment.Companion companion = EmergencyContactFragment.Companion;
                // The message is set before the request so that the observer's success branch
                // shows the delete text.
                fragment.successMessage = "Deleted emergency contact successfully!!";
                // Disabling the delete icon blocks repeat clicks while the request runs; the
                // observer's failure branch makes it clickable again.
                fragment.getDialogBinding().deleteIcon.setClickable(false);
                // The delete sends empty name, relationship and phone together with the contact's
                // id.
                fragment.getAccountViewModel().saveEmergencyContact("", "", "", contact.id);
                break;
            }
            case 1: {
                Function1 function = (Function1) this.target;
                FilterEvent data = (FilterEvent) this.payload;
                int viewType = ConstantsHolder.FilterViewHolder.VIEW_TYPE;
                // These checks throw if either captured value is null, before the function runs.
                Intrinsics.checkNotNullParameter(function, "$function");
                Intrinsics.checkNotNullParameter(data, "$data");
                function.invoke(data);
                break;
            }
            case 2: {
                GetValnoNixQuery.Partner partner = (GetValnoNixQuery.Partner) this.target;
                PartnersAdapter partnersAdapter = (PartnersAdapter) this.payload;
                Intrinsics.checkNotNullParameter(partnersAdapter, "this$0");
                // A null partner, or one without an id, makes the click do nothing.
                if (partner != null) {
                    id = partner.id;
                }
                if (id != null) {
                    partnersAdapter.listener.onPartnerClick(partner.id);
                    break;
                }
                break;
            }
            case 3: {
                RatingRiderAfterDropFragment fragment = (RatingRiderAfterDropFragment) this.target;
                LatLng currentLocation = (LatLng) this.payload;
                // A rating is sent only when the driver-rating button is selected, a rating is
                // chosen and at least one reason is picked; otherwise the screen closes through
                // closeScreen(false).
                if (fragment.getBinding().btnDriverRating.isSelected() && fragment.selectedRating != null && !fragment.selectedReasons.isEmpty()) {
                    RiderViewModel mapsViewModel = fragment.mapsViewModel;
                    Optional.Companion optionalCompanion = Optional.Companion;
                    // Reasons are joined by stripping the list's brackets, e.g. [Late, Rude]
                    // becomes "Late, Rude", and the coordinates are sent as decimal strings. A
                    // null pendingReason builds no RatingInput, so presentIfNotNull leaves that
                    // input absent in the mutation.
                    String pendingReason = fragment.pendingReason;
                    // The rating input is only sent when there is a pending reason.
                    SaveRatingFromClientMutation mutation = new SaveRatingFromClientMutation(optionalCompanion.presentIfNotNull(pendingReason != null
                            ? new RatingInput(optionalCompanion.presentIfNotNull(pendingReason), optionalCompanion.presentIfNotNull(fragment.selectedRating),
                            optionalCompanion.presentIfNotNull(fragment.selectedReasons.toString().replace("[", "").replace("]", "")),
                            optionalCompanion.presentIfNotNull(fragment.statusMessage), optionalCompanion.presentIfNotNull(String.valueOf(currentLocation.latitude)),
                            optionalCompanion.presentIfNotNull(String.valueOf(currentLocation.longitude))) : null));
                    mapsViewModel.saveRating(mutation);
                } else {
                    fragment.closeScreen(false);
                }
                break;
            }
            case 4: {
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.target;
                GetNotificationsQuery.Notification notification = (GetNotificationsQuery.Notification) this.payload;
                Intrinsics.checkNotNullParameter(notificationAdapter, "this$0");
                // The adapter's onItemClick callback receives the clicked notification unchanged,
                // with no null check on it.
                notificationAdapter.onItemClick.invoke(notification);
                break;
            }
            case 5: {
                Function1 function;
                function = (Function1) this.target;
                GetBusinessAccountsQuery.BusinessAccount account = (GetBusinessAccountsQuery.BusinessAccount) this.payload;
                int viewType = BusinessAccountsAdapter.AccountViewHolder.VIEW_TYPE;
                // A null callback makes the click a no-op; the account itself is passed on even if
                // it is null.
                if (function != null) {
                    function.invoke(account);
                }
                break;
            }
            default: {
                ForwardGeoCodeQuery.ForwardGeoCodeItem item = (ForwardGeoCodeQuery.ForwardGeoCodeItem) this.target;
                PlaceSearchAdapter placeSearchAdapter = (PlaceSearchAdapter) this.payload;
                // A null item is ignored; placeSearchAdapter and its listener are used without a
                // null check.
                if (item != null) {
                    placeSearchAdapter.getListener().onPlaceSelected(item);
                }
            }
        }
    }
}
