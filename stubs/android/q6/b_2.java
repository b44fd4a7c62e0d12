// Stand-in (shell) for a Firebase Crashlytics / Analytics-connector type under its shrunk name (not served on Maven
// Central): only the members app.observer.ResultObserver names.
package q6;

/** The analytics-connector listener with its two receivers. */
public class b_2 {
    public Object a;
    public Object b;
}
