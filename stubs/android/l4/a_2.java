// Stand-in (shell) for datatransport's Logging under its shrunk name (transport-runtime, not served on Maven Central):
// only the members app.observer.ResultObserver names.
package l4;

import android.util.Log;

public final class a_2 {
    /** Logging.getTag: the tag with the library's prefix. */
    public static String x(String tag) {
        return "TRuntime." + tag;
    }

    /** Logging.d: a debug line with one argument. */
    public static void p(Object arg, String tag, String format) {
        Log.d(x(tag), String.format(format, arg));
    }
}
