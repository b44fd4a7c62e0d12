// Stand-in (shell) for a Firebase Crashlytics / Analytics-connector type under its shrunk name (not served on Maven
// Central): only the members app.observer.ResultObserver names.
package n6;

/** AnalyticsConnector: registers a listener for an origin, returning a handle or null. */
public interface a_2 {
    b_2 a(String origin, q6.b_2 listener);
}
