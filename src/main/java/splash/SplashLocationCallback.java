/*
 * Receives location updates for the splash screen and acts only while activity.locationChecked is
 * false. It takes the newest fix of a non-empty batch and sets the flag so later batches are
 * dropped. It then writes the fix to the default shared preferences and calls whereAmI on the
 * account view model.
 */
package splash;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import java.util.List;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.valsadex.ui.splash.SplashActivity;

/**
 * Takes the first fresh fix, unless the last known location was stored first: saves it as
 * current_latitude/current_longitude and asks the server where that is.
 */
public final class SplashLocationCallback extends LocationCallback {
    public final SplashActivity activity;

    public SplashLocationCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        List<Location> locations = result.getLocations();
        // An empty batch returns without setting locationChecked, so a later batch can still be
        // used.
        if (activity.locationChecked || locations.isEmpty()) return;
        // LocationResult lists fixes oldest first, so the last entry is the newest.
        Location location = locations.get(locations.size() - 1);
        activity.locationChecked = true;
        Log.d("location", "getLastLocation: location update " + location);
        SharedPreferences.Editor editor = activity.getDefaultSharedPreferences().edit();
        // Coordinates are stored as strings, so a latitude of 12.97 is saved as "12.97".
        editor.putString("current_latitude", String.valueOf(location.getLatitude()));
        editor.putString("current_longitude", String.valueOf(location.getLongitude()));
        editor.apply();
        activity.accountViewModel.whereAmI();
    }
}
