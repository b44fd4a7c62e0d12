package app.analytics;

import android.os.Bundle;

import java.util.HashSet;

/**
 * Forwards only allowlisted event names, under code 2, renamed where a mapping exists.
 */
public final class AllowlistEventListener implements a5.a_2.a_3 {
    public final EventAllowlist owner;

    public AllowlistEventListener(EventAllowlist owner) {
        this.owner = owner;
    }

    @Override
    public final void a(long timestamp, Bundle params, String origin, String name) {
        if (this.owner.allowedEvents.contains(name)) {
            Bundle b = new Bundle();
            HashSet excludedEvents = a_2.a;
            String mappedName = a0.b_2.P0(name, com.google.android.play.core.appupdate.d_2.w,
                    com.google.android.play.core.appupdate.d_2.u);
            if (mappedName == null) {
                // When there is no mapping, the original event name is sent unchanged.
                mappedName = name;
            }

            b.putString("events", mappedName);
            ((q6.b_2) owner.listener).a(2, b);
        }
    }
}
