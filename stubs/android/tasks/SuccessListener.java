// Stand-in for a Crashlytics success listener (firebase-crashlytics; not served on Maven Central).
package tasks;

public interface SuccessListener {
    void onTokenChanged(Object result);
}
