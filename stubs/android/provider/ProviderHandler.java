// Stand-in for Firebase components' Deferred.DeferredHandler (firebase-components; not served on Maven Central).
package provider;

public interface ProviderHandler {
    void handle(Provider provider);
}
