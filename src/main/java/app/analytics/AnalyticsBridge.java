package app.analytics;

/**
 * Registers a forwarder on construction; events reach the listener under code 3.
 */
public final class AnalyticsBridge {
    public final n6.a_2.a_3 listener;

    public AnalyticsBridge(a5.a_2 firebase, q6.b_2 listener) {
        this.listener = listener;
        firebase.a(new UserEventForwarder(this));
    }
}
