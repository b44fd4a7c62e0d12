// Stand-in (shell) for a Firebase components / datatransport type (not served on Maven Central): only the members
// app.callback.CallbackDispatcher names; nothing in the app builds one.
package app.callback;

import delivery.DeliveryContext;

/** WorkInitializer: the store of active contexts and the scheduler they are handed to. */
public class ContextScheduleInitializer {
    public interface Store {
        Iterable<DeliveryContext> getActiveContexts();
    }

    public interface Scheduler {
        void schedule(DeliveryContext context, int attempt);
    }

    public Store store;
    public Scheduler scheduler;
}
