/*
 * Connects a SavedLocationMapFragment to two callbacks: LiveData updates of the chosen place and
 * the map's camera-idle event. onChanged stores the model on the fragment and relabels its action
 * text. onCameraIdle reads the camera target from getMMaps() and passes it to the fragment's
 * RiderViewModel.
 */
package app.location2;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.booking.model.SavedLocationModel;
import app.maps.RiderViewModel;


/**
 * Observes the selected SavedLocationModel. onCameraIdle() also reports the current map position to the rider
 * search.
 */
public final class LocationObserver implements Observer, GoogleMap.OnCameraIdleListener {
    public final SavedLocationMapFragment fragment;

    public LocationObserver(SavedLocationMapFragment savedLocationMapFragment) {
        this.fragment = savedLocationMapFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SavedLocationMapFragment savedLocationMapFragment = this.fragment;
        SavedLocationModel savedLocationModel = (SavedLocationModel) obj;
        SavedLocationMapFragment.Companion companion = SavedLocationMapFragment.Companion;
        // A null model or a null title is ignored, so the earlier savedLocation and label stay. A
        // title of Home gives the label "Set Home location".
        if ((savedLocationModel != null ? savedLocationModel.title : null) != null) {
            savedLocationMapFragment.savedLocation = savedLocationModel;
            StringBuilder builder = new StringBuilder("Set ");
            builder.append(savedLocationModel.title);
            builder.append(" location");
            savedLocationMapFragment.getBinding().locationActionText.setText(builder.toString());
        }
    }

    @Override
    public final void onCameraIdle() {
        SavedLocationMapFragment savedLocationMapFragment = this.fragment;
        SavedLocationMapFragment.Companion companion = SavedLocationMapFragment.Companion;
        // The target is read once the camera stops moving, so each idle event reports where the
        // map came to rest.
        double latitude = savedLocationMapFragment.getMMaps().getCameraPosition().target.latitude;
        double longitude = savedLocationMapFragment.getMMaps().getCameraPosition().target.longitude;
        new LatLng(latitude, longitude);
        RiderViewModel riderViewModel = savedLocationMapFragment.mapsViewModel;
        // mapsViewModel must be set before onCameraIdle() runs, or throw null raises a NullPointerException.
        // Coordinates are sent as decimal strings, so 12.5 becomes "12.5".
        if (riderViewModel != null) {
            riderViewModel.startNearbyRiders(String.valueOf(latitude), String.valueOf(longitude));
            ((ImageView) savedLocationMapFragment.getBinding().pinImageView).setPadding(0, 0, 0, 0);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapsViewModel");
        throw null;
    }
}
