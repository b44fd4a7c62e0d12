/*
 * Observes two streams for the location selection screen, chosen by index. Index 0 receives the
 * saved location being edited, stores it, and updates the title and edit text. Any other index
 * receives favourite-location metadata whose saved and favourite locations are JSON text. From it,
 * home and work entries and a Saved heading are added to savedLocations, favouriteSavedLocations
 * is rebuilt from the locations array, and the favourites adapter is refreshed. When locationType
 * is saved_favourite_location, the metadata changes neither list. Any exception, including
 * org.json's checked JSONException, is rethrown unchanged.
 */
package app.location;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.model.SavedLocationModel;
import app.graphql.MyClientFavoriteLocationMetaQuery;

import com.three60.cabioclient.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SavedLocationsObserver implements Observer<Object> {
    public final int index;
    public final LocationSelectionFragment fragment;

    public SavedLocationsObserver(LocationSelectionFragment locationSelectionFragment, int index) {
        this.index = index;
        this.fragment = locationSelectionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            switch (index) {
                case 0:
                    LocationSelectionFragment selectionFragment = fragment;
                    SavedLocationModel savedLocationModel = (SavedLocationModel) obj;
                    LocationSelectionFragment.Companion companion = LocationSelectionFragment.Companion;
                    // Stored even when null, so a null value clears the previous selection while
                    // leaving the title and text as they were.
                    selectionFragment.selectedLocation = savedLocationModel;
                    if ((savedLocationModel != null ? savedLocationModel.title : null) != null) {
                        // For example, a title of Home gives "Set Home location".
                        selectionFragment.getBinding().fragmentLocationSelectionTitleTextView.setText("Set " + savedLocationModel.title + " location");
                    }
                    // The edit text is filled only when both latitude and name are non-null.
                    if (((savedLocationModel != null ? savedLocationModel.latitude : null) != null)) {
                        if ((savedLocationModel != null ? savedLocationModel.name : null) != null) {
                            selectionFragment.getBinding().fragmentLocationSelectionEditText.setText(savedLocationModel.name);
                            break;
                        }
                    }
                    break;
                default:
                    LocationSelectionFragment locationFragment = fragment;
                    MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData myClientFavoriteLocationMetaData = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) obj;
                    LocationSelectionFragment.Companion companion2 = LocationSelectionFragment.Companion;
                    Log.i("weopiwpewe", ' ' + (myClientFavoriteLocationMetaData != null ? myClientFavoriteLocationMetaData.getSavedLocations() : null));
                    if (myClientFavoriteLocationMetaData != null) {
                        // The outer test passes when either string is non-empty. The inner test,
                        // however, needs savedLocations to be non-empty, so only that string
                        // decides whether home and work are parsed.
                        if (!(myClientFavoriteLocationMetaData.getFavouriteLocations() == null || myClientFavoriteLocationMetaData.getFavouriteLocations().length() == 0) || (myClientFavoriteLocationMetaData.getSavedLocations() != null && myClientFavoriteLocationMetaData.getSavedLocations().length() != 0)) {
                            if (!(myClientFavoriteLocationMetaData.getSavedLocations() == null || myClientFavoriteLocationMetaData.getSavedLocations().length() == 0) && (true ^ kotlin.jvm.internal.Intrinsics.areEqual(locationFragment.locationType, "saved_favourite_location"))) {
                                JSONObject savedJson = new JSONObject(myClientFavoriteLocationMetaData.getSavedLocations());
                                JSONObject home = savedJson.optJSONObject("home");
                                if (home != null) {
                                    // Title and label are both the home string, and id is null.
                                    // optString returns an empty string for a missing key, so a
                                    // home object without a name is skipped by the check below.
                                    SavedLocationModel savedLocationModel2 = new SavedLocationModel(locationFragment.getString(R.string.home), locationFragment.getString(R.string.home), home.optString("name"), home.optString("latitude"), home.optString("longitude"), null);
                                    // Added only when the name is non-empty and contains finds no
                                    // equal entry already in the list.
                                    if (!(savedLocationModel2.name == null || savedLocationModel2.name.length() == 0) && !locationFragment.savedLocations.contains(savedLocationModel2)) {
                                        locationFragment.savedLocations.add(savedLocationModel2);
                                    }
                                }
                                JSONObject work = savedJson.optJSONObject("work");
                                if (work != null) {
                                    // Work follows the same rules as home, using the work string
                                    // for title and label.
                                    SavedLocationModel savedLocationModel3 = new SavedLocationModel(locationFragment.getString(R.string.work), locationFragment.getString(R.string.work), work.optString("name"), work.optString("latitude"), work.optString("longitude"), null);
                                    Log.d("savedLocations", "initialize: " + savedLocationModel3);
                                    if (!(savedLocationModel3.name == null || savedLocationModel3.name.length() == 0) && !locationFragment.savedLocations.contains(savedLocationModel3)) {
                                        locationFragment.savedLocations.add(savedLocationModel3);
                                    }
                                }
                            }
                        }
                    }
                    String favouriteLocations = myClientFavoriteLocationMetaData != null ? myClientFavoriteLocationMetaData.getFavouriteLocations() : null;
                    if (!(favouriteLocations == null || favouriteLocations.length() == 0) && (true ^ kotlin.jvm.internal.Intrinsics.areEqual(locationFragment.locationType, "saved_favourite_location"))) {
                        String favourites = myClientFavoriteLocationMetaData != null ? myClientFavoriteLocationMetaData.getFavouriteLocations() : null;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(favourites);
                        JSONObject favouritesJson = new JSONObject(favourites);
                        // getJSONArray throws JSONException when the locations key is missing or
                        // is not an array; the exception reaches the caller through rethrow.
                        JSONArray locations = favouritesJson.getJSONArray("locations");
                        if (locations.length() != 0) {
                            // A non-empty array adds one Saved entry, with only title and label
                            // set, to savedLocations; an empty array adds none.
                            SavedLocationModel savedLocationModel4 = new SavedLocationModel("Saved", "Saved", null, null, null, null);
                            if (!locationFragment.savedLocations.contains(savedLocationModel4)) {
                                locationFragment.savedLocations.add(savedLocationModel4);
                            }
                        }
                        // Unlike savedLocations, this list is cleared first, so each emission
                        // replaces the favourites instead of adding to them. contains still drops
                        // equal entries within one array.
                        locationFragment.favouriteSavedLocations.clear();
                        int length = locations.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = locations.getJSONObject(i);
                            // Each item maps label, title, name, latitude, longitude and id
                            // through optString, so missing keys become empty strings rather than
                            // null.
                            SavedLocationModel savedLocationModel5 = new SavedLocationModel(item.optString("label"), item.optString("title"), item.optString("name"), item.optString("latitude"), item.optString("longitude"), item.optString("id"));
                            if (!locationFragment.favouriteSavedLocations.contains(savedLocationModel5)) {
                                locationFragment.favouriteSavedLocations.add(savedLocationModel5);
                            }
                        }
                        RecyclerView.Adapter adapter = locationFragment.favouriteSavedLocationAdapter;
                        // An unset adapter raises UninitializedPropertyAccessException naming
                        // favouriteSavedLocationAdapter before any refresh happens.
                        if (adapter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("favouriteSavedLocationAdapter");
                            throw null;
                        }
                        // Only the favourites adapter is notified here.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
