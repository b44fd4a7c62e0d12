/*
 * Holds the set of event names that its AllowlistEventListener forwards to the connector listener.
 * That listener is registered on the measurement SDK when this object is constructed.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;

//关键事件白名单
public final class EventAllowlist {
    public final AnalyticsConnector.AnalyticsConnectorListener listener;
    public final HashSet allowedEvents;

    public EventAllowlist(AppMeasurementSdk firebase, AnalyticsConnector.AnalyticsConnectorListener listener) {
        this.listener = listener;
        firebase.registerOnMeasurementEventListener(new AllowlistEventListener(this));
        this.allowedEvents = new HashSet();
    }
}
