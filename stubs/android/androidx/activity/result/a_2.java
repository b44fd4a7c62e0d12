// Stand-in (shell) for a shrunk string helper of a Google library (not served on Maven Central): text followed by a
// number, named by app.observer.ResultObserver.
package androidx.activity.result;

public final class a_2 {
    public static String f(String text, int number) {
        return text + number;
    }
}
