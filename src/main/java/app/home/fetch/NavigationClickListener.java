/*
 * Handles two home-screen navigation clicks, chosen by index: index 0 recentres on the rider's
 * current location, and any other index opens the saved work location. Both act only when
 * HomeFragment reports ready and the has_internet_connection preference is true. When the fragment
 * is not ready they show the toast kept in the fragment again, and when it is ready but offline
 * they do nothing.
 */
package app.home.fetch;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.booking.model.SavedLocationModel;

import com.three60.cabioclient.R;
import com.valsadex.ui.home.HomeFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int index;
    public final HomeFragment fragment;

    public NavigationClickListener(HomeFragment homeFragment, int index) {
        this.index = index;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Starts true and is cleared only by a non-empty work location name in the default branch;
        // index 0 never reads it.
        boolean nameEmpty = true;
        switch (index) {
            case 0: {
                final HomeFragment homeFragment = fragment;
                boolean ready = homeFragment.isReady;
                if (ready && homeFragment.getPreferences().getBoolean("has_internet_connection", false)) {
                    // With no location fix yet, any visible toast is replaced by a short
                    // navigatingToYourLocation message. That toast is stored in the fragment, so
                    // later clicks while not ready show the same one again.
                    if (homeFragment.currentLocation == null) {
                        Toast toast = homeFragment.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        Toast makeText = Toast.makeText(homeFragment.getContext(), homeFragment.getString(R.string.navigatingToYourLocation), 0);
                        homeFragment.toast = makeText;
                        if (makeText != null) {
                            makeText.show();
                        }
                    } else {
                        // The rider view model gets the known fix first, then the home view model
                        // is asked to move the map to the current location.
                        homeFragment.getRiderViewModel().updateRiderLocation(homeFragment.currentLocation);
                        homeFragment.getHomeViewModel().moveToCurrentLocation();
                    }
                } else if (!ready) {
                    Toast toast2 = homeFragment.toast;
                    if (toast2 != null) {
                        toast2.show();
                    }
                }
                break;
            }
            default: {
                final HomeFragment homeFragment = fragment;
                if (!homeFragment.isReady || !homeFragment.getPreferences().getBoolean("has_internet_connection", false)) {
                    if (!homeFragment.isReady) {
                        Toast toast3 = homeFragment.toast;
                        if (toast3 != null) {
                            toast3.show();
                        }
                    }
                } else {
                    homeFragment.getRiderViewModel().setSavedSelectedLocation(homeFragment.workLocation);
                    Log.i("oiiuiyiuyi", String.valueOf(homeFragment.workLocation));
                    SavedLocationModel savedLocationModel = homeFragment.workLocation;
                    String name = savedLocationModel != null ? savedLocationModel.name : null;
                    // For example, a null workLocation or a name of "" leaves nameEmpty true,
                    // while a name such as "Office" passes false to openSavedLocation.
                    if (name != null && name.length() != 0) {
                        nameEmpty = false;
                    }
                    homeFragment.getHomeViewModel().openSavedLocation("saved_work_location", nameEmpty);
                }
                break;
            }
        }

    }
}
