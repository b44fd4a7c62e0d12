// Stand-in (shell) for a Firebase components / datatransport type (not served on Maven Central): only the members
// app.callback.CallbackDispatcher names; nothing in the app builds one.
package component;

import java.util.ArrayList;
import java.util.List;

import provider.ProviderHandler;

/** OptionalProvider: the handler providers go to, and those that came before the real handler. */
public class ProviderHolder {
    public ProviderHandler handler;
    public final List<provider.Provider> pendingProviders = new ArrayList<>();
}
