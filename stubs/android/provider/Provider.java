// Stand-in for Firebase components' Provider (firebase-components; not served on Maven Central).
package provider;

public interface Provider {
    Object get();
}
