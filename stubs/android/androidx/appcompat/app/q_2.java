// Stand-in (shell) for a Firebase Crashlytics / Analytics-connector type under its shrunk name (not served on Maven
// Central): only the members app.observer.ResultObserver names.
package androidx.appcompat.app;

/** The analytics event logger over a connector. */
public class q_2 {
    public final n6.a_2 a;

    public q_2(n6.a_2 connector) {
        a = connector;
    }
}
