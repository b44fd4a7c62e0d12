// Stand-in (shell) for a Firebase components / datatransport type (not served on Maven Central): only the members
// app.callback.CallbackDispatcher names; nothing in the app builds one.
package delivery;

/** TransportContext: one backend and priority events are scheduled for. */
public interface DeliveryContext {
}
