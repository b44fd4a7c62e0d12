package app.analytics;

import android.os.Bundle;

import java.util.HashSet;

/**
 * Forwards every event except ones with a null or "crash" origin and excluded names.
 */
public final class UserEventForwarder implements a5.a_2.a_3 {
    public final AnalyticsBridge owner;

    public UserEventForwarder(AnalyticsBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void a(long timestamp, Bundle params, String origin, String name) {
        if (origin != null && !origin.equals("crash")) {
            HashSet excludedEvents = a_2.a;
            if (!excludedEvents.contains(name)) {
                Bundle b = new Bundle();
                b.putString("name", name);
                b.putLong("timestampInMillis", timestamp);
                // Sent under code 3 with the name, time and original parameters.
                b.putBundle("params", params);
                ((q6.b_2) this.owner.listener).a(3, b);
            }
        }
    }
}
