/*
 * Observes Result values for the emergency contact screen and updates the fragment. With kind 0 it
 * reads the client metadata response and parses its emergency contacts JSON string into
 * ContactData entries in the fragment's contacts list. It then switches between the list and the
 * empty-state view, refreshes the adapter, and hides the add button once four contacts exist. With
 * any other kind it reacts to a save or delete: on success it requests the contacts again, closes
 * the dialog and shows fragment.successMessage; on failure it re-enables the dialog controls and
 * shows the cause.
 */
package ui.emergencycontact;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountViewModel;
import app.graphql.MyClientMetaQuery;
import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.valsadex.entity.ContactData;
import com.valsadex.ui.account.emergencyContact.EmergencyContactFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import session.SessionUtils;

public final class EmergencyContactObserver implements Observer {
    
    /**
     * 0 selects the contact-list branch in onChanged; any other value selects the save/delete
     * branch.
     */
    public final int kind;
    
    public final EmergencyContactFragment fragment;
    
    public EmergencyContactObserver(EmergencyContactFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object value) {
        // Wraps both branches so that a checked JSONException from parsing can leave onChanged,
        // whose signature declares none.
        try {
            switch (this.kind) {
                case 0: {
                    EmergencyContactFragment fragment = this.fragment;
                    Result result = (Result) value;
                    EmergencyContactFragment.Companion companion = EmergencyContactFragment.Companion;
                    if (result instanceof Result.Failure) {
                        // A failure shows its cause as a short toast (duration 0) and leaves the
                        // list and views untouched.
                        Toast.makeText(fragment.requireContext(), ((Result.Failure) result).cause, 0).show();
                    } else if (!(result instanceof Result.Empty)) {
                        if (result instanceof Result.Success) {
                            Result.Success success = (Result.Success) result;
                            ApolloResponse response = (ApolloResponse) success.data;
                            MyClientMetaQuery.MyClientMetaData data;
                            String emergencyContacts;
                            // A null response or null data yields no contacts string, which leads
                            // to the empty-state branch below.
                            if (response != null && (data = (MyClientMetaQuery.MyClientMetaData) response.data) != null) {
                                emergencyContacts = data.getEmergencyContacts();
                            } else {
                                emergencyContacts = null;
                            }
                            if (emergencyContacts != null) {
                                StringBuilder builder = new StringBuilder("initialize: ");
                                MyClientMetaQuery.MyClientMetaData loggedData = (MyClientMetaQuery.MyClientMetaData) ((ApolloResponse) success.data).data;
                                Log.d("contacts", builder.append(loggedData != null ? loggedData.getEmergencyContacts() : null).toString());
                                MyClientMetaQuery.MyClientMetaData parsedData = (MyClientMetaQuery.MyClientMetaData) ((ApolloResponse) success.data).data;
                                String json = parsedData != null ? parsedData.getEmergencyContacts() : null;
                                // The string must be a JSON object with a contacts array, e.g.
                                // {"contacts":[...]}; a missing key or malformed text throws
                                // JSONException here.
                                JSONArray contactsArray = new JSONObject(json).getJSONArray("contacts");
                                Log.i("contacts", "arrary " + contactsArray);
                                // Clearing first makes each successful load replace the list
                                // instead of appending duplicates of earlier entries.
                                fragment.contacts.clear();
                                int length = contactsArray.length();
                                int index = 0;
                                while (index < length) {
                                    JSONObject contact = contactsArray.getJSONObject(index);
                                    // Each entry needs name, relationship, phone and id; getString
                                    // throws JSONException if one is missing, which ends the loop
                                    // after the earlier entries were already added.
                                    fragment.contacts.add(new ContactData(contact.getString("name"), contact.getString("relationship"), contact.getString("phone"), contact.getString("id")));
                                    Log.d("contacts", "initialize: " + contact);
                                    ++index;
                                }
                                // An empty contacts array hides the RecyclerView (8 is GONE) and
                                // shows the no-data layout (0 is VISIBLE); otherwise the reverse.
                                if (fragment.contacts.isEmpty()) {
                                    RecyclerView recyclerView = fragment.getBinding().fragmentEmergencyContactRecyclerView;
                                    recyclerView.setVisibility(8);
                                    View noDataView = fragment.getBinding().noDataAvailable.rootLayout;
                                    noDataView.setVisibility(0);
                                } else {
                                    RecyclerView recyclerView = fragment.getBinding().fragmentEmergencyContactRecyclerView;
                                    recyclerView.setVisibility(0);
                                    View noDataView = fragment.getBinding().noDataAvailable.rootLayout;
                                    noDataView.setVisibility(8);
                                }
                                RecyclerView.Adapter adapter = fragment.adapter;
                                if (adapter == null) {
                                    // The adapter is a late-initialised property; reaching here
                                    // before it is set throws instead of silently skipping the
                                    // refresh.
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                adapter.notifyDataSetChanged();
                                View addButton = fragment.getBinding().fragmentEmergencyContactAddNewButton;
                                // At most four emergency contacts can be added.
                                int contactCount = fragment.contacts.size();
                                boolean canAddMore = true;
                                // With 3 contacts, canAddMore stays true and the add button shows;
                                // with 4 or more, it is hidden.
                                if (contactCount >= 4) {
                                    canAddMore = false;
                                }
                                int visibility;
                                if (canAddMore) {
                                    visibility = View.VISIBLE;
                                } else {
                                    visibility = View.GONE;
                                }
                                addButton.setVisibility(visibility);
                            } else {
                                // A missing contacts string is treated like an empty list: the
                                // list is hidden and the no-data view shown, while the adapter and
                                // add button are left as they were.
                                RecyclerView recyclerView = fragment.getBinding().fragmentEmergencyContactRecyclerView;
                                recyclerView.setVisibility(8);
                                View noDataView = fragment.getBinding().noDataAvailable.rootLayout;
                                noDataView.setVisibility(0);
                            }
                        } else if (result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(fragment.requireActivity());
                        }
                    }
                    return;
                }
                default: {
                    EmergencyContactFragment fragment = this.fragment;
                    Result result = (Result) value;
                    EmergencyContactFragment.Companion companion = EmergencyContactFragment.Companion;
                    if (result instanceof Result.Loading) {
                        SessionUtils.handleUnauthorized(fragment.requireActivity());
                    } else if (result instanceof Result.Success) {
                        // On success the contacts are requested again through getContacts, and
                        // then the dialog, if any, is dismissed.
                        AccountViewModel accountViewModel = fragment.getAccountViewModel();
                        accountViewModel.getContacts("emergency-contacts");
                        Dialog dialog = fragment.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // successMessage is set by the click that started the operation, e.g. the
                        // delete text set in MultiClickListener kind 0.
                        Toast.makeText(fragment.requireContext(), fragment.successMessage, 0).show();
                    } else if (!(result instanceof Result.Empty) && result instanceof Result.Failure) {
                        // Re-enables the delete icon, which the delete click in MultiClickListener
                        // disables, so the user can try again.
                        fragment.getDialogBinding().deleteIcon.setClickable(true);
                        fragment.getDialogBinding().submitButton.setClickable(true);
                        Toast.makeText(fragment.requireContext(), ((Result.Failure) result).cause, 0).show();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement is never reached; writing it lets the
            // catch block end without falling through.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable, checked or not,
        // propagates without wrapping.
        throw (T) thrown;
    }
}
