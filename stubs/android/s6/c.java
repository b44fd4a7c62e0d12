// Stand-in (shell) for a Firebase Crashlytics / Analytics-connector type under its shrunk name (not served on Maven
// Central): only the members app.observer.ResultObserver names.
package s6;

import java.util.concurrent.TimeUnit;

/** The blocking analytics event receiver. */
public class c {
    public final Object a;
    public final TimeUnit b;

    public c(Object logger, TimeUnit unit) {
        a = logger;
        b = unit;
    }
}
