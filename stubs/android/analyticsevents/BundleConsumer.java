// Stand-in for Firebase Crashlytics' analytics-event receiver (firebase-crashlytics; not served on Maven Central).
package analyticsevents;

import android.os.Bundle;

public interface BundleConsumer {
    void onSaveInstanceState(Bundle bundle);
}
