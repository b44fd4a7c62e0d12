// Stand-in (shell) for a Firebase components / datatransport type (not served on Maven Central): only the members
// app.callback.CallbackDispatcher names; nothing in the app builds one.
package eventstore;

/** EventStore's clean-up of old events. */
public interface EventStorage {
    Object cleanUp();
}
