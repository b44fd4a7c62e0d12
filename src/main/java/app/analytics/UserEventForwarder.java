/*
 * Measurement-event listener owned by an AnalyticsBridge. It forwards events to the bridge's
 * connector listener as message code 3, skipping events with a null origin, the "crash" origin, or
 * a name in EventNames.EXCLUDED.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class UserEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final AnalyticsBridge owner;

    public UserEventForwarder(AnalyticsBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (origin != null && !origin.equals("crash")) {
            HashSet excludedEvents = EventNames.EXCLUDED;
            if (!excludedEvents.contains(name)) {
                // The bundle carries the raw event name, the timestamp in milliseconds and the
                // original params bundle, with no name mapping.
                Bundle b = new Bundle();
                b.putString("name", name);
                b.putLong("timestampInMillis", timestamp);
                b.putBundle("params", params);
                this.owner.listener.onMessageTriggered(3, b);
            }
        }
    }
}
