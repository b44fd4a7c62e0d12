// Stand-in (shell) for a Firebase Crashlytics / Analytics-connector type under its shrunk name (not served on Maven
// Central): only the members app.observer.ResultObserver names.
package androidx.lifecycle;

/** The breadcrumb receiver (its kind is the shrunk class's merged-lambda index). */
public class y_2 {
    public final int a;

    public y_2(int kind) {
        a = kind;
    }

    public void c(t6.a_2 breadcrumb) {
    }
}
