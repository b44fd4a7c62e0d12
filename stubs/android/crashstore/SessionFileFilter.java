// Stand-in (shell) for a Firebase Crashlytics type (firebase-crashlytics, not served on Maven Central): only the
// members app.callbacks.CallbackDispatcher names; nothing in the app builds one.
package crashstore;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the files whose names start with the session id. */
public final class SessionFileFilter implements FilenameFilter {
    private final String sessionId;

    public SessionFileFilter(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(sessionId);
    }
}
