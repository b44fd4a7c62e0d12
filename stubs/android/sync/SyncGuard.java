// Stand-in for datatransport's SynchronizationGuard (transport-runtime; not served on Maven Central): only the
// critical-section type that app.callback.CallbackDispatcher implements.
package sync;

public interface SyncGuard {
    interface CriticalSection {
        Object execute();
    }
}
