// Stand-in for Firebase components' Provider (firebase-components, under its shrunk name; not served on Maven Central).
package m7;

public interface b_2 {
    Object get();
}
