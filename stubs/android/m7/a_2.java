// Stand-in for Firebase components' Deferred (firebase-components, under its shrunk name; not served on Maven
// Central): only the handler type that app.observer.ResultObserver implements.
package m7;

public interface a_2 {
    /** Deferred.DeferredHandler: called with the provider once it is available. */
    interface a_3 {
        void b(b_2 provider);
    }
}
