// Stand-in (shell) for a Firebase Crashlytics type (firebase-crashlytics, not served on Maven Central): only the
// members app.callbacks.CallbackDispatcher names; nothing in the app builds one.
package crashreports;

public interface CrashReport {
    String getSessionId();
}
