// Stand-in (shell) for a Firebase Crashlytics / Analytics-connector type under its shrunk name (not served on Maven
// Central): only the members app.observer.ResultObserver names.
package n6;

/** AnalyticsConnectorHandle. */
public interface b_2 {
}
