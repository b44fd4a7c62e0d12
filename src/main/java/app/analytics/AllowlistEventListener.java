/*
 * Measurement-event listener owned by an EventAllowlist. It forwards only events whose names are
 * in the owner's allowedEvents set. The name is translated through the EventNames short-to-full
 * tables, and the result goes to the owner's connector listener as message code 2.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class AllowlistEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventAllowlist owner;

    public AllowlistEventListener(EventAllowlist owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (this.owner.allowedEvents.contains(name)) {
            Bundle b = new Bundle();
            HashSet excludedEvents = EventNames.EXCLUDED;
            // When the name has no entry in the tables, map returns null and the original name is
            // sent unchanged.
            String mappedName = EventNames.map(name, EventNames.SHORT_NAMES, EventNames.FULL_NAMES);
            if (mappedName == null) {
                mappedName = name;
            }

            b.putString("events", mappedName);
            owner.listener.onMessageTriggered(2, b);
        }
    }
}
