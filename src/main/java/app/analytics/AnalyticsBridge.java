/*
 * Connects the measurement SDK to a connector listener. Construction registers a
 * UserEventForwarder that holds this bridge and reports every passing event through the stored
 * listener.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class AnalyticsBridge {
    public final AnalyticsConnector.AnalyticsConnectorListener listener;

    public AnalyticsBridge(AppMeasurementSdk firebase, AnalyticsConnector.AnalyticsConnectorListener listener) {
        this.listener = listener;
        firebase.registerOnMeasurementEventListener(new UserEventForwarder(this));
    }
}
