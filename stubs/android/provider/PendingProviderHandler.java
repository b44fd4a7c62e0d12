// Stand-in (shell) for a Firebase components / datatransport type (not served on Maven Central): only the members
// app.callback.CallbackDispatcher names; nothing in the app builds one.
package provider;

/** The handler that stands until the real one is set. */
public class PendingProviderHandler implements ProviderHandler {
    @Override
    public void handle(Provider provider) {
    }
}
