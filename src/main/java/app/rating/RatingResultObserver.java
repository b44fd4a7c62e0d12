/*
 * Observes Result values for the post-drop rating screen, where kind chooses between the
 * save-rating response (0) and the client booking-state response (any other value). A saved rating
 * shows the server message and closes the screen with true. Booking state fills in the partner
 * name, vehicle, rating and photo when the status is TransactionComplete, and otherwise closes the
 * screen with false. Both branches pass a Loading result to SessionUtils.handleUnauthorized.
 * Fields are read through null-checked chains on the ApolloResponse data.
 */
package app.rating;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.graphql.GetClientBookingStateQuery;
import app.graphql.SaveRatingFromClientMutation;
import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import session.SessionUtils;

public final class RatingResultObserver implements Observer {
    /**
     * 0 selects the save-rating handler, and every other value selects the booking-state handler.
     */
    public final int kind;
    public final RatingRiderAfterDropFragment fragment;

    public RatingResultObserver(RatingRiderAfterDropFragment ratingRiderAfterDropFragment, int i) {
        this.kind = i;
        this.fragment = ratingRiderAfterDropFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The whole body runs in try, so any exceptions leave through rethrow without being
        // declared.
        try {
            int i = this.kind;
            final RatingRiderAfterDropFragment ratingRiderAfterDropFragment = this.fragment;
            switch (i) {
                case 0:
                    Result result = (Result) obj;
                    // A Success logs the mutation data, shows the server's message and closes the
                    // screen.
                    if (result instanceof Result.Success) {
                        StringBuilder builder = new StringBuilder("observeRatingResponse: ");
                        Result.Success success = (Result.Success) result;
                        ApolloResponse apolloResponse = (ApolloResponse) success.data;
                        Log.i("TAG", builder.append(apolloResponse != null ? (SaveRatingFromClientMutation.SaveRatingFromClientData) apolloResponse.data : null).toString());
                        Context context = ratingRiderAfterDropFragment.requireContext();
                        ApolloResponse apolloResponse2 = (ApolloResponse) success.data;
                        String message = null;
                        if (apolloResponse2 != null) {
                            SaveRatingFromClientMutation.SaveRatingFromClientData ratingData = (SaveRatingFromClientMutation.SaveRatingFromClientData) apolloResponse2.data;
                            if (ratingData != null) {
                                SaveRatingFromClientMutation.SaveRatingFromClientRating saveRatingFromClient = ratingData.getSaveRatingFromClient();
                                if (saveRatingFromClient != null) {
                                    message = saveRatingFromClient.getMessage();
                                }
                            }
                        }
                        // If any link from the response to the message is null, message stays null
                        // and is still passed to the toast. A duration of 0 is the short length.
                        Toast.makeText(context, message, 0).show();
                        // closeScreen receives true only here, after a successful save. Failures
                        // and booking-state exits pass false.
                        ratingRiderAfterDropFragment.closeScreen(true);
                        return;
                    } else if (result instanceof Result.Failure) {
                        // A failure shows its cause and closes the screen with false.
                        Toast.makeText(ratingRiderAfterDropFragment.requireContext(), ((Result.Failure) result).cause, 0).show();
                        ratingRiderAfterDropFragment.closeScreen(false);
                        return;
                    } else if (result instanceof Result.Empty) {
                        return;
                    } else {
                        // A Loading result sends the host activity to
                        // SessionUtils.handleUnauthorized, and any other Result subtype is
                        // ignored.
                        if (result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(ratingRiderAfterDropFragment.requireActivity());
                            return;
                        }
                        return;
                    }
                default:
                    Result result2 = (Result) obj;
                    if (result2 instanceof Result.Success) {
                        Result.Success success2 = (Result.Success) result2;
                        ApolloResponse apolloResponse3 = (ApolloResponse) success2.data;
                        GetClientBookingStateQuery.Data stateData;
                        // bookingState serves only as a presence check. Each later field is read
                        // again from success2.data through its own null-checked chain. Those reads
                        // skip the null check on the response itself, because a non-null
                        // bookingState proves that the response exists.
                        GetClientBookingStateQuery.BookingState bookingState = (apolloResponse3 != null && (stateData = (GetClientBookingStateQuery.Data) apolloResponse3.data) != null) ? stateData.getClientBookingState() : null;
                        if (bookingState != null) {
                            GetClientBookingStateQuery.Data statusData = (GetClientBookingStateQuery.Data) apolloResponse3.data;
                            GetClientBookingStateQuery.BookingState statusState;
                            String status = (statusData != null && (statusState = statusData.getClientBookingState()) != null) ? statusState.getStatus() : null;
                            // Objects.equals accepts a null status. Any status other than
                            // TransactionComplete, or a missing booking state, falls through to
                            // closeScreen(false).
                            if (Objects.equals(status, "TransactionComplete")) {
                                // The partner name text is set to null when the booking state has
                                // no partner.
                                TextView textView = ratingRiderAfterDropFragment.getBinding().partnerNameText;
                                GetClientBookingStateQuery.Data nameData = (GetClientBookingStateQuery.Data) ((ApolloResponse) success2.data).data;
                                GetClientBookingStateQuery.BookingState nameState;
                                GetClientBookingStateQuery.Partner namePartner;
                                textView.setText((nameData != null && (nameState = nameData.getClientBookingState()) != null && (namePartner = nameState.getPartner()) != null) ? namePartner.getName() : null);
                                GetClientBookingStateQuery.Data bookingData = (GetClientBookingStateQuery.Data) ((ApolloResponse) success2.data).data;
                                GetClientBookingStateQuery.BookingState bookingIdState;
                                // The booking id, or null when there is none, is stored in the
                                // fragment's pendingReason field.
                                ratingRiderAfterDropFragment.pendingReason = (bookingData != null && (bookingIdState = bookingData.getClientBookingState()) != null) ? bookingIdState.getBookingId() : null;
                                GetClientBookingStateQuery.Data vehicleData = (GetClientBookingStateQuery.Data) ((ApolloResponse) success2.data).data;
                                GetClientBookingStateQuery.BookingState vehicleState;
                                GetClientBookingStateQuery.Partner vehiclePartner;
                                String vehicleDescription = (vehicleData != null && (vehicleState = vehicleData.getClientBookingState()) != null && (vehiclePartner = vehicleState.getPartner()) != null) ? vehiclePartner.getVehicleDescription() : null;
                                // vehicleDescription should be JSON object text. Null or malformed
                                // text is read as an empty object.
                                JSONObject jSONObject = parseVehicleDescription(vehicleDescription);
                                // optString returns an empty string for a missing key, so a null
                                // or unparsable description leaves all four values empty. For
                                // example, {"color":"red","model":"hatchback"} shows hatchback and
                                // red.
                                String optString = jSONObject.optString("color");
                                String optString2 = jSONObject.optString("type");
                                String optString3 = jSONObject.optString("model");
                                String optString4 = jSONObject.optString("vehicle_number");
                                ratingRiderAfterDropFragment.getBinding().vehicleModelText.setText(String.valueOf(optString3));
                                ratingRiderAfterDropFragment.getBinding().vehicleColorText.setText(String.valueOf(optString));
                                GetClientBookingStateQuery.Data ratingData = (GetClientBookingStateQuery.Data) ((ApolloResponse) success2.data).data;
                                GetClientBookingStateQuery.BookingState ratingState;
                                Double partnerRating = (ratingData != null && (ratingState = ratingData.getClientBookingState()) != null) ? ratingState.getPartnerRating() : null;
                                // The rating row is shown (0 is VISIBLE) only when partnerRating
                                // is non-null and not 0. Otherwise it is hidden. A
                                // rating of 4.5 shows as "4.5".
                                if (partnerRating != null) {
                                    GetClientBookingStateQuery.BookingState ratingState2;
                                    Double partnerRating2 = (ratingData != null && (ratingState2 = ratingData.getClientBookingState()) != null) ? ratingState2.getPartnerRating() : null;
                                    // A rating of exactly 0.0 hides the row just as a missing
                                    // rating does.
                                    if (partnerRating2 != 0.0) {
                                        View view2 = ratingRiderAfterDropFragment.getBinding().bottomSheetSearchingProfileRatingView;
                                        view2.setVisibility(0);
                                        TextView textView2 = ratingRiderAfterDropFragment.getBinding().partnerRatingText;
                                        GetClientBookingStateQuery.Data ratingData2 = (GetClientBookingStateQuery.Data) ((ApolloResponse) success2.data).data;
                                        GetClientBookingStateQuery.BookingState ratingState3;
                                        textView2.setText(String.valueOf((ratingData2 != null && (ratingState3 = ratingData2.getClientBookingState()) != null) ? ratingState3.getPartnerRating() : null));
                                    } else {
                                        View view = ratingRiderAfterDropFragment.getBinding().bottomSheetSearchingProfileRatingView;
                                        view.setVisibility(8);
                                    }
                                } else {
                                    View view = ratingRiderAfterDropFragment.getBinding().bottomSheetSearchingProfileRatingView;
                                    view.setVisibility(8);
                                }
                                // The raw color string, which may be empty, goes to
                                // applyColorOption after the texts are set.
                                ratingRiderAfterDropFragment.applyColorOption(optString);
                                GetClientBookingStateQuery.Data profileData = (GetClientBookingStateQuery.Data) ((ApolloResponse) success2.data).data;
                                GetClientBookingStateQuery.BookingState photoState;
                                GetClientBookingStateQuery.Partner photoPartner;
                                // Photo and gender are each null when there is no partner, and
                                // both go to loadProfileImage together.
                                String photo = (profileData != null && (photoState = profileData.getClientBookingState()) != null && (photoPartner = photoState.getPartner()) != null) ? photoPartner.getPhoto() : null;
                                String gender = null;
                                if (profileData != null) {
                                    GetClientBookingStateQuery.BookingState genderState = profileData.getClientBookingState();
                                    if (genderState != null) {
                                        GetClientBookingStateQuery.Partner genderPartner = genderState.getPartner();
                                        if (genderPartner != null) {
                                            gender = genderPartner.getGender();
                                        }
                                    }
                                }
                                ratingRiderAfterDropFragment.loadProfileImage(photo, gender);
                                // Returning here keeps the screen open. Only a missing or
                                // incomplete state reaches closeScreen(false) below.
                                return;
                            }
                        }
                        ratingRiderAfterDropFragment.closeScreen(false);
                        return;
                    } else if ((result2 instanceof Result.Empty) || (result2 instanceof Result.Failure) || !(result2 instanceof Result.Loading)) {
                        return;
                    } else {
                        SessionUtils.handleUnauthorized(ratingRiderAfterDropFragment.requireActivity());
                        return;
                    }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a JSONObject from text and gives an empty object for null or for text the parser
     * rejects. Callers can then read keys with optString without a null check and never see
     * JSONException from this step.
     */
    private static JSONObject parseVehicleDescription(String text) {
        if (text == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is.
        // Callers write throw rethrow(...) only so the compiler sees the method end.
        throw (T) thrown;
    }
}
