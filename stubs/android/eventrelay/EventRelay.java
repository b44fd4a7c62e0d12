// Stand-in (shell) for a Firebase Crashlytics type (firebase-crashlytics, not served on Maven Central): only the
// members app.callbacks.CallbackDispatcher names; nothing in the app builds one.
package eventrelay;

import analyticsevents.BundleConsumer;

/** The analytics event relay and the receiver it hands events to. */
public class EventRelay {
    public interface Receiver {
        void dispatch(android.os.Bundle bundle);
    }

    public Receiver receiver;
}
